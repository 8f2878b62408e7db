/*
 * Feeds a ListView with recommended items, one row per RecommendData. Each row shows an image,
 * title, price, sales count, review count, good-review rate and view count. getView inflates
 * item_home only when no view is passed in for reuse. It stores the looked-up child views in a
 * ViewHoulder kept as the view's tag, and takes them back from the tag on reuse. Glide loads the
 * item's picture into the image view on every call.
 */
package com.example.administrator.tuantuanzhuang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.administrator.tuantuanzhuang.R;
import com.example.administrator.tuantuanzhuang.util.RecommendData;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

// 推荐的ListView的Adapter
public class HomeListViewAdapter extends BaseAdapter{
	private Context context;
	/**
	 * May be null, in which case getCount reports zero rows.
	 */
	private List<RecommendData> rec_data;
	public HomeListViewAdapter(List<RecommendData> rec_data,Context context) {		
		this.context=context;
		this.rec_data=rec_data;
	}
	@Override
	public int getCount() {	
		return rec_data==null?0:rec_data.size();
	}

	@Override
	public Object getItem(int i) {		
		return rec_data.get(i);
	}

	@Override
	public long getItemId(int i) {		
		// The position serves as the row id.
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		ViewHoulder holder;
		if(view==null){
			holder=new ViewHoulder();
			view= LayoutInflater.from(context).inflate(R.layout.item_home,null);
			holder.iv_img=(ImageView)view.findViewById(R.id.item_home_img);
			holder.tv_title=(TextView)view.findViewById(R.id.item_home_title);
			holder.tv_price=(TextView)view.findViewById(R.id.item_home_price);
			holder.tv_record=(TextView)view.findViewById(R.id.item_home_record);
			holder.tv_totalcomments=(TextView)view.findViewById(R.id.item_home_totalcomments);
			holder.tv_goodrate=(TextView)view.findViewById(R.id.item_home_goodrate);
			holder.tv_hints=(TextView)view.findViewById(R.id.item_home_hints);
			view.setTag(holder);
			// Scaling runs once, when the view is inflated. Reused views keep the sizes set here.
			AutoUtils.autoSize(view);
		}else{
			holder=(ViewHoulder)view.getTag();
		}		
		holder.tv_title.setText(rec_data.get(i).getTitle());
		// Numbers are wrapped in Chinese labels; for example, a record of 35 reads 已售出35件 and a
		// good rate of 98 reads 98%好评.
		holder.tv_record.setText("已售出"+rec_data.get(i).getRecord()+"件");
		holder.tv_price.setText(rec_data.get(i).getPrice());
		holder.tv_totalcomments.setText(rec_data.get(i).getTotalcomments()+"条评价");
		holder.tv_goodrate.setText(rec_data.get(i).getGoodrate()+"%好评");
		holder.tv_hints.setText("浏览量"+rec_data.get(i).getHints());

        // This runs on every bind, so a reused row's image is replaced with this item's picture.
        Glide.with(context).load(rec_data.get(i).getLipic()).into(holder.iv_img);

		return view;
	}

	/**
	 * Holds one row's child views so that findViewById runs only when the row is first inflated.
	 */
	class  ViewHoulder{
		ImageView iv_img;
		TextView tv_title;
		TextView tv_price;
		TextView tv_record;
		TextView tv_totalcomments;
		TextView tv_goodrate;
		TextView tv_hints;
	}
}
