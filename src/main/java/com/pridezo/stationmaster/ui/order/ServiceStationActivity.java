/*
 * Lets the user pick a service station for an order and returns the choice to the calling screen
 * as an activity result. The extras supply an OrderInfo and the currently chosen station id.
 * setReqBean builds one UserAccStationListReq from the logged-in user plus the order's city and
 * company; AppModel sends it, and the answer arrives in requestSuccess or requestFail. That
 * request object is shared state: the search box writes its queryFilter, and requestSuccess reads
 * it back to pick the empty-list message. Tapping a row sets RESULT_OK with that station and
 * finishes.
 */
package com.pridezo.stationmaster.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.pridezo.base.BaseActivity;
import com.pridezo.bean.UserBean;
import com.pridezo.network.rxrequest.RequestListener;
import com.pridezo.stationmaster.R;
import com.pridezo.stationmaster.adapter.ServiceStationAdapter;
import com.pridezo.stationmaster.api.AppModel;
import com.pridezo.stationmaster.bean.OrderInfo;
import com.pridezo.stationmaster.bean.StationListBean;
import com.pridezo.stationmaster.bean.req.UserAccStationListReq;
import com.pridezo.utils.JsonUtils;
import com.pridezo.utils.SoftKeyboardUtils;

import java.util.List;

public class ServiceStationActivity extends BaseActivity implements RequestListener {

    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.imgEmpty)
    ImageView imgEmpty;
    @BindView(R.id.llLoadingTag)
    LinearLayout llLoadingTag;
    @BindView(R.id.lvServiceStation)
    ListView lvServiceStation;

    private OrderInfo orderInfo;
    private ServiceStationAdapter adapter;
    /**
     * Built once in setReqBean and reused by every reload. Only queryFilter changes afterwards, so
     * a retry or re-query keeps whatever filter is current.
     */
    private UserAccStationListReq req;
    private String lastStationId;

    @Override
    protected View getLoadingTargetView() {
        return llLoadingTag;
    }

    @Override
    protected void initByBundle(Bundle extras) {
        // Missing extras leave orderInfo or lastStationId null; a null orderInfo just leaves
        // cityId and companyId unset in the request.
        orderInfo = (OrderInfo) extras.getSerializable("OrderInfo");
        lastStationId = extras.getString("stationId");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_service_station;
    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString("服务站");

        etSearch.setHint("请输入服务站");
        // The clear icon is handled by this activity's onClick below.
        imgEmpty.setOnClickListener(this);

        // Must run before edSearchSetting and the first userAccStationList call, since both
        // dereference req.reqBody.
        setReqBean();
        adapter = new ServiceStationAdapter(this, lastStationId, new ServiceStationAdapter.ServiceStationListener() {
            @Override
            public void OnClickItem(StationListBean stationListBean) {
                Intent intent = new Intent();
                intent.putExtra("StationListBean", stationListBean);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        lvServiceStation.setAdapter(adapter);

        edSearchSetting();
        // The first load shows the loading state over llLoadingTag; the success and failure
        // handlers call refreshView when the answer arrives.
        showLoading();
        userAccStationList();
    }

    private void setReqBean() {
        req = new UserAccStationListReq();
        req.reqBody = new UserAccStationListReq.ReqBody();
        UserBean userBean = UserBean.getUserBean();
        if (null != userBean) {
            req.reqBody.id = userBean.id;
            req.reqBody.identityFlag = userBean.identityFlag;
        }

        if (null != orderInfo){
            req.reqBody.cityId = orderInfo.cityId;
            req.reqBody.companyId = orderInfo.companyId;
        }
    }

    private void edSearchSetting() {
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action runs a query; returning false for other
                // actions leaves them to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    SoftKeyboardUtils.closeInoutDecorView(mActivity);

                    //搜索功能
                    req.reqBody.queryFilter = etSearch.getText().toString();
                    userAccStationList();
                    return true;
                }
                return false;
            }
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
                // Non-blank text only reveals the clear icon and does not query. Once the text
                // becomes blank, the filter is dropped and the unfiltered list reloads. For
                // example, typing two spaces trims to length 0, so the icon stays hidden and the
                // full list is fetched.
                if (etSearch.getText().toString().trim().length() > 0) {
                    imgEmpty.setVisibility(View.VISIBLE);
                } else {
                    imgEmpty.setVisibility(View.GONE);
                    req.reqBody.queryFilter = null;
                    userAccStationList();
                }
            }
        });
    }

    private void userAccStationList() {
        AppModel.getInstance().userAccStationList(REQUEST_KEY, req, this);
    }

    @Override
    public void onCompleted(String url) {
    }

    @Override
    public void requestSuccess(String url, String data, String msg) {
        // Only answers tagged "userAccStationList" are handled; any other url is ignored.
        if ("userAccStationList".equals(url)) {
            refreshView();
            List<StationListBean> array = JsonUtils.json2List(data, StationListBean.class);
            if (array != null && array.size() > 0) {
                // Clearing first makes the new results replace the previous ones instead of being
                // appended to them.
                adapter.clearListNoRefreshView();
                adapter.addListBottom(array);
            } else {
                // 列表没有数据，显示空数据UI
                adapter.clearList();
                // An empty answer with no filter means there are no stations at all; with a filter
                // it means nothing matched, so each case gets its own image and text.
                if (TextUtils.isEmpty(req.reqBody.queryFilter)) {
                    showEmpty(R.mipmap.no_content, "暂无服务站");
                } else {
                    showEmpty(R.mipmap.no_result, "没有找到符合条件的服务站");
                }
            }
        }
    }

    @Override
    public void requestFail(final String url, final String data,
                            final int code, final String msg) {
        if ("userAccStationList".equals(url)) {
            refreshView();
            // The retry handler resends the same req, so a failed filtered search is retried with
            // the same filter.
            showError(msg, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showLoading();
                    userAccStationList();
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Closes the keyboard, empties the box, drops the filter and reloads the full list.
            case R.id.imgEmpty:
                SoftKeyboardUtils.closeInoutDecorView(mActivity);
                etSearch.setText("");
                req.reqBody.queryFilter = null;
                userAccStationList();
                break;
        }
    }
}
