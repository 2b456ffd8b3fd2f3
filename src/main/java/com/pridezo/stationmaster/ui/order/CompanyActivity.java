/*
 * Lists the companies available to the logged-in user in the order's city and returns the tapped
 * one as the "CompanyBean" result. A search box narrows the list: the keyboard's search action
 * sends the typed text as queryFilter and reloads. Blank text, whether typed or cleared by the
 * clear icon, drops the filter and reloads the full list. An empty reply shows a different
 * placeholder depending on whether a filter was in use.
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
import com.pridezo.stationmaster.adapter.CompanyAdapter;
import com.pridezo.stationmaster.api.AppModel;
import com.pridezo.stationmaster.bean.CompanyBean;
import com.pridezo.stationmaster.bean.OrderInfo;
import com.pridezo.stationmaster.bean.req.UserAccCompanyListReq;
import com.pridezo.utils.JsonUtils;
import com.pridezo.utils.SoftKeyboardUtils;

import java.util.List;

/**
 * @description: 公司
 */
public class CompanyActivity extends BaseActivity implements RequestListener{
    @BindView(R.id.llLoadingTag)
    LinearLayout llLoadingTag;
    @BindView(R.id.lvCompany)
    ListView lvCompany;

    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.imgEmpty)
    ImageView imgEmpty;

    /**
     * Taken from the "companyId" extra and passed to CompanyAdapter along with the list.
     */
    public String lastCompanyId;
    private OrderInfo orderInfo;
    private CompanyAdapter adapter;

    private UserAccCompanyListReq req;

    @Override
    protected View getLoadingTargetView() {
        return llLoadingTag;
    }

    @Override
    protected void initByBundle(Bundle extras) {
        lastCompanyId = extras.getString("companyId");
        orderInfo = (OrderInfo) extras.getSerializable("OrderInfo");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_company;
    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString("公司");
        etSearch.setHint("请输入公司名称");

        imgEmpty.setOnClickListener(this);

        req = new UserAccCompanyListReq();
        req.reqBody = new UserAccCompanyListReq.ReqBody();

        // The list request is scoped by the current user's id and the city of the order passed in
        // the bundle.
        UserBean userBean = UserBean.getUserBean();
        req.reqBody.id = userBean.id;
        req.reqBody.cityId = orderInfo.cityId;

        adapter = new CompanyAdapter(this,lastCompanyId, bean -> {
            Intent intent = new Intent();
            intent.putExtra("CompanyBean", bean);
            setResult(RESULT_OK, intent);
            finish();
        });
        lvCompany.setAdapter(adapter);

        edSearchSetting();
        showLoading();
        userAccCompanyList();
    }

    private void edSearchSetting() {
        // Only the search action is consumed; returning false for other actions leaves them to the
        // default editor handling.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                SoftKeyboardUtils.closeInoutDecorView(mActivity);
                // The raw, untrimmed text becomes the filter, so "abc " is sent with its trailing
                // space.
                req.reqBody.queryFilter = etSearch.getText().toString();
                userAccCompanyList();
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
                // The check trims first, so text made only of spaces counts as empty: typing " "
                // hides the clear icon, drops the filter and reloads the unfiltered list.
                if (etSearch.getText().toString().trim().length() > 0) {
                    imgEmpty.setVisibility(View.VISIBLE);
                } else {
                    imgEmpty.setVisibility(View.GONE);
                    req.reqBody.queryFilter = null;
                    userAccCompanyList();
                }
            }
        });
    }
    private void userAccCompanyList() {
        AppModel.getInstance().userAccCompanyList(REQUEST_KEY, req, this);
    }

    @Override
    public void requestSuccess(String url, String data, String msg) {
        if ("userAccCompanyList".equals(url)) {
            refreshView();

            List<CompanyBean> list = JsonUtils.json2List(data, CompanyBean.class);

            // A null or empty list empties the adapter and shows a placeholder; an empty
            // queryFilter picks "no companies", otherwise "no matching companies".
            if (list != null && list.size() > 0) {
                adapter.clearListNoRefreshView();
                adapter.addListBottom(list);
            } else {
                adapter.clearList();
                if (TextUtils.isEmpty(req.reqBody.queryFilter)) {
                    showEmpty(R.mipmap.no_content, "暂无公司");
                } else {
                    showEmpty(R.mipmap.no_result, "没有找到符合条件的公司");
                }
            }
        }
    }

    @Override
    public void onCompleted(String url) {

    }

    @Override
    public void requestFail(String url, String data, int code, String msg) {
        if ("userAccCompanyList".equals(url)) {
            refreshView();
            showError(msg, v -> {
                showLoading();
                userAccCompanyList();
            });
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.imgEmpty:
                SoftKeyboardUtils.closeInoutDecorView(mActivity);
                // Setting empty text also runs afterTextChanged, whose empty branch hides this
                // clear icon.
                etSearch.setText("");
                req.reqBody.queryFilter = null;
                userAccCompanyList();
                break;
        }
    }
}
