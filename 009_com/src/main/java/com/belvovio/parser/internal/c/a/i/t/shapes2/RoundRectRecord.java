/*
 * Reads, writes and draws a rounded rectangle: two corner sizes come first, followed by the bounds
 * that BaseRectRecord reads and writes itself. Each method handles the corner fields and then
 * calls the base method at the advanced index, so the two orders must stay in step.
 */
package com.belvovio.parser.internal.c.a.i.t.shapes2;

import com.belvovio.parser.internal.imaging.formats.graphics.wmf.exceptions.FormatException2;
import com.belvovio.parser.internal.imaging.formats.graphics.wmf.io.ByteCodec;
import com.belvovio.parser.internal.metafile.Metafile;
import com.belvovio.parser.internal.imaging.formats.graphics.wmf.records.BaseRectRecord;
import com.belvovio.parser.internal.imaging.formats.graphics.wmf.rendering.RenderContext;
import java.awt.geom.RoundRectangle2D;
import java.io.IOException;

public final class RoundRectRecord extends BaseRectRecord {
    short cornerWidth, cornerHeight;

    @Override
    public void read(byte[] data, int index, int size) throws FormatException2, IOException {
        // Height is stored before width, the reverse of the order RoundRectangle2D takes them.
        cornerHeight = ByteCodec.readShort(data, index);
        index += 2;
        cornerWidth = ByteCodec.readShort(data, index);
        index += 2;
        super.read(data, index, size);
    }

    @Override
    public int getType() {
        return 0x061C;
    }

    @Override
    public int getSize() {
        // The base rectangle's size plus the two 2-byte corner values.
        return super.getSize() + 4;
    }

    @Override
    public int write(byte[] data, int index) {
        ByteCodec.writeShort(data, index, cornerHeight);
        index += 2;
        ByteCodec.writeShort(data, index, cornerWidth);
        index += 2;
        return super.write(data, index);
    }

    @Override
    public void render(RenderContext context, Metafile container, int recordIndex) throws FormatException2 {
        // Java2D takes cornerWidth and cornerHeight as the full width and height of the corner
        // arcs.
        RoundRectangle2D.Float rrect = new RoundRectangle2D.Float(bounds.x, bounds.y, bounds.width, bounds.height, cornerWidth, cornerHeight);
        context.fillShape(rrect);
        if (context.hasPen()) {
            context.drawShape(rrect);
        }
        super.render(context, container, recordIndex);
    }

}
