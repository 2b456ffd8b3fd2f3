/*
 * Shows a list of masters with only a name and a view-reason action per row, and hands reason
 * requests back to the caller through a listener. A row view is inflated once and then reused: its
 * holder is stored as the view's tag and rebound to the current MasterEmp on every call. Tapping
 * the name places a call to that master's mobile number.
 */
package com.pridezo.stationmaster.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pridezo.base.MyBaseAdapter;
import com.pridezo.stationmaster.R;
import com.pridezo.stationmaster.bean.MasterBean;
import com.pridezo.utils.PhoneUtils;

public class NotOptionalMasterAdapter extends MyBaseAdapter<MasterBean.MasterEmp> {

    /**
     * May be null, in which case taps on the reason view do nothing.
     */
    private NotOptionalMasterListener listener;


    public NotOptionalMasterAdapter(Context context, NotOptionalMasterListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_lv_not_optional_master, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Both listeners are set again on every bind, so a reused row never acts on the bean it
        // showed before.
        MasterBean.MasterEmp bean = getList().get(position);
        viewHolder.tvPhone.setText(bean.empName);
        viewHolder.tvPhone.setOnClickListener(v -> PhoneUtils.call(mContext, bean.mobileNo));
        viewHolder.tvViewReason.setOnClickListener(v -> {
            if (listener != null) {
                listener.viewReason(bean);
            }
        });
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.tvPhone)
        TextView tvPhone;
        @BindView(R.id.tvViewReason)
        TextView tvViewReason;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    public interface NotOptionalMasterListener {
        void viewReason(MasterBean.MasterEmp bean);
    }
}
