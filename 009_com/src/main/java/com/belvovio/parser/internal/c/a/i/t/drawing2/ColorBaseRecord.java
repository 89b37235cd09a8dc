/*
 * Shared base for records whose whole payload is one 4-byte color; subclasses supply only the type
 * number and what play does with that color.
 */
package com.belvovio.parser.internal.c.a.i.t.drawing2;

import java.awt.Color;
import java.io.IOException;

abstract class ColorBaseRecord extends com.belvovio.parser.internal.core.drawing.imaging.metafile.records.BaseRecord {
    Color color;

    @Override
    public void readFrom(byte[] data, int start, int length) throws com.belvovio.parser.internal.codecs.imaging.metafiles.emf.exceptions.FormatException2, IOException {
        this.color = com.belvovio.parser.internal.codecs.imaging.metafiles.emf.util.ByteCodec.readColor(data, start);
    }

    @Override
    public int getSize() {
        return 4;
    }

    @Override
    public int writeTo(byte[] data, int start) {
        com.belvovio.parser.internal.codecs.imaging.metafiles.emf.util.ByteCodec.writeColor(data, start, color);
        // The returned offset must stay in step with getSize, so a caller that places the next
        // record there lands right after the color.
        return start + 4;
    }
}
