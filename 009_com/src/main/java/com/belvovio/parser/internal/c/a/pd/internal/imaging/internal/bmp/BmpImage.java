package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.bmp;

import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.Exceptions.UnsupportedFormatException;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.compression.CompressionUtils;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.io.HeaderWriter;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.system.ByteReader;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.system.Integers;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.system.MathHelper;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.system.Strings;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.text.StringAccumulator;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.helpers.ImageHelper;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.OffsetStream;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.PixelFormat;
import com.belvovio.parser.internal.c.a.pd.internal.dib.DibHeader;
import com.belvovio.parser.internal.c.a.pd.internal.dib.OS2Header;
import com.belvovio.parser.internal.c.a.pd.internal.dib.V4Header;
import com.belvovio.parser.internal.c.a.pd.internal.dib.V5Header;
import com.belvovio.parser.internal.c.a.pd.internal.errors.RecordFormatException;

/// <summary>
/// Represents the file header and the DIB header of a bitmap file.
/// </summary>
public class BmpImage {
    private final BitmapFileHeader fileHeader;
    private DibHeader dibHeader;
    private boolean sizeDirty;

    public BmpImage(DibHeader header) {
        this.fileHeader = new BitmapFileHeader();
        if (header == null || (header.getHeaderSize() & 0xffffffffL) == 40) {
            this.dibHeader = DibHeader.createDefault();
        } else if ((header.getHeaderSize() & 0xffffffffL) == 108) {
            this.dibHeader = V4Header.createDefault();
        } else if ((header.getHeaderSize() & 0xffffffffL) == 124) {
            this.dibHeader = new V5Header();
        }
    }

    /// <summary>
    /// Creates an instance with a default DIB header.
    /// </summary>
    public BmpImage() {
        this(null);
    }

    public BmpImage(BmpImage image) {
        // The file header is copied field by field, so the new instance owns its own file header.
        this.fileHeader = new BitmapFileHeader();
        this.fileHeader.dataOffset = image.fileHeader.dataOffset;
        this.fileHeader.fileSize = image.fileHeader.fileSize;
        this.fileHeader.reserved1 = image.fileHeader.reserved1;
        this.fileHeader.reserved2 = image.fileHeader.reserved2;
        this.fileHeader.type = image.fileHeader.type;
        // A new DIB header of the matching kind is created, so the new instance owns its own DIB
        // header.
        this.dibHeader = new BmpImage(image.dibHeader).dibHeader;
        if (this.dibHeader == null) {
            this.dibHeader = DibHeader.createDefault();
        }

        this.dibHeader.setColorsImportant(image.dibHeader.getColorsImportant());
        this.dibHeader.setColorsUsed(image.dibHeader.getColorsUsed());
        this.dibHeader.setCompression(image.dibHeader.getCompression());
        this.dibHeader.setHeight(image.dibHeader.getHeight());
        this.dibHeader.setImageSize(image.dibHeader.getImageSize());
        this.dibHeader.setPlanes(image.dibHeader.getPlanes());
        this.dibHeader.setWidth(image.dibHeader.getWidth());
        this.dibHeader.setXPelsPerMeter(image.dibHeader.getXPelsPerMeter());
        this.dibHeader.setYPelsPerMeter(image.dibHeader.getYPelsPerMeter());
        this.dibHeader.setBitCount(image.dibHeader.getBitCount());
        this.dibHeader.setHeaderSize(image.dibHeader.getHeaderSize());
        this.sizeDirty = image.sizeDirty;
    }

    /// <summary>
    /// Determines whether a stream contains a bitmap stream.
    /// </summary>
    /// <param name="stream">The stream.</param>
    /// <returns>
    ///     <c>true</c> if stream the specified stream is a bitmap stream; otherwise, <c>false</c>.
    /// </returns>
    public static boolean isBitmap(OffsetStream stream) {
        // Position is reset before reading but not restored afterwards; the stream is left
        // wherever the header read stopped. Permissive mode returns false instead of throwing.
        stream.resetPosition();
        HeaderPair pair = readHeaders(stream, true);
        return pair != null;
    }

    private static HeaderPair readHeaders(OffsetStream stream, boolean permissive) {
        HeaderPair result = null;
        boolean isValid = true;
        BitmapFileHeader fileHeader = new BitmapFileHeader();
        byte[] buffer = new byte[2];
        int count = stream.read(buffer);
        if (count != buffer.length) {
            if (permissive) {
                return null;
            }

            throw new RecordFormatException(
                    Strings.format("Cannot deserialize structure from stream. There is not enough bytes to read from. Expected: {0} bytes but loaded: {1} bytes",
                            14, count));
        } else {
            int type = ByteReader.readUInt16(buffer, 0);
            if ((type & 0xffff) == 16706) {
                // Bitmap array: skip the bytes that precede the file header.
                skipOs2Prefix(stream);
                fileHeader.setType(14);
            } else {
                // Rewinds the 2 peeked bytes so the 14-byte file header below is read from its
                // first byte.
                stream.setPosition(stream.getPosition() - buffer.length);
            }

            buffer = new byte[14];
            count = stream.read(buffer);
            if (count != buffer.length) {
                if (!permissive) {
                    throw new RecordFormatException(
                            Strings.format("Cannot deserialize structure from stream. There is not enough bytes to read from. Expected: {0} bytes but loaded: {1} bytes",
                                    14, count));
                }

                isValid = false;
            }

            if (isValid) {
                fileHeader.type = ByteReader.readUInt16(buffer, 0);
                fileHeader.fileSize = ByteReader.readInt32(buffer, 2);
                fileHeader.reserved1 = ByteReader.readUInt16(buffer, 6);
                fileHeader.reserved2 = ByteReader.readUInt16(buffer, 8);
                fileHeader.dataOffset = ByteReader.readInt32(buffer, 10);
                // Peeks the 4-byte size field of the DIB header and rewinds, so the buffer read
                // below starts with that size field and the matching parser sees the full header.
                long position = stream.getPosition();
                byte[] b = new byte[4];
                stream.read(b);
                long headerSize = ByteReader.readInt32(b, 0);
                stream.setPosition(position);
                // The cast to int means any size not listed falls to the 40-byte default buffer.
                switch ((int) headerSize) {
                    case 16:
                        buffer = new byte[16];
                        break;
                    case 12:
                        buffer = new byte[12];
                        break;
                    case 124:
                        buffer = new byte[124];
                        break;
                    case 108:
                        buffer = new byte[108];
                        break;
                    case 64:
                        buffer = new byte[64];
                        break;
                    default:
                        buffer = new byte[40];
                }

                count = stream.read(buffer);
                // For a header size outside the switch, 40 bytes are read, so this check passes
                // only when the declared size is 40. Every other unknown size counts as a short
                // read.
                if (count != (headerSize & 0xffffffffL)) {
                    if (!permissive) {
                        throw new RecordFormatException(
                                Strings.format("Cannot deserialize structure from stream. There is not enough bytes to read from. Expected: {0} bytes but loaded: {1} bytes",
                                        40, count));
                    }

                    isValid = false;
                }

                if (isValid) {
                    DibHeader dibHeader;
                    switch ((int) headerSize) {
                        case 16:
                        case 64:
                            dibHeader = OS2Header.parseOs2(buffer);
                            break;
                        case 12:
                            dibHeader = DibHeader.parseCore(buffer);
                            break;
                        case 124:
                            dibHeader = new V5Header(buffer);
                            break;
                        case 108:
                            dibHeader = V4Header.parse(buffer);
                            break;
                        default:
                            dibHeader = DibHeader.parseCore(buffer);
                            // A one-element array is used as an out parameter, so readHeaderTail
                            // can replace the file header; the replacement is taken back from the
                            // array.
                            BitmapFileHeader[] o = new BitmapFileHeader[]{fileHeader};
                            DibHeader.readHeaderTail(dibHeader, o, stream);
                            fileHeader = o[0];
                    }

                    if (validateHeaders(fileHeader, dibHeader, permissive)) {
                        result = new HeaderPair();
                        result.copyTo(fileHeader);
                        result.setDibHeader(dibHeader);
                    }
                }
            }

            return result;
        }
    }

    private static boolean validateHeaders(BitmapFileHeader fileHeader, DibHeader dibHeader, boolean permissive) {
        // As a side effect, a 40-byte header with compression 3 and exactly this mask set is
        // rewritten to compression 0. Callers then see the image as uncompressed, and write() can
        // change the stored compression this way.
        if (dibHeader.getCompression() == 3L && dibHeader.getHeaderSize() == 40L) {
            int[] masks = dibHeader.getMasks();
            if (masks[0] == 0xffff0000 && masks[1] == 0xff00ff00 && masks[2] == 0xff0000ff) {
                dibHeader.setCompression(0L);
            }
        }

        boolean result = true;
        boolean os2 = (dibHeader.getHeaderSize() & 0xffffffffL) == 12 || (dibHeader.getHeaderSize() & 0xffffffffL) == 64 ||
                (dibHeader.getHeaderSize() & 0xffffffffL) == 16;
        // Negative width is rejected; negative height is allowed and means top-down.
        if (dibHeader.getWidth() < 0) {
            if (permissive) {
                result = false;
            } else {
                throw new RecordFormatException("The width should be positive.");
            }
        }

        long header = dibHeader.getHeaderSize();
        // The gap between the data offset and the end of file header, palette and DIB header must
        // be a non-negative multiple of 4. With a 40-byte header and no palette, offset 54 gives 0
        // and passes; 56 gives 2 and is rejected.
        int offsetDiff = (int) (fileHeader.dataOffset & 0xffffffffL) -
                (int) (14 + fileHeader.getPaletteSize() + (header & 0xffffffffL));
        // In permissive mode each later check runs only while earlier ones passed; the type check
        // below is the exception and always runs.
        if (result && (offsetDiff % 4 != 0 || offsetDiff < 0)) {
            if (permissive) {
                result = false;
            } else {
                throw new RecordFormatException(
                        Strings.format("The bitmap bits offset value is invalid. The difference is {0} bytes, and should be divisible by 4",
                                ((fileHeader.dataOffset & 0xffffffffL) - 14L & 0xffffffffL) + 40L));
            }
        }

        // OS/2-style headers (sizes 12, 16, 64) are exempt from the rule that fileSize is at least
        // dataOffset.
        if (result && !os2 && (fileHeader.fileSize & 0xffffffffL) < (fileHeader.dataOffset & 0xffffffffL)) {
            if (permissive) {
                result = false;
            } else {
                throw new RecordFormatException(
                        Strings.format("The bitmap file size value is less than bitmap bits offset value. The read bitmap file size value is {0} bytes, read bits offset value is {1} bytes.",
                                fileHeader.fileSize, fileHeader.dataOffset));
            }
        }

        boolean isBitmapTypeValid = true;
        if ((fileHeader.type & 0xffff) != 19778 &&
                (fileHeader.type & 0xffff) != 16706 &&
                (fileHeader.type & 0xffff) != 18755 &&
                (fileHeader.type & 0xffff) != 20547 &&
                (fileHeader.type & 0xffff) != 17225 &&
                (fileHeader.type & 0xffff) != 21584) {
            isBitmapTypeValid = false;
            if (permissive) {
                result = false;
            } else {
                StringAccumulator builder = new StringAccumulator();
                builder.append(Strings.format("The bitmap type is invalid. The read value is {0}. The supported values are: ", fileHeader.type));
                builder.append(Strings.format("Bitmap = {0} in decimal or 0x{0:X} in hex,", 19778));
                builder.append(Strings.format("Bitmap Array = {0} in decimal or 0x{0:X} in hex,", 16706));
                builder.append(Strings.format("Color Icon = {0} in decimal or 0x{0:X} in hex,", 18755));
                builder.append(Strings.format("Color Pointer = {0} in decimal or 0x{0:X} in hex,", 20547));
                builder.append(Strings.format("Icon = {0} in decimal or 0x{0:X} in hex,", 17225));
                builder.append(Strings.format("Pointer = {0} in decimal or 0x{0:X} in hex.", 21584));
                throw new RecordFormatException(builder.toString());
            }
        }

        if (result && isBitmapTypeValid) {
            // RLE data (compression 2 at 4 bpp, compression 1 at 8 bpp) has no fixed size per row,
            // so the stride estimate is skipped for it. isIndexedColor() tests the same pair of
            // conditions.
            boolean specialsRLEFile = (dibHeader.getCompression() & 0xffffffffL) == 2 && (dibHeader.getBitCount() & 0xffff) == 4 ||
                    (dibHeader.getCompression() & 0xffffffffL) == 1 && (dibHeader.getBitCount() & 0xffff) == 8;
            if (!specialsRLEFile) {
                int estimatedDataSize = getRowStride(dibHeader) * MathHelper.abs(dibHeader.getHeight());
                if ((dibHeader.getImageSize() & 0xffffffffL) > 0) {
                    // Only a declared size that is not a multiple of 4 can fail, and only if it
                    // also misses the estimate after rounding down to a multiple of 4. For width
                    // 10 at 24 bpp and height 5 the estimate is 160. A declared 162 passes (rounds
                    // to 160), 170 fails (rounds to 168), and 164 passes without comparison.
                    boolean b = estimatedDataSize != (dibHeader.getImageSize() & 0xffffffffL) &&
                            ((dibHeader.getImageSize() & 0xffffffffL) % 4 & 0xffffffffL) != 0 &&
                            estimatedDataSize != ((dibHeader.getImageSize() & 0xffffffffL) -
                                    ((dibHeader.getImageSize() & 0xffffffffL) % 4 & 0xffffffffL) & 0xffffffffL & 0xffffffffL);
                    if (b) {
                        if (permissive) {
                            result = false;
                        } else {
                            throw new RecordFormatException(
                                    Strings.format("The estimated and read bitmap raw data size are different. The estimated value is {0} bytes, the read value is {1} bytes.",
                                            estimatedDataSize, dibHeader.getImageSize()));
                        }
                    }
                }
            }

            if (result) {
                // Only header sizes 40, 108, 124, 12, 64 and 16 are accepted; these match the
                // sizes readHeaders parses.
                if ((dibHeader.getHeaderSize() & 0xffffffffL) != 40 && (dibHeader.getHeaderSize() & 0xffffffffL) != 108 &&
                        (dibHeader.getHeaderSize() & 0xffffffffL) != 124 && (dibHeader.getHeaderSize() & 0xffffffffL) != 12 &&
                        (dibHeader.getHeaderSize() & 0xffffffffL) != 64 && (dibHeader.getHeaderSize() & 0xffffffffL) != 16) {
                    if (permissive) {
                        result = false;
                    } else {
                        throw new RecordFormatException(
                                Strings.format("The bitmap header size is invalid. Expected value equal to {0} bytes but read value equal to {1} bytes.",
                                        40, dibHeader.getHeaderSize()));
                    }
                }
            }
        }

        return result;
    }

    private static int getRowStride(DibHeader dibHeader) {
        // Rows are padded to a whole number of 32-bit words. Width 3 at 24 bpp gives 4 * ((72 +
        // 31) / 32) = 12 bytes. The product is computed in int, so very large width times bit
        // count wraps.
        return 4 * ((dibHeader.getWidth() * (dibHeader.getBitCount() & 0xffff) + 31) / 32);
    }

    private static void skipOs2Prefix(OffsetStream stream) {
        stream.setPosition(stream.getPosition() + 12L);
    }

    /// <summary>
    /// Gets the file header.
    /// </summary>
    /// <value>
    /// The file header.
    /// </value>
    public BitmapFileHeader getFileHeader() {
        return this.fileHeader;
    }

    /// <summary>
    /// Gets the DIB structure.
    /// </summary>
    /// <value>
    /// The structure.
    /// </value>
    public DibHeader getDibHeader() {
        return this.dibHeader;
    }

    /// <summary>
    /// Sets the BMP type.
    /// </summary>
    /// <value>
    /// The BMP type.
    /// </value>
    public void setType(int value) {
        this.fileHeader.type = value;
    }

    /// <summary>
    /// Gets the size of the total image, in bytes
    /// </summary>
    /// <value>
    /// The size of the file.
    /// </value>
    public long getFileSize() {
        // Recomputes fileSize and imageSize only when a size-affecting setter ran since the last
        // update.
        if (this.sizeDirty) {
            this.updateDataSize();
        }

        return this.fileHeader.fileSize;
    }

    /// <summary>
    /// Gets offset (in bytes) of a bitmap data area, from beginning of BITMAPFILEHEADER structure.
    /// </summary>
    /// <value>
    /// The offset of the data.
    /// </value>
    public long getDataOffset() {
        return this.fileHeader.dataOffset;
    }

    /// <summary>
    /// Sets offset (in bytes) of a bitmap data area, from beginning of BITMAPFILEHEADER structure.
    /// </summary>
    public void setDataOffset(long offset) {
        this.fileHeader.dataOffset = offset;
        // Changing the offset invalidates fileSize; it is recomputed lazily by getFileSize() or
        // write().
        this.sizeDirty = true;
    }

    /// <summary>
    /// The width of the bitmap, in pixels.
    /// </summary>
    /// <value>
    /// The width.
    /// </value>
    public int getWidth() {
        return this.dibHeader.getWidth();
    }

    /// <summary>
    /// The width of the bitmap, in pixels.
    /// </summary>
    public void setWidth(int width) {
        if (this.dibHeader.getWidth() != width) {
            this.dibHeader.setWidth(width);
            // Width, height and bit count change the row stride, so they mark sizes stale.
            // Compression and resolution setters leave the flag alone.
            this.sizeDirty = true;
        }
    }

    /// <summary>
    /// The height of the bitmap, in pixels. If biHeight is positive, the bitmap is a bottom-up DIB and its origin is
    /// the lower-left corner. If biHeight is negative, the bitmap is a top-down DIB and its origin is the upper-left corner.
    /// </summary>
    /// <value>
    /// The height.
    /// </value>
    public int getHeight() {
        return this.dibHeader.getHeight();
    }

    /// <summary>
    /// The height of the bitmap, in pixels. If biHeight is positive, the bitmap is a bottom-up DIB and its origin is
    /// the lower-left corner. If biHeight is negative, the bitmap is a top-down DIB and its origin is the upper-left corner.
    /// </summary>
    public void setHeight(int height) {
        if (this.dibHeader.getHeight() != height) {
            this.dibHeader.setHeight(height);
            this.sizeDirty = true;
        }
    }

    /// <summary>
    /// The number of bits per pixel (bpp). For uncompressed formats, this value is the average number of bits per pixel.
    /// </summary>
    /// <value>
    /// The bit count.
    /// </value>
    public int getBitCount() {
        return this.dibHeader.getBitCount();
    }

    /// <summary>
    /// The number of bits per pixel (bpp). For uncompressed formats, this value is the average number of bits per pixel.
    /// </summary>
    public void setBitCount(int count) {
        if ((this.dibHeader.getBitCount() & 0xffff) != (count & 0xffff)) {
            this.dibHeader.setBitCount(count);
            this.sizeDirty = true;
        }
    }

    /// <summary>
    /// Gets the compression.
    /// </summary>
    /// <value>
    /// The compression.
    /// </value>
    public long getCompression() {
        return this.dibHeader.getCompression() & 0xffffffffL;
    }

    /// <summary>
    /// Sets the compression.
    /// </summary>
    public void setCompression(long compression) {
        this.dibHeader.setCompression(compression);
    }

    /// <summary>
    /// Gets the horizontal resolution, in pixels per meter, of the target device for the bitmap.
    /// </summary>
    public int getXPelsPerMeter() {
        return this.dibHeader.getXPelsPerMeter();
    }

    /// <summary>
    /// Sets the horizontal resolution, in pixels per meter, of the target device for the bitmap.
    /// </summary>
    public void setXPelsPerMeter(int xPels) {
        this.dibHeader.setXPelsPerMeter(xPels);
    }

    /// <summary>
    /// Gets the vertical resolution, in pixels per meter, of the target device for the bitmap.
    /// </summary>
    public int getYPelsPerMeter() {
        return this.dibHeader.getYPelsPerMeter();
    }

    /// <summary>
    /// Sets the vertical resolution, in pixels per meter, of the target device for the bitmap.
    /// </summary>
    public void setYPelsPerMeter(int yPels) {
        this.dibHeader.setYPelsPerMeter(yPels);
    }

    /// <summary>
    /// Gets the number of color indexes in the color table that are actually used by the bitmap.
    /// </summary>
    /// <value>
    /// The colors used.
    /// </value>
    public long getColorsUsed() {
        return this.dibHeader.getColorsUsed();
    }

    /// <summary>
    /// Sets the number of color indexes in the color table that are actually used by the bitmap.
    /// </summary>
    public void setColorsUsed(long colorsUsed) {
        this.dibHeader.setColorsUsed(colorsUsed);
    }

    /// <summary>
    /// Sets the number of color indexes that are required for displaying the bitmap.
    /// </summary>
    public void setColorsImportant(long value) {
        this.dibHeader.setColorsImportant(value);
    }

    /// <summary>
    /// Returns the size of a single row of a bmp pixel raw data in bytes
    /// </summary>
    /// <value>
    /// Size of the raw.
    /// </value>
    public int getRawDataSize() {
        // Despite the name, this is the padded size of one row, not of the whole image.
        return getRowStride(this.dibHeader);
    }

    /// <summary>
    /// Gets the pixel format.
    /// </summary>
    /// <value>
    /// The pixel format.
    /// </value>
    /// <exception cref="UnsupportedFormatException"></exception>
    public PixelFormat getPixelFormat() {
        PixelFormat range;
        switch (this.getBitCount()) {
            case 1:
                range = PixelFormat.indexed1();
                break;
            case 2:
                range = PixelFormat.indexed2();
                break;
            case 4:
                range = PixelFormat.indexed4();
                break;
            case 8:
                range = PixelFormat.indexed8();
                break;
            case 24:
                range = PixelFormat.rgb24();
                break;
            case 32:
                range = PixelFormat.rgb32();
                break;
            case 16:
                // 16 bpp has two layouts; the channel masks decide between 565 and 555.
                range = this.isRgb565() ? PixelFormat.rgb565() : PixelFormat.rgb555();
                break;
            default:
                throw new UnsupportedFormatException(Strings.concat("The ", Integers.toString(this.getBitCount()), " is not supported."));
        }

        return range;
    }

    /// <summary>
    /// Returns true if data stored in the raw data area is compressed indexed color format.
    /// </summary>
    /// <value>
    /// <c>true</c> if [is indexed color]; otherwise, <c>false</c>.
    /// </value>
    public boolean isIndexedColor() {
        return this.getCompression() == 2L && (this.getBitCount() & 0xffff) == 4 ||
                this.getCompression() == 1L && (this.getBitCount() & 0xffff) == 8;
    }

    /// <summary>
    /// Gets a value indicating whether this <see cref="BmpImage"/> is compressed.
    /// </summary>
    /// <value>
    ///     <c>true</c> if compressed; otherwise, <c>false</c>.
    /// </value>
    public final boolean isCompressed() {
        return CompressionUtils.isCompressed(this.getCompression());
    }

    /// <summary>
    /// Sets the default properties for file header and dib header.
    /// </summary>
    public void setDefaults() {
        if (this.dibHeader == null) {
            this.dibHeader = DibHeader.createDefault();
        }

        this.setType(19778);
        // 54 is the 14-byte file header plus a 40-byte DIB header with no palette.
        this.fileHeader.dataOffset = 54L;
        this.dibHeader.setHeight(0);
        this.dibHeader.setWidth(0);
        this.dibHeader.setBitCount(32);
        this.setCompression(0L);
        this.dibHeader.setXPelsPerMeter(0);
        this.dibHeader.setYPelsPerMeter(0);
        this.dibHeader.setColorsUsed(0L);
        this.dibHeader.setColorsImportant(0L);
        this.dibHeader.setPlanes(1);
        this.dibHeader.setXPelsPerMeter(ImageHelper.toResolution(MathHelper.roundToInt(3779.527559055118D)));
        this.dibHeader.setYPelsPerMeter(ImageHelper.toResolution(MathHelper.roundToInt(3779.527559055118D)));
        // With width and height 0 this yields imageSize 0 and fileSize equal to the data offset,
        // 54.
        this.updateDataSize();
    }

    /// <summary>
    /// Loads data from stream and map it to the existing object instance. Object instance should be already initialized.
    /// </summary>
    /// <param name="stream">The stream.</param>
    /// <exception cref="ArgumentNullException2">stream</exception>
    public void read(OffsetStream stream) {
        if (stream == null) {
            throw new ArgumentNullException2("stream");
        } else {
            // Always parses from the start of the stream, whatever its current position. Failures
            // throw instead of returning null.
            stream.setPosition(0L);
            HeaderPair pair = readHeaders(stream, false);
            if (pair != null) {
                pair.getFileHeader().copyTo(this.fileHeader);
                this.dibHeader = pair.getDibHeader();
            }

        }
    }

    /// <summary>
    /// Writes the headers to the start of the stream.
    /// </summary>
    /// <param name="stream">The stream.</param>
    /// <exception cref="ArgumentNullException2">stream</exception>
    public void write(OffsetStream stream) {
        if (stream == null) {
            throw new ArgumentNullException2("stream");
        } else {
            if (this.sizeDirty) {
                this.updateDataSize();
            }

            // Sizes are refreshed first so validation sees current values. Validation runs
            // non-permissively, so invalid headers throw before any byte is written.
            validateHeaders(this.fileHeader.getHeader(), this.dibHeader, false);
            // Holds the stream's sync root so the position reset and both headers are written as
            // one unit.
            synchronized (stream.getSyncRoot()) {
                stream.setPosition(0L);
                HeaderWriter writer = new HeaderWriter(stream);
                // Field order and widths (2 + 4 + 2 + 2 + 4 = 14 bytes) must match the layout
                // readHeaders parses.
                writer.writeUInt16(this.fileHeader.type);
                writer.writeUInt32(this.fileHeader.fileSize);
                writer.writeUInt16(this.fileHeader.reserved1);
                writer.writeUInt16(this.fileHeader.reserved2);
                writer.writeUInt32(this.fileHeader.dataOffset);
                DibHeader.write(stream, this.dibHeader);
            }

        }
    }

    /// <summary>
    /// Determines whether this image contains pixels data in 565 RGB format.
    /// </summary>
    /// <returns>
    /// <c>true</c> if is 565 RGB; otherwise, <c>false</c>.
    /// </returns>
    public boolean isRgb565() {
        boolean result;
        // Only compression 3 or 6 carries explicit masks; every other compression reports false
        // without reading them.
        if (!((this.dibHeader.getCompression() & 0xffffffffL) == 3L || (this.dibHeader.getCompression() & 0xffffffffL) == 6L)) {
            result = false;
        } else {
            int rMask = 0;
            int gMask = 0;
            int bMask = 0;
            // A V4 (or later) header supplies its own mask fields; other headers fall back to
            // getMasks().
            V4Header header = ImageHelper.castTo(this.dibHeader, V4Header.class);
            if (header != null) {
                rMask = header.getRedMask();
                gMask = header.getGreenMask();
                bMask = header.getBlueMask();
            } else {
                int[] masks = this.dibHeader.getMasks();
                rMask = masks[0];
                gMask = masks[1];
                bMask = masks[2];
            }

            // These masks are 0xF800, 0x07E0 and 0x001F: 5 bits of red, 6 of green and 5 of blue.
            // Any other mask set reports false, and getPixelFormat then falls back to 555.
            result = rMask == 63488 && gMask == 2016 && bMask == 31;
        }

        return result;
    }

    private void updateDataSize() {
        int dataSize = MathHelper.abs(this.getRawDataSize() * this.getHeight());
        // Negative (top-down) heights give the same data size as positive ones, because of the
        // abs. Width 10, 32 bpp, height -5 gives 40 * 5 = 200 bytes of data, so with offset 54
        // fileSize is 254 and imageSize is 200.
        this.fileHeader.fileSize = (dataSize & 0xffffffffL) + (this.getDataOffset() & 0xffffffffL) & 0xffffffffL;
        this.dibHeader.setImageSize(dataSize & 0xffffffffL);
        this.sizeDirty = false;
    }

    private static class HeaderPair {
        private final BitmapFileHeader fileHeader = new BitmapFileHeader();
        private DibHeader dibHeader;

        public BitmapFileHeader getFileHeader() {
            return this.fileHeader;
        }

        /**
         * The pair's own header is passed as the target, so the pair ends up holding the
         * argument's values. readHeaders relies on this direction, and read() copies back out
         * through getFileHeader().
         */
        public void copyTo(BitmapFileHeader destination) {
            destination.copyTo(this.fileHeader);
        }

        public DibHeader getDibHeader() {
            return this.dibHeader;
        }

        public void setDibHeader(DibHeader header) {
            this.dibHeader = header;
        }
    }
}
