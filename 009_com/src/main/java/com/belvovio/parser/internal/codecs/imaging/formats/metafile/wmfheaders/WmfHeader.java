/*
 * Parses the main metafile header from a byte array, checking the version and the declared header
 * length. Any bytes beyond the fixed 18-byte part are kept as extra data. getWordSize works the
 * length in 16-bit words back out of that extra data, so it matches the value that parse read.
 */
package com.belvovio.parser.internal.codecs.imaging.formats.metafile.wmfheaders;

import com.belvovio.parser.internal.codecs.imaging.formats.metafile.exceptions.ImageCodecException;
import com.belvovio.parser.internal.codecs.imaging.formats.metafile.io.ByteReader;

public final class WmfHeader {
    /**
     * These starting values stay in place until parse overwrites them.
     */
    short version = 1;
    short fileType = 768;
    int fileSize;
    short numObjects;
    int maxRecordSize;
    byte[] extraData;

    public WmfHeader() {
    }

    public int parse(byte[] src, int pos) throws ImageCodecException {
        int start = pos;
        this.version = ByteReader.readInt16(src, pos);
        pos += 2;
        if (this.version < 1 || this.version > 2) {
            throw new ImageCodecException("Error reading WMFHeader.");
        } else {
            int headerSize = ByteReader.readInt16(src, pos);
            pos += 2;
            // A header shorter than nine words cannot hold the fixed fields read below.
            if (headerSize < 9) {
                throw new ImageCodecException("Error reading WMFHeader.");
            } else {
                this.fileType = ByteReader.readInt16(src, pos);
                pos += 2;
                this.fileSize = ByteReader.readInt32(src, pos);
                pos += 4;
                this.numObjects = ByteReader.readInt16(src, pos);
                pos += 2;
                this.maxRecordSize = ByteReader.readInt32(src, pos);
                pos += 4;
                // Skips one 16-bit field that is not kept.
                pos += 2;
                // header size is given in 16-bit words
                headerSize *= 2;
                // Example: a header of 12 words is 24 bytes, and 18 have been read, so 6 bytes go
                // to extraData and getWordSize later gives 9 + 3 = 12.
                if (pos - start < headerSize) {
                    this.extraData = new byte[headerSize - pos + start];
                    System.arraycopy(src, pos, this.extraData, 0, this.extraData.length);
                }

                return headerSize;
            }
        }
    }

    public short getWordSize() {
        return (short) (9 + (this.extraData != null ? this.extraData.length / 2 : 0));
    }

    public int getFileSize() {
        return this.fileSize;
    }
}
