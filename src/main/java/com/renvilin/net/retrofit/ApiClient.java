package com.renvilin.net.retrofit;

import com.renvilin.net.utils.Constant;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The Retrofit that every call goes through: the backend at Constant.BASE_URL, and the requests
 * written to https://www.googleapis.com/ sent on to Constant.YT_URL.
 */
public class ApiClient {
    private static final String YOUTUBE_HOST = "www.googleapis.com";
    private static Retrofit retrofit;
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .addInterceptor(chain -> {
                Request request = chain.request();
                if (request.url().host().equals(YOUTUBE_HOST)) {
                    // HttpUrl.get throws IllegalArgumentException when YT_URL is not a well-formed
                    // http or https URL, so the call fails at this point.
                    HttpUrl youtube = HttpUrl.get(Constant.YT_URL);
                    HttpUrl url = request.url().newBuilder()
                            .scheme(youtube.scheme()).host(youtube.host()).port(youtube.port()).build();
                    request = request.newBuilder().url(url).build();
                }
                return chain.proceed(request);
            })
            .build();

    public static Retrofit getClient() {
        // Comparing with the current BASE_URL means a changed address takes effect on the next
        // getClient, and the interceptor-bearing client is reused either way.
        if (retrofit == null || !retrofit.baseUrl().toString().equals(Constant.BASE_URL)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(Constant.BASE_URL)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
