/*
 * Reads, writes and renders several polygons in one record. The layout is a polygon count, one
 * point count per polygon, and then every polygon's points back to back at 4 bytes each, in
 * polygon order. read first sizes each inner array from the counts and fills them in a second
 * pass. getSize and write walk the same arrays, so polygons must be set by read before either is
 * called.
 */
package com.belvovio.parser.internal.c.a.i.t.shapes2;

import com.belvovio.parser.internal.imaging.formats.graphics.wmf.exceptions.FormatException2;
import com.belvovio.parser.internal.imaging.formats.graphics.wmf.io.ByteCodec;
import com.belvovio.parser.internal.metafile.Metafile;
import com.belvovio.parser.internal.imaging.formats.graphics.wmf.records.BaseRecord;
import com.belvovio.parser.internal.imaging.formats.graphics.wmf.rendering.RenderContext;
import java.awt.Point;
import java.io.IOException;

public final class PolyPolygonRecord extends BaseRecord {
    Point[][] polygons;

    @Override
    public void read(byte[] data, int index, int size) throws FormatException2, IOException {
        // The count is read as signed, so a negative value makes the array allocation throw
        // NegativeArraySizeException.
        short polygonNumber = ByteCodec.readShort(data, index);
        index += 2;
        polygons = new Point[polygonNumber][];
        int totalPointNumber = 0;
        for (int i = 0; i < polygonNumber; i++) {
            short pointNumber = ByteCodec.readShort(data, index);
            index += 2;
            polygons[i] = new Point[pointNumber];
            totalPointNumber += pointNumber;
        }
        for (int i = 0; i < polygons.length; i++) {
            for (int j = 0; j < polygons[i].length; j++) {
                polygons[i][j] = ByteCodec.readPoint(data, index);
                index += 4;
            }
        }

    }

    @Override
    public int getType() {
        return 0x0538;
    }

    @Override
    public int getSize() {
        int totalPointNumber = 0;
        for (int i = 0; i < polygons.length; i++) {
            totalPointNumber += polygons[i].length;
        }
        // Two polygons of 3 and 4 points give 2 + 2 * 2 + 7 * 4 = 34 bytes.
        return 2 + polygons.length * 2 + totalPointNumber * 4;
    }

    @Override
    public int write(byte[] data, int index) {
        ByteCodec.writeShort(data, index, (short) polygons.length);
        index += 2;
        for (int i = 0; i < polygons.length; i++) {
            ByteCodec.writeShort(data, index, (short) polygons[i].length);
            index += 2;
        }
        for (int i = 0; i < polygons.length; i++) {
            for (int j = 0; j < polygons[i].length; j++) {
                ByteCodec.writePoint(data, index, polygons[i][j]);
                index += 4;
            }
        }
        return index;
    }

    @Override
    public void render(RenderContext context, Metafile container, int recordIndex) throws FormatException2 {
        // The whole nested array goes to the context in one call.
        context.drawPolyPolygon(polygons);
        super.render(context, container, recordIndex);
    }
}
