/*
 * Shared base for records whose payload is a single 8-byte Dimension, decoded and encoded by
 * ByteCodec at the given start offset; subclasses add only a type and playback.
 */
package com.belvovio.parser.internal.c.a.i.t.drawing2;

import java.awt.Dimension;
import java.io.IOException;

public abstract class DimensionBaseRecord extends com.belvovio.parser.internal.core.drawing.imaging.metafile.records.BaseRecord {
    /**
     * Has no initializer and is set only by readFrom, so readFrom must run before writeTo or a
     * subclass's play.
     */
    protected Dimension dimension;

    @Override
    public void readFrom(byte[] data, int start, int length) throws com.belvovio.parser.internal.codecs.imaging.metafiles.emf.exceptions.FormatException2, IOException {
        this.dimension = com.belvovio.parser.internal.codecs.imaging.metafiles.emf.util.ByteCodec.readDimension(data, start);
    }

    @Override
    public int getSize() {
        return 8;
    }

    @Override
    public int writeTo(byte[] data, int start) {
        com.belvovio.parser.internal.codecs.imaging.metafiles.emf.util.ByteCodec.writeDimension(data, start, this.dimension);
        return start + 8;
    }
}
