/*
 * A stream wrapper that accepts only bytes 0 to 127. Both the synchronous and the asynchronous
 * write first check the buffer and range, then scan the bytes, and throw before anything reaches
 * the wrapped stream. isSevenBitStream checks a whole stream the same way and puts its position
 * back afterwards.
 */
package com.aspose.email;

import com.belvovio.parser.internal.c.a.e.system.c;
import com.belvovio.parser.internal.exceptions.f;
import com.belvovio.parser.internal.exceptions.z;
import com.belvovio.parser.internal.system.io.e;
import com.belvovio.parser.internal.c.a.e.system.o;

class SevenBitWriter extends WrappedStream {
    SevenBitWriter(e stream) {
        super(stream);
    }

    @Override
    public o beginWrite(byte[] buffer, int offset, int count,
            c callback, Object state) {
        if (buffer == null)
            throw new com.belvovio.parser.internal.c.a.e.s.exceptions.e(StringDecoder.decode(new byte[] {}));

        // Unlike write, this rejects an offset equal to the buffer length, so an empty write at
        // the end of a buffer is accepted only by write.
        if (offset < 0 || offset >= buffer.length)
           throw	new f(StringDecoder.decode(new byte[] {}));

        if (offset + count > buffer.length)
           throw	new f(StringDecoder.decode(new byte[] {}));

        // Validation runs before delegation, so a rejected buffer writes none of its bytes. For
        // example, [0x41, 0xC3] fails on 0xC3 and nothing is passed on.
        validateSevenBit(buffer, offset, count);

        return super.beginWrite(buffer, offset, count, callback, state);
    }

    @Override
    public void write(byte[] buffer, int offset, int count) {
        if (buffer == null)
            throw new com.belvovio.parser.internal.c.a.e.s.exceptions.e(StringDecoder.decode(new byte[] {}));

        if (offset < 0 || offset > buffer.length)
        	throw new f(StringDecoder.decode(new byte[] {}));

        if (offset + count > buffer.length)
        	throw new f(StringDecoder.decode(new byte[] {}));

        validateSevenBit(buffer, offset, count);

        super.write(buffer, offset, count);
    }

    private static void validateSevenBit(byte[] buffer, int offset, int count) {
        for (int i = offset; i < offset + count; i++) {
            // Masking with 0xff maps a signed byte to 0 to 255, so the byte -61 (0xC3) is seen as
            // 195 and rejected.
            if ((buffer[i] & 0xff) > 127) {
                throw new z(
                        "An invalid character was found in the 7-bit stream.");
            }
        }
    }

    static boolean isSevenBitStream(e stream) {
        // The scan always starts at position 0, and the finally block restores the caller's
        // position even when reading throws.
        long position = stream.getPosition();

        try {
            stream.setPosition(0);

            int b;

            // A negative readByte result ends the scan with true, so an empty stream counts as
            // 7-bit. The first value above 127 returns false at once.
            while ((b = stream.readByte()) >= 0) {
                if (b > 127) {
                    return false;
                }
            }

            return true;
        } finally {
            stream.setPosition(position);
        }
    }
}
