/*
 * Shows a product list and lets the user add products to, or take them out of, the takeout cart
 * stored in SQLite. Each bound row shows the image, title, monthly sales and price from olist,
 * then asks the database for this product's cart row to decide whether the minus button and count
 * appear. The plus handler inserts a row with count 1 or raises the count, then asks
 * OutfoodFragment to refresh and to animate an image from the tap point. The minus handler lowers
 * the count, deleting the row at zero, then refreshes the fragment. Tapping the row opens the
 * product detail screen.
 */
package com.example.administrator.tuantuanzhuang.adapter;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.example.administrator.tuantuanzhuang.R;
import com.example.administrator.tuantuanzhuang.shoppingcart.OutfoodFragment;
import com.example.administrator.tuantuanzhuang.sqlite.MySqliteopenhelperoutfood;
import com.example.administrator.tuantuanzhuang.sqlite.SqliteDataUtiloutfood;
import com.example.administrator.tuantuanzhuang.util.FruitListData;
import com.example.administrator.tuantuanzhuang.util.GroupGoodUtil;
import com.example.administrator.tuantuanzhuang.util.TestGoodUtil;
import com.example.administrator.tuantuanzhuang.view.ShopDetailActivitys;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;
import java.util.Map;

public class OutRlListAdapter extends RecyclerView.Adapter<OutRlListAdapter.MyViewHoulder> {

    private Context mContext;
    /**
     * Products shown, one per row; adapter positions index this list.
     */
    private List<FruitListData.DataEntity> olist;
    /**
     * Cart rows matching one product id; every bind and every click overwrites it, so each handler
     * queries again rather than trust it.
     */
    private List<Map<String,Object>> productCartRows;
    private int count=1;
    private TestGoodUtil util=new TestGoodUtil();
    private OutfoodFragment fragment ;
    private MySqliteopenhelperoutfood helper;
    private SQLiteDatabase db;
    private List<Map<String, Object>> olists;
    private List<GroupGoodUtil> o_list;
    public OutRlListAdapter(Context mContext,List<FruitListData.DataEntity> olist,OutfoodFragment fragment) {
        this.mContext = mContext;
        this.olist = olist;
        this.fragment=fragment;
        helper = new MySqliteopenhelperoutfood(mContext, "classs", null, 1);
        // Opened with the same name "classs" and version 1 as OutPopoAdapter, so both read and
        // write one cart.
        db = helper.getWritableDatabase();
        olists = SqliteDataUtiloutfood.find(db);

    }

    @Override
    public MyViewHoulder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHoulder holder=new MyViewHoulder(LayoutInflater.from(mContext).inflate(R.layout.right_dish_item,parent,false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHoulder holder, final int position) {
        Glide.with(mContext).load(olist.get(position).getLipic()).into(holder.shopLipic);
        holder.rightDishName.setText(olist.get(position).getTitle());
        // The hint value is followed by the Chinese label for monthly sales.
        holder.rightDishHint.setText(olist.get(position).getHints()+"月销量");
        holder.rightDishPrice.setText(olist.get(position).getPrice());

        // An empty result means the product is not in the cart, so minus and count are hidden;
        // otherwise the first row's num_ is shown.
        productCartRows = SqliteDataUtiloutfood.query(db, olist.get(position).getId());
        if(productCartRows.size()==0){
            holder.rightDishRemove.setVisibility(View.GONE);
            holder.rightDishAccount.setVisibility(View.GONE);
        }else{
            holder.rightDishRemove.setVisibility(View.VISIBLE);
            holder.rightDishAccount.setVisibility(View.VISIBLE);
            holder.rightDishAccount.setText(""+productCartRows.get(0).get("num_"));
        }


        //加号
        holder.rightDishAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                productCartRows = SqliteDataUtiloutfood.query(db, olist.get(position).getId());
                // The first tap stores a new row with count "1"; later taps parse num_ and add one
                // (for example, 2 becomes 3) and rewrite the row by product id.
                if(productCartRows.size()==0){
                    SqliteDataUtiloutfood.insertInto(db,olist.get(position).getId(),"1",olist.get(position).getActiveid(),olist.get(position).getPrice(),olist.get(position).getTitle(),String.valueOf(olist.get(position).getType()));
                    olists = SqliteDataUtiloutfood.find(db);
                    holder.rightDishRemove.setVisibility(View.VISIBLE);
                    holder.rightDishAccount.setVisibility(View.VISIBLE);
                    holder.rightDishAccount.setText("1");
                }else{
                    String nums = String.valueOf(productCartRows.get(0).get("num_"));
                    int num=Integer.parseInt(nums);
                    num++;
                    SqliteDataUtiloutfood.update(db, num, olist.get(position).getActiveid(), olist.get(position).getPrice(), olist.get(position).getTitle(),String.valueOf(olist.get(position).getType()), olist.get(position).getId());
                    olists = SqliteDataUtiloutfood.find(db);
                    holder.rightDishAccount.setText(num + "");
                }
                // The fragment re-reads its data after the database write in either branch.
                fragment.initdata();



                // The window position of the plus image is only logged under tag fyg; the
                // animation below uses startLocation.
                int[] loc = new int[2];
                holder.rightDishAdd.getLocationInWindow(loc);
                for (int i=0;i<loc.length;i++){
                    Log.i("fyg",String.valueOf(loc[i]));


                }
                // v is the plus image itself, so startLocation is its position in window
                // coordinates; a fresh ImageView with the button_adds drawable is handed to
                // setAnim with that point as the start.
                int[] startLocation = new int[2];
                v.getLocationInWindow(startLocation);
                ImageView ball = new ImageView(mContext);
                ball.setImageResource(R.drawable.button_adds);


                fragment.setAnim(ball, startLocation) ;

            }
        });

        //减号
        holder.rightDishRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Reading get(0) relies on a cart row existing; the minus button is only made
                // visible when one does.
                productCartRows = SqliteDataUtiloutfood.query(db, olist.get(position).getId());

                String nums = String.valueOf(productCartRows.get(0).get("num_"));
                int num=Integer.parseInt(nums);

                num--;
                // Example: a count of 1 becomes 0, so the row is deleted from class_tables by pid
                // and the minus and count are hidden; higher counts are decremented and written
                // back.
                if(num==0){
                    db.delete("class_tables", "pid=?", new String[]{olist.get(position).getId()});
                    holder.rightDishRemove.setVisibility(View.GONE);
                    holder.rightDishAccount.setVisibility(View.GONE);
                }else{
                    SqliteDataUtiloutfood.update(db, num, olist.get(position).getActiveid(), olist.get(position).getPrice(), olist.get(position).getTitle(),String.valueOf(olist.get(position).getType()), olist.get(position).getId());
                    olists = SqliteDataUtiloutfood.find(db);
                    holder.rightDishAccount.setText(num + "");
                }

                fragment.initdata();
            }
        });
        //跳转
        holder.rightDishItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The product id is passed under the extra key pids.
                Intent intent =new Intent(mContext,ShopDetailActivitys.class);
                intent.putExtra("pids",olist.get(position).getId());
                mContext.startActivity(intent);
            }
        });

    }
    @Override
    public int getItemCount() {
        // A null product list shows no rows.
        return olist==null?0:olist.size();
    }
    public class MyViewHoulder extends RecyclerView.ViewHolder{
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
        public MyViewHoulder(View itemView) {
            super(itemView);
            AutoUtils.auto(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
