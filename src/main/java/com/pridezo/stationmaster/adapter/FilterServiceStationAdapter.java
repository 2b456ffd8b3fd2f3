/*
 * Lists service stations as rows in which the selected entry shows blue text and a check icon. The
 * isSelect flag on each bean holds the choice. A tap on a row clears isSelect on every station,
 * marks the tapped one and passes it to the listener. The adapter does not refresh itself after a
 * tap, so visible rows show the new choice only once the list is rebound.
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
import com.pridezo.stationmaster.bean.StationListBean;

public class FilterServiceStationAdapter extends MyBaseAdapter<StationListBean> {
    private FilterTypeListener listener;

    public FilterServiceStationAdapter(Context context, FilterTypeListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public View createView(int position, View contentView, ViewGroup parent) {
        ViewHolder holder;
        if (contentView == null) {
            contentView = LayoutInflater.from(mContext).inflate(R.layout.item_lv_filter_service_station, null);
            holder = new ViewHolder(contentView);
            contentView.setTag(holder);
        } else {
            holder = (ViewHolder) contentView.getTag();
        }
        final StationListBean stationListBean = getList().get(position);
        holder.tvType.setText(stationListBean.stationName);

        // Both branches set color and icon visibility, because reused rows keep the state of the
        // item they showed before.
        if (stationListBean.isSelect) {
            holder.tvType.setTextColor(ContextCompat.getColor(mContext, R.color.c_2a70f7));
            holder.imgSelect.setVisibility(View.VISIBLE);
        } else {
            holder.tvType.setTextColor(ContextCompat.getColor(mContext, R.color.c_333333));
            holder.imgSelect.setVisibility(View.GONE);
        }

        // Attached to the row container and rebuilt per bind so it refers to the current bean, not
        // one from an earlier use of the view.
        holder.rlItem.setOnClickListener(v -> {
            for (StationListBean station : getList()) {
                station.isSelect = false;
            }
            stationListBean.isSelect = true;
            if (listener != null) {
                listener.onClick(stationListBean);
            }
        });

        return contentView;
    }

    public interface FilterTypeListener {
        void onClick(StationListBean stationListBean);
    }

    class ViewHolder {
        @BindView(R.id.rlItem)
        RelativeLayout rlItem;
        @BindView(R.id.tvType)
        TextView tvType;
        @BindView(R.id.imgSelect)
        ImageView imgSelect;

        public ViewHolder(View contentView) {
            ButterKnife.bind(this, contentView);
        }
    }
}
