/*
 * An image object that carries JPEG encoder settings (comment, Exif data, JFIF header, color type,
 * resolution and ICC sources in an EncoderOptions) along with its own width and height.
 * writeContent passes these to writeImage, which writes SOI, an optional JFIF segment, Exif APP1,
 * a COM segment, and ICC/Adobe segments for color types 3 and 4. It then streams the pixels
 * through JpegBlockEncoder or JpegDataWriter and ends with EOI. toPixelFormat turns color types
 * 0–4 into grayscale, YCbCr, CMYK, YCCK and 24-bit RGB. When a resolution is set, it goes into the
 * Exif object if there is one, otherwise into the JFIF densities.
 */
package com.belvovio.parser.internal.codecs.ms.core.System.Drawing.imagecodecs.core.fileformats.jpeg;

import com.belvovio.parser.exceptions.System.ArgumentOutOfRangeException;
import com.belvovio.parser.exceptions.core.System.Drawing.imagecodecs.core.exceptions.imageformats.JpegException;
import com.belvovio.parser.internal.codecs.common.ms.System.IO.BinaryStream;
import com.belvovio.parser.internal.codecs.common.ms.System.IO.MemoryStream;
import com.belvovio.parser.internal.codecs.common.ms.System.Strings;
import com.belvovio.parser.internal.codecs.common.ms.System.Text.Encoding;
import com.belvovio.parser.internal.codecs.common.ms.core.System.Drawing.imagecodecs.core.BaseImageCodec;
import com.belvovio.parser.internal.codecs.common.ms.core.System.Drawing.imagecodecs.core.CachedRasterImage;
import com.belvovio.parser.internal.codecs.common.ms.core.System.Drawing.imagecodecs.core.ColorReplaceFilter;
import com.belvovio.parser.internal.codecs.common.ms.core.System.Drawing.imagecodecs.core.IccProfiles;
import com.belvovio.parser.internal.codecs.common.ms.core.System.Drawing.imagecodecs.core.OffsetStream;
import com.belvovio.parser.internal.codecs.common.ms.core.System.Drawing.imagecodecs.core.PixelFormat;
import com.belvovio.parser.internal.codecs.common.ms.core.System.Drawing.imagecodecs.core.RawDataSettings;
import com.belvovio.parser.internal.codecs.common.ms.core.System.Drawing.imagecodecs.core.WrappedImageCodec;
import com.belvovio.parser.internal.codecs.common.ms.core.System.Drawing.imagecodecs.core.exif.ExifBytesWriter;
import com.belvovio.parser.internal.codecs.common.ms.core.System.Drawing.imagecodecs.core.fileformats.internal.RasterImageCache;
import com.belvovio.parser.internal.codecs.common.ms.core.System.Drawing.imagecodecs.core.fileformats.jpeg.encodingcontrollers.EncodingController2;
import com.belvovio.parser.internal.codecs.common.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.LongRational;
import com.belvovio.parser.internal.codecs.common.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.filemanagement.StreamMarker;
import com.belvovio.parser.internal.codecs.common.ms.core.System.Drawing.imagecodecs.core.imageoptions.EncoderOptions;
import com.belvovio.parser.internal.codecs.common.ms.core.System.Drawing.imagecodecs.core.interfaces.ICodec;
import com.belvovio.parser.internal.codecs.common.ms.core.System.Drawing.imagecodecs.core.sources.IccProfileSource;
import com.belvovio.parser.internal.runtime.lang.TypeCast;

/*
 * Image that carries the options of the jpeg codec.
 */
public final class JpegParameters extends CachedRasterImage {
    /**
     * The comment, Exif and JFIF accessors below all read and write this object, so replacing it
     * drops those values.
     */
    private EncoderOptions options;
    private int width;
    private int height;

    public JpegParameters(int width, int height) {
        this(new EncoderOptions(), width, height);
    }

    public JpegParameters(EncoderOptions options, int width, int height) {
        this.options = options;
        this.width = width;
        this.height = height;
    }

    /**
     * The delegated constructor sets width and height first, because the new RasterImageCache is
     * sized from getWidth and getHeight.
     */
    public JpegParameters(int width, int height, int[]
            source4) {
        this(width, height);
        RasterImageCache jpegRasterImageCache = new RasterImageCache(getWidth(),
                getHeight(), source4);
        jpegRasterImageCache.setPalette(getPalette());
        replaceCache(jpegRasterImageCache);
    }

    /**
     * Maps pixel-format codes to color types: 0→0, 1→4, 3→1, 4→2 and 5→3. Code 2 and any other
     * value throw. initialize must run first because this constructor does not chain to another,
     * and options would otherwise still be null.
     */
    public JpegParameters(int width, int height, int pixelFormat, ICodec codec) {
        initialize(codec, width, height);
        switch (pixelFormat) {
            case 0:
                options.setColorType(0);
                break;
            case 1:
                options.setColorType(4);
                break;
            case 3:
                options.setColorType(1);
                break;
            case 4:
                options.setColorType(2);
                break;
            case 5:
                options.setColorType(3);
                break;
            default:
                throw new ArgumentOutOfRangeException("pixelFormat");
        }
    }

    public EncoderOptions getOptions() {
        return options;
    }

    public String getComment() {
        return options.getComment();
    }

    public void setComment(String value) {
        options.setComment(value);
    }

    public ExifBytesWriter getExifData() {
        return options.getExifData();
    }

    public void setExifData(ExifBytesWriter value) {
        options.setExifData(value);
    }

    @Override
    public int getHeight() {
        return height;
    }

    public JfifHeader getJfifHeader() {
        return options.getJfifHeader();
    }

    public void setJfifHeader(JfifHeader value) {
        options.setJfifHeader(value);
    }

    @Override
    public PixelFormat getDefaultPixelFormat() {
        return toPixelFormat(options.getColorType());
    }

    @Override
    public int getWidth() {
        return width;
    }

    /**
     * These ICC fields belong to this object only; writeImage reads the sources held in
     * EncoderOptions, not these.
     */
    private IccProfileSource source;
    private IccProfileSource secondarySource;
    private boolean enabled;

    public IccProfileSource getSource() {
        return source;
    }

    public void setSource(IccProfileSource value) {
        source = value;
    }

    public IccProfileSource getSecondarySource() {
        return secondarySource;
    }

    public void setSecondarySource(IccProfileSource value) {
        secondarySource = value;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean value) {
        enabled = value;
    }

    /**
     * Starts from fresh EncoderOptions. If the codec wraps another JpegParameters, that object's
     * Exif data, comment and JFIF header are copied across so its metadata carries into the new
     * image.
     */
    private void initialize(ICodec codec1, int width, int height) {
        this.setCodec(codec1);
        this.width = width;
        this.height = height;
        options = new EncoderOptions();
        WrappedImageCodec wrappedCodec = TypeCast.as(codec1, WrappedImageCodec.class);
        if (wrappedCodec != null && wrappedCodec.getCodec() != null) {
            JpegParameters jpegParameters = TypeCast.as(wrappedCodec.getCodec(), JpegParameters.class);
            if (jpegParameters != null) {
                options.setExifData(jpegParameters.getExifData());
                options.setComment(jpegParameters.getComment());
                options.setJfifHeader(jpegParameters.getJfifHeader());
            }
        }
    }

    /**
     * Builds a complete APP1 segment. Its length field counts the data plus 8: 2 for the field
     * itself and 6 for the identifier bytes. Example: 100 Exif bytes give a length of 108.
     */
    static byte[] buildExifSegment(ExifBytesWriter exifObject) {
        byte[] exifBytes = exifObject.toByteArray();
        if (exifBytes.length > 0xFFF8) {
            throw new JpegException(
                    "Exif segment is excessively big to be stored in jpeg file. Consider JpegExifData.SerializeExifData() method for result data size estimation.");
        }
        StreamMarker streamMarker = new StreamMarker(new MemoryStream());

        streamMarker.writeByte((byte) 0xFF);
        streamMarker.writeByte((byte) 0xE1);
        streamMarker.writeChar(TypeCast.toChar(exifBytes.length + 8, 9));
        streamMarker.write(new byte[] {0x45, 0x78, 0x69, 0x66, 0, 0});
        streamMarker.write(exifBytes);
        return streamMarker.readAll();
    }

    /**
     * Segment order matters: SOI must come first and EOI last, and the metadata and color segments
     * must precede the pixel data that the encoder writes.
     */
    static void writeImage(final BaseImageCodec codec, BinaryStream s, JfifHeader jfHeader,
                           ExifBytesWriter exifObject, final EncoderOptions options) {

        final JpegStreamWriter writer = new JpegStreamWriter(s);
        writeSoi(writer);
        // When Exif data exists, the resolution is written there with unit 2 (inches in Exif) and
        // any JFIF header is left unchanged. Otherwise a JFIF header is created if needed to carry
        // the densities. With no resolution and no header, no JFIF segment is written.
        if (options.getResolution() != null) {
            if (exifObject != null) {
                exifObject.setXResolution(new LongRational(
                        TypeCast.toUInt32(Double.valueOf(options.getResolution().getHorizontalResolution()), 14),
                        1L));
                exifObject.setYResolution(new LongRational(
                        TypeCast.toUInt32(Double.valueOf(options.getResolution().getVerticalResolution()), 14),
                        1L));
                exifObject.setResolutionUnit(2);
            } else {
                if (jfHeader == null)
                    jfHeader = new JfifHeader();
                jfHeader.setXDensity(TypeCast.toShort(options.getResolution().getHorizontalResolution(), 14));
                jfHeader.setYDensity(TypeCast.toShort(options.getResolution().getVerticalResolution(), 14));
            }
        }
        if (jfHeader != null) {
            JfifHeader.write(jfHeader, writer);
        }
        writeExif(writer, exifObject);
        if (options != null && !Strings.isNullOrEmpty(options.getComment()))
            writeComment(writer, options.getComment());
        // Color type 3 (YCCK) writes ICC chunks from the secondary source, or from the bundled
        // profile when none is set, followed by an Adobe segment with transform 2. It then stores
        // that profile back as the secondary source and defaults the primary source, so later
        // stages see both. This changes the caller's options. These segments go straight to s
        // rather than through writer.
        if (options.getColorType() == 3) {
            BinaryStream destinationStream = null;
            if (options.getSecondarySource() != null)
                destinationStream = options.getSecondarySource().getStream();
            else
                destinationStream = IccProfiles.loadRswopProfile().getStream();
            IccProfileProcessor.writeIccChunks(destinationStream, s);
            AdobeMarker segment = new AdobeMarker();
            segment.setVersion(100);
            segment.setFlags0(0);
            segment.setFlags1(0);
            segment.setTransform((byte) 2);
            AdobeMarker.write(s, segment);
            options.setSecondarySource(new IccProfileSource(destinationStream));
            if (options.getSource() == null)
                options.setSource(IccProfiles.loadSystemProfile());
        }
        // RGB output gets an Adobe segment with transform 0 instead of 2, and no ICC chunks.
        if (options.getColorType() == 4) {
            AdobeMarker segment = new AdobeMarker();
            segment.setVersion(100);
            segment.setFlags0(0);
            segment.setFlags1(0);
            segment.setTransform((byte) 0);
            AdobeMarker.write(s, segment);
        }
        // The controller, block encoder and row writer are built from the same writer and pixel
        // format, so every pixel path below produces identical output framing.
        RawDataSettings rawDataSettings = new RawDataSettings();
        PixelFormat outputPixelFormat = toPixelFormat(options.getColorType());
        EncodingController2 controller = new EncodingController2(codec.getBounds().getSourceImage(), options, writer,
                outputPixelFormat);
        JpegBlockEncoder blockEncoder = new JpegBlockEncoder(writer, options, codec, outputPixelFormat, controller);
        rawDataSettings.setPixelFormat(outputPixelFormat);
        JpegDataWriter iWriter = JpegDataWriter.create(blockEncoder, options);

        // The raw path hands pixel data straight to the block encoder. Stride is width times
        // channel count, so a 100-pixel-wide RGB image gives 300. YCCK is always sent down the row
        // path instead.
        if (codec.supportsDirectRead() && options.getColorType() != 3) {
            rawDataSettings.setLayout(null);
            rawDataSettings.setColorMap(codec.getColorMap());
            rawDataSettings.setColorDepth(codec.getColorDepth());
            rawDataSettings.setPalette(codec.getPalette4());
            rawDataSettings.setStride(codec.getWidth() * rawDataSettings.getPixelFormat().getChannelCount());
            codec.decodeRawData(codec.getBounds().getSourceImage(), rawDataSettings, blockEncoder);
        } else {
            // Codecs that support partial loading get their rows passed through a
            // ColorReplaceFilter sized by palette size and default color before reaching the row
            // writer.
            if (codec.isPartialLoadSupported()) {
                ColorReplaceFilter reader = new ColorReplaceFilter(codec.getPaletteSize(),
                        codec.getDefaultColor(), iWriter);
                codec.decodeRows(codec.getBounds().getSourceImage(), reader);
            } else {
                codec.decodeRows(codec.getBounds().getSourceImage(), iWriter);
            }
        }
        writeEoi(writer);
    }

    /**
     * Color types 0–4 map in order to grayscale, YCbCr, CMYK, YCCK and 24-bit RGB; any other value
     * throws ArgumentOutOfRangeException.
     */
    public static PixelFormat toPixelFormat(int colorType) {
        PixelFormat pixelFormat;

        switch (colorType) {
            case 0:
                pixelFormat = PixelFormat.createGrayscale();
                break;
            case 1:
                pixelFormat = PixelFormat.createYCbCr();
                break;
            case 2:
                pixelFormat = PixelFormat.createCmyk();
                break;
            case 3:
                pixelFormat = PixelFormat.createYccK();
                break;
            case 4:
                pixelFormat = PixelFormat.createRgb24Bpp();
                break;
            default:
                throw new ArgumentOutOfRangeException("colorType");
        }
        return pixelFormat;
    }

    @Override
    protected void writeContent(BinaryStream s) {
        writeImage(this, s, getJfifHeader(), getExifData(), options);
    }

    /**
     * getWidth and getHeight return these fields, so they must follow any resize.
     */
    @Override
    protected void onSizeChanged(int newWidth, int newHeight) {
        width = newWidth;
        height = newHeight;
    }

    /**
     * A null Exif object writes nothing.
     */
    public static void writeExif(OffsetStream stream, ExifBytesWriter exifObject) {
        if (exifObject == null)
            return;
        byte[] buffer = buildExifSegment(exifObject);
        stream.write(buffer, 0, buffer.length);
    }

    public static void writeSoi(OffsetStream stream) {
        stream.writeByte((byte) 0xFF);
        stream.writeByte((byte) 0xD8);
    }

    public static void writeEoi(JpegStreamWriter writer) {
        writer.writeByte((byte) 0xFF);
        writer.writeByte((byte) 0xD9);
    }

    /**
     * Uses the platform default encoding, so the bytes written depend on the runtime. The length
     * field is the byte count plus 2; for example, "abc" in a single-byte encoding gives 5.
     * Nothing is written for a null or empty comment.
     */
    private static void writeComment(OffsetStream stream, String comment) {
        if (Strings.isNullOrEmpty(comment))
            return;
        byte[] buffer = Encoding.getDefault().getBytes(comment);
        StreamMarker streamMarker = new StreamMarker(new MemoryStream());

        streamMarker.writeByte((byte) 0xFF);
        streamMarker.writeByte((byte) 0xFE);
        streamMarker.writeChar(TypeCast.toChar(buffer.length + 2, 9));
        streamMarker.write(buffer);
        final byte[] read1 = streamMarker.readAll();
        stream.write(read1, 0, read1.length);
    }
}
