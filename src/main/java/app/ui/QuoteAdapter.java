/*
 * Adapter over a list of strings whose a() returns the list's size; the list is kept by reference,
 * not copied.
 */
package app.ui;

import android.content.Context;

import java.util.List;

public class QuoteAdapter extends v1.a_2 {
    public List<String> items;
    public Context context;

    public QuoteAdapter(Context context, List<String> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int a() {
        return items.size();
    }
}
