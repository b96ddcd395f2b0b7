package com.garvevia.tv.cast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.garvevia.tv.AppTestBase;
import com.garvevia.tv.R;
import com.garvevia.tv.activity.SearchTVActivity;
import com.garvevia.tv.activity.VideoDetailActivity;
import com.garvevia.tv.download.Steps;
import com.garvevia.tv.fragment.dialog.ConfirmDialogFragment;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Casting the playing episode from the video page to the stand-in TV, then disconnecting. */
public class CastTest extends AppTestBase {

    @After
    public void closeActivities() {
        Steps.closeAll();
    }

    @Test
    public void castsTheEpisodeAndDisconnects() {
        login(SEED_PHONE, SEED_PASSWORD);
        VideoDetailActivity a = Steps.openVideo(2001);
        Steps.becomeVip(a);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.RECORD_AUDIO);
        Steps.click(a.findViewById(R.id.iv_right));
        Intent[] search = new Intent[1];
        waitFor("the TV search", () -> (search[0] = shadowOf(a).getNextStartedActivity()) != null);
        assertEquals(SearchTVActivity.class.getName(), search[0].getComponent().getClassName());

        SearchTVActivity s = Steps.open(SearchTVActivity.class, search[0]);
        LinearLayout result = s.findViewById(R.id.layout_result);
        waitFor("the receivers", () -> result.getChildCount() == 1);
        TextView tv = result.getChildAt(0).findViewById(R.id.tv_name);
        assertEquals("客厅电视", tv.getText().toString());
        Steps.click(tv);
        Fragment sheet = s.getSupportFragmentManager().findFragmentByTag("ScreenTVFragment");
        TextView time = sheet.getView().findViewById(R.id.tv_time);
        waitFor("the TV playing", () -> {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return time.getText().toString().endsWith("/00:30");
        });
        assertTrue(time.getText().toString(), !time.getText().toString().startsWith("00:00/"));

        Steps.click(sheet.getView().findViewById(R.id.iv_right));
        DialogFragment confirm = (DialogFragment) s.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ConfirmDialogFragment).findFirst().get();
        Steps.click(confirm.getDialog().findViewById(R.id.tv_ok));
        assertNull(s.getSupportFragmentManager().findFragmentByTag("ScreenTVFragment"));
    }
}
