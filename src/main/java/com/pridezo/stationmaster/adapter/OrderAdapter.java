/*
 * Renders each order as a list row with booking time, status, service class, address, tags, master
 * name and a row of action buttons built from the order's button list. createView reuses the row
 * view and its holder, fills the text fields, then hands the button bar to setButtonInfoView,
 * which rebuilds it from scratch on every bind. Each button's look and click target come from its
 * ButtonCode. Close and cancel open CauseActivity with a reason type; send, revise and reassign
 * open their own screens; view details opens a web page. Each screen receives either the order or
 * its work order number in a Bundle.
 */
package com.pridezo.stationmaster.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pridezo.base.BaseWebActivity;
import com.pridezo.base.MyBaseAdapter;
import com.pridezo.stationmaster.R;
import com.pridezo.stationmaster.bean.ButtonInfo;
import com.pridezo.stationmaster.bean.OrderInfo;
import com.pridezo.stationmaster.enums.ButtonCode;
import com.pridezo.stationmaster.enums.ReasonType;
import com.pridezo.stationmaster.ui.order.CauseActivity;
import com.pridezo.stationmaster.ui.order.ReassignmentActivity;
import com.pridezo.stationmaster.ui.order.RevisionActivity;
import com.pridezo.stationmaster.ui.order.SendOrderActivity;
import com.pridezo.stationmaster.utils.FlexboxLayoutUtil;
import com.pridezo.stationmaster.utils.Util;
import com.pridezo.utils.ActivityIntentUtil;
import com.pridezo.utils.DensityUtils;
import com.pridezo.utils.PhoneUtils;
import com.google.android.flexbox.FlexboxLayout;

import java.util.ArrayList;
import java.util.List;

public class OrderAdapter extends MyBaseAdapter<OrderInfo> {
    public OrderAdapter(Context context) {
        super(context);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_lv_order, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // From here on every view is set for this order, because a reused row still holds the
        // previous order's values.
        OrderInfo bean = getList().get(position);
        viewHolder.tvBookTime.setText(bean.bookTime);
        viewHolder.tvOrderStatusDesc.setText(bean.orderStatusDesc);
        // A null serviceClassInfo clears the field instead of leaving the previous row's text.
        if (bean.serviceClassInfo != null) {
            viewHolder.tvServiceClassInfo.setText(Util.getServiceClassInfo(bean.serviceClassInfo));
        } else {
            viewHolder.tvServiceClassInfo.setText("");
        }
        viewHolder.tvUserAddressDesc.setText(bean.userAddressDesc);
        // The work order number is always the first tag, followed by any warning labels in their
        // given order; a null label list yields just the number.
        List<String> tags = new ArrayList<>();
        tags.add(bean.workOrderNo);
        if (bean.warningLabelInfo != null) {
            tags.addAll(bean.warningLabelInfo);
        }
        FlexboxLayoutUtil.setTags(mContext, tags, viewHolder.fblTag);
        //师傅姓名
        if (TextUtils.isEmpty(bean.empName)) {
            viewHolder.tvPhone.setVisibility(View.GONE);
        } else {
            viewHolder.tvPhone.setVisibility(View.VISIBLE);
            // Names longer than four characters are cut to four plus an ellipsis, so "ABCDEF"
            // shows as "ABCD..." while "ABCD" is shown whole; length counts UTF-16 chars.
            if (bean.empName.length() > 4) {
                viewHolder.tvPhone.setText(bean.empName.substring(0, 4) + "...");
            } else {
                viewHolder.tvPhone.setText(bean.empName);
            }
            // Tapping the name dials the order's contactNo.
            viewHolder.tvPhone.setOnClickListener(new OrderAdOnClick(bean));
        }

        setButtonInfoView(viewHolder, bean);

        return convertView;
    }

    /**
     * 设置按钮视图
     */
    private void setButtonInfoView(ViewHolder viewHolder, OrderInfo bean) {
        // Clears the bar first because the row view may be reused; without this, buttons from
        // earlier orders would pile up. A null button list leaves the bar empty.
        viewHolder.llButtonInfo.removeAllViews();
        if (bean.buttonInfo != null) {
            for (int i = 0; i < bean.buttonInfo.size(); i++) {
                ButtonInfo buttonInfo = bean.buttonInfo.get(i);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // Every button except the last gets a 10dp right margin so the buttons sit apart;
                // with three buttons, the first two get the gap and the third gets none.
                if (i == (bean.buttonInfo.size() - 1)) {
                    params.setMargins(0, 0, 0, 0);
                } else {
                    params.setMargins(0, 0, DensityUtils.dip2px(10), 0);
                }

                params.gravity = Gravity.CENTER;
                // Fixed 65x30dp size that overrides the WRAP_CONTENT given when the params were
                // created.
                params.width = DensityUtils.dip2px(65);
                params.height = DensityUtils.dip2px(30);

                TextView textView = new TextView(mContext);
                // Close and cancel buttons are grey with dark text; every other code, including
                // any the click handler ignores, is drawn blue.
                switch (ButtonCode.getButtonCode(buttonInfo.buttonCode)) {
                    case CLOSE:
                    case CANCEL:
                        textView.setBackgroundResource(R.drawable.shape_bg_aaaaaa_ffffff_15radius);
                        textView.setTextColor(ContextCompat.getColor(mContext, R.color.c_333333));
                        break;
                    default:
                        textView.setBackgroundResource(R.drawable.shape_bg_2a70f7_ffffff_15radius);
                        textView.setTextColor(ContextCompat.getColor(mContext, R.color.c_2a70f7));
                        break;
                }
                // sp2px already returns pixels, so the size is set in pixel units to keep it from
                // being scaled a second time.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.sp2px(14));
                textView.setGravity(Gravity.CENTER);
                textView.setText(buttonInfo.buttonDesc);
                textView.setLayoutParams(params);
                // The lambda captures this button and this order, so each click acts on the row as
                // it was bound; the code is resolved again at click time.
                textView.setOnClickListener(v -> {
                    switch (ButtonCode.getButtonCode(buttonInfo.buttonCode)) {
                        //关闭
                        case CLOSE: {
                            // Close and cancel share CauseActivity and differ only in the
                            // reasonType code sent along with the order.
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("OrderInfo", bean);
                            bundle.putInt("reasonType", ReasonType.CLOSE.code);
                            ActivityIntentUtil.readyGo(mContext, CauseActivity.class, bundle);
                            break;
                        }
                        //取消
                        case CANCEL: {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("OrderInfo", bean);
                            bundle.putInt("reasonType", ReasonType.CANCEL.code);
                            ActivityIntentUtil.readyGo(mContext, CauseActivity.class, bundle);
                            break;
                        }
                        //派单
                        case SEND_ORDER: {
                            // Send, revise and reassign each pass the whole order under the
                            // "OrderInfo" key to their own screen.
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("OrderInfo", bean);
                            ActivityIntentUtil.readyGo(mContext, SendOrderActivity.class, bundle);
                            break;
                        }
                        //修订
                        case REVISION: {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("OrderInfo", bean);
                            ActivityIntentUtil.readyGo(mContext, RevisionActivity.class, bundle);
                            break;
                        }
                        //改派
                        case REASSIGNMENT: {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("OrderInfo", bean);
                            ActivityIntentUtil.readyGo(mContext, ReassignmentActivity.class, bundle);
                            break;
                        }
                        //查看详情
                        case VIEW_DETAILS: {
                            /*跳转webView*/
                            Bundle bundle = new Bundle();
                            // Details go to a web page rather than a native screen, and only the
                            // work order number is passed along with the URL.
                            bundle.putString("url", "http://orders.example/orderdetail");
                            bundle.putString("workOrderNo",bean.workOrderNo);
                            ActivityIntentUtil.readyGo(mContext, BaseWebActivity.class, bundle);
                            break;
                        }
                        // Codes without a case here do nothing when tapped, even though they still
                        // get a blue button.
                        default:
                            break;
                    }
                });
                viewHolder.llButtonInfo.addView(textView);
            }
        }
    }

    class ViewHolder {
        @BindView(R.id.tvBookTime)
        TextView tvBookTime;
        @BindView(R.id.tvOrderStatusDesc)
        TextView tvOrderStatusDesc;
        @BindView(R.id.tvServiceClassInfo)
        TextView tvServiceClassInfo;
        @BindView(R.id.tvUserAddressDesc)
        TextView tvUserAddressDesc;
        @BindView(R.id.fblTag)
        FlexboxLayout fblTag;
        @BindView(R.id.tvPhone)
        TextView tvPhone;
        @BindView(R.id.llButtonInfo)
        LinearLayout llButtonInfo;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Click handler for the master name. It checks the clicked view's ID, so it acts only when
     * attached to tvPhone.
     */
    private class OrderAdOnClick implements View.OnClickListener {
        private OrderInfo bean;

        public OrderAdOnClick(OrderInfo bean) {
            this.bean = bean;
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.tvPhone) {
                PhoneUtils.call(mContext, bean.contactNo);
            }
        }
    }
}
