/*
 * Shows cart rows stored in a local SQLite table and lets the user change each row's quantity. The
 * constructor opens the database and loads the rows as maps keyed name_, num_, price_, pid_,
 * avtivityid_ and type_. The minus button deletes the row by pid when the count reaches zero;
 * otherwise it writes the lower count back. The plus button writes a higher count only for rows
 * with an empty avtivityid_ and shows a dialog for all others. Each write is followed by reloading
 * the list from the database and calling fragment.initdata and fragment.resh.
 */
package com.example.administrator.tuantuanzhuang.adapter;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.administrator.tuantuanzhuang.R;
import com.example.administrator.tuantuanzhuang.shoppingcart.FruitFragment;
import com.example.administrator.tuantuanzhuang.sqlite.MySqliteopenhelper;
import com.example.administrator.tuantuanzhuang.sqlite.SqliteDataUtil;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;
import java.util.Map;

/*param 商品价格
        name  商品名称
        num   商品数量
        type  小圆点*/
public class PopoAdapter extends RecyclerView.Adapter<PopoAdapter.MyViewHoulder> {
    private FruitFragment fragment;
    /**
     * Opened once in the constructor, then used by every quantity click for deletes and updates.
     */
    private SQLiteDatabase db;
    private MySqliteopenhelper helper;
    private Context mContext;
    /**
     * Replaced by a fresh SqliteDataUtil.find after each update. On a deletion the entry is
     * instead removed from this list directly.
     */
    private List<Map<String, Object>> olists;
    public PopoAdapter(Context context, FruitFragment fragment) {
        this.fragment = fragment;
        this.mContext=context;
        // Opens the "class" database at version 1 with the default cursor factory.
        helper = new MySqliteopenhelper(context, "class", null, 1);
        db = helper.getWritableDatabase();
        // Rows are read only here and after update clicks. Changes that other code makes to the
        // table appear only after the next reload.
        olists=SqliteDataUtil.find(db);
    }

    @Override
    public MyViewHoulder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHoulder holder=new MyViewHoulder(LayoutInflater.from(mContext).inflate(R.layout.item_popo,parent,false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHoulder holder, final int position) {
        // Appending "" turns each map value into text; a missing key displays as the text null.
        holder.tvItempoTitle.setText(olists.get(position).get("name_")+"");
        holder.tvItempoNum.setText(olists.get(position).get("num_")+"");
        holder.rightDishAccount.setText(olists.get(position).get("num_")+"");
        holder.tvItempoPriec.setText("\uFFE5"+olists.get(position).get("price_")+"");
        //减少数量
        holder.rightItempoRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // num_ goes through String.valueOf, so a number or a string both work, but it must
                // parse as an int. For example, num_ 1 drops to 0 and the row is deleted, while
                // num_ 3 drops to 2 and is written back.
                String nums = String.valueOf(olists.get(position).get("num_"));
                int num = Integer.parseInt(nums);
                --num;
                if (num == 0) {
                    // Deletes by pid, then removes the entry and rebinds every row, so the
                    // remaining listeners capture their new positions.
                    db.delete("class_table", "pid=?", new String[]{String.valueOf(olists.get(position).get("pid_"))});
                    olists.remove(position);
                    notifyDataSetChanged();
                } else {
                    SqliteDataUtil.update(db, num, String.valueOf(olists.get(position).get("avtivityid_"))
                            , String.valueOf(olists.get(position).get("price_")), String.valueOf(olists.get(position).get("name_")), String.valueOf(olists.get(position).get("type_")),
                            String.valueOf(olists.get(position).get("pid_")));
                    // Reloading lets later clicks read the new count. Only the count between the
                    // buttons is set directly, without a rebind.
                    olists=SqliteDataUtil.find(db);
                    holder.rightDishAccount.setText("" + num);
                }
                // Runs after both branches, so the fragment is notified after every decrement,
                // including one that deletes the row.
                fragment.initdata();
                fragment.resh();
            }
        });
        //增加数量
        holder.rightItempoAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only rows whose avtivityid_ is empty can grow. A missing key makes get return
                // null, and equals then throws.
                if (olists.get(position).get("avtivityid_").equals("")) {
                    String nums = String.valueOf(olists.get(position).get("num_"));
                    int num = Integer.parseInt(nums);
                    ++num;
                    // Same update as the decrement path, but with the count one higher: 2 becomes
                    // 3.
                    SqliteDataUtil.update(db, num, String.valueOf(olists.get(position).get("avtivityid_"))
                            , String.valueOf(olists.get(position).get("price_")), String.valueOf(olists.get(position).get("name_")), String.valueOf(olists.get(position).get("type_")),
                            String.valueOf(olists.get(position).get("pid_")));
                    olists=SqliteDataUtil.find(db);
                    holder.rightDishAccount.setText("" + num);
                    fragment.initdata();
                    fragment.resh();
                }else{
                    showdailog();
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return olists==null?0:olists.size();
    }

    public class MyViewHoulder extends RecyclerView.ViewHolder {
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

        public MyViewHoulder(View view) {
            super(view);
            AutoUtils.auto(view);
            ButterKnife.bind(this,view);
        }
    }
    /**
     * Shows dialog_outlogin as a dialog whose yes text only closes it. The content is set again on
     * the window after show, because show is what builds the AlertDialog's own content. The yes
     * view is then looked up through dialog.findViewById in that window.
     */
    public void showdailog() {
        //创建对象
        final AlertDialog dialog = new AlertDialog.Builder(mContext).create();
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.dialog_outlogin, null);
        dialog.setView(layout);
        //显示dialog框
        dialog.show();
        //自定义布局
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_outlogin);
        //获取控件
        TextView tv_outlogin_yes = (TextView) dialog.findViewById(R.id.tv_outlogin_yes);
        //点击事件
        tv_outlogin_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
}
