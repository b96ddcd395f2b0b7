/*
 * Each static method builds an explicit Intent for one screen of the app and starts it from the
 * caller's context, except one method that hands a URL to whatever app handles the VIEW action.
 * Screens that need input get it as Bundle extras under fixed string keys such as "title",
 * "movies", "albumId", "videoId" and "plays", and each target screen must read those same keys.
 * Four Context-based helpers set FLAG_ACTIVITY_NEW_TASK, so they can also start from a
 * non-Activity context. The other Context-based helpers set no flags, so they need a context that
 * can start an activity without that flag. One helper starts a screen for a result.
 */
package com.garvevia.tv.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.garvevia.tv.App;
import com.garvevia.tv.activity.AccountSecurityActivity;
import com.garvevia.tv.activity.AlbumMovieListActivity;
import com.garvevia.tv.activity.ChangePhoneActivity;
import com.garvevia.tv.activity.ChangePwdStep1Activity;
import com.garvevia.tv.activity.ChangePwdStep2Activity;
import com.garvevia.tv.activity.CoinListHistoryActivity;
import com.garvevia.tv.activity.ExchangeCenterActivity;
import com.garvevia.tv.activity.ExchangeListHistoryActivity;
import com.garvevia.tv.activity.ExplorerDetailActivity;
import com.garvevia.tv.activity.FavorListActivity;
import com.garvevia.tv.activity.FeedbackActivity;
import com.garvevia.tv.activity.ForgetPwdActivity;
import com.garvevia.tv.activity.ForgetPwdStep1Activity;
import com.garvevia.tv.activity.ForgetPwdStep2Activity;
import com.garvevia.tv.activity.FriendInviteCodeActivity;
import com.garvevia.tv.activity.InputNicknameActivity;
import com.garvevia.tv.activity.InviteActivity;
import com.garvevia.tv.activity.LoginNewActivity;
import com.garvevia.tv.activity.MainActivity;
import com.garvevia.tv.activity.MineActivity;
import com.garvevia.tv.activity.MissionCenterActivity;
import com.garvevia.tv.activity.MyDownloadActivity;
import com.garvevia.tv.activity.MyInviteListActivity;
import com.garvevia.tv.activity.MyMessageListActivity;
import com.garvevia.tv.activity.PhoneChargeHistoryActivity;
import com.garvevia.tv.activity.RecommendDetailActivity;
import com.garvevia.tv.activity.RegisterFirstActivity;
import com.garvevia.tv.activity.ScreenTVActivity;
import com.garvevia.tv.activity.SearchActivity;
import com.garvevia.tv.activity.SearchTVActivity;
import com.garvevia.tv.activity.SettingActivity;
import com.garvevia.tv.activity.SystemMessageListActivity;
import com.garvevia.tv.activity.ThrowScreenActivity;
import com.garvevia.tv.activity.UserInfoActivity;
import com.garvevia.tv.activity.VideoDetailActivity;
import com.garvevia.tv.activity.VideoDownloadDetailActivity;
import com.garvevia.tv.activity.ViewHistoryListActivity;
import com.garvevia.tv.activity.WebViewActivity;
import com.garvevia.tv.activity.WolongCoinActivity;
import com.garvevia.tv.bean.HomeMovie;
import com.garvevia.tv.bean.VideoDetailPlay;

import java.util.ArrayList;

/**
 * Holds no state. Each method returns as soon as startActivity has queued the launch, because
 * starting an activity is asynchronous and the new screen appears later.
 */
public class IntentManager {

    public static void start2MainActivity(Context context) {

        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);

    }

    /**
     * Opens the same LoginNewActivity as start2LoginNewActivity below, with no extras, so the two
     * methods behave alike.
     */
    public static void start2LoginActivity(Context context) {
        Intent intent = new Intent(context, LoginNewActivity.class);
        context.startActivity(intent);
    }

    public static void start2LoginNewActivity(Context context) {
        Intent intent = new Intent(context, LoginNewActivity.class);
        context.startActivity(intent);
    }

    public static void start2RegisterActivity(Context context) {
        Intent intent = new Intent(context, RegisterFirstActivity.class);
        context.startActivity(intent);
    }

    /**
     * Step 1 and step 2 are started by separate methods and both intents are empty, so nothing
     * entered in step 1 reaches step 2 through this class.
     */
    public static void start2ForgetPwdStep1Activity(Context context) {
        Intent intent = new Intent(context, ForgetPwdStep1Activity.class);
        context.startActivity(intent);
    }

    public static void start2ForgetPwdStep2Activity(Context context) {
        Intent intent = new Intent(context, ForgetPwdStep2Activity.class);
        context.startActivity(intent);
    }

    public static void start2FeedbackActivity(Context context) {
        Intent intent = new Intent(context, FeedbackActivity.class);
        context.startActivity(intent);
    }

    public static void start2PhoneChargeHistory(Context context) {
        Intent intent = new Intent(context, PhoneChargeHistoryActivity.class);
        context.startActivity(intent);
    }

    /**
     * Passes the list itself: the ArrayList goes in through putSerializable under "movies", so
     * every HomeMovie in it must be serializable for the intent to be delivered. A large list also
     * makes the intent large. "title" goes with it, and the albumId overload below sends an id
     * instead.
     */
    public static void start2AlbumMovieListActivity(Context context, String title, ArrayList<HomeMovie> albumItems) {
        Intent intent = new Intent(context, AlbumMovieListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putSerializable("movies", albumItems);
        intent.putExtras(bundle);
        context.startActivity(intent);

    }

    /**
     * Sends "albumId" in place of "movies", so AlbumMovieListActivity gets either a ready list or
     * an id depending on the overload, never both. Both overloads use the same "title" key.
     */
    public static void start2AlbumMovieListActivity(Context context, String title, String albumId) {
        Intent intent = new Intent(context, AlbumMovieListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("albumId", albumId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this run from a non-Activity context such as the application
     * context. The video is named only by "videoId", so the detail screen receives no other data
     * from here.
     */
    public static void start2VideoDetailActivity(Context context, String videoId) {
        Intent intent = new Intent(context, VideoDetailActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        bundle.putString("videoId", videoId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void start2ViewHistoryListActivity(Context context) {
        Intent intent = new Intent(context, ViewHistoryListActivity.class);
        context.startActivity(intent);
    }

    public static void start2WebviewActivity(Context context, String title, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", url);
        intent.putExtras(bundle);
        // setFlags replaces all flags, but the intent is new, so the result equals adding
        // FLAG_ACTIVITY_NEW_TASK, which lets the method start from a non-Activity context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void start2MyMessageListActivity(Context context) {
        Intent intent = new Intent(context, MyMessageListActivity.class);
        context.startActivity(intent);
    }

    public static void start2SystmeMessageListActivity(Context context) {
        Intent intent = new Intent(context, SystemMessageListActivity.class);
        context.startActivity(intent);
    }

    public static void start2WolongCoinActivity(Context context) {
        Intent intent = new Intent(context, WolongCoinActivity.class);
        context.startActivity(intent);
    }

    public static void start2MissionCenterActivity(Context context) {
        Intent intent = new Intent(context, MissionCenterActivity.class);
        context.startActivity(intent);
    }


    public static void start2ExchangeCenterActivity(Context context) {
        Intent intent = new Intent(context, ExchangeCenterActivity.class);
        context.startActivity(intent);
    }

    public static void start2MyInviteListActivity(Context context) {
        Intent intent = new Intent(context, MyInviteListActivity.class);
        context.startActivity(intent);
    }

    /**
     * Sends only "movies", with no "name" and no flag. Of the three ExplorerDetailActivity
     * overloads, this one and the name/list overload carry a list, while the name/albumId overload
     * carries an id.
     */
    public static void start2ExplorerDetailActivity(Context context, ArrayList<HomeMovie> albumItems) {
        Intent intent = new Intent(context, ExplorerDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("movies", albumItems);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Sends "name" and "albumId" and, unlike the two list-based overloads, adds
     * FLAG_ACTIVITY_NEW_TASK. Of the three overloads, only this one adds the flag needed to start
     * from a non-Activity context.
     */
    public static void start2ExplorerDetailActivity(Context context, String name, String albumId) {
        Intent intent = new Intent(context, ExplorerDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        bundle.putString("albumId", albumId);
        intent.putExtras(bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Carries the same "name" and "albumId" keys and the same FLAG_ACTIVITY_NEW_TASK as the
     * name/albumId overload of start2ExplorerDetailActivity, but opens RecommendDetailActivity.
     */
    public static void start2RecommendDetailActivity(Context context, String name, String albumId) {
        Intent intent = new Intent(context, RecommendDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        bundle.putString("albumId", albumId);
        intent.putExtras(bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    /**
     * Sends both "name" and "movies", again putting the list through putSerializable. It adds no
     * flag, so the caller must pass an Activity-backed context.
     */
    public static void start2ExplorerDetailActivity(Context context, String name, ArrayList<HomeMovie> albumItems) {
        Intent intent = new Intent(context, ExplorerDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        bundle.putSerializable("movies", albumItems);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void start2SearchActivity(Context context) {
        Intent intent = new Intent(context, SearchActivity.class);
        context.startActivity(intent);
    }

    public static void start2FavorListActivity(Context context) {
        Intent intent = new Intent(context, FavorListActivity.class);
        context.startActivity(intent);
    }

    public static void start2ThrowScreenActivity(Context context) {
        Intent intent = new Intent(context, ThrowScreenActivity.class);
        context.startActivity(intent);
    }

    public static void start2SettingActivity(Context context) {
        Intent intent = new Intent(context, SettingActivity.class);
        context.startActivity(intent);
    }


    /**
     * Declared with an Activity parameter, so the launch always comes from an activity and no
     * FLAG_ACTIVITY_NEW_TASK is needed; callers that hold only a Context cannot call it.
     */
    public static void start2UserInfoActivity(Activity context) {
        Intent intent = new Intent(context, UserInfoActivity.class);
        context.startActivity(intent);
    }

    public static void start2FriendInviteCodeActivity(Context context) {
        Intent intent = new Intent(context, FriendInviteCodeActivity.class);
        context.startActivity(intent);
    }


    public static void start2AccountSecurityActivity(Context context) {
        Intent intent = new Intent(context, AccountSecurityActivity.class);
        context.startActivity(intent);
    }

    public static void start2ChangePhoneActivity(Context context) {
        Intent intent = new Intent(context, ChangePhoneActivity.class);
        context.startActivity(intent);
    }

    /**
     * As with the forgot-password steps, step 1 and step 2 are started separately with empty
     * intents, so this class passes nothing between them.
     */
    public static void start2ChangePwdStep1Activity(Context context) {
        Intent intent = new Intent(context, ChangePwdStep1Activity.class);
        context.startActivity(intent);
    }

    public static void start2ChangePwdStep2Activity(Context context) {
        Intent intent = new Intent(context, ChangePwdStep2Activity.class);
        context.startActivity(intent);
    }

    /**
     * Opens ForgetPwdActivity, a different screen from ForgetPwdStep1Activity and
     * ForgetPwdStep2Activity, again with no extras.
     */
    public static void start2ForgetPwdActivity(Context context) {
        Intent intent = new Intent(context, ForgetPwdActivity.class);
        context.startActivity(intent);
    }

    /**
     * Uses startActivityForResult, which exists only on Activity, so the outcome comes back to the
     * caller's onActivityResult tagged with requestCode. The caller must compare that code to tell
     * this result apart from others.
     */
    public static void start2InputNicknameActivity(Activity context, int requestCode) {
        Intent intent = new Intent(context, InputNicknameActivity.class);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * Sends the source string under "source" and the plays list under "plays", each under its
     * own key.
     */
    public static void start2ScreenTVActivity(Activity context, String currentDeviceName, String url, String title, String source, ArrayList<VideoDetailPlay> plays) {
        Intent intent = new Intent(context, ScreenTVActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("currentDeviceName", currentDeviceName);
        bundle.putString("url", url);
        bundle.putString("title", title);
        bundle.putString("source", source);
        // putSerializable requires each VideoDetailPlay in the list to be serializable. A null
        // plays is stored as null, so the target then sees no list.
        bundle.putSerializable("plays", plays);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Carries the same "url", "title", "source" and "plays" keys as start2ScreenTVActivity,
     * without "currentDeviceName", plus the int "selectPos". It takes an Activity only because of
     * its parameter type, not to get a result.
     */
    public static void start2SearchTVActivity(Activity context, String url, String title, String source, ArrayList<VideoDetailPlay> plays, int selectPos) {
        Intent intent = new Intent(context, SearchTVActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", title);
        bundle.putString("source", source);
        bundle.putSerializable("plays", plays);
        bundle.putInt("selectPos", selectPos);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Like start2UserInfoActivity, takes an Activity, so no task flag is added.
     */
    public static void start2InviteActivity(Activity context) {
        Intent intent = new Intent(context, InviteActivity.class);
        context.startActivity(intent);
    }

    public static void start2MyDownloadActivity(Context context) {
        Intent intent = new Intent(context, MyDownloadActivity.class);
        context.startActivity(intent);
    }


    /**
     * Stores downLink under "downloadPath" and type under "jishu", so the receiving screen must
     * read those keys, not the parameter names; for example, type 3 is read back with
     * getInt("jishu").
     */
    public static void start2VideoDownloadDetailActivity(Context context, String videoId, String downLink, String title, int type) {
        Intent intent = new Intent(context, VideoDownloadDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("videoId", videoId);
        bundle.putString("downloadPath", downLink);
        bundle.putString("title", title);
        bundle.putInt("jishu", type);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    /**
     * Uses the application context, so FLAG_ACTIVITY_NEW_TASK is required. If no app handles the
     * VIEW action for the URL, the link is ignored.
     */
    public static void start2OuterWebviewActivity(String url) {
        // No component is set, so the system resolves the intent by action and data and picks an
        // app that handles VIEW for the parsed URI, for example a browser for an http or https
        // link.
        Intent outSideIntent = new Intent();
        outSideIntent.setAction("android.intent.action.VIEW");
        outSideIntent.setData(Uri.parse(url));
        outSideIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            App.getContext().startActivity(outSideIntent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }


    public static void start2MineActivity(Context context) {
        Intent intent = new Intent(context, MineActivity.class);
        context.startActivity(intent);
    }

    public static void start2ExchangeHistoryActivity(Context context) {
        Intent intent = new Intent(context, ExchangeListHistoryActivity.class);
        context.startActivity(intent);
    }

    public static void start2CoinHistoryActivity(Context context) {
        Intent intent = new Intent(context, CoinListHistoryActivity.class);
        context.startActivity(intent);
    }
}
