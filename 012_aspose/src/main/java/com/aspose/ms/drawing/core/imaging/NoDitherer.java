/*
 * Maps each pixel to a palette colour without error diffusion and forwards every chunk at once, so
 * it keeps no state between calls. The palette depends only on the bit depth.
 */
package com.aspose.ms.drawing.core.imaging;

import com.aspose.ms.drawing.core.ImageSource;
import com.aspose.ms.drawing.core.IntDimensions;
import com.aspose.ms.drawing.core.PaletteFactory;
import com.aspose.ms.drawing.core.PixelSink;
import com.aspose.ms.drawing.core.Rectangle2;

class NoDitherer extends Ditherer {
    private final PixelSink output;
    private ImageSource palette;

    public NoDitherer(int width, int height, int bitsPerPixel, PixelSink output, boolean useTransparency, int transparentColor, int replacementColor) {
        super(width, height, output, useTransparency, transparentColor, replacementColor);
        this.output = output;
        switch (bitsPerPixel) {
            case 1:
                palette = PaletteFactory.createMonochrome();
                break;
            case 4:
                palette = PaletteFactory.create4Bit(false);
                break;
            case 8:
                palette = PaletteFactory.create8Bit(false);
                break;
        }
    }

    @Override
    public void dither(Rectangle2 rect, int[] pixels, IntDimensions origin, IntDimensions size) {
        for (int i = 0; i < pixels.length; i += 1) {
            // With transparency on, key pixels stay as they are. The others are replaced in the
            // caller's own array, and a palette colour equal to the key becomes replacementColor.
            if (!useTransparency || pixels[i] != transparentColor) {
                pixels[i] = applyTransparency(palette.colorAt(palette.indexOf(pixels[i])));
            }
        }
        output.dither(rect.copy(), pixels, origin.getLocation(), size.getLocation());
    }

    private int applyTransparency(int c) {
        if (useTransparency && c == transparentColor) {
            c = replacementColor;
        }
        return c;
    }
}
