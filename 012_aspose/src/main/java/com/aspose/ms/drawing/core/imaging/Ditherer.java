/*
 * Base for pixel sinks that reduce pixels to a palette before passing them to another sink. It
 * holds the image size and the transparency settings that subclasses read directly. createDitherer
 * picks the implementation from a numeric method code, and createDefaultDitherer calls it with
 * transparency off.
 */
package com.aspose.ms.drawing.core.imaging;

import com.aspose.ms.drawing.core.ImageSource;
import com.aspose.ms.drawing.core.IntDimensions;
import com.aspose.ms.drawing.core.PixelSink;
import com.aspose.ms.drawing.core.Rectangle2;
import com.aspose.slides.internal.system.ArgumentOutOfRangeException2;

public abstract class Ditherer implements PixelSink {
    /**
     * When true, subclasses leave pixels equal to transparentColor alone and swap any computed
     * colour equal to it for replacementColor.
     */
    protected boolean useTransparency;
    protected int transparentColor;
    protected int replacementColor;
    private final int width;
    private final int height;
    private final PixelSink sink;

    /**
     * Leaves useTransparency false and both colours 0, the same state createDefaultDitherer asks
     * for.
     */
    protected Ditherer(int width, int height, PixelSink sink) {
        this.width = width;
        this.height = height;
        this.sink = sink;
    }

    protected Ditherer(int width, int height, PixelSink sink, boolean useTransparency, int transparentColor, int replacementColor) {
        this(width, height, sink);
        this.useTransparency = useTransparency;
        this.transparentColor = transparentColor;
        this.replacementColor = replacementColor;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public abstract void dither(Rectangle2 rect, int[] pixels, IntDimensions origin, IntDimensions size);

    public static Ditherer createDitherer(int ditheringMethod, int bitsPerPixel, ImageSource palette, int width, int height, PixelSink sink, boolean useTransparency, int transparentColor, int replacementColor) {
        Ditherer ditherer;
        // Codes 0 and 1 match DitheringMethod.NONE and FLOYD_STEINBERG, and any other code throws;
        // BlackAndWhiteDitherer is never created here.
        switch (ditheringMethod) {
            case 0:
                ditherer = new NoDitherer(width, height, bitsPerPixel, sink, useTransparency, transparentColor, replacementColor);
                break;
            case 1:
                ditherer = new FloydSteinbergDitherer(width, height, bitsPerPixel, palette, sink, useTransparency, transparentColor, replacementColor);
                break;
            default:
                throw new ArgumentOutOfRangeException2("ditheringMethod");
        }
        return ditherer;
    }

    public static Ditherer createDefaultDitherer(int ditheringMethod, int bitsPerPixel, ImageSource palette, int width, int height, PixelSink sink) {
        return createDitherer(ditheringMethod, bitsPerPixel, palette, width, height, sink, false, 0, 0);
    }
}
