/*
 * Copies every remaining character from the reader, as bytes, into a memory stream, loads that
 * stream as an image and returns its padded pixel bytes from one decode call. If image loading
 * fails with either of two known messages, decode returns false with a null result. Any other
 * runtime exception propagates to the caller.
 */
package com.belvovio.parser.internal.core.lib.impl.engine.decoders;

import com.belvovio.parser.internal.bitmap.Bitmap;
import com.belvovio.parser.internal.bitmap.ImageBase;
import com.belvovio.parser.internal.c.a.i.t.charreader.CharReader;
import com.belvovio.parser.internal.c.a.i.t.graphics2.BitmapHelper;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;
import com.belvovio.parser.internal.io2.MemoryStream;

/**
 * Implements DCT decoding
 * <p/>
 */
public class DctDecoder extends DecoderBase {
    @Override
    public boolean decode(byte[][] result) {
        try {
            // readObject casts the loaded image to Bitmap, so a non-Bitmap result throws
            // ClassCastException, and isRethrowable lets that exception through.
            result[0] = BitmapHelper.getPaddedPixels(readObject());
            return true;
        } catch (RuntimeException ex) {
            if (isRethrowable(ex)) {
                throw ex;
            }
            result[0] = null;
            return false;
        }
    }

    private Bitmap readObject() {
        MemoryStream ms = new MemoryStream();
        try {
            BinaryWriter bw = new BinaryWriter(ms);
            try {
                DctDecoder.copyChars(this.getReader(), bw);
                return (Bitmap) ImageBase.load(ms);
            } finally {
                bw.dispose();
            }
        } finally {
            ms.dispose();
        }
    }

    private static void copyChars(CharReader reader, BinaryWriter w) {
        // Each char is cut to its low eight bits, so the reader is expected to carry one byte per
        // character.
        char[] c = new char[]{0};
        while (reader.readChar(c)) {
            w.writeByte((byte) c[0]);
        }
        w.flush();
    }

    // Image loading errors with these messages are treated as undecodable data rather than rethrown
    private static boolean isRethrowable(RuntimeException ex) {
        return !"A generic error occurred in GDI+.".equals(ex.getMessage()) && !"Parameter is not valid.".equals(ex.getMessage());
    }
}
