/*
 * ByteWriter that accepts byte blocks and discards them, doing nothing on every call.
 */
package com.belvovio.parser.internal.core.graphics.imaging.tools.rleoutput;

import com.belvovio.parser.internal.graphics.ByteWriter;

public class NullSink implements ByteWriter {
    @Override
    public final void writeBytes(byte[] buffer, int bufferSize) {
    }
}
