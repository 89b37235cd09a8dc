/*
 * Reads unsigned 32-bit fields from a raw header buffer: the version at offset 0 and the size at
 * offset 82.
 */
package com.aspose.email;

import com.aspose.email.system.BitConverter;

class HeaderReader {
    private byte[] data;

    public HeaderReader(byte[] buffer) {
        data = buffer;
    }

    public final int getVersion() {
        return (int)(BitConverter.toUInt32(data, 0));

    }

    public final long getSize() {
        return BitConverter.toUInt32(data, 82);
    }

}
