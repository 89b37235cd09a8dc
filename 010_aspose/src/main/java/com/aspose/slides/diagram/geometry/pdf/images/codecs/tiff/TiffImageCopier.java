/*
 * Copies the raw strip bytes of the first image in a TIFF stream to an output stream without
 * decoding them. copyStrips reads the byte-order mark to pick a reader, walks the first IFD until
 * the four needed tags are found, then copies strip after strip using their offsets and byte
 * counts. All reading goes through the shared stream field and one of the two readers, so
 * readHeader must run before readIfd. If the header or any of the tags is missing, nothing is
 * written.
 */
package com.aspose.slides.diagram.geometry.pdf.images.codecs.tiff;

import com.aspose.slides.binaryio.DataReader;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.BinaryReader;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.SeekableStream;

/**
 * Minimal TIFF parsing to copy the image strip data to another stream.
 */
class TiffImageCopier {

    public static void copyImage(SeekableStream input, SeekableStream output) {
        new TiffImageCopier().copyStrips(input, output);
    }

    //region Entry point

    private void copyStrips(SeekableStream stream, SeekableStream output) {

        this.stream = stream;
        // Starts at 0 because the header is read from the stream's current position.
        stream.setPosition(0);

        if (!readHeader())
            return;

        readIfd();

        // If any of the four tags is missing, output is left untouched; a strip tag whose values
        // failed the size check still counts as read, but its empty array copies no strip.
        if (!allTagsRead())
            return;

        // totalLength starts at the tag 0x101 value and drops by the tag 0x116 value per strip:
        // with 100 and 30, four strips are copied (100, 70, 40 and 10 remaining) before it reaches
        // -20.
        int totalLength = width;

        for (int i = 0; totalLength > 0 && i < stripOffsets.length && i < stripByteCounts.length; ++i) {
            // A strip with a negative offset or count, or one running past the end of the stream,
            // stops the copy; strips already written stay in the output.
            if (stripOffsets[i] < 0 || stripByteCounts[i] < 0
                    || stripByteCounts[i] > stream.getLength() - stripOffsets[i])
                break;

            stream.setPosition(stripOffsets[i]);

            // The mark 0x4949 selects the BinaryReader held in bigEndianReader, and the other mark
            // selects the DataReader.
            byte[] stripRawData = littleEndian
                    ? bigEndianReader.readBytes(stripByteCounts[i])
                    : littleEndianReader.readBytes(stripByteCounts[i]);
            output.write(stripRawData, 0, stripByteCounts[i]);

            totalLength -= height;
        }
    }

    //endregion

    //region Reading


    private boolean readHeader() {

        bigEndianReader = new BinaryReader(stream);

        // Both marks repeat a single byte, so the value is the same whichever byte order the
        // reader uses.
        final short byteOrderMark = bigEndianReader.readShort();

        if (byteOrderMark == LITTLE_ENDIAN_MARK) {
            littleEndian = true;
        } else if (byteOrderMark == BIG_ENDIAN_MARK) {
            littleEndianReader = new DataReader(stream);
            // Clearing it leaves exactly one reader set, matching littleEndian.
            bigEndianReader = null;
            littleEndian = false;
        } else {
            // Any other first two bytes stop the copy before anything is read from the IFD.
            return false;
        }

        return true;
    }

    private void readIfd() {
        // The location of the first IFD is stored at a fixed position.
        stream.setPosition(FIRST_IFD_OFFSET_POS);

        // Offset 4 follows the 2-byte mark and the 2-byte version number; the version is not
        // checked.
        final int firstIfdOffset = littleEndian ? bigEndianReader.readInt() : littleEndianReader.readInt();

        // jump
        stream.setPosition(firstIfdOffset);

        // One entry object is reused, and each read overwrites all four of its values.
        final IfdEntry ifdEntry = new IfdEntry();

        final short ifdNumEntries = littleEndian ? bigEndianReader.readShort() : littleEndianReader.readShort();

        int idx = 0;
        // The loop stops once all four tags are read, when the entry count is passed, or at the
        // end of the stream; at least one entry is always read.
        do { // for each entry
            idx++;

            if (littleEndian) {
                ifdEntry.readBigEndian(bigEndianReader);
            } else {
                ifdEntry.readLittleEndian(littleEndianReader);
            }

            switch (ifdEntry.getTagIndex()) {
                case 0: {
                    final int[] values = readTagValues(ifdEntry);
                    // An empty result from a failed size check leaves the tag marked as missing.
                    if (values.length > 0) {
                        width = values[0];
                        hasWidth = true;
                    }
                    break;
                }
                case 1: {
                    final int[] values = readTagValues(ifdEntry);
                    if (values.length > 0) {
                        height = values[0];
                        hasHeight = true;
                    }
                    break;
                }
                case 2:
                    stripOffsets = readTagValues(ifdEntry);
                    hasStripOffsets = true;
                    break;
                case 3:
                    stripByteCounts = readTagValues(ifdEntry);
                    hasStripByteCounts = true;
                    break;
            }
        } while ((!allTagsRead()) & (idx <= ifdNumEntries) & (stream.getPosition() < stream.getLength()));
    }

    private int[] readTagValues(IfdEntry ifdEntry) {
        // A single BYTE, SHORT or LONG value sits in the entry itself; everything else is read
        // from the offset.
        return isInlineValue(ifdEntry)
                ? readInlineValue(ifdEntry)
                : readOffsetValues(ifdEntry);
    }

    private static boolean isInlineValue(IfdEntry ifdEntry) {
        return (ifdEntry.getType() == 1 || ifdEntry.getType() == 3 || ifdEntry.getType() == 4)
                && ifdEntry.getCount() == 1;
    }

    private static int[] readInlineValue(IfdEntry ifdEntry) {
        final int[] values = new int[1];
        values[0] = ifdEntry.getValueOffset();
        return values;
    }

    private int[] readOffsetValues(IfdEntry ifdEntry) {
        // Saved and restored at the end, so the next entry is read from where this one ended.
        final long nextIfdEntryOffset = stream.getPosition();

        final int count = ifdEntry.getCount();
        final int valueOffset = ifdEntry.getValueOffset();
        // Rejects counts that would run past the end of the stream: 3 LONGs at offset 1000 in a
        // 1010-byte stream need 12 bytes but only 10 remain, so an empty array is returned. The
        // long cast keeps count times size from overflowing.
        if (count < 0 || valueOffset < 0
                || (long) count * getElementSize(ifdEntry.getType()) > stream.getLength() - valueOffset)
            return new int[0];

        stream.setPosition(ifdEntry.getValueOffset());

        final int[] values = new int[ifdEntry.getCount()];

        for (int i = 0; i < ifdEntry.getCount(); i++) {
            // Types with no case here, such as 5, leave their slots at 0 and do not advance the
            // stream.
            switch (ifdEntry.getType()) {
                case 0x01:
                    values[i] = littleEndian
                            ? bigEndianReader.readByte() & 0xFF
                            : littleEndianReader.readByte() & 0xFF;
                    break;
                case 0x03:
                    values[i] = littleEndian
                            ? bigEndianReader.readShort()
                            : littleEndianReader.readShort();
                    break;
                case 0x04:
                    values[i] = littleEndian
                            ? bigEndianReader.readInt()
                            : littleEndianReader.readInt();
                    break;
            }
        }

        stream.setPosition(nextIfdEntryOffset);

        return values;
    }

    /**
     * Byte sizes used by the bounds check; unknown types count as 1 byte.
     */
    private static long getElementSize(int type) {
        switch (type) {
            case 0x03:
                return 2;
            case 0x04:
                return 4;
            case 0x05:
                return 8;
            default:
                return 1;
        }
    }

    private boolean allTagsRead() {
        return hasWidth
                && hasHeight
                && hasStripOffsets
                && hasStripByteCounts;
    }

    //endregion

    //region Private fields

    private SeekableStream stream;

    private BinaryReader bigEndianReader;
    private DataReader littleEndianReader;

    private int width = -1;
    private boolean hasWidth;

    private int height = -1;
    private boolean hasHeight;

    private int[] stripOffsets;
    private boolean hasStripOffsets;

    private int[] stripByteCounts;
    private boolean hasStripByteCounts;

    private boolean littleEndian;

    //endregion

    //region Constants

    private static final int LITTLE_ENDIAN_MARK = 0x4949;
    private static final int BIG_ENDIAN_MARK = 0x4D4D;
    private static final int FIRST_IFD_OFFSET_POS = 4;

    //endregion
}
