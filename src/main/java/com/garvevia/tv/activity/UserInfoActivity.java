/*
 * Lets the user view and edit their profile name and avatar. It shows the cached name and avatar,
 * opens the nickname editor for a result, and answers album or camera events from EventBus by
 * launching the image picker or the camera. A returned image goes from onActivityResult through
 * Luban compression into rootPath, then a multipart OkHttp upload. The avatar URL from the upload,
 * and any new nickname, go to updateUserInfo, which calls the API and on success stores the values
 * in AppInfoSPManager. The EventBus registration made in onCreate is removed in onDestroy, and a
 * LogoutEvent closes the screen.
 */
package com.garvevia.tv.activity;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.garvevia.tv.App;
import com.garvevia.tv.R;
import com.garvevia.tv.event.LogoutEvent;
import com.garvevia.tv.event.UploadAlbumEvent;
import com.garvevia.tv.event.UploadCameraEvent;
import com.garvevia.tv.http.ApiResultCallBack;
import com.garvevia.tv.http.Config;
import com.garvevia.tv.http.HttpApiServiceProvider;
import com.garvevia.tv.manager.AppInfoSPManager;
import com.garvevia.tv.util.AppUtil;
import com.garvevia.tv.util.IntentManager;
import com.garvevia.tv.util.MyLog;
import com.garvevia.tv.util.RxUtil;
import com.garvevia.tv.util.ToastManager;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class UserInfoActivity extends BaseActivity {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.iv_right2)
    ImageView ivRight2;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_avator)
    ImageView ivAvator;
    @BindView(R.id.layout_avator)
    RelativeLayout layoutAvator;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.iv_arror_one)
    ImageView ivArrorOne;
    @BindView(R.id.layout_nickname)
    RelativeLayout layoutNickname;
    @BindView(R.id.layout_header)
    RelativeLayout layoutHeader;
    @BindView(R.id.ll_userinfo_background)
    LinearLayout llUserinfoBackground;
    @BindView(R.id.tv_userinfo_touxiang)
    TextView tvUserinfoTouxiang;
    @BindView(R.id.iv_arror_nicheng)
    ImageView ivArrorNicheng;
    @BindView(R.id.tv_userinfo_nicheng)
    TextView tvUserinfoNicheng;

    private String nickname;

    /**
     * Request codes that onActivityResult uses to tell a camera capture from an album pick; the
     * nickname editor uses 1000.
     */
    private static final int PHOTO_WITH_CAMERA = 1010;// 拍照获取照片
    private static final int PHOTO_WITH_DATA = 1020;// 从相册中获取照片

    /**
     * File the camera was told to write to on its last launch. It is read back for
     * PHOTO_WITH_CAMERA because that result is taken from this file, not from the intent. It is
     * static, so all instances share it, and kept in the saved state for a recreated process.
     */
    private static File capturefile;
    /**
     * Set from each image result to the source image's path and file before compression.
     */
    private String picPath;
    private File file = null;
    // 照片所在的目录
    private static final File PHOTO_DIR = new File(Environment.getExternalStorageDirectory() + "/DCIM/Camera");

    /**
     * Output folder for compressed images, filled in by initPath and passed to Luban as its target
     * directory.
     */
    private static String rootPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_userinfo);
        ButterKnife.bind(this);
        String savedCapture = savedInstanceState == null ? null : savedInstanceState.getString("capturefile");
        if (savedCapture != null) {
            capturefile = new File(savedCapture);
        }
        // Registration lets the onEventMainThread handlers receive album, camera and logout events
        // until onDestroy unregisters them.
        EventBus.getDefault().register(this);
        initPath();
        initUI();
    }

    private void initPath() {
        try {
            // Uses a Cookie/Compress folder on external storage when it is mounted, and under the
            // app's internal files dir otherwise. mkdirs also creates missing parent folders. Any
            // exception is only printed.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                rootPath = Environment.getExternalStorageDirectory() + File.separator + "Cookie"
                        + File.separator + "Compress" + File.separator;
            } else {
                rootPath = this.getFilesDir() + File.separator + "Cookie" + File.separator + "Compress" + File.separator;
            }
            File file = new File(rootPath);
            if (!file.exists()) {
                file.mkdirs();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void initUI() {
        layoutHeader.setBackground(getResources().getDrawable(R.drawable.bg_my_top));
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.drawable.icon_back_white);
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvTitle.setText("个人信息");
        tvTitle.setTextColor(getResources().getColor(R.color.white));
        // Name and avatar come from the locally cached values; CircleCrop makes the avatar round.
        tvNickname.setText(AppInfoSPManager.getInstance().getUsername());
        Glide.with(this).load(AppInfoSPManager.getInstance().getUserAvator())
                .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(ivAvator);
        // Runs after the default white-on-header styling so that theme 1 can override it.
        initThemeUi();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (capturefile != null) {
            outState.putString("capturefile", capturefile.getPath());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.iv_avator)
    public void onClickAvator() {
        ToastManager.showToast("暂不开放此功能");
    }

    @OnClick(R.id.layout_nickname)
    public void onClickNickname() {
        // 1000 is the request code that onActivityResult handles as a nickname edit.
        IntentManager.start2InputNicknameActivity(this, 1000);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as a cancelled pick, are ignored for all request
        // codes.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 如果是直接从相册获取
                case PHOTO_WITH_DATA:
                    Uri uri = data.getData();
                    String scheme = uri.getScheme();
                    MyLog.d("TEST---scheme:" + scheme);
                    // A file URI gives the path directly. A content URI is resolved by reading the
                    // MediaStore DATA column from the first row of the query; a provider that gives
                    // no path there is refused with a toast.
                    if (scheme.equalsIgnoreCase("file")) {// 从文件中创建uri
                        picPath = uri.getPath();
                        file = new File(picPath);
                        decodeFile(file);
                    } else if (scheme.equalsIgnoreCase("content")) {// 从内容提供者中创建uri
                        String[] filePathColumn = {MediaStore.Images.Media.DATA};
                        Cursor cursor = getContentResolver().query(uri, filePathColumn, null, null, null);
                        cursor.moveToFirst();
                        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                        picPath = columnIndex < 0 ? null : cursor.getString(columnIndex);
                        if (picPath == null) {
                            ToastManager.showToast("无法读取该图片");
                            break;
                        }
                        file = new File(picPath);
                        long fileSize = file.length();
                        decodeFile(file);
                    }
                    // Whichever branch ran, the single source path is wrapped in a list, because
                    // Luban takes a list of paths.
                    List<String> paths1 = new ArrayList<>();
                    paths1.add(file.getPath());
                    startCompress(paths1);
                    break;
                case PHOTO_WITH_CAMERA:
                    // The camera saved the photo to capturefile through EXTRA_OUTPUT, so the image
                    // comes from that file rather than from data.
                    picPath = capturefile.getAbsolutePath();
                    file = new File(picPath);
                    Bitmap bitmap = decodeFile(file);
                    new BitmapDrawable(bitmap);
                    List<String> paths = new ArrayList<>();
                    paths.add(file.getPath());
                    startCompress(paths);
                    break;
                case 1000:// 修改昵称
                    // The editor returns the new name under the "nickname" extra. With empty
                    // introduction and avatar, only the name goes into updateUserInfo's map.
                    Bundle bundle = data.getExtras();
                    nickname = bundle.getString("nickname");
                    tvNickname.setText(nickname);
                    updateUserInfo(nickname, "", "");
                    break;
            }
        }
    }

    /**
     * 压缩
     *
     * @param files
     */
    private void startCompress(List<String> files) {
        // Luban leaves files under 100 KB uncompressed and writes its output into rootPath. The
        // filter skips empty paths and paths ending in .gif (any case). The dialog shows in
        // onStart. onSuccess hands each output file to loadUploadPhoto, and onError shows a toast.
        Luban.with(this)
                .load(files)// 传人要压缩的图片列表
                .ignoreBy(100)
                .setTargetDir(rootPath)
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() { //设置回调
                    @Override
                    public void onStart() {
                        showLoadingDialog();
                    }

                    @Override
                    public void onSuccess(File file) {
                        loadUploadPhoto(file.getPath());
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoadingDialog();
                        ToastManager.showToast("图片压缩错误");
                    }
                }).launch();    //启动压缩
    }

    private void loadUploadPhoto(String filepath) {
        File file = new File(filepath);

        try {
            InputStream in = new FileInputStream(filepath);
            byte[] data = new byte[in.available()];
            in.read(data);
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // A path that is not an image stops here, before the preview and the upload.
        boolean isImage = AppUtil.isImage(filepath);
        if (!isImage) {
            ToastManager.showToast("该文件不是一张图片");
            return;
        }
        // The new avatar is previewed right away from the local file, before the server confirms
        // the upload.
        Glide.with(this).load(filepath).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(ivAvator);

        try {
            showLoadingDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }

        String extName = AppUtil.getExtName(file.getName());

        // The MIME type comes from the extension: "jpg" maps to image/jpeg, and anything else to
        // image/ plus the extension, so "png" gives image/png.
        String filetype;
        if (extName.equals("jpg")) {
            filetype = "image/jpeg";
        } else {
            filetype = "image/" + extName;
        }
        OkHttpClient mOkHttpClient = new OkHttpClient();
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("avatar", System.currentTimeMillis() + "." + extName, RequestBody.create(MediaType.parse(filetype), file));
        MyLog.d("TEST---name:" + System.currentTimeMillis() + "." + extName + ";filetype:" + filetype);
        MyLog.d("TEST---file:" + file.getPath() + ";size:" + file.length());
        MultipartBody requestBody = builder.build();
        OkHttpClient client = new OkHttpClient();

        //创建Request
        Request request = new Request.Builder()
                .url(Config.route("https://api.video-app.example/lemon/user/avatar/upload"))
                .post(requestBody)
                .addHeader("ver", "1.0.2")
                .addHeader("AppId", "YOUR_APP_ID")
                .addHeader("platform", "Android")
                .addHeader("Authorization", "Bearer " + AppInfoSPManager.getInstance().getUsertoken())
                .build();

        //执行请求
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                dismissLoadingDialog();
                e.printStackTrace();
                MyLog.d("上传失败:" + "e.getLocalizedMessage() = " + e.getLocalizedMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body string can be read only once. The avatar URL is taken from data.avatar
                // in the JSON and passed to updateUserInfo. Any parse error is printed and nothing
                // is saved.
                String res = response.body().string();
                MyLog.d("上传照片成功：response = " + res);
                dismissLoadingDialog();
                String avatarurl = null;
                try {
                    JSONObject jsonObject = new JSONObject(res);
                    JSONObject dataObject = jsonObject.getJSONObject("data");
                    avatarurl = dataObject.getString("avatar");
                    updateUserInfo("", "", avatarurl);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 将本地图片进行尺寸压缩
     *
     * @param src
     * @return
     */
    private Bitmap decodeFile(File src) {
        // Decodes in two passes: the first reads only the bounds, and the second decodes with a
        // power-of-two inSampleSize. For a 4000x3000 image, ratio = 100/4000 = 0.025, and
        // log(0.025)/log(0.5) ≈ 5.32, which rounds to 5. That gives a sample size of 32 and a
        // bitmap of about 125x93. Images no larger than 100 on either side decode at full size. An
        // IOException returns null, or the bitmap if it was already decoded.
        Bitmap bitmap = null;
        final int IMAGE_MAX_SIZE = 100;  //这里设置尺寸为100
        try {
            //构建一个解码选项实例
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            FileInputStream input = new FileInputStream(src);
            BitmapFactory.decodeStream(input, null, options);
            input.close();

            //定义一个inSampleSize
            int inSampleSize = 1;
            //如果任意一条边超出了预期的最大大小
            if (options.outHeight > IMAGE_MAX_SIZE || options.outWidth > IMAGE_MAX_SIZE) {
                //定位最大的边
                int largestDimension = Math.max(options.outHeight, options.outWidth);
                //计算比例
                double ratio = IMAGE_MAX_SIZE / (double) largestDimension;
                inSampleSize = (int) Math.pow(2, (int) Math.round(Math.log(ratio) / Math.log(0.5)));
            }
            //根据计算出来的inSampleSize，设置解码选项，再构建图片
            options = new BitmapFactory.Options();
            options.inSampleSize = inSampleSize;
            input = new FileInputStream(src);
            bitmap = BitmapFactory.decodeStream(input, null, options);
            input.close();
        } catch (IOException e) {
            // 读取失败时返回已解码的结果
        }

        return bitmap;
    }

    public void onEventMainThread(UploadAlbumEvent event) {
        // Opens the system picker for images from external media; the choice comes back under
        // PHOTO_WITH_DATA.
        Intent i = new Intent(Intent.ACTION_PICK, null);
        i.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(i, PHOTO_WITH_DATA);
    }

    public void onEventMainThread(UploadCameraEvent event) {
        // The camera opens only when external storage is mounted; otherwise the event does
        // nothing.
        if (Environment.getExternalStorageState().equals( // 判断包含—存在
                Environment.MEDIA_MOUNTED)) {
            Intent i = new Intent(
                    MediaStore.ACTION_IMAGE_CAPTURE);
            File path = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "camera");
            if (!path.exists()) {
                path.mkdirs();
            }
            capturefile = new File(path, getPhotoFileName());
            // From API 24, file URIs can't be passed to another app. A FileProvider content URI
            // with a read grant is used instead, and its authority must match the provider
            // declared in the manifest.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Uri contentUri = FileProvider.getUriForFile(
                        this, "com.garvevia.tv.provider.fileprovider", capturefile);

                i.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);
                i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                Uri uri = Uri.fromFile(capturefile);
                i.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            }
            // 照相获取图片
            startActivityForResult(i, PHOTO_WITH_CAMERA);
        }
    }

    /**
     * 用当前时间给取得的图片命名
     */
    private String getPhotoFileName() {
        // Produces IMG_yyyyMMdd_HHmmss.jpg from the current time, with the quoted IMG used as
        // literal text. Two captures in the same second get the same name.
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "'IMG'_yyyyMMdd_HHmmss");
        return dateFormat.format(date) + ".jpg";
    }

    /**
     * 不带后缀的图片名称
     * @return
     */
    private String getPhotoFileNameNoExt() {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
        return dateFormat.format(date);
    }

    /**
     * 更新用户信息等
     *
     * @param nickname
     * @param introduction
     * @param avatar
     */
    private void updateUserInfo(String nickname, String introduction, String avatar) {
        // Only non-empty arguments are added to the map. If all three are empty, the method
        // returns before making any request.
        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(nickname)) {
            map.put("name", nickname);
        }
        if (!TextUtils.isEmpty(introduction)) {
            map.put("introduction", introduction);
        }
        if (!TextUtils.isEmpty(avatar)) {
            map.put("avatar", avatar);
        }
        if (map.size() <= 0) return;
        Gson gson = new Gson();
        String dynamicStr = gson.toJson(map);
        RequestBody bodyDynamic = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), dynamicStr);

        HttpApiServiceProvider.getInstance().provideApiService().modifyUserInfo(bodyDynamic)
                .compose(RxUtil.netWorkSchedules())
                .subscribe(new ApiResultCallBack<JsonElement>() {
                    @Override
                    protected void onSuccess(JsonElement data, String msg) {
                        dismissLoadingDialog();
                        if (!TextUtils.isEmpty(nickname)) {
                            AppInfoSPManager.getInstance().setUsername(nickname);
                        }
                        if (!TextUtils.isEmpty(introduction)) {
                            AppInfoSPManager.getInstance().setUserIntroduction(introduction);
                        }
                        if (!TextUtils.isEmpty(avatar)) {
                            AppInfoSPManager.getInstance().setUserAvator(avatar);
                        }
                        showToast("修改成功");
                    }
                    @Override
                    protected void onFail(int code, String msg) {
                        dismissLoadingDialog();
                        showToast(msg);
                    }

                    @Override
                    protected void onException(Throwable throwable) {
                        throwable.printStackTrace();
                        dismissLoadingDialog();
                        showToast(throwable.getMessage());
                    }
                });

    }

    /**
     * Closes this screen when a LogoutEvent is posted.
     */
    public void onEventMainThread(LogoutEvent event) {
        finish();
    }

    private void initThemeUi() {
        // 浅色主题
        if (App.theme == 1) {
            ivLeft.setImageDrawable(getResources().getDrawable(R.drawable.back_btn));
            tvTitle.setTextColor(Color.BLACK);
            layoutHeader.setBackgroundColor(getResources().getColor(R.color.white));
            llUserinfoBackground.setBackgroundColor(Color.WHITE);
            tvUserinfoTouxiang.setTextColor(Color.BLACK);
            tvUserinfoNicheng.setTextColor(Color.BLACK);
        }
    }

}
