/*
 * Decodes a rectangle of TIFF image data from a stream and hands the rows to a callback. The
 * constructor stores the options, size and pixel settings, and builds a template decoder chosen by
 * the compression code. setContext passes a decode context to that template. Each processWith call
 * locks the stream and rewinds it. It then builds a fresh decoder of the same kind, gives it the
 * context and the template's profile data, and decodes the requested rectangle.
 */
package com.aspose.email.internal.tiff2;

import com.aspose.email.internal.codec.ArrayProcessor;
import com.aspose.email.internal.codec.RecordCallback;
import com.aspose.email.internal.codec.RowCallback;
import com.aspose.email.internal.drawing.Rectangle2;
import com.aspose.email.internal.imagedata.PixelState;
import com.aspose.email.internal.imagedata.RawDataSettings;
import com.aspose.email.internal.imagedata.RefCountedStream;
import com.aspose.email.internal.imagedata.StreamContainer;
import com.aspose.email.internal.options.ImageOptions;
import com.aspose.email.internal.tiffcopy.ProfileDataCopier;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.tiff3.CcittFaxDecoder;
import com.aspose.email.internal.tiff3.CcittFaxStreamDecoder;
import com.aspose.email.internal.tiff3.JpegImage;
import com.aspose.email.internal.tiff3.LzwImage;
import com.aspose.email.internal.tiff3.PackBitsImage;
import com.aspose.email.internal.tiff3.RawImage;
import com.aspose.email.internal.tiff3.StripImage;
import com.aspose.email.internal.tiffenums.Compression;
import com.aspose.email.internal.tiffio.ByteSource;
import com.aspose.email.internal.tiffio.ByteSourceFactory;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.NotImplementedException;
import com.aspose.email.system.io.Stream;

public class TiffImageReader implements ArrayProcessor
{
	/// <summary>
	/// Initializes a new instance of the <see cref="TiffImageReader"/> class.
	/// </summary>
	/// <param name="options">The data options.</param>
	/// <param name="width">The image width.</param>
	/// <param name="height">The image height.</param>
	/// <param name="dataStream">The data stream.</param>
	public TiffImageReader(ImageOptions options, int width, int height, Stream dataStream, PixelState settings)
	{
		// Options are checked first because createDecoder, called at the end, reads the
		// compression code and strip values from them; settings is stored without a check.
		if (options == null)
		{
			throw new ArgumentNullException("dataOptions");
		}

		if (dataStream == null)
		{
			throw new ArgumentNullException("dataStream");
		}

		// Options, width and height must be assigned before createDecoder runs, since it reads all
		// three fields to pick and size the decoder.
		setOptions(options);
		this.dataStream = dataStream;

		this.width = width;
		this.height = height;

		this.settings = settings;
		this.decoder = createDecoder(settings);
	}

	private final int width;
	private final int height;
	private ImageOptions options;
	private final Stream dataStream;
	private final PixelState settings;
	private final TiffStripImage decoder; // Template decoder. During a run its parameters are copied to a local decoder.
	/**
	 * Holds the context last passed to setContext and stays null until then. It is given both to
	 * the template decoder and to each per-call decoder in processWith.
	 */
	private TiffDecodeContext context;

	/// <summary>
	/// Gets the information about data source.
	/// </summary>
	public final ImageOptions getOptions()
	{
		return options;
	}

	/// <summary>
	/// Gets a value indicating whether this instance is ready.
	/// </summary>
	/// <returns>
	///   <c>true</c> if this instance is ready; otherwise, <c>false</c>.
	/// </returns>
	@Override
	public final boolean isReady()
	{
		// Returns false in every case, whatever the state of the stream or context.
		return false;
	}

	/// <summary>
	/// Sets context.
	/// </summary>
	public final void setContext(TiffDecodeContext context)
	{
		// The reference comparison skips the template update when the same context is set again; a
		// different context is forwarded at once to the template decoder.
		if (this.context != context)
		{
			this.context = context;
			decoder.setContext(context);
		}
	}

	public final TiffStripImage getDecoder()
	{
		return this.decoder;
	}

	/// <summary>
	/// Reads data from <see cref="T:System.IO.Stream"/> and processes data using callback <paramref name="callback"/>.
	/// </summary>
	/// <param name="rect">The rectangle.</param>
	/// <param name="callback">Callback to process data.</param>
	@Override
	public final void processWith(Rectangle2 rect, RowCallback callback)
	{
		// Locks on the stream's shared sync root so the seek and all reads for this call are not
		// interleaved with other users of the same root.
		synchronized (RefCountedStream.syncRootOf(this.dataStream))
		{
			// Rewinds to the start on every call, since an earlier call leaves the position
			// wherever its decoding stopped.
			dataStream.seek(0, com.aspose.email.system.io.SeekOrigin.Begin);
			StreamContainer stream = null;
			// Stays true until decodeStrip returns, so the finally block can tell an exception
			// from a normal exit.
			boolean isError = true;
			try
			{
				stream = new StreamContainer(dataStream);
				ByteSource byteStream = ByteSourceFactory.create(stream, options.getByteOrder());
				// A fresh decoder per call leaves the template untouched, so every call starts
				// from the same configuration.
				TiffStripImage decoderCopy = createDecoder(settings);
				decoderCopy.setContext(context);

				{
					// Brings profile data held on the template over to the decoder that actually
					// does the work.
					ProfileDataCopier.copyProfileData(decoderCopy, getDecoder(), null, null);
				}

				// Passes a copy of the rectangle, so the decoder never holds the caller's object.
				decoderCopy.decodeStrip(byteStream, rect.copy(), callback);
				isError = false;
			}
			finally
			{
				if (stream != null)
				{
					// After a failure the container is first disposed through
					// disposeInternal(true); both paths then call dispose.
					if (isError)
					{
						stream.disposeInternal(true);
					}

					stream.dispose();
				}
			}
		}
	}

	@Override
	public final void run(Rectangle2 rect, RawDataSettings rawDataSettings, RecordCallback rc)
	{
		throw new NotImplementedException();
	}

	private TiffStripImage createDecoder(PixelState settings)
	{
		TiffStripImage decoder = null;
		// The compression code selects the decoder class; any code not listed reaches the default
		// branch and throws.
		switch (this.options.getCompression())
		{
			case 1:
				decoder = new RawImage(options, width, height, settings);
				break;

			case 32773:

				PackBitsImage pbi = new PackBitsImage(options, this.width, this.height, settings);
				pbi.setStripOffset(options.getStripOffset());
				// Masking with 0xFFFF reads the 16-bit values as unsigned, so a stored -1 becomes
				// 65535 instead of a negative count.
				pbi.setRowsPerStrip(options.getRowsPerStrip() & 0xFFFF);
				pbi.setBitsPerSample(options.getBitsPerSample()[0] & 0xFFFF);
				// Row stride is width times rows per strip; for example, width 100 and 8 rows per
				// strip give 800.
				pbi.setRowStride(this.width * (options.getRowsPerStrip() & 0xFFFF));
				decoder = pbi;
				break;

			case 7:
				decoder = new StripImage(options, this.width, this.height, settings);
				break;

			case 6:
				decoder = new JpegImage(options, this.width, this.height, settings);
				break;

			case 5:

				LzwImage lzwImage = new LzwImage(options, this.width, this.height, settings);
				lzwImage.setStripOffset(options.getStripOffset());
				lzwImage.setRowsPerStrip(options.getRowsPerStrip() & 0xFFFF);
				lzwImage.setBitsPerSample(options.getBitsPerSample()[0] & 0xFFFF);
				lzwImage.setRowStride(this.width * (options.getRowsPerStrip() & 0xFFFF));
				// Of all the branches, only this one sets a predictor.
				lzwImage.setPredictor(8);
				decoder = lzwImage;
				break;

			// Codes 2, 3 and 4 share one decoder class that gets no strip setup here, unlike the
			// stream decoder below.
			case 2:
			case 3:
			case 4:
				decoder = new CcittFaxDecoder(options, this.width, this.height, settings);
				break;
			case 8:
			case 32946:
				// The stream decoder is built with pixel inversion on for both codes 8 and 32946.
				boolean isPixelInverted = true;
				CcittFaxStreamDecoder ccittDecoder = new CcittFaxStreamDecoder(options,
						this.width, this.height, settings, isPixelInverted);
				ccittDecoder.setStripOffset(options.getStripOffset());
				ccittDecoder.setRowsPerStrip(options.getRowsPerStrip() & 0xFFFF);
				ccittDecoder.setBitsPerSample(options.getBitsPerSample()[0] & 0xFFFF);
				ccittDecoder.setRowStride(this.width * (options.getRowsPerStrip() & 0xFFFF));

				decoder = ccittDecoder;
				break;

			default:

				// The message names the codec through its Compression enum text, so the error
				// shows which code was rejected.
				throw new ArgumentOutOfRangeException(StringUtil.concat(new String[]{
						"codec not supported - Codec #", EnumExtensions.toString(
								Compression.class, options.getCompression())}));
		}
		return decoder;
	}

	private void setOptions(ImageOptions value)
	{
		this.options = value;
	}


}
