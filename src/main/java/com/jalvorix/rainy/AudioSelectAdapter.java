/*
 * Shows a list of AudioItem entries as image-and-title cells and marks the one whose position
 * equals selectedPosition. Each bind either applies the selected look (an animated marker, an
 * overlay color and a bold title) or resets all three, because a recycled holder keeps whatever
 * its last bind set. The holder looks up its views once and remembers the title's inflated
 * typeface so the plain style can be restored. selectedPosition is assigned from outside, and its
 * initial -1 matches no row.
 */
package com.jalvorix.rainy;

import android.graphics.Typeface;
import android.graphics.drawable.Animatable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import app.ui.AudioItem;
import app.ui.ItemSelectClickListener;
import app.ui.util.AndroidUtils;

public class AudioSelectAdapter extends RecyclerView.Adapter {
    public final List<AudioItem> items;
    public final AudioSelectListener listener;
    public int selectedPosition = -1;

    public AudioSelectAdapter(List<AudioItem> items, AudioSelectListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup container, int type) {
        return new AudioSelectViewHolder(LayoutInflater.from(container.getContext()).inflate(R.layout.audio_select_sheet_item, container, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AudioSelectViewHolder vh = (AudioSelectViewHolder) holder;
        AudioItem item = items.get(vh.f());
        boolean selected = selectedPosition == position;
        if (selected) {
            // The marker drawable must be an Animatable or null; any other drawable type makes
            // this cast throw.
            Animatable markerAnimation = (Animatable) vh.marker.getDrawable();
            if (markerAnimation != null) {
                markerAnimation.start();
            }
            vh.marker.setVisibility(View.VISIBLE);
            // Highlight the selected image with the accent overlay color
            vh.image.getHierarchy().c.f = ApplicationController.instance.getApplicationContext().getResources().getColor(R.color.color_on_surface_variant2);
            vh.text.setTypeface(vh.typeface, Typeface.BOLD);
        } else {
            // The unselected branch undoes the selected branch step by step, since a recycled
            // holder may still show the highlight from its previous row.
            vh.marker.setVisibility(View.GONE);
            vh.image.getHierarchy().c.f = ApplicationController.instance.getApplicationContext().getResources().getColor(R.color.color_transparent);
            vh.text.setTypeface(vh.typeface);
        }
        vh.text.setText(item.title);
        vh.image.setImageURI(AndroidUtils.getResourceUri(item.imageId));
        vh.image.setOnClickListener(new ItemSelectClickListener(vh, listener));
        // Also sets the row's selected state, so state-based drawables in the item layout can
        // follow the same selection.
        vh.itemView.setSelected(selectedPosition == position);
    }

    public class AudioSelectViewHolder extends RecyclerView.ViewHolder {
        public final AudioSelectAdapter adapter = AudioSelectAdapter.this;
        public final SimpleDraweeView image;
        public final AppCompatImageView marker;
        public final TextView text;
        public final Typeface typeface;

        public AudioSelectViewHolder(View view) {
            super(view);
            this.image = (SimpleDraweeView) view.findViewById(R.id.selectImage);
            this.marker = (AppCompatImageView) view.findViewById(R.id.selectMarker);
            this.text = (TextView) view.findViewById(R.id.selectText);
            // Captured before any bind changes it, so setTypeface(vh.typeface) restores the
            // layout's own face and the bold variant is derived from that face.
            this.typeface = this.text.getTypeface();
        }
    }

    public interface AudioSelectListener {
    }
}
