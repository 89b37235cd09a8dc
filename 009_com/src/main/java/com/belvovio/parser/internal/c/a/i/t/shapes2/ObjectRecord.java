/*
 * Record, type 552, that paints a stored shape object from the context's object table in a given
 * mode. Its four-byte payload is a mode short followed by an object index short, and read and
 * write use that same order. render looks the object up, fails if it is missing, and does the fill
 * between saveState and resetState(-1), with setMode called in between.
 */
package com.belvovio.parser.internal.c.a.i.t.shapes2;

import com.belvovio.parser.internal.core.shared.lib.system.Exceptions.FormatException2;
import com.belvovio.parser.internal.metafile.Metafile;
import com.belvovio.parser.internal.core.imaging.metafiles.wmf.objects.ShapeObject;
import com.belvovio.parser.internal.core.imaging.metafiles.wmf.records.BaseRecord;
import com.belvovio.parser.internal.core.imaging.metafiles.wmf.rendering.RenderContext;
import com.belvovio.parser.internal.core.imaging.metafiles.wmf.util.ByteCodec;

import java.io.IOException;

public final class ObjectRecord extends BaseRecord {
    short objectIndex;
    short mode;

    @Override
    public void read(byte[] buffer, int pos, int recordSize) throws FormatException2, IOException {
        // The mode comes first in the buffer even though objectIndex is declared first, and write
        // keeps the same order.
        this.mode = ByteCodec.readShort(buffer, pos);
        pos += 2;

        this.objectIndex = ByteCodec.readShort(buffer, pos);
        pos += 2;
    }

    @Override
    public int getRecordType() {
        return 552;
    }

    @Override
    public int getSize() {
        // Two shorts, mode and objectIndex, so the payload is always 4 bytes.
        return 4;
    }

    @Override
    public int write(byte[] buffer, int pos) {
        ByteCodec.writeShort(buffer, pos, this.mode);
        pos += 2;

        ByteCodec.writeShort(buffer, pos, this.objectIndex);
        pos += 2;
        return pos;
    }

    @Override
    public void render(RenderContext renderContext, Metafile metaFile, int initialStatesCount) throws FormatException2 {
        // If the table has no object at this index, rendering stops with FormatException2 instead
        // of drawing nothing.
        ShapeObject metafileImage = renderContext.getObject(this.objectIndex);
        if (metafileImage == null) {
            throw new FormatException2("MetafileImage broken.");
        }

        // saveState runs before setMode and resetState(-1) runs after the fill, so the mode is set
        // only between them.
        renderContext.saveState();
        renderContext.setMode(this.mode);
        renderContext.fillShape(metafileImage);
        renderContext.resetState(-1);
        super.render(renderContext, metaFile, initialStatesCount);
    }
}
