/*
 * Hosts a five-tab bottom bar above a single frame layout that shows one fragment at a time. A tab
 * can be chosen by clicking its container or by the intent's "flag" extra on resume; both routes
 * go through setTabSelection. setTabSelection greys every tab, hides every fragment already
 * created, then highlights the chosen tab and adds or shows its fragment in one transaction.
 * Fragments are created lazily and tagged "0" to "4", and onCreate uses those tags to recover them
 * after a restore. Pressing back twice within two seconds clears two SQLite databases and finishes
 * the activity.
 */
package com.example.administrator.tuantuanzhuang;

import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.tuantuanzhuang.fragment.HomePageFrament;
import com.example.administrator.tuantuanzhuang.fragment.MyFrament;
import com.example.administrator.tuantuanzhuang.fragment.OutfoodFrament;
import com.example.administrator.tuantuanzhuang.fragment.ShopCartFrament;
import com.example.administrator.tuantuanzhuang.fragment.TtfFrament;
import com.example.administrator.tuantuanzhuang.sqlite.MySqliteopenhelper;
import com.example.administrator.tuantuanzhuang.sqlite.MySqliteopenhelperoutfood;
import com.example.administrator.tuantuanzhuang.sqlite.SqliteDataUtil;
import com.example.administrator.tuantuanzhuang.sqlite.SqliteDataUtiloutfood;
import com.example.administrator.tuantuanzhuang.util.SystemBarTin;
import com.example.administrator.tuantuanzhuang.view.SysApplication;
import com.zhy.autolayout.AutoRelativeLayout;

public class MainFragmentActivity extends FragmentActivity {

    @Bind(R.id.fl_activity_framlayout)
    FrameLayout flActivityFramlayout;
    @Bind(R.id.iv_home)
    ImageView ivHome;
    @Bind(R.id.tv_home)
    TextView tvHome;
    @Bind(R.id.rl_home)
    AutoRelativeLayout rlHome;
    @Bind(R.id.iv_ttf)
    ImageView ivTtf;
    @Bind(R.id.tv_ttf)
    TextView tvTtf;
    @Bind(R.id.rl_ttf)
    AutoRelativeLayout rlTtf;
    @Bind(R.id.iv_outfood)
    ImageView ivOutfood;
    @Bind(R.id.tv_outfood)
    TextView tvOutfood;
    @Bind(R.id.rl_outfood)
    AutoRelativeLayout rlOutfood;
    @Bind(R.id.iv_shopcart)
    ImageView ivShopcart;
    @Bind(R.id.tv_shopcart)
    TextView tvShopcart;
    @Bind(R.id.rl_shopcart)
    AutoRelativeLayout rlShopcart;
    @Bind(R.id.iv_my)
    ImageView ivMy;
    @Bind(R.id.tv_my)
    TextView tvMy;
    @Bind(R.id.rl_my)
    AutoRelativeLayout rlMy;
    /**
     * Each tab fragment stays null until its tab is first selected or it is recovered by tag in
     * onCreate. A null here is what makes setTabSelection add a new fragment instead of showing an
     * existing one.
     */
    private HomePageFrament homeFragment;

    private TtfFrament ttfFragment;
    private OutfoodFrament outfoodFragment;
    private ShopCartFrament shopCartFragment;
    private MyFrament myFrament;
    private FragmentManager fragmentManager;
    private SQLiteDatabase db;
    private MySqliteopenhelper helper;
    private SQLiteDatabase outfoodDb;
    private MySqliteopenhelperoutfood outfoodHelper;
    /**
     * Starts at -1 but is overwritten by every onResume before it is read.
     */
    private int flag=-1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragments);
        // Binding has to come before setTabSelection, because clearSelection and the highlight
        // code dereference the bound views.
        ButterKnife.bind(this);
        SystemBarTin.initSystemBar(this);
        fragmentManager = getSupportFragmentManager();
        // After a restore the manager holds the tabs built before; they are taken back, not added
        // again over them.
        homeFragment = (HomePageFrament) fragmentManager.findFragmentByTag("0");
        ttfFragment = (TtfFrament) fragmentManager.findFragmentByTag("1");
        outfoodFragment = (OutfoodFrament) fragmentManager.findFragmentByTag("2");
        shopCartFragment = (ShopCartFrament) fragmentManager.findFragmentByTag("3");
        myFrament = (MyFrament) fragmentManager.findFragmentByTag("4");
        // On a fresh start this selects home, and onResume then selects a tab a second time. With
        // no "flag" extra, that second call picks home again and simply re-shows the fragment just
        // added.
        setTabSelection(0);
        SysApplication.getInstance().addActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The extra comes from the intent that started the activity, so every resume reapplies it.
        // For example, an activity started with flag 3 jumps back to the cart tab when resumed,
        // even if the user had switched tabs. A missing extra reads as 0, which means home. Values
        // outside 0 to 4 leave the current tab unchanged.
        flag=getIntent().getIntExtra("flag",0);
        Log.e("flag===========",""+flag);
        if (flag==1){
            setTabSelection(1);
        }else if (flag==2){
            setTabSelection(2);
        }else if (flag==0){
            setTabSelection(0);
        }else if (flag==3){
            setTabSelection(3);
        }else if (flag==4){
            setTabSelection(4);
        }
    }

    /**
     * Every tab switch goes through this method. The steps run in a fixed order: reset the bar,
     * hide everything, highlight the target tab, and commit.
     */
    private void setTabSelection(int index) {
        // Greying all five tabs first guarantees that only the newly selected tab ends up
        // highlighted.
        clearSelection();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Hiding every existing fragment in the same transaction guarantees that only one fragment
        // is visible after the commit.
        hideFragments(transaction);
        switch (index) {
            case 0:
                ivHome.setBackgroundResource(R.drawable.homes);
                tvHome.setTextColor(Color.parseColor("#FF5001"));
                if (homeFragment == null) {
                    homeFragment = new HomePageFrament();
                    // The tag must match the one looked up in onCreate. Otherwise a restored
                    // activity would add a duplicate fragment over the old one.
                    transaction.add(R.id.fl_activity_framlayout, homeFragment, "0");
                } else {
                    transaction.show(homeFragment);
                }
                break;
            case 1:
                ivTtf.setBackgroundResource(R.drawable.sgs);
                tvTtf.setTextColor(Color.parseColor("#FF5001"));
                if (ttfFragment == null) {
                    ttfFragment =  new TtfFrament();
                    transaction.add(R.id.fl_activity_framlayout, ttfFragment, "1");
                } else {
                    transaction.show(ttfFragment);
                }
                break;
            case 2:
                ivOutfood.setBackgroundResource(R.drawable.wms);
                tvOutfood.setTextColor(Color.parseColor("#FF5001"));
                if (outfoodFragment == null) {
                    outfoodFragment = new OutfoodFrament();
                    transaction.add(R.id.fl_activity_framlayout, outfoodFragment, "2");
                } else {
                    transaction.show(outfoodFragment);
                }
                break;
            case 3:
                ivShopcart.setBackgroundResource(R.drawable.shopcarts);
                tvShopcart.setTextColor(Color.parseColor("#FF5001"));
                if (shopCartFragment == null) {
                    shopCartFragment = new ShopCartFrament();
                    transaction.add(R.id.fl_activity_framlayout, shopCartFragment, "3");
                } else {
                    transaction.show(shopCartFragment);
                }
                break;
            case 4:
            // Index 4 and any value not matched above both select the "my" tab. onClick and
            // onResume only ever pass 0 to 4.
            default:
                ivMy.setBackgroundResource(R.drawable.mys);
                tvMy.setTextColor(Color.parseColor("#FF5001"));
                if (myFrament == null) {
                    myFrament = new MyFrament();
                    transaction.add(R.id.fl_activity_framlayout, myFrament, "4");
                } else {
                    transaction.show(myFrament);
                }
                break;
        }
        transaction.commit();
    }

    /**
     * The null checks skip tabs that have not been created yet. Hiding a fragment the transaction
     * never added would not be valid.
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (homeFragment != null) {
            transaction.hide(homeFragment);
        }
        if (ttfFragment != null) {
            transaction.hide(ttfFragment);
        }
        if (outfoodFragment != null) {
            transaction.hide(outfoodFragment);
        }
        if (shopCartFragment != null) {
            transaction.hide(shopCartFragment);
        }
        if (myFrament != null) {
            transaction.hide(myFrament);
        }
    }

    /**
     * Restores the unselected icon and grey text for all five tabs. setTabSelection then repaints
     * only the chosen tab with its selected icon and the orange colour.
     */
    private void clearSelection() {
        ivHome.setBackgroundResource(R.drawable.home);
        tvHome.setTextColor(Color.parseColor("#BFBFBF"));
        ivTtf.setBackgroundResource(R.drawable.sg);
        tvTtf.setTextColor(Color.parseColor("#BFBFBF"));
        ivOutfood.setBackgroundResource(R.drawable.wm);
        tvOutfood.setTextColor(Color.parseColor("#BFBFBF"));
        ivShopcart.setBackgroundResource(R.drawable.shopcart);
        tvShopcart.setTextColor(Color.parseColor("#BFBFBF"));
        ivMy.setBackgroundResource(R.drawable.my);
        tvMy.setTextColor(Color.parseColor("#BFBFBF"));
    }

    /**
     * Dispatches on the clicked container's id to a tab index. Any other id is ignored.
     */
    @OnClick({R.id.rl_home, R.id.rl_ttf, R.id.rl_outfood, R.id.rl_shopcart, R.id.rl_my})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_home:
                setTabSelection(0);
                break;
            case R.id.rl_ttf:
                setTabSelection(1);
                break;
            case R.id.rl_outfood:
                setTabSelection(2);
                break;
            case R.id.rl_shopcart:
                setTabSelection(3);
                break;
            case R.id.rl_my:
                setTabSelection(4);
                break;
            default:
                break;
        }
    }

    /**
     * 监听返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 按下键盘上返回按钮
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // For back, the superclass handler is skipped, so the default close never happens;
            // only exit() decides whether the activity finishes.
            exit();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Static, so the flag is shared by every instance of this activity and survives one instance
     * being recreated. Only the handler below resets it.
     */
    private static boolean isExit = false;

    /**
     * Created as a field, so it is bound to the main thread's looper. Any message it receives
     * clears the pending-exit flag.
     */
    Handler mHandler = new Handler(){  //收到延迟消息后重置退出标志
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            isExit = false;
        };
    };


    /**
     * Implements the double press. A first press sets the flag, shows a toast and schedules a
     * reset for 2000 ms later. For example, presses at 0 s and 1.5 s exit the app, while presses
     * at 0 s and 2.5 s only show the toast again, because the reset ran in between.
     */
    private void exit() {
        if (!isExit) {
            isExit = true;
            Toast.makeText(getApplicationContext(), "别按了，再按就要离开我了！", Toast.LENGTH_SHORT).show();
            mHandler.sendEmptyMessageDelayed(0, 2000);  //发送空消息   延迟2秒  执行handlemessage 就把   isexit值改成false  说明  2秒内没有再次点返回键
        } else {

            // The helper is opened with the database name "class" at version 1, and a writable
            // handle is needed before its data can be cleared.
            helper = new MySqliteopenhelper(MainFragmentActivity.this,"class",null,1);
            db = helper.getWritableDatabase();
            SqliteDataUtil.clear(db);

            outfoodHelper = new MySqliteopenhelperoutfood(MainFragmentActivity.this,"classs",null,1);
            outfoodDb = outfoodHelper.getWritableDatabase();
            SqliteDataUtiloutfood.clear(outfoodDb);
            // Both databases are closed only after both have been cleared, and finish() runs last.
            db.close();
            outfoodDb.close();
            finish();
        }
    }
}
