/*
 * Parses TIFF byte streams into a multi-frame image and collects EXIF and GPS metadata from
 * TIFF-structured blocks. readTiff and readExif check the byte-order marker and the 42 magic
 * number, then wrap the stream in a byte-order-aware reader. readImages follows the chain of image
 * file directories (IFDs) from the header, one frame per directory. Sub-IFD lookup, missing strip
 * byte counts and a compression whitelist shape each frame's options. All parsing shares one
 * reader whose position is moved with absolute seeks, so helpers that jump elsewhere save the
 * position and seek back before returning.
 */
package com.belvovio.parser.internal.c.a.i.t.imaging.gif;

import com.belvovio.parser.internal.shared.imaging.lib.formats.Exceptions.NotSupportedException;
import com.belvovio.parser.internal.shared.imaging.lib.formats.codecerrors.ScanLineSizeException;
import com.belvovio.parser.internal.buffers.EndianConverter;
import com.belvovio.parser.internal.buffers.FillOptions;
import com.belvovio.parser.internal.shared.imaging.lib.formats.core.Image;
import com.belvovio.parser.internal.buffers.OffsetStream;
import com.belvovio.parser.internal.c.a.i.t.ccitt.filter.TiffDeflateDecoder;
import com.belvovio.parser.internal.c.a.i.t.ccitt.filter.TiffJpegDecoder;
import com.belvovio.parser.internal.shared.imaging.lib.formats.enums.RawChunk;
import com.belvovio.parser.internal.shared.imaging.lib.formats.errors.InvalidFormatException;
import com.belvovio.parser.internal.shared.imaging.lib.formats.errors.MalformedEntryException;
import com.belvovio.parser.internal.c.a.i.t.blocks.ExifEntryHolder;
import com.belvovio.parser.internal.c.a.i.t.blocks.ExifWriter;
import com.belvovio.parser.internal.shared.imaging.lib.formats.imagedata.CcittReader;
import com.belvovio.parser.internal.tiff.ExifEntry;
import com.belvovio.parser.internal.tiff.StripDecoder;
import com.belvovio.parser.internal.tiff.TiffFrame;
import com.belvovio.parser.internal.tiff.TiffImage;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.reflection2.ValueHolder;
import com.belvovio.parser.internal.c.a.i.t.imaging.encoding.TiffOptions;
import com.belvovio.parser.internal.shared.imaging.lib.formats.streams.ByteWriter;
import com.belvovio.parser.internal.shared.imaging.lib.formats.streams.ExtendedByteWriter;
import com.belvovio.parser.internal.shared.imaging.lib.formats.streams.TiffStreamReader;
import com.belvovio.parser.internal.tiff.values.LongTag;
import com.belvovio.parser.internal.tiff.values.UnsignedShortArrayValue;
import com.belvovio.parser.internal.c.a.i.t.util2.ByteConverter;
import com.belvovio.parser.internal.c.a.i.t.util2.NetArray;
import com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.runtime.EnumHelper;
import com.belvovio.parser.internal.shared.imaging.lib.runtime.collections.Generic.ItemList;
import com.belvovio.parser.internal.io2.Stream;
import java.util.HashSet;
import java.util.Set;

public class TiffImageReader {

    /**
     * Returns null only when the byte-order check fails without throwing; since throwOnError is
     * true here, an unknown marker throws instead. Unlike readTiff, this rewinds relative to the
     * current position, so an EXIF block embedded at any offset keeps its own origin.
     */
    public static ByteWriter readExif(Stream stream) {
        ByteWriter reader = null;
        final byte[] header = new byte[4];
        stream.read(header, 0, 4);
        // Both valid markers repeat the same byte twice, so this value compares equally whichever
        // byte order getInt16 uses.
        final short num = (short) ByteConverter.getInt16(header, 0);

        int[] orderRef = {0};
        boolean isValid = checkByteOrder(num, true, orderRef);
        int order = orderRef[0];
        if (isValid) {
            short num2;
            // Big-endian ("MM") data needs the swapped read for the magic number; little-endian
            // uses the plain read.
            if (order == 0x4d4d) {
                num2 = EndianConverter.readShort(header, 2);
            } else {
                num2 = (short) ByteConverter.getInt16(header, 2);
            }
            if (num2 != 0x002A) {
                throw new InvalidFormatException("The EXIF header is unknown. Probably it is not a EXIF data format.");
            }
            // Step back over the 4 header bytes so the new reader starts at the block's first
            // byte, where IFD offsets are counted from.
            stream.setPosition(stream.getPosition() - 4L);
            reader = TiffStreamReader.create(stream, order);
        }
        return reader;
    }
    
    /**
     * Check Tiff Image header byte order value.
     */
    public static boolean checkByteOrder(short num, boolean throwOnError, int[] order) {
        boolean result = true;
        if (num == 0x4949) {
            order[0] = (int) 0x4949;
        } else if (num == 0x4d4d) {
            order[0] = (int) 0x4d4d;
        } else {
            order[0] = (int) 0;
            result = false;
            if (throwOnError) {
                throw new InvalidFormatException("The tiff header byte order is unknown. Probably it is not a tiff file format.");
            }
        }
        return result;
    }

    /**
     * Same header check as readExif, but a bad marker or magic number gives null instead of an
     * exception when throwOnError is false. On success the reader is created from absolute offset
     * 0.
     */
    public static ByteWriter readTiff(Stream stream, boolean throwOnError) {
        ByteWriter reader = null;
        final byte[] header = new byte[4];
        stream.read(header, 0, 4);
        final short num1 = (short) ByteConverter.getInt16(header, 0);

        int[] orderRef = {0};
        boolean isValid = checkByteOrder(num1, throwOnError, orderRef);
        int order = orderRef[0];
        if (isValid) {
            short num2;
            if (order == 0x4d4d) {
                num2 = EndianConverter.readShort(header, 2);
            } else {
                num2 = (short) ByteConverter.getInt16(header, 2);
            }
            boolean isTiff = true;
            if (num2 != 0x002A) {
                isTiff = false;
                if (throwOnError) {
                    throw new InvalidFormatException("The tiff header is unknown. Probably it is not a tiff file format.");
                }
            }
            if (isTiff) {
                stream.seek(0L, 0);
                reader = TiffStreamReader.create(stream, order);
            }
        }
        return reader;
    }

    /**
     * readTiff is called with throwOnError true, so a null reader never reaches readImages; bad
     * headers surface as InvalidFormatException.
     */
    public Image readImage(OffsetStream source, FillOptions options) {
        ByteWriter reader = readTiff(source.getStream(), true);
        TiffFrame[] frames = readImages(reader, options);
        TiffImage image = new TiffImage(frames);
        return image;
    }

    /**
     * Reads only metadata. It takes the first IFD from the pointer at offset 4 and merges any EXIF
     * and GPS sub-IFDs into an ExifWriter. It returns null when the header pointer is 0, or when
     * the first IFD has no entries and no sub-IFDs.
     */
    static ExifWriter readImageInfo(ByteWriter reader) {
        reader.seek(4L, 0);
        long rawNextIfdPtr = reader.readUInt32() & 0xFFFFFFFFL;
        ExifWriter result = null;
        if (rawNextIfdPtr > 0) {
            long ifdStart = reader.seek(rawNextIfdPtr, 0);
            ExifEntry[] entries = readEntries(reader);
            // An IFD is a 2-byte entry count followed by 12-byte entries; the next-IFD pointer
            // comes right after. With 10 entries at offset 8, for example, the pointer sits at 8 +
            // 2 + 120 = 130.
            long exifOffset = ifdStart + (long) (2 + entries.length * 12);
            reader.seek(exifOffset, 0);
            int nextIfdPtr = TypeHelper.toInt32(reader.readUInt32(), 10);
            if (nextIfdPtr != 0) {
                reader.seek(nextIfdPtr, 0);
                ExifEntry[] trailing = readEntries(reader);

                // check for old-style JPEG compression and its interchange format data
                boolean isJpegCompressed = false;
                long jpegTablesOffset = 0;
                long jpegTablesLength = 0;
                for (int i = 0; i < trailing.length; i++) {
                    // Tag 259 is Compression; a value of 6 marks old-style JPEG. Tags 513 and 514
                    // give the interchange-format offset and length in the following IFD.
                    if (TypeHelper.toUInt16(trailing[i].getTagId(), 8) == 259
                            && TypeHelper.toUInt16(((UnsignedShortArrayValue) trailing[i]).getValues()[0], 8) == 6) {
                        isJpegCompressed = true;
                    }

                    if (TypeHelper.toUInt16(trailing[i].getTagId(), 8) == 513) {
                        jpegTablesOffset = ((LongTag) trailing[i]).getValues()[0];
                    }

                    if (TypeHelper.toUInt16(trailing[i].getTagId(), 8) == 514) {
                        jpegTablesLength = ((LongTag) trailing[i]).getValues()[0];
                    }
                }

                // The offset and length are masked to unsigned 32-bit, and their sum must fit
                // inside the stream before any bytes are read.
                if (isJpegCompressed && TypeHelper.toInt64(jpegTablesOffset, 10) > 0
                        && TypeHelper.toInt64(jpegTablesLength, 10) > 0
                        && (jpegTablesOffset & 0xFFFFFFFFL) + (jpegTablesLength & 0xFFFFFFFFL) <= reader.getLength()) {
                    reader.seek((jpegTablesOffset & 0xFFFFFFFFL), 0);
                    byte[] jpegTables = new byte[(int) (jpegTablesLength & 0xFFFFFFFFL)];
                    reader.read(jpegTables, 0, TypeHelper.toInt32(jpegTablesLength, 10));
                }
            }
            // Passing null options makes any malformed entry inside a sub-IFD throw rather than
            // truncate.
            SubIfdSet entrySet = readSubIfds(entries, reader, rawNextIfdPtr, null);
            if (entrySet.hasEntries()) {
                ItemList<ExifEntry> allEntries = new ItemList<ExifEntry>();
                allEntries.addCollection(NetArray.asGenericList(entries));
                // Main entries are added only when they are a different array, so the first IFD's
                // entries are not listed twice.
                if ((entrySet.getMainEntries() != null) && (entrySet.getMainEntries() != entries)) {
                    allEntries.addCollection(NetArray.asGenericList(entrySet.getMainEntries()));
                }
                result = new ExifWriter();
                result.setEntries(allEntries.toArray(new ExifEntry[0]));
                result.setExifEntries(entrySet.getExifEntries());
                result.setGpsEntries(entrySet.getGpsEntries());
                result.setSink(null);
            } else if (entries.length > 0) {
                result = new ExifWriter();
                result.setEntries(entries);
                result.setSink(null);
            }
        }
        return result;
    }

    /**
     * Scans from the last entry backwards, so when a tag repeats, the final occurrence wins. The
     * loop stops at the first match even if its offset is rejected, and null is returned in that
     * case. It also returns null when the tag is absent.
     */
    private static ExifEntry[] findSubIfd(ExifEntry[] entries, ByteWriter reader, long baseOffset, int subIfdMarker, FillOptions options) {
        ExifEntry[] result = null;
        for (int i = entries.length - 1; i >= 0; i--) {
            if (TypeHelper.toUInt16(entries[i].getTagId(), 8) == TypeHelper.toUInt16(subIfdMarker, 8)) {
                ExifEntry subIfdEntry = entries[i];
                // The entry is followed only if it holds a single value or is a LongTag; its first
                // value is read as an unsigned 32-bit offset.
                if ((TypeHelper.toInt64(subIfdEntry.getCount(), 10) == 1)
                        || (ObjectHelper.getType(subIfdEntry) == TypeHelper.typeOf(LongTag.class))) {
                    long entriesOffset = TypeHelper.cast(entries[i].getValue(), long[].class)[0] & 0xFFFFFFFFL;
                    if (entriesOffset <= reader.getLength()) {
                        // A pointer back to the directory being parsed returns that same array
                        // instead of parsing it again. readSubIfds uses the identity check to tell
                        // this case apart.
                        if (entriesOffset == baseOffset) {
                            result = entries;
                        } else {
                            // The caller's position is saved and restored because readIfd moves
                            // the reader to the sub-IFD.
                            long position = reader.getPosition();
                            reader.seek(entriesOffset, 0); // set reader at offset
                            IfdResult ifdResult = readIfd(reader, options);
                            result = ifdResult.entries;
                            reader.seek(position, 0);
                        }
                    }
                }
                break;
            }
        }
        return result;
    }

    /**
     * Looks up the EXIF pointer tag 34665 and the GPS pointer tag 34853. A sub-IFD equal to the
     * base directory is stored as mainEntries, otherwise in its own slot. If both point back to
     * the base, mainEntries is simply set twice to the same array.
     */
    private static SubIfdSet readSubIfds(ExifEntry[] entries, ByteWriter reader, long baseOffset, FillOptions options) {
        SubIfdSet result = new SubIfdSet();

        ExifEntry[] exifEntries = findSubIfd(entries, reader, baseOffset, 34665, options);
        if (exifEntries != null) {
            if (exifEntries == entries) {
                result.setMainEntries(exifEntries);
            } else {
                result.setExifEntries(exifEntries);
            }
        }

        ExifEntry[] gpsEntries = findSubIfd(entries, reader, baseOffset, 34853, options);
        if (gpsEntries != null) {
            if (gpsEntries == entries) {
                result.setMainEntries(gpsEntries);
            } else {
                result.setGpsEntries(gpsEntries);
            }
        }

        return result;
    }

    /**
     * Reads with null options, so the first malformed entry always propagates as
     * MalformedEntryException.
     */
    public static ExifEntry[] readEntries(ByteWriter reader) {
        return readIfd(reader, null).copy().entries;
    }

    /**
     * Expects the reader to sit on the 2-byte entry count. The returned offset field holds that
     * count, not a file offset; readImages uses it to step past the directory.
     */
    private static IfdResult readIfd(ByteWriter reader, FillOptions options) {
        ExifEntry[] entries;
        long entriesCount = TypeHelper.toInt64(reader.readUInt16(), 8);
        long position = reader.getPosition();
        entries = new ExifEntry[(int) TypeHelper.toInt64(entriesCount, 10)];
        for (int i = 0; i < TypeHelper.toInt64(entriesCount, 10); i++) {
            // Every entry is read from its own 12-byte slot. The position is reset before each
            // read, whatever offset the previous read left behind.
            reader.seek(position, 0); // set reader at offset
            try {
                entries[i] = ExifEntry.read(reader);
            } catch (MalformedEntryException mfe) {
                // With options whose fill colour is nonzero, a bad entry truncates the list
                // instead of failing. For example, 5 declared entries with the third malformed
                // leave entries 0 and 1.
                if ((options != null) && (options.getFillColor() != 0)) {
                    ExifEntry[] temp = new ExifEntry[i];
                    System.arraycopy(entries, 0, temp, 0, i);
                    entries = temp;
                    break;
                }
                throw mfe;
            }
            position += 12; // increment to next entry
        }
        IfdResult result = new IfdResult();
        result.offset = entriesCount & 0xFFFFFFFFL;
        result.entries = entries;
        return result;
    }

    /**
     * Tag 347 holds shared JPEG tables. The array slot is written only when the tag is found, so a
     * value passed in from an earlier frame survives otherwise.
     */
    private static void findJpegTables(ExifEntry[] entries, byte[][] jpegTables) {
        for (ExifEntry entry : entries) {
            if (TypeHelper.toUInt16(entry.getTagId(), 8) == 347) {
                jpegTables[0] = TypeHelper.cast(entry.getValue(), byte[].class);
                break;
            }
        }
    }

    /**
     * Fills in strip byte counts when strip offsets exist with a nonzero first offset, but the
     * counts are absent or start with 0. It expects the reader to be positioned on the next-IFD
     * pointer, which is read as an end-of-data bound; the reader is then returned to
     * entriesOffset.
     */
    private static void fixStripOffsets(TiffOptions options, ByteWriter reader, long baseOffset, long entriesOffset) {
        ExifEntry[] extendedEntries = options.getEntries();
        long entriesCount = TypeHelper.toInt64(extendedEntries.length, 9);
        long[] byteCounts = options.getStripByteCounts();
        long[] offsets = options.getStripOffsets();
        if ((offsets != null) && (offsets.length > 0) && (TypeHelper.toInt64(offsets[0], 10) != 0)
                && ((byteCounts == null) || ((byteCounts.length > 0) && (TypeHelper.toInt64(byteCounts[0], 10) == 0)))) {
            if (byteCounts == null) {
                byteCounts = new long[offsets.length];
            }
            // fix bytecounts
            long endOfFileOffset = reader.readUInt32();
            reader.seek(entriesOffset, 0);
            // A zero or out-of-range next-IFD pointer means the image data is assumed to run to
            // the end of the stream.
            if ((TypeHelper.toInt64(endOfFileOffset, 10) == 0)
                    || (TypeHelper.toInt64(endOfFileOffset, 10) > reader.getLength())) {
                endOfFileOffset = TypeHelper.toInt64(reader.getLength(), 11);
            }
            // For compressed data, each strip is given the bytes left after the directory and its
            // value data. For example, baseOffset 8, 10 entries and 40 bytes of values give 8 + 2
            // + 120 + 4 + 40 = 174; a 10174-byte stream then gives 10000 per strip.
            if (options.getCompression() != 1) {
                long estimatedDataLength = TypeHelper.toInt64(TypeHelper.toInt64(TypeHelper.toInt64(TypeHelper.toInt64(TypeHelper.toInt64(baseOffset, 11), 10) + TypeHelper.toInt64(2L, 10), 10)
                        + TypeHelper.toInt64(TypeHelper.toInt64(entriesCount, 10) * TypeHelper.toInt64(12, 9), 10), 10) + 4L, 10);
                for (ExifEntry entry : extendedEntries) {
                    estimatedDataLength = TypeHelper.toInt64(TypeHelper.toInt64(estimatedDataLength, 10) + TypeHelper.toInt64(entry.getDataSize(), 10), 10);
                }
                long approxDataLength = TypeHelper.toInt64(TypeHelper.toInt64(endOfFileOffset, 10) - TypeHelper.toInt64(estimatedDataLength, 10), 10);
                // Planar configuration 2 stores each sample plane separately, so the estimate is
                // split evenly across samples per pixel.
                if (options.getPlanarConfiguration() == 2) {
                    approxDataLength = TypeHelper.toInt64(TypeHelper.toInt64(approxDataLength, 10) / TypeHelper.toInt64(options.getSamplesPerPixel(), 8), 10);
                }
                for (int i = 0; i < byteCounts.length; i++) {
                    byteCounts[i] = approxDataLength;
                }
                int lastIndex = byteCounts.length - 1;
                // Only the last strip is clipped to the end bound; earlier strips keep the full
                // estimate even if they overlap.
                if (TypeHelper.toInt64(TypeHelper.toInt64(offsets[lastIndex], 10) + TypeHelper.toInt64(byteCounts[lastIndex], 10), 10) > TypeHelper.toInt64(endOfFileOffset, 10)) {
                    byteCounts[lastIndex] = TypeHelper.toInt64(TypeHelper.toInt64(endOfFileOffset, 10) - TypeHelper.toInt64(offsets[lastIndex], 10), 10);
                }
            } else {
                // Uncompressed data (compression 1) gets an exact size: bytes per scan line times
                // the scan-line count, for every strip.
                long scanLineSize = estimateScanLineSize(options);
                long scanLines = TypeHelper.toInt64(CcittReader.getScanLineCount(options), 9);
                for (int i = 0; i < byteCounts.length; i++) {
                    byteCounts[i] = TypeHelper.toInt64(TypeHelper.toInt64(scanLineSize, 10) * TypeHelper.toInt64(scanLines, 10), 10);
                }
            }
            options.setStripByteCounts(byteCounts);
        }
    }

    /**
     * Returns bytes per scan line, rounded up to whole bytes, using only the first bits-per-sample
     * value. It throws ScanLineSizeException when bits per sample are missing, or when a YCbCr
     * subsampling value is unusable.
     */
    private static long estimateScanLineSize(TiffOptions options) {
        int[] bitsPerSample = options.getBitsPerSample();
        if ((bitsPerSample == null) || (bitsPerSample.length == 0)) {
            throw new ScanLineSizeException("Cannot estimate scan line size for YcBcR since bits per sample is not specified.");
        }

        long imageWidth;
        if (options.getPlanarConfiguration() == 1) {
            // Photometric 6 (YCbCr) in chunky layout is sized from the vertical subsampling tag
            // 530. A missing tag defaults to 2, but a present tag must be a non-empty int array
            // with a nonzero first value.
            if (options.getPhotometric() == 6) {
                int verticalsub;
                ExifEntry verticalSubTag = options.getTag(530);
                if (verticalSubTag == null) { // set default subsampling
                    verticalSubTag = new UnsignedShortArrayValue(530);
                    verticalSubTag.setValue(new int[]{2});
                }
                if (TypeHelper.isInstanceOf(verticalSubTag.getValue(), int[].class)) {
                    int[] subsamp = TypeHelper.cast(verticalSubTag.getValue(), int[].class);
                    if (subsamp.length > 0) {
                        verticalsub = subsamp[0];
                        if (TypeHelper.toUInt16(verticalsub, 8) == 0) {
                            throw new ScanLineSizeException("Cannot estimate scan line size for YcBcR since YcbcrSubSampling tag contains invalid value.");
                        }
                    } else {
                        throw new ScanLineSizeException("Cannot estimate scan line size for YcBcR since YcbcrSubSampling tag contains empty array.");
                    }
                } else {
                    throw new ScanLineSizeException("Cannot estimate scan line size for YcBcR since YcbcrSubSampling tag is not short type.");
                }
                // Width divided by subsampling, rounded up. For example, width 100 with
                // subsampling 2 gives 50 blocks, and 50 × 2 × 8 bits gives 800 bits = 100 line
                // bytes.
                long pixelHeightBlock = ((options.getImageWidth() & 0xFFFFFFFFL) + ((verticalsub & 0xFFFFL) - 1L)) / (verticalsub & 0xFFFFL);

                // A block count above Integer.MAX_VALUE is dropped to 0, which makes the line size
                // 0.
                if (pixelHeightBlock > 2147483647L) {
                    pixelHeightBlock = 0;
                }

                long pixelImageBits = TypeHelper.toInt64(TypeHelper.toInt64(TypeHelper.toInt64(pixelHeightBlock, 11), 10) * TypeHelper.toInt64(verticalsub, 8), 10);
                pixelImageBits = TypeHelper.toInt64(pixelImageBits, 10) * TypeHelper.toInt64(bitsPerSample[0], 8);
                long lineBytes = TypeHelper.toInt64(TypeHelper.toInt64(TypeHelper.toInt64(pixelImageBits, 10) + 7L, 10) / 8L, 10);
                // line jpeg ycbcr
                return TypeHelper.toInt64(TypeHelper.toInt64(lineBytes, 10)
                        + TypeHelper.toInt64(2L * TypeHelper.toInt64(TypeHelper.toInt64(lineBytes, 10) / TypeHelper.toInt64(verticalsub, 8), 10), 10), 10);
            } else {
                // Chunky layout interleaves samples, so a line covers width × samples per pixel.
                // Planar layout holds one sample per line, so only the width counts.
                imageWidth = TypeHelper.toInt64(TypeHelper.toInt64(options.getImageWidth(), 10) * TypeHelper.toInt64(options.getSamplesPerPixel(), 8), 10);
            }
        } else {
            imageWidth = options.getImageWidth();
        }

        // multiply by bits per sample
        long result = TypeHelper.toInt64(TypeHelper.toInt64(TypeHelper.toInt64(TypeHelper.toInt64(imageWidth, 10) * TypeHelper.toInt64(bitsPerSample[0], 8), 10) + 7L, 10)
                / 8L, 10);

        return result;
    }

    /**
     * Walks the IFD chain starting from the pointer at offset 4. Each pass reads a pointer, parses
     * that directory and builds one frame, then moves nextIfd to that directory's own next-IFD
     * pointer. It stops on a zero pointer, a pointer at or past the stream end, a directory seen
     * before, or an empty directory.
     */
    private TiffFrame[] readImages(ByteWriter reader, FillOptions options) {
        int nxtEntryPtr;
        long nextIfd = 4;
        ItemList<TiffFrame> list = new ItemList<TiffFrame>();
        byte[] jpegTables = null;
        Set<Long> visitedIfds = new HashSet<Long>();
        try {
            do {
                reader.seek(nextIfd, 0);
                nextIfd = reader.readUInt32() & 0xFFFFFFFFL;
                // A pointer at or beyond the stream end ends the walk quietly; frames already
                // built are kept.
                if (nextIfd >= reader.getLength()) {
                    break;
                }
                if (nextIfd > 0) {
                    // The visited set stops cyclic IFD chains from looping forever.
                    if (!visitedIfds.add(nextIfd)) {
                        break;
                    }
                    reader.seek(nextIfd, 0);
                    // Strict mode is off only while the directory's entries are read. The finally
                    // block restores it even if reading throws.
                    reader.setStrictMode(false);
                    final IfdResult ifdResult = new IfdResult();
                    try {
                        readIfd(reader, options).copyInto(ifdResult);
                    } finally {
                        reader.setStrictMode(true);
                    }
                    TiffOptions currentOptions = new TiffOptions(ifdResult.entries);
                    // Get subdirectories
                    SubIfdSet subIfdEntries = readSubIfds(ifdResult.entries, reader, nextIfd, options);
                    long prevNextIfd = nextIfd;
                    // Moves nextIfd from the directory start to its next-IFD pointer (count × 12 +
                    // 2). The following seek leaves the reader on that pointer for fixStripOffsets
                    // and the next iteration.
                    nextIfd += ifdResult.offset * 12 + 2;
                    reader.seek(nextIfd, 0);
                    fixStripOffsets(currentOptions, reader, prevNextIfd, nextIfd);
                    if (ifdResult.entries.length <= 0) {
                        break;
                    }
                    int height = TypeHelper.toInt32(currentOptions.getImageHeight(), 10);
                    int width = TypeHelper.toInt32(currentOptions.getImageWidth(), 10);

                    // read known jpeg tables tag
                    byte[][] jpegTablesRef = new byte[1][];
                    // The tables found so far are passed in, so a frame without tag 347 reuses
                    // tables from an earlier frame.
                    jpegTablesRef[0] = jpegTables;
                    findJpegTables(ifdResult.entries, jpegTablesRef);
                    jpegTables = jpegTablesRef[0];
                    // check the compression
                    if (currentOptions.hasTag(259)) {
                        nxtEntryPtr = supportedCompressions.binarySearch(currentOptions.getCompression());
                        if (nxtEntryPtr < 0) {
                            throw new NotSupportedException("Unsupported compression type " + EnumHelper.getName(RawChunk.class, currentOptions.getCompression()));
                        }
                    }
                    // The decoder gets its own copy of the options, while the frame keeps
                    // currentOptions.
                    TiffOptions localCopy = new TiffOptions(currentOptions); // use local copy of options
                    StripDecoder stripDecoder4Frame = new StripDecoder(localCopy, width, height, reader.getSourceStream(), options);

                    TiffDeflateDecoder deflateDecoder = TypeHelper.safeCast(stripDecoder4Frame.getDecoder(), TiffDeflateDecoder.class);
                    if (deflateDecoder != null) {
                        deflateDecoder.setData(jpegTables); // set jpeg tables
                    }
                    boolean typeEqual = TypeHelper.isInstanceOf(stripDecoder4Frame.getDecoder(), TiffJpegDecoder.class);
                    if (typeEqual) {
                        TiffJpegDecoder jpegDecoder = TypeHelper.safeCast(stripDecoder4Frame.getDecoder(), TiffJpegDecoder.class);
                        jpegDecoder.readTags(ifdResult.entries);
                    }
                    final TiffFrame frame = new TiffFrame(currentOptions, width, height, stripDecoder4Frame);
                    if (subIfdEntries.hasEntries()) {
                        ExifEntryHolder holder = new ExifEntryHolder();
                        holder.setEntries0(subIfdEntries.getMainEntries());
                        holder.setEntries1(subIfdEntries.getExifEntries());
                        holder.setEntries2(subIfdEntries.getGpsEntries());
                        // The holder is flagged as modified only when the reader is an
                        // ExtendedByteWriter.
                        holder.setModified(TypeHelper.isInstanceOf(reader, ExtendedByteWriter.class));
                        frame.finishRender(holder);
                    }
                    list.addItem(frame);
                }
            } while (nextIfd > 0);
            TiffFrame[] array = new TiffFrame[list.size()];
            list.copyToTArray(array, 0);
            return array;
        } catch (RuntimeException ex) {
            throw new InvalidFormatException(StringHelper.concatAll(new String[]{"Unable to read file. Exception: ", ex.getMessage()}));
        }
    }
    /**
     * Compression codes accepted by readImages. It is sorted once in the static block because
     * binarySearch needs ascending order.
     */
    private static final ItemList<Integer> supportedCompressions = new ItemList<Integer>();

    static {
        supportedCompressions.addItem(5);
        supportedCompressions.addItem(3);
        supportedCompressions.addItem(2);
        supportedCompressions.addItem(4);
        supportedCompressions.addItem(7);
        supportedCompressions.addItem(1);
        supportedCompressions.addItem(32946);
        supportedCompressions.addItem(8);
        supportedCompressions.addItem(6);
        supportedCompressions.addItem(32773);
        supportedCompressions.sort();
    }

    /**
     * IFD result holder class.
     *
     */
    private static class IfdResult extends ValueHolder {

        public ExifEntry[] entries;
        public long offset;

        /**
         * Copies references only; target and source share the same entries array afterwards.
         */
        public void copyInto(IfdResult target) {
            target.entries = entries;
            target.offset = offset;
        }

        public IfdResult copy() {
            IfdResult result = new IfdResult();
            copyInto(result);
            return result;
        }

        @Override
        public Object clone() {
            return copy();
        }

        /**
         * Two results are equal when ObjectHelper.objectsEqual accepts their entry arrays and
         * their counts match.
         */
        private boolean entriesEqual(IfdResult other) {
            return (ObjectHelper.objectsEqual(other.entries, entries))
                    && (other.offset == offset);
        }

        @Override
        public boolean equals(Object obj) {
            if (ObjectHelper.referenceEquals(null, obj)) {
                return false;
            }
            if (ObjectHelper.referenceEquals(this, obj)) {
                return true;
            }
            if (!(obj instanceof IfdResult)) {
                return false;
            }
            return entriesEqual((IfdResult) obj);
        }

        @Override
        public Object Clone() {
            return copy();
        }

        @Override
        public void CloneTo(Object target) {
            copyInto((IfdResult) target);
        }
    }

    /**
     * Sub IFD set.
     *
     */
    private static class SubIfdSet {

        private ExifEntry[] mainEntries;
        private ExifEntry[] exifEntries;
        private ExifEntry[] gpsEntries;

        public ExifEntry[] getMainEntries() {
            return mainEntries;
        }

        public void setMainEntries(ExifEntry[] mainEntries) {
            this.mainEntries = mainEntries;
        }

        public ExifEntry[] getExifEntries() {
            return exifEntries;
        }

        public void setExifEntries(ExifEntry[] exifEntries) {
            this.exifEntries = exifEntries;
        }

        public ExifEntry[] getGpsEntries() {
            return gpsEntries;
        }

        public void setGpsEntries(ExifEntry[] gpsEntries) {
            this.gpsEntries = gpsEntries;
        }

        /**
         * True when any one of the three slots is set. Callers use this to decide whether to build
         * merged metadata at all.
         */
        public boolean hasEntries() {
            return (getMainEntries() != null)
                    || (getExifEntries() != null)
                    || (getGpsEntries() != null);
        }
    }
}
