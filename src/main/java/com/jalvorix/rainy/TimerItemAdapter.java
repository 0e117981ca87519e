/*
 * Adapter that shows each TimestampedText's text in a single-TextView row and makes that text
 * clickable. It keeps the list and listener it is given, and builds each row's click handling from
 * this adapter and that row's position.
 */
package com.jalvorix.rainy;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.ui.ItemClickListener;
import app.ui.TimestampedText;

public class TimerItemAdapter extends RecyclerView.Adapter {
    public final RecyclerView recyclerView;
    public final List<TimestampedText> items;
    public final TimerItemListener listener;

    public interface TimerItemListener {
    }

    public static class TimerItemViewHolder extends RecyclerView.ViewHolder {
        public TextView text;

        public TimerItemViewHolder(View view) {
            super(view);
            // Tagging the view with its holder lets code that has only the row view get back to
            // the holder.
            view.setTag(this);
            this.text = (TextView) view.findViewById(R.id.timer_item_text);
        }
    }

    public TimerItemAdapter(List<TimestampedText> items, RecyclerView recyclerView, TimerItemListener listener) {
        this.items = items;
        this.recyclerView = recyclerView;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TimerItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.audio_timer_sheet_item, parent, false));
    }

    /**
     * A fresh ItemClickListener is built on every bind, so a recycled row always carries the
     * position it now shows.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ((TimerItemViewHolder) viewHolder).text.setText(items.get(position).text);
        ((TimerItemViewHolder) viewHolder).text.setOnClickListener(new ItemClickListener(this, position));
    }
}
