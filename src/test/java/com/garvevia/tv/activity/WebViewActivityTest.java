package com.garvevia.tv.activity;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.garvevia.tv.R;
import com.garvevia.tv.util.IntentManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * The web page screen shows the title and loads the url that IntentManager passes.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Test
    public void loadsTheUrlExtraUnderItsTitle() {
        Application app = RuntimeEnvironment.getApplication();
        IntentManager.start2WebviewActivity(app, "用户注册协议", "http://127.0.0.1:9/agreement.html");
        Intent intent = Shadows.shadowOf(app).getNextStartedActivity();

        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();

        WebView webView = activity.findViewById(R.id.web_view);
        assertEquals("http://127.0.0.1:9/agreement.html", Shadows.shadowOf(webView).getLastLoadedUrl());
        assertEquals("用户注册协议", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
    }
}
