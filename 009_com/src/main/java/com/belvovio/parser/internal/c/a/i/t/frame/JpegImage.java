package com.belvovio.parser.internal.c.a.i.t.frame;

import com.belvovio.parser.internal.lib.shaded.imaging.core.Exceptions.ArgumentOutOfRangeException2;
import com.belvovio.parser.internal.c.a.i.t.blocks.ExifWriter;
import com.belvovio.parser.internal.buffers.ByteSink;
import com.belvovio.parser.internal.buffers.ColorIndexRemapper;
import com.belvovio.parser.internal.buffers.ColorModel2;
import com.belvovio.parser.internal.buffers.IccProfiles;
import com.belvovio.parser.internal.lib.shaded.imaging.core.buffers.ImageHolder;
import com.belvovio.parser.internal.buffers.OffsetStream;
import com.belvovio.parser.internal.lib.shaded.imaging.core.buffers.RenderOptions;
import com.belvovio.parser.internal.buffers.TileRenderer;
import com.belvovio.parser.internal.c.a.i.t.imaging.codec.Consumer;
import com.belvovio.parser.internal.common.drawing.imaging.core.icc.IccProfile;
import com.belvovio.parser.internal.jpeg.encoder.JpegEncoder;
import com.belvovio.parser.internal.encoding.EncodingProvider;
import com.belvovio.parser.internal.lib.shaded.imaging.core.errors.ImageException;
import com.belvovio.parser.internal.c.a.i.t.imaging.encoding.JpegOptions;
import com.belvovio.parser.internal.c.a.i.t.pixelcache2.CachedIntRaster;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.lib.shaded.imaging.core.streams.SegmentStream;
import com.belvovio.parser.internal.tiff.RationalLong;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.io2.MemoryStream;
import com.belvovio.parser.internal.io2.Stream;

/**
 * Jpeg image wrapper.
 */
public final class JpegImage extends TileRenderer {
    private JpegOptions imageData;
    private int width;
    private int height;
    private boolean flag;
    private IccProfile thumbnail;
    private IccProfile preview;

    /**
     * Creates jpeg image wrapper for the given image size.
     * @param width Image width.
     * @param height Image height.
     */
    public JpegImage(int width, int height) {
        // Uses a new JpegOptions instance that is not shared with any other image.
        this(new JpegOptions(), width, height);
    }

    /**
     * Creates jpeg image wrapper with the given image data and image size.
     * @param imageData Jpeg image data.
     * @param width Image width.
     * @param height Image height.
     */
    public JpegImage(JpegOptions imageData, int width, int height) {
        this.imageData = imageData;
        this.width = width;
        this.height = height;
    }

    /**
     * Creates jpeg image wrapper for the given pixels and image size.
     * @param width Image width.
     * @param height Image height.
     * @param pixels Image pixels.
     */
    public JpegImage(int width, int height, int[] pixels) {
        this(width, height);
        CachedIntRaster raster = new CachedIntRaster(getWidth(), getHeight(), pixels);

        // The raster gets the default color model, not the one from getColorModel(), which follows
        // the sample ratio.
        raster.setColorModel(getDefaultColorModel());
        finishRender(raster);
    }

    /**
     * Creates jpeg image wrapper for the given image consumer and image size.
     * @param width Image width.
     * @param height Image height.
     * @param pixelFormat Pixel format.
     * @param consumer Image consumer.
     */
    public JpegImage(int width, int height, int pixelFormat, Consumer consumer) {
        // Must run first because it creates imageData, which the switch below writes to. It also
        // copies EXIF, comment and metadata from a JpegImage held by the consumer.
        initialize(consumer, width, height);
        // Maps pixel formats to the sample ratios read by toColorType: 0 grayscale, 1 RGB, 3
        // YCbCr, 4 CMYK, 5 YCCK. Format 2 and any other value throw.
        switch (pixelFormat) {
            case 0:
                imageData.setSampleRatio(0);
                break;
            case 1:
                imageData.setSampleRatio(4);
                break;
            case 3:
                imageData.setSampleRatio(1);
                break;
            case 4:
                imageData.setSampleRatio(2);
                break;
            case 5:
                imageData.setSampleRatio(3);
                break;
            default:
                throw new ArgumentOutOfRangeException2("pixelFormat");
        }
    }

    /**
     * Gets Jpeg image data.
     */
    public JpegOptions getImageData() {
        return imageData;
    }

    /**
     * Gets JPEG text data.
     */
    public String getText() {
        return imageData.getComment();
    }

    /**
     * Sets JPEG text data.
     */
    public void setText(String text) {
        imageData.setComment(text);
    }

    /**
     * Gets EXIF data.
     */
    public ExifWriter getExif() {
        // EXIF is kept in the options' color-space slot, so this getter and setExif share it with
        // writeImage.
        return imageData.getColorSpace();
    }

    /**
     * Sets EXIF data.
     */
    public void setExif(ExifWriter exif) {
        imageData.setColorSpace(exif);
    }

    /**
     * Image height.
     */
    @Override
    public int getHeight() {
        return height;
    }

    /**
     * Gets metadata for the image.
     */
    public Metadata getMetadata() {
        return imageData.getMetadata();
    }

    /**
     * Sets metadata for the image.
     */
    public void setMetadata(Metadata metadata) {
        imageData.setMetadata(metadata);
    }

    /**
     * Color model of the image.
     */
    @Override
    public ColorModel2 getColorModel() {
        // Derived from the sample ratio on each call; a ratio outside 0 to 4 throws here.
        return toColorType(imageData.getSampleRatio());
    }

    /**
     * Image width.
     */
    @Override
    public int getWidth() {
        return width;
    }

    /**
     * Gets thumbnail.
     */
    public IccProfile getThumbnail() {
        return thumbnail;
    }

    /**
     * Sets thumbnail.
     */
    public void setThumbnail(IccProfile thumbnail) {
        this.thumbnail = thumbnail;
    }

    /**
     * Gets preview.
     */
    public IccProfile getPreview() {
        return preview;
    }

    /**
     * Sets preview.
     */
    public void setPreview(IccProfile preview) {
        this.preview = preview;
    }

    /**
     * Gets the flag.
     */
    public boolean isFlag() {
        return flag;
    }
    /**
     * Sets the flag.
     */
    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    /**
     * Builds exif tags segment.
     *
     * @param data Exif data.
     * @return segment bytes.
     */
    static byte[] buildExifSegment(ExifWriter data) {
        byte[] tagBytes = data.toByteArray();

        if (tagBytes.length > 65528) {
            // Segment size must fit into the 16-bit length field
            throw new ImageException(
                    "Exif segment is excessively big to be stored in jpeg file. Consider JpegExifData.SerializeExifData() method for result data size estimation.");
        }

        SegmentStream segment = new SegmentStream(new MemoryStream());

        // APP1 marker, which is the segment that carries EXIF data in JPEG.
        segment.writeByte((byte) 0xFF);
        segment.writeByte((byte) 0xE1);
        // The length counts its own two bytes and the six-byte Exif header, but not the marker:
        // 100 tag bytes give 108.
        segment.writeShort(TypeHelper.toShort(tagBytes.length + 8, 9));
        segment.writeBytes(new byte[]{(byte) 'E', (byte) 'x', (byte) 'i', (byte) 'f', (byte) 0, (byte) 0});
        segment.writeBytes(tagBytes);

        return segment.readAllBytes();
    }

    /**
     * Writes jpeg image file.
     *
     * @param sink      Byte sink, which provided data for rendering.
     * @param stream    Stream to write data to.
     * @param metadata  The metadata for the image.
     * @param exifData  The exif-metadata for the image.
     * @param imageData The specific image data for the image.
     */
    static void writeImage(ByteSink sink, Stream stream, Metadata metadata, ExifWriter exifData, JpegOptions imageData) {
        // Segments go out in this order: start of image, metadata, EXIF, comment, color headers,
        // tables and scan, end of image.
        JpegWriter imageWriter = new JpegWriter(stream);
        writeStartOfImage(imageWriter);

        // A resolution in the options overrides the one in the EXIF or metadata being written, and
        // both are changed in place.
        if (imageData.getResolution() != null) {
            if (exifData != null) {
                exifData.setXResolution(new RationalLong(TypeHelper.toLong(imageData.getResolution().getX()), 1L));
                exifData.setYResolution(new RationalLong(TypeHelper.toLong(imageData.getResolution().getY()), 1L));
                // In EXIF, unit 2 is inches; the values are written as whole numbers over 1.
                exifData.setResolutionUnit(2);
            } else {
                // Without EXIF the resolution needs metadata, so metadata is created just for this
                // write.
                if (metadata == null) {
                    metadata = new Metadata();
                }
                metadata.setXResolution(TypeHelper.toRational(imageData.getResolution().getX()));
                metadata.setYResolution(TypeHelper.toRational(imageData.getResolution().getY()));
            }
        }

        if (metadata != null) {
            Metadata.writeTo(metadata, imageWriter);
        }
        writeExif(imageWriter, exifData);

        if (imageData != null && !StringHelper.isNullOrEmpty(imageData.getComment())) {
            writeComment(imageWriter, imageData.getComment());
        }

        // For YCCK output the profile comes from the chroma table, or from the RSWOP profile when
        // none is set. Writing changes the options: the chroma table is replaced by a profile over
        // the same stream, and a missing luma table gets the system profile, so a later write sees
        // both.
        if (imageData.getSampleRatio() == 3) {
            Stream profileStream = imageData.getChromaTable() != null ? imageData.getChromaTable().getStream() : IccProfiles.loadRswopProfile().getStream();

            TiffRgbFrame.copyStream(profileStream, stream);
            JfifHeader fileHeader = new JfifHeader();

            fileHeader.setQuality(100);
            fileHeader.setMajorVersion(0);
            fileHeader.setMinorVersion(0);
            // In JFIF, density unit 2 means dots per centimetre.
            fileHeader.setDensityUnits((byte) 2);
            JfifHeader.writeTo(stream, fileHeader);
            imageData.setChromaTable(new IccProfile(profileStream));

            if (imageData.getLumaTable() == null) {
                imageData.setLumaTable(IccProfiles.loadSystemProfile());
            }
        }

        if (imageData.getSampleRatio() == 4) {
            JfifHeader fileHeader = new JfifHeader();
            fileHeader.setQuality(100);
            fileHeader.setMajorVersion(0);
            fileHeader.setMinorVersion(0);
            // Unit 0 means the densities give only an aspect ratio.
            fileHeader.setDensityUnits((byte) 0);
            JfifHeader.writeTo(stream, fileHeader);
        }

        RenderOptions renderOptions = new RenderOptions();

        ColorModel2 imageColorModel = toColorType(imageData.getSampleRatio());
        // The row writer fills the encoder's sample planes and starts encoding once every pixel
        // has arrived, so tables and scans are written from inside sink.render.
        JpegEncoder scanDecoder = new JpegEncoder(sink.getRenderSource().getRasterSource(), imageData, imageWriter, imageColorModel);
        ImageRowDecoder rowWriter = new ImageRowDecoder(imageWriter, imageData, sink, imageColorModel, scanDecoder);

        renderOptions.setColorModel(imageColorModel);

        ImageDecoder decoder = ImageDecoder.create(rowWriter, imageData);

        // YCCK never takes the tiled path; such images go through the zoned or whole-image path.
        if (sink.isTiled() && imageData.getSampleRatio() != 3) {
            renderOptions.setPalette(null);
            renderOptions.setTileWidth(sink.getTileWidth());
            renderOptions.setTileHeight(sink.getTileHeight());
            renderOptions.setTileOffset(sink.getTileOffset());
            // Row stride in bytes: a 100-pixel-wide sink with 3 channels gives 300.
            renderOptions.setStride(sink.getWidth() * renderOptions.getColorModel().getChannelCount());

            sink.render(sink.getRenderSource().getRasterSource(), renderOptions, rowWriter);
        } else if (sink.isZoned()) {
            ColorIndexRemapper indexRemapper = new ColorIndexRemapper(sink.getRegion(), sink.getTransform(), decoder);

            sink.render(sink.getRenderSource().getRasterSource(), indexRemapper);
        } else {
            sink.render(sink.getRenderSource().getRasterSource(), decoder);
        }

        // End of image is written only after render returns, which is after the scan.
        writeEndOfImage(imageWriter);
    }


    /**
     * Converts color type of jpeg-image to color model type.
     *
     * @param colorType Jpeg color type.
     * @return color model.
     */
    public static ColorModel2 toColorType(int colorType) {
        ColorModel2 result;

        switch (colorType) {
            case 0:
                result = ColorModel2.grayscale();
                break;

            case 1:
                result = ColorModel2.yCbCr();
                break;

            case 2:
                result = ColorModel2.cmyk();
                break;

            case 3:
                result = ColorModel2.ycck();
                break;

            case 4:
                result = ColorModel2.rgb24Bpp();
                break;

            default:
                throw new ArgumentOutOfRangeException2("colorType");
        }
        return result;
    }

    /**
     * Writes the jpeg image into the stream.
     * @param stream The stream to write to.
     */
    @Override
    protected void writeTo(Stream stream) {
        // This image is the sink, so its own pixels are encoded with its current metadata, EXIF
        // and options.
        writeImage(this, stream, getMetadata(), getExif(), imageData);
    }

    /**
     * Sets the image dimensions.
     * @param x The new image width.
     * @param y The new image height.
     */
    @Override
    protected void drawTile(int x, int y) {
        // Only records the new size; nothing is drawn.
        this.width = x;
        this.height = y;
    }

    /**
     * Writes exif tags segment to the specified image writer.
     *
     * @param writer  Image writer.
     * @param exifData Exif data.
     */
    public static void writeExif(OffsetStream writer, ExifWriter exifData) {
        // Null EXIF writes no segment.
        if (exifData == null) {
            return;
        }

        byte[] exifBytes = buildExifSegment(exifData);
        writer.writeBlock(exifBytes, 0, exifBytes.length);
    }

    /**
     * Writes 'Start of image' segment to the jpeg file.
     *
     * @param writer Image writer.
     */
    public static void writeStartOfImage(OffsetStream writer) {
        // Start of image marker, which has to be the first two bytes of the file.
        writer.writeByte((byte) 0xFF);
        writer.writeByte((byte) 0xd8);
    }

    /**
     * Writes 'End of image' segment to the jpeg file.
     *
     * @param writer Image writer.
     */
    public static void writeEndOfImage(JpegWriter writer) {
        writer.writeByte((byte) 0xFF);
        writer.writeByte((byte) 0xd9);
    }

    private static void writeComment(OffsetStream writer, String comment) {
        if (StringHelper.isNullOrEmpty(comment)) {
            return;
        }
        // Uses the default encoding; the segment length is in bytes, not characters.
        byte[] commentData = EncodingProvider.getDefault().getBytes(comment);
        SegmentStream segment = new SegmentStream(new MemoryStream());
        segment.writeByte((byte) 0xFF);
        segment.writeByte((byte) 0xfe);
        // The length counts its own two bytes: a 5-byte comment gives 7.
        segment.writeShort(TypeHelper.toShort(commentData.length + 2, 9));
        segment.writeBytes(commentData);

        byte[] outputSegment = segment.readAllBytes();
        writer.writeBlock(outputSegment, 0, outputSegment.length);
    }

    private void initialize(Consumer consumer, int width, int height) {
        setConsumer(consumer);
        this.width = width;
        this.height = height;
        imageData = new JpegOptions();

        // Only a JpegImage held by the consumer passes on EXIF, comment and metadata; thumbnail,
        // preview and the flag are not copied.
        ImageHolder imgHolder = TypeHelper.cast(consumer, ImageHolder.class);
        if (imgHolder != null && imgHolder.getImage() != null) {
            JpegImage jpegImage = TypeHelper.cast(imgHolder.getImage(), JpegImage.class);
            if (jpegImage != null) {
                imageData.setColorSpace(jpegImage.getExif());
                imageData.setComment(jpegImage.getText());
                imageData.setMetadata(jpegImage.getMetadata());
            }
        }
    }
}
