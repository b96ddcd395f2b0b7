/*
 * Shows the invite screen: the invite code and a description for logged-in users, plus buttons to
 * copy the code or the site link, save a QR image and share an invite picture. initPath sets a
 * shared static picture directory when the view is requested. The save and share actions write
 * files there on a background thread, then on the main thread add the file to the photo album and
 * launch the share. initUI runs on every resume, so the screen follows changes in login state.
 */
package com.garvevia.tv.activity;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvevia.tv.R;
import com.garvevia.tv.fragment.BaseFragment;
import com.garvevia.tv.manager.AppInfoSPManager;
import com.garvevia.tv.util.AppUtil;
import com.garvevia.tv.util.ImageUtil;
import com.garvevia.tv.util.ToastManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MainShareFragment extends BaseFragment {

    private View view;

    @BindView(R.id.tv_invite_code)
    TextView tvInviteCode;
    @BindView(R.id.layout_invite_code)
    LinearLayout layoutInviteCode;
    @BindView(R.id.tv_desc)
    TextView tvDesc;

    /**
     * Creates the fragment with an empty argument bundle.
     */
    public static MainShareFragment newInstance() {
        MainShareFragment fragment = new MainShareFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Runs before the cached-view check, so rootPath is recomputed and the folder recreated
        // each time the view is requested.
        initPath();
        // The inflated view is kept across onCreateView calls, so inflation and ButterKnife
        // binding happen once per fragment instance.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_main_share, null, false);
            ButterKnife.bind(this, view);
        }
        return view;
    }

    /**
     * Static, so every instance shares the last path set by initPath. It ends with a separator, so
     * a file name can be appended directly.
     */
    private static String rootPath;

    /**
     * Uses a Cookie/Picture folder on external storage when it is mounted, otherwise one under the
     * app's private files directory, and creates the folder if it is missing. Any exception is
     * printed and leaves rootPath as it was.
     */
    private void initPath() {
        try {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

                rootPath = Environment.getExternalStorageDirectory() + File.separator + "Cookie" + File.separator + "Picture" + File.separator;
            } else {

                rootPath = getActivity().getFilesDir() + File.separator + "Cookie" + File.separator + "Picture" + File.separator;
            }
            File file = new File(rootPath);
            if (!file.exists()) {
                file.mkdirs();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        initUI();
    }

    /**
     * When logged in, shows the invite code and a description that embeds it; otherwise hides both
     * views.
     */
    private void initUI() {
        if (AppInfoSPManager.getInstance().isLogined()) {
            layoutInviteCode.setVisibility(View.VISIBLE);
            tvDesc.setVisibility(View.VISIBLE);
            tvInviteCode.setText(AppInfoSPManager.getInstance().getInviteCode());
            tvDesc.setText("好友扫码下载；注册并输入您的邀请码:"  + AppInfoSPManager.getInstance().getInviteCode() + ",您和好友各获得200奖励");
        } else {
            layoutInviteCode.setVisibility(View.GONE);
            tvDesc.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R.id.tv_copy_code)
    public void onClickCopyCode() {
        // Copying is skipped for logged-out users, and the toast appears only when
        // AppUtil.copyToClipboard returns true.
        if (AppInfoSPManager.getInstance().isLogined()) {
            boolean flag = AppUtil.copyToClipboard(AppInfoSPManager.getInstance().getInviteCode());
            if (flag) {
                ToastManager.showToast("邀请码已经复制到剪切板");
            }
        }
    }

    @OnClick(R.id.tv_copy_link)
    public void onClickCopyLink() {
        boolean flag = AppUtil.copyToClipboard("https://app.example");
        if (flag) {
            ToastManager.showToast("官网链接已经复制到剪切板");
        }
    }

    @OnClick(R.id.tv_share_wx)
    public void onClickShareWX() {
        startShare(0);
    }

    @OnClick(R.id.tv_share_wxc)
    public void onClickShareWXC() {
        startShare(1);
    }

    /**
     * Writes the bundled QR drawable as a full-quality PNG under rootPath on a background
     * thread. Then, on the main thread, it adds the file to the photo album and shows the path
     * in a toast. It relies on initPath having already set rootPath.
     */
    @OnClick(R.id.tv_save)
    public void onClickSaveQr() {
        final String fn = "wolong_qrcode.png";
        final String path = rootPath + fn;
        showLoadingDialog();
        Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                BitmapDrawable d = (BitmapDrawable) getResources().getDrawable(R.drawable.qrcode_cookie);
                Bitmap img = d.getBitmap();
                OutputStream os = null;
                try {
                    os = new FileOutputStream(path);
                    img.compress(Bitmap.CompressFormat.PNG, 100, os);
                    os.close();
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                    return;
                }
                // Write exceptions are caught, printed and passed to onError; onNext(true)
                // follows only a successful write.
                subscriber.onNext(true);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onNext(Boolean flag) {
                        // The source emits a single value, so the loading dialog is dismissed
                        // here.
                        dismissLoadingDialog();
                        Uri uri = Uri.fromFile(new File(path));
                        ImageUtil.saveToPhotoAlbum(uri);
                        ToastManager.showToast("保存成功,路径:" + path);
                    }
                });
    }

    /**
     * Assigned on the calling thread in startShare and read by the background task that saves it.
     */
    Bitmap shareImg = null;

    /**
     * Chooses the image to share: the invite drawable with the invite code as a watermark when
     * logged in, otherwise the plain drawable. The background task saves it under rootPath and
     * returns its Uri. The main thread then adds it to the album and calls startShareWX for
     * platform 0, or startShareWXC for any other value.
     */
    private void startShare(final int platform) {

        if (AppInfoSPManager.getInstance().isLogined()) {
            shareImg = ImageUtil.createWatermark(R.drawable.invite_share, AppInfoSPManager.getInstance().getInviteCode());
        } else {
            Resources res = getResources();
            BitmapDrawable d = (BitmapDrawable) res.getDrawable(R.drawable.invite_share);
            shareImg = d.getBitmap();
        }

        showLoadingDialog();
        Observable.create(new Observable.OnSubscribe<Uri>() {
            @Override
            public void call(Subscriber<? super Uri> subscriber) {
                Uri uri = ImageUtil.savaWaterparkFile(rootPath, shareImg);
                subscriber.onNext(uri);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Uri>() {
                    @Override
                    public void onCompleted() {
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onNext(Uri uri) {
                        dismissLoadingDialog();
                        ImageUtil.saveToPhotoAlbum(uri);
                        if (platform == 0) {
                            ImageUtil.startShareWX(3, getActivity(), uri);
                        } else {
                            ImageUtil.startShareWXC(3, getActivity(), uri);
                        }
                    }
                });

    }
}
