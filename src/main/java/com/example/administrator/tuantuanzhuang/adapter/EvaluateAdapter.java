/*
 * Shows one evaluation row per purchased product, with its name, quantity, a rating bar and a
 * comment box, and collects what the user enters. The constructor builds one Person per product,
 * which getlist returns. Rating changes are kept by row position in the map returned by getrb.
 * Each comment edit goes straight to the hosting Context, which must implement SaveEditListeners,
 * together with the row position stored as the EditText's tag.
 */
package com.example.administrator.tuantuanzhuang.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.administrator.tuantuanzhuang.R;
import com.example.administrator.tuantuanzhuang.util.BuytimesUtil;
import com.example.administrator.tuantuanzhuang.util.Person;
import com.example.xlhratingbar_lib.XLHRatingBar;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 说明：商品评价适配器
 */
public class EvaluateAdapter extends RecyclerView.Adapter<EvaluateAdapter.MyViewhoulder> {
    private Context mContext;
    private List<BuytimesUtil> buy_olist = new ArrayList<>();

    /**
     * Holds only the last rating seen from any row; the per-row values live in rb_list.
     */
    private String describelevel;
    private Person person;
    private List<Person> personList = new ArrayList<>();
    /**
     * Maps row position to the rating count as text; rows never rated have no entry.
     */
    private Map<Integer, String> rb_list = new HashMap<>();

    /**
     * Requires a non-null list, because the loop below iterates it at once.
     */
    public EvaluateAdapter(Context mContext, List<BuytimesUtil> buy_olist) {
        this.mContext = mContext;
        this.buy_olist = buy_olist;
        // One Person per product, in row order.
        for (BuytimesUtil buy : buy_olist) {
            person = new Person();
            person.setName(buy.getName());
            person.setPid(buy.getId());
            personList.add(person);
        }
    }

    @Override
    public MyViewhoulder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewhoulder holder = new MyViewhoulder(LayoutInflater.from(mContext).inflate(R.layout.item_evaluate_list, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewhoulder holder, final int position) {
        holder.tvEvaluatelistTitle.setText(buy_olist.get(position).getName());
        holder.tv_num.setText("x" + buy_olist.get(position).getNum());
        holder.rb_tribtion.setOnRatingChangeListener(new XLHRatingBar.OnRatingChangeListener() {
            @Override
            public void onChange(int countSelected) {
                // Each rating change keeps its count as a string under the row's position; a
                // later change of the same row replaces it.
                describelevel = String.valueOf(countSelected);
                rb_list.put(position, describelevel);
            }
        });
        // The watcher reads the position from the tag on each change, so the tag set here decides
        // which row an edit is saved under.
        holder.edEvaluatelistEvaluate.addTextChangedListener(new TextSwitcher(holder));
        holder.edEvaluatelistEvaluate.setTag(position);
    }

    @Override
    public int getItemCount() {
        return buy_olist == null ? 0 : buy_olist.size();
    }

    public class MyViewhoulder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_evaluatelist_title)
        TextView tvEvaluatelistTitle;
        /**
         * Not annotated, so the binder leaves it alone; the constructor finds it by id after
         * ButterKnife.bind.
         */
        EditText edEvaluatelistEvaluate;
        @Bind(R.id.tv_evaluatelist_num)
        TextView tv_num;
        @Bind(R.id.rb_evaluatelist_distribution)
        XLHRatingBar rb_tribtion;

        public MyViewhoulder(View view) {

            super(view);
            AutoUtils.auto(view);
            ButterKnife.bind(this, view);
            edEvaluatelistEvaluate = (EditText) view.findViewById(R.id.ed_evaluatelist_evaluate);
        }
    }

    /**
     * Returns the adapter's own list, built once in the constructor, not a copy.
     */
    public List<Person> getlist() {
        return personList;
    }

    public Map<Integer, String> getrb() {
        return rb_list;
    }

    /**
     * Must be implemented by the Context given to the constructor, because afterTextChanged casts
     * mContext to it.
     */
    public interface SaveEditListeners {
        void SaveEdit(int positions, String value);
    }

    /*Edit监听 的适配器*/
    class TextSwitcher implements TextWatcher {
        private MyViewhoulder mHolder;

        public TextSwitcher(MyViewhoulder mHolder) {
            this.mHolder = mHolder;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The cast is done on every edit, and parseInt reads back the Integer position set as
            // the tag; for example, a tag of 2 saves the text for the third row.
            SaveEditListeners listener = (SaveEditListeners) mContext;
            if (s != null) {
                listener.SaveEdit(Integer.parseInt(mHolder.edEvaluatelistEvaluate.getTag().toString()), s.toString());
            }
        }
    }
}
