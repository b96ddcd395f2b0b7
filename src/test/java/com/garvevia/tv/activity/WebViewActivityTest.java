package com.garvevia.tv.activity;

import static org.junit.Assert.assertEquals;

import android.webkit.WebView;
import android.widget.TextView;

import com.garvevia.tv.AppTestBase;
import com.garvevia.tv.R;
import com.garvevia.tv.account.Steps;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

/**
 * The web page screen, opened from Settings' disclaimer row, shows the title and loads the url it is given.
 */
public class WebViewActivityTest extends AppTestBase {

    @Test
    public void showsTheDisclaimerFromSettings() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Steps.tap(settings, R.id.layout_invite);
        WebViewActivity activity = Steps.next(settings, WebViewActivity.class);

        WebView webView = activity.findViewById(R.id.web_view);
        assertEquals("https://media.example/privacy.html", Shadows.shadowOf(webView).getLastLoadedUrl());
        assertEquals("免责声明", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
    }
}
