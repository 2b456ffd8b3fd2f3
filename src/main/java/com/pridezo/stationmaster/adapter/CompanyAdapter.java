/*
 * Lists companies as rows and marks the one whose id equals lastCompanyId with blue text and a
 * check image. A click only notifies the listener. Moving the mark means setting the public
 * lastCompanyId and refreshing the adapter from outside.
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
import com.pridezo.stationmaster.bean.CompanyBean;

public class CompanyAdapter extends MyBaseAdapter<CompanyBean> {
    /**
     * Public so that callers can change the mark; a null or empty value marks no row.
     */
    public String lastCompanyId;

    public interface CompanyAdListener {
        public void onClickItem(CompanyBean companyBean);
    }

    /**
     * May be null, in which case clicks do nothing.
     */
    public CompanyAdListener listener;

    public CompanyAdapter(Context context, String lastCompanyId, CompanyAdListener listener) {
        super(context);
        this.lastCompanyId = lastCompanyId;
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
        final CompanyBean bean = getList().get(position);
        viewHolder.tvName.setText(bean.companyName);
        // The emptiness check comes first, so a null lastCompanyId is never dereferenced; a null
        // bean.companyId simply fails equals.
        if (!TextUtils.isEmpty(lastCompanyId) && lastCompanyId.equals(bean.companyId)) {
            viewHolder.tvName.setTextColor(ContextCompat.getColor(mContext, R.color.c_2a70f7));
            viewHolder.imgChoose.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvName.setTextColor(ContextCompat.getColor(mContext, R.color.c_333333));
            viewHolder.imgChoose.setVisibility(View.GONE);
        }
        // Leaves lastCompanyId and the list untouched; the caller decides whether the choice
        // sticks.
        viewHolder.rlItem.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClickItem(bean);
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
}
