/*
 * Renders feedback types as selectable labels: the selected item gets blue text and an outlined
 * background, the others a grey style. Selection lives in each bean's isSelecte flag. A tap clears
 * the flag on every item, sets it on the tapped one, refreshes the grid, then reports the item to
 * the listener, so exactly one type is selected after any tap.
 */
package com.pridezo.stationmaster.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pridezo.base.MyBaseAdapter;
import com.pridezo.stationmaster.R;
import com.pridezo.stationmaster.bean.FeedBackTypeBean;

public class FeedBackTypeAdapter extends MyBaseAdapter<FeedBackTypeBean> {
    private FeedBackTypeListener listener;

    public FeedBackTypeAdapter(Context context, FeedBackTypeListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public View createView(int position, View contentView, ViewGroup parent) {
        ViewHolder holder;
        if (contentView == null) {
            contentView = View.inflate(parent.getContext(), R.layout.gv_feedback_type, null);
            holder = new ViewHolder(contentView);
            contentView.setTag(holder);
        } else {
            holder = (ViewHolder) contentView.getTag();
        }
        final FeedBackTypeBean bean = getList().get(position);
        holder.tvType.setText(bean.dictName);

        // Color and background are set in both branches so a recycled view never keeps the style
        // of its earlier item.
        if (bean.isSelecte) {
            holder.tvType.setTextColor(mContext.getResources().getColor(R.color.c_2a70f7));
            holder.tvType.setBackgroundResource(R.drawable.shape_bg_2a70f7_ffffff_5radius);
        } else {
            holder.tvType.setTextColor(mContext.getResources().getColor(R.color.c_333333));
            holder.tvType.setBackgroundResource(R.drawable.shape_999999_ffffff_5radius);
        }

        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing every flag before setting the tapped one keeps a single selection;
                // notifyDataSetChanged then rebinds the visible cells so the old choice loses its
                // highlight.
                for (FeedBackTypeBean typeBean : getList()) {
                    typeBean.isSelecte = false;
                }
                bean.isSelecte = true;
                notifyDataSetChanged();
                // Called after the refresh, so the listener sees the flags already updated.
                if (listener != null)
                    listener.onClickItem(bean);
            }
        });
        return contentView;
    }

    /**
     * item 点击回调
     */
    public interface FeedBackTypeListener {
        void onClickItem(FeedBackTypeBean bean);
    }

    class ViewHolder {
        @BindView(R.id.tvType)
        TextView tvType;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
