/*
 * Fills list rows with a work-order number, an optional conflict description and a copy control.
 * Row views are reused through a holder kept in the view tag. Items come from the list held by
 * MyBaseAdapter. The dispatching mode given at construction decides whether conflict text may
 * appear at all. Tapping the copy control puts the row's work-order number on the clipboard and
 * shows a toast.
 */
package com.pridezo.stationmaster.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pridezo.base.MyBaseAdapter;
import com.pridezo.stationmaster.R;
import com.pridezo.stationmaster.bean.UncheckedEmpReasonBean;
import com.pridezo.stationmaster.enums.OrderDispatchingMode;
import com.pridezo.stationmaster.utils.Util;
import com.pridezo.utils.ToastUtils;

public class ConflictOrderInfoAdapter extends MyBaseAdapter<UncheckedEmpReasonBean.ConflictOrderInfo> {
    /**
     * Compared against OrderDispatchingMode.PG4.code on every bind; this class offers no setter,
     * so the value is fixed for the adapter's lifetime.
     */
    private int orderDispatchingMode;

    public ConflictOrderInfoAdapter(Context context, int orderDispatchingMode) {
        super(context);
        this.orderDispatchingMode = orderDispatchingMode;
    }

    @Override
    public View createView(int position, View contentView, ViewGroup parent) {
        ViewHolder holder = null;
        // A recycled view already carries its holder as tag, so inflation and view lookup only run
        // for new rows.
        if (contentView == null) {
            contentView = LayoutInflater.from(mContext).inflate(R.layout.item_lv_conflict_order_info, null);
            holder = new ViewHolder(contentView);
            contentView.setTag(holder);
        } else {
            holder = (ViewHolder) contentView.getTag();
        }
        UncheckedEmpReasonBean.ConflictOrderInfo conflictOrderInfo = getList().get(position);
        holder.tvWorkOrderNo.setText(conflictOrderInfo.workOrderNo);

        // Visibility is set in every branch because recycled rows keep the state of an earlier
        // item; a row that showed text for one item must be hidden again for an item with empty
        // text.
        if (orderDispatchingMode == OrderDispatchingMode.PG4.code) {
            // 如果PG4调度模式，不显示冲突工单信息
            holder.tvConflictOrderInfo.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(conflictOrderInfo.conflictOrderInfo)) {
            holder.tvConflictOrderInfo.setVisibility(View.VISIBLE);
            holder.tvConflictOrderInfo.setText(conflictOrderInfo.conflictOrderInfo);
        } else {
            holder.tvConflictOrderInfo.setVisibility(View.GONE);
        }

        // Replaced on each bind so it copies the number of the item now at this position, not of
        // the item the recycled view first showed.
        holder.tvCopy.setOnClickListener(v -> {
            Util.copyToClipboard(mContext, conflictOrderInfo.workOrderNo);
            ToastUtils.getInstance().showToast("复制成功");
        });

        return contentView;
    }

    class ViewHolder {
        @BindView(R.id.tvWorkOrderNo)
        TextView tvWorkOrderNo;
        @BindView(R.id.tvCopy)
        TextView tvCopy;
        @BindView(R.id.tvConflictOrderInfo)
        TextView tvConflictOrderInfo;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
