/*
 * Lets the user pick a worker for a work order. It reads the order and filter values from the
 * launch bundle and builds one list request. It loads that request page by page into two lists,
 * split by empStatus into selectable (1) and not selectable (0). Choosing from the selectable
 * adapter returns that employee to the caller under "MasterEmp" and closes the screen, while the
 * other adapter's callback asks the server for the reason and shows it in a dialog. The search box
 * and clear icon change the request's empName and reload from page 1, and scrolling to the bottom
 * loads the next page. Both server calls share this listener, and the url string tells them apart.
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
import android.widget.TextView;

import butterknife.BindView;

import com.pridezo.base.BaseActivity;
import com.pridezo.constants.Constants;
import com.pridezo.network.rxrequest.RequestListener;
import com.pridezo.stationmaster.R;
import com.pridezo.stationmaster.adapter.NotOptionalMasterAdapter;
import com.pridezo.stationmaster.adapter.OptionalMasterAdapter;
import com.pridezo.stationmaster.api.AppModel;
import com.pridezo.stationmaster.bean.MasterBean;
import com.pridezo.stationmaster.bean.OrderInfo;
import com.pridezo.stationmaster.bean.UncheckedEmpReasonBean;
import com.pridezo.stationmaster.bean.req.OrderOperEmpListReq;
import com.pridezo.stationmaster.bean.req.UncheckedEmpReasonReq;
import com.pridezo.stationmaster.utils.DialogUtil;
import com.pridezo.utils.JsonUtils;
import com.pridezo.utils.SoftKeyboardUtils;
import com.pridezo.widgets.ListViewForScrollView;

import in.srain.cube.views.ptr.loadingview.NestedScrollViewFinal;
import in.srain.cube.views.ptr.loadingview.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class MasterActivity extends BaseActivity implements RequestListener, OnLoadMoreListener {

    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.imgEmpty)
    ImageView imgEmpty;
    @BindView(R.id.llOptionalMaster)
    LinearLayout llOptionalMaster;
    @BindView(R.id.lvOptionalMaster)
    ListViewForScrollView lvOptionalMaster;
    @BindView(R.id.tvEmptyOptionalMaster)
    TextView tvEmptyOptionalMaster;
    @BindView(R.id.llNotOptionalMaster)
    LinearLayout llNotOptionalMaster;
    @BindView(R.id.lvNotOptionalMaster)
    ListViewForScrollView lvNotOptionalMaster;
    @BindView(R.id.scrollView)
    NestedScrollViewFinal scrollView;
    /**
     * Single request object shared by every list load. Its pageNum is reset to 1 by fresh queries
     * and advanced after each page that reports more data, and its empName holds the current
     * search filter.
     */
    private OrderOperEmpListReq req;
    /**
     * Filter values taken from the launch bundle and copied into the list request in
     * initViewsAndEvents.
     */
    public String stationId;
    public String conflictTimeFlag;
    public String areaId;
    private OptionalMasterAdapter optionalMasterAdapter;
    private NotOptionalMasterAdapter notOptionalMasterAdapter;
    private OrderInfo orderInfo;
    private String cityId;
    private String lastEmpId;
    private String guid;
    public String wayFlag;

    @Override
    protected View getLoadingTargetView() {
        return scrollView;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_master;
    }

    @Override
    protected void initByBundle(Bundle bundle) {
        // orderInfo must be present in the bundle, because initViewsAndEvents reads its fields
        // without a null check. Note that areaId comes from the "serviceAreaId" key.
        orderInfo = (OrderInfo) bundle.getSerializable("OrderInfo");
        cityId = bundle.getString("cityId");
        stationId = bundle.getString("stationId");
        areaId = bundle.getString("serviceAreaId");
        lastEmpId = bundle.getString("lastEmpId");
        wayFlag = bundle.getString("wayFlag");
        conflictTimeFlag = bundle.getString("conflictTimeFlag");
        guid = bundle.getString("guid");
    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString("师傅");
        etSearch.setHint("请输入师傅姓名");
        imgEmpty.setOnClickListener(this);

        // The selected employee goes back to the caller as the "MasterEmp" extra with RESULT_OK,
        // and the screen finishes.
        optionalMasterAdapter = new OptionalMasterAdapter(mActivity, lastEmpId, emp -> {
            Intent intent = new Intent();
            intent.putExtra("MasterEmp", emp);
            setResult(RESULT_OK, intent);
            finish();
        });
        lvOptionalMaster.setAdapter(optionalMasterAdapter);

        // The reason query reuses the list request's guid and dispatching mode.
        // Rows only exist after the list has loaded, so the field is always set by the time this
        // runs.
        notOptionalMasterAdapter = new NotOptionalMasterAdapter(mActivity, emp -> {
            UncheckedEmpReasonReq reasonReq = new UncheckedEmpReasonReq();
            reasonReq.reqBody = new UncheckedEmpReasonReq.ReqBody();
            reasonReq.reqBody.guid = req.reqBody.guid;
            reasonReq.reqBody.orderDispatchingMode = req.reqBody.orderDispatchingMode;
            reasonReq.reqBody.empId = emp.empId;
            reasonReq.reqBody.workOrderNo = orderInfo.workOrderNo;
            reasonReq.reqBody.bookStartTime = orderInfo.bookStartTime;
            reasonReq.reqBody.bookEndTime = orderInfo.bookEndTime;
            openprogress();
            AppModel.getInstance().uncheckedEmpReason(REQUEST_KEY, reasonReq, MasterActivity.this);
        });
        lvNotOptionalMaster.setAdapter(notOptionalMasterAdapter);

        // Built once here, before the first load and before any search or scroll callback can use
        // it. workDate takes the order's bookStartTime.
        req = new OrderOperEmpListReq();
        req.reqBody = new OrderOperEmpListReq.ReqBody();
        req.reqBody.orderDispatchingMode = orderInfo.orderDispatchingMode;
        req.reqBody.cityId = cityId;
        req.reqBody.stationId = stationId;
        req.reqBody.workOrderNo = orderInfo.workOrderNo;
        req.reqBody.workDate = orderInfo.bookStartTime;
        req.reqBody.contactNo = orderInfo.contactNo;
        req.reqBody.userId = orderInfo.userId;
        req.reqBody.pageNum = 1;
        req.reqBody.pageSize = Constants.PAGE_SIZE;
        req.reqBody.areaId = areaId;
        req.reqBody.wayFlag = wayFlag;
        req.reqBody.conflictTimeFlag = conflictTimeFlag;
        req.reqBody.contactsMobile = orderInfo.contactsMobile;
        scrollView.setOnLoadMoreListener(this);
        edSearchSetting();
        showLoading();
        // guid must be set before the first request, because the reason query copies it from this
        // request later.
        req.reqBody.guid = guid;
        orderOperEmpList(true);
    }

    /**
     * 搜索框监听
     */
    private void edSearchSetting() {
        // On the keyboard's search action the untrimmed text becomes the name filter and results
        // reload from page 1. Returning true consumes the action, and other actions pass through.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                SoftKeyboardUtils.closeInoutDecorView(mActivity);
                req.reqBody.empName = etSearch.getText().toString();
                orderOperEmpList(true);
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
                // Non-blank text only shows the clear icon and does not query, so searching waits
                // for the search action. Blank or whitespace-only text drops the filter and
                // reloads page 1 right away, so deleting the last character triggers a request.
                if (etSearch.getText().toString().trim().length() > 0) {
                    imgEmpty.setVisibility(View.VISIBLE);
                } else {
                    imgEmpty.setVisibility(View.GONE);
                    req.reqBody.empName = null;
                    orderOperEmpList(true);
                }
            }
        });
    }

    /**
     * 查询师傅
     *
     * @param isNeedLodingUI true 时从第一页重新查询
     */
    private void orderOperEmpList(boolean isNeedLodingUI) {
        // true restarts from page 1; false reuses the pageNum already advanced by the last
        // successful page. For example, after page 1 returns nextFlag 1, pageNum is 2, so loadMore
        // asks for page 2.
        if (isNeedLodingUI) {
            req.reqBody.pageNum = 1;
        }
        AppModel.getInstance().orderOperEmpList(REQUEST_KEY, req, this);
    }

    @Override
    public void requestSuccess(String url, String data, String msg) {
        // The url tells the master-list response apart from the reason query.
        if ("orderOperEmpList".equals(url)) {
            // Runs before parsing, so it happens even when the body cannot be parsed.
            refreshView();
            MasterBean bean = JsonUtils.object(data, MasterBean.class);
            if (bean == null) {//请求出错
                showToast(getString(R.string.interface_data_returned_exception));
                return;
            }
            // A page-1 response replaces both lists, as after a new search or a retry. Later pages
            // append.
            if (req.reqBody.pageNum == 1) {
                optionalMasterAdapter.clearListNoRefreshView();
                notOptionalMasterAdapter.clearListNoRefreshView();
            }
            if (bean.empList == null) {
                bean.empList = new ArrayList<>();
            }
            List<MasterBean.MasterEmp> optionalList = new ArrayList<>();
            List<MasterBean.MasterEmp> notOptionalList = new ArrayList<>();
            // empStatus 1 goes to the selectable list and 0 to the other list. Any other value is
            // left out of both.
            for (MasterBean.MasterEmp item : bean.empList) {
                switch (item.empStatus) {
                    case 0:
                        notOptionalList.add(item);
                        break;
                    case 1:
                        optionalList.add(item);
                        break;
                }
            }
            optionalMasterAdapter.addListBottom(optionalList);
            notOptionalMasterAdapter.addListBottom(notOptionalList);
            tvEmptyOptionalMasterVisibility();
            // nextFlag 1 means more pages exist. pageNum is advanced now so the next loadMore
            // fetches the following page. Any other value turns load-more off.
            if (bean.nextFlag == 1) {
                req.reqBody.pageNum++;
                scrollView.setNoLoadMoreHideView(false);
                scrollView.setHasLoadMore(true);
            } else {
                scrollView.setNoLoadMoreHideView(true);
                scrollView.setHasLoadMore(false);
            }
        } else if ("uncheckedEmpReason".equals(url)) {
            // Ends the progress shown when the reason query was sent.
            closeprogress();
            UncheckedEmpReasonBean bean = JsonUtils.object(data, UncheckedEmpReasonBean.class);
            if (bean == null) {
                showToast(getString(R.string.interface_data_returned_exception));
                return;
            }
            // The dialog gets the order's dispatching mode along with the server's reason data.
            bean.orderDispatchingMode = orderInfo.orderDispatchingMode;
            DialogUtil.dialogUncheckedEmpReason(mActivity, bean);
        }
    }

    /**
     * Without a name filter, an empty selectable list shows the empty text in place of that
     * section. With a filter, both lists empty shows the full-screen empty state instead. The
     * not-selectable section is hidden whenever its list is empty.
     */
    private void tvEmptyOptionalMasterVisibility() {
        if (TextUtils.isEmpty(req.reqBody.empName)) {
            if (optionalMasterAdapter.getList() == null || optionalMasterAdapter.getList().size() <= 0) {
                tvEmptyOptionalMaster.setVisibility(View.VISIBLE);
                llOptionalMaster.setVisibility(View.GONE);
            } else {
                llOptionalMaster.setVisibility(View.VISIBLE);
                tvEmptyOptionalMaster.setVisibility(View.GONE);
            }
        } else {
            if (optionalMasterAdapter.getList().size() == 0 && notOptionalMasterAdapter.getList().size() == 0) {
                showEmpty(R.mipmap.no_result, "没有找到相关内容");
            } else if (optionalMasterAdapter.getList().size() == 0) {
                tvEmptyOptionalMaster.setVisibility(View.VISIBLE);
                llOptionalMaster.setVisibility(View.GONE);
            } else {
                llOptionalMaster.setVisibility(View.VISIBLE);
                tvEmptyOptionalMaster.setVisibility(View.GONE);
            }
        }
        if (notOptionalMasterAdapter.getList().size() == 0) {
            llNotOptionalMaster.setVisibility(View.GONE);
        } else {
            llNotOptionalMaster.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void requestFail(String url, String data, int code, String msg) {
        if ("orderOperEmpList".equals(url)) {
            refreshView();
            // Retry shows loading again and restarts from page 1, so pages loaded before the
            // failure are replaced.
            showError(msg, v -> {
                showLoading();
                orderOperEmpList(true);
            });
        } else if ("uncheckedEmpReason".equals(url)) {
            // Closes the progress opened for the reason query and shows the server message.
            closeprogress();
            showToast(msg);
        }
    }

    @Override
    public void loadMore() {
        // false keeps the advanced pageNum, so results append rather than restart.
        orderOperEmpList(false);
    }

    /**
     * Intentionally empty: all per-url handling happens in requestSuccess and requestFail.
     */
    @Override
    public void onCompleted(String url) {

    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first, then this screen handles its own ids.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.imgEmpty:
                SoftKeyboardUtils.closeInoutDecorView(mActivity);
                // The text watcher drops the name filter and reloads page 1 when the text becomes empty.
                etSearch.setText("");
                break;
        }
    }
}
