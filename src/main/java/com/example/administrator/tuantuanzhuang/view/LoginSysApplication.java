package com.example.administrator.tuantuanzhuang.view;

/**
 * The login and register screens. exit() closes them all.
 */
public class LoginSysApplication extends SysApplication {

    private static LoginSysApplication instance;

    public static LoginSysApplication getInstance() {
        if (instance == null) {
            instance = new LoginSysApplication();
        }
        return instance;
    }
}
