/*
 * Wraps a ColorConverterBase. convert allocates width times height times bytesPerPixel bytes, e.g.
 * 4x2 at 3 bytes gives 24, and has the converter fill them from the component planes over the
 * rectangle.
 */
package com.aspose.email.internal.jpeg2;

import com.aspose.email.internal.color.ColorConverterBase;
import com.aspose.email.internal.drawing.Rectangle2;

public class ScanlineConverter
{
    private final ColorConverterBase converter;

    private final int bandCount;

    private final int bytesPerPixel;

    public ScanlineConverter(ColorConverterBase converter, int bytesPerPixel, int bandCount)
    {
        this.converter = converter;
        this.bytesPerPixel = bytesPerPixel;
        this.bandCount = bandCount;
    }

    public final byte[] convert(byte[][] components, Rectangle2 rectangle)
    {
        byte[] destinationBuffer = new byte[rectangle.getHeight() * rectangle.getWidth() * bytesPerPixel];
        converter.convert(new com.aspose.email.internal.drawing.Rectangle(rectangle.getX(), rectangle.getY(), rectangle.getWidth(), rectangle.getHeight()), components, 0, destinationBuffer, 0, bandCount);
        return destinationBuffer;
    }
}
