/*
 * Stand-in for com.zhy:autolayout's AutoLayoutActivity (the library is not served). Only what
 * the app uses: an AppCompatActivity that its screens extend.
 */
package com.zhy.autolayout;

import android.support.v7.app.AppCompatActivity;

public class AutoLayoutActivity extends AppCompatActivity {
}
