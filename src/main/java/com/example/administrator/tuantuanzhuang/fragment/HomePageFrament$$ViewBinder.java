/*
 * Binds the view fields of HomePageFrament to the views of an inflated layout and sends taps on
 * ten of those views to its onclick method. bind looks up each id in source through the finder,
 * casts the view to the field's declared type and stores it on target. Where the field is also
 * listed for onclick, bind attaches a debouncing listener to that view. unbind sets the same
 * twenty fields back to null. bind has to run against a layout that contains every id, and unbind
 * belongs where the fragment drops that layout, so the fields are only read between the two calls.
 */
package com.example.administrator.tuantuanzhuang.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.administrator.tuantuanzhuang.R;
import com.example.administrator.tuantuanzhuang.custom.MyListView;
import com.youth.banner.Banner;
import com.zhy.autolayout.AutoLinearLayout;

public class HomePageFrament$$ViewBinder<T extends HomePageFrament> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so an id missing from source makes findRequiredView fail, and the
   * quoted description names the field (and method) in the error. Renaming an id in the layout
   * therefore breaks bind until this code and the annotations agree again. The single local view
   * is reused for every id, so each listener is attached right after its own lookup and before
   * view is reassigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
    target.banner = finder.castView(view, R.id.banner, "field 'banner'");
    view = finder.findRequiredView(source, R.id.rl_home_listview, "field 'rlHomeListview'");
    target.rlHomeListview = finder.castView(view, R.id.rl_home_listview, "field 'rlHomeListview'");
    view = finder.findRequiredView(source, R.id.imageView, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.imageView, "field 'imageView'");
    // When a field also has a click handler, the lookup description names both, but the cast
    // message names only the field. This is the first of ten views that forward their taps to
    // target.onclick.
    view = finder.findRequiredView(source, R.id.iv_home_fruit, "field 'ivHomeFruit' and method 'onclick'");
    target.ivHomeFruit = finder.castView(view, R.id.iv_home_fruit, "field 'ivHomeFruit'");
    // DebouncingOnClickListener drops taps that come in quick succession. doClick passes the
    // tapped view on, which lets one onclick method tell the ten ids apart by view.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_home_outfood, "field 'ivHomeOutfood' and method 'onclick'");
    target.ivHomeOutfood = finder.castView(view, R.id.iv_home_outfood, "field 'ivHomeOutfood'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // The fruit container gets a field but no listener. Taps on its content are taken by the two
    // images bound just above, and the fragment hides the whole container when the fruit slot is
    // off.
    view = finder.findRequiredView(source, R.id.llyt_home_fruit, "field 'llytHomeFruit'");
    target.llytHomeFruit = finder.castView(view, R.id.llyt_home_fruit, "field 'llytHomeFruit'");
    view = finder.findRequiredView(source, R.id.iv_home_balanrechare, "field 'ivHomeBalanrechare' and method 'onclick'");
    target.ivHomeBalanrechare = finder.castView(view, R.id.iv_home_balanrechare, "field 'ivHomeBalanrechare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_home_today, "field 'ivHomeToday' and method 'onclick'");
    target.ivHomeToday = finder.castView(view, R.id.iv_home_today, "field 'ivHomeToday'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // These two text views receive the names of the first activity group from the fragment's
    // activity reply.
    view = finder.findRequiredView(source, R.id.tv_home_today, "field 'tvHomeToday'");
    target.tvHomeToday = finder.castView(view, R.id.tv_home_today, "field 'tvHomeToday'");
    view = finder.findRequiredView(source, R.id.tv_home_tomorrow, "field 'tvHomeTomorrow'");
    target.tvHomeTomorrow = finder.castView(view, R.id.tv_home_tomorrow, "field 'tvHomeTomorrow'");
    view = finder.findRequiredView(source, R.id.llyt_home_today, "field 'llytHomeToday' and method 'onclick'");
    target.llytHomeToday = finder.castView(view, R.id.llyt_home_today, "field 'llytHomeToday'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // The group-purchase image has no listener of its own. The tap for that tile is handled by its
    // container, llytHomeGrouppurchase, which is bound next.
    view = finder.findRequiredView(source, R.id.iv_home_grouppurchase, "field 'ivHomeGrouppurchase'");
    target.ivHomeGrouppurchase = finder.castView(view, R.id.iv_home_grouppurchase, "field 'ivHomeGrouppurchase'");
    view = finder.findRequiredView(source, R.id.llyt_home_grouppurchase, "field 'llytHomeGrouppurchase' and method 'onclick'");
    target.llytHomeGrouppurchase = finder.castView(view, R.id.llyt_home_grouppurchase, "field 'llytHomeGrouppurchase'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_home_fengqiang, "field 'tvHomeFengqiang'");
    target.tvHomeFengqiang = finder.castView(view, R.id.tv_home_fengqiang, "field 'tvHomeFengqiang'");
    view = finder.findRequiredView(source, R.id.llyt_home_pickup, "field 'llytHomePickup' and method 'onclick'");
    target.llytHomePickup = finder.castView(view, R.id.llyt_home_pickup, "field 'llytHomePickup'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llyt_home_sendparcel, "field 'llytHomeSendparcel' and method 'onclick'");
    target.llytHomeSendparcel = finder.castView(view, R.id.llyt_home_sendparcel, "field 'llytHomeSendparcel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llyt_home_chargedpickup, "field 'llytHomeChargedpickup' and method 'onclick'");
    target.llytHomeChargedpickup = finder.castView(view, R.id.llyt_home_chargedpickup, "field 'llytHomeChargedpickup'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llyt_home_metrocard, "field 'llytHomeMetrocard' and method 'onclick'");
    target.llytHomeMetrocard = finder.castView(view, R.id.llyt_home_metrocard, "field 'llytHomeMetrocard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_home_address, "field 'tvHomeAddress'");
    target.tvHomeAddress = finder.castView(view, R.id.tv_home_address, "field 'tvHomeAddress'");
    // vf receives an inflated advertisement page when the activity reply marks its second group as
    // active. It is bound here like the other views, with no click handler.
    view = finder.findRequiredView(source, R.id.vf, "field 'vf'");
    target.vf = finder.castView(view, R.id.vf, "field 'vf'");
  }

  /**
   * Clears the twenty fields that bind assigned, in the same order, so the fragment keeps no
   * references to views of a layout that is gone. Code that runs after this must check that the
   * fields are non-null or check getView() before using them.
   */
  @Override public void unbind(T target) {
    target.banner = null;
    target.rlHomeListview = null;
    target.imageView = null;
    target.ivHomeFruit = null;
    target.ivHomeOutfood = null;
    target.llytHomeFruit = null;
    target.ivHomeBalanrechare = null;
    target.ivHomeToday = null;
    target.tvHomeToday = null;
    target.tvHomeTomorrow = null;
    target.llytHomeToday = null;
    target.ivHomeGrouppurchase = null;
    target.llytHomeGrouppurchase = null;
    target.tvHomeFengqiang = null;
    target.llytHomePickup = null;
    target.llytHomeSendparcel = null;
    target.llytHomeChargedpickup = null;
    target.llytHomeMetrocard = null;
    target.tvHomeAddress = null;
    target.vf = null;
  }
}
