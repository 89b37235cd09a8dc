/*
 * Record type 39 reads a brush definition and, when rendered, stores the brush it builds in the
 * canvas object table under the index read first. Parsing only decodes the bytes; createBrush runs
 * on each render call, not during parsing.
 */
package com.belvovio.parser.internal.render.records;

import com.belvovio.parser.internal.components.imaging.drawing.metafile.pages.RenderContext;
import com.belvovio.parser.internal.c.a.e.i.ax.BaseRecord;
import com.belvovio.parser.internal.imaging.graphics.formats.metafile.errors.ImageCodecException;
import com.belvovio.parser.internal.imaging.graphics.formats.metafile.rendering.Canvas;
import com.belvovio.parser.internal.imaging.graphics.formats.metafile.util.ByteReader;
import com.belvovio.parser.internal.imaging.graphics.formats.metafile.data.BrushData;

import java.io.IOException;

public final class BrushRecord extends BaseRecord {

    /**
     * Slot in the canvas object table that renderBuffer fills.
     */
    int index;
    BrushData brush;

    @Override
    public void parse(byte[] buffer, int offset, int length) throws ImageCodecException, IOException {
        this.index = ByteReader.readInt(buffer, offset);
        offset += 4;

        this.brush = new BrushData();
        // BrushData.read returns how many bytes it consumed, so the offset moves past a brush of
        // any length.
        int brushSize = this.brush.read(buffer, offset);
        offset += brushSize;
    }

    @Override
    public int getRecordType() {
        return 39;
    }

    @Override
    public void renderBuffer(Canvas canvas, RenderContext context, int version) throws ImageCodecException {
        canvas.storeObject(this.index, this.brush.createBrush());
    }
}
