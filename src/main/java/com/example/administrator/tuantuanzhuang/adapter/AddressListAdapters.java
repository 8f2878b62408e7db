/*
 * Shows delivery addresses for the order flow, using the same rows and the same default, delete
 * and edit behaviour as the plain address list, but it reports to an OrderAddressListActivity. It
 * adds one more tappable area per row, which passes the tapped row's position to a listener
 * supplied through setOnItemClickLitener. Binding attaches that handler only when a listener is
 * already present, so the listener must be set before rows are bound. Like the other list, it
 * reads the caller's list by reference.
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
import com.example.administrator.tuantuanzhuang.view.EditorAddressActivity;
import com.example.administrator.tuantuanzhuang.view.OrderAddressListActivity;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/**
 * 订单中的收货地址列表
 */

public class AddressListAdapters extends RecyclerView.Adapter<AddressListAdapters.MyViewHolder> {
    /**
     * Typed with CounpAdapter's listener interface, not the one nested in this class; it stays
     * null until setOnItemClickLitener is called.
     */
    private CounpAdapter.OnItemClickLitener mOnItemClickLitener;

    private Context context;
    private List<AddressListUtil> olist;
    /**
     * Target of the set-default and delete calls, and the context the edit Intent is built from.
     */
    private OrderAddressListActivity mContext;
    public void setOnItemClickLitener(CounpAdapter.OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
    public AddressListAdapters(Context context, List<AddressListUtil> olist, OrderAddressListActivity mContext) {

        this.context = context;
        this.olist = olist;
        this.mContext = mContext;
    }

    @Override
    public AddressListAdapters.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        AddressListAdapters.MyViewHolder holder = new AddressListAdapters.MyViewHolder(LayoutInflater.from(
                context).inflate(R.layout.item_addresslist, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final AddressListAdapters.MyViewHolder holder, final int position) {
        holder.tv_name.setText(olist.get(position).getName());
        holder.tv_phone.setText(olist.get(position).getMobile());
        holder.tv_address.setText(olist.get(position).getAddress());
        holder.tv_addresslist_sex.setText("("+olist.get(position).getSex()+")");
        // Only "0" shows the no mark; any other value shows the yes mark.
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
                String id = olist.get(position).getHarvestid();
                // Passes the harvestid of this row's entry to the order screen.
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
                // Builds the editor request from the row's fields. The extra keys must match what
                // EditorAddressActivity reads, and "sex" is taken from getSexuality, not the
                // getSex value shown in the row.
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


        // With no listener set yet, the return area gets no handler, and a listener set later
        // reaches only rows bound after that.
        if (mOnItemClickLitener != null) {
            holder.llyt_addresslsit_return.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Takes the row's position from the latest layout pass, not the position
                    // captured at bind time.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.llyt_addresslsit_return,pos);
                }
            });
            
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, giving zero rows.
        return olist == null ? 0 : olist.size();
    }
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);

    }
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name,tv_phone,tv_address,tv_addresslist_sex;//姓名,手机号,地址,性别
        ImageView iv_addresslist_yes;//是否默认
        /**
         * llyt_addresslsit_return is the extra area that only this list wires up; all ids come
         * from the shared item_addresslist layout.
         */
        LinearLayout llyt_default,llyt_editor,llyt_delete,llyt_addresslsit_return;

        public MyViewHolder(View view) {
            super(view);
            // Lets AutoLayout rescale the row before its views are looked up.
            AutoUtils.auto(view);
            tv_name = (TextView) view.findViewById(R.id.tv_addresslist_name);
            tv_phone = (TextView) view.findViewById(R.id.tv_addresslist_phone);
            tv_address = (TextView) view.findViewById(R.id.tv_addresslist_address);
            iv_addresslist_yes = (ImageView) view.findViewById(R.id.iv_addresslist_yes);

            llyt_default = (LinearLayout) view.findViewById(R.id.llyt_addresslist_default);
            llyt_editor = (LinearLayout) view.findViewById(R.id.llyt_addresslist_editor);
            llyt_delete = (LinearLayout) view.findViewById(R.id.llyt_addresslist_delete);
            tv_addresslist_sex = (TextView) view.findViewById(R.id.tv_addresslist_sex);
            llyt_addresslsit_return = (LinearLayout) view.findViewById(R.id.llyt_addresslsit_return);
        }
    }
}
