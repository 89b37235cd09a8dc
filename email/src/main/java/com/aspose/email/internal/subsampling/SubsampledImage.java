package com.aspose.email.internal.subsampling;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.options.ImageOptions;
import com.aspose.email.internal.jpeg.JpegCodeException;
import com.aspose.email.internal.enums.TiffTagId;
import com.aspose.email.internal.tiff4.UShortArrayValue;
import com.aspose.email.internal.tiff.Compression;
import com.aspose.email.internal.tiff.Photometric;
import com.aspose.email.system.exceptions.ArgumentNullException;

/** 
 The base class for all subsampled encoders and decoders.
*/
public class SubsampledImage
{
	/** 
	 The horizontal subsampling factor. Pixles block wight.
	*/
	protected final int subsampleHoriz;

	/** 
	 The vertical subsampling factor. Pixels block height.
	*/
	protected final int subsampleVert;

	/** 
	 The image width.
	*/
	protected final int width;

	/** 
	 The image height.
	*/
	protected final int height;

	/** 
	 The column blocks count.
	*/
	protected final int blockCols;

	/** 
	 The row blocks count.
	*/
	protected final int blockRows;

	/** 
	 The extra channels count.
	*/
	protected final int extraChannels;

	/** 
	 Initializes new instance of <c>SubsampledImage</c> class.
	 
	 @param options The image options.
	*/
	public SubsampledImage(ImageOptions options)
		{
			// Takes the dimensions from options, narrowed to int.
			this(options, (int) options.getWidth(), (int) options.getHeight());
		}

	/** 
	 Initializes new instance of <c>SubsampledImage</c> class.
	 
	 @param width The width of useful data.
	 @param height The height of useful data.
	*/
	public SubsampledImage(ImageOptions options, int width, int height)
	{
		if (options == null)
			throw new ArgumentNullException("options");

		// Only photometric 6 or 8 are accepted, and pass-through instances are checked too.
		if (options.getPhotometric() != Photometric.YCbCr && options.getPhotometric() != Photometric.CieLab)
			throw new JpegCodeException("Invalid photometric. The subsampling are supported only for YCbCr and CEI L*a*b color spaces.");

		this.width = width;
		this.height = height;
		// The factors are read as unsigned 16-bit values.
		this.subsampleHoriz = (options.getYCbCrSubSampling()[0]) & 0xffff;
		this.subsampleVert = (options.getYCbCrSubSampling()[1]) & 0xffff;
		// Zero is rejected before the modulo and division steps that use these factors.
		if (this.subsampleHoriz == 0 || this.subsampleVert == 0)
			throw new JpegCodeException(StringHelper.format("Invalid subsampling factors YCbCrSubsampleHoriz={0}, YCbCrSubsampleVert={1}.", this.subsampleHoriz, this.subsampleVert));

		if (this.width < 0 || this.height < 0)
			throw new JpegCodeException(StringHelper.format("Invalid image size width={0}, height={1}.", this.width, this.height));
		// Width 10 with H=2 passes; width 9 throws. Blocks are never partial.
		if (this.width % this.subsampleHoriz != 0)
			throw new JpegCodeException(StringHelper.format("Invalid image width={0}. The image width must be integer multiples of YCbCrSubsampleHoriz={1} factor.", this.width, this.subsampleHoriz));

		if (this.height % this.subsampleVert != 0)
			throw new JpegCodeException(StringHelper.format("Invalid image height={0}. The image height must be integer multiples of YCbCrSubsampleVert={1} factor.", this.height, this.subsampleVert));

		// This must be set before the blocks are counted, because the final fields are assigned
		// once.
		this.extraChannels = getExtraChannelCount(options);
		// This is ceiling division, though with the multiples check it is exact: width 10 and H=2
		// give 5 columns.
		this.blockCols = (this.width + this.subsampleHoriz - 1) / this.subsampleHoriz;
		this.blockRows = (this.height + this.subsampleVert - 1) / this.subsampleVert;
	}

	/** 
	 Expand averaged Cb or Cr to the block size.
	 
	 @param data Array of subsampled Cb or Cr, one value per block.
	 @return Expanded array of width * height elements.
	*/
	public final byte[] expand(byte[] data)
	{
		if (data == null)
			throw new ArgumentNullException("data");

		// One input value is needed per block.
		if (data.length < this.blockCols * this.blockRows)
			throw new JpegCodeException(StringHelper.format("Invalid data buffer lenght {0}. Must be at least {1}", data.length, this.blockCols * this.blockRows));

		int i = 0;
		// Output is one byte per pixel, with the block value repeated over its H*V pixels.
		byte[] res = new byte[this.width * this.height];
		for (int h = 0; h < blockRows; ++h)
		{
			for (int w = 0; w < blockCols; ++w)
			{
				byte subsampledCb = data[i];
				for (int y = 0; y < this.subsampleVert; ++y)
				{
					for (int x = 0; x < this.subsampleHoriz; ++x)
					{
						int pixX = this.subsampleHoriz * w + x;
						int pixY = this.subsampleVert * h + y;
						res[pixX + this.width * pixY] = subsampledCb;
					}
				}

				i++;
			}
		}

		return res;
	}

	/** 
	 Performs subsampling of the Cb or Cr.
	 
	 @param data Input data - Cb or Cr. The data must have width * height elements.
	 @return The subsampled Cb or Cr.
	*/
	public final byte[] subsample(byte[] data)
	{
		// Input is a single channel with one byte per pixel.
		int byteLen = this.width * this.height;
		if (data == null)
			throw new ArgumentNullException("data");

		if (data.length < byteLen)
			throw new JpegCodeException(StringHelper.format("Invalid data buffer lenght {0}. Must be at least {1}", data.length, byteLen));

		int outIndex = 0;

		byte[] res = new byte[blockCols * blockRows];
		for (int h = 0; h < blockRows; ++h)
		{
			for (int w = 0; w < blockCols; ++w)
			{
				short cb = 0;
				short count = 0;
				for (int y = 0; y < this.subsampleVert; ++y)
				{
					for (int x = 0; x < this.subsampleHoriz; ++x)
					{
						int pixX = this.subsampleHoriz * w + x;
						int pixY = this.subsampleVert * h + y;
						// Each value is summed as an unsigned byte, and the average truncates, so
						// 1 and 2 give 1.
						cb = (short)(cb + ((short)data[pixX + this.width * pixY] & 0x00FF));
						count++;
					}
				}

				// Set Cb. Average.
				res[outIndex++] = (byte)(cb / count);
			}
		}

		return res;
	}

	/**
	 * This is also the length subsample returns and the minimum length expand accepts.
	 */
	public final int getBlockCount()
	{
		return this.blockCols * this.blockRows;
	}

	/**
	 * Subsampling applies only for photometric 6 with a compression other than 6 or 7; otherwise
	 * data passes through.
	 */
	public static ByteTransform createEncoder(ImageOptions options, int width, int height)
	{
		if (options.getPhotometric() == Photometric.YCbCr &&
			((options.getCompression()) != Compression.Jpeg) &&
			((options.getCompression()) != Compression.OJpeg))
		{
			// Any extra channel switches to the layout that carries extra planes per block.
			if (getExtraChannelCount(options) > 0)
				return new ExtendedAverageEncoder(options, width, height);

			return new AverageEncoder(options, width, height);
		}
		else
			return new PassThroughEncoder(options);
	}

	/**
	 * Uses the same conditions as createEncoder, so a decoder always matches the encoder's layout.
	 */
	public static SizedByteTransform createDecoder(ImageOptions options, int width, int height)
	{
		if (options.getPhotometric() == Photometric.YCbCr &&
			((options.getCompression()) != Compression.Jpeg) &&
			((options.getCompression()) != Compression.OJpeg))
			return getExtraChannelCount(options) > 0 ? new ExtendedDecoder(options, width, height) : new AverageDecoder(options, width, height);
		else
			return new PassThroughDecoder(options);
	}

	/**
	 * Returns the number of values in tag 338 when it casts to a non-empty UShortArrayValue, and 0
	 * otherwise.
	 */
	public static int getExtraChannelCount(ImageOptions options)
	{
		// Tag 338 holds the extra samples.
		UShortArrayValue extraSamples = com.aspose.email.internal.casting.TypeCaster.cast(options.getTag(TiffTagId.ExtraSamples), UShortArrayValue.class);
		if (extraSamples != null && extraSamples.getValues() != null && extraSamples.getValues().length > 0)
			return extraSamples.getValues().length;

		return 0;
	}
}
