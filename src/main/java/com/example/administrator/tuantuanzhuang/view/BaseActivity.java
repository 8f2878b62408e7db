/*
 * Gives each screen a shared frame: a return icon, a title, a success label and a container that
 * screens fill with their own layout. onCreate sets the base layout, tints the system bar, finds
 * the header views, then shows a toast if NetUtil reports no network. Subclasses call
 * super.onCreate first, then basetContentView, goback and setText. Those helpers use the view
 * fields that findView fills, so calling them before super.onCreate finishes would hit null
 * fields.
 */
package com.example.administrator.tuantuanzhuang.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.administrator.tuantuanzhuang.R;
import com.example.administrator.tuantuanzhuang.util.SystemBarTin;
import com.example.administrator.tuantuanzhuang.utis.NetUtil;
import com.zhy.autolayout.AutoLayoutActivity;

public class BaseActivity extends AutoLayoutActivity {

    ImageView ivReturn;
    TextView tvTitle;
    TextView tv_success;
    LinearLayout llBasetitleBack;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        SystemBarTin.initSystemBar(this);
        // findView must run after setContentView, because findViewById only searches the layout
        // that is already set.
        findView();
        // The network check only warns once, at creation; the screen still opens and its requests
        // still go out.
        show();
    }
    //判断网络状态
    private void show() {
        if (!NetUtil.isNetworkAvailable()) {
            Toast.makeText(getApplicationContext(), "网络异常,请检查网络设置", Toast.LENGTH_SHORT).show();
        }
    }

    public void findView() {
        ivReturn = (ImageView) findViewById(R.id.iv_return);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tv_success = (TextView) findViewById(R.id.tv_success);
        llBasetitleBack = (LinearLayout) findViewById(R.id.llBasetitleBack);
    }

    /**
     * 返回
     */
    public void goback() {
        // The return icon does nothing until a subclass calls this; the click then just finishes
        // the activity.
        ivReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Inflates resID without a parent and appends it after the views already in llBasetitleBack.
     * Calling it twice adds two copies.
     */
    public void basetContentView( int resID){
        LayoutInflater inflater= (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
        View v=inflater.inflate(resID,null);
        llBasetitleBack.addView(v);
    }

    public void setText(String text) {
        tvTitle.setText(text);
    }
    public void setTextSuccess(String success) {
        tv_success.setText(success);
    }

    /**
     *
     * @param visible
     * true：可见，false：不可见
     */
    public void ivsetVisible(boolean visible){
        // The null guard makes this a no-op when iv_return is not in the layout. GONE, unlike
        // INVISIBLE, also frees the icon's space.
        if (ivReturn!=null){
            if (visible){
                ivReturn.setVisibility(View.VISIBLE);
            }else {
                ivReturn.setVisibility(View.GONE);
            }
        }
    }
    public void tvsetVisible(boolean visible){
        // Same pattern as ivsetVisible, for the success label.
        if (tv_success!=null){
            if (visible){
                tv_success.setVisibility(View.VISIBLE);
            }else {
                tv_success.setVisibility(View.GONE);
            }
        }
    }

    public ImageView getIvReturn() {
        return ivReturn;
    }

    public TextView getTvTitle() {
        return tvTitle;
    }
    public TextView  getTvSuccess() {
        return tv_success;
    }

    public void showToast(String msg){
        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
