/*
 * Writes a raster image to a stream as a JPEG: start marker and metadata segments first, then
 * pixel data through one of three encoding paths chosen by the save options' predictor, then the
 * end marker. write sends everything through one BinaryWriter, which it releases at the end. Each
 * render method clips the requested bounds to the image and feeds pixels in one of two ways:
 * straight from the image's raw data, or through a converter from createSampler with optional
 * remap and alpha-blend stages. renderTiles may repeat the encoding several times, carrying tables
 * from one pass into the next, while renderRegions and renderPlain make a single pass. write can
 * change the caller's save options by filling in chroma and luma tables.
 */
package com.aspose.email.internal.imaging3;

import com.aspose.email.internal.imageio.ImageIOStreams;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.codec.CoderState;
import com.aspose.email.internal.codec.RecordCallback;
import com.aspose.email.internal.codec.RowCallback;
import com.aspose.email.internal.drawing.Color2;
import com.aspose.email.internal.drawing.Rectangle2;
import com.aspose.email.internal.streams2.StreamWrapper;
import com.aspose.email.internal.imageutil.StreamReleaser;
import com.aspose.email.internal.colorconversion2.ColorConverter;
import com.aspose.email.internal.colorconversion2.RawArgbConverter;
import com.aspose.email.internal.imagedata.AlphaBlendSink;
import com.aspose.email.internal.imagedata.DefaultColorProfiles;
import com.aspose.email.internal.imagedata.IndexRemapper;
import com.aspose.email.internal.imagedata.InterlacedByteSink;
import com.aspose.email.internal.imagedata.InterlacedSink;
import com.aspose.email.internal.imagedata.PixelFormat;
import com.aspose.email.internal.imagedata.RasterImage;
import com.aspose.email.internal.imagedata.RawDataSettings;
import com.aspose.email.internal.imagedata.RefCountedStream;
import com.aspose.email.internal.imagedata.StreamPool;
import com.aspose.email.internal.imaging2.ImageSaveOptions;
import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.internal.jpeg2.CodingParams;
import com.aspose.email.internal.jpeg2.EncoderOptions;
import com.aspose.email.internal.jpeg2.IccProfileWriter;
import com.aspose.email.internal.jpeg2.JfifHeader;
import com.aspose.email.internal.jpeg2.JpegFrameEncoder;
import com.aspose.email.internal.jpeg2.JpegImage;
import com.aspose.email.internal.jpeg2.RowSequence;
import com.aspose.email.internal.jpeg2.RowWriter;
import com.aspose.email.internal.jpeg3.ContextWriter;
import com.aspose.email.internal.jpeg3.JpegEncoder;
import com.aspose.email.internal.quantization.ComponentTables;
import com.aspose.email.internal.tiff.ResolutionWriter;
import com.aspose.email.internal.tiff2.ChannelCoefficient;
import com.aspose.email.internal.lang.TypeCaster;
import com.aspose.email.internal.xmp.model.XmpDocument;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.io.Stream;

/**
 Renders image as jpeg file 
*/
public class ImageRenderer
{
	/**
	 Writes image as jpeg file
	*/
	public static void write(RasterImage image, Stream stream, JfifHeader header,
		ResolutionWriter resolution, XmpDocument xmp, ImageSaveOptions saveOptions, Rectangle2 inputBounds)
	{
		// All segment writers below share this writer, and the finally block releases it even when
		// encoding throws.
		BinaryWriter writer = new BinaryWriter(stream);
		try
		{
			// The start-of-image marker must lead the output, ahead of every metadata segment.
			JpegImage.writeStartOfImage(writer);

			if (saveOptions.getResolution() != null)
			{
				// A requested resolution goes to exactly one place: the Exif resolution fields
				// when a ResolutionWriter was supplied, otherwise the JFIF density.
				if (resolution != null)
				{
					resolution.setXResolution(new ChannelCoefficient(
						TypeCaster.toRational(saveOptions.getResolution().getX(), 14), 1L));
					resolution.setYResolution(new ChannelCoefficient(
						TypeCaster.toRational(saveOptions.getResolution().getY(), 14), 1L));
					resolution.setResolutionUnit(2);
				}
				else
				{
					if (header == null)
					{
						// A header is created only in this branch, so with no resolution request
						// and no header passed in, no JFIF segment is written.
						header = new JfifHeader();
					}

					header.setXDensity(TypeCaster.toDensity(saveOptions.getResolution().getX(), 14));
					header.setYDensity(TypeCaster.toDensity(saveOptions.getResolution().getY(), 14));
				}
			}

			if (header != null)
			{
				JfifHeader.write(header, writer);
			}

			// Both calls run unconditionally, even when the resolution writer or XMP document is
			// null.
			JpegImage.writeExif(writer, resolution);
			JpegImage.writeXmp(writer, xmp);

			// A null or empty comment writes no comment segment.
			if (saveOptions != null && StringUtil.isNullOrEmpty(saveOptions.getComment()) == false)
			{
				JpegImage.writeComment(writer, saveOptions.getComment());
			}

			if (saveOptions.getSamplingFactor() == 2)
			{
			}

			if (saveOptions.getSamplingFactor() == 3)
			{
				Stream colorProfile;
				RefCountedStream colorProfileRef2;
				if (saveOptions.getChromaTable() == null)
				{
					colorProfile = DefaultColorProfiles.loadDefaultProfile().getStream();
				}
				else
				{
					colorProfile = saveOptions.getChromaTable().getStream();
				}

				// The first chosen profile only serves to take a pooled reference. Its value is
				// the lock, so callers holding the same pooled value take turns through the block,
				// and the finally releases the reference even on failure.
				colorProfileRef2 = StreamPool.getDefault().load(colorProfile);

				try
				{
					synchronized (colorProfileRef2.getValue())
					{
						// The profile is chosen again inside the lock. Without a chroma table, a
						// JPEG source's thumbnail stream is preferred over the default profile.
						if (saveOptions.getChromaTable() == null)
						{
							JpegImage sourceImage = TypeCaster.cast(image, JpegImage.class);
							if (sourceImage != null && sourceImage.getThumbnail() != null)
							{
								colorProfile = sourceImage.getThumbnail().getStream();
							}
							else
							{
								colorProfile = DefaultColorProfiles.loadDefaultProfile().getStream();
							}
						}
						else
						{
							colorProfile = saveOptions.getChromaTable().getStream();
						}

						// The ICC chunks and encoder options are written to the raw stream rather
						// than through writer.
						IccProfileWriter.writeIccChunks(colorProfile, stream);

						EncoderOptions options = new EncoderOptions();
						options.setQuality(100);
						options.setSmoothing(0);
						options.setOptimization(0);
						options.setColorTransform((byte) 2);

						EncoderOptions.write(stream, options);
						// The chosen profile is stored back into the caller's options, so a later
						// call with the same options object takes the chroma-table branch at both
						// choice points above.
						saveOptions.setChromaTable(new StreamWrapper(colorProfile));
						if (saveOptions.getLumaTable() == null)
						{
							// A default luma table is filled in only when none was given.
							saveOptions.setLumaTable(DefaultColorProfiles.loadEmbeddedProfile());
						}
					}
				}
				finally
				{
					StreamPool.getDefault().release(colorProfileRef2);
				}
			}
			else
			{
				// Sampling factor 4 writes encoder options with colour transform 0 and no ICC
				// profile.
				if (saveOptions.getSamplingFactor() == 4)
				{
					EncoderOptions options = new EncoderOptions();
					options.setQuality(100);
					options.setSmoothing(0);
					options.setOptimization(0);
					options.setColorTransform((byte) 0);

					EncoderOptions.write(stream, options);
				}
			}

			// Values 0 and 1 share the multi-pass path. Any value outside 0 to 3 throws before the
			// end marker is written, and each path gets its own copy of inputBounds.
			switch (saveOptions.getPredictor())
			{
				case 0:
				case 1:
					renderTiles(image, saveOptions, writer, inputBounds.copy());
					break;
				case 2:
					renderRegions(image, saveOptions, writer, inputBounds.copy());
					break;
				case 3:
					renderPlain(image, saveOptions, writer, inputBounds.copy());
					break;
				default:
					throw new ArgumentException();
			}

			// The end marker is written only after a render path returns normally.
			JpegImage.writeEndOfImage(writer);
		}
		finally
		{
			StreamReleaser.release(writer);
		}
	}

	/**
	 * Encodes in passes. Each pass builds a fresh JpegEncoder and RowSequence from the current
	 * state, feeds the clipped pixels, then reads the next state. Tables gathered in one pass are
	 * handed to the constructors of later passes, and the loop ends after a pass that reports
	 * state 1.
	 */
	private static void renderTiles(RasterImage sourceImage, ImageSaveOptions saveOptions, BinaryWriter binaryWriter,
		Rectangle2 inputBounds)
	{
		// Encoder tables from a state-0 pass; null until such a pass has run.
		List state = null;
		JpegEncoder jpegEncoder;
		RawDataSettings rawDataSettings = new RawDataSettings();

		PixelFormat targetFormat = JpegImage.getFormatByColorType(saveOptions.getSamplingFactor(),
			saveOptions.getBitDepth() & 0xFF);
		// The encoder always sees an origin-based rectangle of the requested size, while reading
		// uses image coordinates.
		Rectangle2 bounds = new Rectangle2(0, 0, inputBounds.getWidth(), inputBounds.getHeight());
		// Component tables from a state-2 pass, given to every later RowSequence.
		ComponentTables tables = null;
		// Encoding may take several passes; each pass reports which one comes next
		int state1 = 2;

		boolean doXYZPrepass = true;
		RowSequence rowSeq;
		Rectangle2 roi;
		// Created on the first pass that needs conversion and reused afterwards, only pointed at
		// the new row sequence; it is reset once, after the loop.
		ColorConverter sampler = null;

		try
		{
			while (doXYZPrepass)
			{
				jpegEncoder = new JpegEncoder(bounds.copy(), saveOptions, binaryWriter, targetFormat, state1, state);
				try
				{
					rowSeq = new RowSequence(binaryWriter, saveOptions, bounds.copy(), targetFormat, jpegEncoder,
						state1, tables);

					rawDataSettings.setFormat(targetFormat);
					// Only the overlap of the image and the request is read. For example, image
					// 0,0 100x80 and request 50,40 100x100 give a 50x40 region at 50,40. When the
					// overlap is empty, no rows are fed, but the pass still finishes and reports
					// its state.
					roi =
						Rectangle2.intersect(sourceImage.getBounds().copy(), inputBounds.copy())
							.copy();

					if (roi.getWidth() > 0 && roi.getHeight() > 0)
					{
						// Raw data is copied directly only when the image allows direct access and
						// its default format has the same bits per pixel as the target; anything
						// else goes through a converter.
						if (sourceImage.canUseDirectAccess() &&
							rawDataSettings.getFormat().getTotalBitsPerPixel() ==
							sourceImage.getDefaultFormat().getTotalBitsPerPixel())
						{
							rawDataSettings.setPalette((CoderState)null);
							rawDataSettings.setColorModel(sourceImage.getColorModel());
							rawDataSettings.setRowStride(sourceImage.getBitDepth());
							rawDataSettings.setPalette(sourceImage.getPalette());
							// Row padding is the request width times the channel count, e.g. 300
							// for a 100-pixel-wide, 3-channel target.
							rawDataSettings.setRowPadding(inputBounds.getWidth() *
								rawDataSettings.getFormat().getChannelCount());

							InterlacedByteSink sink =
								new InterlacedByteSink(sourceImage, rawDataSettings, inputBounds.copy(), rowSeq);
							try
							{
								sourceImage.processIntersection(roi.copy(), roi.copy(), rawDataSettings, sink);
							}
							finally
							{
								if (sink != null)
								{
									sink.dispose();
								}
							}
						}
						else
						{
							if (sampler == null)
								sampler = createSampler(rowSeq, sourceImage, saveOptions);
							else
								sampler.setOutput(rowSeq);

							InterlacedSink sink = new InterlacedSink(sourceImage, inputBounds.copy(), sampler,
								sourceImage.getSampleBuffer());
							try
							{
								RowCallback tmpSink = sink;

								// Each wrapper takes the previous callback as its target, so the
								// last one built is the callback readRegion receives. Here the
								// remapper is added for any tiled image, without the
								// colour-correction check the other paths make.
								if (sourceImage.isTiled())
									tmpSink = new IndexRemapper(sourceImage.getPixelFormat().getRgb16Bpp565Format(),
										sourceImage.getTargetFormat().getRgb16Bpp565Format(),
										tmpSink);

								if (sourceImage.isInterleaved() && saveOptions.isOptimized())
									tmpSink = new AlphaBlendSink(Color2.getPresetC().toArgb(), tmpSink);

								sourceImage.readRegion(roi.copy(), tmpSink);
							}
							finally
							{
								if (sink != null)
								{
									sink.dispose();
								}
							}
						}
					}

					// The pass is closed before its reported next state is read.
					if (rowSeq != null)
					{
						rowSeq.finish(true);
						state1 = rowSeq.getNextState();
					}

					// If each pass reported the state it ran with, a run needing colour transform
					// would go 2, 0, 1. That is three passes, the last one built with both the
					// component tables and the encoder tables; without colour transform it goes 2,
					// 1.
					if (state1 == 2)
					{
						tables = rowSeq.getComponentTables();
						state1 = JpegEncoder.needsColorTransform(saveOptions) ? 0 : 1;
					}
					else
					{
						if (state1 == 0)
						{
							state = jpegEncoder.getTables();
							state1 = 1;
						}
						else
						{
							if (state1 == 1)
							{
								doXYZPrepass = false;
							}
						}
					}
				}
				finally
				{
					// Each pass disposes its encoder even on failure. Clearing the variables makes
					// the next iteration start from new objects.
					if (jpegEncoder != null)
					{
						jpegEncoder.dispose();
					}

					jpegEncoder = null;
					rowSeq = null;
				}
			}
		}
		finally
		{
			if (sampler != null)
			{
				sampler.reset();
			}
		}
	}

	/**
	 * Single-pass path: a ContextWriter over the origin-based bounds is the coding context for one
	 * RowWriter that receives the pixels. The context is disposed even if reading fails.
	 */
	private static void renderRegions(RasterImage image, ImageSaveOptions saveOptions, BinaryWriter binaryWriter,
		Rectangle2 inputBounds)
	{
		RowWriter rowWriter;
		RawDataSettings rawDataSettings = new RawDataSettings();

		PixelFormat targetFormat = JpegImage.getLosslessFormat(saveOptions.getSamplingFactor(),
			saveOptions.getBitDepth());
		Rectangle2 bounds = new Rectangle2(0, 0, inputBounds.getWidth(), inputBounds.getHeight());

		ContextWriter codingContext = new ContextWriter(bounds.copy(), saveOptions, binaryWriter);
		Rectangle2 roi;
		try
		{
			rowWriter = new RowWriter(binaryWriter, targetFormat, codingContext);

			rawDataSettings.setFormat(targetFormat);
			roi = Rectangle2.intersect(image.getBounds().copy(), inputBounds.copy()).copy();
			if (roi.getWidth() > 0 && roi.getHeight() > 0)
			{
				if (image.canUseDirectAccess() &&
					rawDataSettings.getFormat().getTotalBitsPerPixel() ==
					image.getDefaultFormat().getTotalBitsPerPixel())
				{
					rawDataSettings.setPalette((CoderState)null);
					rawDataSettings.setColorModel(image.getColorModel());
					rawDataSettings.setRowStride(image.getBitDepth());
					rawDataSettings.setPalette(image.getPalette());
					rawDataSettings.setRowPadding(inputBounds.getWidth() *
						rawDataSettings.getFormat().getChannelCount());

					InterlacedByteSink sink =
						new InterlacedByteSink(image, rawDataSettings, inputBounds.copy(), rowWriter);
					try
					{
						image.processIntersection(roi.copy(), roi.copy(), rawDataSettings, sink);
					}
					finally
					{
						if (sink != null)
						{
							sink.dispose();
						}
					}
				}
				else
				{
					ColorConverter sampler = createSampler(rowWriter, image, saveOptions);

					InterlacedSink sink = new InterlacedSink(image, inputBounds.copy(), sampler,
						image.getSampleBuffer());
					try
					{
						RowCallback tmpSink = sink;

						// Unlike renderTiles, remapping here also needs the image to report that
						// colour correction is needed.
						if (image.isTiled() && image.needsColorCorrection())
							tmpSink = new IndexRemapper(image.getPixelFormat().getRgb16Bpp565Format(),
								image.getTargetFormat().getRgb16Bpp565Format(), tmpSink);

						if (image.isInterleaved() && saveOptions.isOptimized())
							tmpSink = new AlphaBlendSink(Color2.getPresetC().toArgb(), tmpSink);

						image.readRegion(roi.copy(), tmpSink);
					}
					finally
					{
						if (sink != null)
						{
							sink.dispose();
						}

						// The sampler is created per call here, so it is reset as soon as reading
						// ends.
						if (sampler != null)
						{
							sampler.reset();
						}
					}
				}
			}
		}
		finally
		{
			if (codingContext != null)
			{
				codingContext.dispose();
			}
		}
	}

	/**
	 * Single-pass path that writes a frame directly. Coding parameters come from the clipped
	 * region, the output size in the options and per-component sampling factors, and a
	 * JpegFrameEncoder receives the rows.
	 */
	private static void renderPlain(RasterImage image, ImageSaveOptions saveOptions, BinaryWriter binaryWriter,
		Rectangle2 inputBounds)
	{
		PixelFormat targetFormat = JpegImage.getFormatByColorType(saveOptions.getSamplingFactor(),
			saveOptions.getBitDepth());

		Rectangle2 roi = Rectangle2.intersect(image.getBounds().copy(), inputBounds.copy()).copy();
		// Width and height are the clipped region's, while image width and height are taken from
		// the options, so the two pairs can differ.
		CodingParams mcuParams = new CodingParams();
		mcuParams.setWidth(roi.getWidth());
		mcuParams.setHeight(roi.getHeight());
		mcuParams.setImageWidth(saveOptions.getWidth());
		mcuParams.setImageHeight(saveOptions.getHeight());
		mcuParams.setTransform(saveOptions.getTransform());
		// Masking with 0xFF keeps the low eight bits, giving a precision from 0 to 255.
		mcuParams.setPrecision(saveOptions.getBitDepth() & 0xFF);
		mcuParams.setComponentCount(targetFormat.getChannelCount());
		byte[] samplingX = saveOptions.getHeaderBytes();
		byte[] samplingY = saveOptions.getFooterBytes();
		byte[] x = new byte[mcuParams.getComponentCount()];
		byte[] y = new byte[mcuParams.getComponentCount()];
		// Missing header or footer bytes mean sampling 1 for every component, e.g. {1,1,1} for
		// three channels. When present, each array needs at least one entry per component, or
		// indexing throws.
		for (int i = 0; i < mcuParams.getComponentCount(); i++)
		{
			x[i] = samplingX == null ? 1 : samplingX[i];
			y[i] = samplingY == null ? 1 : samplingY[i];
		}

		mcuParams.setHorizontalSampling(x);
		mcuParams.setVerticalSampling(y);
		// prepare runs after every parameter is set and before the encoder is built on them.
		mcuParams.prepare();

		JpegFrameEncoder jpegFrameEncoder = new JpegFrameEncoder(binaryWriter, mcuParams);
		RawDataSettings rawDataSettings = new RawDataSettings();

		rawDataSettings.setFormat(targetFormat);

		// An empty region skips pixel feeding, but the frame encoder has already been constructed
		// on the writer.
		if (roi.getWidth() > 0 && roi.getHeight() > 0)
		{
			if (image.canUseDirectAccess() &&
				rawDataSettings.getFormat().getTotalBitsPerPixel() ==
				image.getDefaultFormat().getTotalBitsPerPixel())
			{
				rawDataSettings.setPalette((CoderState)null);
				rawDataSettings.setColorModel(image.getColorModel());
				rawDataSettings.setRowStride(image.getBitDepth());
				rawDataSettings.setPalette(image.getPalette());
				rawDataSettings.setRowPadding(inputBounds.getWidth() *
					rawDataSettings.getFormat().getChannelCount());

				InterlacedByteSink sink =
					new InterlacedByteSink(image, rawDataSettings, inputBounds.copy(), jpegFrameEncoder);
				try
				{
					image.processIntersection(roi.copy(), roi.copy(), rawDataSettings, sink);
				}
				finally
				{
					if (sink != null)
					{
						sink.dispose();
					}
				}
			}
			else
			{
				ColorConverter sampler = createSampler(jpegFrameEncoder, image, saveOptions);
				InterlacedSink sink = new InterlacedSink(image, inputBounds.copy(), sampler, image.getSampleBuffer());
				try
				{
					RowCallback tmpSink = sink;

					if (image.isTiled() && image.needsColorCorrection())
						tmpSink = new IndexRemapper(image.getPixelFormat().getRgb16Bpp565Format(),
							image.getTargetFormat().getRgb16Bpp565Format(), tmpSink);

					if (image.isInterleaved() && saveOptions.isOptimized())
						tmpSink = new AlphaBlendSink(Color2.getPresetC().toArgb(), tmpSink);

					image.readRegion(roi.copy(), tmpSink);
				}
				finally
				{
					if (sink != null)
					{
						sink.dispose();
					}
					if (sampler != null)
					{
						sampler.reset();
					}
				}
			}
		}
	}

	/**
	 * Images other than JpegImage use the generic converter. Factor 2 with ImageIO
	 * available gives CMYK output, factor 3 gives YccK, and anything else uses the generic
	 * converter.
	 */
	private static ColorConverter createSampler(RecordCallback rowSequence, RasterImage image,
		ImageSaveOptions saveOptions)
	{
		// A non-JPEG source yields null here and falls through to the generic converter.
		JpegImage jpegImage = TypeCaster.cast(image, JpegImage.class);
		// Both checks read the options returned by the source's disposePipeline, called once per
		// check, not the saveOptions argument.
		if (jpegImage != null && isNativeEncodable(jpegImage.disposePipeline()))
		{
			return new RawArgbConverter(rowSequence, PixelFormat.getCmyk32Format());
		}

		if (jpegImage != null && isNativeDecodable(jpegImage.disposePipeline()))
		{
			return new RawArgbConverter(rowSequence, PixelFormat.getYccKFormat());
		}

		return ColorConverter.create(rowSequence, saveOptions);
	}

	/**
	 * True only when ImageIO streams are available and the sampling factor is 2; createSampler
	 * then picks the 32-bit CMYK converter.
	 */
	public static boolean isNativeEncodable(ImageSaveOptions options)
	{
		return (ImageIOStreams.isAvailable() && options.getSamplingFactor() == 2);
	}

	/**
	 * True only when ImageIO streams are available and the sampling factor is 3, which makes
	 * createSampler pick the YccK converter.
	 */
	public static boolean isNativeDecodable(ImageSaveOptions options)
	{
		return (ImageIOStreams.isAvailable() && options.getSamplingFactor() == 3);
	}
}
