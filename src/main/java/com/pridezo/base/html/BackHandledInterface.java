/*
 * Lets a host Activity record which web fragment is visible, or null when none is.
 */
package com.pridezo.base.html;

/**
 * 宿主Activity实现此接口，返回键先交给当前网页Fragment处理
 */
public interface BackHandledInterface {

    void setSelectedFragment(AbstractWebViewFragment selectedFragment);
}
