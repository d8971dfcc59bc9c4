/*
 * Retrofit interface for the backend and YouTube calls. Every backend method POSTs its request
 * object as the JSON body to one and the same relative path, so the URL never tells the calls
 * apart and the server acts on the body alone. Every reply comes back as a raw JsonElement, which
 * the caller inspects and maps onto a model such as TotalViewsSubResponse. The YouTube methods are
 * GETs: two take a full URL built by the caller, and search uses an absolute googleapis address
 * that ApiClient redirects.
 */
package com.renvilin.net.retrofit;

import com.google.gson.JsonElement;
import com.renvilin.net.model.addlink.AddLinkMainRequest;
import com.renvilin.net.model.autoplay.AutoplayMainRequest;
import com.renvilin.net.model.autoplaylinks.AutoPlayLinkMainRequest;
import com.renvilin.net.model.checkversion.CheckVersionMainRequest;
import com.renvilin.net.model.confirm.ConfirmMainRequest;
import com.renvilin.net.model.contact.ContactMainRequest;
import com.renvilin.net.model.currenttime.CurrentTimeMainRequest;
import com.renvilin.net.model.dailybonus.DailyBonusMainRequest;
import com.renvilin.net.model.delete.DeleteMainRequest;
import com.renvilin.net.model.earn.EarnMainRequest;
import com.renvilin.net.model.editsites.EditSitesMainRequest;
import com.renvilin.net.model.leaderboard.LeaderboardMainRequest;
import com.renvilin.net.model.login.LoginMainRequest;
import com.renvilin.net.model.logout.LogoutMainRequest;
import com.renvilin.net.model.mysites.MySitesMainRequest;
import com.renvilin.net.model.totalviews.TotalViewsMainRequest;
import com.renvilin.net.model.userdetails.UserDetailsMainRequest;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * The backend's calls, each a POST of {"apikey", "action", "data"} to one address, and the
 * YouTube Data API calls.
 */
public interface ApiHelper {
    String BACKEND = "api";

    /**
     * Every method below is called the same way. Only the type of the body differs, and Gson
     * serializes that body with the converter set up in ApiClient.
     */
    @POST(BACKEND)
    Call<JsonElement> doServerAddLinkApiCall(@Body AddLinkMainRequest request);

    @POST(BACKEND)
    Call<JsonElement> doServerConfirmApiCall(@Body ConfirmMainRequest request);

    @POST(BACKEND)
    Call<JsonElement> doServerCurrentTimeApiCall(@Body CurrentTimeMainRequest request);

    @POST(BACKEND)
    Call<JsonElement> doServerDailyBonusDataApiCall(@Body DailyBonusMainRequest request);

    @POST(BACKEND)
    Call<JsonElement> doServerDeleteApiCall(@Body DeleteMainRequest request);

    @POST(BACKEND)
    Call<JsonElement> doServerEarnApiCall(@Body EarnMainRequest request);

    @POST(BACKEND)
    Call<JsonElement> doServerEditLinkApiCall(@Body EditSitesMainRequest request);

    @POST(BACKEND)
    Call<JsonElement> doServerLeaderboardApiCall(@Body LeaderboardMainRequest request);

    @POST(BACKEND)
    Call<JsonElement> doServerMySitesApiCall(@Body MySitesMainRequest request);

    @POST(BACKEND)
    Call<JsonElement> doServerCheckVersionApiCall(@Body CheckVersionMainRequest request);

    @POST(BACKEND)
    Call<JsonElement> doServerLoginApiCall(@Body LoginMainRequest request);

    @POST(BACKEND)
    Call<JsonElement> doServerUserDetailsApiCall(@Body UserDetailsMainRequest request);

    @POST(BACKEND)
    Call<JsonElement> doServerLogoutApiCall(@Body LogoutMainRequest request);

    @POST(BACKEND)
    Call<JsonElement> doServerContactApiCall(@Body ContactMainRequest request);

    @POST(BACKEND)
    Call<JsonElement> doServerAutoPlayApiCall(@Body AutoplayMainRequest request);

    @POST(BACKEND)
    Call<JsonElement> doServerAutoPlayLinksApiCall(@Body AutoPlayLinkMainRequest request);

    @POST(BACKEND)
    Call<JsonElement> doServerTotalViewsApiCall(@Body TotalViewsMainRequest request);

    @GET
    Call<JsonElement> checkVideoExistsApiCall(@Url String url);

    /**
     * Same mechanism as the video check, with the channel URL built by the caller.
     */
    @GET
    Call<JsonElement> checkChannelExistsApiCall(@Url String url);

    @GET("https://www.googleapis.com/youtube/v3/search")
    Call<JsonElement> getSearchResult(@Query("part") String part, @Query("q") String q, @Query("key") String key,
                                      @Query("pageToken") String pageToken, @Query("maxResults") int maxResults);
}
