/*
 * Lists downloading episodes in a RecyclerView, drawing each row from its Aria download task and
 * handling taps in one of two modes chosen by the shared isShow flag. In edit mode a tap flips the
 * row's checkbox and the movie's select flag. Otherwise a running task gets a type 2 intent to
 * DownloadService, and a row labelled "已暂停" is resumed with a type 1 intent carrying a URL. For
 * source values of 100 or more, getRealPlayUrl finds that URL through a chain: a Flutter "sign"
 * call, a signed HTTP request, a Flutter "url" call on the response, and a pick from the parsed
 * item list. Every failure in that chain sets both state labels back to "已暂停", which lets the row
 * be tapped again.
 */
package com.garvevia.tv.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.target.HttpNormalTarget;
import com.garvevia.tv.App;
import com.garvevia.tv.GlideApp;
import com.garvevia.tv.R;
import com.garvevia.tv.activity.DownloadService;
import com.garvevia.tv.bean.ParsedVideoUrlList;
import com.garvevia.tv.bean.SendToFlutterBean;
import com.garvevia.tv.event.MethodChannelPlugin;
import com.garvevia.tv.http.ApiResultCallBack;
import com.garvevia.tv.http.Config;
import com.garvevia.tv.http.HttpPlayServiceProvider;
import com.garvevia.tv.model.DownloadMoviePlay;
import com.garvevia.tv.util.DisplayUtil;
import com.garvevia.tv.util.MyLog;
import com.garvevia.tv.util.RxUtil;
import com.garvevia.tv.util.ToastManager;
import com.garvevia.tv.widget.RoundImageView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jakewharton.rxbinding.view.RxView;

import io.flutter.plugin.common.MethodChannel;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.functions.Action1;

public class MovieDownloadingListAdapter extends RecyclerView.Adapter<MovieDownloadingListAdapter.ViewHolder> {

    /**
     * Used for Glide, resources and starting DownloadService; getRealPlayUrl also casts it to an
     * Activity.
     */
    private Context context ;
    /**
     * Shared with the caller through setItems and getItems, so select flags changed by taps are
     * visible outside the adapter.
     */
    private List<DownloadMoviePlay> movies;

    public MovieDownloadingListAdapter(Context context, List<DownloadMoviePlay> items) {
        this.context = context;
        this.movies = items;

    }

    /**
     * Edit mode: when true, rows show checkboxes and taps toggle selection instead of driving the
     * download.
     */
    private boolean isShow;
    /**
     * Rebinds every row so checkbox visibility and checked state follow the new mode at once.
     */
    public void isShow(boolean isShow) {
        this.isShow = isShow;
        notifyDataSetChanged();
        MyLog.d("TEST----isShow:"+isShow);
    }

    /**
     * Swaps the list reference without notifying, so the caller must trigger a refresh for rows to
     * redraw.
     */
    public void setItems(List<DownloadMoviePlay> items) {
        this.movies = items;
    }

    /**
     * Returns the live list, including the select flags toggled in edit mode.
     */
    public List<DownloadMoviePlay> getItems() {
        MyLog.d("TEST-----items size:"+movies.size());
        return movies;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_movie_downloading_list, parent, false);
        return new ViewHolder(root);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final DownloadMoviePlay movie = movies.get(position);
        if (movies==null)return;

        // A corner radius of 5dp, converted to pixels for the current screen density.
        holder.ivImg.setRadius(DisplayUtil.dip2px(context, 5));

            GlideApp.with(context)
                    .load(movie.getImgUrl())
                    .placeholder(R.drawable.index_heng_moren)
                    .into(holder.ivImg);
            // getJishu is shown plus one, so a stored 0 is displayed as 第1集.
            holder.tvName.setText(movie.getTitle()+"  第"+(movie.getJishu()+1)+"集");
            MyLog.d("TEST----title:"+movie.getTitle());
            // Looks up the task by its stored id; whether it is running decides which of the two
            // looks below the row gets.
            final HttpNormalTarget target = Aria.download(this).load(movie.getTaskId());
            if (target.isRunning()){
                // A running task only gets the downloading look when getIsDownloading is 1; for
                // any other value the state views are not touched here.
                if (movie.getIsDownloading()==1){
                    holder.tvSpeed.setText(movie.getSpeed());
                    holder.ivDownLoadingBackground.setVisibility(View.VISIBLE);
                    holder.layoutDownloading.setVisibility(View.VISIBLE);
                    holder.tvState.setText("正在下载");
                    holder.tvDownloadState.setText("正在下载");
                    holder.ivIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.download_ing_icon));
                    holder.ivIcon.setBackground(null);
                }
            }else {
                holder.tvSpeed.setText("");
                holder.ivDownLoadingBackground.setVisibility(View.VISIBLE);
                holder.layoutDownloading.setVisibility(View.VISIBLE);
                holder.tvState.setText("已暂停");
                holder.tvDownloadState.setText("已暂停");
                holder.ivIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.download_stop_icon));
                holder.ivIcon.setBackground(context.getResources().getDrawable(R.drawable.bg_white_radius_10dp_stroke));
            }
        // Taps are throttled so that a second tap within 1000 ms of the first is dropped, which
        // keeps a double tap from sending two service requests.
        RxView.clicks(holder.itemview)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid)
                    {
                        MyLog.d("TEST----isShow:"+isShow+";isselect:"+movie.isSelect());
                        // Edit mode flips the checkbox and the model flag together without
                        // notifying, so only this row changes on screen.
                        if (isShow){
                            holder.cbSelect.setChecked(!movie.isSelect());
                            movie.setSelect(!movie.isSelect());
                        }
                        else {
                            // The task is looked up again at tap time because its state may have
                            // changed since the row was bound.
                            HttpNormalTarget target = Aria.download(this).load(movie.getTaskId());
                            MyLog.d("TEST----state:"+target.getTaskState()+";isrunning:"+target.isRunning()
                                    +";task percent:"+target.getPercent()+";db percent:"+movie.getDownloadProgress()+";current progress:"+target.getCurrentProgress()
                            +"asd"+movie.getSource());
                            MyLog.d("TEST----entity percent:"+target.getEntity().getPercent()+";entity progress:"+target.getEntity().getCurrentProgress()
                            +";iscompete:"+target.getEntity().isComplete()+";state:"+target.getEntity().getState()
                            +"asddsa"+movie.getDownloadUrl()
                            +"dsaasd"+movie.getPlayUrl());
                            if (target.getPercent()<99){
                                movie.getDownloadProgress();
                            }
                            // For a running task, a type 2 intent is sent with the task id and
                            // source, and the row is relabelled "正在下载" straight away.
                            if (target.isRunning()){
                                Intent intent = new Intent(context, DownloadService.class);
                                intent.putExtra("type", 2);
                                intent.putExtra("taskId", movie.getTaskId());
                                intent.putExtra("source", movie.getSource());
                                context.startService(intent);
                                holder.tvSpeed.setText(movie.getSpeed());
                                holder.ivDownLoadingBackground.setVisibility(View.VISIBLE);
                                holder.layoutDownloading.setVisibility(View.VISIBLE);
                                holder.tvState.setText("正在下载");
                                holder.tvDownloadState.setText("正在下载");
                            }else {
                                // A resume is only started when the label reads "已暂停". Because it
                                // is switched to "正在连接" first, taps during the lookup fail this
                                // check and start no second request.
                                if (holder.tvState.getText().toString().equals("已暂停")){
                                    holder.tvState.setText("正在连接");
                                    holder.tvDownloadState.setText("正在连接");
                                    Log.e("fjisdoafjioasd",movie.getPlayUrl());
                                    getRealPlayUrl(movie.getPlayUrl(),movie.getSource(),holder ,movie);
                                }
                            }

                        }
                    }
                });
        holder.cbSelect.setVisibility(View.GONE);
        // Progress comes from the stored model value, not from the live task.
        holder.progressBar.setProgress(movie.getDownloadProgress());
        Log.e("fjisdoafjioasd","djsaoi"+movie.getDownloadProgress());
        // The checkbox is hidden above and shown again only in edit mode.
        if (isShow){
            holder.cbSelect.setVisibility(View.VISIBLE);
        }
        else {
            holder.cbSelect.setVisibility(View.GONE);
        }
        // The checked state is restored from the model only while checkboxes are visible.
        if (isShow){
            holder.cbSelect.setChecked(movie.isSelect());
        }

        // Theme 1 forces a white background and black text; theme 0 and any other value keep the
        // layout's colours.
        if (App.theme!=0){

            if (App.theme==1){
                holder.linearLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                holder.tvState.setTextColor(Color.parseColor("#000000"));
                holder.tvName.setTextColor(Color.parseColor("#000000"));
                holder.tvSpeed.setTextColor(Color.parseColor("#000000"));
                holder.tvTotal.setTextColor(Color.parseColor("#000000"));
            }
        }


    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return movies==null? 0 : movies.size();
    }


    /**
     * Caches the row's views once, so binding does not repeat findViewById.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        View itemview;
        RoundImageView ivImg;
        TextView tvName;
        CheckBox cbSelect;
        ProgressBar progressBar;
        TextView tvSpeed;
        TextView tvTotal;
        LinearLayout layoutProgress;
        TextView tvState;
        LinearLayout layoutDownloading;
        ImageView ivDownLoadingBackground;
        LinearLayout linearLayout;
        ImageView ivIcon;
        TextView tvDownloadState;
        public ViewHolder(View itemView) {
            super(itemView);
            itemview = itemView;
            ivImg = itemView.findViewById(R.id.iv_img);
            tvName = itemView.findViewById(R.id.tv_name);
            cbSelect = itemView.findViewById(R.id.cb_select);
            progressBar = itemView.findViewById(R.id.progress_bar);
            tvSpeed = itemView.findViewById(R.id.tv_speed);
            tvTotal = itemView.findViewById(R.id.tv_total);
            layoutProgress = itemView.findViewById(R.id.layout_progress);
            // tvState and tvDownloadState are bound to two different views; the code sets both to
            // the same label every time.
            tvState = itemView.findViewById(R.id.tv_download_state);
            layoutDownloading = itemView.findViewById(R.id.ll_downloading_logo);
            ivDownLoadingBackground = itemView.findViewById(R.id.iv_downloading_background);
            linearLayout = itemView.findViewById(R.id.ll_item_movie_downloading_list);
            ivIcon = itemView.findViewById(R.id.iv_downloading_logo);
            tvDownloadState = itemview.findViewById(R.id.tv_downloading_state);


        }
    }

    /**
     * Resolves a download URL for the movie and sends it to DownloadService as a type 1 intent.
     * The holder is passed in so that the asynchronous callbacks can reset its labels.
     */
    private void getRealPlayUrl(String playUrl, int source, ViewHolder holder, final DownloadMoviePlay movie) {
        // Sources below 100 skip the lookup and reuse the stored download URL as "newurl".
        if (source < 100) {

            Intent intent = new Intent(context, DownloadService.class);
            intent.putExtra("type", 1);
            intent.putExtra("taskId", movie.getTaskId());
            intent.putExtra("newurl", movie.getDownloadUrl());
            intent.putExtra("source", movie.getSource());
            context.startService(intent);

        } else {
            // Needs the context to be an Activity, which supplies both the package manager and
            // runOnUiThread below.
            Activity activity= (Activity) context;
            //声明插件
            MethodChannelPlugin methodChannelPlugin = MethodChannelPlugin.registerWith(activity, App.getInstance().getFlutterEngine().getDartExecutor().getBinaryMessenger());
            //调取原生sign
            long s = System.currentTimeMillis()/1000;

            // Seconds since the epoch. The same value goes into the sign text, the request and the
            // "url" text, so all three carry one timestamp.
            final long timestamp = s;

            // Every field is sent as a string: the episode index, the play URL, the source as sid,
            // and the video id. The bean is serialised to JSON and embedded in the sign text.
            SendToFlutterBean sendToFlutterBodyBean = new SendToFlutterBean();
            sendToFlutterBodyBean.setIndex(movie.getJishu()+"");
            sendToFlutterBodyBean.setUrl(movie.getPlayUrl());
            sendToFlutterBodyBean.setSid(source+"");
            sendToFlutterBodyBean.setVideoId(movie.getVideoId()+"");

            Gson gson = new Gson();
            final String json = gson.toJson(sendToFlutterBodyBean);

            // Pipe-joined fields: the play URL, the timestamp, "1.0.2", the installed APK path
            // from sourceDir, two fixed tokens, the JSON and Config.getHttpPlay(). If the package
            // lookup fails, signText stays null and null is passed to Flutter.
            String signText = null;
            try {
                signText = movie.getPlayUrl()+"|"+timestamp+"|1.0.2|"+activity.getPackageManager().getApplicationInfo("com.garvevia.tv",0).sourceDir+"|ewqewq|asdfsadf|"+json+"|"+ Config.getHttpPlay();
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            // The Flutter reply is expected as "postbody|sign". split takes a regex, hence the
            // escaped pipe, and a reply with no pipe makes asd[1] throw.
            methodChannelPlugin.invokeMethod("sign", signText, new MethodChannel.Result() {
                @Override
                public void success(@Nullable Object result) {
                    String signResult = String.valueOf(result);
                    String[] asd = signResult.split("\\|");
                    Log.e("signasd",asd[1]);
                    Log.e("postbody",asd[0]);
                    final String sign = asd[1];
                    final String postbody = asd[0];
                    // The body returned by Flutter is posted unchanged as UTF-8 JSON.
                    RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),postbody);

                    //调取接口

                    HttpPlayServiceProvider.getInstance().provideApiService()
                            .getRealPlayUrl(timestamp+"",sign,"1.0.2","android","quqi",requestBody)
                            .compose(RxUtil.netWorkSchedules())
                            .subscribe(new ApiResultCallBack<String>() {
                                // stData, the server's answer, is not used directly; it is handed
                                // back to Flutter in a "url" call.
                                @Override
                                protected void onSuccess(final String stData, String msg) {

                                    Log.e("fsdaf",""+stData);
                                    // Handles Flutter's reply to "url", which is parsed as JSON
                                    // into a ParsedVideoUrlList.
                                    final MethodChannel.Result result1 = new MethodChannel.Result(){

                                        @Override
                                        public void success(@Nullable Object result) {
                                            ParsedVideoUrlList data= gson.fromJson(result.toString(),ParsedVideoUrlList.class);
                                            try {
                                                // A null result, or a missing or empty item list,
                                                // leads to the failure branch at the end.
                                                if (data!=null && data.getItems()!=null && data.getItems().size()>0){
                                                    //取第一个带有FHD/SHD/HD/SD标识的地址
                                                    String realPlayUrl = "";
                                                    List<ParsedVideoUrlList.VideoPlayItem> playItems = data.getItems();
                                                    MyLog.d("TEST----hahahahh");
                                                    // Items are checked in list order, and the first
                                                    // item with a non-empty media URL that matches any
                                                    // of FHD, SHD, HD or SD in any of its three fields
                                                    // wins. List order matters more than quality: with
                                                    // items [SD, FHD] the SD URL is picked.
                                                    for (ParsedVideoUrlList.VideoPlayItem playItem : playItems) {
                                                        if (TextUtils.isEmpty(playItem.getMediaUrl())) continue;
                                                        if (TextUtils.equals("FHD", playItem.getMediaResolution()) ||
                                                                TextUtils.equals("FHD", playItem.getResolution()) ||
                                                                TextUtils.equals("FHD", playItem.getMediaName())) {
                                                            realPlayUrl = playItem.getMediaUrl();
                                                            break;
                                                        }

                                                        if (TextUtils.equals("SHD", playItem.getMediaResolution()) ||
                                                                TextUtils.equals("SHD", playItem.getResolution()) ||
                                                                TextUtils.equals("SHD", playItem.getMediaName())) {
                                                            realPlayUrl = playItem.getMediaUrl();
                                                            break;
                                                        }
                                                        if (TextUtils.equals("HD", playItem.getMediaResolution()) ||
                                                                TextUtils.equals("HD", playItem.getResolution()) ||
                                                                TextUtils.equals("HD", playItem.getMediaName())) {
                                                            realPlayUrl = playItem.getMediaUrl();
                                                            break;
                                                        }
                                                        if (TextUtils.equals("SD", playItem.getMediaResolution()) ||
                                                                TextUtils.equals("SD", playItem.getResolution()) ||
                                                                TextUtils.equals("SD", playItem.getMediaName())) {
                                                            realPlayUrl = playItem.getMediaUrl();
                                                            break;
                                                        }
                                                    }
                                                    MyLog.d("TEST----realPlayUrl:"+realPlayUrl+";source:"+source);
                                                    // When no item matched, the user sees a toast and
                                                    // the row goes back to paused so it can be retried.
                                                    if (TextUtils.isEmpty(realPlayUrl)) {
                                                        ToastManager.showToast("获取视频失败");
                                                        holder.tvState.setText("已暂停");
                                                        holder.tvDownloadState.setText("已暂停");
                                                        return;
                                                    }
                                                    // Stores the chosen URL on the in-memory model only.
                                                    movie.setDownloadUrl(realPlayUrl);
                                                    // Headers are always read from the first item, even
                                                    // when a later item supplied the URL.
                                                    if (data.getItems().get(0)!=null &&data.getItems().get(0).getHeaders()!=null){

                                                        // The map is parsed only to test for null; the raw
                                                        // header string is what gets forwarded. Text that is
                                                        // not valid JSON throws here and is caught below.
                                                        Map<String, String> headers = new Gson().fromJson(data.getItems().get(0).getHeaders().toString(), new TypeToken<Map<String, String>>() {}.getType());
                                                        MyLog.d("TEST----headers 0:"+headers);
                                                        // The JSON text "null" gives a null map, and the
                                                        // intent is then sent without headers.
                                                        if (headers==null){
                                                            Intent intent = new Intent(context, DownloadService.class);
                                                            intent.putExtra("type", 1);
                                                            intent.putExtra("taskId", movie.getTaskId());
                                                            intent.putExtra("newurl", realPlayUrl);
                                                            intent.putExtra("source", movie.getSource());
                                                            context.startService(intent);
                                                        //下载

                                                    }else {
                                                            Intent intent = new Intent(context, DownloadService.class);
                                                            intent.putExtra("type", 1);
                                                            intent.putExtra("taskId", movie.getTaskId());
                                                            intent.putExtra("newurl", realPlayUrl);
                                                            intent.putExtra("source", movie.getSource());
                                                            // The headers go as the original string, not as the
                                                            // parsed map.
                                                            intent.putExtra("headers",data.getItems().get(0).getHeaders().toString());
                                                            context.startService(intent);
                                                        //下载
                                                    }
                                                    }else {
                                                        // With no headers on the first item, the intent is
                                                        // the same as the headerless case above.
                                                        Intent intent = new Intent(context, DownloadService.class);
                                                        intent.putExtra("type", 1);
                                                        intent.putExtra("taskId", movie.getTaskId());
                                                        intent.putExtra("newurl", realPlayUrl);
                                                        intent.putExtra("source", movie.getSource());
                                                        context.startService(intent);
                                                        //下载
                                                    }
                                                }else {
                                                    ToastManager.showToast("获取视频失败");
                                                    holder.tvState.setText("已暂停");
                                                    holder.tvDownloadState.setText("已暂停");
                                                }
                                            } catch (Exception e) {
                                                // Any exception while choosing or dispatching
                                                // returns the labels to "已暂停", which re-enables the
                                                // resume tap.
                                                e.printStackTrace();
                                                holder.tvState.setText("已暂停");
                                                holder.tvDownloadState.setText("已暂停");
                                            }
                                        }

                                        @Override
                                        public void error(String errorCode, @Nullable String errorMessage, @Nullable Object errorDetails) {
                                            // A Flutter error on "url" resets the row just like a
                                            // network failure.
                                            holder.tvState.setText("已暂停");
                                            holder.tvDownloadState.setText("已暂停");
                                        }

                                        @Override
                                        public void notImplemented() {

                                        }
                                    };

                                    // The Flutter method channel must be called on the main
                                    // thread, so the "url" call is posted there from the network
                                    // callback.
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Same layout as the sign text: the play URL, the
                                            // timestamp, "1.0.2" and the APK path, then two other
                                            // fixed tokens and the raw server response.
                                            String urlString = null;
                                            try {
                                                urlString = playUrl+"|"+timestamp+"|1.0.2|"+activity.getPackageManager().getApplicationInfo("com.garvevia.tv",0).sourceDir+"|ngfnbbcv|gdfsgdfs|"+stData;
                                            } catch (PackageManager.NameNotFoundException e) {
                                                e.printStackTrace();
                                            }
                                            methodChannelPlugin.invokeMethod("url",urlString,result1);
                                        }
                                    });
                                }

                                @Override
                                protected void onFail(int code, String msg) {
                                    // An HTTP failure puts the row back to paused so it can be
                                    // tapped again.
                                    holder.tvState.setText("已暂停");
                                    holder.tvDownloadState.setText("已暂停");
                                }

                                @Override
                                protected void onException(Throwable t) {
                                    // A thrown error in the request pipeline resets the labels in
                                    // the same way.
                                    t.printStackTrace();
                                    holder.tvState.setText("已暂停");
                                    holder.tvDownloadState.setText("已暂停");
                                }
                            });


                }

                @Override
                public void error(String errorCode, @Nullable String errorMessage, @Nullable Object errorDetails) {
                    // A failed "sign" call stops the chain before any request and resets the row.
                    holder.tvState.setText("已暂停");
                    holder.tvDownloadState.setText("已暂停");
                }

                @Override
                public void notImplemented() {

                }
            });

        }
    }

}
