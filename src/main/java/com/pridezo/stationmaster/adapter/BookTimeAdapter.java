/*
 * Fills rows of time slots that show only the time text. The row background, text color and tvMan
 * visibility are chosen by the slot's optional state. Holder reuse goes through the view tag, and
 * a click reaches the listener only for slots that are bookable or already chosen.
 */
package com.pridezo.stationmaster.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pridezo.base.MyBaseAdapter;
import com.pridezo.stationmaster.R;
import com.pridezo.stationmaster.bean.BookTimeBean;
import com.pridezo.stationmaster.enums.OptionalState;

/**
 * @ClassName BookTimeAdapter
 * @Description 可预约时间
 **/
public class BookTimeAdapter extends MyBaseAdapter<BookTimeBean> {

    public interface BookTimeAdListener {
        void onClickItem(BookTimeBean bean);
    }

    private BookTimeAdListener listener;

    public BookTimeAdapter(Context context, BookTimeAdListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // No recycled row is available, so one is inflated and its holder is kept as the tag;
        // later reuse then skips the id lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_lv_book_time, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final BookTimeBean bean = getList().get(position);
        viewHolder.tvTime.setText(bean.timeDesc);
        // Each case sets text color, background and tvMan visibility, since a recycled row
        // otherwise keeps the previous slot's look. A state matched by no case keeps those values
        // from the row's last use.
        switch (OptionalState.getOptionalState(bean.optionalState)) {
            case OPTIONAL:  //可预约
                viewHolder.tvTime.setTextColor(ContextCompat.getColor(mContext, R.color.c_333333));
                viewHolder.rlItem.setBackgroundResource(R.drawable.shape_bg_eeeeee_5radius);
                viewHolder.tvMan.setVisibility(View.GONE);
                break;
            case NOT_OPTIONAL:  //不可选
                viewHolder.tvTime.setTextColor(ContextCompat.getColor(mContext, R.color.c_999999));
                viewHolder.rlItem.setBackgroundResource(R.drawable.shape_bg_eeeeee_5radius);
                viewHolder.tvMan.setVisibility(View.GONE);
                break;
            // The chosen slot differs only by its background; its text color matches OPTIONAL.
            case SELECTION:  //已选择
                viewHolder.tvTime.setTextColor(ContextCompat.getColor(mContext, R.color.c_333333));
                viewHolder.rlItem.setBackgroundResource(R.drawable.shape_bg_2a70f7_dae9f9_5radius);
                viewHolder.tvMan.setVisibility(View.GONE);
                break;
            case PAST_TIME:  //过去时间
                viewHolder.tvTime.setTextColor(ContextCompat.getColor(mContext, R.color.c_999999));
                viewHolder.rlItem.setBackgroundResource(R.drawable.shape_bg_eeeeee_5radius);
                viewHolder.tvMan.setVisibility(View.GONE);
                break;
            // Full slots are greyed like unavailable ones but show tvMan.
            case FULL:  //已约满
                viewHolder.tvTime.setTextColor(ContextCompat.getColor(mContext, R.color.c_999999));
                viewHolder.rlItem.setBackgroundResource(R.drawable.shape_bg_eeeeee_5radius);
                viewHolder.tvMan.setVisibility(View.VISIBLE);
                break;
        }
        // Set on every bind so the handler holds this row's current bean; the state is checked
        // again at click time.
        viewHolder.rlItem.setOnClickListener(view -> {
            // Only OPTIONAL and SELECTION are passed on; full, past and unavailable slots ignore
            // the click.
            switch (OptionalState.getOptionalState(bean.optionalState)) {
                case OPTIONAL:
                case SELECTION:
                    if (listener != null) {
                        listener.onClickItem(bean);
                    }
                    break;
            }
        });
        return convertView;
    }

    /**
     * Holder for the three row views bound by ButterKnife.
     */
    class ViewHolder {
        @BindView(R.id.rlItem)
        RelativeLayout rlItem;
        @BindView(R.id.tvTime)
        TextView tvTime;
        @BindView(R.id.tvMan)
        TextView tvMan;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
