/*
 * Binds MyMessageListActivity: the constructor finds its 4 bound views by id; unbind undoes all of
 * this. Hand-written in the form ButterKnife generates, as there is no annotation processor.
 */
package com.garvevia.tv.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvevia.tv.R;

/**
 * Looks up four views of MyMessageListActivity, its header parts and message list, and stores them
 * on the activity. No listeners are attached, so unbind only nulls fields.
 */
public class MyMessageListActivity_ViewBinding implements Unbinder {
  private MyMessageListActivity target;

  @UiThread
  public MyMessageListActivity_ViewBinding(MyMessageListActivity target) {
    // Roots the search at the decor view, so it must follow setContentView or the first lookup
    // throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyMessageListActivity_ViewBinding(MyMessageListActivity target, View source) {
    this.target = target;

    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.layoutHeader = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'layoutHeader'", RelativeLayout.class);
    // The list is found as a RecyclerView; a view of another type under this id makes the lookup
    // throw.
    target.viewMessageList = Utils.findRequiredViewAsType(source, R.id.view_message_list, "field 'viewMessageList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyMessageListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first, so a repeated unbind fails the check above instead of nulling the fields
    // twice.
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.layoutHeader = null;
    target.viewMessageList = null;
  }
}
