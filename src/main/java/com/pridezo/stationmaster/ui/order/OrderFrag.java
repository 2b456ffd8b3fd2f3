/*
 * Shows a paged list of work orders with a search box and three filter tabs for date, station, and
 * status or warning label. Every control writes its criteria into the one shared
 * `orderReq.reqBody` and calls `orderList`, which passes the request to the presenter. Results
 * return through `orderListOk`, which either replaces or appends to the adapter's list and
 * advances the page number. Each filter popup is built lazily: the first tap asks the presenter
 * for the options, the matching `...Ok` callback builds and shows the popup, and later taps only
 * toggle it. `setDefaultAllFilterType` resets all three tab headers and closes any open popup.
 */
package com.pridezo.stationmaster.ui.order;

import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pridezo.base.BaseFragment;
import com.pridezo.constants.Constants;
import com.pridezo.constants.EventCode;
import com.pridezo.stationmaster.R;
import com.pridezo.stationmaster.adapter.OrderAdapter;
import com.pridezo.stationmaster.bean.DateBean;
import com.pridezo.stationmaster.bean.FilterBean;
import com.pridezo.stationmaster.bean.OrderBean;
import com.pridezo.stationmaster.bean.StationListBean;
import com.pridezo.stationmaster.bean.req.OrderReq;
import com.pridezo.stationmaster.contract.OrderContract;
import com.pridezo.stationmaster.presenter.OrderPresenter;
import com.pridezo.stationmaster.widgets.FilterPopWindowUtil;
import com.pridezo.utils.EventCenter;
import com.pridezo.utils.SoftKeyboardUtils;
import com.pridezo.utils.ViewDataUtils;
import com.pridezo.widgets.PtrHeader;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.loadingview.LoadMoreListView;
import in.srain.cube.views.ptr.loadingview.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class OrderFrag extends BaseFragment implements View.OnClickListener,
        OnLoadMoreListener, OrderContract.View {

    @BindView(R.id.edSearch)
    EditText edSearch;
    @BindView(R.id.imgEmpty)
    ImageView imgEmpty;
    @BindView(R.id.rlSearch)
    RelativeLayout rlSearch;
    @BindView(R.id.llTop)
    LinearLayout llTop;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.vLineDate)
    View vLineDate;
    @BindView(R.id.llDate)
    LinearLayout llDate;
    @BindView(R.id.tvServiceStation)
    TextView tvServiceStation;
    @BindView(R.id.vLineServiceStation)
    View vLineServiceStation;
    @BindView(R.id.llServiceStation)
    LinearLayout llServiceStation;
    @BindView(R.id.tvFilter)
    TextView tvFilter;
    @BindView(R.id.vLineFilter)
    View vLineFilter;
    @BindView(R.id.llFilter)
    LinearLayout llFilter;
    @BindView(R.id.layout_fragment)
    LinearLayout layoutFragment;
    @BindView(R.id.lvOrder)
    LoadMoreListView lvOrder;
    @BindView(R.id.pcflOrder)
    PtrClassicFrameLayout pcflOrder;
    @BindView(R.id.tvNoOrder)
    TextView tvNoOrder;

    private OrderAdapter orderAdapter;
    /**
     * One request object reused by every query. Its `reqBody` holds the page number, the search
     * text and all filter values, so a value set by one control stays in force when another
     * control triggers a reload.
     */
    private OrderReq orderReq;
    private OrderContract.Presenter presenter;

    /**
     * Each popup stays null until its options arrive from the presenter. `onClick` uses that null
     * to choose between fetching the options and toggling an existing popup.
     */
    private PopupWindow popDate;
    private PopupWindow popServiceStation;
    private PopupWindow popFilter;

    private FilterPopWindowUtil filterPopWindowUtil;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.frag_order;
    }

    @Override
    protected boolean needBindEventBus() {
        return true;
    }

    @Override
    protected View getLoadingTargetView() {
        return pcflOrder;// 要显示loadingPage的view，loading，重试 都在这个view上面显示
    }


    @Override
    protected void initViewsAndEvents() {

        imgEmpty.setOnClickListener(this);

        presenter = new OrderPresenter(this, REQUEST_KEY);
        filterPopWindowUtil = new FilterPopWindowUtil(mActivity, llTop);
        // Paging starts at 1. `orderList(true)` resets it to 1, and `orderListOk` increments it
        // only when the server reports another page.
        orderReq = new OrderReq();
        orderReq.reqBody = new OrderReq.ReqBody();
        orderReq.reqBody.pageNum = 1;
        orderReq.reqBody.pageSize = Constants.PAGE_SIZE;

        llDate.setOnClickListener(this);
        llServiceStation.setOnClickListener(this);
        llFilter.setOnClickListener(this);

        final PtrHeader header = new PtrHeader(mActivity);
        pcflOrder.setHeaderView(header);
        pcflOrder.addPtrUIHandler(header);
        pcflOrder.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                //下拉刷新
                orderList(true);
            }
        });
        pcflOrder.setLastUpdateTimeRelateObject(this);
        pcflOrder.setEnabledNextPtrAtOnce(true);
        pcflOrder.disableWhenHorizontalMove(true);
        orderAdapter = new OrderAdapter(mActivity);
        lvOrder.setAdapter(orderAdapter);
        lvOrder.setOnLoadMoreListener(this);
        edSearchSetting();
        // 第一次加载数据要显示loadingpage
        showLoading();
        orderList(true);
    }

    private void edSearchSetting() {
        // Only the IME search action submits the query, and returning true consumes it. Other
        // editor actions return false and get the default handling.
        edSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                SoftKeyboardUtils.closeInoutDecorView(mActivity);
                // The text is stored untrimmed, so leading and trailing spaces are sent as typed.
                orderReq.reqBody.filterField = edSearch.getText().toString();
                orderList(true);
                return true;
            }
            return false;
        });
        edSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only text counts as empty: the clear icon hides, the search filter is
                // dropped and page 1 reloads. Every edit that leaves the box blank takes this
                // branch, including the `setText("")` from the clear icon.
                if (edSearch.getText().toString().trim().length() > 0) {
                    imgEmpty.setVisibility(View.VISIBLE);
                } else {
                    imgEmpty.setVisibility(View.GONE);
                    orderReq.reqBody.filterField = null;
                    orderList(true);
                }
            }
        });
    }

    /**
     * 工单列表
     *
     * @param pullFlag 是下拉刷新还是加载更多
     */
    private void orderList(boolean pullFlag) {
        // A refresh restarts at page 1. A load-more sends the current `pageNum`, which
        // `orderListOk` already advanced after the previous page arrived.
        if (pullFlag) {
            orderReq.reqBody.pageNum = 1;
        }
        presenter.orderList(orderReq);
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.imgEmpty:
                SoftKeyboardUtils.closeInoutDecorView(mActivity);
                // The text watcher drops the filter and reloads page 1 when the text becomes empty.
                edSearch.setText("");
                break;
            case R.id.llDate:
                // The first tap only fetches the options, and `dateListOk` shows the popup once
                // they arrive. After that, a tap on an open popup just closes it. A tap on a
                // closed popup first resets the other headers and closes any other popup, so at
                // most one is open.
                if (popDate == null) {
                    presenter.dateList();
                } else {
                    if (popDate.isShowing()) {
                        setDefaultAllFilterType();
                    } else {
                        setDefaultAllFilterType();
                        vLineDate.setVisibility(View.VISIBLE);
                        ViewDataUtils.tvSetDrawableRight(mActivity, R.mipmap.arrow_up, tvDate);
                        filterPopWindowUtil.showPop(popDate);
                    }
                }
                break;
            case R.id.llServiceStation:
                // Same fetch-once-then-toggle pattern as the date tab, with `userAccStationListOk`
                // building the popup.
                if (popServiceStation == null) {
                    presenter.userAccStationList();
                } else {
                    if (popServiceStation.isShowing()) {
                        setDefaultAllFilterType();
                    } else {
                        setDefaultAllFilterType();
                        vLineServiceStation.setVisibility(View.VISIBLE);
                        ViewDataUtils.tvSetDrawableRight(mActivity, R.mipmap.arrow_up, tvServiceStation);
                        filterPopWindowUtil.showPop(popServiceStation);
                    }
                }
                break;
            case R.id.llFilter:
                // Same pattern again, with `filterOk` building the popup.
                if (popFilter == null) {
                    presenter.filter();
                } else {
                    if (popFilter.isShowing()) {
                        setDefaultAllFilterType();
                    } else {
                        setDefaultAllFilterType();
                        vLineFilter.setVisibility(View.VISIBLE);
                        ViewDataUtils.tvSetDrawableRight(mActivity, R.mipmap.arrow_up, tvFilter);
                        filterPopWindowUtil.showPop(popFilter);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Puts every tab header back in its closed look (down arrow, underline hidden). Each label is
     * colored `c_2a70f7` when its filter field in `reqBody` is set and `c_333333` otherwise. Then
     * any showing popup is dismissed.
     */
    private void setDefaultAllFilterType() {

        if (orderReq.reqBody.queryDate != null) {
            tvDate.setTextColor(ContextCompat.getColor(mActivity, R.color.c_2a70f7));
        } else {
            tvDate.setTextColor(ContextCompat.getColor(mActivity, R.color.c_333333));
        }
        ViewDataUtils.tvSetDrawableRight(mActivity, R.mipmap.arrow_down, tvDate);
        vLineDate.setVisibility(View.INVISIBLE);

        if (orderReq.reqBody.stationId != null) {
            tvServiceStation.setTextColor(ContextCompat.getColor(mActivity, R.color.c_2a70f7));
        } else {
            tvServiceStation.setTextColor(ContextCompat.getColor(mActivity, R.color.c_333333));
        }

        ViewDataUtils.tvSetDrawableRight(mActivity, R.mipmap.arrow_down, tvServiceStation);
        vLineServiceStation.setVisibility(View.INVISIBLE);

        // The filter tab counts as active when either the status or the warning label is non-null.
        if (orderReq.reqBody.workOrderStatus == null && orderReq.reqBody.warningLabel == null) {
            tvFilter.setTextColor(ContextCompat.getColor(mActivity, R.color.c_333333));
        } else {
            tvFilter.setTextColor(ContextCompat.getColor(mActivity, R.color.c_2a70f7));
        }

        ViewDataUtils.tvSetDrawableRight(mActivity, R.mipmap.arrow_down, tvFilter);
        vLineFilter.setVisibility(View.INVISIBLE);

        // Dismissing a popup fires its dismiss listener, which calls this method again.
        // `PopupWindow` clears its showing state before invoking that listener, so the nested call
        // finds nothing showing and does not recurse further.
        if (popDate != null && popDate.isShowing()) {
            popDate.dismiss();
        }

        if (popServiceStation != null && popServiceStation.isShowing()) {
            popServiceStation.dismiss();
        }

        if (popFilter != null && popFilter.isShowing()) {
            popFilter.dismiss();
        }
    }

    @Override
    public void loadMore() {
        // Sends the `pageNum` that the last successful response advanced, so this fetches the next
        // page.
        orderList(false);
    }

    @Override
    public void refreshView() {
        super.refreshView();
        pcflOrder.refreshComplete();
        lvOrder.onLoadMoreComplete();
    }

    /**
     * Shows the empty-state text only when the adapter has no rows, choosing the message by cause.
     * A search term takes priority, then any active filter, otherwise the plain "no orders" text
     * with a different icon. `TextUtils.isEmpty` treats the empty-string "all" choices as unset
     * here.
     */
    private void tvNoOrderVisibility() {
        if (orderAdapter.getList() != null && orderAdapter.getList().size() > 0) {
            tvNoOrder.setVisibility(View.GONE);
        } else {
            tvNoOrder.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(orderReq.reqBody.filterField)) {
                tvNoOrder.setText("未搜索到相关内容");
                ViewDataUtils.tvSetDrawableTop(mActivity, R.mipmap.no_result, tvNoOrder);
            } else {
                if (TextUtils.isEmpty(orderReq.reqBody.queryDate)
                        && TextUtils.isEmpty(orderReq.reqBody.stationId)
                        && TextUtils.isEmpty(orderReq.reqBody.workOrderStatus)
                        && TextUtils.isEmpty(orderReq.reqBody.warningLabel)) {
                    tvNoOrder.setText("暂无工单");
                    ViewDataUtils.tvSetDrawableTop(mActivity, R.mipmap.no_content, tvNoOrder);
                } else {
                    tvNoOrder.setText("没有找到符合条件的工单");
                    ViewDataUtils.tvSetDrawableTop(mActivity, R.mipmap.no_result, tvNoOrder);
                }
            }
        }
    }

    @Override
    public void orderListOk(OrderBean data) {
        refreshView();
        // A null response leaves the current rows untouched and only updates the empty state.
        if (data == null) {
            tvNoOrderVisibility();
            return;
        }
        // `pageNum` equals 1 only for a refresh response, so the list is replaced. Example: a
        // refresh sends 1, the reply has `nextFlag` 1 and `pageNum` becomes 2. The load-more then
        // sends 2, its reply is appended and `pageNum` becomes 3.
        if (orderReq.reqBody.pageNum == 1) {
            orderAdapter.clearListNoRefreshView();
        }
        // A missing list is replaced by an empty one, so `addListBottom` always receives a list.
        if (data.orderInfo == null) {
            data.orderInfo = new ArrayList<>();
        }
        orderAdapter.addListBottom(data.orderInfo);
        tvNoOrderVisibility();
        // 是否有下一页数据
        if (data.nextFlag == 1) {
            // The page only advances on success, so a failed load-more asks for the same page next
            // time.
            orderReq.reqBody.pageNum++;
            lvOrder.setNoLoadMoreHideView(false);
            lvOrder.setHasLoadMore(true);
        } else {
            lvOrder.setNoLoadMoreHideView(true);
            lvOrder.setHasLoadMore(false);
        }
    }

    @Override
    public void orderListFail(String errorMessage) {
        refreshView();
        // Whatever request failed, the retry shows the loading page and restarts from page 1.
        showError(errorMessage, v -> {
            showLoading();
            orderList(true);
        });
    }

    @Override
    public void dateListOk(List<DateBean> data) {
        // An "all recent" entry with empty `dateInfo` goes first. Choosing it sets `queryDate` to
        // an empty string, which `tvNoOrderVisibility` treats as no date filter.
        if (data == null) {
            data = new ArrayList<>();
        }
        DateBean dateBean = new DateBean();
        dateBean.dateInfo = "";
        dateBean.desc = "近期全部";
        data.add(0, dateBean);
        setDefaultAllFilterType();
        popDate = filterPopWindowUtil.datePop(data, orderReq.reqBody.queryDate, selectedDate -> {
            orderReq.reqBody.queryDate = selectedDate.dateInfo;
            orderList(true);
            setDefaultAllFilterType();
        });
        // Any dismissal, whether by an outside tap or after a selection, restores the headers.
        popDate.setOnDismissListener(this::setDefaultAllFilterType);
        vLineDate.setVisibility(View.VISIBLE);
        ViewDataUtils.tvSetDrawableRight(mActivity, R.mipmap.arrow_up, tvDate);
        filterPopWindowUtil.showPop(popDate);
    }

    @Override
    public void userAccStationListOk(List<StationListBean> data) {
        // The "all" entry borrows the first station's `cityId`, or an empty one when the list is
        // empty. Picking it therefore clears `stationId` while keeping a city.
        String cityId = "";
        if (data != null && !data.isEmpty()) {
            cityId = data.get(0).cityId;
        }
        if (data == null) {
            data = new ArrayList<>();
        }
        StationListBean stationListBean = new StationListBean();
        stationListBean.stationName = "全部";
        stationListBean.stationId = "";
        stationListBean.cityId = cityId;
        data.add(0, stationListBean);
        setDefaultAllFilterType();
        popServiceStation = filterPopWindowUtil.serviceStationPop(data, selectedStation -> {
            // A selection always overwrites both `cityId` and `stationId` together.
            orderReq.reqBody.cityId = selectedStation.cityId;
            orderReq.reqBody.stationId = selectedStation.stationId;
            orderList(true);
            setDefaultAllFilterType();
        });
        popServiceStation.setOnDismissListener(this::setDefaultAllFilterType);
        vLineServiceStation.setVisibility(View.VISIBLE);
        ViewDataUtils.tvSetDrawableRight(mActivity, R.mipmap.arrow_up, tvServiceStation);
        filterPopWindowUtil.showPop(popServiceStation);
    }

    @Override
    public void filterOk(FilterBean data) {
        setDefaultAllFilterType();

        // The callback gets both values at once, so a selection replaces the status and the
        // warning label together, possibly with null.
        popFilter = filterPopWindowUtil.filterPop(data, (workOrderStatus, warningLabel) -> {
            orderReq.reqBody.workOrderStatus = workOrderStatus;
            orderReq.reqBody.warningLabel = warningLabel;
            orderList(true);
            setDefaultAllFilterType();
        });
        popFilter.setOnDismissListener(this::setDefaultAllFilterType);
        vLineFilter.setVisibility(View.VISIBLE);
        ViewDataUtils.tvSetDrawableRight(mActivity, R.mipmap.arrow_up, tvFilter);
        filterPopWindowUtil.showPop(popFilter);
    }

    @Override
    protected void hasEventComing(EventCenter eventCenter) {
        super.hasEventComing(eventCenter);
        // 事件码1：刷新工单列表
        if (eventCenter.getEventCode() == EventCode.REFRESH_ORDER_FRAG) {
            // Reloads page 1 in place, without the loading page that the first load shows.
            orderList(true);
        }
    }
}
