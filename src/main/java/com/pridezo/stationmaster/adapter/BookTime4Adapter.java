/*
 * Fills rows of a list of bookable time slots, each showing the slot name and time, an order
 * count, and marks chosen by the slot's optional state. createView reuses a recycled row's holder
 * through the view tag, sets the texts and styles the row for its state. It then attaches a click
 * handler that forwards only some states to the listener. Row data comes from getList and mContext
 * of MyBaseAdapter.
 */
package com.pridezo.stationmaster.adapter;

import android.annotation.SuppressLint;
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
import com.pridezo.stationmaster.bean.BookTimeBean;
import com.pridezo.stationmaster.enums.OptionalState;

/**
 * @ClassName BookTime4Adapter
 * @Description 可预约时间
 **/
public class BookTime4Adapter extends MyBaseAdapter<BookTimeBean> {

    public interface BookTime4AdListener {
        void onClickItem(BookTimeBean bean);
    }

    /**
     * May be null; clicks are then ignored.
     */
    private BookTime4AdListener listener;

    public BookTime4Adapter(Context context, BookTime4AdListener listener) {
        super(context);
        this.listener = listener;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means no recycled row is available. The new row's holder is stored as
        // its tag so later reuse skips the id lookups.
        if (convertView == null) {
            // Inflated with a null root, so the layout_ attributes on the item's root element get
            // no parent to apply them.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_lv_book_time_4, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final BookTimeBean bean = getList().get(position);
        //时间段名称,时间
        viewHolder.tvTime.setText(bean.timeTypeName + "   " + bean.timeDesc);
        // Appending "" turns the number into text; an int passed to setText would be taken as a
        // string resource id.
        viewHolder.tvOrderNum.setText(bean.orderNum + "");
        // Every case sets all five style values, because a recycled row keeps whatever the
        // previous slot left. A state matched by no case leaves those styles unchanged.
        switch (OptionalState.getOptionalState(bean.optionalState)) {
            case OPTIONAL:  //可预约
                viewHolder.tvOrderNum.setBackgroundResource(R.drawable.shape_bg_2a70f7_3radius);
                viewHolder.tvOrderNum.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                viewHolder.tvTime.setTextColor(ContextCompat.getColor(mContext, R.color.c_333333));
                viewHolder.tvMan.setVisibility(View.GONE);
                viewHolder.imgChoose.setVisibility(View.GONE);
                break;
            case NOT_OPTIONAL:  //不可选
                viewHolder.tvOrderNum.setBackgroundResource(R.drawable.shape_bg_dddddd_3radius);
                viewHolder.tvOrderNum.setTextColor(ContextCompat.getColor(mContext, R.color.c_333333));
                viewHolder.tvTime.setTextColor(ContextCompat.getColor(mContext, R.color.c_999999));
                viewHolder.tvMan.setVisibility(View.GONE);
                viewHolder.imgChoose.setVisibility(View.GONE);
                break;
            // Uses the same colors as OPTIONAL; only the check image sets a chosen slot apart.
            case SELECTION:  //已选择
                viewHolder.tvOrderNum.setBackgroundResource(R.drawable.shape_bg_2a70f7_3radius);
                viewHolder.tvOrderNum.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                viewHolder.tvTime.setTextColor(ContextCompat.getColor(mContext, R.color.c_333333));
                viewHolder.tvMan.setVisibility(View.GONE);
                viewHolder.imgChoose.setVisibility(View.VISIBLE);
                break;
            case PAST_TIME:  //过去时间
                viewHolder.tvOrderNum.setBackgroundResource(R.drawable.shape_bg_dddddd_3radius);
                viewHolder.tvOrderNum.setTextColor(ContextCompat.getColor(mContext, R.color.c_333333));
                viewHolder.tvTime.setTextColor(ContextCompat.getColor(mContext, R.color.c_999999));
                viewHolder.tvMan.setVisibility(View.GONE);
                viewHolder.imgChoose.setVisibility(View.GONE);
                break;
            // Full slots show tvMan and a red-on-pink count but stay clickable.
            case FULL:  //已约满
                viewHolder.tvOrderNum.setBackgroundResource(R.drawable.shape_bg_ffdada_3radius);
                viewHolder.tvOrderNum.setTextColor(ContextCompat.getColor(mContext, R.color.c_f53425));
                viewHolder.tvTime.setTextColor(ContextCompat.getColor(mContext, R.color.c_333333));
                viewHolder.tvMan.setVisibility(View.VISIBLE);
                viewHolder.imgChoose.setVisibility(View.GONE);
                break;
            // Styled like NOT_OPTIONAL except that tvMan is shown; this state is not clickable.
            case FULL_NOT_OPTIONAL:  //约满并且不可选
                viewHolder.tvOrderNum.setBackgroundResource(R.drawable.shape_bg_dddddd_3radius);
                viewHolder.tvOrderNum.setTextColor(ContextCompat.getColor(mContext, R.color.c_333333));
                viewHolder.tvTime.setTextColor(ContextCompat.getColor(mContext, R.color.c_999999));
                viewHolder.tvMan.setVisibility(View.VISIBLE);
                viewHolder.imgChoose.setVisibility(View.GONE);
                break;
        }
        // Replaced on each bind so that a recycled row reports its current bean. The state is read
        // again at click time, so a change to bean.optionalState after binding decides the
        // outcome.
        viewHolder.rlItem.setOnClickListener(view -> {
            // Only OPTIONAL, SELECTION and FULL reach the listener; other states swallow the
            // click. The adapter changes no state itself, so any change of selection is up to the
            // listener.
            switch (OptionalState.getOptionalState(bean.optionalState)) {
                case OPTIONAL:
                case SELECTION:
                case FULL:
                    if (listener != null) {
                        listener.onClickItem(bean);
                    }
                    break;
            }
        });
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.tvTime)
        TextView tvTime;
        @BindView(R.id.tvOrderNum)
        TextView tvOrderNum;
        @BindView(R.id.tvMan)
        TextView tvMan;
        @BindView(R.id.imgChoose)
        ImageView imgChoose;
        @BindView(R.id.rlItem)
        RelativeLayout rlItem;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
