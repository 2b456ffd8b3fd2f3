/*
 * MVP contract for the home screen with no members of its own; view and presenter carry only what
 * BaseView, MyBasePresenter and RequestListener declare.
 */
package com.pridezo.stationmaster.contract;

import com.pridezo.base.BaseView;
import com.pridezo.base.MyBasePresenter;
import com.pridezo.network.rxrequest.RequestListener;

/**
 * Description 首页mvp协议
 */

public interface HomeContract {

    interface View extends BaseView {
    }

    interface Presenter extends MyBasePresenter, RequestListener {
    }
}
