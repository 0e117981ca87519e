/*
 * Verifies that the sign-in cache reads the last account from the sign-in preferences file. With
 * nothing stored, it gives null. With an id that points at unparsable JSON, it also gives null.
 * With valid JSON, it returns an account whose json field holds that JSON.
 */
package auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GoogleSignInCacheTest {

    @Test
    public void readsStoredAccountOrNull() {
        Context context = RuntimeEnvironment.getApplication();
        // The static singleton is cleared first, so getInstance does not hand back a cache left
        // over from another test.
        GoogleSignInCache.instance = null;
        GoogleSignInCache cache = GoogleSignInCache.getInstance(context);
        SharedPreferences prefs = context.getSharedPreferences("com.google.android.gms.signin", Context.MODE_PRIVATE);
        assertNull(cache.getLastSignInAccount());
        // The default key names account id 42, and the per-account key is that id appended to the
        // prefix; the stored value is broken JSON on purpose.
        prefs.edit().putString("defaultGoogleSignInAccount", "42").putString("googleSignInAccount:42", "{oops").commit();
        assertNull(cache.getLastSignInAccount());
        prefs.edit().putString("googleSignInAccount:42", "{\"email\":\"a@b.c\"}").commit();
        assertEquals("a@b.c", cache.getLastSignInAccount().json.optString("email"));
    }
}
