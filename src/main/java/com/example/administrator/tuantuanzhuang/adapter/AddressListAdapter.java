/*
 * Shows each saved delivery address from a list of AddressListUtil entries as one item_addresslist
 * row in a RecyclerView. onBindViewHolder fills the row's texts and default mark, then wires three
 * tappable areas. Setting the default and deleting both hand the entry's harvestid to the
 * AddressListActivity passed in. Editing opens EditorAddressActivity with the entry's fields as
 * extras. The list is kept by reference, so the activity must notify the adapter after it changes
 * that list.
 */
package com.example.administrator.tuantuanzhuang.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.administrator.tuantuanzhuang.R;
import com.example.administrator.tuantuanzhuang.util.AddressListUtil;
import com.example.administrator.tuantuanzhuang.view.AddressListActivity;
import com.example.administrator.tuantuanzhuang.view.EditorAddressActivity;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/**
 * 收货地址列表适配器
 */

public class AddressListAdapter extends RecyclerView.Adapter<AddressListAdapter.MyViewHolder> {
    /**
     * Used to inflate rows and to start the edit activity.
     */
    private Context context;
    private List<AddressListUtil> olist;
    /**
     * Receives the set-default and delete calls, and is also the context the edit Intent is built
     * from.
     */
    private AddressListActivity mContext;
    public AddressListAdapter(Context context, List<AddressListUtil> olist,AddressListActivity mContext) {

        this.context = context;
        this.olist = olist;
        this.mContext = mContext;
    }

    @Override
    public AddressListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent but with attachToRoot false, so the row gets the parent's
        // layout params while RecyclerView adds the row itself.
        AddressListAdapter.MyViewHolder holder = new AddressListAdapter.MyViewHolder(LayoutInflater.from(
                context).inflate(R.layout.item_addresslist, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final AddressListAdapter.MyViewHolder holder, final int position) {
        holder.tv_name.setText(olist.get(position).getName());
        holder.tv_phone.setText(olist.get(position).getMobile());
        holder.tv_address.setText(olist.get(position).getAddress());
        // Wraps the sex value in parentheses, so a value X is shown as (X).
        holder.tv_addresslist_sex.setText("("+olist.get(position).getSex()+")");
      // Only the exact string "0" shows the no mark; any other value, such as "1", shows the yes
      // mark.
      if(olist.get(position).getIsdefault().equals("0")){
          holder.iv_addresslist_yes.setBackgroundResource(R.mipmap.no);
      }else{
          holder.iv_addresslist_yes.setBackgroundResource(R.mipmap.yes);
      }
        /**
         * 设置默认
         */
        holder.llyt_default.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the id is sent; the activity decides how to apply it.
                String id = olist.get(position).getHarvestid();
                mContext.setDefult(id);
            }
        });
        /**
         * 删除
         */
        holder.llyt_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String id = olist.get(position).getHarvestid();
                mContext.delete(id);
            }
        });
        /**
         * 修改
         */
        holder.llyt_editor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The extras carry everything the editor needs to prefill, including the school,
                // area and floor ids and the harvestid. The keys, spelled as written (e.g.
                // "shcool"), must match what EditorAddressActivity reads, and "sex" comes from
                // getSexuality rather than the getSex value shown in the row.
                Intent intent = new Intent(mContext, EditorAddressActivity.class);


                intent.putExtra("name",olist.get(position).getName());
                intent.putExtra("sex",olist.get(position).getSexuality());
                intent.putExtra("phone",olist.get(position).getMobile());
                intent.putExtra("shcool",olist.get(position).getSchool());
                intent.putExtra("shcoolid",olist.get(position).getSchoolid());
                intent.putExtra("area",olist.get(position).getArea());
                intent.putExtra("areaid",olist.get(position).getAreaid());
                intent.putExtra("floor",olist.get(position).getFloor());
                intent.putExtra("floorid",olist.get(position).getFloorid());
                intent.putExtra("harvestid",olist.get(position).getHarvestid());
                context.startActivity(intent);
            }
        });



    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be created before any data arrives.
        return olist == null ? 0 : olist.size();
    }

    /**
     * Holds the row's views, looked up once per inflated row so that binding does not repeat
     * findViewById.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name,tv_phone,tv_address,tv_addresslist_sex;//姓名,手机号,地址,性别
        ImageView iv_addresslist_yes;//是否默认
        LinearLayout llyt_default,llyt_editor,llyt_delete;

        public MyViewHolder(View view) {
            super(view);
            // Lets the AutoLayout library rescale the row's dimensions before the views are looked
            // up.
            AutoUtils.auto(view);
            tv_name = (TextView) view.findViewById(R.id.tv_addresslist_name);
            tv_phone = (TextView) view.findViewById(R.id.tv_addresslist_phone);
            tv_address = (TextView) view.findViewById(R.id.tv_addresslist_address);
            iv_addresslist_yes = (ImageView) view.findViewById(R.id.iv_addresslist_yes);
            llyt_default = (LinearLayout) view.findViewById(R.id.llyt_addresslist_default);
            llyt_editor = (LinearLayout) view.findViewById(R.id.llyt_addresslist_editor);
            llyt_delete = (LinearLayout) view.findViewById(R.id.llyt_addresslist_delete);
            tv_addresslist_sex = (TextView) view.findViewById(R.id.tv_addresslist_sex);
        }
    }
}
