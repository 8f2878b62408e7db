/*
 * Shows a shop's product list in a RecyclerView and keeps a local SQLite cart in step with the
 * plus and minus buttons on each row. The constructor opens a writable database. Each bind queries
 * the cart by product id to decide whether the minus button and count are shown, and what count to
 * display. Plus inserts a row with count 1 or increments the stored count; minus decrements it or
 * deletes the row at zero. Each click then updates the row's views directly and calls the
 * fragment's initdata. Pressing plus on a product that is already in the cart and has a non-empty
 * activity id opens a dialog instead. Tapping the whole row opens a detail screen for that
 * product.
 */
package com.example.administrator.tuantuanzhuang.adapter;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.example.administrator.tuantuanzhuang.R;
import com.example.administrator.tuantuanzhuang.shoppingcart.FruitFragment;
import com.example.administrator.tuantuanzhuang.sqlite.MySqliteopenhelper;
import com.example.administrator.tuantuanzhuang.sqlite.SqliteDataUtil;
import com.example.administrator.tuantuanzhuang.util.FruitListData;
import com.example.administrator.tuantuanzhuang.util.GroupGoodUtil;
import com.example.administrator.tuantuanzhuang.util.TestGoodUtil;
import com.example.administrator.tuantuanzhuang.view.ShopDetailActivitys;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;
import java.util.Map;

/**
 * 水果商店购物车适配器
 */

public class FruitRlListAdapter extends RecyclerView.Adapter<FruitRlListAdapter.MyViewHoulder> {
    private Context mContext;
    private List<FruitListData.DataEntity> olist;
    private TestGoodUtil util;
    private int count;
    private List<GroupGoodUtil> o_list;
    private FruitFragment fragment;
    /**
     * One writable handle, opened in the constructor and shared by every bind and every click
     * handler.
     */
    private SQLiteDatabase db;
    private MySqliteopenhelper helper;
    /**
     * Snapshot of all cart rows, reloaded after inserts and updates.
     */
    private List<Map<String, Object>> olists;
    /**
     * Result of the latest per-product cart query; every bind and every click overwrites it.
     */
    private List<Map<String, Object>> productCartRows;

    public FruitRlListAdapter(Context mContext, List<FruitListData.DataEntity> olist, FruitFragment fragment) {
        util = new TestGoodUtil();
        count = 1;
        this.mContext = mContext;
        this.olist = olist;
        this.fragment = fragment;
        // Opens the database named "class" at version 1 through SQLiteOpenHelper, which creates or
        // upgrades it according to that version number.
        helper = new MySqliteopenhelper(mContext, "class", null, 1);
        db = helper.getWritableDatabase();
        olists = SqliteDataUtil.find(db);
    }

    @Override
    public MyViewHoulder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHoulder holder = new MyViewHoulder(LayoutInflater.from(mContext).inflate(R.layout.right_dish_item, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHoulder holder, final int position) {
        Glide.with(mContext).load(olist.get(position).getLipic()).into(holder.shopLipic);
        holder.rightDishName.setText(olist.get(position).getTitle());
        // The hints value is shown followed by the monthly-sales suffix.
        holder.rightDishHint.setText(olist.get(position).getHints() + "月销量");
        holder.rightDishPrice.setText(olist.get(position).getPrice());
        // An empty result means the product is not in the cart, so minus and the count stay
        // hidden; otherwise the count comes from the first row's num_ column. Both branches set
        // visibility because the holder may be recycled from a row in the other state.
        productCartRows = SqliteDataUtil.query(db, olist.get(position).getId());
        if (productCartRows.size() == 0) {
            holder.rightDishRemove.setVisibility(View.GONE);
            holder.rightDishAccount.setVisibility(View.GONE);
        } else {
            holder.rightDishRemove.setVisibility(View.VISIBLE);
            holder.rightDishAccount.setVisibility(View.VISIBLE);
            // Appending "" turns the stored Object into text, so a value of 3 becomes "3".
            holder.rightDishAccount.setText(productCartRows.get(0).get("num_")+"");
        }
        // Listeners are re-created on every bind and capture the bind-time position, so they act
        // on the item bound at that position.
        holder.rightDishAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //加号按钮位置获取
                int[] loc = new int[2];
                holder.rightDishAdd.getLocationInWindow(loc);

                //实际要位移的*位置获取
                int[] startLocation = new int[2];
                // Window coordinates of the tapped view, passed to the fragment's setAnim as the
                // starting point of the flying ball.
                view.getLocationInWindow(startLocation);

                // A new ball view is built on every click, but the fragment receives it only in
                // the insert and increment branches.
                ImageView ball = new ImageView(mContext);
                ball.setImageResource(R.drawable.button_adds);
                // Queries again at click time instead of using the bind result, since productCartRows is a
                // shared field overwritten by every bind and click.
                productCartRows = SqliteDataUtil.query(db, olist.get(position).getId());
                // First add of this product: it is inserted with count "1" plus its activity id,
                // price, title and type, then minus and the count appear.
                if (productCartRows.size() == 0) {
                    SqliteDataUtil.insertInto(db, olist.get(position).getId(), "1",
                            olist.get(position).getActiveid(),
                            olist.get(position).getPrice(),
                            olist.get(position).getTitle(),
                            olist.get(position).getType() + "");
                    olists = SqliteDataUtil.find(db);
                    // Attaching the animation before making the button visible lets it play as the
                    // button appears.
                    holder.rightDishRemove.setAnimation(getShowAnimation());
                    holder.rightDishRemove.setVisibility(View.VISIBLE);
                    holder.rightDishAccount.setVisibility(View.VISIBLE);
                    holder.rightDishAccount.setText("1");
                    fragment.setAnim(ball, startLocation);
                } else if (olist.get(position).getActiveid().equals("")) {
                    String nums = productCartRows.get(0).get("num_") + "";
                    int num = Integer.parseInt(nums);
                    num++;
                    SqliteDataUtil.update(db, num, olist.get(position).getActiveid(),
                            olist.get(position).getPrice(),
                            olist.get(position).getTitle(),
                            olist.get(position).getType() + "", olist.get(position).getId());
                    olists = SqliteDataUtil.find(db);
                    holder.rightDishAccount.setText(num + "");
                    fragment.setAnim(ball, startLocation);
                } else {
                    // The product is in the cart and has an activity id, so the count is left
                    // unchanged and the dialog is shown.
                    showdailog();
                }
                // Runs after every branch, the dialog branch included, so the fragment reloads
                // from the cart on each plus click.
                fragment.initdata();
            }
        });
        holder.rightDishRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The minus button is made visible only after a cart row exists for this product,
                // so this reads that row's num_.
                productCartRows = SqliteDataUtil.query(db, olist.get(position).getId());
                String nums = productCartRows.get(0).get("num_") + "";
                int num = Integer.parseInt(nums);
                --num;
                // Going from 1 to 0 deletes the product's row from class_table by pid rather than
                // storing a zero count, then hides minus and the count with the hide animation.
                if (num == 0) {
                    db.delete("class_table", "pid=?", new String[]{olist.get(position).getId()});
                    holder.rightDishRemove.setAnimation(getHiddenAnimation());
                    holder.rightDishRemove.setVisibility(View.GONE);
                    holder.rightDishAccount.setVisibility(View.GONE);
                } else {
                    // Otherwise the lower count is written back, so 3 becomes 2 and "2" is
                    // displayed.
                    SqliteDataUtil.update(db, num,
                            olist.get(position).getActiveid(),
                            olist.get(position).getPrice(),
                            olist.get(position).getTitle(),
                            olist.get(position).getType() + "",
                            olist.get(position).getId());
                    olists = SqliteDataUtil.find(db);
                    holder.rightDishAccount.setText(num + "");
                }
                fragment.initdata();
            }
        });
        holder.rightDishItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, ShopDetailActivitys.class);
                // The detail activity receives the product id under the "pids" extra.
                intent.putExtra("pids", olist.get(position).getId());
                mContext.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return olist == null ? 0 : olist.size();
    }

    public class MyViewHoulder extends RecyclerView.ViewHolder {

        @Bind(R.id.shop_lipic)
        ImageView shopLipic;
        @Bind(R.id.right_dish_name)
        TextView rightDishName;
        @Bind(R.id.right_dish_hint)
        TextView rightDishHint;
        @Bind(R.id.right_dish_price)
        TextView rightDishPrice;
        @Bind(R.id.right_dish_remove)
        ImageView rightDishRemove;
        @Bind(R.id.right_dish_account)
        TextView rightDishAccount;
        @Bind(R.id.right_dish_add)
        ImageView rightDishAdd;
        @Bind(R.id.right_dish_item)
        LinearLayout rightDishItem;

        public MyViewHoulder(View view) {
            super(view);
            AutoUtils.auto(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Shows a modal dialog built from dialog_outlogin whose yes button only dismisses it; touching
     * outside the dialog does not close it.
     */
    public void showdailog() {
        final AlertDialog dialog;
        dialog = new AlertDialog.Builder(mContext).create();
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);  //得到加载view的布局
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.dialog_outlogin, null); //加载布局
        dialog.setView(layout);
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);//点击对话框外的区域不关闭
        Window window = dialog.getWindow();
        // Runs after show, once the dialog's window exists, and replaces the window content with a
        // new inflation of the layout; the yes button below is looked up in that content.
        window.setContentView(R.layout.dialog_outlogin);//引入自定义布局

        TextView tv_outlogin_yes = (TextView) dialog.findViewById(R.id.tv_outlogin_yes);
        tv_outlogin_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 选择+商品
     */
    private Animation getShowAnimation() {
        // Over 500 ms with a shared interpolator, the view spins two full turns about its center,
        // slides in from two of its own widths to the right, and fades in from transparent.
        AnimationSet set = new AnimationSet(true);
        RotateAnimation rotateAnimation = new RotateAnimation(0, 720,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        set.addAnimation(rotateAnimation);
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 2f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
        set.addAnimation(translateAnimation);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        set.addAnimation(alphaAnimation);
        set.setDuration(500);
        return set;
    }

    /**
     * 取消商品消失
     */
    private Animation getHiddenAnimation() {
        // Mirror of the show animation: the view spins two turns while sliding from its place to
        // two widths right and fading to transparent.
        AnimationSet set = new AnimationSet(true);
        RotateAnimation rotateAnimation = new RotateAnimation(0, 720,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        set.addAnimation(rotateAnimation);
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 2f,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
        set.addAnimation(translateAnimation);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        set.addAnimation(alphaAnimation);
        set.setDuration(500);
        return set;
    }

}
