/*
 * Lazily created singleton list of live Activities. BaseActivity adds itself at the end of
 * onCreate and removes itself in onDestroy, and clear finishes every entry, as
 * BaseApplication.exitApp uses it. Entries are strong references, so a screen stays referenced
 * until its onDestroy removes it.
 */
package com.pridezo.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity管理类，记录打开的Activity，可一次关闭全部
 */
public class BaseAppManager {

    private static BaseAppManager instance;

    private final List<Activity> mActivities = new ArrayList<>();

    public static BaseAppManager getInstance() {
        if (instance == null) {
            instance = new BaseAppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        mActivities.add(activity);
    }

    public void removeActivity(Activity activity) {
        mActivities.remove(activity);
    }

    /**
     * 关闭所有Activity
     */
    public void clear() {
        // 复制一份再关闭，onDestroy中的remove不会影响遍历
        for (Activity activity : new ArrayList<>(mActivities)) {
            activity.finish();
        }
        mActivities.clear();
    }
}
