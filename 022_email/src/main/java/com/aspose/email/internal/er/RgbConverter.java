/*
 * Converts packed pixels into three bytes each, red then green then blue, dropping the top byte.
 */
package com.aspose.email.internal.er;

import com.aspose.email.internal.imagedata.PixelFormat;
import com.aspose.email.internal.jpeg2.PixelWriter;
import com.aspose.email.internal.codec.RecordCallback;

public class RgbConverter extends PixelWriter
{

    public RgbConverter(RecordCallback sink)
    {
        this.sink = sink;
        this.format = PixelFormat.getRgb24BppFormat();
    }

    @Override
    protected byte[] convertToBytes(int[] src)
    {
        // Three output bytes per input pixel, so bits 24..31 of each int are never copied.
        byte[] dst = new byte[src.length * 3];
        int dstIndex = 0;
        int srcIndex = 0;

        while (srcIndex < src.length)
        {
            int pixel = src[srcIndex];
            dst[dstIndex++] = (byte) (pixel >> 16 & 255);
            dst[dstIndex++] = (byte) (pixel >> 8 & 255);
            dst[dstIndex++] = (byte) (pixel & 255);
            ++srcIndex;
        }

        return dst;
    }
}
