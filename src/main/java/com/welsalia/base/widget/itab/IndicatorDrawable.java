/*
 * Paints a pill-shaped bar on the bottom edge of the bounds it is given, centred horizontally. Its
 * colour is chosen on every draw from the context's current night mode, so a theme change shows on
 * the next redraw. A subclass can change the colours by overriding the two colour getters, and can
 * reach mPaint directly.
 */
package com.welsalia.base.widget.itab;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * The selected tab's indicator: a rounded bar of indicatorWidth x indicatorHeight px, centred in
 * the bounds it is given, in the light or the dark colour by the night mode. The size is shared
 * by every indicator.
 */
public class IndicatorDrawable extends Drawable {

    /**
     * Static, so changing either size affects every instance the next time it draws.
     */
    public static int indicatorWidth = 60;
    public static int indicatorHeight = 8;

    private final Context context;
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public IndicatorDrawable(Context context) {
        this.context = context;
    }

    public int getLightColor() {
        return 0xFF2F6BFF;
    }

    public int getDarkColor() {
        return 0xFF8FB0FF;
    }

    private boolean isNight() {
        return (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                == Configuration.UI_MODE_NIGHT_YES;
    }

    @Override
    public void draw(Canvas canvas) {
        // Alpha and colour filter set on the paint remain; setColor here replaces only the colour.
        // Note that the colours given carry full alpha, which replaces any earlier alpha setting.
        mPaint.setColor(isNight() ? getDarkColor() : getLightColor());
        float centerX = getBounds().exactCenterX();
        // The bar is clamped to the bounds. For example, bounds 100 x 20 at the origin give a 60 x
        // 8 bar spanning 20..80 x 12..20; bounds 40 wide shrink it to 40.
        float width = Math.min(indicatorWidth, getBounds().width());
        float height = Math.min(indicatorHeight, getBounds().height());
        rect.set(centerX - width / 2, getBounds().bottom - height, centerX + width / 2, getBounds().bottom);
        // A corner radius of half the height makes the ends fully round.
        canvas.drawRoundRect(rect, height / 2, height / 2, mPaint);
    }

    @Override
    public int getIntrinsicHeight() {
        // Only the height is reported; the width is left to the bounds.
        return indicatorHeight;
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // The bar covers only part of the bounds and has rounded ends, so the rest stays
        // see-through.
        return PixelFormat.TRANSLUCENT;
    }
}
