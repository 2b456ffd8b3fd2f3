/*
 * Picker screen that lists service areas fetched for the current user, city and company, lets the
 * user filter them by name, and returns the tapped area to the caller. The request body is built
 * once from the current UserBean and the bundle's city and company. Every load (first open,
 * search, clearing the search, retry) resends that same object with only queryFilter changed.
 * Replies come through requestSuccess and requestFail under the "userAccAreaList" key, and they
 * either fill the adapter or switch to an empty or error view. Tapping a row sets RESULT_OK with
 * the RegionBean and closes the screen.
 */
package com.pridezo.stationmaster.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;

import com.pridezo.base.BaseActivity;
import com.pridezo.bean.UserBean;
import com.pridezo.network.rxrequest.RequestListener;
import com.pridezo.stationmaster.R;
import com.pridezo.stationmaster.adapter.RegionAdapter;
import com.pridezo.stationmaster.api.AppModel;
import com.pridezo.stationmaster.bean.OrderInfo;
import com.pridezo.stationmaster.bean.RegionBean;
import com.pridezo.stationmaster.bean.req.UserAccAreaListReq;
import com.pridezo.utils.JsonUtils;
import com.pridezo.utils.SoftKeyboardUtils;

import java.util.List;

/**
 * @Description: 服务区域
 */
public class RegionActivity extends BaseActivity implements RequestListener {

    @BindView(R.id.llLoadingTag)
    LinearLayout llLoadingTag;
    @BindView(R.id.imgEmpty)
    ImageView imgEmpty;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.lvRegion)
    ListView lvRegion;

    private UserAccAreaListReq req;
    /**
     * Area id chosen earlier, handed to the adapter; it is null when the caller passed none.
     */
    private String lastServiceAreaId;
    private RegionAdapter adapter;
    private OrderInfo orderInfo;
    public String cityId;
    public String companyId;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_region;
    }

    @Override
    protected View getLoadingTargetView() {
        return llLoadingTag;
    }

    @Override
    protected void initByBundle(Bundle bundle) {
        orderInfo = (OrderInfo) bundle.getSerializable("OrderInfo");
        lastServiceAreaId = bundle.getString("serviceAreaId");
        cityId = bundle.getString("cityId");
        companyId = bundle.getString("companyId");
    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString("区域");
        etSearch.setHint("请输入服务区域名称");
        imgEmpty.setOnClickListener(this);
        req = new UserAccAreaListReq();
        req.reqBody = new UserAccAreaListReq.ReqBody();
        UserBean userBean = UserBean.getUserBean();
        req.reqBody.id = userBean.id;
        req.reqBody.identityFlag = userBean.identityFlag;
        req.reqBody.cityId = cityId;
        req.reqBody.companyId = companyId;

        // The adapter's callback ends the screen, and the chosen RegionBean travels back in the
        // result Intent under "RegionBean".
        adapter = new RegionAdapter(this, lastServiceAreaId, bean -> {
            Intent intent = new Intent();
            intent.putExtra("RegionBean", bean);
            setResult(RESULT_OK, intent);
            finish();
        });
        lvRegion.setAdapter(adapter);
        edSearchSetting();
        // The first load goes out with queryFilter unset, so the full list is requested.
        showLoading();
        userAccAreaList();
    }

    private void edSearchSetting() {
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            // Only the keyboard's search action submits, with the typed text sent untrimmed as the
            // filter; other actions return false and keep their default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                SoftKeyboardUtils.closeInoutDecorView(mActivity);
                req.reqBody.queryFilter = etSearch.getText().toString();
                userAccAreaList();
                return true;
            }
            return false;
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon shows only while the text is not blank. When the box becomes
                // blank, e.g. after deleting the last letter, the filter is dropped and the full
                // list reloads at once, without waiting for a search action.
                if (etSearch.getText().toString().trim().length() > 0) {
                    imgEmpty.setVisibility(View.VISIBLE);
                } else {
                    imgEmpty.setVisibility(View.GONE);
                    req.reqBody.queryFilter = null;
                    userAccAreaList();
                }
            }
        });
    }

    private void userAccAreaList() {
        AppModel.getInstance().userAccAreaList(REQUEST_KEY, req, this);
    }

    @Override
    public void requestSuccess(String url, String data, String msg) {
        if ("userAccAreaList".equals(url)) {
            refreshView();
            List<RegionBean> regionBeanList = JsonUtils.json2List(data, RegionBean.class);
            // A non-empty reply replaces the adapter's rows with the new list.
            if (regionBeanList != null && regionBeanList.size() > 0) {
                adapter.clearListNoRefreshView();
                adapter.addListBottom(regionBeanList);
            } else {
                adapter.clearList();
                // The empty view tells "no areas at all" apart from "no match for the current
                // filter".
                if (TextUtils.isEmpty(req.reqBody.queryFilter)) {
                    showEmpty(R.mipmap.no_content, "暂无区域");
                } else {
                    showEmpty(R.mipmap.no_result, "没有找到符合条件的区域");
                }
            }
        }
    }

    @Override
    public void requestFail(String url, String data, int code, String msg) {
        if ("userAccAreaList".equals(url)) {
            refreshView();
            // Retry shows the loading view again and resends the same req, so any filter in use is
            // kept.
            showError(msg, v -> {
                showLoading();
                userAccAreaList();
            });
        }
    }

    @Override
    public void onCompleted(String url) {

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // The clear icon hides the keyboard, empties the box and reloads the unfiltered list.
        if (view.getId() == R.id.imgEmpty) {
            SoftKeyboardUtils.closeInoutDecorView(mActivity);
            etSearch.setText("");
            req.reqBody.queryFilter = null;
            userAccAreaList();
        }
    }

}
