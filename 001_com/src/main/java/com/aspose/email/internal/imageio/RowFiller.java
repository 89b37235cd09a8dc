/*
 * Base for the row fillers: fillImage walks the source rows top to bottom and hands each row to
 * the subclass's fillRow. Each filled row is written into the target BufferedImage as ARGB.
 */
package com.aspose.email.internal.imageio;

import com.aspose.email.internal.crypto2.ImageRow;
import com.aspose.email.internal.crypto2.ImageSource;

import java.awt.image.BufferedImage;

abstract class RowFiller
{
    protected ImageSource source;
    protected BufferedImage image;

    RowFiller(ImageSource source, BufferedImage image)
    {
        this.source = source;
        this.image = image;
    }

    /**
     * Fills the image row by row from the given source.
     */
    public void fillImage()
    {
        final int width = source.info.width;
        final int height = source.info.height;
        // One buffer of image width is reused for every row, so each fillRow must overwrite all of
        // its entries.
        int[] pixels = new int[source.info.width];
        for (int y = 0; y < height; y++)
        {
            fillRow(source.getRow(y), pixels);
            // This writes one row of width pixels at row y from the buffer just filled.
            image.setRGB(0, y, width, 1, pixels, 0, 1);
        }
    }

    /**
     * Subclasses convert one ImageRow into packed ARGB ints, one per pixel, filling the whole
     * array.
     */
    protected abstract void fillRow(ImageRow row, int[] pixels);
}
