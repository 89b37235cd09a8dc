/*
 * Describes one layer entry written inside LayerTableBlock, which adds each record's getSize to
 * its own length. getSize follows writeTo: 6 bytes for type and id, three length-prefixed strings,
 * then 10 bytes for depth, x and y.
 */
package com.belvovio.parser.internal.psd.layerinfo;

import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.components.external.imaging.core.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.imaging.pixels.ByteConverter;
import com.belvovio.parser.internal.c.a.i.t.layout.PascalString;

public class LayerRecord {
    private short type;
    private int id;
    private String name;
    private String path;
    private String note;
    private short depth;
    private int x;
    private int y;

    public String getName() {
        return name;
    }

    public int getSize() {
        int size = 6; // ID + type
        // The strings are summed in a different order than they are written. The total is the same
        // either way.
        size += PascalString.getShortSize(path);
        size += PascalString.getShortSize(name);
        size += PascalString.getShortSize(note);

        size += 10; // depth, x, y
        return size;
    }

    public void writeTo(OffsetStream streamContainer) {
        // A null stream is rejected before any field is written, so nothing partial reaches the
        // stream.
        if (streamContainer == null) {
            throw new ArgumentNullException2("streamContainer");
        }

        streamContainer.write(ByteConverter.shortToBytes(type));
        streamContainer.write(ByteConverter.intToBytes(id));

        PascalString.writePascalStringSized(streamContainer, name);
        PascalString.writePascalStringSized(streamContainer, path);
        PascalString.writePascalStringSized(streamContainer, note);

        streamContainer.write(ByteConverter.shortToBytes(depth));
        streamContainer.write(ByteConverter.intToBytes(x));
        streamContainer.write(ByteConverter.intToBytes(y));
    }

}
