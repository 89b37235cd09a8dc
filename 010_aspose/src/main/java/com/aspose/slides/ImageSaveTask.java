package com.aspose.slides;

import com.aspose.slides.p6a2feef8.convert.ArgumentOutOfRangeException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.compat.convert.runtime.interop.MemoryAccessor;
import com.aspose.slides.internal.system.drawing.AbstractRasterImage;
import com.aspose.slides.internal.system.drawing.Bitmap;
import com.aspose.slides.internal.system.drawing.Graphics2;
import com.aspose.slides.internal.system.drawing.Rectangle2;
import com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.rendering.FrameInfo;
import com.aspose.slides.internal.convert.drawing.rendering.FrameInfoArray;
import com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.rendering.GuidTag;
import com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.rendering.ImageFormat;
import com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.rendering.ImageInfo;
import com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.rendering.RasterImage;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.MemoryStream;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.SeekableStream;

/**
 * An <code>AbstractGraphicsDelegate</code> implementation
 * allowing to save resulting bitmap object
 * to a raster file-based stream.
 */
class ImageSaveTask
	extends AbstractGraphicsDelegate
{

	//
	// CTORS
	//
	/**
	 * Initialize <code>ImageSaveTask</code> class instance.
	 * @param delegate Actual <code>Graphics2</code> object which will
	 * draw in bitmap.
	 * @param bitmap Bitmap.
	 * @param format Format in which bitmap should be saved.
	 * @param options <code>RenderSettings2</code>.
	 * @param output Stream to which generated image should be saved.
	 * @param monitor <code>RenderListener</code> instance.
	 */
	ImageSaveTask(Graphics2 delegate,
				  Bitmap bitmap,
				  ImageFormat format,
				  RenderSettings2 options,
				  SeekableStream output,
				  RenderListener monitor)
	{
		// Null options are replaced with defaults, so later code reads options without a null
		// check.
		super(delegate);
		this.bitmap = bitmap;
		this.format = format;
		if (options == null)
			this.options = new RenderSettings2();
		else
			this.options = options;
		this.output = output;
		this.tempStream = null;
		this.monitor = monitor;
	}

	//
	// INTERFACE
	//
	/*
	 * @see com.aspose.slides.AbstractGraphicsDelegate#flush()
	 */
	@Override
	public void flush()
	{
		// Without a bitmap or a stream there is nothing to write, and nothing is disposed either.
		if (bitmap == null || output == null)
			return;

		try
		{
			// When dirty, the bitmap's size is rendered as EMF into tempStream; rescaleToDpi reads
			// that stream, so it must be filled before writeBitmap.
			if (options.dirty == true)
			{
				this.tempStream = new MemoryStream();
				RenderFactory.create(1,
									 bitmap.getWidth(),
									 bitmap.getHeight(),
									 ImageFormat.emf(),
									 options,
									 this.tempStream,
									 this.monitor)
					.flush();

				writeBitmap(bitmap, output);
			}
			else
			{
				// Only this branch reports progress directly here.
				this.monitor.notifyProgress();
				writeBitmap(bitmap, output);
			}
		}
		finally
		{
			// Runs even if writing throws, so the bitmap and the delegate are always released;
			// after flush this instance has no bitmap left to write.
			endScene();
		}
	}

	/*
	 * @see com.aspose.slides.AbstractGraphicsDelegate#endScene()
	 */
	@Override
	public void endScene()
	{
		if (bitmap != null)
		{
			bitmap.dispose();
			bitmap = null;
		}

		// Releasing the delegate is shared with beginScene.
		beginScene();
	}

	/*
	 * @see com.aspose.slides.AbstractGraphicsDelegate#beginScene()
	 */
	@Override
	public void beginScene()
	{
		if (delegate != null)
		{
			delegate.dispose();
			delegate = null;
		}
	}

	/*
	 * @see com.aspose.slides.AbstractGraphicsDelegate#getBrush()
	 */
	@Override
	public Bitmap getBrush()
	{
		if (bitmap == null)
			return null;

		try
		{
			if (options.dirty == true)
			{
				this.tempStream = new MemoryStream();
				RenderFactory.create(1,
									 bitmap.getWidth(),
									 bitmap.getHeight(),
									 ImageFormat.emf(),
									 options,
									 this.tempStream,
									 this.monitor)
					.flush();

				// The returned bitmap comes from rescaleToDpi, which disposes the passed bitmap
				// when it draws a new one.
				bitmap = rescaleToDpi(bitmap);
				return bitmap;
			}
			else
			{
				this.monitor.notifyProgress();
				// The caller receives this instance's own bitmap, not a copy.
				return bitmap;
			}
		}
		finally
		{
			// Only the delegate is released here; the bitmap field is not disposed.
			beginScene();
		}
	}

	//
	// HELPERS
	//
	/**
	 * Save bitmap to the output stream in the configured format.
	 * @param bitmap Bitmap.
	 * @param output Output stream.
	 */
	private void writeBitmap(Bitmap bitmap, SeekableStream output)
	{
		Bitmap result;

		// Formats are compared by reference, so format must be the very instance returned by
		// ImageFormat.jpeg() or ImageFormat.tiff().
		if (format == ImageFormat.jpeg())
			writeJpeg(bitmap, output);
		else if (format == ImageFormat.tiff())
			writeTiff(bitmap, output);
		else
		{
			// result may be the passed bitmap itself when no rescale happens, so this dispose then
			// releases that bitmap.
			result = rescaleToDpi(bitmap);
			result.saveToStreamWithFormat(output, format);
			result.dispose();
		}
	}

	/**
	 * Save bitmap as a jpeg image.
	 * @param bitmap Bitmap.
	 * @param output Output stream.
	 */
	private void writeJpeg(Bitmap bitmap, SeekableStream output)
	{
		Bitmap result;
		ImageInfo encoder;
		FrameInfoArray encParams;
		FrameInfo encParam;
		RenderSettings2 options = this.options;

		// Checked before any encoding, so an out-of-range quality writes nothing to output.
		if (options.getQuality() < 0 || options.getQuality() > 100)
			throw new ArgumentOutOfRangeException("Quality must be between 0 and 100");

		encParam = new FrameInfo(GuidTag.quality, options.getQuality());
		encoder = findEncoder("image/jpeg");

		encParams = new FrameInfoArray(1);
		encParams.items()[0] = encParam;

		result = rescaleToDpi(bitmap);
		result.saveToStream(output, encoder, encParams);
		result.dispose();
	}

	/**
	 * Save bitmap as a Tiff image.
	 * @param bitmap Bitmap.
	 * @param output Output stream.
	 */
	private void writeTiff(Bitmap bitmap, SeekableStream output)
	{
		RenderSettings2 options;
		ImageInfo encoder;
		GuidTag compressionTag;
		FrameInfo encParam;
		FrameInfoArray encParams;
		int eparamValue = 2;
		boolean isBilevel = false;
		Bitmap tiffBitmap = null, originalBitmap = null;

		options = this.options;
		// the channel count selects the compression value and whether
		// the image is reduced to black and white first
		switch (options.getChannels())
		{
			case 0:
				isBilevel = false;
				eparamValue = 6;
				break;
			case 1:
				isBilevel = true;
				eparamValue = 5;
				break;
			case 3:
				isBilevel = true;
				eparamValue = 3;
				break;
			case 4:
				isBilevel = true;
				eparamValue = 4;
				break;
			// Channel counts other than 0, 1, 3 and 4 keep colour and use value 2.
			default:
				isBilevel = false;
				eparamValue = 2;
				break;
		}

		if (isBilevel == false)
		{
			tiffBitmap = rescaleToDpi(bitmap);
		}
		else
		{
			tiffBitmap = convertToBilevel(
				rescaleToDpi(bitmap)
				, options);
		}

		encoder = findEncoder("image/tiff");
		compressionTag = GuidTag.compression;

		encParams = new FrameInfoArray(1);
		encParam = new FrameInfo(compressionTag, eparamValue);
		encParams.items()[0] = encParam;
		tiffBitmap.saveToStream(output, encoder, encParams);
		tiffBitmap.dispose();
	}

	/**
	 * Redraw the temporary image at the configured dpi.
	 * If that image is used, the passed bitmap is disposed.
	 * @param bitmap Bitmap.
	 * @return Bitmap.
	 */
	Bitmap rescaleToDpi(Bitmap bitmap)
	{
		RenderSettings2 opts;
		Bitmap result;
		SeekableStream tmp;
		AbstractRasterImage img;

		opts = this.options;
		tmp = this.tempStream;

		// Without dirty settings or a rendered temp stream the bitmap is returned unchanged and
		// not disposed.
		if (opts.dirty == false || tmp == null)
			return bitmap;

		// rewind to the beginning
		tmp.seek(0L, 0);

		img = AbstractRasterImage.fromStream(tmp);
		// Scales from 96 dpi and rounds half up, e.g. width 1000 at 150 dpi gives 1000 * 150 / 96
		// = 1562.5, +0.5, so 1563.
		int w = (int) (img.getWidth() * opts.getDpiX() / 96.0f + 0.5f);
		int h = (int) (img.getHeight() * opts.getDpiY() / 96.0f + 0.5f);

		// 2498570: 32 bit ARGB pixel format
		result = new Bitmap(w, h, 2498570);
		result.setResolution(opts.getDpiX(), opts.getDpiY());
		Graphics2 g = Graphics2.create(result);

		try
		{
			g.drawImage(img, 0, 0, result.getWidth(), result.getHeight());
		}
		finally
		{
			if (g != null)
				g.dispose();
		}

		// The temp stream is used once, and closed after drawing.
		tmp.close();

		// The passed bitmap is disposed only when a new one replaces it.
		if (bitmap != null)
			bitmap.dispose();

		return result;
	}

	/**
	 * Copy graphics from source bitmap to new bitmap.
	 * @param source Source bitmap.
	 * @return New bitmap.
	 */
	private Bitmap copyBitmap(Bitmap source)
	{
		Graphics2 g;
		Bitmap result;
		
		result = new Bitmap(
			source.getWidth(), source.getHeight(), 2498570);
		result.setResolution(
			source.getHorizontalResolution(), source.getVerticalResolution());
		g = Graphics2.create(result);
		g.drawBitmap(source, 0, 0);
		g.dispose();

		return result;
	}

	/**
	 * Convert a bitmap to bilevel.
	 * @param originalBitmap Original bitmap.
	 * @param options Render settings.
	 * @return New bitmap.
	 */
	private Bitmap convertToBilevel(Bitmap originalBitmap,
								   RenderSettings2 options)
	{
		RasterImage rawImage;
		Bitmap bilevelBitmap, argbBitmap;
		byte[] pixels, result;
		int width, height, y, x, srcP, dstP, mask;
		byte r, g, b, b1;

		// A null input gives a null result.
		if (originalBitmap == null)
			return originalBitmap;

		argbBitmap = null;

		// 2498570: 32 bit ARGB pixel format
		if (originalBitmap.getPixelFormat() != 2498570)
		{
			argbBitmap = new Bitmap(originalBitmap.getWidth(),
									originalBitmap.getHeight(),
									2498570);
			argbBitmap.setResolution(
				options.getDpiX(), options.getDpiY());
			Graphics2 graphics = Graphics2.create(argbBitmap);
			try
			{
				graphics.drawBitmap(originalBitmap, 0, 0);
			}
			finally
			{
				if (graphics != null)
					graphics.dispose();
			}
		}
		else
		{
			// Already ARGB, so the source is read directly; only a copy made above is disposed at
			// the end.
			argbBitmap = originalBitmap;
		}

		// lock mode 1: read only
		rawImage = argbBitmap.lockPixels(
			new Rectangle2(0, 0, argbBitmap.getWidth(), argbBitmap.getHeight()),
			1,
			2498570);

		// The loop reads 4 bytes per pixel, which is why the source is first brought to 32 bit
		// ARGB.
		pixels = new byte[rawImage.getStride() * rawImage.getHeight()];
		MemoryAccessor.readBytes(rawImage.getImageData(), pixels, 0, pixels.length);

		argbBitmap.unlockPixels(rawImage);

		// 196865: 1 bit per pixel indexed format
		bilevelBitmap = new Bitmap(
			argbBitmap.getWidth(), argbBitmap.getHeight(), 196865);
		bilevelBitmap.setResolution(options.getDpiX(), options.getDpiY());

		// lock mode 2: write only
		RasterImage bilevelImage = bilevelBitmap.lockPixels(
			new Rectangle2(0, 0, bilevelBitmap.getWidth(), bilevelBitmap.getHeight()),
			2,
			196865);

		// The zero-filled array leaves every dark pixel's bit at 0; only bright pixels set a bit.
		result = new byte[bilevelImage.getStride() * bilevelImage.getHeight()];
		b1 = 0;
		srcP = 0;
		dstP = 0;
		mask = 0x80;
		r = 0;
		g = 0;
		b = 0;
		// The sum of three channels ranges from 0 to 765; above 500 means an average channel value
		// above about 166.
		int threshold = 500;

		height = argbBitmap.getHeight();
		width = argbBitmap.getWidth();
		for (y = 0; y < height; y++)
		{
			// Row starts use the stride, not width * 4 or width / 8, since rows may carry padding.
			srcP = y * rawImage.getStride();
			dstP = y * bilevelImage.getStride();
			b1 = 0;
			mask = 0x80;
			for (x = 0; x < width; x++)
			{
				r = pixels[srcP + 2];
				g = pixels[srcP + 1];
				b = pixels[srcP + 0];

				// bright pixels set their bit, eight pixels per byte
				if (((r & 0xFF) + (g & 0xFF) + (b & 0xFF)) > threshold)
					b1 = (byte)((b1 & 0xFF) + ((byte)mask & 0xFF));

				if (mask == 1)
				{
					result[dstP] = b1;
					dstP += 1;
					b1 = 0;
					mask = 0x80;
				}
				else
				{
					mask >>= 1;
				}

				srcP += 4;
			}
			// Stores a partial last byte, e.g. width 10 gives one full byte plus 2 pixels in the
			// top bits of the next, with its low 6 bits zero.
			if (mask != 0x80)
				result[dstP] = b1;
		}

		MemoryAccessor.writeBytes(result, 0, bilevelImage.getImageData(), result.length);
		bilevelBitmap.unlockPixels(bilevelImage);

		if (argbBitmap != originalBitmap)
			argbBitmap.dispose();
		return bilevelBitmap;
	}

	/**
	 * Find appropriate <code>ImageInfo</code> class instance.
	 * @param mimeType MIME type of a file.
	 * @return <code>ImageInfo</code> instance.
	 */
	private ImageInfo findEncoder(String mimeType)
	{
		ImageInfo[] encoders;

		encoders = ImageInfo.snapshotAll();
		for (int i = 0; i < encoders.length; i++)
		{
			// The first encoder whose magic equals the MIME type wins; null is returned when none
			// matches.
			if (StringHelper.equals(encoders[i].getMagic(), mimeType))
				return encoders[i];
		}
		return null;
	}

	//
	// FIELDS
	//
	private RenderListener monitor;
	private SeekableStream output;
	private Bitmap bitmap;
	private ImageFormat format;
	private RenderSettings2 options;
	private SeekableStream tempStream;
}
