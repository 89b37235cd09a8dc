/*
 * Holds an image's size, encoder options, and optional JFIF and Exif metadata, and writes it out
 * as a JPEG stream. save emits the header segments in a fixed order, then streams pixels through a
 * ColorConverter and an ImageTileAssembler into a JpegScanEncoder, and ends with the end marker.
 * saveData routes the base class's save through it with this instance's own metadata and options.
 * Images built from a pixel format and a data source get their color mode from that format.
 */
package com.aspose.email.internal.jpeg3;

import com.aspose.email.internal.exif.ExifWriter;
import com.aspose.email.internal.metadata.ExifMetadata;
import com.aspose.email.internal.imaging.ByteStreamWrapper;
import com.aspose.email.internal.tiling.ImageBlockBase;
import com.aspose.email.internal.tiling.ImageDataKind;
import com.aspose.email.internal.tiling.ImageDataSource;
import com.aspose.email.internal.tiling.ImageSource;
import com.aspose.email.internal.tiling.RasterImage;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.NotImplementedException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

public final class JpegImage extends ImageBlockBase {
    private int width;
    private ExifWriter exifData;
    private EncoderOptions options;
    private ExifData jfifHeader;
    private int height;
    private int bitsPerSample = 8;
    private FrameMarker frame;
    private char[] comment;

    public JpegImage(int width, int height) {
        this(new EncoderOptions(), width, height);
    }

    /**
     * The options object is stored by reference, so later changes to it affect what saveData
     * writes.
     */
    public JpegImage(EncoderOptions encoderOptions, int width, int height) {
        this.options = encoderOptions;
        this.width = width;
        this.height = height;
    }

    @Override
    protected void initialize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    protected void saveData(Stream stream) {
        save(this, stream, this.jfifHeader, this.exifData, this.options);
    }

    /**
     * Replaces the options with fresh defaults, so the caller must set the color mode after
     * calling this.
     */
    private void initFromSource(ImageDataSource imageDataSource, int width, int height) {
        setDataSource(imageDataSource);
        this.width = width;
        this.height = height;
        this.options = new EncoderOptions();
    }

    public JpegImage(int imageWidth, int imageHeight, int pixelFormat, ImageDataSource dataSource, FrameMarker frame) {
        initFromSource(dataSource, imageWidth, imageHeight);
        // Format 0 maps to mode 0, 1 to 4, 2 to 1, 3 to 2 and 4 to 3; save rejects mode 4. Any
        // other format throws.
        switch (pixelFormat) {
            case 0:
                this.options.setColorMode(0);
                break;
            case 1:
                this.options.setColorMode(4);
                break;
            case 2:
                this.options.setColorMode(1);
                break;
            case 3:
                this.options.setColorMode(2);
                break;
            case 4:
                this.options.setColorMode(3);
                break;
            default:
                throw new ArgumentOutOfRangeException("pixelFormat");
        }
        this.frame = frame;
    }

    public void setComment(char[] value) {
        this.comment = value;
    }

    public ExifWriter getExifData() {
        return this.exifData;
    }

    public void setExifData(ExifWriter value) {
        this.exifData = value;
    }

    @Override
    public int getHeight() {
        return this.height;
    }

    public ExifData getJfifHeader() {
        return this.jfifHeader;
    }

    public void setJfifHeader(ExifData value) {
        this.jfifHeader = value;
    }

    @Override
    public int getWidth() {
        return this.width;
    }

    /**
     * Segment length is payload plus 8: two length bytes and the six identifier bytes. A 1000-byte
     * payload gives 1008, and anything over 65527 bytes throws before writing.
     */
    static byte[] buildExifSegment(ExifWriter jpegExifData) {
        byte[] exifBuf = jpegExifData.toBytes();
        if (Array.boxing(exifBuf).getLength() + 8 > 65535) {
            throw new IllegalArgumentException("Exif segment is excessively big to be stored in jpeg file. Consider JpegExifData.EstimateExifSize() method for result data size estimation.");
        }
        ExifMetadata jpegBitWriter = new ExifMetadata(new MemoryStream());
        // APP1 marker followed by the "Exif\0\0" identifier
        jpegBitWriter.writeByte((byte) -1);
        jpegBitWriter.writeByte((byte) -31);
        jpegBitWriter.writeUInt16(Array.boxing(exifBuf).getLength() + 8);
        jpegBitWriter.writeBytes(new byte[]{69, 120, 105, 102, 0, 0});
        jpegBitWriter.writeBytes(exifBuf);
        return jpegBitWriter.toArray();
    }

    /**
     * Writes in this order: start marker, JFIF if given, Exif if given, ICC chunks for mode 3, a
     * transform segment for modes 2 and 3, then scan data and the end marker. Mode 4 throws before
     * anything is written.
     */
    public static void save(RasterImage image, Stream stream, ExifData jpegExifData, ExifWriter jpegExifData2, EncoderOptions jpegEncoderOptions) {
        if (jpegEncoderOptions.getColorMode() != 4) {
            ByteSink jpegBitWriter = new ByteSink(stream);
            writeSoiMarker(jpegBitWriter);
            if (jpegExifData != null) {
                ExifData.writeJfif(jpegExifData, jpegBitWriter);
            }
            writeExifSegment(jpegBitWriter, jpegExifData2);
            // Only mode 3 embeds the chroma table's stream as ICC chunks; other modes ignore the
            // table here.
            if (jpegEncoderOptions.getChromaTable() != null && jpegEncoderOptions.getColorMode() == 3) {
                byte[] bytes = JpegSegmentReader.toIccChunks(jpegEncoderOptions.getChromaTable().getStream());
                stream.write(bytes, 0, Array.boxing(bytes).getLength());
            }
            if (jpegEncoderOptions.getColorMode() == 3 || jpegEncoderOptions.getColorMode() == 2) {
                JpegQuantTable jpegQuantTable = new JpegQuantTable();
                // Mode 3 gets transform 2 and mode 2 gets 0.
                jpegQuantTable.setTransform(jpegEncoderOptions.getColorMode() == 3 ? (byte) 2 : 0);
                JpegQuantTable.writeSegment(stream, jpegQuantTable);
            }
            JpegScanEncoder jpegImageEncoder = new JpegScanEncoder(stream, jpegEncoderOptions);
            ImageSource imageSource = new ImageSource();
            // Each supported mode picks the data model handed to the assembler: 0 grayscale, 1
            // YCbCr, 2 CMYK, 3 YCCK.
            switch (jpegEncoderOptions.getColorMode()) {
                case 0:
                    imageSource.setSourceModel(ImageDataKind.grayscale());
                    break;
                case 1:
                    imageSource.setSourceModel(ImageDataKind.ycbcr());
                    break;
                case 2:
                    imageSource.setSourceModel(ImageDataKind.cmyk());
                    break;
                case 3:
                    imageSource.setSourceModel(ImageDataKind.ycck());
                    break;
                default:
                    throw new ArgumentOutOfRangeException();
            }
            ImageTileAssembler imageTileAssembler = new ImageTileAssembler(image, imageSource.getSourceModel(), jpegImageEncoder);
            // Mode 3 without both option tables throws here, after the header segments are already
            // on the stream.
            ColorConverter create = ColorConverter.create(imageTileAssembler, jpegEncoderOptions);
            // Pixels go through the color converter unless raw data is available and no pixel
            // converter is set. In that case raw data goes straight to the assembler, with the
            // image's transparency, version, dither and conversion settings copied onto the
            // source.
            if (!image.isRawDataAvailable() || image.getPixelConverter() != null) {
                image.loadPixels(image.getBounds().copy(), create);
            } else {
                imageSource.setGlobalColorPalette(null);
                imageSource.setTransparentIndex(image.getTransparentIndex());
                imageSource.setMinVersion(image.getMinVersion());
                imageSource.setDitherMode(image.getDitherMode());
                imageSource.setConversionMode(image.getConversionMode());
                image.loadRawData(image.getBounds().copy(), imageSource, imageTileAssembler);
            }
            // The end marker follows whatever the load call has written to the stream.
            writeEoiMarker(jpegBitWriter);
            return;
        }
        throw new NotImplementedException("Rgb mode is not supported for saving yet.");
    }

    private static void writeExifSegment(ByteStreamWrapper stream, ExifWriter jpegExifData) {
        // A null Exif writer means no Exif segment.
        if (jpegExifData == null) {
            return;
        }
        byte[] jpegData = buildExifSegment(jpegExifData);
        stream.write(jpegData, 0, Array.boxing(jpegData).getLength());
    }

    /**
     * Two marker bytes; the first, -1, is 0xFF as a signed byte.
     */
    private static void writeSoiMarker(ByteStreamWrapper byteStreamWrapper) {
        byteStreamWrapper.writeByte((byte) -1);
        byteStreamWrapper.writeByte((byte) -40);
    }

    private static void writeEoiMarker(ByteSink byteSink) {
        byteSink.writeByte((byte) -1);
        byteSink.writeByte((byte) -39);
    }
}
