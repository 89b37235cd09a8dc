package com.belvovio.parser.internal.imaging.encode;

import com.belvovio.parser.internal.drawing.stroke.RasterImage;
import com.belvovio.parser.internal.imaging.stream.ByteStream;
import com.belvovio.parser.internal.imaging.stream.RegionScanner;

import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.WritableRaster;

/**
 * Abstract base class for image encoders.
 *
 */
public abstract class ImageEncoder extends com.belvovio.parser.internal.core.base.engine.imaging.codec.ImageCodecBase implements ImageProcessor
{
	/**
	 * Format-specific options used during encoding.
	 */
	protected com.belvovio.parser.internal.imaging.raster.FormatOptions options;

	/**
	 * Initializes a new instance of the {@link ImageEncoder} class.
	 *
	 * @param image the source image to be encoded.
	 * @param frame_info a metadata associated with the image frame.
	 * @param options the format-specific encoding options.
	 */
	protected ImageEncoder(RasterImage image, com.belvovio.parser.internal.core.base.engine.imaging.codec.FrameInfo frame_info, com.belvovio.parser.internal.imaging.raster.FormatOptions options)
	{
		super(image, frame_info);
		this.options = options;
	}

	/**
	 * Executes the encoding process after validating the provided options.
	 *
	 * When the source and target formats are equal, the frame is encoded directly;
	 * otherwise, the pixels are written one by one.
	 */
	@Override
	public void run()
	{
		// Validation runs before the early return, so bad options throw even when nothing would be
		// written.
		this.validate(options);
		if (!this.needsConversion())
		{
			// Nothing is written when the format cannot be encoded and source and target differ.
			return;
		}
		// Equal formats use the block path, which moves raw samples and skips mapPixel; differing
		// formats go pixel by pixel through mapPixel.
		if (getSourceFormat() == getTargetFormat())
		{
			this.encodeFrame();
		}
		else
		{
			this.writePixels();
		}
	}

	/**
	 * Encodes the image frame. Implemented by subclasses.
	 */
	protected abstract void encodeFrame();

	/**
	 * Writes pixel data to the raster based on the return value of {@link #readPixelData()}.
	 */
	protected void writePixels()
	{
		final BufferedImage bitmap = getImage();
		final WritableRaster raster = getWritableRaster();
		final ColorModel color_model = bitmap.getColorModel();
		// One data-elements buffer is reused for every pixel; ColorModel.getDataElements fills a
		// non-null buffer instead of allocating a new one.
		final Object pixel_data = createDataElements(raster);
		createRegionScanner(readPixelData()).scan(new RegionScanner.RegionVisitor()
		{
			@Override
			public void visitPixel(int x, int y, int actual_x, int actual_y, ByteStream ms)
			{
				// readSample decides how many stream bytes one pixel takes; subclasses override it
				// for 16-bit samples.
				int pixel = readSample(ms);
				int new_pixel = mapPixel(pixel);
				raster.setDataElements(actual_x, actual_y, color_model.getDataElements(new_pixel, pixel_data));
			}
		});
	}

	/**
	 * Reads one sample from the stream.
	 *
	 * By default, reads a single byte.
	 *
	 * @param ms the stream.
	 *
	 * @return the value of the sample.
	 */
	protected int readSample(ByteStream ms)
	{
		return ms.readByte();
	}

	/**
	 * Maps source pixel value.
	 *
	 * @param pixel the source pixel value.
	 *
	 * @return the mapped pixel value to be written to the target.
	 */
	protected abstract int mapPixel(int pixel);

	/**
	 * Returns the byte representation of raw pixel data.
	 *
	 * @return the pixel data as a byte array.
	 */
	protected byte[] readPixelData()
	{
		// The cast assumes the pixel source buffer holds a byte array; any other type fails with
		// ClassCastException.
		return (byte[])options.getPixelSource().getBuffer().getValue();
	}

	/**
	 * Validates the image and configuration options before encoding.
	 *
	 * @param options the encoder options.
	 *
	 * @throws AccessViolationException2 when the options exceed the limits of the format.
	 * @throws ArgumentException2 when the format parameter is not valid.
	 */
	private void validate(com.belvovio.parser.internal.imaging.raster.FormatOptions options)
	{
		if (canEncode(getFormat()))
		{
			// && binds tighter than ||, so format code 197634 lifts only the bit limit; the count
			// limit applies to every format.
			if (options.getBits() > formatSpec.getMaxBits() && formatSpec.getCode() != 197634 || options.getCount() > formatSpec.getMaxCount())
			{
				throw new com.belvovio.parser.internal.exceptions.AccessViolationException2();
			}
		}
		// Reached only after the limit check; it rejects the conversion only when the format is
		// encodable and source differs from target.
		if (getTargetFormat() == 1052676 && getSourceFormat() != getTargetFormat() && canEncode(getFormat()))
		{
			throw new com.belvovio.parser.internal.exceptions.ArgumentException2("Parameter 'format' is not valid");
		}
	}

	/**
	 * Determines whether the image requires encoding based on its current pixel format
	 * and the desired output format.
	 *
	 * @return {@code true} if the image may be processed (converted or copied); otherwise, {@code false}.
	 */
	private boolean needsConversion()
	{
		return canEncode(getFormat()) || getSourceFormat() == getTargetFormat();
	}
}
