/*
 * Produces a product share image through two chained requests: the product details first, then the
 * share code. The results are rendered to a bitmap, saved, and the saved path is passed to the
 * share screen. One shared instance receives both responses as the RequestListener and keeps the
 * activity, ids and results in fields between calls. Overlapping shares on this instance therefore
 * overwrite each other's state.
 */
package com.pridezo.utils;

import android.app.Activity;
import android.os.Bundle;

import com.pridezo.api.CommonLibModel;
import com.pridezo.arounter.ARouterUtils;
import com.pridezo.bean.ProductDetails;
import com.pridezo.bean.ShareInfo;
import com.pridezo.network.rxrequest.RequestListener;

import java.io.File;

public class ShareImageUtil implements RequestListener {
    private static ShareImageUtil util;
    private Activity activity;
    private ProductDetails details;
    private String requestKey;
    private String skuId;
    private String qrCode;

    public static ShareImageUtil getInstance() {
        if (util == null) {
            util = new ShareImageUtil();
        }
        return util;
    }

    public void onClickShare(Activity activity, String requestKey, String skuId) {
        this.activity = activity;
        this.requestKey = requestKey;
        this.skuId = skuId;
        CustomProgress.openprogress(activity);
        CommonLibModel.getInstance().fetchDetail(requestKey, skuId, this);
    }

    @Override
    public void onCompleted(String url) {

    }

    @Override
    public void requestSuccess(String url, String data, String msg) {
        // Responses are told apart by exact path strings, which must match the url the model
        // reports. The details response starts the second request with the same key and sku id.
        if ("worker/commodity/fetch/detail/{skuId}".equals(url)) {
            details = JsonUtils.object(data, ProductDetails.class);
            CommonLibModel.getInstance().fetchShare(requestKey, skuId, this);
        } else if ("/worker/commodity/fetch/share/app/{skuId}".equals(url)) {
            // The share response body is used as the code directly, without parsing.
            qrCode = data;
            CustomProgress.closeprogress();
            shareImage();
        }
    }

    @Override
    public void requestFail(String url, String data, int code, String msg) {
        CustomProgress.closeprogress();
        ToastUtils.getInstance().showToast(msg);
        // Closes the progress and drops the activity reference; details from an earlier share stay
        // in their field.
        activity = null;
    }

    private void shareImage() {
        // If the details failed to parse, nothing is shown and the flow ends silently.
        if (details != null) {
            ShareInfo info = new ShareInfo();
            // Only the first image is used; with no images, imgUrl stays unset.
            if (details.imageList != null && details.imageList.size() > 0) {
                info.imgUrl = details.imageList.get(0);
            }
            info.name = details.name;
            info.info = details.subtitle;
            info.money = details.salePrice;
            info.qrCode = qrCode;
            // The activity is passed to init before the field is cleared below, and the save
            // callback does not use it.
            ShareViewImageUtil.getInstance().init(activity, info, bitmap -> ImageUtil.saveBitmapBackPath(bitmap, new ImageUtil.SaveBitmapListener() {
                @Override
                public void success(File file, String path) {
                    Bundle bundle = new Bundle();
                    bundle.putString("share_image_url", path);
                    ARouterUtils.navigation("/stationmaster/ShareActivity", bundle);
                }

                @Override
                public void failure() {
                    ToastUtils.getInstance().showToast("分享失败");
                }
            }));
        }
        // 不再留着页面
        activity = null;
    }
}
