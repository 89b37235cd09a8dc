/*
 * Wraps an external ColorConverter as a PixelConverter, handing each rectangle of rows to it
 * together with the inherited source and destination formats.
 */
package com.aspose.email.internal.au;

import com.aspose.email.internal.tiling.ColorConverter;
import com.aspose.email.internal.tiling.FrameRectangle;
import com.aspose.email.internal.tiling.ImageDataKind;
import com.aspose.email.system.exceptions.ArgumentNullException;

class ColorConverterAdapter extends PixelConverter {
    private final ColorConverter colorConverter;

    public ColorConverterAdapter(int width, int height, int rowBits, ImageDataKind srcKind, FrameRectangle frame, ImageDataKind destKind, int destBitCount, ColorConverter colorConverter) {
        super(width, height, rowBits, srcKind, frame, destKind, destBitCount);


        // Null is refused here so convertLine never has to check the field.
        if (colorConverter == null) {
            throw new ArgumentNullException("colorConverter");
        }

        this.colorConverter = colorConverter;
    }

    @Override
    protected void convertLine(byte[] src, int srcOffset, int srcBitOffset, int columns, int rows, byte[] dest, int destOffset, int destStride) {
        // destStride is not passed on. The converter gets only destOffset as the start of the
        // output, plus the source position, bit offset and rectangle size.
        this.colorConverter.convert(this.srcFormat, src, srcOffset, srcBitOffset, columns, rows, this.destFormat, dest, destOffset);
    }
}
