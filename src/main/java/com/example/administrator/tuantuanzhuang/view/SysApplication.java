package com.example.administrator.tuantuanzhuang.view;

import android.app.Activity;

import java.util.LinkedList;
import java.util.List;

/**
 * Activities of the app's flows (school pickers, address, payment, home hosts). exit() closes them all.
 */
public class SysApplication {

    private List<Activity> activityList = new LinkedList<Activity>();
    private static SysApplication instance;

    protected SysApplication() {
    }

    public static SysApplication getInstance() {
        if (instance == null) {
            instance = new SysApplication();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activityList.add(activity);
    }

    /**
     * Finishes every registered activity and empties the list.
     */
    public void exit() {
        for (Activity activity : activityList) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activityList.clear();
    }
}
