/*
 * One row per downloaded episode, holding where it came from, its download state and progress, its
 * local file and playback position. The full constructor fills every stored column. The fields
 * from isDownloading on are not part of it, so they hold only what setters put there at runtime.
 * Rows sort by jishu.
 */
package com.garvevia.tv.model;

public class DownloadMoviePlay implements Comparable<DownloadMoviePlay> {
    /**
     * Boxed so it can stay null on a new row; saveMoviePlay never sets it before insertOrReplace.
     */
    private Long id;
    private long videoId;//	视频ID
    private int episode;//	剧集
    private String playUrl;//	视频播放地址
    private int source;//	播放来源
    private String userId;
    private String downloadTime;
    /**
     * The service reads states below 2 as unfinished and 2 as finished. A row in state 3 therefore
     * shows in neither getAllDownloadingMovies nor getAllDownloadedMovies.
     */
    private int downloadState;// 0--等待下载，1--下载中，2--已下载，3--下载失败
    /**
     * Together with videoId, this is the key the service matches on for progress, merge flag and
     * finished lookups, and it is what compareTo orders by. The separate episode field is only
     * copied from VideoDetailPlay.
     */
    private int jishu;// 集数
    private String title;//标题
    private String imgUrl;//封面图
    private String downloadUrl;//下载地址
    /**
     * The service only writes values above zero here. A new row starts with whatever
     * VideoDetailPlay reported.
     */
    private int downloadProgress;// 下载进度
    /**
     * Lets getMovieDownloadPlaysByTaskId map a running download task back to this row.
     */
    private long taskId;
    private String filePath;// 下载mp4文件所在路径
    private long videoTotalTime;// 视频总时长
    private long lastViewTime;// 上次观看时长
    private int lastViewProgress;// 上次观看进度
    private String m3u8KeyName;// m3u8.key 文件名
    /**
     * Stored unchanged from the movieKey argument of saveMoviePlay.
     */
    private int isKeyMovie;// 是否是m3u8.key 视频

    /**
     * Written by updateDownloadMerFile, and only while the row is still unfinished.
     */
    private int isMergeFile;// 是否拼接文件


    /**
     * None of the fields from here down is set by the full constructor, so a row built through it
     * starts at 0, null or false.
     */
    private int isDownloading = 0;// 是否正在下载，1--正在下载
    private int failRetryCount = 0;// 网络请求失败次数
    private String speed;// 下载速度 kb/s
    private String totalFileSize;// 下载mp4文件所占存储空间
    private boolean isSelect;// 是否选中，批量操作时使用
    /**
     * The parameter order differs from the field order: jishu comes before title, and
     * downloadState after it. Mixing up the two int arguments would silently swap episode number
     * and state.
     */
    public DownloadMoviePlay(Long id, long videoId, int episode, String playUrl,
            int source, String userId, String downloadTime, int jishu,
            String title, int downloadState, String imgUrl, String downloadUrl,
            int downloadProgress, long taskId, String filePath,
            long videoTotalTime, long lastViewTime, int lastViewProgress,
            String m3u8KeyName, int isKeyMovie, int isMergeFile) {
        this.id = id;
        this.videoId = videoId;
        this.episode = episode;
        this.playUrl = playUrl;
        this.source = source;
        this.userId = userId;
        this.downloadTime = downloadTime;
        this.jishu = jishu;
        this.title = title;
        this.downloadState = downloadState;
        this.imgUrl = imgUrl;
        this.downloadUrl = downloadUrl;
        this.downloadProgress = downloadProgress;
        this.taskId = taskId;
        this.filePath = filePath;
        this.videoTotalTime = videoTotalTime;
        this.lastViewTime = lastViewTime;
        this.lastViewProgress = lastViewProgress;
        this.m3u8KeyName = m3u8KeyName;
        this.isKeyMovie = isKeyMovie;
        this.isMergeFile = isMergeFile;
    }
    /**
     * Used by saveMoviePlay, which then fills the row through setters.
     */
    public DownloadMoviePlay() {
    }
    public Long getId() {
        return this.id;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public long getVideoId() {
        return this.videoId;
    }
    public void setVideoId(long videoId) {
        this.videoId = videoId;
    }
    public int getEpisode() {
        return this.episode;
    }
    public void setEpisode(int episode) {
        this.episode = episode;
    }
    public String getPlayUrl() {
        return this.playUrl;
    }
    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }
    public int getSource() {
        return this.source;
    }
    public void setSource(int source) {
        this.source = source;
    }
    public String getUserId() {
        return this.userId;
    }
    public void setUserId(String userId) {
        this.userId = userId;
    }
    public String getDownloadTime() {
        return this.downloadTime;
    }
    public void setDownloadTime(String downloadTime) {
        this.downloadTime = downloadTime;
    }
    public int getDownloadState() {
        return this.downloadState;
    }
    public void setDownloadState(int downloadState) {
        this.downloadState = downloadState;
    }
    public int getJishu() {
        return this.jishu;
    }
    public void setJishu(int jishu) {
        this.jishu = jishu;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImgUrl() {
        return this.imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getDownloadUrl() {
        return this.downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public int getDownloadProgress() {
        return this.downloadProgress;
    }

    public void setDownloadProgress(int downloadProgress) {
        this.downloadProgress = downloadProgress;
    }

    public long getTaskId() {
        return this.taskId;
    }

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }

    public int getIsDownloading() {
        return this.isDownloading;
    }

    public void setIsDownloading(int isDownloading) {
        this.isDownloading = isDownloading;
    }

    public String getSpeed() {
        return this.speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public String getTotalFileSize() {
        return this.totalFileSize;
    }

    public void setTotalFileSize(String totalFileSize) {
        this.totalFileSize = totalFileSize;
    }

    public String getFilePath() {
        return this.filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    /**
     * This pair and getIsSelect/setIsSelect below read and write the same single flag.
     */
    public boolean isSelect() {
        return this.isSelect;
    }

    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public boolean getIsSelect() {
        return this.isSelect;
    }
    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }
    public long getVideoTotalTime() {
        return this.videoTotalTime;
    }
    public void setVideoTotalTime(long videoTotalTime) {
        this.videoTotalTime = videoTotalTime;
    }
    public long getLastViewTime() {
        return this.lastViewTime;
    }
    public void setLastViewTime(long lastViewTime) {
        this.lastViewTime = lastViewTime;
    }
    public int getLastViewProgress() {
        return this.lastViewProgress;
    }
    public void setLastViewProgress(int lastViewProgress) {
        this.lastViewProgress = lastViewProgress;
    }
    public String getM3u8KeyName() {
        return this.m3u8KeyName;
    }

    /**
     * Starts at 0 on every new object.
     */
    public int getFailRetryCount() {
        return failRetryCount;
    }

    public void setFailRetryCount(int failRetryCount) {
        this.failRetryCount = failRetryCount;
    }

    public void setM3u8KeyName(String m3u8KeyName) {
        this.m3u8KeyName = m3u8KeyName;
    }
    public int getIsKeyMovie() {
        return this.isKeyMovie;
    }
    public void setIsKeyMovie(int isKeyMovie) {
        this.isKeyMovie = isKeyMovie;
    }

    public int getIsMergeFile() {
        return isMergeFile;
    }

    public void setIsMergeFile(int isMergeFile) {
        this.isMergeFile = isMergeFile;
    }

    /**
     * Ascending by jishu: comparing jishu 3 with jishu 5 gives 3 - 5 = -2, so 3 sorts first. Equal
     * jishu returns 0 whatever the videoId, so a mixed list groups rows by episode number, not by
     * video.
     */
    @Override
    public int compareTo(DownloadMoviePlay downloadMoviePlay) {
        int result = this.getJishu() - downloadMoviePlay.getJishu();
        return result;
    }



}
