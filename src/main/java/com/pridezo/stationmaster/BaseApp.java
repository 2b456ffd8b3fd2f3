/*
 * Narrows BaseApplication.getInstance to this type by cast; the result is null before onCreate.
 */
package com.pridezo.stationmaster;

import com.pridezo.BaseApplication;

/**
 * 站长端Application
 */
public class BaseApp extends BaseApplication {

    public static BaseApp getInstance() {
        return (BaseApp) BaseApplication.getInstance();
    }
}
