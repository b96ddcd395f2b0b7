package com.garvevia.tv.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;

import com.garvevia.tv.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The login screen refuses an empty phone or password with a toast and sends no request.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginNewActivityTest {

    @Test
    public void refusesAnEmptyField() {
        LoginNewActivity activity = Robolectric.buildActivity(LoginNewActivity.class).setup().get();

        activity.findViewById(R.id.btn_login).performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isShowLoadingDialog());

        ((EditText) activity.findViewById(R.id.et_phone)).setText("13800000000");
        // Lets ButterKnife's click debounce reset before the second tap.
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.btn_login).performClick();
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isShowLoadingDialog());
    }
}
