/*
 * Shows StationListBean entries as list rows and marks one station as chosen. The row whose
 * stationId equals lastStationId gets the highlight colour and a visible check image, and every
 * other row gets the plain colour and no image. Tapping a row moves the mark to that station,
 * redraws the list and then reports the station to the listener.
 */
package com.pridezo.stationmaster.adapter;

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
import com.pridezo.stationmaster.bean.StationListBean;

public class ServiceStationAdapter extends MyBaseAdapter<StationListBean> {

    /**
     * Id of the marked station, seeded by the constructor and replaced on each tap; a null or
     * empty id marks no row.
     */
    private String lastStationId;
    private ServiceStationListener listener;

    public ServiceStationAdapter(Context mContext, String stationId, ServiceStationListener listener) {
        super(mContext);
        this.lastStationId = stationId;
        this.listener = listener;
    }

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_lv_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // A recycled row carries the holder stored in its tag when it was first inflated, so
            // its views are not looked up again.
            holder = (ViewHolder) convertView.getTag();
        }
        StationListBean bean = getList().get(position);
        // Both branches set colour and visibility, since a recycled row may still show the state
        // of the row it last displayed.
        if (!TextUtils.isEmpty(lastStationId) && lastStationId.equals(bean.stationId)) {
            holder.tvName.setTextColor(ContextCompat.getColor(mContext, R.color.c_2a70f7));
            holder.imgChoose.setVisibility(View.VISIBLE);
        } else {
            holder.tvName.setTextColor(ContextCompat.getColor(mContext, R.color.c_333333));
            holder.imgChoose.setVisibility(View.GONE);
        }
        holder.tvName.setText(bean.stationName);
        // The mark changes before notifyDataSetChanged so the redraw shows it, and the bean
        // captured is this row's because the click listener is set again on each bind; with no
        // listener only the mark moves.
        holder.rlItem.setOnClickListener(v -> {
            lastStationId = bean.stationId;
            notifyDataSetChanged();
            if (listener != null) {
                listener.OnClickItem(bean);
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

    public interface ServiceStationListener {
        void OnClickItem(StationListBean bean);
    }
}
