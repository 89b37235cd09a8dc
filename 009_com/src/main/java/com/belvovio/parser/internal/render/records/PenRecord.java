/*
 * Record type 38 reads an index, a line width, a dash style and a color. On render, it turns the
 * width and dash style into a Stroke and stores a PathStyle of that stroke and color under the
 * index in the canvas object table.
 */
package com.belvovio.parser.internal.render.records;

import com.belvovio.parser.internal.components.imaging.drawing.metafile.pages.RenderContext;
import com.belvovio.parser.internal.imaging.graphics.formats.metafile.paint.PathStyle;
import com.belvovio.parser.internal.c.a.e.i.ax.BaseRecord;
import com.belvovio.parser.internal.imaging.graphics.formats.metafile.errors.ImageCodecException;
import com.belvovio.parser.internal.imaging.graphics.formats.metafile.rendering.Canvas;
import com.belvovio.parser.internal.imaging.graphics.formats.metafile.util.ByteReader;

import java.awt.Color;
import java.awt.Stroke;
import java.io.IOException;

public final class PenRecord extends BaseRecord {

    int index;
    int dashStyle;
    int lineWidth;
    Color color;

    @Override
    public void parse(byte[] buffer, int offset, int length) throws ImageCodecException, IOException {
        this.index = ByteReader.readInt(buffer, offset);
        offset += 4;

        // In the byte layout the width comes before the dash style, the reverse of the field order
        // above.
        this.lineWidth = ByteReader.readInt(buffer, offset);
        offset += 4;

        this.dashStyle = ByteReader.readInt(buffer, offset);
        // This step moves 8 bytes, so the 4 bytes after the dash style are skipped and the color
        // is read from 16 bytes past the parameter start.
        offset += 8;

        this.color = ByteReader.readColor(buffer, offset);
        offset += 4;
    }

    @Override
    public int getRecordType() {
        return 38;
    }

    @Override
    public void renderBuffer(Canvas canvas, RenderContext context, int version) throws ImageCodecException {
        Stroke stroke = PathStyle.createStroke(this.lineWidth, this.dashStyle);
        PathStyle data = new PathStyle(stroke, this.color);
        canvas.storeObject(this.index, data);
    }
}
