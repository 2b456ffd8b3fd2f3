/*
 * Lists selectable masters with name, order count and a selection mark, and reports the tapped row
 * to a listener. The master whose empId equals lastEmpId, fixed at construction, is drawn as
 * selected, and every other row is drawn unselected. Rows reuse their inflated view and holder, so
 * each bind sets both states explicitly. Tapping the name dials the master's mobile number, and
 * tapping elsewhere on the row goes to the listener.
 */
package com.pridezo.stationmaster.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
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
import com.pridezo.stationmaster.bean.MasterBean;
import com.pridezo.utils.PhoneUtils;

public class OptionalMasterAdapter extends MyBaseAdapter<MasterBean.MasterEmp> {

    private OptionalMasterListener listener;
    /**
     * Id of the master shown as selected; null or empty leaves every row unselected.
     */
    private String lastEmpId;

    public OptionalMasterAdapter(Context context, String lastEmpId, OptionalMasterListener listener) {

        super(context);
        this.lastEmpId = lastEmpId;
        this.listener = listener;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_lv_optional_master, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        MasterBean.MasterEmp bean = getList().get(position);
        //是否是上次服务的师傅，则为选中
        if (!TextUtils.isEmpty(lastEmpId) && lastEmpId.equals(bean.empId)) {
            viewHolder.imgChoose.setVisibility(View.VISIBLE);
            viewHolder.tvPhone.setTextColor(ContextCompat.getColor(mContext, R.color.c_2a70f7));
        } else {
            viewHolder.imgChoose.setVisibility(View.GONE);
            viewHolder.tvPhone.setTextColor(ContextCompat.getColor(mContext, R.color.c_333333));
        }
        viewHolder.tvPhone.setText(bean.empName);
        viewHolder.tvPhone.setOnClickListener(v -> PhoneUtils.call(mContext, bean.mobileNo));
        // Shows the count followed by the order unit, so orderSize 3 gives "3单".
        viewHolder.tvOrderSize.setText(bean.orderSize + "单");
        viewHolder.rlItem.setOnClickListener(v -> {
            if (listener != null) {
                listener.OnclickItem(bean);
            }
        });
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.tvPhone)
        TextView tvPhone;
        @BindView(R.id.tvOrderSize)
        TextView tvOrderSize;
        @BindView(R.id.imgChoose)
        ImageView imgChoose;
        @BindView(R.id.rlItem)
        RelativeLayout rlItem;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public interface OptionalMasterListener {
        void OnclickItem(MasterBean.MasterEmp bean);
    }
}
