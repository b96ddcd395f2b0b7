/*
 * launch runs its steps in a fixed order. The stub server starts and its base URL goes into the
 * garvevia.server system property before any activity exists. The splash activity is then built
 * and idled, its last permission request is answered, and the Intent it starts is built into the
 * next activity. settle pumps the main looper until the view count holds, and show prints the tree
 * through dump and renders it to a bitmap. The server is stopped in finally even when a step
 * throws.
 */
package com.garvevia.tv;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Not a test: the start command (README). Starts the stub server and the manifest's launcher activity (the splash
 * screen) under Robolectric, grants its permissions as a user tapping "allow" would, follows it to the main screen,
 * prints both visible view trees with ids and texts and writes a PNG screenshot of the main screen (-Dlauncher.png,
 * default target/screenshot.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class AppLauncher {
    @Test
    public void launch() throws Exception {
        // The server is given port 0, and the URL is read back through getBaseUrl rather than
        // built here.
        StubServer server = new StubServer(0).start();
        System.setProperty("garvevia.server", server.getBaseUrl());
        try {
            android.content.Context ctx = RuntimeEnvironment.getApplication();
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(ctx.getPackageName());
            List<ResolveInfo> ris = ctx.getPackageManager().queryIntentActivities(main, 0);
            // Only the first matching activity is used; an empty result throws here.
            String cls = ris.get(0).activityInfo.name;
            System.out.println("LAUNCH " + cls);
            Activity splash = Robolectric.buildActivity(Class.forName(cls).asSubclass(Activity.class),
                    new Intent(main).setClassName(ctx, cls)).setup().get();
            // Runs the work posted during setup, so a permission request made from a posted task
            // is recorded before it is read below.
            ShadowLooper.idleMainLooper();
            // The user taps "allow" on the system permission dialog.
            ShadowActivity.PermissionsRequest req = shadowOf(splash).getLastRequestedPermission();
            if (req != null) {
                // Granting in the shadow application first means permission checks made while the
                // activity handles the result also see the grant.
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(req.requestedPermissions);
                int[] granted = new int[req.requestedPermissions.length]; // all PackageManager.PERMISSION_GRANTED (0)
                splash.onRequestPermissionsResult(req.requestCode, req.requestedPermissions, granted);
            }
            System.out.println("ACTIVITY " + cls);
            dump(splash.getWindow().getDecorView(), 0);
            // Follow the started activity (splash -> main) and build it from the started Intent.
            Intent[] next = new Intent[1];
            // The single-element array carries the Intent out of the lambda, which can only
            // capture effectively final locals.
            AppTestBase.waitFor("the main screen to be started", () -> {
                next[0] = shadowOf(splash).getNextStartedActivity(); // skips the system permission dialog's Intent
                // An Intent without a component is not accepted, because its class name is needed
                // to build the activity.
                return next[0] != null && next[0].getComponent() != null;
            });
            Class<? extends Activity> nextClass = Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class);
            Activity a = Robolectric.buildActivity(nextClass, next[0]).setup().get();
            settle(a);
            show(a);
        } finally {
            server.stop();
        }
    }

    /** Runs the main looper until the view tree stops growing (the tabs have loaded), for at most 10 s. */
    private static void settle(Activity a) throws InterruptedException {
        // last starts at -1, so the first pass never counts as stable.
        int last = -1, stable = 0;
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end && stable < 50; ) {
            ShadowLooper.idleMainLooper();
            int n = count(a.getWindow().getDecorView());
            // stable counts consecutive passes with an unchanged view count, and 50 passes with 20
            // ms sleeps means at least one quiet second; counts of 12, 40, 40 give stable values
            // of 0, 0, 1.
            stable = n == last ? stable + 1 : 0;
            last = n;
            Thread.sleep(20);
        }
    }

    private static int count(View v) {
        int n = 1;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) n += count(((ViewGroup) v).getChildAt(i));
        }
        return n;
    }

    static void show(Activity a) throws Exception {
        View root = a.getWindow().getDecorView();
        System.out.println("ACTIVITY " + a.getClass().getName());
        dump(root, 0);
        int w = root.getWidth(), h = root.getHeight();
        // A window that was never laid out has zero size, so it is measured and laid out at 360 x
        // 640 px, which the mdpi qualifier makes equal to the configured 360 x 640 dp.
        if (w == 0 || h == 0) {
            w = 360;
            h = 640;
            root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, w, h);
        }
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        File out = new File(System.getProperty("launcher.png", "target/screenshot.png")).getAbsoluteFile();
        out.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        System.out.println("SCREENSHOT " + out);
    }

    private static void dump(View v, int depth) {
        // Invisible and gone views are skipped along with their whole subtrees.
        if (v.getVisibility() != View.VISIBLE) return;
        StringBuilder sb = new StringBuilder("  ".repeat(depth)).append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            try {
                // An id that is not a resource entry makes the lookup throw, and the raw number is
                // printed instead.
                sb.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (Exception e) {
                sb.append(" #").append(v.getId());
            }
        }
        if (v instanceof TextView) sb.append(" \"").append(((TextView) v).getText()).append('"');
        System.out.println(sb);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), depth + 1);
        }
    }
}
