/*
 * Keeps only the last byte block passed to writeBytes, copied into a new even-length array that
 * replaces any earlier block.
 */
package com.belvovio.parser.internal.core.graphics.imaging.tools.rleoutput;

import com.belvovio.parser.internal.graphics.ByteWriter;
import com.belvovio.parser.internal.core.graphics.imaging.tools.dicomsupport.PaddingUtil;

public class ByteBufferSink implements ByteWriter {
    private byte[] buffer;

    public final byte[] getBuffer() {
        return buffer;
    }

    private void setBuffer(byte[] value) {
        buffer = value;
    }

    @Override
    public final void writeBytes(byte[] buffer, int bufferSize) {
        // An odd size such as 5 gives a 6-byte array whose last byte stays zero.
        setBuffer(new byte[PaddingUtil.roundUpToEven(bufferSize)]);
        System.arraycopy(buffer, 0, getBuffer(), 0, bufferSize);
    }
}
