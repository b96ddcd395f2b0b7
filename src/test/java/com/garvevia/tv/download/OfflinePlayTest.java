package com.garvevia.tv.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.garvevia.tv.AppTestBase;
import com.garvevia.tv.R;
import com.garvevia.tv.activity.MyDownloadActivity;
import com.garvevia.tv.activity.VideoDetailActivity;
import com.garvevia.tv.activity.VideoDownloadDetailActivity;
import com.garvevia.tv.fragment.DownloadedFragment;
import com.garvevia.tv.model.DownloadMoviePlay;
import com.garvevia.tv.server.M3U8HttpServer;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import org.junit.After;
import org.junit.Test;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** A finished episode, tapped in the downloaded list, plays from the local m3u8 server. */
public class OfflinePlayTest extends AppTestBase {

    @After
    public void closeActivities() {
        Steps.closeAll();
    }

    @Test
    public void playsADownloadedEpisodeFromTheLocalServer() throws Exception {
        login(SEED_PHONE, SEED_PASSWORD);
        VideoDetailActivity a = Steps.openVideo(2001);
        Steps.becomeVip(a);
        DownloadMoviePlay play = Steps.download(a, 2001, 0);
        new M3U8HttpServer().execute(); // as MainActivity starts it

        MyDownloadActivity list = Steps.open(MyDownloadActivity.class, null);
        ViewPager vp = list.findViewById(R.id.vp);
        vp.setCurrentItem(1);
        waitFor("the finished page", () -> vp.getCurrentItem() == 1);
        DownloadedFragment done = (DownloadedFragment) list.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DownloadedFragment).findFirst().get();
        RecyclerView episodes = Steps.row(Steps.find(done.getView(), RecyclerView.class), 0).findViewById(R.id.rv_newmoviewdoloaded);
        Steps.row(episodes, 0).performClick();
        Intent open = shadowOf(list).getNextStartedActivity();

        VideoDownloadDetailActivity v = Steps.open(VideoDownloadDetailActivity.class, open);
        String url = "http://127.0.0.1:8892" + play.getFilePath();
        StandardGSYVideoPlayer player = Steps.find(v.getWindow().getDecorView(), StandardGSYVideoPlayer.class);
        waitFor("the local episode", () -> url.equals(player.getCurrentPlayer().getUrl()));
        try (InputStream in = new URL(url).openStream()) {
            String m3u8 = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(m3u8, m3u8.startsWith("#EXTM3U") && m3u8.contains(".ts"));
        }
        assertEquals(2, play.getDownloadState());
    }
}
