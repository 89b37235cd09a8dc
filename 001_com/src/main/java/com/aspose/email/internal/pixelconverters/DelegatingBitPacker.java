/*
 * Implements BitPacker's block step by forwarding each clipped block to a TransparencyKey codec,
 * which does the actual conversion.
 */
package com.aspose.email.internal.pixelconverters;

import com.aspose.email.internal.color.TransparencyKey;
import com.aspose.email.internal.imaging.PixelFormat;
import com.aspose.email.internal.imaging.Rectangle;
import com.aspose.email.system.exceptions.ArgumentNullException;

public class DelegatingBitPacker extends BitPacker
{

    private final TransparencyKey codec;

    public DelegatingBitPacker(int count, int lineWidth, int stride, PixelFormat format, Rectangle rect, PixelFormat table,
                               int extraBytes, TransparencyKey codec)
    {
        // The base constructor checks buffer length and stride before the codec null check here,
        // so those errors surface first.
        super(count, lineWidth, stride, format, rect.deepClone(), table, extraBytes);
        if (codec == null)
        {
            throw new ArgumentNullException(aq$am.x(""));
        }
        this.codec = codec;
    }

    @Override
    protected void processBlock(byte[] src, int index, int x, int imgWidth, int imgHeight, byte[] dst, int index2, int stride)
    {
        // The codec receives the input format, the source byte and bit offsets, the clipped size,
        // the output format and the destination offset.
        this.codec.processBlock(this.format, src, index, x, imgWidth, imgHeight, this.table, dst, index2);
    }
}
