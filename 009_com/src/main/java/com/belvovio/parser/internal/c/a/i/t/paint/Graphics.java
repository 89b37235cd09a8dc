package com.belvovio.parser.internal.c.a.i.t.paint;

import com.belvovio.parser.internal.core.common.imaging.drawing.Exceptions;
import com.belvovio.parser.internal.bitmap.Bitmap;
import com.belvovio.parser.internal.bitmap.Bounds;
import com.belvovio.parser.internal.bitmap.Font2;
import com.belvovio.parser.internal.core.common.imaging.drawing.bitmap.GraphicsContext;
import com.belvovio.parser.internal.bitmap.StringFormat;
import com.belvovio.parser.internal.core.common.imaging.drawing.settings.DpiSettings;
import com.belvovio.parser.internal.runtime.Disposable;

import java.io.Closeable;

/**
 * Encapsulates a drawing surface.
 *
 */
public class Graphics implements Disposable, Closeable {
    private boolean disposed = false;
    private GraphicsContext graphics;
    private Bitmap bitmap;

    private Graphics(GraphicsContext graphics, Bitmap bitmap) {
        this.graphics = graphics;
        this.bitmap = bitmap;
    }

    /**
     * Creates new instance of the {@link Graphics}.
     *
     * @return {@link Graphics}
     */
    public static Graphics create() {
        // The drawing surface is a 1x1 bitmap. The configured DPI is applied only when it is
        // positive; otherwise the bitmap keeps its own resolution.
        try {
            int dpi = DpiSettings.getDpi();
            final Bitmap bitmap = new Bitmap(1, 1);
            if (dpi > 0) {
                bitmap.setResolution(dpi, dpi);
            }
            final GraphicsContext graphics = GraphicsContext.create(bitmap);
            return new Graphics(graphics, bitmap);
        } catch (Throwable e) {
            // Any failure, including an Error, is rethrown wrapped in this exception.
            throw new Exceptions.InvalidOperationException2("Cannot create graphics", e);
        }
    }

    /**
     * Creates new instance of the {@link Graphics} with high quality settings applied.
     *
     * @return {@link Graphics}
     */
    public static Graphics createHighQuality(int width, int height, int dpi) {
        Graphics result = create();
        // Smoothing, text rendering and interpolation are all set to mode 2 on a surface built by
        // create().
        result.graphics.setSmoothingMode(2);
        result.graphics.setTextRenderingHint(2);
        result.graphics.setInterpolationMode(2);
        return result;
    }

    @Override
    public final void dispose() {
        disposeCore(true);
    }

    protected void disposeCore(boolean disposing) {
        // The flag makes dispose run at most once. close is repeatable on its own, because it
        // nulls each field after disposing it.
        if (disposed) return;
        this.close();
        disposed = true;
    }

    @Override
    public final void close() {
        if (graphics != null) {
            // The graphics context is released before the bitmap it draws on.
            graphics.dispose();
            graphics = null;
        }
        if (bitmap != null) {
            bitmap.dispose();
            bitmap = null;
        }
    }

    /**
     * Gets DPI X
     *
     * @return float
     */
    public final float getDpiX() {
        // After close, this returns 96.
        return graphics == null ? 96 : graphics.getLineWidth();
    }

    /**
     * Gets DPI Y
     *
     * @return float
     */
    public final float getDpiY() {
        return graphics == null ? 96 : graphics.getMiterLimit();
    }

    /**
     * Measures text
     *
     * @param str        String to measure
     * @param font       Font to be used
     * @param size       Size to use
     * @param format     Text format
     * @return Bounds
     */
    public final Bounds measureString(String str, Font2 font, Bounds size, StringFormat format) {
        // Measuring after close or dispose throws.
        if (graphics == null) {
            throw new Exceptions.InvalidOperationException2("Cannot get measure string, because the graphics is not initialized");
        }
        return graphics.measureString(str, font, size, format);
    }
}
