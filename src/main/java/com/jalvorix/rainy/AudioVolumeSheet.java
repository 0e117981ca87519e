/*
 * Shows a bottom sheet with four volume sliders for rain, storm, thunder and lightning, each
 * running 0 to 100 and mapped from and to a 0.0 to 1.0 volume. onCreateView seeds each bar from
 * the volume fields of f() cast to AudioActivity. It also hides the storm, thunder and lightning
 * rows whose badges there are not activated. onProgressChanged writes user moves back through the
 * listener field, which must be set, and be an AudioActivity, before the user drags for any change
 * to be saved.
 */
package com.jalvorix.rainy;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.Objects;

import app.ui.FullscreenBottomSheetDialog;

import app.ui.util.AndroidUtils;

/**
 * One instance listens to all four bars; onProgressChanged tells them apart by comparing the
 * SeekBar reference with the four fields.
 */
public class AudioVolumeSheet extends BottomSheetDialogFragment implements SeekBar.OnSeekBarChangeListener {
    /**
     * Null by default; while it is null, moving a slider changes nothing outside the sheet.
     */
    public VolumeListener listener;
    public SeekBar rainBar;
    public SeekBar stormBar;
    public SeekBar thunderBar;
    public SeekBar lightningBar;

    /**
     * Declares no methods; onProgressChanged casts the listener to AudioActivity instead of
     * calling through this type.
     */
    public interface VolumeListener {
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new FullscreenBottomSheetDialog(h());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.audio_volume_sheet, container, false);
        AndroidUtils.addBottomPadding(h(), layout);

        rainBar = layout.findViewById(R.id.volume_rain_bar);
        rainBar.setMax(100);
        // A stored volume of 0.349 gives 34.9, which Math.round turns into progress 35 instead of
        // truncating to 34.
        rainBar.setProgress(Math.round(((AudioActivity) f()).rainVolume * 100));
        // The listener is attached after setProgress, so seeding the bar does not fire
        // onProgressChanged and save the same value again.
        rainBar.setOnSeekBarChangeListener(this);

        stormBar = layout.findViewById(R.id.volume_storm_bar);
        stormBar.setMax(100);
        stormBar.setProgress(Math.round(((AudioActivity) f()).stormVolume * 100));
        stormBar.setOnSeekBarChangeListener(this);

        thunderBar = layout.findViewById(R.id.volume_thunder_bar);
        thunderBar.setMax(100);
        thunderBar.setProgress(Math.round(((AudioActivity) f()).thunderVolume * 100));
        thunderBar.setOnSeekBarChangeListener(this);

        lightningBar = layout.findViewById(R.id.volume_lightning_bar);
        lightningBar.setMax(100);
        lightningBar.setProgress(Math.round(((AudioActivity) f()).lightningVolume * 100));
        lightningBar.setOnSeekBarChangeListener(this);

        // Rows inside this group are found by tag, not by id.
        ViewGroup containerLayout = layout.findViewById(R.id.volume_details);

        // A row shows only when its badge is activated; the rain row has no such toggle.
        setGroupVisible(containerLayout, r(R.string.storm_group_tag), ((AudioActivity) f()).stormBadge.isActivated());
        setGroupVisible(containerLayout, r(R.string.thunder_group_tag), ((AudioActivity) f()).thunderBadge.isActivated());
        setGroupVisible(containerLayout, r(R.string.lightning_group_tag), ((AudioActivity) f()).lightningBadge.isActivated());
        return layout;
    }

    /**
     * Checks only direct children, not deeper descendants, and changes every child whose tag
     * equals the string, so several rows may share one tag. Objects.equals leaves children with a
     * null tag untouched. Hidden rows use GONE, so they take no space in the layout.
     */
    public final void setGroupVisible(ViewGroup group, String tag, boolean visible) {
        for (int i = 0; i < group.getChildCount(); i++) {
            if (Objects.equals(group.getChildAt(i).getTag(), tag)) {
                group.getChildAt(i).setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (listener != null) {
            // Only moves made by the user are saved; programmatic setProgress calls arrive with
            // fromUser false. Progress 35 is passed on as 0.35f.
            if (fromUser) {
                // Volume types 1 to 4 stand for rain, storm, thunder and lightning. The listener
                // must be an AudioActivity, or the cast throws ClassCastException.
                if (seekBar == rainBar) {
                    ((AudioActivity) listener).setChannelVolumeAndSave(1, progress / 100.0F);
                }
                if (seekBar == stormBar) {
                    ((AudioActivity) listener).setChannelVolumeAndSave(2, progress / 100.0F);
                }
                if (seekBar == thunderBar) {
                    ((AudioActivity) listener).setChannelVolumeAndSave(3, progress / 100.0F);
                }
                if (seekBar == lightningBar) {
                    ((AudioActivity) listener).setChannelVolumeAndSave(4, progress / 100.0F);
                }
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void H() {
        super.H();
    }
}
