/*
 * Holds a JPEG image's size, codec settings and optional tables, and turns any raster image into a
 * JPEG byte stream. Saving goes from writeTo into the static writeImage. writeImage emits the
 * start marker, resolution data, metadata, EXIF and comment segments, and any table and scan
 * headers for the color type. It then hands pixels to a ScanlineWriter, which fills and encodes
 * the frame, and finishes with the end marker. Title, EXIF data and metadata live in the
 * JpegCodecData object rather than in fields here, and the pixel-format constructor must create
 * that object before it sets a color type.
 */
package com.belvovio.parser.internal.imaging.lib.impl.internal.jpeg;

import com.belvovio.parser.internal.imaging.lib.impl.internal.ms.System.Text.Encoding;
import com.belvovio.parser.internal.imaging.lib.impl.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ResizingPixelLoader;
import com.belvovio.parser.internal.imaging.lib.impl.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.RasterImage;
import com.belvovio.parser.internal.imaging.lib.impl.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.WritableRasterImage;
import com.belvovio.parser.internal.imaging.lib.impl.internal.errors.ArgumentException;
import com.belvovio.parser.internal.imaging.lib.impl.internal.util.StringUtil;

/**
 Class representing jpeg image
*/
public final class JpegImage extends WritableRasterImage {

    /**
     * Codec settings read at save time; its color type code (0 to 4) picks the color model through
     * createColorType, and title, EXIF data and metadata are read and written through it.
     */
    private com.belvovio.parser.internal.imaging.lib.impl.internal.options.JpegCodecData codecData;
    private int width;
    private int height;
    private com.belvovio.parser.internal.imaging.lib.impl.internal.tables.TableData quantTable;
    private com.belvovio.parser.internal.imaging.lib.impl.internal.tables.TableData huffmanTable;
    private boolean progressive;

    public JpegImage(int width, int height) {
        this(new com.belvovio.parser.internal.imaging.lib.impl.internal.options.JpegCodecData(), width, height);
    }

    /**
     * Keeps the given codec data as is, so images built from the same instance share its title,
     * EXIF data, metadata and color type.
     */
    public JpegImage(com.belvovio.parser.internal.imaging.lib.impl.internal.options.JpegCodecData codecData, int width, int height) {
        this.codecData = codecData;
        this.width = width;
        this.height = height;
    }

    public JpegImage(int width, int height, int pixelFormat, com.belvovio.parser.internal.imaging.lib.impl.internal.loading.ImageSource source) {
        // init must run first because it creates the codecData that the switch below writes to.
        init(source, width, height);

        // Maps pixel format to color type code: 0 gives 0 (grayscale), 1 gives 4 (RGB), 3 gives 1
        // (YCbCr), 4 gives 2 (CMYK) and 5 gives 3 (YCCK), matching createColorType; format 2 and
        // any other value throw ArgumentException.
        switch (pixelFormat) {
            case 0: {
                codecData.setColorType(0);
                break;
            }
            case 1: {
                codecData.setColorType(4);
                break;
            }
            case 3: {
                codecData.setColorType(1);
                break;
            }
            case 4: {
                codecData.setColorType(2);
                break;
            }
            case 5: {
                codecData.setColorType(3);
                break;
            }
            default:
                throw new ArgumentException("pixelFormat");
        }
    }

    /**
     * Title, EXIF data and metadata are stored in codecData, not here, so these accessors change
     * whatever codec-data instance this image holds.
     */
    public String getTitle() {
        return codecData.getTitle();
    }

    public void setTitle(String value) {
        codecData.setTitle(value);
    }

    public com.belvovio.parser.internal.imaging.lib.impl.internal.exif.JpegExifData getExifData() {
        return codecData.getExifData();
    }

    public void setExifData(com.belvovio.parser.internal.imaging.lib.impl.internal.exif.JpegExifData value) {
        codecData.setExifData(value);
    }

    @Override
    public int getHeight() {
        return height;
    }

    public LicenseProduct getMetadata() {
        return codecData.getMetadata();
    }

    public void setMetadata(LicenseProduct value) {
        codecData.setMetadata(value);
    }

    @Override
    public int getWidth() {
        return width;
    }

    public com.belvovio.parser.internal.imaging.lib.impl.internal.tables.TableData getQuantTable() {
        return quantTable;
    }

    public void setQuantTable(com.belvovio.parser.internal.imaging.lib.impl.internal.tables.TableData value) {
        quantTable = value;
    }

    public com.belvovio.parser.internal.imaging.lib.impl.internal.tables.TableData getHuffmanTable() {
        return huffmanTable;
    }

    public void setHuffmanTable(com.belvovio.parser.internal.imaging.lib.impl.internal.tables.TableData value) {
        huffmanTable = value;
    }

    public boolean isProgressive() {
        return progressive;
    }

    /**
     * Builds a whole EXIF APP1 segment in memory: marker, length, six-byte signature, then the
     * serialized EXIF bytes; payloads over 65528 bytes are rejected before anything is written.
     */
    static byte[] buildExifSegment(com.belvovio.parser.internal.imaging.lib.impl.internal.exif.JpegExifData exifData) {
        byte[] segmentData = exifData.serializeExifData();

        if (segmentData.length > 65528)
        {
            throw new com.belvovio.parser.internal.imaging.lib.impl.internal.exceptions.ImageSaveException(
                    "Exif segment is excessively big to be stored in jpeg file. Consider JpegExifData.SerializeExifData() method for result data size estimation.");
        }

        com.belvovio.parser.internal.imaging.lib.impl.internal.io.BinaryStreamWriter memory = new com.belvovio.parser.internal.imaging.lib.impl.internal.io.BinaryStreamWriter(new com.belvovio.parser.internal.imaging.lib.impl.internal.streams.MemoryStream());
        memory.writeByte((byte) 0xFF);
        memory.writeByte((byte) 0xE1);
        // The length covers itself, the signature and the payload but not the marker, so a
        // 100-byte payload gives 2 + 6 + 100 = 108.
        memory.writeUInt16(com.belvovio.parser.internal.imaging.lib.impl.internal.conversion.ArrayTypes.castToUInt16(segmentData.length + 8, 9)); //size of this segment
        memory.writeBytes(new byte[]{0x45, 0x78, 0x69, 0x66, 0x00, 0x00}); //signature
        memory.writeBytes(segmentData);
        return memory.toArray();
    }

    static void writeImage(RasterImage image, final com.belvovio.parser.internal.imaging.lib.impl.internal.streams.Stream stream,
                           LicenseProduct metadata, com.belvovio.parser.internal.imaging.lib.impl.internal.exif.JpegExifData exifData, com.belvovio.parser.internal.imaging.lib.impl.internal.options.JpegCodecData codecData) {
        JpegWriter writer = new JpegWriter(stream);
        writeStartOfImage(writer);

        // Resolution goes into EXIF when EXIF data is given, as rationals over 1 (a horizontal
        // resolution of 300 becomes 300/1) with resolution unit code 2; otherwise it goes into the
        // metadata X and Y densities, never both.
        if (codecData.getResolution() != null) {
            if (exifData != null) {

                exifData.
                        setXResolution(new com.belvovio.parser.internal.imaging.lib.impl.internal.numbers.Rational(
                                com.belvovio.parser.internal.imaging.lib.impl.internal.conversion.ArrayTypes.castToUInt32(codecData.getResolution().getHorizontalResolution(), 14),
                                1L));

                exifData.
                        setYResolution(new com.belvovio.parser.internal.imaging.lib.impl.internal.numbers.Rational(
                                com.belvovio.parser.internal.imaging.lib.impl.internal.conversion.ArrayTypes.castToUInt32(codecData.getResolution().getVerticalResolution(), 14),
                                1L));

                exifData.setResolutionUnit(2);
            } else {
                // A missing metadata object is created only for this write; it is assigned to the
                // local parameter and not stored back into codecData, so the densities are written
                // but not kept.
                if (metadata == null) {
                    metadata = new LicenseProduct();
                }

                metadata.setXDensity(com.belvovio.parser.internal.imaging.lib.impl.internal.conversion.ArrayTypes.castToInt16
                        (codecData.getResolution().getHorizontalResolution(), 14));
                metadata.setYDensity(com.belvovio.parser.internal.imaging.lib.impl.internal.conversion.ArrayTypes.castToInt16
                        (codecData.getResolution().getVerticalResolution(), 14));
            }
        }
        // Metadata is written only when present, which includes an object just created above for
        // resolution.
        if (metadata != null) {
            LicenseProduct.write(metadata, writer);
        }
        writeExif(writer, exifData);
        // A comment segment is emitted only for a non-empty title.
        if (codecData != null && (!StringUtil.isNullOrEmpty(codecData.getTitle()))) {
            writeComment(writer, codecData.getTitle());
        }

        // Color type 3 (YCCK in createColorType) copies its stored table data, or the defaults
        // when none is stored, ahead of a type 2 scan header, then records new table data from the
        // same reader and fills in the default table set if none is set.
        if (codecData.getColorType() == 3) {
            // the stored table data goes in front of the scan
            com.belvovio.parser.internal.imaging.lib.impl.internal.streams.Stream reader = codecData.getTableData() != null
                    ? codecData.getTableData().
                    getStream()
                    : com.belvovio.parser.internal.imaging.lib.impl.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.JpegDefaults.
                    getDefaultTableData().getStream();

            // merge streams
            StreamCopier.copy(reader, stream);

            // start scan segment
            ScanParameters sosParams = new ScanParameters();
            sosParams.setQuality(100);
            sosParams.setStartOffset(0);
            sosParams.setEndOffset(0);
            sosParams.setScanType((byte) 2);

            ScanParameters.write(stream, sosParams);

            codecData.setTableData(new com.belvovio.parser.internal.imaging.lib.impl.internal.tables.TableData(reader));

            if (codecData.getTableSet() == null) {
                codecData.setTableSet(com
                        .belvovio
                        .parser
                        .internal
                        .imaging
                        .lib
                        .impl
                        .internal
                        .ms
                        .core.System.Drawing.imagecodecs.vendor.imaging
                        .core.JpegDefaults.getDefaultTableSet());
            }
        }

        // Color type 4 (RGB) writes a type 0 scan header; color types 0 to 2 add no scan header at
        // this point.
        if (codecData.getColorType() == 4) {
            // we also need SOS segment
            ScanParameters sosParams = new ScanParameters();
            sosParams.setQuality(100);
            sosParams.setStartOffset(0);
            sosParams.setEndOffset(0);
            sosParams.setScanType((byte) 0);

            ScanParameters.write(stream, sosParams);
        }

        // write image here
        com.belvovio.parser.internal.imaging.lib.impl.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.RawDataSettings encoder = new com.belvovio.parser.internal.imaging.lib.impl.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.RawDataSettings();
        com.belvovio.parser.internal.imaging.lib.impl.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ColorType colorType = createColorType(codecData.getColorType());
        // The frame is sized from the bounds' maximum width and owns the sample planes that
        // ScanlineWriter fills and later encodes.
        com.belvovio.parser.internal.imaging.lib.impl.internal.encoding.JpegFrame frame = new com.belvovio.parser.internal.imaging.lib.impl.internal.encoding.JpegFrame(image.getBounds().getMaxWidth(), codecData, writer, colorType);
        ScanlineWriter scanlineWriter = new ScanlineWriter(writer, codecData, image, colorType, frame);

        encoder.setColorType(colorType);

        // PixelConverter wraps scanlineWriter, so the pixel paths below end in the same writer as
        // the raw path.
        PixelConverter pixelConverter = PixelConverter.create(scanlineWriter, codecData);

        // Raw data goes straight to scanlineWriter when the image offers it, except for color type
        // 3, which always takes the pixel path; line size is width times channel count, e.g. 100
        // RGB pixels give 300 bytes.
        if (image.isRawDataAvailable() && codecData.getColorType() != 3) {
            encoder.setPalette((com.belvovio.parser.internal.imaging.lib.impl.internal.loading.ColorPalette) null);
            encoder.setIndexedColorConverter(image.getRawIndexedColorConverter());
            encoder.setFallbackIndex(image.getRawFallbackIndex());
            encoder.setDataFormat(image.getRawDataFormat());
            encoder.setLineSize(image.getWidth() * encoder.getColorType().getChannelCount());

            image.loadRawData(image.getBounds().getMaxWidth(), encoder, scanlineWriter);
        } else {
            // When a resize is pending, ResizingPixelLoader scales to the resize size before
            // pixels reach the converter.
            if (image.isResizeRequired()) {
                ResizingPixelLoader resizeLayer = new ResizingPixelLoader(image.getResizeWidth(), image.getResizeHeight(), pixelConverter);
                image.loadPartialPixels(image.getBounds().getMaxWidth(), resizeLayer);
            } else {
                image.loadPartialPixels(image.getBounds().getMaxWidth(), pixelConverter);
            }
        }

        // The end marker comes last because ScanlineWriter encodes the frame as soon as the last
        // pixel arrives during the loads above.
        writeEndOfImage(writer);
    }

    /**
     * Code 0 gives grayscale, 1 YCbCr, 2 CMYK, 3 YCCK and 4 RGB; any other code throws
     * ArgumentException.
     */
    public static com.belvovio.parser.internal.imaging.lib.impl.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ColorType createColorType(int code) {
        switch (code) {
            case 0:
                return com.belvovio.parser.internal.imaging.lib.impl.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ColorType.grayscale();
            case 1:
                return com.belvovio.parser.internal.imaging.lib.impl.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ColorType.yCbCr();
            case 2:
                return com.belvovio.parser.internal.imaging.lib.impl.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ColorType.cmyk();
            case 3:
                return com.belvovio.parser.internal.imaging.lib.impl.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ColorType.ycck();
            case 4:
                return com.belvovio.parser.internal.imaging.lib.impl.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ColorType.rgb();
        }
        throw new ArgumentException("colorType");
    }

    @Override
    protected void writeTo(com.belvovio.parser.internal.imaging.lib.impl.internal.streams.Stream stream) {
        // Saves this image with its own metadata, EXIF data and codec data.
        writeImage(this, stream, getMetadata(), getExifData(), codecData);
    }

    @Override
    protected void setSize(int width, int height) {
        // Only the stored size changes; codec data and tables stay as they are.
        this.width = width;
        this.height = height;
    }

    public static void writeExif(com.belvovio.parser.internal.imaging.lib.impl.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ByteOutput output, com.belvovio.parser.internal.imaging.lib.impl.internal.exif.JpegExifData exif) {
        // Null EXIF data writes nothing, so the output then has no APP1 segment.
        if (exif == null) {
            return;
        }

        byte[] buffer = buildExifSegment(exif);
        output.write(buffer, 0, buffer.length);
    }

    public static void writeStartOfImage(com.belvovio.parser.internal.imaging.lib.impl.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ByteOutput output) {
        output.writeByte((byte) 0xFF);
        output.writeByte((byte) 0xD8);
    }

    public static void writeEndOfImage(JpegWriter writer) {
        writer.writeByte((byte) 0xFF);
        writer.writeByte((byte) 0xD9);
    }

    private static void writeComment(com.belvovio.parser.internal.imaging.lib.impl.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ByteOutput output, String comment) {
        if (StringUtil.isNullOrEmpty(comment)) return;

        // The title is encoded with the default text encoding, so its byte count, and with it the
        // segment length, depends on that encoding.
        byte[] stringData = Encoding.getDefault().getBytes(comment);

        com.belvovio.parser.internal.imaging.lib.impl.internal.io.BinaryStreamWriter memory = new com.belvovio.parser.internal.imaging.lib.impl.internal.io.BinaryStreamWriter(new com.belvovio.parser.internal.imaging.lib.impl.internal.streams.MemoryStream());
        memory.writeByte((byte) 0xFF);
        memory.writeByte((byte) 0xFE);
        // The length counts its own two bytes plus the text, so a 3-byte title gives 5.
        memory.writeUInt16(com.belvovio.parser.internal.imaging.lib.impl.internal.conversion.ArrayTypes.castToUInt16(stringData.length + 2, 9)); //size of this segment
        memory.writeBytes(stringData);
        byte[] finalData = memory.toArray();

        output.write(finalData, 0, finalData.length);
    }

    private void init(com.belvovio.parser.internal.imaging.lib.impl.internal.loading.ImageSource s, int newWidth, int newHeight) {
        // Load flags from the source are added before codec data is created.
        addImageLoadFlags(s);

        this.width = newWidth;
        this.height = newHeight;

        codecData = new com.belvovio.parser.internal.imaging.lib.impl.internal.options.JpegCodecData();

        // EXIF data, title and metadata are carried over only when the source wraps another
        // JpegImage; any other source leaves fresh default codec data.
        com.belvovio.parser.internal.imaging.lib.impl.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageSourceWrapper image = com.belvovio.parser.internal.imaging.lib.impl.internal.conversion.ArrayTypes.tryCast(s, com.belvovio.parser.internal.imaging.lib.impl.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageSourceWrapper.class);

        if ((image != null) && (image.getSourceImage() != null)) {
            JpegImage jpeg = com.belvovio.parser.internal.imaging.lib.impl.internal.conversion.ArrayTypes.tryCast(image.getSourceImage(), JpegImage.class);
            if (jpeg != null) {
                codecData.setExifData(jpeg.getExifData());
                codecData.setTitle(jpeg.getTitle());
                codecData.setMetadata(jpeg.getMetadata());
            }
        }
    }
}
