package com.aspose.email;

import com.aspose.email.system.BitConverter;

/**
 * The two-byte mark that opens a file header (read little-endian).
 */
class FileRef {
    private final int mark;

    public FileRef(byte[] data, int offset) {
        this.mark = BitConverter.toUInt16(data, offset);
    }
}
