// Stand-in for Fresco's SimpleDraweeView: an ImageView that loads a URI through the pipeline's memory cache
// and draws its hierarchy's overlays and overlay colour (as a frame) over the image.
package com.facebook.drawee.view;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.util.List;

import r3.a_2;

public class SimpleDraweeView extends ImageView {

    /** Set by the app's Fresco initialisation. */
    public static i3.e_2 B;

    private final a_2 hierarchy;
    private final Paint framePaint = new Paint();

    public SimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        hierarchy = new a_2(context.getResources(), this::invalidate);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
    }

    public a_2 getHierarchy() {
        return hierarchy;
    }

    @Override
    public void setImageURI(Uri uri) {
        n2.a_2.f(B, "SimpleDraweeView was not initialized!");
        b4.h_2 pipeline = b4.m_2.t.pipeline();
        String key = String.valueOf(uri);
        Drawable.ConstantState cached = (Drawable.ConstantState) pipeline.e.get(key);
        if (cached != null) {
            setImageDrawable(cached.newDrawable(getResources()));
            return;
        }
        // The image is decoded right here on the calling thread, where Fresco's view loads through
        // a controller in the background.
        Drawable d = decode(uri);
        setImageDrawable(d);
        if (d != null && d.getConstantState() != null) {
            pipeline.e.put(key, d.getConstantState());
        }
    }

    /** A resource URI (by id or type/name) or a file's image; null when it cannot be read. */
    private Drawable decode(Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_ANDROID_RESOURCE.equals(uri.getScheme())) {
            List<String> seg = uri.getPathSegments();
            int id = seg.size() == 1 ? Integer.parseInt(seg.get(0))
                    : getResources().getIdentifier(seg.get(1), seg.get(0), uri.getAuthority());
            return id == 0 ? null : getResources().getDrawable(id, getContext().getTheme());
        }
        Bitmap bitmap = BitmapFactory.decodeFile(uri.getPath());
        return bitmap == null ? null : new BitmapDrawable(getResources(), bitmap);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Drawable[] layers = hierarchy.e.w;
        for (int i = 6; i < layers.length; i++) {
            if (layers[i] != null) {
                layers[i].setBounds(0, 0, getWidth(), getHeight());
                layers[i].draw(canvas);
            }
        }
        if (hierarchy.c.f != 0) {
            framePaint.setColor(hierarchy.c.f);
            float half = framePaint.getStrokeWidth() / 2;
            canvas.drawRect(half, half, getWidth() - half, getHeight() - half, framePaint);
        }
    }
}
