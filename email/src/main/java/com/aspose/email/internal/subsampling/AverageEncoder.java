package com.aspose.email.internal.subsampling;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.options.ImageOptions;
import com.aspose.email.internal.jpeg.JpegCodeException;
import com.aspose.email.system.exceptions.ArgumentNullException;

/** 
 Average subsampled encoder.
 The output layout is:
 [H*V Y values][Cb Cr value]
*/
class AverageEncoder extends SubsampledImage implements ByteTransform
{
	/** 
	 Initializes new instance of <c>AverageEncoder</c> class.
	*/
	public AverageEncoder(ImageOptions options, int width, int height)
	{
		super(options, width, height);
	}

	/** 
	 Performs subsampling of Y and save average value of Cb and Cr.
	 File Layout: [Y H*V] [Cb Cr]
	 
	 @param data Input data: Y Cb Cr.
	 @return Output data: [Y H*V] [Cb Cr]
	*/
	@Override
	public final byte[] transform(byte[] data)
	{
		// Input is interleaved Y Cb Cr at three bytes per pixel, so it needs at least
		// width*height*3 bytes.
		int byteLen = this.width * this.height * 3;
		if (data == null)
			throw new ArgumentNullException("data");

		if (data.length < byteLen)
			throw new JpegCodeException(StringHelper.format("Invalid data buffer lenght {0}. Must be at least {1}", data.length, byteLen));

		int channelCount = 3;
		int outIndex = 0;

		// With H=2 and V=2, each block holds 4 Y bytes plus Cb and Cr, so 6 bytes.
		byte[] res = new byte[this.getEncodedSize() * blockCols * blockRows];
		for (int h = 0; h < blockRows; ++h)
		{
			for (int w = 0; w < blockCols; ++w)
			{
				// Cb and Cr are summed as unsigned bytes, and the integer division truncates: 10
				// and 13 average to 11.
				int cb = 0;
				int cr = 0;
				int count = 0;
				for (int y = 0; y < subsampleVert; ++y)
				{
					int pixY = this.subsampleVert * h + y;
					if (pixY >= this.height)
						break;

					for (int x = 0; x < subsampleHoriz; ++x)
					{
						int pixX = this.subsampleHoriz * w + x;
						if (pixX >= this.width)
							break;

						// Y bytes are copied in block order, row by row inside the block, which is
						// the order the decoder reads them back.
						int inIndex = channelCount * (pixX + this.width * pixY);
						// Get Y.
						res[outIndex++] = data[inIndex];
						// Accumulate Cb.
						cb += (int)(data[inIndex + 1]) & 0xFF;
						// Accumulate Cr.
						cr += (int)(data[inIndex + 2]) & 0xFF;
						count++;
					}
				}

				// Set Cb. Average.
				res[outIndex++] = (byte)(cb / count);
				// Set Cr. Average.
				res[outIndex++] = (byte)(cr / count);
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
		return this.subsampleHoriz * this.subsampleVert + 2;
	}
}
