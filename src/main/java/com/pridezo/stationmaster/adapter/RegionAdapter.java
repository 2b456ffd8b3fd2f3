/*
 * Lists service regions by name, marks the one whose serviceAreaId matches the id given at
 * construction, and passes a tapped region to a listener. Each row reuses its view and holder, so
 * the selection colour and mark are set on every bind.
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
import com.pridezo.stationmaster.bean.RegionBean;

public class RegionAdapter extends MyBaseAdapter<RegionBean> {

    private RegionAdListener listener;
    /**
     * Id of the region shown as selected; null or empty means no row is marked.
     */
    private String serviceAreaId;

    public RegionAdapter(Context context, String serviceAreaId, RegionAdListener listener) {
        super(context);
        this.serviceAreaId = serviceAreaId;
        this.listener = listener;
    }

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_lv_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        RegionBean bean = getList().get(position);
        viewHolder.tvName.setText(bean.areaName);
        // Both branches set colour and visibility because a recycled row may carry the other
        // state. An empty id never matches, not even a region with an empty serviceAreaId.
        if (!TextUtils.isEmpty(serviceAreaId) && serviceAreaId.equals(bean.serviceAreaId)) {
            viewHolder.tvName.setTextColor(ContextCompat.getColor(mContext, R.color.c_2a70f7));
            viewHolder.imgChoose.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvName.setTextColor(ContextCompat.getColor(mContext, R.color.c_333333));
            viewHolder.imgChoose.setVisibility(View.GONE);
        }
        // With a null listener, taps do nothing. The lambda captures this row's bean, so a reused
        // row reports the region it now shows.
        viewHolder.rlItem.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClickItem(bean);
            }
        });
        return convertView;
    }

    public interface RegionAdListener {
        void onClickItem(RegionBean data);
    }


    class ViewHolder {
        @BindView(R.id.rlItem)
        RelativeLayout rlItem;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.imgChoose)
        ImageView imgChoose;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
