package com.example.administrator.tuantuanzhuang.view;

import android.app.Activity;

import java.util.LinkedList;
import java.util.List;

/**
 * The login and register screens. exit() closes them all.
 */
public class LoginSysApplication {

    private List<Activity> activityList = new LinkedList<Activity>();
    private static LoginSysApplication instance;

    private LoginSysApplication() {
    }

    public static LoginSysApplication getInstance() {
        if (instance == null) {
            instance = new LoginSysApplication();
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
