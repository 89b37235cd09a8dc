/*
 * Parses the 32-bit form of the clipboard header into the fields shared with its base class.
 * Version, entry count and size are range-checked, and any value out of range raises an
 * ImageCodecException.
 */
package com.belvovio.parser.internal.codecs.imaging.formats.metafile.wmfheaders;

import com.belvovio.parser.internal.codecs.imaging.formats.metafile.exceptions.ImageCodecException;
import com.belvovio.parser.internal.codecs.imaging.formats.metafile.io.ByteReader;

public final class WmfClipboard32Header extends WmfClipboardHeader {
    @Override
    public int parse(byte[] src, int pos) throws ImageCodecException {
        this.version = ByteReader.readInt32(src, pos);
        pos += 4;
        // The version must lie in 1 to 8, and the entry count and size below must each be at least
        // 1.
        if (this.version < 1 || this.version > 8) {
            throw new ImageCodecException("Error reading WMFClipboard32Metaheader.");
        }
        this.entryCount = ByteReader.readInt32(src, pos);
        pos += 4;
        if (this.entryCount < 1) {
            throw new ImageCodecException("Error reading WMFClipboard32Metaheader.");
        }
        this.size = ByteReader.readInt32(src, pos);
        pos += 4;
        if (this.size < 1) {
            throw new ImageCodecException("Error reading WMFClipboard32Metaheader.");
        }
        // The extra size is stored without any range check.
        this.extraSize = ByteReader.readInt32(src, pos);
        pos += 4;
        // Returns 16, the byte length of four 32-bit fields, so the caller can step past the
        // header.
        return 16;
    }
}
