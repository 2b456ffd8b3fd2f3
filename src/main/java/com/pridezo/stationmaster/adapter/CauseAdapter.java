/*
 * Lists change reasons as single-choice rows and marks the one whose id equals
 * lastOrderChangeReasonId with blue text and a check image. A row click moves the mark to that
 * reason itself, redraws the list and then tells the listener, so the selection state lives in the
 * adapter.
 */
package com.pridezo.stationmaster.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pridezo.base.MyBaseAdapter;
import com.pridezo.stationmaster.R;
import com.pridezo.stationmaster.bean.CauseBean;

public class CauseAdapter extends MyBaseAdapter<CauseBean> {

    /**
     * Id of the marked reason. It starts from the constructor argument and changes on each row
     * click; an id that matches no row marks nothing.
     */
    private int lastOrderChangeReasonId;

    public interface CauseAdListener {
        void onClickItem(CauseBean bean);
    }

    private CauseAdListener listener;

    public CauseAdapter(Context context, int lastOrderChangeReasonId, CauseAdListener listener) {
        super(context);
        this.lastOrderChangeReasonId = lastOrderChangeReasonId;
        this.listener = listener;
    }

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_lv_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final CauseBean bean = getList().get(position);
        viewHolder.tvName.setText(bean.reasonName);
        // Both branches set color and check visibility, because recycled rows keep the previous
        // row's look.
        if (lastOrderChangeReasonId == bean.orderChangeReasonId) {
            viewHolder.tvName.setTextColor(ContextCompat.getColor(mContext, R.color.c_2a70f7));
            viewHolder.imgChoose.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvName.setTextColor(ContextCompat.getColor(mContext, R.color.c_333333));
            viewHolder.imgChoose.setVisibility(View.GONE);
        }
        // Example: reasons 3 and 7, with 3 marked. Tapping 7 sets the field to 7, and the redraw
        // shows 7 blue with a check and 3 grey.
        viewHolder.rlItem.setOnClickListener(view -> {
            // Updated before notifyDataSetChanged so that the redraw already sees the new choice.
            lastOrderChangeReasonId = bean.orderChangeReasonId;
            notifyDataSetChanged();
            if (listener != null) {
                listener.onClickItem(bean);
            }
        });
        return convertView;
    }


    class ViewHolder {
        @BindView(R.id.rlItem)
        RelativeLayout rlItem;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.imgChoose)
        ImageView imgChoose;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
