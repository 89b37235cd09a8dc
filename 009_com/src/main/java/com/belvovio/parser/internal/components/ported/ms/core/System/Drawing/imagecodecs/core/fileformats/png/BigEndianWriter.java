/*
 * Writes data to an OffsetStream in big-endian byte order, the order that PNG chunk lengths and
 * fields use.
 */
package com.belvovio.parser.internal.components.ported.ms.core.System.Drawing.imagecodecs.core.fileformats.png;

import com.belvovio.parser.internal.components.ported.ms.System.IO.BinaryStream;
import com.belvovio.parser.internal.components.ported.ms.core.System.Drawing.imagecodecs.core.OffsetStream;
import com.belvovio.parser.internal.runtime.lang.TypeCast;

public class BigEndianWriter extends OffsetStream {
    public BigEndianWriter(BinaryStream stream) {
        super(stream);
    }

    /**
     * Writes four bytes, most significant first, each cut out by shifting 24, 16, 8 and 0 and
     * masking with 0xff. For example, 300 (0x12C) is written as 00 00 01 2C.
     */
    public void writeUInt32(long value) {
        byte[] buf = new byte[4];
        buf[0] = TypeCast.toByte(TypeCast.toUInt32(TypeCast.toUInt32(TypeCast.toUInt32(value, 10) >> 24, 10) & 0xffL, 10), 10);
        buf[1] = TypeCast.toByte(TypeCast.toUInt32(TypeCast.toUInt32(TypeCast.toUInt32(value, 10) >> 16, 10) & 0xffL, 10), 10);
        buf[2] = TypeCast.toByte(TypeCast.toUInt32(TypeCast.toUInt32(TypeCast.toUInt32(value, 10) >> 8, 10) & 0xffL, 10), 10);
        buf[3] = TypeCast.toByte(TypeCast.toUInt32(TypeCast.toUInt32(value, 10) & 0xffL, 10), 10);
        write(buf, 0, buf.length);
    }
}
