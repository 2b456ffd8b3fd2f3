/*
 * Presenter for the home screen that stores its view and request key but does nothing with them:
 * subscription and every request callback are empty.
 */
package com.pridezo.stationmaster.presenter;

import com.pridezo.stationmaster.contract.HomeContract;

public class HomePresenter implements HomeContract.Presenter {

    private HomeContract.View mView;
    private String requestKey;

    public HomePresenter(HomeContract.View view, String requestKey) {
        this.mView = view;
        this.requestKey = requestKey;
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {

    }

    /**
     * Ignores all request results, so any request routed here has no visible effect.
     */
    @Override
    public void requestSuccess(String name, String data, String msg) {

    }

    @Override
    public void requestFail(String name, String data, int code, String msg) {

    }

    @Override
    public void onCompleted(String requestName) {

    }

}
