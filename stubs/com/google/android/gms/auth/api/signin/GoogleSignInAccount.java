// Stand-in for Google Sign-In's GoogleSignInAccount: an account parsed from its stored JSON.
package com.google.android.gms.auth.api.signin;

import org.json.JSONException;
import org.json.JSONObject;

public class GoogleSignInAccount {
    /**
     * The raw JSON, where the real account exposes getters such as getEmail and getId.
     */
    public final JSONObject json;

    private GoogleSignInAccount(JSONObject json) {
        this.json = json;
    }

    /** Parses a stored account; JSON that does not parse throws JSONException. */
    public static GoogleSignInAccount w(String json) throws JSONException {
        return new GoogleSignInAccount(new JSONObject(json));
    }
}
