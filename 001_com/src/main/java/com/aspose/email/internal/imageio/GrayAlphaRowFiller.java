/*
 * Fills ARGB pixels from a row holding a gray sample followed by an alpha sample per pixel,
 * copying the gray value into all three color bytes.
 */
package com.aspose.email.internal.imageio;

import com.aspose.email.internal.crypto2.ImageRow;
import com.aspose.email.internal.crypto2.ImageSource;

import java.awt.image.BufferedImage;

class GrayAlphaRowFiller extends RowFiller
{
    GrayAlphaRowFiller(ImageSource source, BufferedImage image)
    {
        super(source, image);
    }

    @Override
    protected void fillRow(ImageRow row, int[] pixels)
    {
        for (int i = 0; i < pixels.length; i++)
        {
            // Samples are interleaved with a stride of the channel count; with 2 channels, pixel 3
            // reads gray from samples[6] and alpha from samples[7]. Each sample must lie in 0..255
            // for the shifts to stay within their byte.
            int offset = i * this.source.info.channels;
            int gray = row.samples[offset];
            pixels[i] = (row.samples[offset + 1] << 24) | (gray << 16) | (gray << 8) | gray;
        }
    }
}
