/*
 * Follows the profile path from Settings to UserInfoActivity, then edits the nickname on a screen
 * opened for a result. Robolectric does not deliver results between activities, so the test builds
 * the input screen from the requested intent and hands the result back to the profile screen
 * itself. It checks the label, the stored name and the server's copy.
 */
package com.garvevia.tv.account;

import static com.garvevia.tv.account.Steps.tap;
import static com.garvevia.tv.account.Steps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.garvevia.tv.AppTestBase;
import com.garvevia.tv.R;
import com.garvevia.tv.activity.InputNicknameActivity;
import com.garvevia.tv.activity.SettingActivity;
import com.garvevia.tv.activity.UserInfoActivity;
import com.garvevia.tv.http.HttpApiServiceProvider;
import com.garvevia.tv.manager.AppInfoSPManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * Profile from Settings: the avatar is not open yet; the nickname is edited on its own screen, sent with
 * modifyUserInfo and stored.
 */
public class NicknameTest extends AppTestBase {

    @Test
    public void editsTheNickname() {
        login(SEED_PHONE, SEED_PASSWORD);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        tap(settings, R.id.layout_info);
        UserInfoActivity info = Steps.next(settings, UserInfoActivity.class);
        TextView name = info.findViewById(R.id.tv_nickname);
        // The seed user's starting nickname, checked before the edit.
        assertEquals("果维用户", name.getText().toString());
        tap(info, R.id.iv_avator);
        assertEquals("暂不开放此功能", ShadowToast.getTextOfLatestToast());

        tap(info, R.id.layout_nickname);
        // The nickname row starts InputNicknameActivity for a result, so the request is taken from
        // the shadow rather than with Steps.next.
        ShadowActivity.IntentForResult asked = shadowOf(info).getNextStartedActivityForResult();
        InputNicknameActivity input = Robolectric.buildActivity(InputNicknameActivity.class, asked.intent).setup().get();
        // The padding is deliberate: the later checks expect the value without the spaces.
        type(input, R.id.et_nickname, " 新昵称 ");
        tap(input, R.id.tv_right);
        assertTrue(input.isFinishing());
        // Returns the input screen's result code and intent to the profile screen, standing in for
        // the framework's delivery.
        shadowOf(info).receiveResult(asked.intent, shadowOf(input).getResultCode(), shadowOf(input).getResultIntent());

        // The store changes only after the modifyUserInfo answer, which comes off the main thread.
        waitFor("stored", () -> "新昵称".equals(AppInfoSPManager.getInstance().getUsername()));
        assertEquals("新昵称", name.getText().toString());
        // Reads the user back from the server to prove the nickname was sent, not only stored
        // locally.
        assertEquals("新昵称", HttpApiServiceProvider.getInstance().provideApiService().getUserInfo()
                .toBlocking().single().getData().getUsername());
    }
}
