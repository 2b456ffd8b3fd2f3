/*
 * Shows a grid of feedback photo cells. An item with no local path renders as an add-photo camera
 * slot; any other item renders as a rounded thumbnail with a close icon. Taps go to the
 * FeedBackPhotoListener: a cell tap asks either to add a photo or to view the photo at that
 * position, and the close icon asks to remove it. Cell views are reused through a holder stored in
 * the view tag.
 */
package com.pridezo.stationmaster.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pridezo.base.MyBaseAdapter;
import com.pridezo.stationmaster.R;
import com.pridezo.stationmaster.bean.FeedBackPhotoBean;
import com.pridezo.utils.DensityUtils;
import com.pridezo.utils.ImageLoaderHelper;
import com.pridezo.utils.ViewDataUtils;

public class FeedBackPhotoAdapter extends MyBaseAdapter<FeedBackPhotoBean> {
    /**
     * May be null; each callback checks it before calling.
     */
    private FeedBackPhotoListener listener;

    public FeedBackPhotoAdapter(Context context, FeedBackPhotoListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public View createView(final int position, View contentView, ViewGroup parent) {
        ViewHolder holder;
        if (contentView == null) {
            contentView = View.inflate(parent.getContext(), R.layout.gv_feedback_photo, null);
            holder = new ViewHolder(contentView);
            // Run only when the cell is inflated, because recycled cells keep the layout
            // parameters it set.
            ViewDataUtils.setViewHeightByWidth(holder.rlImg);
            contentView.setTag(holder);
        } else {
            holder = (ViewHolder) contentView.getTag();
        }

        final FeedBackPhotoBean bean = getList().get(position);
        // localPath alone decides between camera slot and thumbnail, while the thumbnail image
        // itself is loaded from fileUrl.
        if (TextUtils.isEmpty(bean.localPath)) {
            // 显示相机
            holder.img.setVisibility(View.INVISIBLE);
            holder.imgCamera.setVisibility(View.VISIBLE);
            holder.imgClose.setVisibility(View.GONE);
        } else {
            holder.img.setVisibility(View.VISIBLE);
            ImageLoaderHelper.setRoundedImage(bean.fileUrl, DensityUtils.dip2px(5.0F),
                    15, R.color.c_default_img, holder.img);
            holder.imgCamera.setVisibility(View.GONE);
            holder.imgClose.setVisibility(View.VISIBLE);
        }
        // Set on every bind so the handler captures the current bean and position, not those of an
        // item a recycled cell showed earlier.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(bean.localPath)) {
                    // 添加图片
                    if (listener != null)
                        listener.addPhoto(bean, position);
                } else {
                    // 查看大图
                    if (listener != null)
                        listener.lookPhoto(position);
                }
            }
        });
        // The close icon is GONE on camera slots, so this callback is only reachable from photo
        // cells.
        holder.imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.Close(position);
            }
        });
        return contentView;
    }

    /**
     * 添加 删除 查看 回调
     */
    public interface FeedBackPhotoListener {
        /**
         * 添加图片
         *
         * @param dataBean
         * @param position
         */
        void addPhoto(FeedBackPhotoBean dataBean, int position);

        /**
         * 删除图片
         *
         * @param position
         */
        void Close(int position);

        /**
         * 查看大图
         *
         * @param position
         */
        void lookPhoto(int position);
    }

    class ViewHolder {
        @BindView(R.id.rlImg)
        RelativeLayout rlImg;
        @BindView(R.id.img)
        ImageView img;
        @BindView(R.id.imgCamera)
        ImageView imgCamera;
        @BindView(R.id.imgClose)
        ImageView imgClose;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
