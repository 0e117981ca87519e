/*
 * Shows a list of AudioItem backgrounds, where each row holds a static image and a GLSurfaceView
 * drawn by its own RainRenderer. c copies an item's image resource, type and level into the
 * holder, then turns the type into rain intensity and opacity and the level into a drop-count
 * range. e resumes the row's GL view and f pauses it. pendingResumePosition and autoResumeEnabled
 * together let one position's renderer be switched active the next time e runs for it.
 */
package com.jalvorix.rainy;

import android.graphics.PixelFormat;
import android.opengl.GLSurfaceView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import rain.RainRenderer;

import app.ui.AudioItem;

import app.ui.util.AndroidUtils;

public class AudioBackgroundAdapter extends RecyclerView.e_2 {


  /**
   * Backing list: a() reports its size, and c indexes into it by position.
   */
  public final List<AudioItem> backgrounds;
  public boolean autoResumeEnabled = true;
  /**
   * -1 means that no position is waiting. e resets it to -1 after activating the matching
   * renderer, so each activation happens once.
   */
  public int pendingResumePosition = -1;

  public AudioBackgroundAdapter(List<AudioItem> backgrounds) {
    this.backgrounds = backgrounds;
  }

  @Override
  public int a() {
    return backgrounds.size();
  }

  @Override
  public void c(RecyclerView.a0_2 holder, int position) {

    AudioBackgroundHolder audioHolder = (AudioBackgroundHolder) holder;

    // In low-memory mode the holder never looks up backgroundImage, so the field stays null and
    // must not be used.
    if (!ApplicationController.instance.lowMemory) {
      // set background image
      audioHolder.backgroundImage.setImageURI(AndroidUtils.getResourceUri(backgrounds.get(position).imageRes));
    }

    // set renderer background
    audioHolder.rainRenderer.backgroundRes = backgrounds.get(position).imageRes;

    // store type and level
    audioHolder.backgroundType = backgrounds.get(position).type;
    audioHolder.backgroundLevel = backgrounds.get(position).level;

    // set gl parameters
    switch (audioHolder.backgroundType) {
      // Type 2, for example, gives intensity 333 and opacity 0.65. A type outside 1 to 3 leaves
      // the settings as they were, which on a reused holder means its previous item's values.
      case 1:
        audioHolder.rainRenderer.settings.intensity = 233;
        audioHolder.rainRenderer.settings.opacity = 0.75f;
        break;
      case 2:
        audioHolder.rainRenderer.settings.intensity = 333;
        audioHolder.rainRenderer.settings.opacity = 0.65f;
        break;
      case 3:
        audioHolder.rainRenderer.settings.intensity = 433;
        audioHolder.rainRenderer.settings.opacity = 0.55f;
        break;
    }

    // Level sets the drop range; for example, level 2 gives 40 to 99 drops. Other levels keep the
    // earlier values.
    switch (audioHolder.backgroundLevel) {
      case 1:
        audioHolder.rainRenderer.settings.minDrops = 40;
        audioHolder.rainRenderer.settings.maxDrops = 60;
        break;
      case 2:
        audioHolder.rainRenderer.settings.minDrops = 40;
        audioHolder.rainRenderer.settings.maxDrops = 99;
        break;
      case 3:
        audioHolder.rainRenderer.settings.minDrops = 60;
        audioHolder.rainRenderer.settings.maxDrops = 120;
        break;
    }

  }

  @Override
  public RecyclerView.a0_2 d(ViewGroup parent, int viewType) {
    View view = LayoutInflater
        .from(parent.getContext())
        .inflate(R.layout.audio_background_item, parent, false);
    AudioBackgroundHolder holder = new AudioBackgroundHolder(view);
    holder.u(false);
    return holder;
  }

  @Override
  public void e(RecyclerView.a0_2 holder) {
    AudioBackgroundHolder audioHolder = (AudioBackgroundHolder) holder;
    int position = holder.f();
    // If autoResumeEnabled is false, a pending position is kept rather than cleared.
    if (pendingResumePosition >= 0 && autoResumeEnabled && pendingResumePosition == position) {
      audioHolder.rainRenderer.settings.active = true;
      pendingResumePosition = -1;
    }
    audioHolder.rainView.onResume();
  }

  @Override
  public void f(RecyclerView.a0_2 holder) {
    AudioBackgroundHolder audioHolder = (AudioBackgroundHolder) holder;
    audioHolder.rainView.onPause();
  }

  public static class AudioBackgroundHolder extends RecyclerView.a0_2 {

    public SimpleDraweeView backgroundImage;
    public final GLSurfaceView rainView;
    public final RainRenderer rainRenderer;

    public int backgroundType;
    public int backgroundLevel;

    public AudioBackgroundHolder(final View itemView) {
      super(itemView);
      if (!ApplicationController.instance.lowMemory) {
        backgroundImage = (SimpleDraweeView) itemView.findViewById(R.id.audio_background_image);
      }

      rainView = (GLSurfaceView) itemView.findViewById(R.id.rain_view);

      rainRenderer = new RainRenderer(itemView.getContext());
      // Within this adapter, only e switches the renderer on.
      rainRenderer.settings.active = false;
      // Requests an OpenGL ES 2 context and 8-bit RGBA channels with no depth or stencil buffer,
      // matching the RGBA_8888 surface format set next.
      rainView.setEGLContextClientVersion(2);
      rainView.setEGLConfigChooser(8, 8, 8, 8, 0, 0);
      rainView.getHolder().setFormat(PixelFormat.RGBA_8888);
      rainView.setPreserveEGLContextOnPause(true);
      rainView.setRenderer(rainRenderer);
      // The view starts paused, so nothing renders until e calls onResume.
      rainView.onPause();
    }
  }
}
