/*
 * Draws a user's initials as centered text on a white disc with a gray rim, and caches each bitmap
 * in an LruCache keyed by every argument. getUserInitials checks the cache first and renders only
 * on a miss. Size and text size are dimension resource ids, and the text color is a color resource
 * id, all resolved through the held Context.
 */
package com.sylelor.candidate.di.photos;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.LruCache;

import com.sylelor.candidate.R;

public class InitialsManagerImpl extends LruCache<String, Bitmap> implements InitialsManager {

    private Context context;

    public InitialsManagerImpl(Context context) {
        // LruCache's default sizeOf counts each entry as 1, so up to 500 bitmaps are kept whatever
        // their pixel size.
        super(500);
        this.context = context;
    }

    @Override
    public Bitmap getUserInitials(String initials, int sizeRes, int textSizeRes, int textColor) {
        // The key joins every argument, so for example initials "JD" with ids 10, 20 and 30 give
        // "JD|10|20|30". The same initials at another size get a separate entry.
        String key = initials + "|" + sizeRes + "|" + textSizeRes + "|" + textColor;
        Bitmap bitmap = get(key);
        if(bitmap != null)
            return bitmap;
        bitmap = createBitmap(initials, sizeRes, textSizeRes, textColor);
        put(key, bitmap);
        return bitmap;
    }

    private Bitmap createBitmap(String initials, int sizeRes, int textSizeRes, int textColor) {

        // The size resource becomes a pixel count, used for both sides of a square bitmap.
        int customSize = context.getResources().getDimensionPixelSize(sizeRes);
        Bitmap bitmap = Bitmap.createBitmap(customSize, customSize, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        Paint paintBackground = new Paint();
        paintBackground.setAntiAlias(true);
        paintBackground.setColor(context.getResources().getColor(R.color.gray_cc));
        RectF rect = new RectF();
        rect.set(0, 0, customSize, customSize);
        // First a full gray disc filling the whole square.
        canvas.drawArc(rect, 0, 360, true, paintBackground);

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(context.getResources().getColor(R.color.white));
        RectF rect2 = new RectF();
        rect2.set(5, 5, customSize - 5, customSize - 5);
        // Then a white disc inset 5 pixels on each side. For a 100-pixel bitmap the white spans 5
        // to 95, leaving a 5-pixel gray ring.
        canvas.drawArc(rect2, 0, 360, true, paint);

        Paint textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(context.getResources().getDimensionPixelSize(textSizeRes));
        // textColor is looked up as a color resource, so callers must pass a resource id, not an
        // ARGB value.
        textPaint.setColor(context.getResources().getColor(textColor));
        textPaint.setTextAlign(Paint.Align.CENTER);
        // The baseline sits at half height minus (descent + ascent) / 2. With ascent -30 and
        // descent 8 this is half height plus 11, which centers the glyphs vertically.
        canvas.drawText(initials, canvas.getWidth()/2, (int) ((canvas.getHeight()/2) - ((textPaint.descent() + textPaint.ascent()) / 2)), textPaint);

        return bitmap;
    }
}
