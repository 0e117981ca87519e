/*
 * Bottom sheet that lists the host activity's soundscapes in a grid and preselects the last saved
 * one. onCreateView copies each soundscape's title and image into audioItems and hands that list
 * to an AudioSelectAdapter, with this sheet as its listener. Once the RecyclerView has been
 * measured, it resizes the grid. The index saved in Prefs becomes both the scroll target and the
 * adapter's selectedPosition.
 */
package com.jalvorix.rainy;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.ui.AudioItem;
import app.ui.FullscreenBottomSheetDialog;
import app.ui.util.AndroidUtils;
import app.ui.util.GridSpacingItemDecoration;
import app.ui.util.Prefs;

public class AudioSelectSheet extends BottomSheetDialogFragment implements AudioSelectAdapter.AudioSelectListener {
    public AudioSelectSheetListener listener;
    public final List<AudioItem> audioItems = new ArrayList<>();

    public interface AudioSelectSheetListener {
    }

    @Override
    public void z(Bundle instance) {
        super.z(instance);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle instance) {
        int lastBgIndex = 0;
        View view = inflater.inflate(R.layout.audio_select_sheet, container, false);
        // Cleared first, so a recreated view does not append a second copy of every soundscape.
        this.audioItems.clear();
        // f() must return an AudioActivity, since it is cast. For each soundscape entry, the title
        // is copied and the tbl_image_id value is resolved as a drawable resource id.
        for (int i = 0; i < ((AudioActivity) f()).soundscapes.soundscapes.size(); i++) {
            this.audioItems.add(new AudioItem((((AudioActivity) f()).soundscapes.soundscapes.get(i).get("title")), 0, AndroidUtils.getResourceId((((AudioActivity) f()).soundscapes.soundscapes.get(i).get("tbl_image_id")), "drawable"), 0, 0, 0));
        }
        final RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.audio_select_view);
        AndroidUtils.addBottomPadding(h(), recyclerView);
        recyclerView.setHasFixedSize(true);
        // Starts with one column; the layout listener below replaces the span count once the real
        // width is known.
        final GridLayoutManager gm = new GridLayoutManager(h(), 1);
        recyclerView.setLayoutManager(gm);
        AudioSelectAdapter adapter = new AudioSelectAdapter(audioItems, this);
        recyclerView.setAdapter(adapter);
        // Once the list is measured, fit as many columns as the width allows and space them evenly
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed first, so the column math runs only for the first layout pass and not on
                // every later one.
                recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int availableWidth = recyclerView.getMeasuredWidth();
                float desiredWidth = AudioSelectSheet.this.q().getDimension(R.dimen.select_column_width);
                float width = availableWidth;
                // Example: a measured width of 1080 px and a column width of 300 px give spanCount
                // 3. The leftover is 1080 - 900 = 180 px, and padding is 180 / 4 = 45 px, one
                // share for each of the four gaps around three columns.
                int spanCount = (int) Math.floor(width / desiredWidth);
                float spans = spanCount;
                int padding = (int) (Math.floor(width - desiredWidth * spans) / (spans + 1.0f));
                gm.A1(spanCount);
                // Remove decorations left from an earlier layout pass
                while (recyclerView.getItemDecorationCount() > 0) {
                    int itemDecorationCount = recyclerView.getItemDecorationCount();
                    if (itemDecorationCount <= 0) {
                        throw new IndexOutOfBoundsException("0 is an invalid index for size " + itemDecorationCount);
                    }
                    RecyclerView.ItemDecoration decoration = recyclerView.J.get(0);
                    if (decoration == null) {
                        break;
                    }
                    recyclerView.removeItemDecoration(decoration);
                }
                recyclerView.addItemDecoration(new GridSpacingItemDecoration(gm.F, padding, true));
                gm.w0();
            }
        });
        // A missing or negative saved index leaves the first soundscape (index 0) selected.
        int savedIndex = Prefs.getInstance().prefs.getInt("AUDIO_LAST_SOUNDSCAPE_INDEX_INT", -1);
        if (savedIndex >= 0) {
            lastBgIndex = savedIndex;
        }
        recyclerView.h0(lastBgIndex);
        // Set before the view is returned and laid out, so the first bind already draws this row
        // as selected.
        adapter.selectedPosition = lastBgIndex;
        return view;
    }

    @Override
    public void H() {
        super.H();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new FullscreenBottomSheetDialog(h());
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        AudioSelectSheetListener audioSelectSheetListener = this.listener;
        if (audioSelectSheetListener != null) {
            Objects.requireNonNull(audioSelectSheetListener);
        }
        super.onDismiss(dialog);
    }
}
