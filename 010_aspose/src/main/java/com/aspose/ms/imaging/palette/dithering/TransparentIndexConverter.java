/*
 * Maps each pixel of a row to a color of a 1-, 4- or 8-bit black-and-white or grayscale palette,
 * then writes the changed row to the output sink. Pixels equal to the transparent index are left
 * untouched. A mapped result that equals that index is replaced by the replacement index.
 */
package com.aspose.ms.imaging.palette.dithering;

import com.aspose.ms.palette.Palette;
import com.aspose.ms.palette.Palettes;
import com.aspose.ms.palette.Point2;
import com.aspose.ms.palette.PixelSink;
import com.aspose.ms.palette.Rectangle2;

class TransparentIndexConverter extends Ditherer {
    private final PixelSink output;
    private Palette mapper;

    public TransparentIndexConverter(int width, int height, int bitsPerPixel, PixelSink output, boolean hasTransparentIndex, int transparentIndex, int replacementIndex) {
        super(width, height, output, hasTransparentIndex, transparentIndex, replacementIndex);
        this.output = output;
        // Only 1, 4 and 8 bits per pixel select a palette; for any other depth mapper is left
        // unset.
        switch (bitsPerPixel) {
            case 1: {
                this.mapper = Palettes.blackAndWhite();
                break;
            }
            case 4: {
                this.mapper = Palettes.grayscale16(false);
                break;
            }
            case 8: {
                this.mapper = Palettes.grayscale256(false);
                break;
            }
        }
    }

    @Override
    public void dither(Rectangle2 area, int[] row, Point2 origin, Point2 point) {
        for (int i = 0; i < row.length; ++i) {
            if (this.transparent && row[i] == this.transparentIndex) continue;
            // The row array is rewritten in place before it is handed to the sink.
            row[i] = this.remapTransparent(this.mapper.colorAt(this.mapper.indexOf(row[i])));
        }
        this.output.writePixels(area.copy(), row, origin.copy(), point.copy());
    }

    private int remapTransparent(int index) {
        if (this.transparent && index == this.transparentIndex) {
            return this.replacementIndex;
        }
        return index;
    }
}
