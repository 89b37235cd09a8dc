/*
 * Base for records that carry one color, filled either by a constructor or by read, which
 * subclasses hand to the painter.
 */
package com.belvovio.parser.internal.codecs.image.vector.metafile.records;

import com.belvovio.parser.internal.records.bases.Record;
import com.belvovio.parser.internal.codecs.image.vector.metafile.errors.ImageCodecException;
import com.belvovio.parser.internal.codecs.image.vector.metafile.io.ByteReader;
import java.awt.Color;
import java.io.IOException;

public abstract class ColorRecord extends Record {
    /**
     * Null until read or the color constructor sets it; package-private, so subclasses here use it
     * directly.
     */
    Color color;

    protected ColorRecord() {
    }

    public ColorRecord(Color color) {
        this.color = color;
    }

    @Override
    public void read(byte[] data, int headerSize, int length) throws ImageCodecException, IOException {
        // The color starts right after the header, and the length argument is not consulted.
        this.color = ByteReader.readColor(data, headerSize);
    }
}
