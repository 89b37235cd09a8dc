package com.aspose.ms.imaging.palette.dithering;

import com.aspose.ms.palette.Palette;
import com.aspose.ms.palette.PixelSink;
import com.aspose.ms.palette.Point2;
import com.aspose.ms.palette.Rectangle2;
import com.aspose.slides.p6a2feef8.convert.ArgumentOutOfRangeException;

/**
 * Algorithms that are used to convert image to a palette one
 */
public abstract class Ditherer implements PixelSink {
    

    /**
     * Size in pixels. Rows handed to the inner sink are cut to width, and getOptions returns
     * height.
     */
    private final int width;
    private final int height;
    private final PixelSink innerDitherer;
    /**
     * When transparent is false, transparentIndex and replacementIndex are stored but the
     * transparent check in subclasses never looks at them.
     */
    protected boolean transparent;
    protected int transparentIndex = 0;
    protected int replacementIndex = 0;


    /**
     * Initializes a new instance of the {@link Ditherer} class.
     *
     * @param width          The width.
     * @param height         The height.
     * @param innerDitherer2 The inner ditherer.
     */
    protected Ditherer(int width, int height, PixelSink innerDitherer2) {
        this.width = width;
        this.height = height;
        innerDitherer = innerDitherer2;
    }

    /**
     * Constructor for subclasses that treat one color value as transparent. The three-argument
     * form leaves transparent false and both indexes at 0.
     */
    protected Ditherer(int width, int height, PixelSink innerDitherer,
                       boolean transparent, int transparentIndex, int replacementIndex) {
        this(width, height, innerDitherer);
        this.transparent = transparent;
        this.transparentIndex = transparentIndex;
        this.replacementIndex = replacementIndex;
    }


    /**
     * Gets the width.
     *
     * @return the width.
     */
    public int getWidth() {
        return width;
    }

    /**
     * Gets the height.
     *
     * @return the height.
     */
    public int getOptions() {
        return height;
    }

    /**
     * Create a new instance of the {@link Ditherer} class
     *
     * @param ditheringMethod  Dithering method to be used.
     * @param bitsPerPixel     Bits per pixel value.
     * @param palette          Color palette to be used.
     * @param width            The width.
     * @param height           The height.
     * @param innerDitherer2   The inner ditherer.
     * @param transparent      Whether the transparent index is handled.
     * @param transparentIndex The transparent color value.
     * @param replacementIndex The value that replaces the transparent color.
     * @return New instance of the {@link Ditherer} class.
     */
    public static Ditherer create(int ditheringMethod, int bitsPerPixel, Palette palette, int width, int height,
                                  PixelSink innerDitherer2, boolean transparent, int transparentIndex, int replacementIndex) {
        // Both accepted methods map to transparency-aware classes, so the transparency arguments
        // take effect whichever method is chosen.
        switch (ditheringMethod) {
            case DitheringMethod.NONE:
                return new TransparentIndexConverter(width, height, bitsPerPixel, innerDitherer2, transparent, transparentIndex, replacementIndex);
            case DitheringMethod.FLOYD_STEINBERG_DITHERING:
                return new TransparentFloydSteinbergDitherer(width, height, bitsPerPixel, palette, innerDitherer2, transparent, transparentIndex, replacementIndex);
        }

        // Any other method value fails here instead of falling back to no dithering.
        throw new ArgumentOutOfRangeException("ditheringMethod");
    }

    /**
     * Same as create with transparency off and both indexes 0.
     */
    public static Ditherer createSimple(int ditheringMethod, int bitsPerPixel, Palette palette, int width, int height,
                                        PixelSink innerDitherer2) {
        return create(ditheringMethod, bitsPerPixel, palette, width, height, innerDitherer2, false, 0, 0);
    }


    /**
     * Writes pixels.
     *
     * @param rectangle The rectangle.
     * @param pixels2   Pixels.
     * @param start     The start value.
     * @param end       The end value.
     */
    @Override
    public abstract void dither(Rectangle2 rectangle, int[] pixels2, Point2 start, Point2 end);


}
