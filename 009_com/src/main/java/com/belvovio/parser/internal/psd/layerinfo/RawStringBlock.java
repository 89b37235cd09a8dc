/*
 * Keeps a Unicode string in its encoded byte form and writes those bytes as-is after the header.
 * getText decodes them on request. Length is the byte count, not the character count.
 */
package com.belvovio.parser.internal.psd.layerinfo;

import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.c.a.i.t.layout.PascalString;
import com.belvovio.parser.internal.annotation.appearance.SignedRecord;

public class RawStringBlock extends SignedRecord {
    private byte[] rawText;

    public String getText() {
        // Decoding runs on every call; the result is not cached.
        return PascalString.readUnicodeString(this.rawText);
    }

    @Override
    public int getSignature() {
        return 943868237; // "8BIM"
    }

    @Override
    public int getId() {
        return 1819635305; // "luni"
    }

    @Override
    public int getLength() {
        int rawTestLength = 0;
        if (rawText != null) {
            rawTestLength += rawText.length;
        }

        return rawTestLength;
    }

    @Override
    public void writeBody(OffsetStream stream, int depth) {
        writeHeader(stream);
        stream.write(rawText);
    }
}
