/*
 * Stream wrapper that rejects writes containing any byte above 127. The whole range is checked
 * before it is passed to the wrapped stream, so a rejected buffer writes nothing. isSevenBitStream
 * scans a seekable stream from the start for the same condition and then restores the stream's
 * position.
 */
package com.aspose.email;

import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.FormatException;
import com.aspose.email.system.io.Stream;

class SevenBitStream extends StreamWrapper
{
    SevenBitStream(final Stream stream) {
        super(stream);
    }
    
    @Override
    public IAsyncResult beginWrite(final byte[] buffer, final int offset, final int count, final AsyncCallback asyncCallback, final Object state) {
        if (buffer == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[0]));
        }
        if (offset < 0 || offset >= buffer.length) {
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[0]));
        }
        // The end of the range must fit in the buffer: offset 4 with count 6 on a 10-byte buffer
        // passes, while count 7 throws.
        if (offset + count > buffer.length) {
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[0]));
        }
        // Validation runs before any byte reaches the inner stream.
        checkSevenBit(buffer, offset, count);
        return super.beginWrite(buffer, offset, count, asyncCallback, state);
    }
    
    @Override
    public void write(final byte[] buffer, final int offset, final int count) {
        if (buffer == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[0]));
        }
        if (offset < 0 || offset > buffer.length) {
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[0]));
        }
        if (offset + count > buffer.length) {
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[0]));
        }
        checkSevenBit(buffer, offset, count);
        super.write(buffer, offset, count);
    }
    
    /**
     * Masking with 0xFF makes negative Java bytes read as 128..255; for example, (byte)0x80 is
     * -128 but tests as 128 and throws. A count of zero checks nothing.
     */
    private static void checkSevenBit(final byte[] buffer, final int offset, final int count) {
        for (int i = offset; i < offset + count; ++i) {
            if ((buffer[i] & 0xFF) > 127) {
                throw new FormatException("An invalid character was found in the 7-bit stream.");
            }
        }
    }
    
    /**
     * Needs a seekable stream. It scans from position 0 to the end and stops at the first byte
     * over 127; an empty stream counts as 7-bit. The finally block restores the caller's position
     * even when reading throws.
     */
    static boolean isSevenBitStream(final Stream stream) {
        boolean result = true;
        final long position = stream.getPosition();
        try {
            stream.setPosition(0L);
            while (true) {
                final int value = stream.readByte();
                // readByte returns a negative value at the end of the stream.
                if (value < 0) {
                    break;
                }
                if (value > 127) {
                    result = false;
                    break;
                }
            }
        }
        finally {
            stream.setPosition(position);
        }
        return result;
    }
}
