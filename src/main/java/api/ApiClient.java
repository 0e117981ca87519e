/*
 * Builds one Retrofit service for the photo API in which every request carries the client key and
 * an API version header. The constructor puts an OkHttp interceptor in front of Retrofit, so every
 * call made through service is rewritten before it is sent. Gson turns each reply into PhotoInfo
 * or a plain Object. Callers enqueue calls on service with a PhotoResponseCallback or an
 * ApiResultHandler. Those two turn the reply into listener calls and use errorMessage to build the
 * text for failed responses.
 */
package api;

import android.os.Handler;
import android.os.Looper;

import model.PhotoInfo;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Client for the photo API. Its base URL is the system property photo.api.base, by default the
 * real API host; results are handed over on the main looper.
 */
public class ApiClient {

    public static final String BASE_URL_PROPERTY = "photo.api.base";
    /**
     * Used when the property is unset. It ends with a slash because Retrofit rejects a base URL
     * that does not.
     */
    public static final String DEFAULT_BASE_URL = "https://api.unsplash.com/";

    public final PhotoService service;

    public interface PhotoService {
        /** A random photo; null arguments are left out of the query. */
        @GET("photos/random")
        Call<PhotoInfo> getRandomPhoto(@Query("collections") String collections, @Query("featured") Boolean featured,
                                       @Query("username") String username, @Query("query") String query,
                                       @Query("orientation") String orientation, @Query("content_filter") String contentFilter,
                                       @Query("count") Integer count);

        /** Reports that the photo was downloaded. */
        @GET("photos/{id}/download")
        Call<Object> trackDownload(@Path("id") String id);
    }

    /** Told the photo a request gave, or why it failed. */
    public interface ApiListener {
        /**
         * Both interfaces do nothing by default, so an implementer overrides only the outcome it
         * cares about.
         */
        default void onComplete(PhotoInfo photo) {
        }

        default void onError(String error) {
        }
    }

    /** Told any other result, or why it failed. */
    public interface ApiCallback {
        default void onComplete(Object result) {
        }

        default void onError(String error) {
        }
    }

    public ApiClient(final String accessKey) {
        // header() replaces any header of the same name, so a call cannot send a second
        // Authorization or Accept-Version value.
        OkHttpClient http = new OkHttpClient.Builder()
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                        .header("Authorization", "Client-ID " + accessKey)
                        .header("Accept-Version", "v1").build()))
                .build();
        // Retrofit passes each callback to this handler's post, so listener code runs where it may
        // update views.
        Handler mainThread = new Handler(Looper.getMainLooper());
        // The property is read once, here, so changing it later does not affect this client.
        service = new Retrofit.Builder()
                .baseUrl(System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL))
                .client(http)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(mainThread::post)
                .build()
                .create(PhotoService.class);
    }

    /** The error text of an unsuccessful response. */
    public String errorMessage(Response<?> response) {
        // Example: a response with code 401 and message Unauthorized gives "401 Unauthorized".
        return response.code() + " " + response.message();
    }
}
