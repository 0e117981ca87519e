/*
 * Wraps the package-named private preferences file together with one shared editor. instance is a
 * static slot that both get() and getInstance() return.
 */
package app.ui.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one preferences file. Callers read through prefs and write through edit(), editor and
 * apply() (save() is the same as apply()).
 */
public class Prefs {

    /**
     * Stays null until some caller assigns it, because Prefs never sets it itself.
     */
    public static Prefs instance;

    public final SharedPreferences prefs;
    public SharedPreferences.Editor editor;

    public Prefs(Context context) {
        prefs = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public static Prefs get() {
        return instance;
    }

    public static Prefs getInstance() {
        return get();
    }

    public void edit() {
        editor = prefs.edit();
    }

    /**
     * edit() must run first, because this applies the editor it created. Writes made in between
     * are saved together, asynchronously.
     */
    public void apply() {
        editor.apply();
    }

    public void save() {
        apply();
    }
}
