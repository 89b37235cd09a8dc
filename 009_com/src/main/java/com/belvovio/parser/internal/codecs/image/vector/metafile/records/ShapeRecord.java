/*
 * Base for records that hold a size read as two shorts, which subclasses pass to the painter as a
 * Dimension.
 */
package com.belvovio.parser.internal.codecs.image.vector.metafile.records;

import com.belvovio.parser.internal.records.bases.Record;
import com.belvovio.parser.internal.codecs.image.vector.metafile.errors.ImageCodecException;
import com.belvovio.parser.internal.codecs.image.vector.metafile.io.ByteReader;
import java.awt.Dimension;
import java.io.IOException;

public abstract class ShapeRecord extends Record {
    protected Dimension size;

    @Override
    public void read(byte[] data, int headerSize, int length) throws ImageCodecException, IOException {
        // Height comes first in the data: with headerSize 4, height is read at 4 and width at 6.
        // Negative shorts stay negative in the Dimension.
        this.size = new Dimension(ByteReader.readShort(data, headerSize + 2/*WORD*/),
           ByteReader.readShort(data, headerSize));
    }
}
