package com.aspose.email.internal.jpeg2;

import com.aspose.email.internal.binary.SegmentWriter;
import com.aspose.email.internal.diagnostics.Debug;
import com.aspose.email.internal.drawing.ColorValue;
import com.aspose.email.internal.drawing.Rectangle2;
import com.aspose.email.internal.jpeg3.ContextWriter;
import com.aspose.email.internal.jpeg3.JpegEncoder;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.jpeg.JpegException;
import com.aspose.email.internal.exif.ExifData;
import com.aspose.email.internal.imagedata.AlphaBlendSink;
import com.aspose.email.internal.imagedata.DefaultColorProfiles;
import com.aspose.email.internal.imagedata.ImageProcessingTarget;
import com.aspose.email.internal.imagedata.ImageProcessorBase;
import com.aspose.email.internal.imagedata.IndexRemapper;
import com.aspose.email.internal.imagedata.InterlacedSink;
import com.aspose.email.internal.imagedata.PixelFormat;
import com.aspose.email.internal.imagedata.ProcessingSettings;
import com.aspose.email.internal.imagedata.RasterImage2;
import com.aspose.email.internal.imagedata.RasterImageWrapper;
import com.aspose.email.internal.imagedata.RawDataProcessor;
import com.aspose.email.internal.imagedata.RefCountedStream;
import com.aspose.email.internal.imagedata.StreamContainer;
import com.aspose.email.internal.imagedata.StreamPool;
import com.aspose.email.internal.codec.ArrayProcessor;
import com.aspose.email.internal.codec.CoderState;
import com.aspose.email.internal.codec.RowCallback;
import com.aspose.email.internal.tiff2.ChannelCoefficient;
import com.aspose.email.internal.imaging2.ImageSaveOptions;
import com.aspose.email.internal.quantization.ComponentTables;
import com.aspose.email.internal.runtime.TypeCaster;
import com.aspose.email.internal.streams2.StreamWrapper;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.xmp.XmpPacket;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.util.Iterator;

public class JpegImage extends ImageProcessorBase {
	private int height;
	private ImageSaveOptions imageData;
	private int width;
	private boolean locked;
	private StreamWrapper preview;
	private StreamWrapper thumbnail;
	private List<RasterImage2> disposables = new List<RasterImage2>();

	public JpegImage(int width, int height) {
		this(new ImageSaveOptions(), width, height);
	}

	public JpegImage(ImageSaveOptions imageData, int width, int height) {
		this.imageData = imageData;
		this.width = width;
		this.height = height;
	}

	private JpegImage(int width, int height, int pixelFormat, ArrayProcessor loader) {
		processRegionInternal(loader, width, height);
        switch (pixelFormat) {
		case 0:
			imageData.setSamplingFactor(0);
			break;
		case 4:
			imageData.setSamplingFactor(2);
			break;
		case 5:
			imageData.setSamplingFactor(3);
			break;
		case 3:
			imageData.setSamplingFactor(1);
				break;
			case 1:
				imageData.setSamplingFactor(4);
				break;
			default:
				throw new ArgumentOutOfRangeException("pixelFormat");
			}
	}

	public final ImageSaveOptions disposePipeline() {
		return imageData;
	}

	public final String clearPipeline() {
		synchronized (this.syncRoot) {
			return imageData.getComment();
		}
	}

	public final void setLabel(String value) {
		synchronized (this.syncRoot) {
			imageData.setComment(value);
		}
	}

	public final ExifData getExif() {
		synchronized (this.syncRoot) {
			return imageData.getMetadata3();
		}
	}

	public final void setExif(ExifData value) {
		synchronized (this.syncRoot) {
			// The replaced thumbnail is kept so that it is disposed later.
			if ((imageData != null) && (imageData.getMetadata3() != null)
					&& (imageData.getMetadata3().getThumbnail() != null)) {
				disposables.addItem(imageData.getMetadata3().getThumbnail());
			}

			if (imageData != null) {
				imageData.setMetadata(value);
			}
		}
	}

	@Override
	public XmpPacket getMetadata() {
		synchronized (this.syncRoot) {
			return imageData.getXmpData();
		}
	}

	@Override
	public void setMetadata(XmpPacket value) {
		synchronized (this.syncRoot) {
			imageData.setXmpData(value);
		}
	}

	@Override
	public int getHeight() {
		return height;
	}

	public final JfifHeader getMetadata2() {
		synchronized (this.syncRoot) {
			return imageData.getProfile();
		}
	}

	public final void setMetadata(JfifHeader value) {
		synchronized (this.syncRoot) {
			if ((imageData != null) && (imageData.getProfile() != null)
					&& (imageData.getProfile().getThumbnail() != null)) {
				disposables.addItem(imageData.getProfile().getThumbnail());
			}

			if (imageData != null) {
				imageData.setProfile(value);
			}
		}
	}

	@Override
	public PixelFormat getDefaultFormat() {
		synchronized (this.syncRoot) {
			return getFormatByColorType(imageData.getSamplingFactor(), (imageData.getBitDepth() & 0xFF));
		}
	}

	@Override
	public int getWidth() {
		return width;
	}

	public final StreamWrapper getPreview() {
		synchronized (this.syncRoot) {
			return preview;
		}
	}

	public final void setPreview(StreamWrapper value) {
		synchronized (this.syncRoot) {
			preview = value;
		}
	}

	public final StreamWrapper getThumbnail() {
		synchronized (this.syncRoot) {
			return thumbnail;
		}
	}

	public final void setThumbnail(StreamWrapper value) {
		synchronized (this.syncRoot) {
			thumbnail = value;
		}
	}

	public final boolean isLocked() {
		return locked;
	}

	public final void setLocked(boolean value) {
		locked = value;
	}

	@Override
	protected boolean isSupportedChannel(int index) {
		if ((index == 2) || (index == 1)) {
			return true;
		}

		return super.isSupportedChannel(index);
	}

	@Override
	protected void releaseResources() {
		if ((getExif() != null) && (getExif().getThumbnail() != null)) {
			disposables.addItem(getExif().getThumbnail());
			getExif().setThumbnail((ImageProcessingTarget) null);
		}

		if ((getMetadata2() != null) && (getMetadata2().getThumbnail() != null)) {
			disposables.addItem(getMetadata2().getThumbnail());
			getMetadata2().setThumbnail((ImageProcessingTarget) null);
		}
		Iterator iterator = disposables.iterator();
		try {
			while (iterator.hasNext()) {
				IDisposable disposable = TypeCaster.as((RasterImage2) iterator.next(), IDisposable.class);
				if (disposable != null) {
					disposable.dispose();
				}
			}
		} finally {
			if (TypeCaster.is(iterator, IDisposable.class)) {
				((IDisposable) iterator).dispose();
			}
		}

		super.releaseResources();
	}

	@Override
	protected void updateMetadata() {
		if (isMetadataUpdateEnabled()) {
			try {
				ExifData exif = getExif();
				if (exif == null) {
					exif = new ExifData();
				}

				DateTime dateTime = DateTime.getUtcNow().Clone();
				exif.setDateTime(StringUtil.format("", new Object[] { dateTime.getYear(), dateTime.getMonth(),
						dateTime.getDay(), dateTime.getHour(), dateTime.getMinute(), dateTime.getSecond() }));
				setExif(exif);
			}
			catch (RuntimeException ex) {
				Debug.trace(StringUtil.concat(new String[] { "Exception on WaveletMap.Duplicate: ", ex.toString() }));
			}
		}

		super.updateMetadata();
	}

	static byte[] serializeExif(ExifData exifData) {
		byte[] result;
		byte[] array = exifData.toByteArray();
		int num = array.length + 8;
		if (array.length > 65528) {
			throw new JpegException(
					"Exif segment is excessively big to be stored in jpeg file. Consider JpegExifData.SerializeExifData() method for result data size estimation.");
		}

		StreamContainer container = new StreamContainer(new MemoryStream(), true);
		try {
			SegmentWriter segmentWriter = new SegmentWriter(container);
			segmentWriter.writeBytes(new byte[] {});
			segmentWriter.writeUInt16((num & 0xFFFF));
			segmentWriter.writeBytes(new byte[] {});
			segmentWriter.writeBytes(array);
			result = container.toArray();
		} finally {
			if (container != null) {
				container.dispose();
			}
		}

		return result;
	}

	static byte[] serializeXmp(XmpPacket xmpData) {
		if (xmpData == null) {
			throw new ArgumentNullException("");
		}

		String xmlString = xmpData.toXmlString();
		byte[] array = TextEncoding.getDefaultEncoding().getBytes(xmlString);
		int headerLength = "".length() + 1;
		int num = array.length + 2 + headerLength;
		int num2 = 65533 - headerLength;
		if (num > num2) {
			throw new JpegException(
					StringUtil.format("XMP could not be grater than {0} bytes", new Object[] { num2 }));
		}

		byte[] array2 = TextEncoding.getDefaultEncoding().getBytes(
				StringUtil.concatObjects(new Object[] { "", Character.valueOf('\0') }));
		StreamContainer container = new StreamContainer(new MemoryStream(), true);
		try {
			SegmentWriter segmentWriter = new SegmentWriter(container);
			segmentWriter.writeBytes(new byte[] {});
			segmentWriter.writeUInt16(num & 0xFFFF);
			segmentWriter.writeBytes(array2);
			segmentWriter.writeBytes(array);
			return container.toArray();
		} finally {
			if (container != null) {
				container.dispose();
			}
		}
	}

	static void writeJpeg(ImageProcessingTarget image, Stream stream, JfifHeader jfif,
			ExifData exif, XmpPacket xmp, ImageSaveOptions options, Rectangle2 rect) {
		BinaryWriter binaryWriter = new BinaryWriter(stream);
		writeStartOfImage(binaryWriter);
		if (options.getResolution() != null) {
			if (exif != null) {
				exif.setXResolution(new ChannelCoefficient(TypeCaster.toUInt32(options.getResolution().getDpiX(), 14), 1L));
				exif.setYResolution(new ChannelCoefficient(TypeCaster.toUInt32(options.getResolution().getDpiY(), 14), 1L));
				exif.setResolutionUnit(2);
			} else {
				if (jfif == null) {
					jfif = new JfifHeader();
				}

				jfif.setXDensity(TypeCaster.toInt32(options.getResolution().getDpiX(), 14));
				jfif.setYDensity(TypeCaster.toInt32(options.getResolution().getDpiY(), 14));
			}
		}

		if (jfif != null) {
			JfifHeader.write(jfif, binaryWriter);
		}

		writeExif(binaryWriter, exif);
		writeXmp(binaryWriter, xmp);
		if ((options != null) && !StringUtil.isNullOrEmpty(options.getComment())) {
			writeComment(binaryWriter, options.getComment());
		}
		if (options.getSamplingFactor() == 2) {
		}

		if (options.getSamplingFactor() == 3) {
			Stream poolKey = options.getChromaTable() != null ? options.getChromaTable().getStream()
					: DefaultColorProfiles.loadDefaultProfile().getStream();

			RefCountedStream refCountedStream = StreamPool.getDefault().load(poolKey);
			try {
				synchronized (refCountedStream.getValue()) {
					Stream profileStream;
					if (options.getChromaTable() != null) {
						profileStream = options.getChromaTable().getStream();
					} else {
						JpegImage jpegImage = TypeCaster.as(image, JpegImage.class);
						if ((jpegImage == null) || (jpegImage.getThumbnail() == null)) {
							profileStream = DefaultColorProfiles.loadDefaultProfile().getStream();
						} else {
							profileStream = jpegImage.getThumbnail().getStream();
						}
					}

					IccChunkWriter.writeIccChunks(profileStream, stream);
					EncoderOptions encoderOptions = new EncoderOptions();
					encoderOptions.setVersion(100);
					encoderOptions.setFlags0(0);
					encoderOptions.setFlags1(0);
					encoderOptions.setTransform((byte) 2);
					EncoderOptions.write(stream, encoderOptions);
					options.setChromaTable(new StreamWrapper(profileStream));
					if (options.getLumaTable() == null) {
						options.setLumaTable(DefaultColorProfiles.loadEmbeddedProfile());
					}
				}
			} finally {
				StreamPool.getDefault().release(refCountedStream);
			}
		} else if (options.getSamplingFactor() == 4) {
			EncoderOptions encoderOptions = new EncoderOptions();
			encoderOptions.setVersion(100);
			encoderOptions.setFlags0(0);
			encoderOptions.setFlags1(0);
			encoderOptions.setTransform((byte) 0);
			EncoderOptions.write(stream, encoderOptions);
		}

		switch (options.getPredictor()) {
		case 0:
		case 1: {
			encodeDct(image, options, binaryWriter, rect.Clone());
			break;
		}
		case 2: {
			encodeLossless(image, options, binaryWriter, rect.Clone());
			break;
		}
		case 3: {
			encodeJpegLs(image, options, binaryWriter, rect.Clone());
			break;
		}
		default:
			throw new ArgumentException();
		}

		writeEndOfImage(binaryWriter);
	}

	public static void encodeDct(ImageProcessingTarget image, ImageSaveOptions options, BinaryWriter binaryWriter,
			Rectangle2 rect) {
		ProcessingSettings processingSettings = new ProcessingSettings();
		PixelFormat format = getFormatByColorType(options.getSamplingFactor(), (options.getBitDepth() & 0xFF));
		Rectangle2 rectangle2 = new Rectangle2(0, 0, rect.getWidth(), rect.getHeight());
		List array = null;
		ComponentTables byteTransform = null;
		// Encoding runs in passes; each row sequence reports the next pass.
		int i = 2;
		boolean flag = true;
		while (flag) {
			JpegEncoder jpegEncoder = new JpegEncoder(rectangle2.Clone(), options, binaryWriter,
					format, i, array);
			try {
				RowSequence rowSequence = new RowSequence(binaryWriter,
						options, rectangle2.Clone(), format, jpegEncoder, i, byteTransform);
				processingSettings.setFormat(format);
				Rectangle2 rectangle3 = Rectangle2.intersect(image.getBounds().Clone(),
						rect.Clone()).Clone();
				if ((rectangle3.getWidth() > 0) && (rectangle3.getHeight() > 0)) {
					if (image.isRawDataAvailable() && (processingSettings.getFormat().getTotalBitsPerPixel() == image.getDefaultFormat()
							.getTotalBitsPerPixel()) && (options.getSamplingFactor() != 3)) {
						processingSettings.setDataSource((CoderState) null);
						processingSettings.setColorModel(image.getColorModel());
						processingSettings.setRowStride(image.getBitDepth());
						processingSettings.setPalette(image.getPalette());
						processingSettings.setRowPadding(rect.getWidth()
								* processingSettings.getFormat().getChannelCount());
						RawDataProcessor rawDataProcessor = new RawDataProcessor(image, processingSettings,
								rect.Clone(), rowSequence);
						try {
							image.loadRawData(rectangle3.Clone(), rectangle3.Clone(), processingSettings,
									rawDataProcessor);
						} finally {
							if (rawDataProcessor != null) {
								rawDataProcessor.dispose();
							}
						}
					} else {
						ColorConverter converter = ColorConverter.create(rowSequence, options);
						InterlacedSink interlacedSink = new InterlacedSink(image, rect.Clone(), converter,
								 image.getProcessingOptions());
						try {
							RowCallback sink = interlacedSink;
							if (image.hasTransparentColor()) {
								sink = new IndexRemapper(image.getTransparentColor().toArgb(), image.getBackgroundColor().toArgb(),
										sink);
							}

							if (image.hasAlpha() && options.isAlphaBlendingEnabled()) {
								sink = new AlphaBlendSink(ColorValue.getDefaultBackground().toArgb(), sink);
							}

							image.loadRows(rectangle3.Clone(), sink);
						} finally {
							if (interlacedSink != null) {
								interlacedSink.dispose();
							}
						}
					}
				}

				if (rowSequence != null) {
					rowSequence.complete(true);
					i = rowSequence.getPass();
				}

				if (i == 2) {
					byteTransform = rowSequence.getStatistics();
					i = JpegEncoder.needsColorTransform(options) ? 0 : 1;
				} else if (i == 0) {
					array = jpegEncoder.getTables();
					i = 1;
				} else if (i == 1) {
					flag = false;
				}
			} finally {
				if (jpegEncoder != null) {
					jpegEncoder.dispose();
				}
			}
			jpegEncoder = null;
		}
	}

	public static void encodeLossless(ImageProcessingTarget image, ImageSaveOptions options,
			BinaryWriter binaryWriter, Rectangle2 rect) {
		ProcessingSettings processingSettings = new ProcessingSettings();
		PixelFormat format = getLosslessFormat(options.getSamplingFactor(), options.getBitDepth());
		Rectangle2 rectangle2 = new Rectangle2(0, 0, rect.getWidth(), rect.getHeight());
		ContextWriter contextWriter = new ContextWriter(rectangle2.Clone(), options,
				binaryWriter);
		try {
			RowWriter rowWriter = new RowWriter(binaryWriter, format, contextWriter);
			processingSettings.setFormat(format);
			Rectangle2 rectangle3 = Rectangle2.intersect(image.getBounds().Clone(),
					rect.Clone()).Clone();
			if ((rectangle3.getWidth() > 0) && (rectangle3.getHeight() > 0)) {
				if (image.isRawDataAvailable() && (processingSettings.getFormat().getTotalBitsPerPixel() == image.getDefaultFormat()
						.getTotalBitsPerPixel()) && (options.getSamplingFactor() != 3)) {
					processingSettings.setDataSource((CoderState) null);
					processingSettings.setColorModel(image.getColorModel());
					processingSettings.setRowStride(image.getBitDepth());
					processingSettings.setPalette(image.getPalette());
					processingSettings.setRowPadding(rect.getWidth()
							* processingSettings.getFormat().getChannelCount());
					RawDataProcessor rawDataProcessor = new RawDataProcessor(image, processingSettings,
							rect.Clone(), rowWriter);
					try {
						image.loadRawData(rectangle3.Clone(), rectangle3.Clone(), processingSettings,
								rawDataProcessor);
					} finally {
						if (rawDataProcessor != null) {
							rawDataProcessor.dispose();
						}
					}
				} else {
					ColorConverter converter = ColorConverter.create(rowWriter, options);
					InterlacedSink interlacedSink = new InterlacedSink(image,
							rect.Clone(), converter, image.getProcessingOptions());
					try {
						RowCallback sink = interlacedSink;
						if (image.hasTransparentColor() && image.hasBackgroundColor()) {
							sink = new IndexRemapper(image.getTransparentColor().toArgb(), image.getBackgroundColor().toArgb(),
									sink);
						}

						if (image.hasAlpha() && options.isAlphaBlendingEnabled()) {
							sink = new AlphaBlendSink(ColorValue.getDefaultBackground().toArgb(), sink);
						}

						image.loadRows(rectangle3.Clone(), sink);
					} finally {
						if (interlacedSink != null) {
							interlacedSink.dispose();
						}
					}
				}
			}
		} finally {
			if (contextWriter != null) {
				contextWriter.dispose();
			}
		}
	}

	public static void encodeJpegLs(ImageProcessingTarget image,
			ImageSaveOptions options, BinaryWriter binaryWriter, Rectangle2 rect) {
		PixelFormat format = getJpegLsFormat(options.getSamplingFactor(), options.getBitDepth());
		Rectangle2 rectangle2 = Rectangle2.intersect(image.getBounds().Clone(),
				rect.Clone()).Clone();
		CodingParams codingParams = new CodingParams();
		codingParams.setWidth(rectangle2.getWidth());
		codingParams.setHeight(rectangle2.getHeight());
		codingParams.setSamplingWidth(options.getWidth());
		codingParams.setSamplingHeight(options.getHeight());
		codingParams.setTransform(options.getTransform());
		codingParams.setBitsPerSample(options.getBitDepth() & 0xFF);
		codingParams.setComponentCount(format.getChannelCount());
		byte[] headerBytes = options.getHeaderBytes();
		byte[] footerBytes = options.getFooterBytes();
		byte[] array = new byte[codingParams.getComponentCount()];
		byte[] array2 = new byte[codingParams.getComponentCount()];
		// Missing per-component values default to 1.
		for (int i = 0; i < codingParams.getComponentCount(); i++) {
			array[i] = (byte) ((byte) ((headerBytes == null) ? 1 : headerBytes[i]));
			array2[i] = (byte) ((byte) ((footerBytes == null) ? 1 : footerBytes[i]));
		}

		codingParams.setHeaderBytes(array);
		codingParams.setFooterBytes(array2);
		codingParams.initialize();

		JpegFrameEncoder jpegFrameEncoder = new JpegFrameEncoder(binaryWriter,
				codingParams);
		ProcessingSettings processingSettings = new ProcessingSettings();
		processingSettings.setFormat(format);
		if ((rectangle2.getWidth() > 0) && (rectangle2.getHeight() > 0)) {
			if (image.isRawDataAvailable() && (processingSettings.getFormat().getTotalBitsPerPixel() == image.getDefaultFormat()
					.getTotalBitsPerPixel()) && (options.getSamplingFactor() != 3)) {
				processingSettings.setDataSource((CoderState) null);
				processingSettings.setColorModel(image.getColorModel());
				processingSettings.setRowStride(image.getBitDepth());
				processingSettings.setPalette(image.getPalette());
				processingSettings.setRowPadding(rect.getWidth()
						* processingSettings.getFormat().getChannelCount());
				RawDataProcessor rawDataProcessor = new RawDataProcessor(image, processingSettings,
						rect.Clone(), jpegFrameEncoder);
				try {
					image.loadRawData(rectangle2.Clone(), rectangle2.Clone(), processingSettings,
							rawDataProcessor);
				} finally {
					if (rawDataProcessor != null) {
						rawDataProcessor.dispose();
					}
				}
			} else {
				ColorConverter converter = ColorConverter.create(jpegFrameEncoder, options);
				InterlacedSink interlacedSink = new InterlacedSink(image, rect.Clone(),
						converter, image.getProcessingOptions());
				try {
					RowCallback sink = interlacedSink;
					if (image.hasTransparentColor() && image.hasBackgroundColor()) {
						sink = new IndexRemapper(image.getTransparentColor().toArgb(), image.getBackgroundColor().toArgb(), sink);
					}

					if (image.hasAlpha() && options.isAlphaBlendingEnabled()) {
						sink = new AlphaBlendSink(ColorValue.getDefaultBackground().toArgb(), sink);
					}

					image.loadRows(rectangle2.Clone(), sink);
				} finally {
					if (interlacedSink != null) {
						interlacedSink.dispose();
					}
				}
			}
		}
	}

	public static void writeExif(StreamContainer s, ExifData exifData) {
		if (exifData == null) {
			return;
		}

		byte[] array = serializeExif(exifData);
		s.writeRange(array, 0, array.length);
	}

	public static void writeXmp(StreamContainer s, XmpPacket xmpData) {
		if (xmpData == null) {
			return;
		}

		byte[] array = serializeXmp(xmpData);
		s.writeRange(array, 0, array.length);
	}

	public static void writeStartOfImage(StreamContainer s) {
		s.writeByte((byte) 255);
		s.writeByte((byte) 216);
	}

	public static void writeEndOfImage(BinaryWriter binaryWriter) {
		binaryWriter.writeByte((byte) 255);
		binaryWriter.writeByte((byte) 217);
	}

	public static void writeComment(StreamContainer s, String comment) {
		if (StringUtil.isNullOrEmpty(comment)) {
			return;
		}
		byte[] array = TextEncoding.getDefaultEncoding()
				.getBytes(comment);
		StreamContainer streamContainer = new StreamContainer(
				new MemoryStream(), true);
		byte[] array2;
		try {
			SegmentWriter segmentWriter = new SegmentWriter(
					streamContainer);
			segmentWriter.writeBytes(new byte[] {});
			segmentWriter.writeUInt16((array.length + 2 & 0xFFFF));
			segmentWriter.writeBytes(array);
			array2 = streamContainer.toArray();
		} finally {
			if (streamContainer != null) {
				streamContainer.dispose();
			}
		}

		s.writeRange(array2, 0, array2.length);
	}

	public static PixelFormat getFormatByColorType(int colorType, int bitsPerChannel) {
		if ((bitsPerChannel != 8) && (bitsPerChannel != 12)) {
			throw new NotSupportedException("Jpeg DCT supports only 8 or 12 bits per channel.");
		}

		PixelFormat format;
		switch (colorType) {
		case 0:
			format = PixelFormat.grayscale(bitsPerChannel);
			break;
		case 1:
			format = PixelFormat.yCbCr(bitsPerChannel);
			break;
		case 2:
			format = PixelFormat.cmyk(bitsPerChannel);
			break;
		case 3:
			format = PixelFormat.ycck(bitsPerChannel);
			break;
		case 4:
			format = PixelFormat.rgb(bitsPerChannel);
			break;
		default:
			throw new ArgumentOutOfRangeException("colorType");
		}

		return format;
	}

	public static PixelFormat getLosslessFormat(int colorType, byte bitsPerChannel) {
		if (((bitsPerChannel & 0xFF) < '\u0002') || ((bitsPerChannel & 0xFF) > '\u0010')) {
			throw new NotSupportedException("Lossless JPEG supports only 2 - 16 bits per channel");
		}

		if ((bitsPerChannel & 0xFF) > 8) {
			throw new NotSupportedException("More than 8 bits per channel is not supported yet.");
		}

		PixelFormat format;
		switch (colorType) {
		case 0:
			format = PixelFormat.grayscale(bitsPerChannel & 0xFF);
			break;
		case 1:
			format = PixelFormat.yCbCr(bitsPerChannel & 0xFF);
			break;
		case 2:
			format = PixelFormat.cmyk(bitsPerChannel & 0xFF);
			break;
		case 3:
			format = PixelFormat.ycck(bitsPerChannel & 0xFF);
			break;
		case 4:
			format = PixelFormat.rgb(bitsPerChannel & 0xFF);
			break;
		default:
			throw new ArgumentOutOfRangeException("colorType");
		}

		return format;
	}

	public static PixelFormat getJpegLsFormat(int colorType, byte bitsPerChannel) {
		if (((bitsPerChannel & 0xFF) < 2) || ((bitsPerChannel & 0xFF) > 16)) {
			throw new NotSupportedException("JPEG-LS supports only 2-16 bits per channel");
		}

		if ((bitsPerChannel & 0xFF) > 8) {
			throw new NotSupportedException("Only 2-8 bits per channel is supported in JPEG-LS at the moment.");
		}

		PixelFormat format;
		switch (colorType) {
		case 0:
			format = PixelFormat.grayscale(bitsPerChannel & 0xFF);
			break;
		case 1:
			format = PixelFormat.yCbCr(bitsPerChannel & 0xFF);
			break;
		case 2:
			format = PixelFormat.cmyk(bitsPerChannel & 0xFF);
			break;
		case 3:
			format = PixelFormat.ycck(bitsPerChannel & 0xFF);
			break;
		case 4:
			format = PixelFormat.rgb(bitsPerChannel & 0xFF);
			break;
		default:
			throw new ArgumentOutOfRangeException("colorType");
		}

		return format;
	}

	@Override
	protected void saveTo(Stream stream) {
		updateMetadata();
		JpegImage.writeJpeg(this, stream, getMetadata2(), getExif(),
				getMetadata(), imageData, getBounds().Clone());
	}

	@Override
	protected void processBlock(int width, int height) {
		this.width = width;
		this.height = height;
	}

	private void processRegionInternal(ArrayProcessor loader, int width, int height) {
		setDataLoader(loader);
		this.width = width;
		this.height = height;
		imageData = new ImageSaveOptions();
		TileRenderer tileRenderer = TypeCaster.as(loader, TileRenderer.class);
		if (tileRenderer != null) {
			if (tileRenderer.getKind() == 3) {
				imageData.setWidth(tileRenderer.getState().getFrameSize().width & 255);
				imageData.setHeight(tileRenderer.getState().getFrameSize().height & 255);
				imageData.setTransform(tileRenderer.getState().getTransform());
			}

			FrameHeader[] array = tileRenderer.getState().getFrameInfo().getComponents();
			byte[] array2 = new byte[array.length];
			byte[] array3 = new byte[array.length];
			for (int i = 0; i < array.length; i++) {
				array2[i] = array[i].getPackedHigh();
				array3[i] = array[i].getPackedLow();
			}

			imageData.setHeaderBytes(array2);
			imageData.setFooterBytes(array3);
			imageData.setPredictor(tileRenderer.getKind());
		}

		// Carry the metadata over when the source is another JPEG image.
		RasterImageWrapper rasterImageWrapper = TypeCaster.as(loader, RasterImageWrapper.class);
		if ((rasterImageWrapper != null) && (rasterImageWrapper.getImage() != null)) {
			JpegImage jpegImage = TypeCaster.as(rasterImageWrapper.getImage(),
					JpegImage.class);
			if (jpegImage != null) {
				imageData.setMetadata(jpegImage.getExif());
				imageData.setComment(jpegImage.clearPipeline());
				imageData.setProfile(jpegImage.getMetadata2());
				imageData.setXmpData(jpegImage.getMetadata());
			}
		}
	}

	public static JpegImage create(int width, int height, int pixelFormat, ArrayProcessor loader) {
		return new JpegImage(width, height, pixelFormat, loader);
	}
}
