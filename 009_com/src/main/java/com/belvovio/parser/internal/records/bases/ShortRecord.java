/*
 * Base for records holding one 16-bit value, set by a constructor or read from the first word of
 * the body.
 */
package com.belvovio.parser.internal.records.bases;

import com.belvovio.parser.internal.records.codec.ImageCodecException;
import com.belvovio.parser.internal.records.binary.ByteReader;

import java.io.IOException;

public abstract class ShortRecord extends Record {
    protected short value;

    protected ShortRecord() {
    }

    /**
     * The cast keeps only the low 16 bits, so 65537 becomes 1.
     */
    protected ShortRecord(int i) {
        this.value = (short)i;
    }

    @Override
    public void read(byte[] imageBytes, int offset, int bytesCount) throws ImageCodecException, IOException {
        this.value = ByteReader.readShort(imageBytes, offset);
    }

    @Override
    public int getType() {
        return 0;
    }
}
