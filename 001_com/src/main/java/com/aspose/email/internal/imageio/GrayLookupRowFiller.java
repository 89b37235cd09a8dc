/*
 * Maps gray sample values through a lookup table chosen by the source's bit depth and produces
 * opaque gray ARGB pixels. Samples equal to the metadata's transparent gray value are made
 * transparent: for 16-bit sources the gray color is kept with alpha 0, and for other depths the
 * whole pixel is 0.
 */
package com.aspose.email.internal.imageio;

import com.aspose.email.internal.crypto2.ImageRow;
import com.aspose.email.internal.crypto2.ImageSource;
import com.aspose.email.internal.grayscale.GrayTables;

import java.awt.image.BufferedImage;

class GrayLookupRowFiller extends RowFiller
{
    private byte[] palette;
    private boolean hasTransparency = false;
    private int transparentIndex = 0;
    private boolean sixteenBit = false;

    GrayLookupRowFiller(ImageSource source, BufferedImage image)
    {
        super(source, image);
        // The table is indexed by the raw sample, so it must have one entry for each value a
        // sample of this bit depth can take.
        this.palette = GrayTables.forBitDepth(source.info.bitDepth);
        this.hasTransparency = source.getMetadata().getTransparency() != null;
        // The transparent gray is compared against the raw sample index, not against the looked-up
        // gray value.
        if (this.hasTransparency) this.transparentIndex = source.getMetadata().getTransparency().getGray();
        this.sixteenBit = source.getMetadata().getHeader().getBitDepth() == 16;
    }

    @Override
    protected void fillRow(ImageRow row, int[] pixels)
    {
        for (int i = 0; i < pixels.length; i++)
        {
            int index = row.samples[i];
            int gray = palette[index] & 0xFF;
            if (hasTransparency && index == transparentIndex)
            {
                if (sixteenBit)
                    pixels[i] = 0 | (gray << 16) | (gray << 8) | gray;
                else
                    pixels[i] = 0;
            }
            else
            {
                // Non-transparent pixels get full alpha, so a table value of 0x80 becomes
                // 0xFF808080.
                pixels[i] = 0xFF000000 | (gray << 16) | (gray << 8) | gray;
            }
        }
    }
}
