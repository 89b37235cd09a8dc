/*
 * Decodes a TIFF image by handing the work to one StripCodec chosen from the compression code in
 * the options. The constructor checks its inputs, stores them and then builds that codec. An
 * unsupported code, or strip arrays the StripCodec constructor rejects, therefore fails at
 * construction rather than at decode time. Each decodeImage call resets the shared binary stream
 * and wraps it in a TiffDataStream that uses the byte order from the options. It then passes the
 * requested region and pixel operation to the codec. Direct reads are reported as unsupported.
 */
package com.belvovio.parser.internal.compat.runtime.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff;

import com.belvovio.parser.exceptions.System.ArgumentNullException;
import com.belvovio.parser.exceptions.System.ArgumentOutOfRangeException;
import com.belvovio.parser.exceptions.System.NotImplementedException;
import com.belvovio.parser.internal.compat.runtime.ms.System.IO.BinaryStream;
import com.belvovio.parser.internal.compat.runtime.ms.System.Strings;
import com.belvovio.parser.internal.compat.runtime.ms.System.Enum;
import com.belvovio.parser.internal.compat.runtime.ms.core.System.Drawing.imagecodecs.core.Rectangle;
import com.belvovio.parser.internal.compat.runtime.ms.core.System.Drawing.imagecodecs.core.BackgroundSettings;
import com.belvovio.parser.internal.compat.runtime.ms.core.System.Drawing.imagecodecs.core.RawDataSettings;
import com.belvovio.parser.internal.compat.runtime.ms.core.System.Drawing.imagecodecs.core.imageoptions.TiffOptions;
import com.belvovio.parser.internal.runtime.lang.TypeCast;
import com.belvovio.parser.internal.compat.runtime.ms.core.System.Drawing.imagecodecs.core.interfaces.ImageCodec;
import com.belvovio.parser.internal.compat.runtime.ms.core.System.Drawing.imagecodecs.core.interfaces.ImageOutput;
import com.belvovio.parser.internal.compat.runtime.ms.core.System.Drawing.imagecodecs.core.interfaces.PixelOperation;
import com.belvovio.parser.internal.compat.runtime.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.filemanagement.TiffDataStream;
import com.belvovio.parser.internal.compat.runtime.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.filemanagement.TiffReaderFactory;
import com.belvovio.parser.internal.compat.runtime.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.enums.TiffCompression;
import com.belvovio.parser.internal.compat.runtime.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.codecs.readers.ChunkedStripReader;
import com.belvovio.parser.internal.compat.runtime.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.codecs.readers.CcittReader;
import com.belvovio.parser.internal.compat.runtime.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.codecs.readers.CompressedTiffReader;
import com.belvovio.parser.internal.compat.runtime.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.codecs.readers.JpegTiffReader;
import com.belvovio.parser.internal.compat.runtime.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.codecs.readers.JpegInterchangeTiffReader;
import com.belvovio.parser.internal.compat.runtime.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.codecs.readers.CcittTiffReader;
import com.belvovio.parser.internal.compat.runtime.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.codecs.readers.PackBitsStripReader;

public class TiffReader implements ImageCodec
{
	/**
	 * The data stream
	 */
	private final BinaryStream dataStream;

	private final TiffOptions dataOptions;

	private final BackgroundSettings pixelFormat;

	private final int width;

	private final int height;

	/**
	 * Built once by createReader in the constructor and reused by every decodeImage call.
	 */
	private final StripCodec reader;

	public TiffOptions getDataOptions()
	{
		return dataOptions;
	}

	/**
	 * Creates a new TiffReader from the options, size, data stream and pixel
	 * format provided.
	 * <p>
	 * The dataOptions and dataStream must not be null.
	 *
	 * @param dataOptions
	 *            the data options
	 * @param width
	 *            the width
	 * @param height
	 *            the height
	 * @param dataStream
	 *            the data stream
	 * @param pixelFormat
	 *            the pixel format
	 */
	public TiffReader(TiffOptions dataOptions, int width, int height, BinaryStream dataStream,
			BackgroundSettings pixelFormat)
	{
		// pixelFormat is not checked here and is passed as given to the readers that accept it.
		if (dataOptions == null)
			throw new ArgumentNullException("dataOptions");
		if (dataStream == null)
			throw new ArgumentNullException("dataStream");

		this.dataOptions = dataOptions;
		this.dataStream = dataStream;
		this.width = width;
		this.height = height;
		this.pixelFormat = pixelFormat;
		// Must stay last, because createReader reads dataOptions, width, height and pixelFormat.
		// If it ran before the assignments above, it would see null or zero for them.
		this.reader = createReader();
	}

	@Override
	public boolean supportsDirectRead()
	{
		return false;
	}

	@Override
	public RawDataSettings createRawDataSettings()
	{
		throw new NotImplementedException();
	}

	public StripCodec getReader()
	{
		return reader;
	}

	@Override
	public void decodeImage(Rectangle imageRectangle, PixelOperation operation)
	{
		// Resets the position with seek(0, 0) before each decode, so repeated calls on the same
		// stream do not depend on where an earlier decode stopped.
		dataStream.seek(0, 0);

		// A new TiffDataStream is made per call and reads values in the byte order recorded in the
		// options.
		TiffDataStream tiffStreamReader = TiffReaderFactory.create(dataStream, dataOptions.getByteOrder());
		// The codec receives imageRectangle.copy() rather than the caller's own rectangle object.
		getReader().readImage(
				tiffStreamReader,
				imageRectangle.copy(),
				operation);
	}

	@Override
	public void saveImage(Rectangle imageRectangle, RawDataSettings settings, ImageOutput output)
	{
		throw new NotImplementedException();
	}

	// Picks the strip reader by the TIFF compression code
	private StripCodec createReader()
	{
		StripCodec codec;
		// Codes 5, 8, 32946 and 32773 go to readers that also need row geometry set after
		// construction. The other supported codes need only the options, the size and, for some,
		// pixelFormat.
		switch (dataOptions.getCompression())
		{
			case 1:
				codec = new ChunkedStripReader(dataOptions, width, height, pixelFormat);
				break;

			case 2:
			case 3:
			case 4:
				codec = new CcittReader(dataOptions, width, height, pixelFormat);
				break;
			case 5:
				{
					CompressedTiffReader compressedReader = new CompressedTiffReader(dataOptions, width, height,
							pixelFormat);
					compressedReader.setPredictor(dataOptions.getPredictor());
					// Bytes per row is width times samples per pixel, e.g. width 100 with 3
					// samples gives 300. The strip index comes from the first bitsPerSample entry,
					// so an empty bitsPerSample array throws here.
					compressedReader.setSampleCount(TypeCast.toInt32(dataOptions.getSamplesPerPixel(), 8));
					compressedReader.setStripIndex(TypeCast.toInt32(dataOptions.getBitsPerSample()[0], 8));
					compressedReader.setBytesPerRow(width
							* TypeCast.toInt32(dataOptions.getSamplesPerPixel(), 8));
					// setCompressionMode is called only in this branch, not for the other
					// configured readers.
					compressedReader.setCompressionMode(8);
					codec = compressedReader;
				}
				break;
			// Codes 6 and 7 use readers that are built without pixelFormat.
			case 6:
				codec = new JpegInterchangeTiffReader(dataOptions, width, height);
				break;
			case 7:
				codec = new JpegTiffReader(dataOptions, width, height);
				break;
			case 8:
			case 32946:
				{
					int mode = 1;
					// Codes 8 and 32946 share one CcittTiffReader, given the extra constructor
					// flag true. It is configured like the code 5 reader but without a compression
					// mode.
					CcittTiffReader stripReader = new CcittTiffReader(dataOptions, width, height, pixelFormat, true);
					stripReader.setPredictor(dataOptions.getPredictor());
					stripReader.setSampleCount(TypeCast.toInt32(dataOptions.getSamplesPerPixel(), 8));
					stripReader.setStripIndex(TypeCast.toInt32(dataOptions.getBitsPerSample()[0], 8));
					stripReader.setBytesPerRow(width
							* TypeCast.toInt32(dataOptions.getSamplesPerPixel(), 8));
					codec = stripReader;
				}
				break;
			case 32773:
				{
					// Code 32773 gets the same predictor, sample count, strip index and
					// bytes-per-row setup as code 5.
					PackBitsStripReader packBitsReader = new PackBitsStripReader(dataOptions, width, height, pixelFormat);
					packBitsReader.setPredictor(dataOptions.getPredictor());
					packBitsReader.setSampleCount(TypeCast.toInt32(dataOptions.getSamplesPerPixel(), 8));
					packBitsReader.setStripIndex(TypeCast.toInt32(dataOptions.getBitsPerSample()[0], 8));
					packBitsReader.setBytesPerRow(width
							* TypeCast.toInt32(dataOptions.getSamplesPerPixel(), 8));
					codec = packBitsReader;
				}
				break;
			default:
				// Any other code ends construction with ArgumentOutOfRangeException, whose message
				// is built from the TiffCompression name for that code.
				throw new ArgumentOutOfRangeException(Strings.concat(
						"codec not supported - Codec #", Enum.getName(TiffCompression.class,
								dataOptions.getCompression())));
		}

		return codec;
	}
}
