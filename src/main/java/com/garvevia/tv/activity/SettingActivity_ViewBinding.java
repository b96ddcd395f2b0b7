/*
 * Looks up the settings screen's views by ID under a root view, stores them in the target
 * activity's fields, and routes taps on the clickable ones to the activity's handler methods. The
 * constructor does all binding at once and fails with an exception naming the field if a required
 * view is missing or has the wrong type. Each clickable view is also kept in a private field so
 * that unbind can detach its listener. unbind reverses the binding exactly once; the cleared
 * target reference makes any second call throw.
 */
package com.garvevia.tv.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvevia.tv.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Doubles as the bound/unbound flag: non-null from construction until unbind, then null for
   * good.
   */
  private SettingActivity target;

  /**
   * These ten references duplicate views that are also stored on the target, but they are kept
   * here because unbind nulls the target's fields before it removes the listeners.
   */
  private View clearCacheView;
  private View clearHistoryView;
  private View clearSearchView;
  private View infoView;
  private View inviteView;
  private View versionView;
  private View quitView;
  private View ivIsIntertnetPlayView;
  private View changeThemeView;
  private View cookieInviteView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Searches the whole window hierarchy from the decor view, so the activity's content view must
    // already be set when this runs, or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    // Plain fields are found and cast in one call; the quoted description string is used only to
    // build the error message when the view is absent or of another type.
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvUpdate = Utils.findRequiredViewAsType(source, R.id.tv_update, "field 'tvUpdate'", TextView.class);
    target.layoutHeader = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'layoutHeader'", RelativeLayout.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivRight2 = Utils.findRequiredViewAsType(source, R.id.iv_right2, "field 'ivRight2'", ImageView.class);
    target.tvCacheNumber = Utils.findRequiredViewAsType(source, R.id.tv_cache_number, "field 'tvCacheNumber'", TextView.class);
    // Clickable views are found and cast in two steps because the same uncast view must also
    // receive the listener and be stored for unbind; the description names both field and method
    // so a failure points at either.
    View view = Utils.findRequiredView(source, R.id.layout_clear_cache, "field 'layoutClearCache' and method 'onViewClicked'");
    target.layoutClearCache = Utils.castView(view, R.id.layout_clear_cache, "field 'layoutClearCache'", RelativeLayout.class);
    clearCacheView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous click's re-enable
    // has been posted back to the main thread, which guards against double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through so the shared onViewClicked can branch on its ID;
        // five views route here: clear cache, clear history, clear search, the internet-play image
        // and change theme.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_clear_history, "field 'layoutClearHistory' and method 'onViewClicked'");
    target.layoutClearHistory = Utils.castView(view, R.id.layout_clear_history, "field 'layoutClearHistory'", RelativeLayout.class);
    clearHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_clear_search, "field 'layoutClearSearch' and method 'onViewClicked'");
    target.layoutClearSearch = Utils.castView(view, R.id.layout_clear_search, "field 'layoutClearSearch'", RelativeLayout.class);
    clearSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_info, "field 'layoutInfo' and method 'onClickInfo'");
    target.layoutInfo = Utils.castView(view, R.id.layout_info, "field 'layoutInfo'", RelativeLayout.class);
    infoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onClickInfo takes no argument, so the clicked view is discarded; the same holds for the
        // invite, version, quit and cookie-invite handlers.
        target.onClickInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_invite, "field 'layoutInvite' and method 'onClickInvite'");
    target.layoutInvite = Utils.castView(view, R.id.layout_invite, "field 'layoutInvite'", RelativeLayout.class);
    inviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickInvite();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_version, "field 'layoutVersion' and method 'onClickVersion'");
    target.layoutVersion = Utils.castView(view, R.id.layout_version, "field 'layoutVersion'", RelativeLayout.class);
    versionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickVersion();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_quit, "field 'btnQuit' and method 'onClickQuit'");
    target.btnQuit = Utils.castView(view, R.id.btn_quit, "field 'btnQuit'", Button.class);
    quitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickQuit();
      }
    });
    // Only the image inside the internet-play row is clickable; the row itself, bound just below,
    // gets no listener.
    view = Utils.findRequiredView(source, R.id.iv_is_intertnet_play, "field 'ivIsIntertnetPlay' and method 'onViewClicked'");
    target.ivIsIntertnetPlay = Utils.castView(view, R.id.iv_is_intertnet_play, "field 'ivIsIntertnetPlay'", ImageView.class);
    ivIsIntertnetPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound without a click handler, so taps on the row outside its image do nothing here.
    target.layoutInternetPlay = Utils.findRequiredViewAsType(source, R.id.layout_internet_play, "field 'layoutInternetPlay'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_change_theme, "field 'layoutChangeTheme' and method 'onViewClicked'");
    target.layoutChangeTheme = Utils.castView(view, R.id.layout_change_theme, "field 'layoutChangeTheme'", RelativeLayout.class);
    changeThemeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlSettingBackground = Utils.findRequiredViewAsType(source, R.id.rl_setting_background, "field 'rlSettingBackground'", RelativeLayout.class);
    target.tvSettingInternetPlay = Utils.findRequiredViewAsType(source, R.id.tv_setting_internet_play, "field 'tvSettingInternetPlay'", TextView.class);
    target.tvSettingClearCache = Utils.findRequiredViewAsType(source, R.id.tv_setting_clear_cache, "field 'tvSettingClearCache'", TextView.class);
    target.tvSettingClearHistory = Utils.findRequiredViewAsType(source, R.id.tv_setting_clear_history, "field 'tvSettingClearHistory'", TextView.class);
    target.tvSettingClearSearch = Utils.findRequiredViewAsType(source, R.id.tv_setting_clear_search, "field 'tvSettingClearSearch'", TextView.class);
    target.tvSettingChangeTheme = Utils.findRequiredViewAsType(source, R.id.tv_setting_change_theme, "field 'tvSettingChangeTheme'", TextView.class);
    target.tvSettingChangeThemeColor = Utils.findRequiredViewAsType(source, R.id.tv_setting_change_theme_color, "field 'tvSettingChangeThemeColor'", TextView.class);
    target.ivLeftSecond = Utils.findRequiredViewAsType(source, R.id.iv_left_second, "field 'ivLeftSecond'", ImageView.class);
    // Left as a plain View with no cast, so any view type under this ID is accepted.
    target.viewHead = Utils.findRequiredView(source, R.id.view_head, "field 'viewHead'");
    // The last clickable binding; its view is stored in cookieInviteView like the others so unbind
    // can release it.
    view = Utils.findRequiredView(source, R.id.layout_cookie_invite, "field 'layoutCookieInvite' and method 'onClickCookieInvite'");
    target.layoutCookieInvite = Utils.castView(view, R.id.layout_cookie_invite, "field 'layoutCookieInvite'", RelativeLayout.class);
    cookieInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCookieInvite();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be cleared before the activity's fields are touched.
    SettingActivity target = this.target;
    // A second unbind, or one after a failed constructor that never set target, stops here instead
    // of dereferencing null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so even if a later step throws, further calls still report the bindings as
    // cleared.
    this.target = null;

    // After this the activity's view fields read as null, so any code still running on the
    // activity must tolerate missing views.
    target.ivLeft = null;
    target.tvTitle = null;
    target.tvUpdate = null;
    target.layoutHeader = null;
    target.tvLeft = null;
    target.ivRight = null;
    target.tvRight = null;
    target.ivRight2 = null;
    target.tvCacheNumber = null;
    target.layoutClearCache = null;
    target.layoutClearHistory = null;
    target.layoutClearSearch = null;
    target.layoutInfo = null;
    target.layoutInvite = null;
    target.layoutVersion = null;
    target.btnQuit = null;
    target.ivIsIntertnetPlay = null;
    target.layoutInternetPlay = null;
    target.layoutChangeTheme = null;
    target.rlSettingBackground = null;
    target.tvSettingInternetPlay = null;
    target.tvSettingClearCache = null;
    target.tvSettingClearHistory = null;
    target.tvSettingClearSearch = null;
    target.tvSettingChangeTheme = null;
    target.tvSettingChangeThemeColor = null;
    target.ivLeftSecond = null;
    target.viewHead = null;
    target.layoutCookieInvite = null;

    // The listeners close over the final target parameter, so leaving them attached would keep the
    // activity reachable through its views after unbind; each view is detached and then dropped.
    clearCacheView.setOnClickListener(null);
    clearCacheView = null;
    clearHistoryView.setOnClickListener(null);
    clearHistoryView = null;
    clearSearchView.setOnClickListener(null);
    clearSearchView = null;
    infoView.setOnClickListener(null);
    infoView = null;
    inviteView.setOnClickListener(null);
    inviteView = null;
    versionView.setOnClickListener(null);
    versionView = null;
    quitView.setOnClickListener(null);
    quitView = null;
    ivIsIntertnetPlayView.setOnClickListener(null);
    ivIsIntertnetPlayView = null;
    changeThemeView.setOnClickListener(null);
    changeThemeView = null;
    // Cookie invite is released last, matching the order the constructor bound the clickable
    // views.
    cookieInviteView.setOnClickListener(null);
    cookieInviteView = null;
  }
}
