/*
 * Wraps a stream so that each write, synchronous or asynchronous, first checks its bounds and then
 * checks that every byte in the written range is 7-bit before passing the write to the wrapped
 * stream. A failed check throws before any byte reaches the wrapped stream. The static isSevenBit
 * scans a whole readable, seekable stream from the start and restores its original position
 * afterwards.
 */
package com.aspose.email;

import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.FormatException;
import com.aspose.email.system.io.Stream;

/**
 * Stream wrapper that rejects bytes outside the 7-bit range.
 */
class SevenBitStream extends StreamWrapper {

    SevenBitStream(Stream stream) {
        super(stream);
    }

    @Override
    public IAsyncResult beginWrite(byte[] buffer, int offset, int count, AsyncCallback callback, Object user) {
        if (buffer == null) {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));

        }
        // Here the offset must be strictly below the buffer length, so an empty buffer is always
        // rejected.
        if (offset < 0 || offset >= buffer.length) {
            throw new ArgumentOutOfRangeException(ResourceStringDecoder.decode(new byte[]{}));

        }
        if (offset + count > buffer.length) {
            throw new ArgumentOutOfRangeException(ResourceStringDecoder.decode(new byte[]{}));

        }
        checkSevenBit(buffer, offset, count);
        return super.beginWrite(buffer, offset, count, callback, user);
    }

    @Override
    public void write(byte[] buffer, int offset, int count) {
        if (buffer == null) {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));

        }
        // Unlike beginWrite, an offset equal to the buffer length is accepted, which allows an
        // empty write at the end.
        if (offset < 0 || offset > buffer.length) {
            throw new ArgumentOutOfRangeException(ResourceStringDecoder.decode(new byte[]{}));

        }
        if (offset + count > buffer.length) {
            throw new ArgumentOutOfRangeException(ResourceStringDecoder.decode(new byte[]{}));
        }
        checkSevenBit(buffer, offset, count);
        super.write(buffer, offset, count);
    }
 
    private static void checkSevenBit(byte[] buffer, int offset, int length) {
        int end = offset + length;
        for (int i = offset; i < end; i++) {
            // Masking with 0xFF turns the signed byte into 0..255. For example, byte 0x80 is -128
            // as a Java byte, so without the mask it would pass, but after the mask it becomes 128
            // and is rejected.
            if (((int) buffer[i] & 0xFF) > 127) {
                throw new FormatException("An invalid character was found in the 7-bit stream.");
            }
        }
    }
    
    static boolean isSevenBit(Stream stream) {
        long position = stream.getPosition();
        try {
            // The scan always starts at position 0, whatever the caller's current position.
            stream.setPosition(0);
            while (true) {
                int b = stream.readByte();
                if (b < 0) {
                    break;
                }
                if (b > 127) {
                    return false;
                }
            }
        } finally {
            // The position is restored even when the scan stops early on a high byte or a read
            // throws.
            stream.setPosition(position);
        }
        return true;
    }
}
