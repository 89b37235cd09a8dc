/*
 * Turns each decoded row of a gray-plus-alpha PNG into packed ARGB ints, copying the gray sample
 * into red, green and blue and the next sample into the alpha byte.
 */
package com.belvovio.parser.internal.runtime.platform.ms.core.System.Drawing.imagecodecs.png;

import java.awt.image.BufferedImage;

class GrayAlphaRowConverter extends RowConverter {

    GrayAlphaRowConverter(com.belvovio.parser.internal.runtime.platform.ms.core.System.Drawing.imagecodecs.png.pngj.i reader, BufferedImage bufImage) {
        super(reader, bufImage);
    }

    @Override
    protected void convertRow(com.belvovio.parser.internal.runtime.platform.ms.core.System.Drawing.imagecodecs.png.pngj.c row, int[] argb) {
        for (int i = 0; i < argb.length; i++) {
            // Pixel i starts at i times the channel count read from hTM, with gray first and alpha
            // right after it.
            int index = i * pngImage.hTM.channels;
            int g = row.hTO[index++];
            int alpha = row.hTO[index];
            // Samples are taken as 0..255; for example, g=128 and alpha=255 give 0xFF808080.
            argb[i] = g << 16 | g << 8 | g | alpha << 24;
        }
    }
}
