package com.example.administrator.tuantuanzhuang.view;

/**
 * The home hosts (FragmentsActivity). exit() closes them all, which leaves the app.
 */
public class HSysApplication extends SysApplication {

    private static HSysApplication instance;

    public static HSysApplication getInstance() {
        if (instance == null) {
            instance = new HSysApplication();
        }
        return instance;
    }
}
