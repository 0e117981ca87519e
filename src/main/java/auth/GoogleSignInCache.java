/*
 * Reads the stored sign-in account from the "com.google.android.gms.signin" shared preferences.
 * getInstance builds one process-wide instance on first use, under the static LOCK.
 * getLastSignInAccount reads the default account id, then the account JSON keyed by that id. Both
 * reads go through getString, which holds the per-instance lock around each read.
 */
package auth;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.RecentlyNonNull;
import androidx.annotation.RecentlyNullable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import java.util.Objects;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONException;

public class GoogleSignInCache {
    /**
     * LOCK guards only creation of the singleton; the per-instance lock guards only preference
     * reads.
     */
    public static final Lock LOCK = new ReentrantLock();
    public final Lock lock;
    public final SharedPreferences prefs;

    public static GoogleSignInCache instance;

    public GoogleSignInCache(final Context context) {
        this.lock = new ReentrantLock();
        this.prefs = context.getSharedPreferences("com.google.android.gms.signin", Context.MODE_PRIVATE);
    }

    @RecentlyNonNull
    public static GoogleSignInCache getInstance(@RecentlyNonNull final Context context) {
        Objects.requireNonNull(context, "null reference");
        GoogleSignInCache.LOCK.lock();
        try {
            if (GoogleSignInCache.instance == null) {
                // The application context is stored, so a passed activity is not kept alive; later
                // calls ignore their context argument.
                GoogleSignInCache.instance = new GoogleSignInCache(context.getApplicationContext());
            }
            return GoogleSignInCache.instance;
        } finally {
            GoogleSignInCache.LOCK.unlock();
        }
    }

    @RecentlyNullable
    public GoogleSignInAccount getLastSignInAccount() {
        final String defaultAccountId = this.getString("defaultGoogleSignInAccount");
        GoogleSignInAccount googleSignInAccount = null;
        if (!TextUtils.isEmpty(defaultAccountId)) {
            // Example: id "abc" gives the key "googleSignInAccount:abc"; the extra capacity of 20
            // covers the 19-character prefix plus the colon.
            final String accountJson = this.getString(new StringBuilder(String.valueOf(defaultAccountId).length() + 20).append("googleSignInAccount").append(":").append(defaultAccountId).toString());
            if (accountJson != null) {
                try {
                    googleSignInAccount = GoogleSignInAccount.w(accountJson);
                    return googleSignInAccount;
                }
                catch (JSONException ex) {
                    // Malformed JSON yields null, the same as a missing id or a missing entry.
                    return googleSignInAccount;
                }
            }
        }
        googleSignInAccount = null;
        return googleSignInAccount;
    }

    @RecentlyNullable
    public final String getString(@RecentlyNonNull final String key) {
        this.lock.lock();
        try {
            return this.prefs.getString(key, null);
        }
        finally {
            this.lock.unlock();
        }
    }
}
