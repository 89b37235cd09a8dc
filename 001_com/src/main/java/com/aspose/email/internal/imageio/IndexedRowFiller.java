/*
 * Fills ARGB pixels from palette indexes, using the source metadata's palette and optional
 * transparency alphas.
 */
package com.aspose.email.internal.imageio;

import com.aspose.email.internal.crypto2.ImageRow;
import com.aspose.email.internal.crypto2.ImageRow.RowType;
import com.aspose.email.internal.crypto2.ImageSource;
import com.aspose.email.internal.pngcodec.Palette;

import java.awt.image.BufferedImage;

class IndexedRowFiller extends RowFiller
{
    private boolean hasAlpha;
    private int[] alphaValues;

    IndexedRowFiller(ImageSource source, BufferedImage image)
    {
        super(source, image);
        this.hasAlpha = source.getMetadata().getTransparency() != null;
        if (this.hasAlpha) alphaValues = source.getMetadata().getTransparency().getAlphas();
    }

    @Override
    protected void fillRow(ImageRow row, int[] pixels)
    {
        // Packed rows are unpacked first, so each pixel has its own index.
        if (row.unpacked == false)
        	row = row.unpack();
        boolean packed = (row.type == RowType.BYTE);
        Palette palette = source.getMetadata().getPalette();
        int[] tmp = new int[3];
        for (int i = 0; i < pixels.length; i++)
        {
            // BYTE rows store indexes as signed bytes, so masking with 0xFF restores 0..255; other
            // rows use the int samples.
            int index = packed ? row.sampleBytes[i] & 0xFF : row.samples[i];
            // An index beyond the palette yields black instead of a lookup; with a palette of 4
            // entries, index 5 becomes 0x000000 plus its alpha.
            if (index >= palette.getSize())
            {
                tmp[2] = tmp[1] = tmp[0] = 0;
            }
            else
            {
                palette.getRgb(index, tmp);
            }
            pixels[i] = (tmp[0] << 16) | (tmp[1] << 8) | tmp[2];
            if (hasAlpha)
            {
                // Indexes past the end of the transparency table are opaque, so with 2 alphas,
                // index 3 gets 255.
                int alpha = index < alphaValues.length ? alphaValues[index] : 255;
                pixels[i] = pixels[i] | (alpha << 24);
            }
            else
            {
                pixels[i] = pixels[i] | (255 << 24);
            }
        }
    }
}
