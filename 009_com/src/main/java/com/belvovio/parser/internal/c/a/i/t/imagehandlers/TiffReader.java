/*
 * Parses TIFF-structured data, either an EXIF block held in a byte array or a whole stream, into
 * arrays of tags and builds a TiffWriter from them. A header check reads the two-byte byte-order
 * mark and then the magic value 42, and creates a TiffDataReader for that byte order. readMetadata
 * follows the first IFD offset stored at byte 4 and reads IFD0. It may decode a JPEG thumbnail
 * from the next IFD, then resolves the Exif and GPS sub-IFD pointers through readSubIfds and
 * findTagEntries, which both rely on readIfd. A RenderState with a non-zero scale lets readIfd
 * keep the entries read before a broken one instead of throwing.
 */
package com.belvovio.parser.internal.c.a.i.t.imagehandlers;

import com.belvovio.parser.internal.graphics.Image2;
import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.graphics.RasterImage2;
import com.belvovio.parser.internal.graphics.RenderState;
import com.belvovio.parser.internal.core.lib.imaging.exceptions.StructureException;
import com.belvovio.parser.internal.core.lib.imaging.exceptions.UnsupportedFormatException;
import com.belvovio.parser.internal.fileformats.tiff.TiffTag;
import com.belvovio.parser.internal.imaging.tiff.filemanagement.TiffDataFactory;
import com.belvovio.parser.internal.imaging.tiff.filemanagement.TiffDataReader;
import com.belvovio.parser.internal.bundled.engine.imaging.fileformats.tiff.tifftagtypes.LongTag;
import com.belvovio.parser.internal.bundled.engine.imaging.fileformats.tiff.tifftagtypes.ShortArrayTag;
import com.belvovio.parser.internal.core.lib.imaging.exif.TiffWriter;
import com.belvovio.parser.internal.graphics.runtime.collections.Generic.ItemList;
import com.belvovio.parser.internal.io2.MemoryStream;
import com.belvovio.parser.internal.graphics.support.collections.ColorSet;
import com.belvovio.parser.internal.graphics.support.pixels.BigEndianConverter;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.reflection2.ValueHolder;
import com.belvovio.parser.internal.graphics.support.util.ByteConverter;
import com.belvovio.parser.internal.c.a.i.t.util2.NetArray;
import com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper;

public final class TiffReader {
    static final ColorSet supportedTags = new ColorSet();

    static {
        supportedTags.add(5);
        supportedTags.add(3);
        supportedTags.add(2);
        supportedTags.add(4);
        supportedTags.add(7);
        supportedTags.add(1);
        supportedTags.add(32946);
        supportedTags.add(8);
        supportedTags.add(6);
        supportedTags.add(32773);
        supportedTags.freeze();
    }

    /**
     * Returns null when fewer than four bytes remain after offset i, because the mark and the
     * magic value take two bytes each. checkByteOrder is called with z true, so an unknown mark
     * throws, and a magic value other than 42 also throws. With mark 19789 and a big-endian magic
     * of 42, the reader spans from i to the end of the array.
     */
    public static TiffDataReader readExifData(byte[] bArr, int i) {
        if (bArr.length - i < 4) {
            return null;
        }
        // Both valid marks are made of two equal bytes, so reading them in either byte order gives
        // the same value.
        short s = (short) ByteConverter.getInt16(bArr, i);
        // The one-element array acts as an out parameter that checkByteOrder fills with the
        // detected order.
        int[] byteOrderHolder = {0};
        checkByteOrder(s, true, byteOrderHolder);
        int byteOrder = byteOrderHolder[0];
        short magic;
        // 19789 is the "MM" (big-endian) byte order mark
        if (byteOrder == 19789) {
            magic = BigEndianConverter.readInt16(bArr, i + 2);
        } else {
            // Only the II mark (18761) can reach this branch, because an unknown mark has already
            // thrown.
            magic = (short) ByteConverter.getInt16(bArr, i + 2);
        }
        if (magic == 42) {
            return TiffDataFactory.createReader(bArr, i, bArr.length - i, byteOrder);
        }
        throw new UnsupportedFormatException("The EXIF header is unknown. Probably it is not a EXIF data format.");
    }

    /**
     * Writes 18761 or 19789 into iArr[0] for a matching mark, or 0 otherwise, and returns whether
     * the mark matched. When z is true a mismatch throws UnsupportedFormatException after iArr[0]
     * has been set to 0. When z is false a mismatch just returns false. iArr needs at least one
     * element.
     */
    public static boolean checkByteOrder(short s, boolean z, int[] iArr) {
        boolean z2;
        if (s == (short) 18761) {
            iArr[0] = 18761;
            z2 = true;
        } else if (s == (short) 19789) {
            iArr[0] = 19789;
            z2 = true;
        } else {
            iArr[0] = 0;
            z2 = false;
        }
        if (z2 || !z) {
            return z2;
        }
        throw new UnsupportedFormatException("The tiff header byte order is unknown. Probably it is not a tiff file format.");
    }

    /**
     * Reads the first four bytes from position 0 under the stream's sync root, so the seek and the
     * read stay together. z selects strict mode: an unknown mark or a magic value other than 42
     * throws when z is true and returns null when it is false. On success the stream is sought
     * back to 0 before the reader is created, so the reader starts at the header.
     */
    public static TiffDataReader readTiffHeader(OffsetStream offsetStream, boolean z) {
        byte[] bArr = new byte[4];
        synchronized (offsetStream.getSyncRoot()) {
            offsetStream.seek(0L, 0);
            offsetStream.read(bArr, 0, 4);
        }
        // i first holds the byte-order mark and is then reused for the magic value.
        short i = (short) ByteConverter.getInt16(bArr, 0);
        boolean z2 = true;
        int[] byteOrderHolder = {0};
        boolean z3 = checkByteOrder(i, z, byteOrderHolder);
        int byteOrder = byteOrderHolder[0];
        if (z3) {
            if (byteOrder == 19789) {
                i = BigEndianConverter.readInt16(bArr, 2);
            } else {
                i = (short) ByteConverter.getInt16(bArr, 2);
            }
            if (i != 42) {
                z2 = false;
            }
            if (!z2 && z) {
                throw new UnsupportedFormatException("The tiff header is unknown. Probably it is not a tiff file format.");
            } else if (z2) {
                TiffDataReader tiffDataReader;
                synchronized (offsetStream.getSyncRoot()) {
                    offsetStream.seek(0L, 0);
                    tiffDataReader = TiffDataFactory.createReader(offsetStream, byteOrder);
                }
                return tiffDataReader;
            } else {
                return null;
            }
        }
        return null;
    }

    /**
     * Passes a null RenderState, so a malformed entry always propagates StructureException; the
     * count stored in IfdResult.offset is dropped.
     */
    public static TiffTag[] readIfdEntries(TiffDataReader tiffDataReader, long j) {
        return readIfd(tiffDataReader, null, j).entries;
    }

    /**
     * Returns null when the IFD0 offset is zero, or when IFD0 has no entries and no sub-IFD
     * pointer resolves. A thumbnail is attached only when the second IFD declares compression 6
     * and gives a JPEG offset and length that are both positive and end within the data.
     */
    public static TiffWriter readMetadata(TiffDataReader tiffDataReader) {
        long j = 4;
        RasterImage2 thumbnail = null;
        // Offset 4 comes right after the two-byte mark and the two-byte magic; masking with
        // 4294967295L reads the 32-bit value as unsigned.
        long ifdOffset = tiffDataReader.readLong(j) & 4294967295L;
        TiffWriter tiffWriter = null;
        if (ifdOffset > 0) {
            TiffTag[] readIfdEntries = readIfdEntries(tiffDataReader, ifdOffset);
            // An IFD holds a two-byte count, then 12 bytes per entry, then the four-byte offset of
            // the next IFD. With 3 entries at offset 8, the next offset is read at 8 + 3*12 + 2 =
            // 46.
            int nextIfdOffset = (int) (tiffDataReader.readLong(ifdOffset + (readIfdEntries.length * 12 + 2)) & 4294967295L);
            if (nextIfdOffset != 0) {
                TiffTag[] readIfdEntries2 = readIfdEntries(tiffDataReader, nextIfdOffset);
                boolean z2 = false;
                long jpegOffset = 0;
                long jpegLength = 0;
                // The casts require tag 259 to be a ShortArrayTag and tags 513 and 514 to be
                // LongTags.
                for (TiffTag tiffTag : readIfdEntries2) {
                    // compression tag set to old-style JPEG
                    if ((tiffTag.getId() & 0xffff) == 259
                            && (((ShortArrayTag) tiffTag).getValues()[0] & 0xffff) == 6) {
                        z2 = true;
                    }
                    // offset of the embedded JPEG stream
                    if ((tiffTag.getId() & 0xffff) == 513) {
                        jpegOffset = ((LongTag) tiffTag).getValues()[0] & 4294967295L;
                    }
                    // length of the embedded JPEG stream
                    if ((tiffTag.getId() & 0xffff) == 514) {
                        jpegLength = ((LongTag) tiffTag).getValues()[0] & 4294967295L;
                    }
                }
                // With offset 1000 and length 5000, the data must be at least 6000 bytes long for
                // the JPEG to be read.
                if (z2 && jpegOffset > 0 && jpegLength > 0
                        && jpegOffset + jpegLength <= tiffDataReader.getLength()) {
                    byte[] jpegBytes = tiffDataReader.readByteArray(jpegOffset, jpegLength);
                    thumbnail = (RasterImage2) Image2.openFromStart(new MemoryStream(jpegBytes));
                }
            }
            // ifdOffset is passed so that a sub-IFD pointer aiming back at IFD0 is recognised
            // without reading IFD0 again.
            TagGroups tagGroups = readSubIfds(readIfdEntries, tiffDataReader, ifdOffset, null);
            if (tagGroups.hasTags()) {
                ItemList itemList = new ItemList();
                // IFD0 entries always come first; mainTags is appended only if it is a different
                // array, so IFD0 is not added twice.
                itemList.addCollection(NetArray.asGenericList(readIfdEntries));
                if (tagGroups.getMainTags() != null) {
                    if (tagGroups.getMainTags() != readIfdEntries) {
                        itemList.addCollection(NetArray.asGenericList(tagGroups.getMainTags()));
                    }
                }
                tiffWriter = new TiffWriter();
                tiffWriter.setIfd0Entries((TiffTag[]) itemList.toArray(new TiffTag[0]));
                tiffWriter.setExifIfdEntries(tagGroups.getExifTags());
                tiffWriter.setGpsIfdEntries(tagGroups.getGpsTags());
                tiffWriter.setImageData(thumbnail);
            } else if (readIfdEntries.length > 0) {
                tiffWriter = new TiffWriter();
                tiffWriter.setIfd0Entries(readIfdEntries);
                tiffWriter.setImageData(thumbnail);
            }
        }
        return tiffWriter;
    }

    /**
     * Scans from the last entry backwards, so when id i appears more than once the last occurrence
     * wins. The matching tag must have a count of 1 or be a LongTag, and its offset must not
     * exceed the data length; otherwise the method returns null. When the offset equals j, the
     * given array itself is returned, so callers can detect the self-reference by identity. Null
     * is also returned when no entry matches.
     */
    public static TiffTag[] findTagEntries(TiffTag[] tiffTagArr, TiffDataReader tiffDataReader, long j, int i, RenderState renderState) {
        TiffTag[] ifdEntries;
        int length = tiffTagArr.length - 1;
        while (length >= 0) {
            if ((tiffTagArr[length].getId() & 0xffff) != (i & 0xffff)) {
                length--;
            } else {
                if ((tiffTagArr[length].getCount() & 4294967295L) != 1) {
                    if (ObjectHelper.getType(tiffTagArr[length]) != TypeHelper.typeOf(LongTag.class)) {
                        return null;
                    }
                }
                // Only the first value is used, masked so that it is read as an unsigned 32-bit
                // offset.
                long offset = TypeHelper.cast(tiffTagArr[length].getValue(), long[].class)[0] & 4294967295L;
                if (offset > tiffDataReader.getLength()) {
                    return null;
                }
                if (offset == j) {
                    ifdEntries = tiffTagArr;
                } else {
                    ifdEntries = readIfd(tiffDataReader, renderState, offset).entries;
                }
                return ifdEntries;
            }
        }
        return null;
    }

    /**
     * Resolves the Exif IFD pointer first and then the GPS IFD pointer. A pointer that resolves to
     * IFD0 itself fills mainTags instead of the Exif or GPS slot. A missing or rejected pointer
     * leaves its slot null.
     */
    public static TagGroups readSubIfds(TiffTag[] tiffTagArr, TiffDataReader tiffDataReader, long j, RenderState renderState) {
        TagGroups tagGroups = new TagGroups();
        // Exif IFD pointer
        TiffTag[] findTagEntries = findTagEntries(tiffTagArr, tiffDataReader, j, 34665, renderState);
        if (findTagEntries != null) {
            if (findTagEntries == tiffTagArr) {
                tagGroups.setMainTags(findTagEntries);
            } else {
                tagGroups.setExifTags(findTagEntries);
            }
        }
        // GPS IFD pointer
        findTagEntries = findTagEntries(tiffTagArr, tiffDataReader, j, 34853, renderState);
        if (findTagEntries != null) {
            if (findTagEntries == tiffTagArr) {
                tagGroups.setMainTags(findTagEntries);
            } else {
                tagGroups.setGpsTags(findTagEntries);
            }
        }
        return tagGroups;
    }

    /**
     * Reads the 16-bit entry count at j, then one 12-byte entry per count starting at j + 2, and
     * stores the count in IfdResult.offset. On StructureException the error propagates when
     * renderState is null or its scale is 0. Otherwise the array is cut to the i entries already
     * read, so if entry index 3 fails in a 5-entry IFD, 3 entries are kept.
     */
    public static IfdResult readIfd(TiffDataReader tiffDataReader, RenderState renderState, long j) {
        // Masking with 65535 makes the count unsigned, in the range 0 to 65535.
        long readInt = tiffDataReader.readInt(j) & 65535;
        long j2 = j + 2;
        TiffTag[] tiffTagArr = new TiffTag[((int) (readInt & 4294967295L))];
        for (int i = 0; ((long) i) < (readInt & 4294967295L); i++) {
            try {
                tiffTagArr[i] = TiffTag.read(tiffDataReader, j2);
                j2 += 12;
            } catch (StructureException e) {
                if (renderState == null || renderState.getScale() == 0) {
                    throw e;
                }
                // keep only the entries read before the broken one
                TiffTag[] tiffTagArr2 = new TiffTag[i];
                System.arraycopy(tiffTagArr, 0, tiffTagArr2, 0, i);
                tiffTagArr = tiffTagArr2;
                break;
            }
        }
        IfdResult ifdResult = new IfdResult();
        ifdResult.offset = readInt & 4294967295L;
        ifdResult.entries = tiffTagArr;
        return ifdResult;
    }

    /**
     * Holds the results of readSubIfds; each slot stays null until a pointer resolves into it.
     */
    static class TagGroups {
        private TiffTag[] mainTags;
        private TiffTag[] exifTags;
        private TiffTag[] gpsTags;

        TagGroups() {
        }

        TiffTag[] getMainTags() {
            return this.mainTags;
        }

        void setMainTags(TiffTag[] tiffTagArr) {
            this.mainTags = tiffTagArr;
        }

        TiffTag[] getExifTags() {
            return this.exifTags;
        }

        void setExifTags(TiffTag[] tiffTagArr) {
            this.exifTags = tiffTagArr;
        }

        TiffTag[] getGpsTags() {
            return this.gpsTags;
        }

        void setGpsTags(TiffTag[] tiffTagArr) {
            this.gpsTags = tiffTagArr;
        }

        /**
         * True when any one of the three slots is non-null.
         */
        boolean hasTags() {
            return !(getMainTags() == null && getExifTags() == null) || getGpsTags() != null;
        }
    }

    /**
     * Pairs an entry array with the count that readIfd stores in offset; copy and Clone assign the
     * same entries array to the new object rather than duplicating it.
     */
    static class IfdResult extends ValueHolder {
        TiffTag[] entries;
        long offset;

        IfdResult() {
        }

        public void copyTo(IfdResult ifdResult) {
            ifdResult.entries = this.entries;
            ifdResult.offset = this.offset;
        }

        public IfdResult copy() {
            IfdResult ifdResult = new IfdResult();
            copyTo(ifdResult);
            return ifdResult;
        }

        private boolean isEqualTo(IfdResult ifdResult) {
            return ObjectHelper.objectsEqual(ifdResult.entries, this.entries) && ifdResult.offset == this.offset;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            return !(obj instanceof IfdResult) ? false : isEqualTo((IfdResult) obj);
        }

        @Override
        public int hashCode() {
            // Equal objects always share offset, so hashing on offset alone stays consistent with
            // equals.
            return (int) this.offset;
        }

        @Override
        public Object Clone() {
            return copy();
        }

        @Override
        public void CloneTo(Object obj) {
            copyTo((IfdResult) obj);
        }
    }
}
