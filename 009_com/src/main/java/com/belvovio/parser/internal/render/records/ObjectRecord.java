/*
 * Record type 82 parses an index and an object header, keeps every remaining byte of the record,
 * and on render registers an ObjectRenderer wrapping the parsed data under that index in the
 * canvas object table.
 */
package com.belvovio.parser.internal.render.records;

import com.belvovio.parser.internal.components.imaging.drawing.metafile.pages.RenderContext;
import com.belvovio.parser.internal.c.a.e.i.ax.BaseRecord;
import com.belvovio.parser.internal.imaging.graphics.formats.metafile.errors.ImageCodecException;
import com.belvovio.parser.internal.imaging.graphics.formats.metafile.rendering.Canvas;
import com.belvovio.parser.internal.imaging.graphics.formats.metafile.util.ByteReader;
import com.belvovio.parser.internal.imaging.graphics.formats.metafile.data.ObjectData;
import com.belvovio.parser.internal.imaging.graphics.formats.metafile.data.ObjectRenderer;

import java.io.IOException;

public final class ObjectRecord extends BaseRecord {

    int index;
    ObjectData data;
    /**
     * Holds the bytes after the decoded object, up to the end of the record.
     */
    byte[] rawData;

    @Override
    public void parse(byte[] buffer, int offset, int length) throws ImageCodecException, IOException {
        // Kept so the end of the record can still be found as start + length after the offset has
        // moved.
        final int start = offset;
        this.index = ByteReader.readInt(buffer, offset);
        offset += 4;

        this.data = new ObjectData();

        int objectSize = this.data.read(buffer, offset);
        offset += objectSize;

        // Example: start 100 and length 40, with a 4-byte index and a 20-byte object, leave the
        // offset at 124, so 16 raw bytes are copied.
        int rawDataSize = start + length - offset;
        this.rawData = new byte[rawDataSize];
        System.arraycopy(buffer, offset, this.rawData, 0, rawDataSize);
    }

    @Override
    public int getRecordType() {
        return 82;
    }

    @Override
    public void renderBuffer(Canvas canvas, RenderContext context, int version) throws ImageCodecException {
        final ObjectData objectData = this.data;
        ObjectRenderer renderer = new ObjectRenderer(canvas, objectData);
        canvas.storeObject(this.index, renderer);
    }
}
