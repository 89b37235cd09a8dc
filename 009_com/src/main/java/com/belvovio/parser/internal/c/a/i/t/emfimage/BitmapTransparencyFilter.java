/*
 * Rewrites a rectangle of packed ARGB pixels against a white, fully transparent background and
 * hands the result to the wrapped raster image. The ColorRef given at construction picks the mode:
 * its alpha byte chooses between two branches, and its blue byte, divided by 255, serves as an
 * opacity factor. apply reads data row by row, taking width times height entries in order, and
 * writes nothing when the ColorRef alpha is neither 0 nor 1.
 */
package com.belvovio.parser.internal.c.a.i.t.emfimage;

import com.belvovio.parser.internal.graphics.PixelSink;
import com.belvovio.parser.internal.graphics.Point2;
import com.belvovio.parser.internal.graphics.RasterImage2;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.emf.records.ColorRef;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;

public class BitmapTransparencyFilter implements PixelSink {
    /**
     * Receives the finished pixels; apply only writes to it and never reads from it.
     */
    private final RasterImage2 target;
    /**
     * Only its alpha and blue bytes are read; the red and green bytes play no part in the result.
     */
    private final ColorRef colorRef;

    public BitmapTransparencyFilter(RasterImage2 target, ColorRef colorRef) {
        this.target = target;
        this.colorRef = colorRef;
    }
    @Override
    public void apply(Rectangle2 rect, int[] data, Point2 topLeftDiff, Point2 bottomRightDiff) {
        // Stays null for any ColorRef alpha other than 0 or 1, which skips the savePixels call at
        // the end.
        int[] resultData = null;
        int height = rect.getHeight();
        int width = rect.getWidth();
        
        // Pixels are blended over a transparent white background.
        switch (colorRef.getAlpha())
        {
            case 0:
                {
                    // A blue byte of 255 means full opacity, so the input array itself is passed
                    // on untouched instead of building a new one.
                    if ((colorRef.getBlue() & 0xFF) == 255)
                    {
                        resultData = data;
                    }
                    else
                    {
                        resultData = new int[width * height];
                        int position = 0;
                        
                        // Each channel, alpha included, is a linear mix of pixel and background:
                        // c*opacity + bg*(1-opacity). With blue 128 (opacity about 0.502), an
                        // opaque black pixel gives red, green and blue of about 127 and alpha of
                        // about 128.
                        float opacity = (colorRef.getBlue() & 0xFF) / 255.0F;
                        for (int y = 0; y < height; ++y)
                        {
                            for (int x = 0; x < width; ++x)
                            {
                                int bg_blue = 255;
                                int bg_green = 255;
                                int bg_red = 255;
                                int bg_alpha = 0;
                                int originalColor = data[position];
                                int b = originalColor & 0x000000FF;
                                int g = (originalColor >> 8) & 0x000000FF;
                                int r = (originalColor >> 16) & 0x000000FF;
                                int a = (originalColor >> 24) & 0x000000FF;

                                int red =  (TypeHelper.toByteClamped((r * opacity) + (bg_red * (1.0 - opacity))) & 0xFF);
                                int green =  (TypeHelper.toByteClamped((g * opacity) + (bg_green * (1.0 - opacity))) & 0xFF);
                                int blue =  (TypeHelper.toByteClamped((b * opacity) + (bg_blue * (1.0 - opacity))) & 0xFF);
                                resultData[position] = ((TypeHelper.toByteClamped((a * opacity) + (bg_alpha * (1.0 - opacity))) & 0xFF) << 24) | red << 16 | green << 8 | blue;
                                position++;
                            }
                        }
                    }
                    break;
                }
            case 1:
                {
                    // Unlike mode 0, this branch always allocates a new array, even at full
                    // opacity.
                    resultData = new int[width * height];
                    int position = 0;
                    if ((colorRef.getBlue() & 0xFF) == 255)
                    {
                        for (int y = 0; y < height; ++y)
                        {
                            for (int x = 0; x < width; ++x)
                            {
                                int bg_blue = 255;
                                int bg_green = 255;
                                int bg_red = 255;
                                int bg_alpha = 0;
                                int originalColor = data[position];
                                int b = originalColor & 0x000000FF;
                                int g = (originalColor >> 8) & 0x000000FF;
                                int r = (originalColor >> 16) & 0x000000FF;
                                int a = (originalColor >> 24) & 0x000000FF;

                                // Here the pixel's own alpha is the opacity, and the colour
                                // channels are not scaled before the background term is added;
                                // alpha stays a because bg_alpha is 0. A pixel with a=128 and r=64
                                // gives opacity about 0.502 and red about 64 + 127 = 191, a=255
                                // leaves the pixel as it is, and a=0 turns it white with alpha 0.
                                float opacity = a / 255.0F;
                                int red =  (TypeHelper.toByteClamped(r + (1.0 - opacity) * bg_red) & 0xFF);
                                int green =  (TypeHelper.toByteClamped(g + (1.0 - opacity) * bg_green) & 0xFF);
                                int blue =  (TypeHelper.toByteClamped(b + (1.0 - opacity) * bg_blue) & 0xFF);
                                resultData[position] = ((TypeHelper.toByteClamped(a + (1.0 - opacity) * bg_alpha) & 0xFF) << 24) | red << 16 | green << 8 | blue;
                                position++;
                            }
                        }
                    }
                    else
                    {
                        float opacity = (colorRef.getBlue() & 0xFF) / 255.0F;
                        for (int y = 0; y < height; ++y)
                        {
                            for (int x = 0; x < width; ++x)
                            {
                                int bg_blue = 255;
                                int bg_green = 255;
                                int bg_red = 255;
                                int bg_alpha = 0;
                                int originalColor = data[position];
                                int b = originalColor & 0x000000FF;
                                int g = (originalColor >> 8) & 0x000000FF;
                                int r = (originalColor >> 16) & 0x000000FF;
                                int a = (originalColor >> 24) & 0x000000FF;

                                // All four channels are first scaled by the ColorRef opacity
                                // through TypeHelper.toByte, and the scaled alpha then drives the
                                // same background mix as the branch above. With blue 128, a pixel
                                // with a=255 and r=100 becomes a of about 128 and r of about 50,
                                // then red of about 50 + 127 = 177.
                                r = (TypeHelper.toByte(r * opacity) & 0xFF);
                                g = (TypeHelper.toByte(g * opacity) & 0xFF);
                                b = (TypeHelper.toByte(b * opacity) & 0xFF);
                                a = (TypeHelper.toByte(a * opacity) & 0xFF);

                                float opacity_2 = a / 255.0F;
                                int red =  (TypeHelper.toByteClamped(r + (1.0 - opacity_2) * bg_red) & 0xFF);
                                int green =  (TypeHelper.toByteClamped(g + (1.0 - opacity_2) * bg_green) & 0xFF);
                                int blue =  (TypeHelper.toByteClamped(b + (1.0 - opacity_2) * bg_blue) & 0xFF);
                                resultData[position] = ((TypeHelper.toByteClamped(a + (1.0 - opacity_2) * bg_alpha) & 0xFF) << 24) | red << 16 | green << 8 | blue;
                                position++;
                            }
                        }
                    }
                    break;
                }
        }

        // Nothing is saved when the ColorRef alpha matched neither case.
        if (resultData != null)
        {
            target.savePixels(rect, resultData);
        }
    }
}
