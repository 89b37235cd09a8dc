/*
 * Presents JPEG output as a raster image and writes it to a stream. Width, height and settings
 * come from one of several constructors. Saving writes the segments in a fixed order: start
 * marker, optional JFIF header, optional Exif segment, ICC segments and an Adobe marker for the
 * CMYK modes, then pixel data, then the end marker. Pixels pass either through a PixelEncoder that
 * converts colours or straight to a BlockRowAssembler that feeds a JpegEncoder. The mode integer
 * in QualitySettings picks the colour model: 0 grayscale, 1 YCbCr, 2 CMYK, 3 YCCK; mode 4 is
 * refused on save.
 */
package com.aspose.ms.jpeg.codec;

import com.aspose.ms.palette.ImageBase;
import com.aspose.ms.palette.ImageCodecHandler;
import com.aspose.ms.palette.ImageProxy;
import com.aspose.ms.palette.PixelFormat;
import com.aspose.ms.palette.RasterImage;
import com.aspose.ms.palette.RasterOptions;
import com.aspose.ms.palette.SubStream;
import com.aspose.ms.pbdb106a0.pf4dd765c.metadata.TiffTagCache;
import com.aspose.ms.lang.common.io.converters.binary.ArrayBinaryStream;
import com.aspose.ms.graphics.raster.formats.memory.PixelBuffer;
import com.aspose.slides.runtime.convert.ArgumentNullException;
import com.aspose.slides.p6a2feef8.convert.ArgumentOutOfRangeException;
import com.aspose.slides.runtime.convert.NotSupportedException;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.MemoryStream;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.SeekableStream;

/**
 Provides an access as a raster image for Jpeg data.
 */
public final class JpegWriter extends ImageBase
{
	/**
	 * Fixed at 8; no setter exists, so getPrecision always returns 8.
	 */
	private int precision = 8;
	private char[] nativeBuffer;

		/**
		 Exif data.
		 */
	private TiffTagCache exifData;

		/**
		 Picture height.
		 */
	private int height;

		/**
		 Jfif header.
		 */
	private JfifHeader resolution;

		/**
		 Quality settings.
		 */
	private QualitySettings settings;

		/**
		 Picture width.
		 */
	private int width;

	private FrameHeader frameHeader;

		/**
		 Initializes an instance.

		 @param image The raster image.
		 @exception IllegalArgumentException The image is null.
		 */
	public JpegWriter(RasterImage image)
	{
		// Checked before initialize runs, because initialize reads the image's width and height.
		if (image == null)
			throw new ArgumentNullException("rasterImage");

		// The image becomes the delegate through an ImageProxy, and initialize installs default
		// settings (quality 75, mode 1).
		this.initialize(new ImageProxy(image), image.getWidth(), image.getHeight());
	}

	public JpegWriter(int width, int height, int[] pixels)
	{
		// Chaining here creates default settings first, so the buffer is built from the width and
		// height just stored.
		this(width, height);

		PixelBuffer buffer = new PixelBuffer(this.getWidth(), this.getHeight(), pixels);
		buffer.setPalette(this.getPalette());

		this.replaceCache(buffer);
	}

	public JpegWriter(int width, int height)
	{
		this(new QualitySettings(), width, height);
	}

	/**
	 * Sets no delegate, unlike the constructors that go through initialize.
	 */
	public JpegWriter(QualitySettings settings, int width, int height)
	{
		this.settings = settings;
		this.width = width;
		this.height = height;
	}

	public JpegWriter(int width, int height, int outType, ImageCodecHandler rasterImage, FrameHeader frameHeader)
	{
		// Must run before setMode, because initialize is what creates the settings object.
		this.initialize(rasterImage, width, height);
			this.settings.setMode(processOutputType(outType));
			this.frameHeader = frameHeader;
	}

	/**
	 * Translates an output-type code to a settings mode; for example 1 becomes 4 (later refused by
	 * writeImage) and 2 becomes 1 (YCbCr). Codes outside 0 to 4 throw.
	 */
	private static int processOutputType(int outType)
	{
		int mode;
		switch (outType)
		{
			case 0:
				mode = 0;
				break;

			case 1:
				mode = 4;
				break;

			case 2:
				mode = 1;
				break;

			case 3:
				mode = 2;
				break;

			case 4:
				mode = 3;
				break;

			default:
				throw new ArgumentOutOfRangeException("pixelFormat");
		}
		return mode;
	}

	/**
	 Gets the native buffer.
	 */
	public char[] getNativeBuffer()
	{
		return nativeBuffer;
	}

	public void setNativeBuffer(char[] nativeBuffer) {
		this.nativeBuffer = nativeBuffer;
	}

	/**
	 Returns the Exif data.
	 */
	public TiffTagCache getExifData()
	{
		return exifData;
	}

	public void setExifData(TiffTagCache exifData) {
		this.exifData = exifData;
	}

	/**
	 Returns picture precision.
	 */
	@Override
	public int getPrecision()
	{
		return precision;
	}

	/**
	 Returns picture height.
	 */
	@Override
	public int getHeight()
	{
		return height;
	}

	/**
	 Gets or sets current horizontal resolution.
	 */
	@Override
	public double getHorizontalResolution()
	{
		// Exif wins only when it holds both X and Y values; for example, Exif with only an X value
		// falls back to the JFIF density, and with neither source set the result is 0.
		if (getExifData() != null && exifData.getXResolution() != null && exifData.getYResolution() != null)
		{
			return exifData.getXResolution().getValue();
		}
		else return resolution != null ? (double) resolution.getXDensity() : 0d;
	}

	@Override
	public void setHorizontalResolution(double value)
	{
		// Resolution can only change through setResolution or setExifData.
		throw new IllegalStateException("Use Jfif or ExifData for storing resolution.");
	}

	public JfifHeader getResolution() {
		return resolution;
	}

	public void setResolution(JfifHeader resolution) {
		this.resolution = resolution;
	}

	/**
	 The pixel format.

	 @return The pixel format.
	 */
	@Override
	public PixelFormat getDefaultFormat()
	{
		// Mode 4 reaches the default case and throws, so a writer built with output type 1 cannot
		// report a default format.
		switch (settings.getMode())
		{

			case 0:
                return PixelFormat.getGrayscale();

			case 1:
                return PixelFormat.getYCbCr();

			case 2:
                return PixelFormat.getCmyk();

			case 3:
				return PixelFormat.getYcck();

			default:
				throw new ArgumentOutOfRangeException();
		}
	}

	/**
	 Gets or sets current vertical resolution.
	 */
	@Override
	public double getVerticalResolution()
	{
		// Requires both Exif values, just like the horizontal getter, even though only Y is read.
		if (getExifData() != null && exifData.getXResolution() != null && exifData.getYResolution() != null)
		{
			return exifData.getYResolution().getValue();
		}
		else return resolution != null ? (double) resolution.getYDensity() : 0d;
	}

	@Override
	public void setVerticalResolution(double value)
	{
		throw new IllegalStateException("Use Jfif or ExifData for storing resolution.");
	}

	/**
	 Returns picture width.
	 */
	@Override
	public int getWidth()
	{
		return width;
	}

	/**
	 Builds exif segment.

	 @param exifData The exif data.
	 @return The array of bytes represents Exif segment.
	 */
	static byte[] buildExifSegment(TiffTagCache exifData)
	{
		byte[] metadata = exifData.toBytes();
		// The length field is an unsigned 16-bit value covering 2 length bytes, the 6-byte
		// identifier and the metadata; 65527 metadata bytes give 65535 and pass, while 65528 give
		// 65536 and throw.
		if (metadata.length + 8 > 65535)
		{
			throw new IllegalArgumentException("Exif segment is excessively big to be stored in jpeg file. Consider JpegExifData.EstimateExifSize() method for result data size estimation.");
		}

		ArrayBinaryStream stream = new ArrayBinaryStream(new MemoryStream());
		stream.writeByte((byte) 0xFF);
		stream.writeByte((byte) 0xE1);
		stream.writeUnsignedShort(metadata.length + 8);
		stream.writeBytes(new byte[] { (byte)0x45, (byte)0x78, (byte)0x69, (byte)0x66, 0, 0 });
		stream.writeBytes(metadata);
		return stream.toByteArray();
	}

	/**
	 Writes Jpeg image to stream.

	 @param image The image.
	 @param stream The stream.
	 @param header The header.
	 @param exif The Exif data.
	 @param settings The quality settings.
	 */
	public static void writeImage(RasterImage image, SeekableStream stream, JfifHeader header, TiffTagCache exif, QualitySettings settings)
	{
		// Checked before anything is written, so a refused mode leaves the stream untouched.
		if (settings.getMode() == 4)
			throw new NotSupportedException("Rgb mode is not supported for saving yet.");

		JpegStream baseStream = new JpegStream(stream);

		writeStartOfImage(baseStream);

		if (header != null)
			JfifHeader.writeJfifHeader(header, baseStream);

		writeExifSegment(baseStream, exif);

		// ICC segments are written only in mode 3, and only when a chroma-table profile is
		// present.
		if (settings.getChromaTable() != null && settings.getMode() == 3)
		{
			byte[] iccSegments = IccProfileWriter.encodeIccSegments(settings.getChromaTable().getStream());
			stream.write(iccSegments, 0, iccSegments.length);
		}

		if (settings.getMode() == 3 || settings.getMode() == 2)
		{
			AdobeMarker marker = new AdobeMarker();
			// Transform byte 2 marks YCCK data (mode 3); 0 marks plain CMYK (mode 2).
			marker.setTransform((byte) (settings.getMode() == 3 ? 2 : 0));
			AdobeMarker.write(stream, marker);
		}

		JpegEncoder encoder = new JpegEncoder(stream, settings);

		RasterOptions options = new RasterOptions();

		// Uses the same mode-to-format mapping as getDefaultFormat.
		switch (settings.getMode())
		{

			case 0:
                options.setFormat(PixelFormat.getGrayscale());
				break;

			case 1:
                options.setFormat(PixelFormat.getYCbCr());
				break;

			case 2:
                options.setFormat(PixelFormat.getCmyk());
				break;

			case 3:
				options.setFormat(PixelFormat.getYcck());
				break;

			default:
				throw new ArgumentOutOfRangeException();
		}

		BlockRowAssembler sink = new BlockRowAssembler(image, options.getFormat(), encoder);

		// For mode 3, create throws when either profile is missing, which happens after the header
		// segments have already been written.
		PixelEncoder pixelEncoder = PixelEncoder.create(sink, settings);

		// An empty image with no colour map is drawn straight into the sink with no colour
		// conversion; any other image is read through pixelEncoder.
		if (image.isEmpty() && image.getColorMap() == null)
		{
			options.setColorSpace(null);
			options.setTransform(image.getTransform());
			options.setCompression(image.getFrameIndex());
			options.setWidth(image.getPadding());
			options.setPalette(image.getBounds());
			image.drawRegion(image.getRegion().copy(), options, sink);
		}
		else
		{
			image.readRegion(image.getRegion().copy(), pixelEncoder);
		}

		// The end marker is written only if encoding finished without throwing.
		writeEndOfImage(baseStream);
	}

	public static void writeLine(String message)
	{
	}

	@Override
	protected void saveTo(SeekableStream stream)
	{
		// Uses the instance's JFIF header, Exif data and settings; a null header and null Exif
		// simply leave those segments out.
		JpegWriter.writeImage(this, stream, this.resolution, this.exifData, this.settings);
	}

	@Override
	protected void onCacheUpdated(int width, int height)
	{
		// Keeps the reported size in step with the cache after it changes.
		this.width = width;
		this.height = height;
	}

	private static void writeExifSegment(SubStream stream, TiffTagCache exifData)
	{
		// With no Exif data, no segment is written at all.
		if (exifData == null)
			return;
		byte[] buffer = buildExifSegment(exifData);
		stream.writeRaw(buffer, 0, buffer.length);
	}

	private static void writeStartOfImage(SubStream stream)
	{
		stream.writeByte((byte) 0xFF);
		stream.writeByte((byte) 0xD8);
	}

	private static void writeEndOfImage(JpegStream stream)
	{
		stream.writeByte((byte) 0xFF);
		stream.writeByte((byte) 0xD9);
	}

	private void initializeFromProxy(ImageProxy imageProxy)
	{
		this.initialize(imageProxy, imageProxy.getImage().getWidth(), imageProxy.getImage().getHeight());
	}

	private void initialize(ImageCodecHandler delegate, int imageWidth, int imageHeight)
	{
		this.setDelegate(delegate);
		this.width = imageWidth;
		this.height = imageHeight;
		// Replaces any earlier settings with defaults, so callers that need other settings must
		// adjust them afterwards.
		this.settings = new QualitySettings();
	}

	public FrameHeader getFrameHeader() {
		return this.frameHeader;
	}
}
