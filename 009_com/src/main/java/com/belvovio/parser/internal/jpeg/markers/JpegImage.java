/*
 * Represents an in-memory JPEG image on top of ProcessorBase. It keeps its own width and height
 * and a JpegOptions object that carries the comment, metadata, resolution and the scan count used
 * as color type. writeData saves by calling the static save. save writes SOI, the optional
 * resolution, EXIF and comment segments, and extra header data for scan counts 3 and 4. It then
 * builds a JpegEncoder, context and pipeline, lets the source push raw data or pixels into them,
 * and finishes with EOI. toColorType maps scan counts 0 to 4 to pixel formats and serves both
 * getPixelFormat and save.
 */
package com.belvovio.parser.internal.jpeg.markers;

import com.belvovio.parser.internal.image.jpeg.encode.JpegEncoder;
import com.belvovio.parser.internal.encoding.unicode.Encoding;
import com.belvovio.parser.internal.core.shared.engine.imaging.errors.StreamReadException;
import com.belvovio.parser.internal.gif.cache.MetadataWriter;
import com.belvovio.parser.internal.core.shared.engine.imaging.helpers.NumericConverter;
import com.belvovio.parser.internal.drawing2.ColorIndexRemapper;
import com.belvovio.parser.internal.drawing2.ColorModelInfo;
import com.belvovio.parser.internal.drawing2.ColorProfiles;
import com.belvovio.parser.internal.core.shared.engine.imaging.image.ImageContainer;
import com.belvovio.parser.internal.drawing2.ImageSource;
import com.belvovio.parser.internal.drawing2.PixelFormat;
import com.belvovio.parser.internal.drawing2.ProcessorBase;
import com.belvovio.parser.internal.drawing2.SliceStream;
import com.belvovio.parser.internal.components.graphics.engine.imaging.options.JpegOptions;
import com.belvovio.parser.internal.core.shared.engine.imaging.pixels.PixelBuffer;
import com.belvovio.parser.internal.codec.jpeg.api.SegmentReader;
import com.belvovio.parser.internal.c.a.e.i.dt.stream.StreamWrapper;
import com.belvovio.parser.internal.conversion.InternalStrings;
import com.belvovio.parser.internal.c.a.e.i.tiff.LongRational;
import com.belvovio.parser.internal.core.shared.engine.imaging.writers.SegmentWriter;
import com.belvovio.parser.internal.core.shared.engine.system.exceptions.ArgumentOutOfRangeException;
import com.belvovio.parser.internal.imaging.stream.ByteStream;
import com.belvovio.parser.internal.system.io.MemoryObjectStream;

/// <summary>
/// Jpeg image
/// </summary>
public final class JpegImage extends ProcessorBase {
    /// <summary>
    /// Gets image data
    /// </summary>
    private JpegOptions imageData;

    public JpegOptions getImageData() {
        return imageData;
    }

    /// <summary>
    /// Gets or sets auto-generated title of image
    /// </summary>
    public String getTitle() {
        // Title, metadata and resolution are not stored here but read from and written to
        // imageData, so they share state with the JpegOptions given to the constructor.
        return imageData.getComment();
    }

    public void setTitle(String value) {
        imageData.setComment(value);
    }

    /// <summary>
    /// Gets or sets metadata of image.
    /// </summary>
    public MetadataWriter getMetadata() {
        return imageData.getColorModel();
    }

    public void setMetadata(MetadataWriter value) {
        imageData.setColorModel(value);
    }

    /// <summary>
    /// Gets or sets resolution of image
    /// </summary>
    public ResolutionInfo getResolution() {
        return imageData.getFilter();
    }

    public void setResolution(ResolutionInfo value) {
        imageData.setFilter(value);
    }

    /// <summary>
    /// Height of image
    /// </summary>
    private int height;
    /// <summary>
    /// Width of image
    /// </summary>
    private int width;

    /// <summary>
    /// Gets height of image
    /// </summary>
    @Override
    public int getHeight() {
        return this.height;
    }

    @Override
    public PixelFormat getPixelFormat() {
        // Recomputed from imageData's scan count on each call, so it follows later scan-count
        // changes; an unsupported count throws ArgumentOutOfRangeException.
        return toColorType(imageData.getScanCount());
    }

    /// <summary>
    /// Gets width of image
    /// </summary>
    @Override
    public int getWidth() {
        return this.width;
    }
    /// <summary>
    /// Exif data
    /// </summary>
	private StreamWrapper exifData;
	/// <summary>
	/// Gets or sets exif data.
	/// </summary>
	public StreamWrapper getExifData() {
		return this.exifData;
	}
	public void setExifData(StreamWrapper value) {
		this.exifData = value;
	}
	/// <summary>
    /// XMP data
    /// </summary>
	private StreamWrapper xmpData;
	/// <summary>
	/// Gets or sets XMP data.
	/// </summary>
	public StreamWrapper getXmpData() {
		return this.xmpData;
	}
	public void setXmpData(StreamWrapper value) {
		this.xmpData = value;
	}
	public boolean isEnabled() {
		return this.enabled;
	}
	public void setEnabled(boolean value) {
		this.enabled = value;
	}

	private boolean enabled;
	/// <summary>
	/// Creates new JPEG image.
	/// </summary>
	/// <param name="width">Image width</param>
	/// <param name="height">Image height</param>
    public JpegImage(int width, int height) {
        this(new JpegOptions(), width, height);
	}

    /// <summary>
    /// Initializes a new instance of the <see cref="JpegImage" /> class.
    /// </summary>
    /// <param name="imageData">Image data.</param>
    /// <param name="width">Image width</param>
    /// <param name="height">Image height</param>
    public JpegImage(JpegOptions imageData, int width, int height) {
        super();
        this.imageData = imageData;
        this.width = width;
        this.height = height;
    }

    /**
     * Wraps the given samples in a PixelBuffer of this image's size with bounds set to
     * getBounds(), then hands it to ProcessorBase through onBufferReady.
     */
    public JpegImage(int width, int height, int[] samples) {
        this(width, height);
        PixelBuffer pixelBuffer = new PixelBuffer(getWidth(), getHeight(), samples);

        pixelBuffer.setBounds(getBounds());
        onBufferReady(pixelBuffer);
    }

    /// <summary>
    /// Initializes a new instance of the <see cref="JpegImage" /> class.
    /// </summary>
    /// <param name="width">Image width.</param>
    /// <param name="height">Image height.</param>
    /// <param name="pixelFormatEx">Image color type.</param>
    /// <param name="reader">Image reader.</param>
    public JpegImage(int width, int height, int pixelFormatEx, SegmentReader reader) {
        super();
        // initialize must run before the switch because it creates the imageData object that the
        // cases write to.
        this.initialize(reader, width, height);
        // Maps the external pixel-format code to a scan count, per toColorType: 0→0 grayscale, 1→4
        // RGB, 3→1 YCbCr, 4→2 CMYK, 5→3 YCCK. Code 2 and every other value throw.
        switch (pixelFormatEx) {
            case 0: {
                this.imageData.setScanCount(0);
                break;
            }

            case 1: {
                this.imageData.setScanCount(4);
                break;
            }

            case 4: {
                this.imageData.setScanCount(2);
                break;
            }

            case 5: {
                this.imageData.setScanCount(3);
                break;
            }

            case 3: {
                this.imageData.setScanCount(1);
                break;
            }

            default: {
                throw new ArgumentOutOfRangeException("pixelFormat");
            }

        }

    }

    /**
     * Builds a complete APP1 segment in memory: FF E1, a 16-bit length, six identifier bytes and
     * the serialized metadata. The length is data + 4 + 4, covering the 2-byte length field and
     * the 6 identifier bytes; e.g. 1000 data bytes give 1008. Data over 65528 bytes throws
     * StreamReadException.
     */
    static byte[] buildExifSegment(MetadataWriter metadata)
    {
        byte[] exifData = metadata.toBytes();
        if (exifData.length > 65528)
        {
            throw new StreamReadException("Exif segment is excessively big to be stored in jpeg file. Consider JpegExifData.SerializeExifData() method for result data size estimation.");
        }

        SegmentWriter segment = new SegmentWriter(new MemoryObjectStream());
        segment.writeByte((byte) 0xFF);
        segment.writeByte((byte) 0xE1);
        segment.writeInt16(NumericConverter.convertToInt(exifData.length + 4 + 4, 9));

        segment.writeBytes(new byte[] { 0x45, 0x78, 0x69, 0x66, 0, 0 });
        segment.writeBytes(exifData);
        return segment.toArray();
    }
    /// <summary>
    /// Saves the image into the specified data out.
    /// </summary>
    /// <param name="source">Source image object.</param>
    /// <param name="stream">A data out.</param>
    /// <param name="resolution">Resolution information, if required.</param>
    /// <param name="metadata">Image metadata, if required.</param>
    /// <param name="options">Image data.</param>
    static void save(ImageSource source, ByteStream stream, ResolutionInfo resolution, MetadataWriter metadata, JpegOptions options) {
        // Writes a whole JPEG stream in a fixed order: SOI, resolution, EXIF, comment,
        // color-specific header data, encoded image data, EOI. The options object is also updated
        // for scan count 3.
        JpegStreamWriter segmentWriter = new JpegStreamWriter(stream);
        writeStartOfImage(segmentWriter);
        // options must not be null, since it is dereferenced here. A target resolution overrides
        // the given one: with metadata it becomes the EXIF X/Y resolution with unit 2, and the
        // resolution argument stays untouched. Without metadata, a ResolutionInfo is created if
        // none was given and both of its values are replaced.
        if (options.getTargetResolution() != null) {
            if (metadata != null) {
                metadata.setXResolution(new LongRational(NumericConverter.convertToLong(options.getTargetResolution().getHorizontal(), 14), 1L));
                metadata.setYResolution(new LongRational(NumericConverter.convertToLong(options.getTargetResolution().getVertical(), 14), 1L));
                metadata.setResolutionUnit(2);
            }
            else {
                if (resolution == null) {
                    resolution = new ResolutionInfo();
                }

                resolution.setHorizontalResolution(NumericConverter.convertToDouble(options.getTargetResolution().getHorizontal(), 14));
                resolution.setVerticalResolution(NumericConverter.convertToDouble(options.getTargetResolution().getVertical(), 14));
            }

        }

        // Written before the EXIF segment, so resolution data precedes APP1 in the output; a null
        // resolution writes nothing.
        if (resolution != null) {
            ResolutionInfo.write(resolution, segmentWriter);
        }

        writeExifSegment(segmentWriter, metadata);

        if (options != null && !InternalStrings.isNullOrEmpty(options.getComment())) {
            writeComment(segmentWriter, options.getComment());
        }

        // Scan count 3 (YCCK per toColorType) writes a profile to the underlying stream. The
        // profile is the options' chrominance table if set, otherwise a built-in one, followed by
        // scan params with transform 2. The profile is stored back into options, and a default
        // luminance table is filled in when none exists.
        if (options.getScanCount() == 3) {
            ByteStream profileStream = options.getChrominanceTable() != null ? options.getChrominanceTable().getStream()
                    : ColorProfiles.createRswopProfile().getStream();

            JpegHeaderWriter.writeProfile(profileStream, stream);
            JpegScanParams scanParams = new JpegScanParams();
            scanParams.setVersion(100);
            scanParams.setFlags0(0);
            scanParams.setFlags1(0);
            scanParams.setTransform((byte)2);

            JpegScanParams.write(stream, scanParams);
            options.setChrominanceTable(new StreamWrapper(profileStream));
            if (options.getLuminanceTable() == null) {
                options.setLuminanceTable(ColorProfiles.createDefaultProfile());
            }

        }

        // Scan count 4 (RGB per toColorType) writes only scan params with transform 0, without any
        // profile.
        if (options.getScanCount() == 4) {
            JpegScanParams scanParams = new JpegScanParams();
            scanParams.setVersion(100);
            scanParams.setFlags0(0);
            scanParams.setFlags1(0);
            scanParams.setTransform((byte)0);

            JpegScanParams.write(stream, scanParams);
        }

        ColorModelInfo colorModelInfo = new ColorModelInfo();

        PixelFormat pixelFormat = toColorType(options.getScanCount());

        // The encoder covers the source's full bounds rectangle, and every load call below passes
        // that same rectangle.
        JpegEncoder jpegEncoder = new JpegEncoder(source.getBoundsInfo().getRectangle(), options, segmentWriter, pixelFormat);
        JpegEncodeContext context = new JpegEncodeContext(segmentWriter, options, source, pixelFormat, jpegEncoder);

        colorModelInfo.setPixelFormat(pixelFormat);
        JpegPipeline pipeline = JpegPipeline.create(context, options);
        // There are three ways to feed data. Raw data goes to the context when the source offers
        // it, except for scan count 3. Indexed sources pass through a ColorIndexRemapper placed in
        // front of the pipeline. All other sources push pixels straight into the pipeline.
        if (source.isRawDataAvailable() && options.getScanCount() != 3) {
            colorModelInfo.setPalette(null);
            colorModelInfo.setRawDataFormat(source.getRawDataFormat());
            colorModelInfo.setPalette(source.getPalette());
            colorModelInfo.setDataLayout(source.getDataLayout());
            // The line size is the source width times the target format's bytes per pixel; e.g.
            // 100 pixels at 3 bytes per pixel give 300.
            colorModelInfo.setLineSize(source.getWidth() * colorModelInfo.getPixelFormat().getBytesPerPixel());

            source.loadRawData(source.getBoundsInfo().getRectangle(), colorModelInfo, context);
        }
        else if (source.isIndexed()) {
            ColorIndexRemapper indexPipeline = new ColorIndexRemapper(source.getIndexedPalette(), source.getIndexBitDepth(), pipeline);

            source.loadPixels(source.getBoundsInfo().getRectangle(), indexPipeline);
        }
        else {
            source.loadPixels(source.getBoundsInfo().getRectangle(), pipeline);
        }

        // EOI comes only after the source has pushed all its data, so it is the last thing
        // written.
        writeEndOfImage(segmentWriter);
    }


    /// <summary>
    /// Converts scanCount into color type.
    /// </summary>
    public static PixelFormat toColorType(int scanCount) {
        // Scan count 0 is grayscale, 1 YCbCr, 2 CMYK, 3 YCCK and 4 RGB 24 bpp; any other value
        // throws ArgumentOutOfRangeException.
        PixelFormat pixelFormat=null;
        switch (scanCount) {
            case 0: {
                pixelFormat = PixelFormat.createGrayscale();
                break;
            }

            case 1: {
                pixelFormat = PixelFormat.createYCbCr();
                break;
            }

            case 2: {
                pixelFormat = PixelFormat.createCmyk();
                break;
            }

            case 3: {
                pixelFormat = PixelFormat.createYCCK();
                break;
            }

            case 4: {
                pixelFormat = PixelFormat.createRgb24Bpp();
                break;
            }

            default: {
                throw new ArgumentOutOfRangeException("colorType");
            }

        }

        return pixelFormat;
    }

    /// <summary>
    /// Writes encoded data into the specified data out.
    /// </summary>
    /// <param name="stream">The stream.</param>
    @Override
    protected void writeData(ByteStream stream) {
        // Saves with this image as the source and its own resolution, metadata and options. For
        // scan count 3, save therefore also changes this image's imageData.
        save(this, stream, getResolution(), getMetadata(), imageData);
    }

    /// <summary>
    /// Sets new size of image.
    /// </summary>
    /// <param name="width">The width.</param>
    /// <param name="height">The height.</param>
    @Override
    protected void processRows(int width, int height) {
        // Only records the new size; the pixel data is not changed here.
        this.width = width;
        this.height = height;
    }

    /// <summary>
    /// Writes exif data to stream.
    /// </summary>
    public static void writeExifSegment(SliceStream stream, MetadataWriter metadata)	{
        // Null metadata means no APP1 segment is written at all.
        if (metadata == null)
        {
            return;
        }

        byte[] exifSegment = JpegImage.buildExifSegment(metadata);
        stream.writeRange(exifSegment, 0, exifSegment.length);
    }

    /// <summary>
    /// Writes start of image marker
    /// </summary>
    /// <param name="stream">The stream.</param>
    public static void writeStartOfImage(SliceStream stream) {
        // Must be the first two bytes of the output; save calls it before writing any other
        // segment.
        stream.writeByte((byte)0xFF);
        stream.writeByte((byte)0xD8);
    }

    /// <summary>
    /// Writes end of image marker.
    /// </summary>
    /// <param name="segmentWriter">The stream.</param>
    public static void writeEndOfImage(JpegStreamWriter segmentWriter) {
        segmentWriter.writeByte((byte)0xFF);
        segmentWriter.writeByte((byte)0xD9);
    }

    /// Writes comment marker.
    private static void writeComment(SliceStream stream, String comment) {
        // A null or empty comment writes nothing, so no empty COM segment appears.
        if (InternalStrings.isNullOrEmpty(comment)) {
            return;
        }

        // The text is encoded with Encoding.getTextEncoding(). The length field counts the encoded
        // bytes plus its own 2 bytes, not the marker; e.g. a 10-byte comment gives 12.
        byte[] commentBytes = Encoding.getTextEncoding().getBytes(comment);
        SegmentWriter segment = new SegmentWriter(new MemoryObjectStream());
        segment.writeByte((byte)0xFF);
        segment.writeByte((byte)0xFE);
        segment.writeInt16(NumericConverter.convertToInt(commentBytes.length + 2, 9));

        segment.writeBytes(commentBytes);

        byte[] commentSegment = segment.toArray();
        stream.writeRange(commentSegment, 0, commentSegment.length);
    }

    /// <summary>
        /// Initializes image data and resolution.
        /// </summary>
        /// <param name="reader">Image reader.</param>
        /// <param name="width">Image width.</param>
        /// <param name="height">Image height.</param>
    private void initialize(SegmentReader reader, int width, int height) {
            // Sets the reader, then copies metadata, title and resolution from a JpegImage when
            // the reader is an ImageContainer holding one; otherwise imageData keeps its defaults.
            this.setReader(reader);

            this.width = width;
            this.height = height;

            this.imageData = new JpegOptions();

            ImageContainer image = NumericConverter.asType(reader, ImageContainer.class);
            if (image != null && image.getImage() != null) {
                JpegImage jpegImage = NumericConverter.asType(image.getImage(), JpegImage.class);
                if (jpegImage != null)
                {
                    this.imageData.setColorModel(jpegImage.getMetadata());
                    this.imageData.setComment(jpegImage.getTitle());
                    this.imageData.setFilter(jpegImage.getResolution());
                }
            }
    }
}
