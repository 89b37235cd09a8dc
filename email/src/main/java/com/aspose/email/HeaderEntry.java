/*
 * Four header-entry fields: a 32-bit key, a 16-bit length, a kind byte and a flag byte. They are
 * supplied directly or unpacked from one 64-bit value by BitConverter. Bytes 0 to 3 give the key,
 * bytes 4 and 5 the length, and bytes 6 and 7 the kind and flag.
 */
package com.aspose.email;

import com.aspose.email.system.BitConverter;

class HeaderEntry {
    private final long key;
    private final int length;
    private final byte kind;
    private final byte flag;

    public HeaderEntry(long key, int length, byte kind, byte flag) {
        this.key = key;
        this.length = length;
        this.kind = kind;
        this.flag = flag;
    }

    public HeaderEntry(long value) {
        byte[] bytes = BitConverter.getBytesUInt64(value);
        // The key and length are read as unsigned, so they are never negative and fit in the wider
        // long and int fields.
        this.key = BitConverter.toUInt32(bytes, 0);
        this.length = BitConverter.toUInt16(bytes, 4);
        this.kind = bytes[6];
        this.flag = bytes[7];
    }

    public final byte getFlag() {
        return flag;
    }

    public final byte getKind() {
        return kind;
    }

    public final int getLength() {
        return length;
    }

    public final long getKey() {
        return key;
    }

    /**
     * Keeps only the low 16 bits of the key; a key of 0x12345678 returns 0x5678.
     */
    public final int getKeyLow() {
        return (int) (key & 0xFFFFFFFFL & 0xFFFF);
    }
}
