/*
 * Binds WebViewActivity and, through ButterKnife's superclass lookup, CookieWebViewActivity: finds
 * the header views and the WebView; unbind clears them.
 */
package com.garvevia.tv.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvevia.tv.R;

public class WebViewActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; the null check in unbind makes a second call throw.
   */
  private WebViewActivity target;

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target) {
    // Searches under the decor view, so the layout holding web_view and the header must be set
    // before binding, as WebViewActivity.onCreate does with setContentView ahead of
    // ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
    this.target = target;

    target.layoutHeader = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'layoutHeader'", RelativeLayout.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // If web_view is missing or is not a WebView, this throws with the field name 'webView' in the
    // message.
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutHeader = null;
    target.ivLeft = null;
    target.tvTitle = null;
    // Only the reference is dropped here; destroying the WebView itself is done by
    // WebViewActivity.onDestroy.
    target.webView = null;
  }
}
