/*
 * Wraps a byte array the caller supplies in an EmfPlusImageBytes and writes those bytes back out
 * unchanged, with no length prefix.
 */
package com.belvovio.parser.internal.emfplus.codec;

import com.belvovio.parser.internal.emf.emfplus.objects.EmfPlusImageBytes;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;

public final class RawDataCodec {
    /**
     * readRaw takes no reader, so the caller must already have pulled the bytes out of the stream.
     */
    public static EmfPlusImageBytes readRaw(final byte[] byteArgument) {
        final EmfPlusImageBytes raw = new EmfPlusImageBytes();
        raw.setBytes(byteArgument);

        return raw;
    }

    public static void writeRaw(final EmfPlusImageBytes raw, final BinaryWriter writer) {
        writer.writeBytes(raw.getBytes(), 0, raw.getBytes().length);
    }
}
