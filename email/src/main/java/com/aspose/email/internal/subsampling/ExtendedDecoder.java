package com.aspose.email.internal.subsampling;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.options.ImageOptions;
import com.aspose.email.internal.jpeg.JpegCodeException;
import com.aspose.email.system.exceptions.ArgumentNullException;

/** 
 The extended decoder.
 This file layout is same as ExtendedAverageEncoder layout.
 File Layout: [Y (H*V)] [Cb] [Cr] [Extra (H*V)] ...
*/
class ExtendedDecoder extends SubsampledImage implements SizedByteTransform
{
	/** 
	 Initializes new instance of <c>ExtendedDecoder</c> class.
	*/
	public ExtendedDecoder(ImageOptions options, int width, int height)
	{
		super(options, width, height);
	}

	/** 
	 Expand averaged to Y Cb Cr. Apply averaged Cb and Cr to the Y block.
	 File Layout: [Y (H*V)] [Cb] [Cr] [Extra (H*V)] ...
	 Extra channels are yet not expanded.
	 
	 @param data Input data: [Y H*V] [Cb Cr] [Extra H*V] ...
	 @return Output data: Y Cb Cr and extra channels per pixel.
	*/
	@Override
	public final byte[] transform(byte[] data)
	{
		if (data == null)
			throw new ArgumentNullException("data");

		// The input must hold whole blocks; see getByteCount.
		long byteCount = this.getByteCount();
		if (data.length < byteCount)
			throw new JpegCodeException(StringHelper.format("Invalid data buffer lenght {0}. Must be at least {1}", data.length, byteCount));

		int channelCount = 3 + this.extraChannels;
		int averageEncodedSize = this.subsampleHoriz * this.subsampleVert;

		int inIndex = 0;

		// The output is interleaved per pixel: Y, Cb, Cr, then the extra channels.
		byte[] res = new byte[channelCount * this.width * this.height];
		int cbSelector = this.subsampleHoriz * this.subsampleVert;
		int crSelector = cbSelector + 1;
		for (int h = 0; h < blockRows; ++h)
		{
			// inIndex sits at the block start here, so Cb and Cr have to be read before the pixel
			// loop advances it.
			for (int w = 0; w < blockCols; ++w)
			{
				// Get Cb Cr.
				byte cb = data[inIndex + cbSelector];
				byte cr = data[inIndex + crSelector];
				for (int y = 0; y < this.subsampleVert; ++y)
				{
					for (int x = 0; x < this.subsampleHoriz; ++x)
					{
						int pixX = this.subsampleHoriz * w + x;
						int pixY = this.subsampleVert * h + y;
						int outIndex = channelCount * (pixX + this.width * pixY);
						// Get RGB. Apply subsampledCb Cr.
						res[outIndex] = data[inIndex];

						res[outIndex + 1] = cb;
						res[outIndex + 2] = cr;
						// Get extra channels
						for (int chIndex = 0; chIndex < this.extraChannels; ++chIndex)
						{
							// This mirrors the encoder offset, reading plane c at (c+1)*H*V + 2
							// past the block start.
							res[outIndex + 3 + chIndex] = data[inIndex + ((chIndex + 1) * averageEncodedSize) + 2];
						}
						// inIndex moves one byte per Y; after the block, Cb, Cr and the extra
						// planes are skipped together.
						inIndex++;
					}
				}

				// Select next data block.
				inIndex += this.extraChannels * averageEncodedSize + 2;
			}
		}

		return res;
	}

	/** 
	 The encoded size in bytes.
	*/
	@Override
	public final int getSize()
	{
		// Instead H*V size: we place Y=H*V plus one Cb and one Cr.
		return (this.subsampleHoriz * this.subsampleVert * (1 + this.extraChannels)) + 2;
	}

	@Override
	public final long getByteCount()
	{
		// Example: a 4x4 image with 2x2 factors and one extra channel gives 4 blocks of 10 bytes,
		// so 40.
		return this.blockCols * this.blockRows * this.getSize();
	}
}
