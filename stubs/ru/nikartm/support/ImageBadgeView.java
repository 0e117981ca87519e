// Stand-in for ru.nikartm ImageBadgeView: an ImageView drawing its badge value (when above 0) in a corner circle.
package ru.nikartm.support;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ImageBadgeView extends ImageView {

    /** The badge drawer; a() gives its settings, k = drawn as selected. */
    public final Drawer x = new Drawer();
    private int value;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ImageBadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public static final class Drawer {
        private final Settings settings = new Settings();

        public Settings a() {
            return settings;
        }
    }

    public static final class Settings {
        public boolean k;
    }

    public int getBadgeValue() {
        return value;
    }

    /** Sets the badge value. */
    public void d(int badgeValue) {
        value = badgeValue;
        invalidate();
    }

    /** Sets the badge typeface. */
    public void c(Typeface typeface) {
        paint.setTypeface(typeface);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (value <= 0) {
            return;
        }
        float r = Math.min(getWidth(), getHeight()) / 6f;
        float cx = getWidth() - r;
        paint.setColor(x.settings.k ? Color.WHITE : Color.RED);
        canvas.drawCircle(cx, r, r, paint);
        paint.setColor(x.settings.k ? Color.BLACK : Color.WHITE);
        paint.setTextSize(r * 1.4f);
        canvas.drawText(String.valueOf(value), cx, r - (paint.descent() + paint.ascent()) / 2, paint);
    }
}
