package com.aspose.email.internal.subsampling;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.options.ImageOptions;
import com.aspose.email.internal.jpeg.JpegCodeException;
import com.aspose.email.system.exceptions.ArgumentNullException;

/** 
 The subsampled encoder with extra channels.
 This encoder has [H*V Y values][Cb Cr value][Extra H*V values...] layout.
 File Layout: [Y (H*V)] [Cb] [Cr] [Extra (H*V)] ...
*/
class ExtendedAverageEncoder extends SubsampledImage implements ByteTransform
{
	/** 
	 Initializes new instance of <c>ExtendedAverageEncoder</c> class.
	*/
	public ExtendedAverageEncoder(ImageOptions options, int width, int height)
	{
		super(options, width, height);
	}

	/** 
	 Performs subsampling of Y and save average value of Cb and Cr. Preserve extra channels.
	 File Layout: [Y (H*V)] [Cb] [Cr] [Extra (H*V)] ...
	 Extra channels are yet not subsampled.
	 
	 @param data Input data: Y Cb Cr and extra channels.
	 @return Output data: [Y H*V] [Cb Cr] [Extra H*V] ...
	*/
	@Override
	public final byte[] transform(byte[] data)
	{
		// Each input pixel carries Y, Cb, Cr and then its extra channels, all interleaved.
		int channelCount = 3 + this.extraChannels;
		// This is the size of both the Y plane and each extra-channel plane within one block.
		int averageEncodedSize = this.subsampleHoriz * this.subsampleVert;
		int byteLen = this.width * this.height * channelCount;
		if (data == null)
			throw new ArgumentNullException("data");

		if (data.length < byteLen)
			throw new JpegCodeException(StringHelper.format("Invalid data buffer lenght {0}. Must be at least {1}", data.length, byteLen));

		int outIndex = 0;

		// With H=2, V=2 and one extra channel, each block takes 4*2+2 = 10 bytes.
		byte[] res = new byte[this.getEncodedSize() * blockCols * blockRows];
		for (int h = 0; h < blockRows; ++h)
		{
			for (int w = 0; w < blockCols; ++w)
			{
				short cb = 0;
				short cr = 0;
				short count = 0;
				for (int y = 0; y < this.subsampleVert; ++y)
				{
					for (int x = 0; x < this.subsampleHoriz; ++x)
					{
						int pixX = this.subsampleHoriz * w + x;
						int pixY = this.subsampleVert * h + y;
						// Only pixels inside the image count toward the average, so count is the
						// divisor.
						if (pixY < this.height && pixX < this.width)
						{
							count++;
							int inIndex = channelCount * (pixX + this.width * pixY);
							cb = (short)(cb + ((short)data[inIndex + 1] & 0x00FF));
							cr = (short)(cr + ((short)data[inIndex + 2] & 0x00FF));
						}
					}
				}

				byte avgCb = (byte)(cb / count);
				byte avgCr = (byte)(cr / count);

				// The second pass writes Y in place and puts the extra channels ahead of outIndex.
				for (int y = 0; y < this.subsampleVert; ++y)
				{
					for (int x = 0; x < this.subsampleHoriz; ++x)
					{
						int pixX = this.subsampleHoriz * w + x;
						int pixY = this.subsampleVert * h + y;
						int inIndex = channelCount * (pixX + this.width * pixY);
						// Get Y.
						res[outIndex] = data[inIndex];

                        // Get extra channels
                        for (int chIndex = 0; chIndex < this.extraChannels; ++chIndex)
						{
							// Extra channel c of pixel k in a block lands at block start + k +
							// (c+1)*H*V + 2, after Y, Cb, Cr and c earlier planes.
							res[outIndex + ((chIndex + 1) * averageEncodedSize) + 2] = data[inIndex + 3 + chIndex];
						}
						// outIndex advances only over Y here; the chroma bytes and extra planes
						// are skipped after the loop.
						outIndex++;
					}
				}

				// Set Cb. Average.
				res[outIndex++] = avgCb;
				// Set Cr. Average.
				res[outIndex++] = avgCr;
                // Skip Y and Cb Cr for extra channels.
                outIndex += this.extraChannels * averageEncodedSize;
            }
		}

		return res;
	}

	/** 
	 Gets the encoded size in bytes.
	*/
	public final int getEncodedSize()
	{
		// Instead H*V size: we place Y=H*V plus one Cb and one Cr.
		return (this.subsampleHoriz * this.subsampleVert * (1 + this.extraChannels)) + 2;
	}
}
