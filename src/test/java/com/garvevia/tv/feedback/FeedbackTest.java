/*
 * Drives feedback from Mine into FeedbackActivity. fill opens Mine, follows its notice button to
 * the started intent, taps the first and third question chips, enters the text and contact, and
 * presses send. One test waits for the activity to finish, then checks the toast and the JSON the
 * server recorded. The other sends an empty text and checks the toast, that no loading dialog
 * shows and that the recorded feedback count is unchanged.
 */
package com.garvevia.tv.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.garvevia.tv.AppTestBase;
import com.garvevia.tv.R;
import com.garvevia.tv.activity.FeedbackActivity;
import com.garvevia.tv.activity.MineActivity;
import com.garvevia.tv.bean.User;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Feedback from Mine's notice button: the chosen question chips, the text and the contact go out as the JSON body
 * of `feedback`; an empty text is refused before any request.
 */
public class FeedbackTest extends AppTestBase {

    private static FeedbackActivity fill(String text) {
        MineActivity mine = Robolectric.buildActivity(MineActivity.class).setup().get();
        mine.findViewById(R.id.iv_notice).performClick();
        // Robolectric only records the started intent, so the activity is built from it and gets
        // the same extras.
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class,
                shadowOf(mine).getNextStartedActivity()).setup().get();
        RecyclerView chips = feedback.findViewById(R.id.recycleView);
        // Idling lets the chip list lay out its children before getChildAt is used.
        ShadowLooper.idleMainLooper();
        // Chips 0 and 2 are chosen; the first test expects their labels joined by a comma in that
        // order.
        chips.getChildAt(0).performClick();
        chips.getChildAt(2).performClick();
        ((EditText) feedback.findViewById(R.id.et_content)).setText(text);
        ((EditText) feedback.findViewById(R.id.et_contact)).setText("qq 10001");
        ShadowLooper.idleMainLooper();
        feedback.findViewById(R.id.btn_feedback_send).performClick();
        return feedback;
    }

    @Test
    public void sendsTheChosenQuestionsWithTheTextAndContact() {
        // The user is kept so that its id can be compared with the userid field sent.
        User user = login(SEED_PHONE, SEED_PASSWORD);
        FeedbackActivity feedback = fill("播放到一半卡住");

        waitFor("the feedback to be sent", feedback::isFinishing);
        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());
        JsonObject sent = server.getStore().recorded("feedback").get(0);
        assertEquals("功能建议,画面问题", sent.get("question").getAsString());
        assertEquals("播放到一半卡住", sent.get("text").getAsString());
        assertEquals("qq 10001", sent.get("contact").getAsString());
        assertEquals("Android", sent.get("platform").getAsString());
        assertEquals(String.valueOf(user.getId()), sent.get("userid").getAsString());
    }

    @Test
    public void refusesAnEmptyText() {
        login(SEED_PHONE, SEED_PASSWORD);
        // Counting first keeps feedback recorded by earlier requests out of the comparison.
        int before = server.getStore().recorded("feedback").size();
        FeedbackActivity feedback = fill("");

        // Runs any posted work, so the toast is set before the checks.
        ShadowLooper.idleMainLooper();
        assertEquals("反馈内容不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isShowLoadingDialog());
        assertEquals(before, server.getStore().recorded("feedback").size());
    }
}
