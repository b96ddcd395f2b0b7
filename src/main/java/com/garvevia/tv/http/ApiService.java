/*
 * Declares the app's HTTP calls for Retrofit. Each method names one request, resolved against the
 * base URL of the Retrofit instance the interface is created from. Each returns an RxJava 1
 * Observable of HttpResult, typed by the data that answer carries. A request goes out only when
 * its Observable is subscribed, usually with an ApiResultCallBack that routes code 200 to
 * onSuccess. Query parameters go in the URL, Field parameters in a form body, and Body parameters
 * are sent as given. Where data is left as JsonElement, no bean is mapped and the caller reads it
 * itself.
 */
package com.garvevia.tv.http;

import com.garvevia.tv.bean.Ad;
import com.garvevia.tv.bean.AlbumMovieListBean;
import com.garvevia.tv.bean.CategoryVideoList;
import com.garvevia.tv.bean.CoinBalance;
import com.garvevia.tv.bean.CoinDetailBean;
import com.garvevia.tv.bean.CoinListResult;
import com.garvevia.tv.bean.ExchangeHistoryListBean;
import com.garvevia.tv.bean.ExchangeItemBean;
import com.garvevia.tv.bean.ExchangeListBean;
import com.garvevia.tv.bean.ExploreResult;
import com.garvevia.tv.bean.FollowOfficalAccountBean;
import com.garvevia.tv.bean.FoundRankMovieBean;
import com.garvevia.tv.bean.FoundRankMovieTypeBean;
import com.garvevia.tv.bean.HomeBanner;
import com.garvevia.tv.bean.HomeMovieAlbum;
import com.garvevia.tv.bean.InviteListResult;
import com.garvevia.tv.bean.MainMovieList;
import com.garvevia.tv.bean.PhoneChargePercentListBean;
import com.garvevia.tv.bean.SearchHistoryHotBean;
import com.garvevia.tv.bean.SearchMovieResult;
import com.garvevia.tv.bean.SignInBean;
import com.garvevia.tv.bean.SignInListBean;
import com.garvevia.tv.bean.SystemMessageResult;
import com.garvevia.tv.bean.TaskListBean;
import com.garvevia.tv.bean.UpgradeData;
import com.garvevia.tv.bean.User;
import com.garvevia.tv.bean.VideoChannel;
import com.garvevia.tv.bean.VideoDeitailSuggestResult;
import com.garvevia.tv.bean.VideoDetail;
import com.google.gson.JsonElement;

import java.util.List;

import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import rx.Observable;

/**
 * The Retrofit service of the API server (base: the config's apiUrl) and of the play server
 * (base: the config's playUrl, getRealPlayUrl only).
 * Every answer is the envelope {code, msg, data}.
 */
public interface ApiService {

    // ---- app, ads, banners ----

    @GET("lemon/app/check")
    Observable<HttpResult<UpgradeData>> appcheck(@Query("app") String app, @Query("ver") String ver,
                                                 @Query("platform") String platform);

    /**
     * platform and ver go into the URL; Retrofit leaves out a query parameter whose value is null.
     */
    @GET("lemon/ad/splash")
    Observable<HttpResult<List<Ad>>> adSplash(@Query("platform") String platform, @Query("ver") String ver);

    /**
     * Answers with the same List<Ad> as adSplash, with position added to the query.
     */
    @GET("lemon/ad/banner")
    Observable<HttpResult<List<Ad>>> adBanner(@Query("position") String position, @Query("platform") String platform,
                                              @Query("ver") String ver);

    /**
     * FormUrlEncoded needs at least one Field. The long id and int adType are written as decimal
     * text, so id 42 and adType 1 give id=42&adType=1, followed by platform and ver.
     */
    @FormUrlEncoded
    @POST("lemon/ad/click")
    Observable<HttpResult<JsonElement>> adClick(@Field("id") long id, @Field("adType") int adType,
                                                @Field("platform") String platform, @Field("ver") String ver);

    /**
     * Same form shape as adClick, without adType.
     */
    @FormUrlEncoded
    @POST("lemon/banner/click")
    Observable<HttpResult<JsonElement>> bannerClick(@Field("id") long id, @Field("platform") String platform,
                                                    @Field("ver") String ver);

    // ---- catalogue ----

    @GET("lemon/home/banner")
    Observable<HttpResult<List<HomeBanner>>> homeBanner(@Query("ver") String ver, @Query("platform") String platform,
                                                        @Query("app") String app);

    /**
     * page and pageSize are ints here but Strings in exploreMovieNew and the category calls.
     * Retrofit writes both as text, so page 2 of size 20 becomes page=2&pageSize=20 either way.
     */
    @GET("lemon/home/movie")
    Observable<HttpResult<HomeMovieAlbum>> homeMovie(@Query("ver") String ver, @Query("platform") String platform,
                                                     @Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * Same parameters and answer type as homeBanner, on another path.
     */
    @GET("lemon/explore/banner")
    Observable<HttpResult<List<HomeBanner>>> exploreBanner(@Query("ver") String ver, @Query("platform") String platform,
                                                           @Query("app") String app);

    /**
     * With String paging, a null page is dropped from the URL, which an int parameter could not
     * express.
     */
    @GET("lemon/explore/movie")
    Observable<HttpResult<ExploreResult>> exploreMovieNew(@Query("ver") String ver, @Query("platform") String platform,
                                                          @Query("page") String page, @Query("pageSize") String pageSize);

    @GET("lemon/album/movies")
    Observable<HttpResult<AlbumMovieListBean>> albumMovieList(@Query("albumId") String albumId);

    /**
     * Takes the album id the same way as albumMovieList and answers with the same bean.
     */
    @GET("lemon/album/recommend")
    Observable<HttpResult<AlbumMovieListBean>> recommendMovieList(@Query("albumId") String albumId);

    @GET("lemon/video/channels")
    Observable<HttpResult<List<VideoChannel>>> videoChannels();

    /**
     * Three overloads share this path and differ only in the query they send. Java chooses one by
     * argument count, so a call with type, page and pageSize sends just those three parameters.
     */
    @GET("lemon/video/category")
    Observable<HttpResult<CategoryVideoList>> getVideoListByCategory(@Query("type") String type, @Query("page") String page,
                                                                     @Query("pageSize") String pageSize);

    /**
     * Adds subType to the query of the three-argument form.
     */
    @GET("lemon/video/category")
    Observable<HttpResult<CategoryVideoList>> getVideoListByCategory(@Query("type") String type, @Query("subType") String subType,
                                                                     @Query("page") String page, @Query("pageSize") String pageSize);

    /**
     * Filter form. Each null filter is left out, so passing null for year sends only type, area,
     * genre, page and pageSize.
     */
    @GET("lemon/video/category")
    Observable<HttpResult<CategoryVideoList>> getVideoListByCategory(@Query("type") String type, @Query("area") String area,
                                                                     @Query("year") String year, @Query("genre") String genre,
                                                                     @Query("page") String page, @Query("pageSize") String pageSize);

    /**
     * year and month go into the query as text, and the answer is a single MainMovieList.
     */
    @GET("lemon/video/calendar")
    Observable<HttpResult<MainMovieList>> getMoviesByDate(@Query("year") String year, @Query("month") String month);

    /**
     * All four parameters are ints, so none of them can be left out of the URL.
     */
    @GET("lemon/rank/movie")
    Observable<HttpResult<List<FoundRankMovieBean>>> getRankMovie(@Query("state") int state, @Query("type") int type,
                                                                  @Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * Same int paging as getRankMovie, answered with a list of FoundRankMovieTypeBean.
     */
    @GET("lemon/rank/album")
    Observable<HttpResult<List<FoundRankMovieTypeBean>>> getRankTypeMovie(@Query("type") int type, @Query("page") int page,
                                                                          @Query("pageSize") int pageSize);

    /**
     * Retrofit URL-encodes the keyword, so spaces and non-ASCII text can be passed unchanged.
     */
    @GET("lemon/video/search")
    Observable<HttpResult<SearchMovieResult>> searchMovie(@Query("keyword") String keyword, @Query("page") String page,
                                                          @Query("pageSize") String pageSize);

    /**
     * The data is the HotResult list nested in SearchHistoryHotBean, not the outer bean.
     */
    @GET("lemon/video/keywords")
    Observable<HttpResult<List<SearchHistoryHotBean.HotResult>>> videoKeywords();

    /**
     * Takes the id as a long, while videoSuggest below takes it as a String.
     */
    @GET("lemon/video/detail")
    Observable<HttpResult<VideoDetail>> getMovie(@Query("videoId") long videoId);

    /**
     * ver and platform join the String videoId in the query.
     */
    @GET("lemon/video/suggest")
    Observable<HttpResult<VideoDeitailSuggestResult>> videoSuggest(@Query("videoId") String videoId, @Query("ver") String ver,
                                                                   @Query("platform") String platform);

    // ---- reports ----

    @FormUrlEncoded
    @POST("lemon/video/click")
    Observable<HttpResult<JsonElement>> videoClick(@Field("videoId") long videoId, @Field("jishu") int jishu,
                                                   @Field("platform") String platform, @Field("ver") String ver);

    /**
     * Every field is a String, index included, so the caller formats each value; a null field is
     * left out of the form body.
     */
    @FormUrlEncoded
    @POST("lemon/video/error")
    Observable<HttpResult<JsonElement>> errorFeedBack(@Field("videoId") String videoId, @Field("playUrl") String playUrl,
                                                      @Field("platform") String platform, @Field("ver") String ver,
                                                      @Field("index") String index, @Field("desc") String desc);

    /**
     * Only one field, key, is sent.
     */
    @FormUrlEncoded
    @POST("lemon/video/want")
    Observable<HttpResult<JsonElement>> movieFeedBack(@Field("key") String key);

    /**
     * The RequestBody is sent as given, with its own media type, so the caller builds the JSON.
     * register and modifyUserInfo work the same way.
     */
    @POST("lemon/feedback")
    Observable<HttpResult<JsonElement>> feedback(@Body RequestBody json);

    // ---- favourites ----

    @FormUrlEncoded
    @POST("lemon/favor/add")
    Observable<HttpResult<JsonElement>> favor(@Field("videoId") long videoId);

    /**
     * Both cancelFavor overloads post the videoId field to the same path, so id 42 and "42" give
     * the same form body.
     */
    @FormUrlEncoded
    @POST("lemon/favor/cancel")
    Observable<HttpResult<JsonElement>> cancelFavor(@Field("videoId") long videoId);

    /**
     * String form, for callers that hold the id as text.
     */
    @FormUrlEncoded
    @POST("lemon/favor/cancel")
    Observable<HttpResult<JsonElement>> cancelFavor(@Field("videoId") String videoId);

    /**
     * data stays a JsonElement, so the caller reads the state out of it.
     */
    @GET("lemon/favor/state")
    Observable<HttpResult<JsonElement>> favorState(@Query("videoId") long videoId);

    /**
     * Favourites come back in SearchMovieResult, the same bean that searchMovie answers with.
     */
    @GET("lemon/favor/list")
    Observable<HttpResult<SearchMovieResult>> favorList(@Query("page") int page, @Query("pageSize") int pageSize);

    // ---- account ----

    @FormUrlEncoded
    @POST("lemon/user/phonecode")
    Observable<HttpResult<JsonElement>> getPhoneCode(@Field("phone") String phone, @Field("deviceid") String deviceId,
                                                     @Field("type") int type, @Field("sign") String sign,
                                                     @Field("timestamp") long timestamp);

    /**
     * Takes a JSON body and answers with a User, unlike the form-encoded login calls.
     */
    @POST("lemon/user/register")
    Observable<HttpResult<User>> register(@Body RequestBody json);

    /**
     * Form-encoded, with all four values as Strings; a null value is dropped from the body.
     */
    @FormUrlEncoded
    @POST("lemon/user/password/reset")
    Observable<HttpResult<JsonElement>> resetPassword(@Field("phone") String phone, @Field("code") String code,
                                                      @Field("password") String password, @Field("deviceid") String deviceId);

    /** Password login, for LoginNewActivity. */
    @FormUrlEncoded
    @POST("lemon/user/login")
    Observable<HttpResult<User>> login(@Field("phone") String phone, @Field("password") String password,
                                       @Field("deviceid") String deviceId);

    /** SMS code login, for QuickLoginActivity (code of getPhoneCode type 1). */
    @FormUrlEncoded
    @POST("lemon/user/login/code")
    Observable<HttpResult<User>> quickLogin(@Field("phone") String phone, @Field("code") String code,
                                            @Field("deviceid") String deviceId);

    /** Moves the account to newPhone, for ChangePhoneActivity (code sent to the current phone, type 1). */
    @FormUrlEncoded
    @POST("lemon/user/phone/change")
    Observable<HttpResult<JsonElement>> changePhone(@Field("phone") String phone, @Field("code") String code,
                                                    @Field("newPhone") String newPhone);

    @GET("lemon/user/info")
    Observable<HttpResult<User>> getUserInfo();

    /**
     * Takes a JSON body like register, but data is left as a JsonElement.
     */
    @POST("lemon/user/modify")
    Observable<HttpResult<JsonElement>> modifyUserInfo(@Body RequestBody json);

    /**
     * timestamp is a String here, as in exchangeItem, but a long in signIn, taskFinish and
     * followOfficialAccount. Either way it reaches the form as decimal text.
     */
    @FormUrlEncoded
    @POST("lemon/user/tv/login")
    Observable<HttpResult<String>> loginTv(@Field("key") String key, @Field("timestamp") String timestamp,
                                           @Field("sign") String sign);

    /**
     * No parameters; the whole list arrives in one InviteListResult.
     */
    @GET("lemon/invite/list")
    Observable<HttpResult<InviteListResult>> inviteList();

    /**
     * Paged with ints, like favorList.
     */
    @GET("lemon/message/list")
    Observable<HttpResult<SystemMessageResult>> messageList(@Query("page") int page, @Query("pageSize") int pageSize);

    // ---- coins, sign-in, tasks, exchange ----

    @GET("lemon/coin/detail")
    Observable<HttpResult<CoinDetailBean>> getCoinDetail();

    /**
     * coinBalance and getCoinDetail both take no parameters and differ only in the bean they
     * answer with.
     */
    @GET("lemon/coin/balance")
    Observable<HttpResult<CoinBalance>> coinBalance();

    /**
     * The paged list comes wrapped in one CoinListResult rather than as a bare list.
     */
    @GET("lemon/coin/list")
    Observable<HttpResult<CoinListResult>> coinList(@Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * Answers with the same ExchangeHistoryListBean list as getExchangeHistoryList, on the coin
     * path.
     */
    @GET("lemon/coin/history")
    Observable<HttpResult<List<ExchangeHistoryListBean>>> getCoinHistoryList(@Query("page") int page,
                                                                             @Query("pageSize") int pageSize);

    @GET("lemon/sign/list")
    Observable<HttpResult<SignInListBean>> getSignList();

    /**
     * The caller computes sign and timestamp; this interface only carries them in the form.
     */
    @FormUrlEncoded
    @POST("lemon/sign/in")
    Observable<HttpResult<SignInBean>> signIn(@Field("sign") String sign, @Field("timestamp") long timestamp);

    /**
     * A POST with no body and no parameters; the answer data is a JsonElement.
     */
    @POST("lemon/sign/today")
    Observable<HttpResult<JsonElement>> sign();

    /**
     * The task list is the bare data array.
     */
    @GET("lemon/task/list")
    Observable<HttpResult<List<TaskListBean>>> getTaskList();

    /**
     * taskId is a String, while followOfficialAccount's id is an int. Both go into the form as
     * text, along with the caller's sign and timestamp.
     */
    @FormUrlEncoded
    @POST("lemon/task/finish")
    Observable<HttpResult<JsonElement>> taskFinish(@Field("taskId") String taskId, @Field("sign") String sign,
                                                   @Field("timestamp") long timestamp);

    @GET("lemon/task/follow/detail")
    Observable<HttpResult<FollowOfficalAccountBean>> getFollowDetail();

    @FormUrlEncoded
    @POST("lemon/task/follow")
    Observable<HttpResult<JsonElement>> followOfficialAccount(@Field("id") int id, @Field("account") String account,
                                                              @Field("sign") String sign, @Field("timestamp") long timestamp);

    @GET("lemon/exchange/list")
    Observable<HttpResult<ExchangeListBean>> getExchangeList();

    /**
     * Every field is a String, timestamp included, unlike signIn, where timestamp is a long.
     */
    @FormUrlEncoded
    @POST("lemon/exchange/item")
    Observable<HttpResult<ExchangeItemBean>> exchangeItem(@Field("id") String id, @Field("sign") String sign,
                                                          @Field("timestamp") String timestamp);

    /**
     * Int paging and a list answer, as in getCoinHistoryList.
     */
    @GET("lemon/exchange/history")
    Observable<HttpResult<List<ExchangeHistoryListBean>>> getExchangeHistoryList(@Query("page") int page,
                                                                                 @Query("pageSize") int pageSize);

    /**
     * Same int paging, answered with a list of PhoneChargePercentListBean.
     */
    @GET("lemon/exchange/phonecharge")
    Observable<HttpResult<List<PhoneChargePercentListBean>>> getExchangePhoneChargeList(@Query("page") int page,
                                                                                        @Query("pageSize") int pageSize);

    // ---- play server (HttpPlayServiceProvider) ----

    /** body: the Flutter "sign" body; data: the play list JSON as a string, for Flutter "url". */
    @POST("url")
    Observable<HttpResult<String>> getRealPlayUrl(@Query("timestamp") String timestamp, @Query("sign") String sign,
                                                  @Query("ver") String ver, @Query("platform") String platform,
                                                  @Query("app") String app, @Body RequestBody body);
}
