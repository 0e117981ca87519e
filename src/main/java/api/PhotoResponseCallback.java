/*
 * Turns the outcome of a photo call into exactly one ApiClient.ApiListener call.
 */
package api;

import model.PhotoInfo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Hands a photo request's result to its listener.
 */
public class PhotoResponseCallback implements Callback<PhotoInfo> {

    public final ApiClient client;
    public final ApiClient.ApiListener listener;

    public PhotoResponseCallback(ApiClient client, ApiClient.ApiListener listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void onResponse(Call<PhotoInfo> call, Response<PhotoInfo> response) {
        if (response.isSuccessful() && response.body() != null) {
            // The null check means onComplete never receives null. An empty successful reply
            // instead reaches onError with its success status, for example "200 OK".
            listener.onComplete(response.body());
        } else {
            listener.onError(client.errorMessage(response));
        }
    }

    @Override
    public void onFailure(Call<PhotoInfo> call, Throwable t) {
        // Network and parsing failures arrive here. A missing message is passed on as the text
        // "null".
        listener.onError(String.valueOf(t.getMessage()));
    }
}
