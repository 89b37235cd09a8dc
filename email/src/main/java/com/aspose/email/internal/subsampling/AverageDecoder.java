/*
 * Turns blocks of H*V luma bytes, each followed by one Cb and one Cr byte, back into three
 * interleaved bytes per pixel. The block's chroma pair is copied to every pixel in that block.
 * transform first checks the input against getByteCount, which multiplies the block count by
 * getSize.
 */
package com.aspose.email.internal.subsampling;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.options.ImageOptions;
import com.aspose.email.internal.jpeg.JpegCodeException;
import com.aspose.email.system.exceptions.ArgumentNullException;

class AverageDecoder extends SubsampledImage implements SizedByteTransform
{
	public AverageDecoder(ImageOptions options, int width, int height)
	{
		super(options, width, height);
	}

	@Override
	public final byte[] transform(byte[] data)
	{
		if (data == null)
			throw new ArgumentNullException("data");

		long byteCount = this.getByteCount();
		if (data.length < byteCount)
			throw new JpegCodeException(StringHelper.format("Invalid data buffer lenght {0}. Must be at least {1}", data.length, byteCount));

		int channelCount = 3;
		int averageEncodedSize = 2 + this.subsampleHoriz * this.subsampleVert;

		int inIndex = 0;

		byte[] res = new byte[channelCount * this.width * this.height];
		// Cb comes right after a block's H*V luma bytes, and Cr follows it. With 2x2 factors a
		// block is 6 bytes, with Cb at offset 4 and Cr at offset 5.
		int cbSelector = this.subsampleHoriz * this.subsampleVert;
		int crSelector = cbSelector + 1;
		for (int h = 0; h < blockRows; ++h)
		{
			for (int w = 0; w < blockCols; ++w)
			{
				// Get Cb Cr.
				byte cb = data[inIndex + cbSelector];
				byte cr = data[inIndex + crSelector];
				// These loops advance inIndex by H*V. The skip after them, averageEncodedSize
				// minus H*V, is therefore always 2 and jumps over the chroma pair to the next
				// block.
				for (int y = 0; y < this.subsampleVert; ++y)
				{
					for (int x = 0; x < this.subsampleHoriz; ++x)
					{
						int pixX = this.subsampleHoriz * w + x;
						int pixY = this.subsampleVert * h + y;
						int outIndex = channelCount * (pixX + this.width * pixY);
						// Get RGB. Apply subsampledCb Cr.
						res[outIndex] = data[inIndex++];
						res[outIndex + 1] = cb;
						res[outIndex + 2] = cr;
					}
				}

				// Select next data block.
				inIndex += averageEncodedSize - this.subsampleVert * this.subsampleHoriz;
			}
		}

		return res;
	}

	@Override
	public final int getSize()
	{
		return 2 + this.subsampleHoriz * this.subsampleVert;
	}

	@Override
	public final long getByteCount()
	{
		// Example: a 4x2 image with 2x2 factors has 2 block columns, 1 block row and 6 bytes per
		// block, so it needs at least 12 bytes.
		return this.blockCols * this.blockRows * this.getSize();
	}
}
