/*
 * Supplies the raw byte split, the stream check and the Cmyk32 source format that the base
 * encoder's conversion pipeline needs.
 */
package com.aspose.email.internal.colorconversion;

import com.aspose.email.internal.imagedata.PixelFormat;
import com.aspose.email.internal.imagedata.StreamUtils;
import com.aspose.email.system.io.Stream;

public class RawArgbEncoder extends ArgbImageEncoder
{
    @Override
    protected byte[] toBytes(int[] imageBitmap)
    {
        // Each int yields four bytes, highest byte first, so 0xFF112233 becomes FF, 11, 22, 33.
        byte[] rgb = new byte[imageBitmap.length * getPixelFormat().getChannelCount()];
        for (int i = 0; i < imageBitmap.length; i++)
        {
            rgb[i * 4] = (byte) (imageBitmap[i] >> 24 & 0xFF);
            rgb[i * 4 + 1] = (byte) (imageBitmap[i] >> 16 & 0xFF);
            rgb[i * 4 + 2] = (byte) (imageBitmap[i] >> 8 & 0xFF);
            rgb[i * 4 + 3] = (byte) (imageBitmap[i] & 0xFF);
        }
        return rgb;
    }

    @Override
    protected boolean isSupported(Stream stream)
    {
        return StreamUtils.isValidImage(stream);
    }

    @Override
    protected PixelFormat getPixelFormat()
    {
        // Returning Cmyk32 makes the base encoder pass true as its format flag.
        return PixelFormat.getCmyk32Format();
    }
}
