package com.example.administrator.tuantuanzhuang.view;

import android.app.Activity;

import java.util.LinkedList;
import java.util.List;

/**
 * The home hosts (FragmentsActivity). exit() closes them all, which leaves the app.
 */
public class HSysApplication {

    private List<Activity> activityList = new LinkedList<Activity>();
    private static HSysApplication instance;

    private HSysApplication() {
    }

    public static HSysApplication getInstance() {
        if (instance == null) {
            instance = new HSysApplication();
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
