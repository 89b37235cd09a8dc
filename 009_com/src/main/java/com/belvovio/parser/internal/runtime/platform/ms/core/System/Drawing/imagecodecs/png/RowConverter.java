/*
 * Base for converters that fill a BufferedImage from the reader one row at a time. convertRows
 * fetches each row index from 0 to height minus 1 through the reader's It, lets the subclass's
 * convertRow fill an ARGB buffer of hTM.hTB ints, and copies that buffer into the matching image
 * row with setRGB.
 */
package com.belvovio.parser.internal.runtime.platform.ms.core.System.Drawing.imagecodecs.png;

import java.awt.image.BufferedImage;

abstract class RowConverter {
    protected com.belvovio.parser.internal.runtime.platform.ms.core.System.Drawing.imagecodecs.png.pngj.i pngImage;
    protected BufferedImage bufferedImage;

    RowConverter(com.belvovio.parser.internal.runtime.platform.ms.core.System.Drawing.imagecodecs.png.pngj.i reader, BufferedImage bufImage) {
        pngImage = reader;
        bufferedImage = bufImage;
    }

    public void convertRows() {
        int width = pngImage.hTM.hTB;
        int height = pngImage.hTM.hTC;
        // The buffer is reused across rows, so convertRow must overwrite every entry or values
        // from the previous row remain.
        int[] argb = new int[pngImage.hTM.hTB];

        for (int row = 0; row < height; row++) {
            convertRow(pngImage.It(row), argb);
            // Copies exactly one row of width pixels; with a height of 1 the scansize argument has
            // no effect.
            bufferedImage.setRGB(0, row, width, 1, argb, 0, 1);
        }
    }

    protected abstract void convertRow(com.belvovio.parser.internal.runtime.platform.ms.core.System.Drawing.imagecodecs.png.pngj.c row, int[] argb);
}
