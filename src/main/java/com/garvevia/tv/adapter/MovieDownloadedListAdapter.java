package com.garvevia.tv.adapter;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.arialyy.aria.util.CommonUtil;
import com.garvevia.tv.App;
import com.garvevia.tv.GlideApp;
import com.garvevia.tv.R;
import com.garvevia.tv.model.DownloadMoviePlay;
import com.garvevia.tv.server.M3U8HttpServer;
import com.garvevia.tv.util.AppUtil;
import com.garvevia.tv.util.DisplayUtil;
import com.garvevia.tv.util.IntentManager;
import com.garvevia.tv.util.MyLog;
import com.garvevia.tv.widget.RoundImageView;

import java.io.File;
import java.util.List;

public class MovieDownloadedListAdapter extends RecyclerView.Adapter<MovieDownloadedListAdapter.ViewHolder> {

    private List<DownloadMoviePlay> movies;

    private Context context;
    private boolean isShow;
    /**
     * Set by createLocalHttpUrl to the directory, with its trailing slash, of the last path turned
     * into a URL; it stays null until then.
     */
    public String filesDir = null;

    public MovieDownloadedListAdapter(Context context, List<DownloadMoviePlay> movies) {
        this.context = context;
        this.movies = movies;
    }

    public void setItems(List<DownloadMoviePlay> movies) {

        this.movies = movies;
    }

    /**
     * Stores the mode and redraws every row, so checkboxes appear or disappear and their checked
     * state is restored from each bean.
     */
    public void isShow(boolean isShow) {
        this.isShow = isShow;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_movie_downloaded_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {


        final DownloadMoviePlay movie = movies.get(position);
        if (movies == null) {
            return;
        }
        holder.ivImg.setRadius(DisplayUtil.dip2px(context,5));
        GlideApp.with(context).load(movie.getImgUrl()).placeholder(R.drawable.index_heng_moren).into(holder.ivImg);
        // The episode index starts at 0, so a jishu of 0 shows as "第1集".
        holder.tvName.setText(movie.getTitle() + "第" + (movie.getJishu() + 1) + "集");
        // The size text is cleared first because rows are recycled and the size file may not exist
        // for this episode.
        holder.tvTotal.setText("");
        try {
            // Size is read from a hidden sibling named "." + file name + "_0" in the same
            // directory, e.g. "/d/a.m3u8" gives "/d/.a.m3u8_0"; if it is absent the size text is
            // left empty.
            String fileDir = movie.getFilePath().substring(0,movie.getFilePath().lastIndexOf("/")+1);
            String fileName = movie.getFilePath().substring((movie.getFilePath().lastIndexOf("/")+1));
            File file = new File(fileDir+"."+fileName+"_0");
            if (file.exists()) {
                String size = CommonUtil.formatFileSize(AppUtil.getFolderSize(file));
                holder.tvTotal.setText(size);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        //获取上次播放进度
        int viewProgress = movie.getLastViewProgress();
        // The stored progress value is shown as a percentage as it stands, with no range check.
        holder.tvProgress.setText("观看 " + viewProgress + "%");

        holder.itemview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In selection mode, the checkbox and the bean's flag are both flipped. The bean
                // keeps the selection, so it survives recycling and is shown again on the next
                // bind.
                if (isShow) {
                    holder.cbSelect.setChecked(!movie.isSelect());
                    movie.setSelect(!movie.isSelect());
                } else {

                    // In play mode, the same episode label as the row title is sent along with the
                    // video id, the local URL and the 0-based episode index.
                    String moviePath = createLocalHttpUrl(movie.getFilePath());
                    MyLog.d("TEST---isKeyMovie:"+movie.getIsKeyMovie()+";key:"+movie.getM3u8KeyName());
                    IntentManager.start2VideoDownloadDetailActivity(context, String.valueOf(movie.getVideoId()), moviePath, movie.getTitle() + "第" + (movie.getJishu() + 1) + "集", movie.getJishu());
                }
            }
        });

        holder.cbSelect.setVisibility(View.GONE);
        if (isShow) {

            holder.cbSelect.setVisibility(View.VISIBLE);
        } else {
            holder.cbSelect.setVisibility(View.GONE);
        }

        // The checked state is restored only in selection mode; in play mode the checkbox is
        // hidden.
        if (isShow) {
            holder.cbSelect.setChecked(movie.isSelect());
        }
        // Only a theme value of 1 changes the colors, setting a white background and black text;
        // any other value leaves the layout's colors.
        if (App.theme != 0) {
            if (App.theme == 1) {
                holder.linearLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                holder.tvName.setTextColor(Color.parseColor("#000000"));
                holder.tvProgress.setTextColor(Color.parseColor("#000000"));
                holder.tvTotal.setTextColor(Color.parseColor("#000000"));
            }
        }
    }
    public String createLocalHttpUrl(String filePath){

        Uri uri = Uri.parse(filePath);
        String scheme = uri.getScheme();

        String path;
        if (scheme != null) {
            path= uri.toString();
        } else {
            path= uri.getPath();
        }
        if (path != null) {

            filesDir = path.substring(0, path.lastIndexOf("/")+1);

            AppUtil.getLocalIpStr(context);
            path = String.format("http://127.0.0.1:%d%s", M3U8HttpServer.PORT, path);
        }
        return path;
    }

    @Override
    public int getItemCount() {
        return movies == null ? 0 : movies.size();
    }

    /**
     * Child views are looked up once per inflated row.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        View itemview;
        RoundImageView ivImg;
        TextView tvName;
        CheckBox cbSelect;
        TextView tvProgress;
        TextView tvTotal;
        LinearLayout linearLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            itemview = itemView;
            ivImg =  itemView.findViewById(R.id.iv_img);
            tvName =  itemView.findViewById(R.id.tv_name);
            cbSelect = itemView.findViewById(R.id.cb_select);
            tvProgress = itemView.findViewById(R.id.tv_progress);
            tvTotal = itemView.findViewById(R.id.tv_total);
            linearLayout = itemView.findViewById(R.id.ll_item_movie_downloaded_list);
        }
    }
}
