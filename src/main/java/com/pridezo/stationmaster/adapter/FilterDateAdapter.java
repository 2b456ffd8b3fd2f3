/*
 * Shows date filter choices as labels and highlights any whose dateInfo equals the adapter's
 * current date string. Selection is held in the adapter's date field rather than in the beans. A
 * tap stores the tapped dateInfo, rebinds all cells, then passes the bean to the listener.
 */
package com.pridezo.stationmaster.adapter;

import android.annotation.SuppressLint;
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
import com.pridezo.stationmaster.bean.DateBean;

public class FilterDateAdapter extends MyBaseAdapter<DateBean> {
    private FilterDateAdListener listener;
    /**
     * May start as null, in which case no cell is highlighted until a tap; matching uses equals,
     * so items sharing one dateInfo are highlighted together.
     */
    private String date;

    public FilterDateAdapter(Context context, String date, FilterDateAdListener listener) {
        super(context);
        this.listener = listener;
        this.date = date;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View createView(int position, View contentView, ViewGroup parent) {
        ViewHolder holder = null;
        if (contentView == null) {
            contentView = LayoutInflater.from(mContext).inflate(R.layout.item_gv_filter_date, null);
            holder = new ViewHolder(contentView);
            contentView.setTag(holder);
        } else {
            holder = (ViewHolder) contentView.getTag();
        }
        final DateBean dateBean = getList().get(position);
        holder.tvShowDate.setText(dateBean.desc);

        // Both branches set color and background so reused views drop the previous item's
        // highlight.
        if (date != null && date.equals(dateBean.dateInfo)) {
            holder.tvShowDate.setTextColor(ContextCompat.getColor(mContext, R.color.c_2a70f7));
            holder.tvShowDate.setBackgroundResource(R.drawable.shape_bg_2a70f7_dae9f9_5radius);
        } else {
            holder.tvShowDate.setTextColor(ContextCompat.getColor(mContext, R.color.c_333333));
            holder.tvShowDate.setBackgroundResource(R.drawable.shape_bg_eeeeee_5radius);
        }


        holder.tvShowDate.setOnClickListener(v -> {
            // Storing first and then calling notifyDataSetChanged makes every visible cell
            // recompare against the new date, which moves the highlight.
            date = dateBean.dateInfo;
            notifyDataSetChanged();
            if (listener != null) {
                listener.onclickItem(dateBean);
            }
        });

        return contentView;
    }

    public interface FilterDateAdListener {
        void onclickItem(DateBean dateBean);
    }

    class ViewHolder {
        @BindView(R.id.tvShowDate)
        TextView tvShowDate;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
