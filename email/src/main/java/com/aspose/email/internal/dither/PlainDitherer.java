/*
 * Maps each pixel of a chunk to its nearest color in a black-and-white, 16-gray or 256-gray
 * palette chosen by bits, with no error carried between pixels or chunks, and forwards the chunk
 * with the same shape to the sink.
 */
package com.aspose.email.internal.dither;

import com.aspose.email.internal.imaging.Point;
import com.aspose.email.internal.imaging.FrameRectangle;
import com.aspose.email.internal.raster.PaletteFactory;
import com.aspose.email.internal.imaging.ColorPalette;
import com.aspose.email.internal.imaging.FrameDataListener;

class PlainDitherer extends Ditherer {

    private final FrameDataListener sink;
    private ColorPalette quantizer;

    public PlainDitherer(int width, int height, int bits, FrameDataListener sink, boolean transparencyEnabled, int transparentColor, int replacementColor) {
        super(width, height, sink, transparencyEnabled, transparentColor, replacementColor);
        this.sink = sink;

        switch (bits) {
            case 1:
                this.quantizer = new ColorPalette(PaletteFactory.createBlackAndWhite().copyEntries());
                break;
            case 4:
                this.quantizer = new ColorPalette(PaletteFactory.createGrayscale16(false).copyEntries());
                break;
            case 8:
                this.quantizer = new ColorPalette(PaletteFactory.createGrayscale256(false).copyEntries());
                break;
        }
    }

    @Override
    public void dither(FrameRectangle rect, int[] pixels, Point offset, Point stride) {
        // Quantizes in place, so the caller's pixels array is changed and is the array passed on;
        // with transparency on, pixels equal to transparentColor are left as they are.
        for (int i = 0; i < pixels.length; i++) {
            if (!transparencyEnabled || pixels[i] != transparentColor) {
                int pixel = quantizer.getNearestIndex(pixels[i]);
                pixels[i] = mapTransparent(this.quantizer.getColor(pixel));
            }
        }
        sink.dither(rect.copy(), pixels, offset.copy(), stride.copy());
    }

    private int mapTransparent(int color) {
        // map target color to another one
        if (transparencyEnabled && color == transparentColor)
            color = replacementColor;
        return color;
    }

}
