/*
 * Reads, validates and writes the 14-byte file header of a bitmap stream and the info header that
 * follows it, and exposes the image geometry held in those two headers. readStructure peeks at the
 * info header size to choose a parser, then validate checks the offset, sizes, signature and
 * header size. The static isBitmap runs these checks quietly, while read and write run them in
 * throwing mode. Changing the width, height, bit count or data offset marks the object dirty, and
 * getFileSize and write then recompute the image and file sizes through updateSizes before using
 * them.
 */
package com.belvovio.parser.internal.c.a.i.t.bitmap2;

import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.graphics.PixelFormat;
import com.belvovio.parser.internal.core.lib.imaging.exceptions.imageformats.JpegException2;
import com.belvovio.parser.internal.imaging.bmp.BmpInfoHeader;
import com.belvovio.parser.internal.imaging.bmp.BmpOs2Header;
import com.belvovio.parser.internal.imaging.bmp.BmpV4Header;
import com.belvovio.parser.internal.imaging.bmp.BmpV5Header;
import com.belvovio.parser.internal.core.t.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.core.t.Exceptions.NotSupportedException2;
import com.belvovio.parser.internal.core.common.platform.impl.binaryio.DataWriter;
import com.belvovio.parser.internal.c.a.i.t.bitstream.DxtCompression;
import com.belvovio.parser.internal.encoding.TextBuffer;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.ByteConverter;
import com.belvovio.parser.internal.c.a.i.t.util2.CharHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;

public class BitmapFile {

    /**
     * Final and updated in place: read copies parsed values into it, and the copy constructor
     * copies its fields one by one.
     */
    private final BitmapFileHeader fileHeader = new BitmapFileHeader();
    /**
     * Replaced outright by read with the parsed header instance; the header-size-based constructor
     * may leave it null.
     */
    private BmpInfoHeader infoHeader;
    /**
     * Set when a geometry setter or setDataOffset changes a value; cleared only by updateSizes.
     */
    private boolean dirty;

    /**
     * Only the size of the given header is used, to pick a fresh header of the same kind; none of
     * its other values are copied. A null header or size 40 gives createDefault, 108 gives a
     * default V4 header and 124 a new V5 header. Any other size, such as 12, 16 or 64, assigns
     * nothing and leaves infoHeader null.
     */
    public BitmapFile(BmpInfoHeader headerInfo) {
        if ((headerInfo == null) || ((headerInfo.getHeaderSize() & 0xFFFF_FFFFL) == 0x28)) {
            this.infoHeader = BmpInfoHeader.createDefault();
        } else {
            if ((headerInfo.getHeaderSize() & 0xFFFF_FFFFL) == 0x6C) {
                this.infoHeader = BmpV4Header.createDefaultV4();
            }
            if ((headerInfo.getHeaderSize() & 0xFFFF_FFFFL) == 0x7C) {
                this.infoHeader = new BmpV5Header();
            }
        }
    }

    public BitmapFile() {
        this.infoHeader = BmpInfoHeader.createDefault();
    }

    public BitmapFile(final BitmapFile copy) {
        fileHeader.type = copy.fileHeader.type;
        fileHeader.fileSize = copy.fileHeader.fileSize;
        fileHeader.reserved1 = copy.fileHeader.reserved1;
        fileHeader.reserved2 = copy.fileHeader.reserved2;
        fileHeader.dataOffset = copy.fileHeader.dataOffset;
        // Reuses the size-based constructor so the new header has the same concrete kind as the
        // source; the copy then owns its own header object.
        this.infoHeader = new BitmapFile(copy.infoHeader).infoHeader;
        // The size-based constructor assigns nothing for sizes 12, 16 and 64, so those sources
        // fall back to a default header here.
        if (this.infoHeader == null) {
            this.infoHeader = BmpInfoHeader.createDefault();
        }
        this.infoHeader.setColorsImportant(copy.infoHeader.getColorsImportant());
        this.infoHeader.setColorsUsed(copy.infoHeader.getColorsUsed());
        this.infoHeader.setCompression(copy.infoHeader.getCompression());
        this.infoHeader.setHeight(copy.infoHeader.getHeight());
        this.infoHeader.setImageSize(copy.infoHeader.getImageSize());
        this.infoHeader.setPlanes(copy.infoHeader.getPlanes());
        this.infoHeader.setWidth(copy.infoHeader.getWidth());
        this.infoHeader.setXPixelsPerMeter(copy.infoHeader.getXPixelsPerMeter());
        this.infoHeader.setYPixelsPerMeter(copy.infoHeader.getYPixelsPerMeter());
        this.infoHeader.setBitsPerPixel(copy.infoHeader.getBitsPerPixel());
        // Copied after the other fields, so even a fallback default header reports the source's
        // header size, for example 12.
        this.infoHeader.setHeaderSize(copy.infoHeader.getHeaderSize());
        this.dirty = copy.dirty;
    }

    /**
     * Runs the reader in quiet mode, so any short read or failed check yields false rather than an
     * exception. This method does not restore the stream position afterwards.
     */
    public static boolean isBitmap(OffsetStream stream) {
        stream.rewind();
        return readStructure(stream, true) != null;
    }

    /**
     * With validate set to true, every failure returns null. With it false, short reads and failed
     * checks throw JpegException2 instead. Reads two signature bytes, an optional array header,
     * the 14-byte file header and the info header, then hands both headers to validate.
     */
    private static BitmapPayload readStructure(OffsetStream stream, boolean validate) {
        BitmapPayload result = null;

        BitmapFileHeader fileHeader = new BitmapFileHeader();
        int expExtent  = 2;
        byte[] buffer = new byte[expExtent];
        int loaded = stream.read(buffer);
        boolean loadSuccess = (loaded == expExtent);
        if (!loadSuccess) {
            if (validate) {
                return null;
            }

            String errorMessage = StringHelper.formatWithArgs(
                "Cannot deserialize structure from stream. There is not enough bytes to read from. Expected: {0} bytes but loaded: {1} bytes",
                14, loaded);
            throw new JpegException2(errorMessage);
        }

        // Bitmap array signature: skip the array header that precedes the actual file header
        if ((ByteConverter.getUInt16(buffer, 0) & 0xFFFF) == 0x4142) {
            // Two of its 14 bytes are already consumed, so the skip moves forward 12. The recorded
            // size of 14 makes validate's offset check count these extra bytes.
            skipOs2Header(stream);
            fileHeader.setSize(14);
        } else {
            // Steps back over the two probed bytes so the 14-byte file header below is read from
            // its start.
            stream.setPosition(stream.getPosition() - expExtent);
        }

        int expectedLength = 14;
        buffer = new byte[expectedLength];
        loaded = stream.read(buffer);
        loadSuccess = (loaded == expectedLength);
        if (!loadSuccess) {
            if (!validate) {
                String errorMessage = StringHelper.formatWithArgs(
                    "Cannot deserialize structure from stream. There is not enough bytes to read from. Expected: {0} bytes but loaded: {1} bytes",
                    expectedLength, loaded);
                throw new JpegException2(errorMessage);
            }

            loadSuccess = false;
        }

        if (loadSuccess) {
            // Field offsets 0, 2, 6, 8 and 10 follow the 14-byte layout: 2 + 4 + 2 + 2 + 4.
            fileHeader.type = ByteConverter.getUInt16(buffer, 0);
            fileHeader.fileSize = ByteConverter.getUInt32(buffer, 2);
            fileHeader.reserved1 = ByteConverter.getUInt16(buffer, 6);
            fileHeader.reserved2 = ByteConverter.getUInt16(buffer, 8);
            fileHeader.dataOffset = ByteConverter.getUInt32(buffer, 10);
            BmpInfoHeader infoHeader;

            // Peek the info header size without consuming it
            final long pos = stream.getPosition();
            byte[] headerSizeStorage = new byte[4];
            // The first four bytes of the info header hold its own size. They are read here only
            // to choose a parser, and the position is restored so the header is then read whole.
            stream.read(headerSizeStorage);
            final long headerSize = ByteConverter.getUInt32(headerSizeStorage, 0);
            stream.setPosition(pos);
            switch ((int)(headerSize)) {
                case 0x0C:
                    buffer = new byte[12];
                    break;
                case 0x10:
                    buffer = new byte[16];
                    break;
                case 0x40:
                    buffer = new byte[64];
                    break;
                case 0x6C:
                    buffer = new byte[108];
                    break;
                case 0x7C:
                    buffer = new byte[124];
                    break;
                // Sizes outside the listed cases are read into a 40-byte buffer and parsed as a
                // standard info header.
                default:
                    buffer = new byte[40];
                    break;
            }
            loaded = stream.read(buffer);
            // Success requires the byte count read to equal the size stored in the header, not
            // just the buffer length.
            loadSuccess = (loaded == (headerSize & 0xFFFF_FFFFL));
            if (!loadSuccess) {
                if (!validate) {
                    String errorMessage = StringHelper.formatWithArgs(
                        "Cannot deserialize structure from stream. There is not enough bytes to read from. Expected: {0} bytes but loaded: {1} bytes",
                        40, loaded);
                    throw new JpegException2(errorMessage);
                }

                loadSuccess = false;
            }

            if (loadSuccess) {
                // Sizes 16 and 64 share the OS/2 parser, and size 12 uses the plain parse.
                switch ((int)headerSize) {
                    case 0x0C:
                        infoHeader = BmpInfoHeader.parse(buffer);
                        break;
                    case 0x10:
                    case 0x40:
                        infoHeader = BmpOs2Header.parseOs2(buffer);
                        break;
                    case 0x6C: {
                        infoHeader = BmpV4Header.parseV4(buffer);
                        break;
                    }
                    case 0x7C: {
                        infoHeader = new BmpV5Header(buffer);
                        break;
                    }
                    default: {
                        infoHeader = BmpInfoHeader.parse(buffer);
                        // readColorMasks can replace the file header, so it is passed in a
                        // one-element array, and the possibly new instance is taken back on the
                        // next line.
                        final BitmapFileHeader[] fh = new BitmapFileHeader[]{ fileHeader };
                        BmpInfoHeader.readColorMasks(infoHeader, fh, stream);
                        fileHeader = fh[0];
                    }
                }

                // validate can also rewrite the compression field of infoHeader, as described
                // there.
                loadSuccess = validate(fileHeader, infoHeader, validate);
                if (loadSuccess) {
                    result = new BitmapPayload();
                    // Passes the parsed file header to the payload's copyTo, which calls copyTo on
                    // that header with the payload's own header as the argument.
                    result.copyTo(fileHeader);
                    result.setInfoHeader(infoHeader);
                }
            }
        }

        return result;
    }

    /**
     * The flag works as in readStructure: when it is true a failure returns false, and otherwise
     * the first failed check throws. The checks run in order, and each runs only if all earlier
     * ones passed: width, data offset, file size against offset, type signature, raw data size,
     * then header size.
     */
    private static boolean validate(BitmapFileHeader fileHeader, BmpInfoHeader infoHeader, boolean validate) {
        // Only a 40-byte header with compression 3 qualifies. If its three masks are exactly the
        // listed values, compression is set to 0 on the caller's header object, which changes the
        // header itself and not just this check.
        final boolean isWin32 = (infoHeader.getCompression() == 3) && (infoHeader.getHeaderSize() == 40);
        if (isWin32) {
            // Bitfields that describe plain RGB are treated as uncompressed
            int[] masks = infoHeader.getColorMasks();
            if ((masks[0] == 0xFFFF_0000) && (masks[1] == 0xFF00_FF00) && (masks[2] == 0xFF00_00FF)) {
                infoHeader.setCompression(0);
            }
        }

        boolean isValid = true;
        // For header sizes 12, 64 and 16 the file-size check below is skipped.
        final boolean isOS2Core =
            (infoHeader.getHeaderSize() & 0xFFFF_FFFFL) == 0x0C ||
                (infoHeader.getHeaderSize() & 0xFFFF_FFFFL) == 0x40 ||
                (infoHeader.getHeaderSize() & 0xFFFF_FFFFL) == 0x10;
        if (infoHeader.getWidth() < 0) {
            if (!validate) {
                throw new JpegException2("The width should be positive.");
            }

            isValid = false;
        }

        if (isValid) {
            long headerSize = infoHeader.getHeaderSize();
            // The gap between the pixel data and the end of the headers must be non-negative and a
            // multiple of 4. For example, if getSize() is 0 and the header is 40 bytes, an offset
            // of 54 gives 0 and passes, 58 gives 4 and passes, and 56 gives 2 and fails.
            int result = (int)(fileHeader.dataOffset & 0xFFFF_FFFFL) - (int)(14 + fileHeader.getSize() + (headerSize & 0xFFFF_FFFFL));
            if (result % 4 != 0 || result < 0) {
                if (!validate) {
                    String errorMessage = StringHelper.formatWithArgs(
                        "The bitmap bits offset value is invalid. The difference is {0} bytes, and should be divisible by 4",
                        ((fileHeader.dataOffset & 0xFFFF_FFFFL) - 14 & 0xFFFF_FFFFL) + 40);
                    throw new JpegException2(errorMessage);
                }

                isValid = false;
            }

            if (isValid) {
                if (!isOS2Core && (fileHeader.fileSize & 0xFFFF_FFFFL) < (fileHeader.dataOffset & 0xFFFF_FFFFL)) {
                    if (!validate) {
                        String errorMessage = StringHelper.formatWithArgs(
                            "The bitmap file size value is less than bitmap bits offset value. The read bitmap file size value is {0} bytes, read bits offset value is {1} bytes.",
                            fileHeader.fileSize,
                            fileHeader.dataOffset);
                        throw new JpegException2(errorMessage);
                    }

                    isValid = false;
                }

                if (isValid) {
                    // The accepted values are the six listed by name in the error message below.
                    if (
                        (fileHeader.type & 0xFFFF) != 0x4D42 &&
                            (fileHeader.type & 0xFFFF) != 0x4142 &&
                            (fileHeader.type & 0xFFFF) != 0x4943 &&
                            (fileHeader.type & 0xFFFF) != 0x5043 &&
                            (fileHeader.type & 0xFFFF) != 0x4349 &&
                            (fileHeader.type & 0xFFFF) != 0x5450) {
                        if (!validate) {
                            TextBuffer errorMessage = new TextBuffer();

                            errorMessage.appendString(StringHelper.formatWithArgs("The bitmap type is invalid. The read value is {0}. The supported values are: ", fileHeader.type));
                            errorMessage.appendString(StringHelper.formatWithArgs("Bitmap = {0} in decimal or 0x{0:X} in hex,", 0x4D42));
                            errorMessage.appendString(StringHelper.formatWithArgs("Bitmap Array = {0} in decimal or 0x{0:X} in hex,", 0x4142));
                            errorMessage.appendString(StringHelper.formatWithArgs("Color Icon = {0} in decimal or 0x{0:X} in hex,", 0x4943));
                            errorMessage.appendString(StringHelper.formatWithArgs("Color Pointer = {0} in decimal or 0x{0:X} in hex,", 0x5043));
                            errorMessage.appendString(StringHelper.formatWithArgs("Icon = {0} in decimal or 0x{0:X} in hex,", 0x4349));
                            errorMessage.appendString(StringHelper.formatWithArgs("Pointer = {0} in decimal or 0x{0:X} in hex.", 0x5450));
                            throw new JpegException2(errorMessage.toString());
                        }

                        isValid = false;
                    }

                    if (isValid && isValid) {
                        // These are the same compression and bit-count pairs that isPalettized
                        // tests, and the raw size check is skipped for them.
                        boolean coloredPalette = ((infoHeader.getCompression() & 0xFFFF_FFFFL) == 2 && (infoHeader.getBitsPerPixel() & 0xFFFF) == 4) || (infoHeader.getCompression() & 0xFFFF_FFFFL) == 1 && (infoHeader.getBitsPerPixel() & 0xFFFF) == 8;
                        if (!coloredPalette) {
                            int imageSize = computeStride(infoHeader) * MathHelper.abs(infoHeader.getHeight());
                            // A stored size of 0 is ignored. A mismatch fails only if the stored
                            // size is not a multiple of 4 and, once rounded down to one, still
                            // differs from the estimate. For an estimate of 1000, a stored 1003
                            // rounds to 1000 and passes, while 1010 rounds to 1008 and fails. Any
                            // stored multiple of 4 passes this check.
                            if ((infoHeader.getImageSize() & 0xFFFF_FFFFL) > 0 &&
                                imageSize != (infoHeader.getImageSize() & 0xFFFF_FFFFL) &&
                                ((infoHeader.getImageSize() & 0xFFFF_FFFFL) % 4 & 0xFFFF_FFFFL) != 0 &&
                                imageSize != ((infoHeader.getImageSize() & 0xFFFF_FFFFL) -
                                    (((infoHeader.getImageSize() & 0xFFFF_FFFFL) % 4) & 0xFFFF_FFFFL) & 0xFFFF_FFFFL)) {
                                if (!validate) {
                                    String errorMessage = StringHelper.formatWithArgs(
                                        "The estimated and read bitmap raw data size are different. The estimated value is {0} bytes, the read value is {1} bytes.",
                                        imageSize,
                                        infoHeader.getImageSize());
                                    throw new JpegException2(errorMessage);
                                }

                                isValid = false;
                            }
                        }

                        if (isValid) {
                            // The accepted sizes are 40, 108, 124, 12, 64 and 16, the same set
                            // readStructure can parse by name.
                            if ((infoHeader.getHeaderSize() & 0xFFFF_FFFFL) != 0x28 &&
                                (infoHeader.getHeaderSize() & 0xFFFF_FFFFL) != 0x6C &&
                                (infoHeader.getHeaderSize() & 0xFFFF_FFFFL) != 0x7C &&
                                (infoHeader.getHeaderSize() & 0xFFFF_FFFFL) != 0x0C &&
                                (infoHeader.getHeaderSize() & 0xFFFF_FFFFL) != 0x40 &&
                                (infoHeader.getHeaderSize() & 0xFFFF_FFFFL) != 0x10) {
                                if (!validate) {
                                    String errorMessage = StringHelper.formatWithArgs(
                                        "The bitmap header size is invalid. Expected value equal to {0} bytes but read value equal to {1} bytes.",
                                        40,
                                        infoHeader.getHeaderSize());
                                    throw new JpegException2(errorMessage);
                                }

                                isValid = false;
                            }
                        }
                    }
                }
            }
        }

        return isValid;
    }

    // Row length in bytes, padded to a multiple of 4
    private static int computeStride(BmpInfoHeader infoHeader) {
        // Counts the row in bits, rounds up to whole 32-bit units, then converts to bytes. For
        // example, width 10 at 24 bits gives 240 + 31 = 271, 271 / 32 = 8, and 8 * 4 = 32 bytes,
        // for 30 bytes of pixels.
        return 4 * (((infoHeader.getWidth() * (infoHeader.getBitsPerPixel() & 0xFFFF)) + 31) / 32);
    }

    private static void skipOs2Header(OffsetStream stream) {
        // The caller has already read the first 2 bytes of the 14-byte array header.
        stream.setPosition(stream.getPosition() + 14 - 2);
    }

    public BitmapFileHeader getFileHeader() {
        return fileHeader;
    }

    public BmpInfoHeader getInfoHeader() {
        return infoHeader;
    }

    public void setType(int type) {
        fileHeader.type = type;
    }

    public long getFileSize() {
        // Recomputes lazily, so a pending width, height, bit count or offset change is reflected
        // before the size is returned.
        if (dirty) {
            updateSizes();
        }

        return fileHeader.fileSize;
    }

    public long getDataOffset() {
        return fileHeader.dataOffset;
    }

    public void setDataOffset(long value) {
        // Marks the object dirty even when the value is unchanged, because the file size depends
        // on the offset.
        fileHeader.dataOffset = value;
        dirty = true;
    }

    public int getWidth() {
        return infoHeader.getWidth();
    }

    public void setWidth(int width) {
        // The object is marked dirty only when the value actually changes, so calling this again
        // with the same width costs nothing.
        if (infoHeader.getWidth() != width) {
            infoHeader.setWidth(width);
            dirty = true;
        }
    }

    public int getHeight() {
        return infoHeader.getHeight();
    }

    public void setHeight(int height) {
        if (infoHeader.getHeight() != height) {
            infoHeader.setHeight(height);
            dirty = true;
        }
    }

    public int getBitCount() {
        return infoHeader.getBitsPerPixel();
    }

    public void setBitCount(int value) {
        // Compares the low 16 bits only, so values that differ just above bit 15 count as equal
        // and leave the header untouched.
        if ((infoHeader.getBitsPerPixel() & 0xFFFF) != (value & 0xFFFF)) {
            infoHeader.setBitsPerPixel(value);
            dirty = true;
        }
    }

    public long getCompression() {
        // Masked so a header value stored with its top bit set comes back as a positive long.
        return infoHeader.getCompression() & 0xFFFF_FFFFL;
    }

    public void setCompression(long compression) {
        // Does not mark the object dirty, because compression does not enter updateSizes.
        infoHeader.setCompression(compression);
    }

    public int getXPixelsPerMeter() {
        return infoHeader.getXPixelsPerMeter();
    }

    public void setXPixelsPerMeter(int xPixelsPerMeter) {
        infoHeader.setXPixelsPerMeter(xPixelsPerMeter);
    }

    public int getYPixelsPerMeter() {
        return infoHeader.getYPixelsPerMeter();
    }

    public void setYPixelsPerMeter(int yPixelsPerMeter) {
        infoHeader.setYPixelsPerMeter(yPixelsPerMeter);
    }

    public long getImageSize() {
        return infoHeader.getImageSize();
    }

    public void setImageSize(long size) {
        // A value set here is overwritten the next time updateSizes runs, after a dirtying setter,
        // through getFileSize, write or setDefaults.
        infoHeader.setImageSize(size);
    }

    public void setColorsUsed(long colorsUsed) {
        infoHeader.setColorsUsed(colorsUsed);
    }

    public int getRowSize() {
        return computeStride(infoHeader);
    }

    public PixelFormat getPixelFormat() {
        PixelFormat result;
        switch (getBitCount()) {
            case 1: {
                result = PixelFormat.getIndexed1();
                break;
            }
            case 2: {
                result = PixelFormat.getIndexed2();
                break;
            }
            case 4: {
                result = PixelFormat.getIndexed4();
                break;
            }
            case 8: {
                result = PixelFormat.getIndexed8();
                break;
            }
            case 16: {
                // Sixteen-bit images report 5-6-5 only when the bitfield masks match exactly, and
                // 5-5-5 otherwise.
                result = isRgb565Bitfields() ? PixelFormat.getRgb16565() : PixelFormat.getRgb16555();
                break;
            }
            case 24: {
                result = PixelFormat.getRgb24();
                break;
            }
            case 32: {
                result = PixelFormat.getRgb32();
                break;
            }
            default: {
                // Any bit count other than 1, 2, 4, 8, 16, 24 or 32, such as 0 or 48, ends here.
                throw new NotSupportedException2(StringHelper.concatAll("The ", CharHelper.toCharString(getBitCount()), " is not supported."));
            }
        }

        return result;
    }

    public boolean isPalettized() {
        return (getCompression() == 2 && (getBitCount() & 0xFFFF) == 4) || (getCompression() == 1 && (getBitCount() & 0xFFFF) == 8);
    }

    public final boolean isCompressed() {
        // The decision is delegated entirely to DxtCompression, using the compression value as an
        // unsigned number.
        return DxtCompression.isSupportedCompression(getCompression());
    }


    public void setDefaults() {
        if (this.infoHeader == null) {
            this.infoHeader = BmpInfoHeader.createDefault();
        }
        // 0x4D42 is the value that validate's error message lists as 'Bitmap'.
        setType(0x4D42);
        // 54 equals the 14-byte file header plus a 40-byte info header with no color table.
        fileHeader.dataOffset = 54;
        infoHeader.setWidth(0);
        infoHeader.setHeight(0);
        infoHeader.setBitsPerPixel(32);
        setCompression(0);
        infoHeader.setXPixelsPerMeter(0);
        infoHeader.setYPixelsPerMeter(0);
        infoHeader.setColorsImportant(0);
        infoHeader.setColorsUsed(0);
        infoHeader.setPlanes(1);
        infoHeader.setXPixelsPerMeter(TypeHelper.ToFloatHelper(MathHelper.roundHalfEven(3779.527559055118)));
        infoHeader.setYPixelsPerMeter(TypeHelper.ToFloatHelper(MathHelper.roundHalfEven(3779.527559055118)));

        // With width and height at 0, the image size becomes 0 and the file size equals the data
        // offset, 54. This also clears dirty.
        updateSizes();
    }

    public void read(OffsetStream stream) {
        if (stream == null) {
            throw new ArgumentNullException2("stream");
        }

        // Always reads from the start of the stream, whatever its current position.
        stream.setPosition(0);
        // Throwing mode, so a malformed stream raises JpegException2 rather than returning null
        // and leaving this object unchanged. The dirty flag is not touched by a read.
        final BitmapPayload payload = readStructure(stream, false);
        if (payload != null) {
            payload.getFileHeader().copyTo(fileHeader);
            this.infoHeader = payload.getInfoHeader();
        }
    }

    public void write(OffsetStream stream) {
        if (stream == null) {
            throw new ArgumentNullException2("stream");
        }

        if (dirty) {
            // Recomputes the sizes first so the header written below matches the current geometry.
            updateSizes();
        }

        final BitmapFileHeader fileHeader = this.fileHeader.copy();
        final BmpInfoHeader headerInfo = infoHeader;
        // Runs in throwing mode before anything is written, so a failed check leaves the stream
        // untouched. It works on the live info header and may change its compression from 3 to 0.
        validate(fileHeader, headerInfo, false);

        // Holding the stream's sync root keeps the seek and all header writes together against
        // other code that locks the same object.
        synchronized (stream.getSyncRoot()) {
            stream.setPosition(0);
            final DataWriter writer = new DataWriter(stream);
            // Fields are written in the order readStructure decodes them: type, file size, the two
            // reserved fields, then the data offset.
            writer.writeShort(fileHeader.type);
            writer.writeLong(fileHeader.fileSize);
            writer.writeShort(fileHeader.reserved1);
            writer.writeShort(fileHeader.reserved2);
            writer.writeLong(fileHeader.dataOffset);
            BmpInfoHeader.writeHeader(stream, headerInfo);
        }
    }

    public boolean isRgb565Bitfields() {
        // Only compression values 3 and 6 carry bitfield masks here, so any other value returns
        // false before the masks are read.
        if ((infoHeader.getCompression() & 0xFFFF_FFFFL) != 3 && (infoHeader.getCompression() & 0xFFFF_FFFFL) != 6) {
            return false;
        }

        int rMask;
        int gMask;
        int bMask;
        // V4 and later headers supply masks from their own getters, while other headers use
        // getColorMasks.
        BmpV4Header header4 = TypeHelper.CastTo(infoHeader, BmpV4Header.class);
        if (header4 != null) {
            rMask = header4.getRedMask();
            gMask = header4.getGreenMask();
            bMask = header4.getBlueMask();
        } else {
            final int[] masks = infoHeader.getColorMasks();
            rMask = masks[0];
            gMask = masks[1];
            bMask = masks[2];
        }

        // Matches only exactly these masks. Masks of 0x7C00, 0x3E0 and 0x1F return false, so
        // getPixelFormat picks 5-5-5.
        return ((rMask == 0x0000F800) && (gMask == 0x000007E0) && (bMask == 0x0000001F));
    }

    private void updateSizes() {
        // The absolute value covers negative heights. For example, a row size of 32 with height -5
        // gives 160 bytes, and with offset 54 the file size becomes 214.
        final int imageSize = MathHelper.abs(getRowSize() * getHeight());
        fileHeader.fileSize = (imageSize & 0xFFFF_FFFFL) + (getDataOffset() & 0xFFFF_FFFFL) & 0xFFFF_FFFFL;
        infoHeader.setImageSize(imageSize & 0xFFFF_FFFFL);
        dirty = false;
    }

    /**
     * Carries both parsed headers out of the static reader, so read and isBitmap can use or
     * discard them.
     */
    private static class BitmapPayload {
        private final BitmapFileHeader fileHeader = new BitmapFileHeader();
        private BmpInfoHeader infoHeader;

        public BitmapFileHeader getFileHeader() {
            return fileHeader;
        }

        public void copyTo(BitmapFileHeader result) {
            result.copyTo(fileHeader);
        }

        public BmpInfoHeader getInfoHeader() {
            return infoHeader;
        }

        public void setInfoHeader(BmpInfoHeader value) {
            infoHeader = value;
        }
    }

}
