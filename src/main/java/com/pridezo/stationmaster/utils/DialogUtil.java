/*
 * Static helpers that inflate a dialog layout, wrap it with MyDialog.getDialog and show it. Both
 * dialogs dismiss on a tap anywhere on the root view or on the close icon. Both show only while
 * the activity behind the context is not finishing, so the context must be an Activity.
 * dialogUncheckedEmpReason fills the layout from an UncheckedEmpReasonBean: the reason list when
 * present, and the conflicting orders and current order time only when conflictOrderFlag is 1.
 */
package com.pridezo.stationmaster.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.pridezo.stationmaster.R;
import com.pridezo.stationmaster.adapter.ConflictOrderInfoAdapter;
import com.pridezo.stationmaster.bean.UncheckedEmpReasonBean;
import com.pridezo.utils.MyDialog;
import com.pridezo.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class DialogUtil {

    @SuppressLint("SetTextI18n")
    public static void dialogUncheckedEmpReason(Context context, UncheckedEmpReasonBean uncheckedEmpReasonBean) {
        // A null bean shows a toast about bad interface data and no dialog.
        if (uncheckedEmpReasonBean == null) {
            ToastUtils.getInstance().showToast(context.getString(R.string.interface_data_returned_exception));
            return;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_unchecked_emp_reason, null);
        final Dialog dialog = MyDialog.getDialog(context, view);
        LinearLayout root = view.findViewById(R.id.root);
        ImageView imgClose = view.findViewById(R.id.imgClose);
        TextView tvReasonInfo = view.findViewById(R.id.tvReasonInfo);
        TextView tvCurrOrderTimeInfo = view.findViewById(R.id.tvCurrOrderTimeInfo);
        LinearLayout llConflictOrderInfo = view.findViewById(R.id.llConflictOrderInfo);
        ListView lvConflictOrderInfo = view.findViewById(R.id.lvConflictOrderInfo);

        // Each ReasonInfo contributes its reasonDesc, and Util.getServiceClassInfo turns the list
        // into one text. A null reasonInfo leaves the text from the layout.
        if (uncheckedEmpReasonBean.reasonInfo != null) {
            List<String> data = new ArrayList<>();
            for (UncheckedEmpReasonBean.ReasonInfo reasonInfo : uncheckedEmpReasonBean.reasonInfo) {
                data.add(reasonInfo.reasonDesc);
            }
            tvReasonInfo.setText(Util.getServiceClassInfo(data));
        }
        // conflictOrderFlag is a boxed value, so the null check comes before the comparison to
        // avoid unboxing null. A null flag, or any value other than 1, hides both conflict views.
        if (uncheckedEmpReasonBean.conflictOrderFlag != null && uncheckedEmpReasonBean.conflictOrderFlag == 1) {
            // With flag 1 but a null or empty conflict list, llConflictOrderInfo keeps the
            // visibility set in the layout.
            if (uncheckedEmpReasonBean.conflictOrderInfo != null && uncheckedEmpReasonBean.conflictOrderInfo.size() > 0) {
                llConflictOrderInfo.setVisibility(View.VISIBLE);
                // The adapter gets orderDispatchingMode and is attached before the orders are
                // added to it.
                ConflictOrderInfoAdapter conflictOrderInfoAdapter = new ConflictOrderInfoAdapter(context, uncheckedEmpReasonBean.orderDispatchingMode);
                lvConflictOrderInfo.setAdapter(conflictOrderInfoAdapter);
                conflictOrderInfoAdapter.addListBottom(uncheckedEmpReasonBean.conflictOrderInfo);
            }
            // The current order line is shown only for a non-empty currOrderTimeInfo, prefixed
            // with the "当前订单：" label.
            if (!TextUtils.isEmpty(uncheckedEmpReasonBean.currOrderTimeInfo)){
                tvCurrOrderTimeInfo.setVisibility(View.VISIBLE);
                tvCurrOrderTimeInfo.setText("当前订单：" + uncheckedEmpReasonBean.currOrderTimeInfo);
            }else {
                tvCurrOrderTimeInfo.setVisibility(View.GONE);
            }
        } else {
            llConflictOrderInfo.setVisibility(View.GONE);
            tvCurrOrderTimeInfo.setVisibility(View.GONE);
        }
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {

            }
        });

        // The cast to Activity makes a non-Activity context fail here; the check skips showing the
        // dialog over a finishing activity.
        if (!((Activity) context).isFinishing()) {
            dialog.show();
        }
    }

    /**
     * 标签描述层
     * @param context
     */
    public static void dialogLabelDescription(Context context) {
        // Shows a fixed layout with no data bound to it; closing works the same way as in
        // dialogUncheckedEmpReason.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_label_description, null);
        final Dialog dialog = MyDialog.getDialog(context, view);
        LinearLayout root = view.findViewById(R.id.root);
        ImageView imgClose = view.findViewById(R.id.imgClose);

        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {

            }
        });

        if (!((Activity) context).isFinishing()) {
            dialog.show();
        }
    }

}
