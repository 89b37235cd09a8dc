/*
 * Reads, writes and renders a record made of raw path bytes and a reference point. The layout is a
 * 16-bit count, that many path bytes padded to an even length, and then the point stored y before
 * x; read, getSize and write all follow it. path stays null until read or the PathData constructor
 * sets it.
 */
package com.belvovio.parser.internal.c.a.i.t.shapes2;

import com.belvovio.parser.internal.imaging.formats.graphics.wmf.exceptions.FormatException2;
import com.belvovio.parser.internal.imaging.formats.graphics.wmf.io.ByteCodec;
import com.belvovio.parser.internal.metafile.Metafile;
import com.belvovio.parser.internal.imaging.formats.graphics.wmf.paths.PathData;
import com.belvovio.parser.internal.imaging.formats.graphics.wmf.paths.PathDataImpl;
import com.belvovio.parser.internal.imaging.formats.graphics.wmf.records.BaseRecord;
import com.belvovio.parser.internal.imaging.formats.graphics.wmf.rendering.RenderContext;
import java.awt.Point;
import java.io.IOException;

public final class PathRecord extends BaseRecord {
    public PathRecord(){

    }
    public PathRecord(PathData pathData) {
        this.path = pathData;
    }
    PathData path;

    @Override
    public void read(byte[] data, int index, int size) throws FormatException2, IOException {
        int pointNumber = ByteCodec.readUnsignedShort(data, index);
        index += 2;
        path = new PathDataImpl();
        path.setContent(PathData.fromBytes(data, index, pointNumber));
        // Skips the path bytes rounded up to an even length: a count of 5 advances 6 bytes, and a
        // count of 4 advances 4.
        index += (pointNumber + 1) / 2 * 2;
        // The first short after the padding is y and the second is x, which matches
        // writeReversedPoint in write.
        path.setReferencePoint(new Point(ByteCodec.readShort(data, index + 2), ByteCodec.readShort(data, index)));
    }

    @Override
    public int getType() {
        return 0x0521;
    }

    @Override
    public int getSize() {
        // The size is 2 count bytes, the padded path bytes and 4 point bytes, so 5 path bytes give
        // 6 + 6 = 12.
        return 6 + (path.getBytes().length + 1) / 2 * 2;
    }

    @Override
    public int write(byte[] data, int index) {
        ByteCodec.writeShort(data, index, (short) path.getBytes().length);
        index += 2;
        java.lang.System.arraycopy(path.getBytes(), 0, data, index, path.getBytes().length);

        index += path.getBytes().length;
        //pad data
        if ((index & 1) != 0) {
            index++;
        }
        ByteCodec.writeReversedPoint(data, index, path.getReferencePoint());
        index += 4;
        return index;
    }

    @Override
    public void render(RenderContext context, Metafile container, int recordIndex) throws FormatException2 {
        context.drawPath(container, path, 2, 0.0F, 0.0F);
        super.render(context, container, recordIndex);
    }
}
