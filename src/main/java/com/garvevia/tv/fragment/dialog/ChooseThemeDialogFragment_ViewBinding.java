/*
 * Butter Knife binding for ChooseThemeDialogFragment. It finds the two CheckBoxes, the two option
 * rows and the background panel, and assigns them to the fragment's fields. Only the two rows get
 * debounced click listeners, and both call onViewClicked, which switches on the view id. The row
 * views are kept here so unbind can remove those listeners.
 */
package com.garvevia.tv.fragment.dialog;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvevia.tv.R;

public class ChooseThemeDialogFragment_ViewBinding implements Unbinder {
  private ChooseThemeDialogFragment target;

  private View llChooseThemeBlackView;

  private View llChooseThemeWhiteView;

  @UiThread
  public ChooseThemeDialogFragment_ViewBinding(final ChooseThemeDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // The CheckBoxes are bound only as fields and get no listener, so the rows' listeners handle
    // the taps.
    target.cbChooseThemeBlack = Utils.findRequiredViewAsType(source, R.id.cb_choose_theme_black, "field 'cbChooseThemeBlack'", CheckBox.class);
    // Throws if the layout lacks this id. The message names both the field and the click method
    // bound to it.
    view = Utils.findRequiredView(source, R.id.ll_choose_theme_black, "field 'llChooseThemeBlack' and method 'onViewClicked'");
    // castView checks that the view is a LinearLayout before assigning it.
    target.llChooseThemeBlack = Utils.castView(view, R.id.ll_choose_theme_black, "field 'llChooseThemeBlack'", LinearLayout.class);
    llChooseThemeBlackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cbChooseThemeWhite = Utils.findRequiredViewAsType(source, R.id.cb_choose_theme_white, "field 'cbChooseThemeWhite'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.ll_choose_theme_white, "field 'llChooseThemeWhite' and method 'onViewClicked'");
    target.llChooseThemeWhite = Utils.castView(view, R.id.ll_choose_theme_white, "field 'llChooseThemeWhite'", LinearLayout.class);
    llChooseThemeWhiteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The panel whose background onViewClicked swaps between the dark and light drawables.
    target.llChooseThemeBackground = Utils.findRequiredViewAsType(source, R.id.ll_choose_theme_background, "field 'llChooseThemeBackground'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseThemeDialogFragment target = this.target;
    // A null target means unbind already ran, so repeat calls throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbChooseThemeBlack = null;
    target.llChooseThemeBlack = null;
    target.cbChooseThemeWhite = null;
    target.llChooseThemeWhite = null;
    target.llChooseThemeBackground = null;

    // Removes the listeners so the rows stop reaching the fragment once it is unbound.
    llChooseThemeBlackView.setOnClickListener(null);
    llChooseThemeBlackView = null;
    llChooseThemeWhiteView.setOnClickListener(null);
    llChooseThemeWhiteView = null;
  }
}
