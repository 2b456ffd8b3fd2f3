/*
 * Shows one zoomable image with an optional caption as a page of the gallery pager. newInstance
 * stores the url and description in the fragment arguments, onCreate reads them back,
 * initViewsAndEvents attaches pinch-zoom and builds the loader options, and onActivityCreated
 * fills the caption and starts the load with those defaultOptions. A tap on the photo finishes the
 * hosting activity, or starts HomeActivity when no activity is attached. onDestroy releases the
 * zoom helper.
 */
package com.pridezo.stationmaster.ui.mine;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.pridezo.base.BaseFragment;
import com.pridezo.stationmaster.BaseApp;
import com.pridezo.stationmaster.R;
import com.pridezo.stationmaster.ui.HomeActivity;
import com.pridezo.utils.ActivityIntentUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Detail fragment
 *
 */
public class ViewPictureFragment extends BaseFragment {

    String mImageUrl;
    String mImageDesc;

    @BindView(R.id.image)
    ImageView mImageView;

    @BindView(R.id.tvInstroduce)
    TextView tvInstroduce;

    @BindView(R.id.loading)
    ProgressBar progressBar;

    /**
     * Adds zoom and tap handling to mImageView; it is updated once the loaded bitmap is set and
     * cleaned up in onDestroy.
     */
    PhotoViewAttacher mAttacher;

    DisplayImageOptions defaultOptions;

    /**
     * Passing values through arguments rather than fields lets the url and caption survive when
     * the system recreates the fragment.
     */
    public static ViewPictureFragment newInstance(String imageUrl, String imageDesc) {
        final ViewPictureFragment f = new ViewPictureFragment();

        final Bundle args = new Bundle();
        args.putString("url", imageUrl);
        args.putString("imageDesc", imageDesc);
        f.setArguments(args);

        return f;
    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_view_picture;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
        mAttacher = new PhotoViewAttacher(mImageView);
        mAttacher.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                // With no activity attached there is nothing to finish, so HomeActivity is started
                // from the application instance instead.
                if (getActivity() == null) {
                    ActivityIntentUtil.readyGo(BaseApp.getInstance(), HomeActivity.class);
                    return;
                }
                getActivity().finish();
            }
        });
        // A placeholder colour shows while loading and on failure; RGB_565 uses two bytes per
        // pixel instead of four, and bitmaps are cached in memory and on disk so swiping back
        // reloads quickly.
        defaultOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.color.c_default_img)
                .showImageOnFail(R.color.c_default_img)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .cacheInMemory(true)
                .displayer(new SimpleBitmapDisplayer())
                .cacheOnDisk(true)
                .build();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing arguments leave both fields null; a null or empty description then hides the
        // caption.
        mImageUrl = getArguments() != null ? getArguments().getString("url") : null;
        mImageDesc = getArguments() != null ? getArguments().getString("imageDesc") : null;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (!TextUtils.isEmpty(mImageDesc)) {
            tvInstroduce.setVisibility(View.VISIBLE);
            tvInstroduce.setText(mImageDesc);
        } else {
            tvInstroduce.setVisibility(View.GONE);
        }
        ImageLoader.getInstance().displayImage(mImageUrl, mImageView, defaultOptions, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                // The async callback can arrive after the views are unbound, so progressBar is
                // checked for null first.
                if (progressBar == null) {
                    return;
                }
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                if(progressBar!=null){
                    progressBar.setVisibility(View.GONE);
                }
                // Lets the attacher recompute its base matrix so fitting and zoom match the newly
                // loaded bitmap.
                mAttacher.update();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mAttacher stays null if initViewsAndEvents never ran; cleanup detaches the zoom helper
        // from the image view.
        if (mAttacher != null) {
            mAttacher.cleanup();
        }
    }
}
