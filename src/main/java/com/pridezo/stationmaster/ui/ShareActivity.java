/*
 * Route target that reads a local image path from the "share_image_url" extra and shows the
 * decoded picture under the title "分享".
 */
package com.pridezo.stationmaster.ui;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pridezo.base.BaseActivity;
import com.pridezo.stationmaster.R;

/**
 * 分享图片：显示ShareImageUtil生成并保存的商品分享图
 */
@Route(path = "/stationmaster/ShareActivity")
public class ShareActivity extends BaseActivity {

    @BindView(R.id.ivShare)
    ImageView ivShare;

    /**
     * 分享图片的本地路径
     */
    private String shareImageUrl;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_share;
    }

    @Override
    protected void initByBundle(Bundle bundle) {
        shareImageUrl = bundle.getString("share_image_url");
    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString("分享");
        // decodeFile returns null for a missing path or unreadable file, which leaves the
        // ImageView empty instead of throwing.
        ivShare.setImageBitmap(BitmapFactory.decodeFile(shareImageUrl));
    }
}
