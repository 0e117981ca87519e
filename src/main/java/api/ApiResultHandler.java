/*
 * Adapts a Retrofit callback whose body is untyped to ApiClient.ApiCallback, and uses the client
 * only to format error text.
 */
package api;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Hands a request's result to its callback.
 */
public class ApiResultHandler implements Callback<Object> {

    public final ApiClient client;
    public final ApiClient.ApiCallback callback;

    public ApiResultHandler(ApiClient client, ApiClient.ApiCallback callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        if (response.isSuccessful()) {
            // Any 2xx reply counts as success even when the body is null, and a null body is
            // passed on unchanged.
            callback.onComplete(response.body());
        } else {
            callback.onError(client.errorMessage(response));
        }
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        // String.valueOf turns a throwable with no message into the text "null" rather than a null
        // string.
        callback.onError(String.valueOf(t.getMessage()));
    }
}
