/*
 * Shows a swipeable full-screen gallery of the images passed in the launching intent, starting at
 * a given index. onCreate reads the index and the ImagesBean list, builds one page dot per image
 * when there is more than one, then attaches an adapter that creates a ViewPictureFragment per
 * page. The page listener keeps pagerPosition and the selected dot in step with the pager, and the
 * current page is saved on recreation and restored before the first setCurrentItem. For images
 * whose id is not "-1" the adapter drops the six characters ending the path and re-appends the
 * extension.
 */
package com.pridezo.stationmaster.ui.mine;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pridezo.base.BaseActivity;
import com.pridezo.stationmaster.R;
import com.pridezo.stationmaster.bean.ImagesBean;
import com.pridezo.widgets.HackyViewPager;

import java.util.ArrayList;

/**
 * 图片预览
 */
public class ViewPictureActivity extends BaseActivity {

    /**
     * Callers put the start index as an int under this key and the image list as a Serializable
     * ArrayList of ImagesBean under EXTRA_IMAGE_URLS.
     */
    public static final String EXTRA_IMAGE_INDEX = "image_index";
    public static final String EXTRA_IMAGE_URLS = "image_urls";
    public static final String EXTRA_IMAGE_DESC = "image_desc";
    @BindView(R.id.pager)
    HackyViewPager mPager;
    @BindView(R.id.imgbtnBack)
    ImageButton imgbtnBack;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.guideDots)
    LinearLayout guideDots;
    /**
     * Page to show: starts at the intent index, is replaced by the saved value after recreation,
     * and then follows onPageSelected.
     */
    int pagerPosition;
    private boolean isDelete;

    static final String STATE_POSITION = "STATE_POSITION";

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_view_picture;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initByBundle(Bundle savedInstanceState) {

    }

    @Override
    protected void initViewsAndEvents() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to page 0 when the caller gives no index.
        pagerPosition = getIntent().getIntExtra(EXTRA_IMAGE_INDEX, 0);// 点击的下标位置
        ArrayList<ImagesBean> urls = (ArrayList<ImagesBean>) getIntent().getSerializableExtra(EXTRA_IMAGE_URLS);// 所有图片集合

        // A single image or an empty list gets no dots; otherwise one dot per image is added with
        // the first selected.
        if (urls.size() <= 1) {
            guideDots.setVisibility(View.GONE);
        } else {
            initDots(urls.size());
        }

        mPager = findViewById(R.id.pager);
        // Keeps up to three pages on each side of the current one alive, so nearby swipes need no
        // new fragment.
        mPager.setOffscreenPageLimit(3);
        ImagePagerAdapter mAdapter = new ImagePagerAdapter(getSupportFragmentManager(), urls);
        mPager.setAdapter(mAdapter);
        mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                pagerPosition = position;
                // Exactly one dot ends up selected, the one at the new position; with no dots the
                // loop does nothing.
                for (int i = 0; i < guideDots.getChildCount(); i++) {
                    if (i == position) {
                        guideDots.getChildAt(i).setSelected(true);
                    } else {
                        guideDots.getChildAt(i).setSelected(false);
                    }
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });


        // The saved position takes priority over the intent index, so recreation keeps the page
        // the user was on.
        if (savedInstanceState != null) {
            pagerPosition = savedInstanceState.getInt(STATE_POSITION);
        }
        mPager.setCurrentItem(pagerPosition);
    }

    private void initDots(int size) {
        for (int i = 0; i < size; i++) {
            View view = initDot();
            guideDots.addView(view);
        }
        // The first dot starts selected to match the pager's initial page; this needs size of at
        // least 1.
        guideDots.getChildAt(0).setSelected(true);
    }

    @SuppressLint("InflateParams")
    private View initDot() {
        // Inflated without a parent; addView then gives each dot the container's default layout
        // params.
        return LayoutInflater.from(this).inflate(R.layout.layout_dot, null);
    }

    @SuppressLint("MissingSuperCall")
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stores the pager's current page under STATE_POSITION for onCreate to read back.
        outState.putInt(STATE_POSITION, mPager.getCurrentItem());
    }

    /**
     * State-saving adapter: fragments of pages far from view can be destroyed with their state
     * kept, and getItem recreates them when swiped back.
     */
    private class ImagePagerAdapter extends FragmentStatePagerAdapter {
        public ArrayList<ImagesBean> fileList;

        public ImagePagerAdapter(FragmentManager fm, ArrayList<ImagesBean> fileList) {
            super(fm);
            this.fileList = fileList;
        }

        @Override
        public int getCount() {
            // A null list counts as zero pages.
            return fileList == null ? 0 : fileList.size();
        }

        @Override
        public Fragment getItem(int position) {
            String url = fileList.get(position).getImagePath();
            String imageDesc = fileList.get(position).getImageDesc();
            // 替换字符串的后6位
            // 判断图片是否为默认图片
            if (!fileList.get(position).getImageId().equals("-1")) {
                // Example for an id other than "-1": path img123_t.jpg gives lastStr ".jpg",
                // cutting the last six characters "_t.jpg" leaves img123, and re-appending gives
                // img123.jpg. Images with id "-1" keep their path unchanged.
                String lastStr = url.substring(url.lastIndexOf("."));
                url = url.substring(0, url.length() - 6) + lastStr;
            }
            return ViewPictureFragment.newInstance(url, imageDesc);
        }
    }
}
