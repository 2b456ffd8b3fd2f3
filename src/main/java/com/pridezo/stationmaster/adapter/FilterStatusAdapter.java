/*
 * Renders status filter options as labels, styled blue with a tinted background when the bean's
 * isSelect flag is set and grey otherwise. The listener arrives after construction through
 * setListener and may stay null. A tap on a label clears isSelect on all statuses, marks the
 * tapped one and reports it. The adapter does not call notifyDataSetChanged, so the new highlight
 * appears only when the list is next rebound.
 */
package com.pridezo.stationmaster.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pridezo.base.MyBaseAdapter;
import com.pridezo.stationmaster.R;
import com.pridezo.stationmaster.bean.FilterBean;

public class FilterStatusAdapter extends MyBaseAdapter<FilterBean.StatusBean> {
    private FilterStatusAdListener listener;

    /**
     * Can be called at any time; taps before it, or with null, still update the flags but notify
     * nobody.
     */
    public void setListener(FilterStatusAdListener listener) {
        this.listener = listener;
    }

    public FilterStatusAdapter(Context context) {
        super(context);
    }

    @Override
    public View createView(int position, View contentView, ViewGroup parent) {
        ViewHolder holder = null;
        if (contentView == null) {
            contentView = LayoutInflater.from(mContext).inflate(R.layout.item_gv_filter, null);
            holder = new ViewHolder(contentView);
            contentView.setTag(holder);
        } else {
            holder = (ViewHolder) contentView.getTag();
        }
        final FilterBean.StatusBean statusBean = getList().get(position);
        holder.tvDesc.setText(statusBean.desc);

        // Both branches set color and background so a reused cell loses the style of its previous
        // item.
        if (statusBean.isSelect) {
            holder.tvDesc.setTextColor(ContextCompat.getColor(mContext, R.color.c_2a70f7));
            holder.tvDesc.setBackgroundResource(R.drawable.shape_bg_2a70f7_dae9f9_5radius);
        } else {
            holder.tvDesc.setTextColor(ContextCompat.getColor(mContext, R.color.c_333333));
            holder.tvDesc.setBackgroundResource(R.drawable.shape_bg_eeeeee_5radius);
        }


        // Only taps on tvDesc are handled; the cell view itself gets no listener here.
        holder.tvDesc.setOnClickListener(v -> {
            for (FilterBean.StatusBean status : getList()) {
                status.isSelect = false;
            }
            statusBean.isSelect = true;
            if (listener != null) {
                listener.onclickItem(statusBean);
            }
        });

        return contentView;
    }

    public interface FilterStatusAdListener {
        void onclickItem(FilterBean.StatusBean statusBean);
    }

    class ViewHolder {
        @BindView(R.id.tvDesc)
        TextView tvDesc;

        public ViewHolder(View contentView) {
            ButterKnife.bind(this, contentView);
        }
    }
}
