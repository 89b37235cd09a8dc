/*
 * Holds a JPEG image as a cached raster together with its size, encoder options and JFIF and Exif
 * metadata, and writes it out as a JPEG stream. writeData passes the instance's fields to the
 * static writeImage, which writes the start marker, an optional JFIF header, an optional Exif
 * segment, for CMYK an ICC profile and Adobe marker, then the encoded pixels through
 * JpegTileEncoder, and finally the end marker. The sampling factor in the options decides the
 * colour type through toColorType, and the constructors that take a pixel format translate it into
 * that factor. Resolution is read from Exif when both X and Y values are present, otherwise from
 * the JFIF density; the resolution setters always throw.
 */
package com.aspose.ms.jpeg.codec;

import com.aspose.ms.drawing.core.ByteSource;
import com.aspose.ms.drawing.core.DefaultTables;
import com.aspose.ms.drawing.core.ImageBase;
import com.aspose.ms.drawing.core.ImageWrapper;
import com.aspose.ms.jpeg.codec.JpegDensityUnit;
import com.aspose.ms.drawing.core.OffsetStream;
import com.aspose.ms.drawing.core.RotatableImageCache;
import com.aspose.ms.drawing.core.ScanComponents;
import com.aspose.ms.drawing.core.io.PixelSource;
import com.aspose.ms.drawing.core.imaging.buffers.PixelBuffer;
import com.aspose.ms.tiff.ifd.Rational;
import com.aspose.ms.drawing.core.imaging.tiff.io.ExifEntry;
import com.aspose.ms.drawing.core.exif.ExifData;
import com.aspose.slides.internal.convert.TypeUtil;
import com.aspose.slides.runtime.convert.ArgumentNullException;
import com.aspose.slides.p6a2feef8.convert.ArgumentOutOfRangeException;
import com.aspose.slides.internal.system.io.ByteStream;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.MemoryStream;

public final class JpegImage extends RotatableImageCache {
    private MemoryStream colorSpace;
    private char[] charBuffer;
    /// <summary>
    /// Bits per component.
    /// </summary>
    private static final int BITS_DEFAULT = 8;
    /// <summary>
    /// Encoder options.
    /// </summary>
    private EncoderOptions options;
    /// <summary>
    /// Exif Metadata.
    /// </summary>
    private ExifData metadata;
    /// <summary>
    /// Jfif metadata.
    /// </summary>
    private JfifHeader resolutionInfo;
    /// <summary>
    /// Image width.
    /// </summary>
    private int width;
    /// <summary>
    /// Jpeg image height.
    /// </summary>
    private int height;
    /**
     * Set only by the five-argument constructor and exposed through getExtraInfo.
     */
    private ChunkHeader extraInfo;

    /**
     * The null check comes first because image.getWidth() is called in the same statement.
     */
    public JpegImage(ImageBase image) {
        if (image == null)
            throw new ArgumentNullException("rasterImage");
        initialize(new ImageWrapper(image), image.getWidth(), image.getHeight());
    }

    /**
     * The size comes from the chained constructor, and the buffer takes this image's flags before
     * it replaces the cache.
     */
    public JpegImage(int width, int height, int[] pixels) {
        this(width, height);
        PixelBuffer buffer = new PixelBuffer(getWidth(), getHeight(), pixels);
        buffer.setFlags(getFlags());
        replaceCache(buffer);
    }

    public JpegImage(int width, int height) {
        this(new EncoderOptions(), width, height);
    }

    /**
     * The options are stored as given, and no pixel format is set on this path.
     */
    public JpegImage(EncoderOptions options, int width, int height) {
        this.options = options;
        this.width = width;
        this.height = height;
    }

    /**
     * initialize must run before the switch because it creates the options object that the switch
     * then writes to. Pixel formats map to sampling factors 0→0 (grayscale), 1→4 (YCCK), 3→1
     * (RGB), 4→2 (YCbCr) and 5→3 (CMYK); 2 and any other value throw ArgumentOutOfRangeException.
     */
    public JpegImage(int width, int height, int pixelFormat, JpegDensityUnit format) {
        initialize(format, width, height);
        switch (pixelFormat) {
            case 0:
                options.setSamplingFactor(0);
                break;
            case 1:
                options.setSamplingFactor(4);
                break;
            case 3:
                options.setSamplingFactor(1);
                break;
            case 4:
                options.setSamplingFactor(2);
                break;
            case 5:
                options.setSamplingFactor(3);
                break;
            default:
                throw new ArgumentOutOfRangeException("pixelFormat");
        }
    }

    public JpegImage(int width, int height, int pixelFormat, JpegDensityUnit format, ChunkHeader extraInfo) {
        this(width, height, pixelFormat, format);
        this.extraInfo = extraInfo;
    }

    /// <summary>
    /// Gets the bits per component.
    /// </summary>
    @Override
    public int getBitsPerComponent() {
        // Always 8, whatever the colour type.
        return BITS_DEFAULT;
    }

    public char[] getCharBuffer() {
        return charBuffer;
    }

    public void setCharBuffer(char[] value) {
        charBuffer = value;
    }

    /// <summary>
    /// Gets the Exif metadata.
    /// </summary>
    public ExifData getMetadata() {
        return metadata;
    }

    public void setMetadata(ExifData value) {
        metadata = value;
    }

    /// <summary>
    /// Gets the height in pixels of this Image.
    /// </summary>
    @Override
    public int getHeight() {
        return height;
    }

    /// <summary>
    /// Gets the horizontal resolution of this Image.
    /// </summary>
    @Override
    public double getHorizontalResolution() {
        // Exif resolution is used only when both values are present, otherwise the JFIF density.
        if (getMetadata() == null || metadata.getXResolution() == null || metadata.getYResolution() == null)
            return resolutionInfo != null ? resolutionInfo.getDensityX() : 0;
        return metadata.getXResolution().doubleValue();
    }

    @Override
    public void setHorizontalResolution(double value) {
        // Resolution can only be changed through the JfifHeader or ExifData objects, so this
        // setter and setVerticalResolution always throw.
        throw new IllegalStateException("JpegException: Use Jfif or ExifData for storing resolution.");
    }

    public JfifHeader getResolutionInfo() {
        return resolutionInfo;
    }

    public void setResolutionInfo(JfifHeader value) {
        resolutionInfo = value;
    }

    /// <summary>
    /// Gets the color type of the Image.
    /// </summary>
    @Override
    public ByteSource getColorType() {
        // Throws ArgumentOutOfRangeException when the sampling factor lies outside 0 to 4.
        return toColorType(options.getSamplingFactor());
    }

    /// <summary>
    /// Gets the vertical resolution of this Image.
    /// </summary>
    @Override
    public double getVerticalResolution() {
        // Exif resolution is used only when both values are present, otherwise the JFIF density.
        if (getMetadata() == null || metadata.getXResolution() == null || metadata.getYResolution() == null)
            return resolutionInfo != null ? resolutionInfo.getDensityY() : 0;
        return metadata.getYResolution().doubleValue();
    }

    @Override
    public void setVerticalResolution(double value) {
        throw new IllegalStateException("FrameworkException: Use Jfif or ExifData for storing resolution.");
    }

    /// <summary>
    /// Gets the width in pixels of this Image.
    /// </summary>
    @Override
    public int getWidth() {
        return width;
    }

    public MemoryStream getColorSpace() {
        return colorSpace;
    }

    public void setColorSpace(MemoryStream value) {
        colorSpace = value;
    }

    /// <summary>
    /// Builds the Exif segment for the image stream.
    /// </summary>
    static byte[] buildExifSegment(ExifData exifData) {
        // The segment's length field covers its own two bytes, the six header bytes and the data,
        // hence data.length + 8, which must fit in the 16-bit length field; 100 bytes of data give
        // a length value of 108.
        byte[] data = exifData.toBytes();
        if (data.length + 8 > TypeUtil.fitInt(0xFFFF, 8))
            throw new IllegalStateException(
                    "JpegException: Exif segment is excessively big to be stored in jpeg file. Consider JpegExifData.EstimateExifSize() method for result data size estimation.");
        // create memory stream to write metadata
        ExifEntry stream = new ExifEntry(new MemoryStream());
        // 0xFF 0xE1 is the APP1 marker that carries Exif data.
        stream.writeByte((byte) 0xFF);
        stream.writeByte((byte) 0xE1);
        // segment length
        stream.writeUInt16(TypeUtil.fitInt(data.length + 8, 9));
        // append exif header
        stream.write(new byte[] {0x45, 0x78, 0x69, 0x66, 0x00, 0x00});
        // append metadata bytes
        stream.write(data);
        // The returned bytes are the whole segment, marker included, ready to write as they are.
        return stream.toArray();
    }

    /**
     * The write order follows JPEG's layout: the start marker first, then the JFIF and Exif
     * segments, then for CMYK the ICC profile and Adobe marker written straight to b, then the
     * scan, and the end marker last. The metadata, info and options passed in may be changed by
     * this call.
     */
    public static void writeImage(ImageBase image, ByteStream b, JfifHeader info, ExifData metadata,
            EncoderOptions options) {
        JpegStream stream = new JpegStream(b);
        writeSoiMarker(stream);
        // A resolution in the options goes into the Exif metadata when there is any, with unit 2
        // (inches); otherwise it goes into the JFIF header, and one is created if needed, so
        // setting a resolution always causes some header to be written.
        if (options.getResolution() != null) {
            // set resolution inside metadata
            if (metadata != null) {
                metadata.setXResolution(
                        new Rational(TypeUtil.fitLong(options.getResolution().getHorizontal(), 14), 1));
                metadata.setYResolution(
                        new Rational(TypeUtil.fitLong(options.getResolution().getVertical(), 14), 1));
                metadata.setResolutionUnit(2);
            }
            // set resolution inside JFIF
            else {
                if (info == null)
                    info = new JfifHeader();
                info.setDensityX(TypeUtil.fitShort(options.getResolution().getHorizontal(), 14));
                info.setDensityY(TypeUtil.fitShort(options.getResolution().getVertical(), 14));
            }
        }
        // write JFIF header if present
        if (info != null)
            JfifHeader.writeJfifHeader(info, stream);
        writeExif(stream, metadata);
        // encode from CMYK colors
        if (options.getSamplingFactor() == 3) {
            // get profile stream
            ByteStream profileStream = null;
            // The profile comes from the chrominance table when one is set, otherwise from the
            // default source; the table is then replaced by a PixelSource over that same stream.
            if (options.getChrominanceTable() == null)
                profileStream = DefaultTables.getDefaultSource().getStream();
            else
                profileStream = options.getChrominanceTable().getStream();
            // Write ICC profile.
            IccProfileHandler.writeIccProfile(profileStream, b);
            AdobeMarker adobeMagicMarker = new AdobeMarker();
            adobeMagicMarker.setVersion(100);
            adobeMagicMarker.setFlags0(0);
            adobeMagicMarker.setFlags1(0);
            adobeMagicMarker.setTransform((byte) 2);
            // Write Adobe marker definition.
            AdobeMarker.write(b, adobeMagicMarker);
            // set options
            options.setChrominanceTable(new PixelSource(profileStream));
            // set luminance table if missing
            if (options.getLuminanceTable() == null)
                options.setLuminanceTable(DefaultTables.getDefaultLuminanceTable());
        }
        ScanComponents componentsForEncoding = new ScanComponents();

        ByteSource aType = toColorType(options.getSamplingFactor());
        JpegTileEncoder encoder = new JpegTileEncoder(b, options, image, aType);
        componentsForEncoding.setColorType(aType);

        ResourceBase jpegEncoder = ResourceBase.create(encoder, options);
        // The direct path hands the region, palette, background and transparency to writeWith with
        // a null pixel source; CMYK, images that are not directly writable, and images with a
        // pending source always go through writeFrom with the wrapping encoder.
        if (image.isDirectWritable() && image.getPendingSource() == null && options.getSamplingFactor() != 3) {
            componentsForEncoding.setPixelSource(null);
            componentsForEncoding.setRegion(image.getRegion());
            componentsForEncoding.setPalette(image.getPalette());
            componentsForEncoding.setBackground(image.getBackground());
            componentsForEncoding.setTransparency(image.getTransparency());

            image.writeWith(image.getRaster().getFormat(), componentsForEncoding, encoder);
        } else
            image.writeFrom(image.getRaster().getFormat(), jpegEncoder);
        // write ending chunk for jpeg file
        writeEoiMarker(stream);
    }

    /**
     * Maps the sampling factor to the colour type used for encoding; values outside 0 to 4 throw.
     */
    private static ByteSource toColorType(int subSamplingFactor) {
        switch (subSamplingFactor) {
            case 0:
                return ByteSource.grayscale();
            case 1:
                return ByteSource.rgb();
            case 2:
                return ByteSource.ycbcr();
            case 3:
                return ByteSource.cmyk();
            case 4:
                return ByteSource.ycck();
            default:
                throw new ArgumentOutOfRangeException("colorType");
        }
    }

    @Override
    protected void writeData(ByteStream stream) {
        writeImage(this, stream, resolutionInfo, metadata, options);
    }

    @Override
    protected void writePixel(int x, int y) {
        // Replaces the stored size, so getWidth and getHeight return x and y afterwards.
        width = x;
        height = y;
    }

    private static void writeExif(OffsetStream stream, ExifData metadata) {
        // With no metadata no Exif segment is written at all.
        if (metadata == null)
            return;

        byte[] array = buildExifSegment(metadata);
        stream.writeRange(array, 0, array.length);
    }

    private static void writeSoiMarker(OffsetStream stream) {
        // write start stream marker
        stream.writeByte((byte) 0xFF);
        stream.writeByte((byte) 0xD8);
    }

    private static void writeEoiMarker(JpegStream stream) {
        // write ending chunk for jpeg file
        stream.writeByte((byte) 0xFF);
        stream.writeByte((byte) 0xD9);
    }

    private void initFromRaster(ImageWrapper raster) {
        initialize(raster, raster.getImage().getWidth(), raster.getImage().getHeight());
    }

    /**
     * Sets the pixel format and size, then replaces the options with default EncoderOptions,
     * discarding any options held before.
     */
    private void initialize(JpegDensityUnit format, int sizeX, int sizeY) {
        this.setPixelFormat(format);
        this.width = sizeX;
        this.height = sizeY;
        options = new EncoderOptions();
    }

    public ChunkHeader getExtraInfo() {
        return extraInfo;
    }

    /**
     * Ignores the message.
     *
     * @param message Message string.
     */
    public static void log(String message) {
    }
}
