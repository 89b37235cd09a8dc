package com.aspose.email;

import com.aspose.email.system.io.MemoryStream;

/**
 * This class represents a stream which contains property definitions.
 */
public abstract class MapiPropertyStream extends MapiPropertyContainer {
    /**
     * Gets the content of the stream.
     */
    public Object getContent() {
        return _getContent();
    }

    /**
     * Gets the content of the stream class implementation.
     */
    protected abstract MemoryStream _getContent();

    public String getName() {
        // This is a fixed name, the same for every instance and subclass.
        return "__properties_version1.0";
    }

    /**
     * Encodes the low 32 bits of the value as four little-endian bytes.
     */
    static byte[] encodeLittleEndian(long value) {
        byte[] bytes = new byte[4];
        long remaining = value;
        bytes[0] = (byte) (remaining & 0xFF);
        // shift by 8 to fetch another byte
        remaining >>= 8;
        bytes[1] = (byte) (remaining & 0xFF);
        // shift by 8 to fetch another byte
        remaining >>= 8;
        bytes[2] = (byte) (remaining & 0xFF);
        // shift by 8 to fetch another byte
        remaining >>= 8;
        bytes[3] = (byte) (remaining & 0xFF);
        return bytes;
    }
}
