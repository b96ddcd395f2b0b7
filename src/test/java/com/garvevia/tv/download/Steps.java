package com.garvevia.tv.download;

import static com.garvevia.tv.AppTestBase.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.garvevia.tv.R;
import com.garvevia.tv.activity.DownloadService;
import com.garvevia.tv.activity.VideoDetailActivity;
import com.garvevia.tv.adapter.FragmentPagerAdapterCompat;
import com.garvevia.tv.bean.ExchangeListBean;
import com.garvevia.tv.dialogfragment.ExchangeItemDetailDialogFragment;
import com.garvevia.tv.http.HttpApiServiceProvider;
import com.garvevia.tv.manager.AppInfoSPManager;
import com.garvevia.tv.model.DBManager;
import com.garvevia.tv.model.DownloadMoviePlay;
import com.garvevia.tv.model.DownloadMovieService;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;

/** Steps shared by the download and cast tests: the video page, VIP through the app's own exchange, lists. */
public final class Steps {
    private Steps() {
    }

    private static final List<Runnable> opened = new ArrayList<>();

    /** Starts an activity and remembers it for closeAll. */
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent);
        opened.add(() -> c.pause().stop().destroy());
        return c.setup().get();
    }

    /**
     * Destroys the activities and services a test opened, so their fragments leave the process-wide EventBus and Aria
     * (otherwise a picker of an earlier test answers this test's DownloadNextEvent), and empties the download records.
     */
    public static void closeAll() {
        for (int i = opened.size() - 1; i >= 0; i--) {
            try {
                opened.get(i).run();
            } catch (RuntimeException ignored) {
                // already finished
            }
        }
        opened.clear();
        // The download records live in process-wide singletons too (DBManager keeps the first test's database).
        DBManager.getInstance().getDaoSession().getDownloadMoviePlayDao().deleteAll();
        DBManager.getInstance().getDaoSession().getDownloadMovieDao().deleteAll();
    }

    /** Opens the video page and waits until its source pages are built. */
    public static VideoDetailActivity openVideo(long videoId) {
        Intent i = new Intent().putExtra("videoId", String.valueOf(videoId));
        VideoDetailActivity a = open(VideoDetailActivity.class, i);
        ViewPager vp = a.findViewById(R.id.vp_video_detail_ji);
        waitFor("the source pages", () -> vp.getAdapter() != null && vp.getAdapter().getCount() > 0);
        return a;
    }

    /** Buys the first VIP item with coins through ExchangeItemDetailDialogFragment's button. */
    public static void becomeVip(FragmentActivity a) {
        ExchangeListBean list = HttpApiServiceProvider.getInstance().provideApiService().getExchangeList()
                .toBlocking().single().getData();
        DialogFragment d = ExchangeItemDetailDialogFragment.newInstance(list.getVip_list().get(0));
        d.show(a.getSupportFragmentManager(), "exchange_detail");
        waitFor("the exchange dialog", () -> d.getView() != null);
        d.getView().findViewById(R.id.btn_exchange_item_detail).performClick();
        waitFor("VIP", () -> AppInfoSPManager.getInstance().getUserVip() == 1);
    }

    /** Shows the source page at index and clicks its episode ep (0-based), which makes it the playing source. */
    public static void playOnSource(VideoDetailActivity a, int index, int ep) {
        ViewPager vp = a.findViewById(R.id.vp_video_detail_ji);
        vp.setCurrentItem(index);
        waitFor("page " + index, () -> vp.getCurrentItem() == index);
        clickInList(((FragmentPagerAdapterCompat) vp.getAdapter()).getFragment(index).getView(), ep);
    }

    /**
     * Clicks v and runs the main looper, which lets ButterKnife's click debouncing (one static flag, set again
     * by a posted runnable) accept the next click.
     */
    public static void click(View v) {
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Row pos of list rv, bound as the list binds it. */
    @SuppressWarnings("unchecked")
    public static View row(RecyclerView rv, int pos) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) rv.getAdapter();
        RecyclerView.ViewHolder h = adapter.createViewHolder(rv, adapter.getItemViewType(pos));
        adapter.bindViewHolder(h, pos);
        return h.itemView;
    }

    /** Clicks the "btn_ji" of row pos of the first RecyclerView under root. */
    public static void clickInList(View root, int pos) {
        row(find(root, RecyclerView.class), pos).findViewById(R.id.btn_ji).performClick();
    }

    /** The finished download record of episode ep (0-based) of a video, or null. */
    public static DownloadMoviePlay finished(long videoId, int ep) {
        DownloadMoviePlay p = DownloadMovieService.getInstance().getDownloadMoviePlay(videoId, ep);
        return p == null || p.getDownloadState() != 2 ? null : p;
    }

    /** From the video page, as a VIP: the download button, until the picker shows; answers its view. */
    public static View openPicker(VideoDetailActivity a) {
        click(a.findViewById(R.id.iv_download));
        waitFor("the picker", () -> a.getSupportFragmentManager().findFragmentByTag("SelectVideoItemDownloadFragment") != null);
        Fragment picker = a.getSupportFragmentManager().findFragmentByTag("SelectVideoItemDownloadFragment");
        waitFor("the picker's view", () -> picker.getView() != null);
        return picker.getView();
    }

    /** Picks episode ep (0-based) in the picker and waits until it has finished. */
    public static DownloadMoviePlay download(VideoDetailActivity a, long videoId, int ep) {
        clickInList(openPicker(a), ep);
        runDownloadService();
        waitFor("the finished episode", () -> finished(videoId, ep) != null);
        return finished(videoId, ep);
    }

    /** Plays the system's part: runs the DownloadService the app asked for (Robolectric only records the request). */
    public static void runDownloadService() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // INTERNET is granted at install, storage at the splash; Robolectric holds neither by default.
        app.grantPermissions(Manifest.permission.INTERNET, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent[] i = new Intent[1];
        waitFor("startService", () -> (i[0] = app.getNextStartedService()) != null);
        ServiceController<DownloadService> c = Robolectric.buildService(DownloadService.class, i[0]).create().startCommand(0, 1);
        opened.add(c::destroy);
    }

    public static <T> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), type);
                if (t != null) return t;
            }
        }
        return null;
    }
}
