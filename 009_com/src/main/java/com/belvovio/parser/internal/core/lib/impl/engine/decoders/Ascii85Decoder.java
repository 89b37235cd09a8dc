/*
 * Decodes the whole reader as ASCII85 on the first decode call, and reports no more data on every
 * later call.
 */
package com.belvovio.parser.internal.core.lib.impl.engine.decoders;

import com.belvovio.parser.internal.core.lib.impl.engine.encoding.Ascii85;

/**
 * Implements ASCII85 decoding
 * <p/>
 */
public class Ascii85Decoder extends DecoderBase {
    private boolean done;

    @Override
    public boolean decode(byte[][] result) {
        result[0] = done ? null : Ascii85.decode(this.getReader());
        this.done = true;
        return result[0] != null;
    }
}
