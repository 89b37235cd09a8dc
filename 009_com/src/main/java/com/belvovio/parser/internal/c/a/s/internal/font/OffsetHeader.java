/*
 * Parses a ten-byte header at the start of a buffer: a version byte that must be 3, then three
 * 24-bit offsets. It then checks that the second offset does not exceed the third, and that the
 * third does not exceed the buffer length.
 */
package com.belvovio.parser.internal.c.a.s.internal.font;

import com.belvovio.parser.internal.exceptions2.SerializationException;
import com.belvovio.parser.internal.c.a.s.internal.conversion.TypeHelper;

class OffsetHeader {
    public byte version;
    public int firstOffset;
    public int secondOffset;
    public int thirdOffset;

    public OffsetHeader(byte[] buffer) {
        this.version = buffer[0];
        int expectedVersion = 3;
        // The version is checked before bytes 1 to 9 are read. A buffer shorter than ten bytes
        // therefore fails with an index exception only after a valid version.
        if (TypeHelper.castToInt32(Byte.valueOf(this.version), 6) != TypeHelper.castToInt32(Byte.valueOf((byte) 3), 6)) {
            throw new SerializationException("Version number must be 3. Maybe data is corrupted");
        }
        // Each offset is a 24-bit big-endian value
        this.firstOffset = TypeHelper.castToInt32(buffer[1], 6) << 16
                | TypeHelper.castToInt32(buffer[2], 6) << 8
                | TypeHelper.castToInt32(buffer[3], 6);
        // Like the first offset, bytes 01 02 03 here would give 0x010203, which is 66051.
        this.secondOffset = TypeHelper.castToInt32(buffer[4], 6) << 16
                | TypeHelper.castToInt32(buffer[5], 6) << 8
                | TypeHelper.castToInt32(buffer[6], 6);
        this.thirdOffset = TypeHelper.castToInt32(buffer[7], 6) << 16
                | TypeHelper.castToInt32(buffer[8], 6) << 8
                | TypeHelper.castToInt32(buffer[9], 6);
        // firstOffset is not compared with anything; only the second and third offsets are ordered
        // and bounded.
        if (this.secondOffset > this.thirdOffset) {
            throw new SerializationException("Offset of second block is more than offset of third block. Maybe data is corrupted");
        }
        if (this.thirdOffset > buffer.length) {
            throw new SerializationException("Offset of third block is more total file length. Maybe data is corrupted");
        }
    }
}
