/*
 * Turns four-byte CMYK pixels into one gray byte each. Every sample is divided by 255 to give a
 * fraction, and each colour channel becomes 255 * (1 - ink) * (1 - k), clamped to 0..255. The
 * three channels are then mixed with the Rec. 709 luma weights.
 */
package com.aspose.ms.image.codec;

import com.aspose.ms.drawing.core.ByteSource;
import com.aspose.ms.drawing.core.Rectangle2;
import com.aspose.slides.runtime.convert.TypeUtil;
import com.aspose.slides.runtime.lang.MathUtil;

public class CmykToGray extends PixelConverter	{
    public CmykToGray(
		int srcWidth,
        int srcHeight,
        int srcStride,
        ByteSource source,
        Rectangle2 sourceRegion,
        ByteSource destination,
        int destinationStride)
    {
		super(srcWidth, srcHeight, srcStride, source, sourceRegion.copy(), destination, destinationStride);
    }

	@Override
    protected void decodeRows(byte[] source, int sourceOffset, int y, int width, int rows, byte[] destination, int destinationOffset, int destinationStride)
    {
        for (int i = 0; i < rows; i++)
        {
            // Each row starts one stride further on in both buffers; source pixels take four bytes
            // and destination pixels one.
            int srcIndex0 = sourceOffset + sourceStride * (i);
            int dstIndex = destinationOffset + destinationStride * (i);

            int srcIndex = srcIndex0;
			for (int x = 0; x < width; x++)
            {
				double c = TypeUtil.toDouble(source[srcIndex++], 6) / 255.0;
				double m = TypeUtil.toDouble(source[srcIndex++], 6) / 255.0;
				// Named y1 because y is already the row parameter.
				double y1 = TypeUtil.toDouble(source[srcIndex++], 6) / 255.0;
				double k = TypeUtil.toDouble(source[srcIndex++], 6) / 255.0;

				double r = MathUtil.max(0.0f, MathUtil.min(255.0f, (255.0f * (1.0f - c) * (1.0f - k))));
				double gt = MathUtil.max(0.0f, MathUtil.min(255.0f, (255.0f * (1.0f - m) * (1.0f - k))));
				double b = MathUtil.max(0.0f, MathUtil.min(255.0f, (255.0f * (1.0f - y1) * (1.0f - k))));

				// The weights sum to 1, so all-zero input gives r = gt = b = 255 and a gray of
				// about 255.
				destination[dstIndex++] = TypeUtil.toByte((0.2126 * r + 0.7152 * gt + 0.0722 * b), 14);
			}
        }
    }
}
