/*
 * Binds SearchActivity: the constructor finds its 7 bound views by id and attaches debounced
 * clicks that call onClickSearchMovie; unbind undoes all of this. Hand-written in the form
 * ButterKnife generates, as there is no annotation processor.
 */
package com.garvevia.tv.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvevia.tv.R;
import com.garvevia.tv.widget.MyViewPager;

/**
 * Stores SearchActivity's views into its fields and sends clicks on btn_search to
 * onClickSearchMovie through a debounced listener. The binding holds the activity and that one
 * clicked view until unbind. Unbind nulls the fields, detaches the listener and can run only once.
 */
public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  private View btnSearchView;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // The decor view root means the lookups succeed only after the activity's layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    // If this lookup or any other throws, no binding is returned and the fields assigned so far
    // stay set.
    view = Utils.findRequiredView(source, R.id.btn_search, "field 'btnSearch' and method 'onClickSearchMovie'");
    // btnSearch is typed as TextView, and castView only checks that the view is one.
    target.btnSearch = Utils.castView(view, R.id.btn_search, "field 'btnSearch'", TextView.class);
    btnSearchView = view;
    // The debouncer drops a second tap that arrives before its re-enable post runs, so a quick
    // double tap starts onClickSearchMovie once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSearchMovie();
      }
    });
    // The view at viewpager must be the app's MyViewPager or a subclass of it, or the cast throws.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", MyViewPager.class);
    target.llSearchBackground = Utils.findRequiredViewAsType(source, R.id.ll_search_background, "field 'llSearchBackground'", LinearLayout.class);
    target.ivSearchSearch = Utils.findRequiredViewAsType(source, R.id.iv_search_search, "field 'ivSearchSearch'", ImageView.class);
    target.layoutSearch = Utils.findRequiredViewAsType(source, R.id.layout_search, "field 'layoutSearch'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // A second unbind throws here, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.etContent = null;
    target.btnSearch = null;
    target.viewPager = null;
    target.llSearchBackground = null;
    target.ivSearchSearch = null;
    target.layoutSearch = null;

    // Detaching the listener releases the anonymous class holding the activity.
    btnSearchView.setOnClickListener(null);
    btnSearchView = null;
  }
}
