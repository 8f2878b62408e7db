/*
 * Lists the rows of the takeout cart kept in SQLite and lets the user change each row's count. The
 * constructor opens a writable database through MySqliteopenhelperoutfood and loads all rows into
 * olists with SqliteDataUtiloutfood.find. Binding fills a row from that list and attaches minus
 * and plus handlers. Each handler writes the new count to the database, reloads or trims olists,
 * then calls initdata and resh on the owning OutfoodFragment so it refreshes its own views. The
 * database handle and the list are shared by all rows for the adapter's lifetime.
 */
package com.example.administrator.tuantuanzhuang.adapter;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.administrator.tuantuanzhuang.R;
import com.example.administrator.tuantuanzhuang.shoppingcart.OutfoodFragment;
import com.example.administrator.tuantuanzhuang.sqlite.MySqliteopenhelperoutfood;
import com.example.administrator.tuantuanzhuang.sqlite.SqliteDataUtiloutfood;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;
import java.util.Map;

public class OutPopoAdapter extends RecyclerView.Adapter< OutPopoAdapter.MyViewHoulder>{
    private Context mContext;
    /**
     * Each map is one cart row; the keys read here are name_, num_, price_, pid_, avtivityid_ and
     * type_.
     */
    private List<Map<String, Object>> olists;
    private OutfoodFragment fragment ;
    private MySqliteopenhelperoutfood helper;
    private SQLiteDatabase db;
    public OutPopoAdapter(Context mContext, OutfoodFragment fragment) {
        this.fragment=fragment;
        this.mContext = mContext;
        // Database name "classs" at version 1; OutRlListAdapter opens the same name and version,
        // so both adapters work on one cart.
        helper = new MySqliteopenhelperoutfood(mContext, "classs", null, 1);
        db = helper.getWritableDatabase();
        olists = SqliteDataUtiloutfood.find(db);


    }
    @Override
    public OutPopoAdapter.MyViewHoulder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHoulder holder=new MyViewHoulder(LayoutInflater.from(mContext).inflate(R.layout.item_popo,parent,false));


        return holder;
    }

    @Override
    public void onBindViewHolder(final OutPopoAdapter.MyViewHoulder holder, final int position) {
        // Values are joined with an empty string, so a missing key shows as the text null instead
        // of throwing.
        holder.tvItempoTitle.setText(olists.get(position).get("name_") + "");
        holder.tvItempoNum.setText(olists.get(position).get("num_") + "");
        holder.rightDishAccount.setText(olists.get(position).get("num_") + "");
        holder.tvItempoPriec.setText("￥" + olists.get(position).get("price_") + "");
        holder.rightItempoRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count is parsed from its text form; for example, num_ 1 becomes 0 and takes
                // the delete branch, while num_ 3 becomes 2 and is written back.
                String nums = String.valueOf(olists.get(position).get("num_"));
                int num = Integer.parseInt(nums);
                num--;
                if(num==0){
                    // The cart row is removed by its pid and dropped from the list, and the whole
                    // list is redrawn because later rows shift up a position.
                    db.delete("class_tables", "pid=?", new String[]{String.valueOf(olists.get(position).get("pid_"))});
                    olists.remove(position);
                    OutPopoAdapter.this.notifyDataSetChanged();
                }else {
                    SqliteDataUtiloutfood.update(db, num, String.valueOf(olists.get(position).get("avtivityid_")), String.valueOf(olists.get(position).get("price_")), String.valueOf(olists.get(position).get("name_")), String.valueOf(olists.get(position).get("type_")), String.valueOf(olists.get(position).get("pid_")));
                    // Reloading keeps olists in step with the table, so the next click parses the
                    // updated count.
                    olists = SqliteDataUtiloutfood.find(db);
                    holder.rightDishAccount.setText(num + "");
                }
                // Runs after either branch so the fragment re-reads its data following the
                // database write.
                fragment.initdata();
                fragment.resh();

            }
        });
        holder.rightItempoAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String nums = String.valueOf(olists.get(position).get("num_"));
                int num = Integer.parseInt(nums);
                num++;
                SqliteDataUtiloutfood.update(db, num, String.valueOf(olists.get(position).get("avtivityid_")), String.valueOf(olists.get(position).get("price_")), String.valueOf(olists.get(position).get("name_")), String.valueOf(olists.get(position).get("type_")), String.valueOf(olists.get(position).get("pid_")));
                olists = SqliteDataUtiloutfood.find(db);
                holder.rightDishAccount.setText(num + "");
                fragment.initdata();
                fragment.resh();

            }
        });


    }
    @Override
    public int getItemCount() {
        return olists==null?0:olists.size();
    }
    public class MyViewHoulder extends RecyclerView.ViewHolder{
        @Bind(R.id.tv_itempo_title)
        TextView tvItempoTitle;
        @Bind(R.id.tv_itempo_num)
        TextView tvItempoNum;
        @Bind(R.id.tv_itempo_priec)
        TextView tvItempoPriec;
        @Bind(R.id.right_itempo_remove)
        ImageView rightItempoRemove;
        @Bind(R.id.right_dish_account)
        TextView rightDishAccount;
        @Bind(R.id.right_itempo_add)
        ImageView rightItempoAdd;
        public MyViewHoulder(View itemView) {
            super(itemView);
            AutoUtils.auto(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
