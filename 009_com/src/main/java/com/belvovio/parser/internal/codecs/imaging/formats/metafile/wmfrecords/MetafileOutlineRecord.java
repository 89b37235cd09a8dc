/*
 * Outlines a stored path object by stroking it with a pen whose size comes from the record. The
 * stroked shape is then filled with a brush selected only for this record.
 */
package com.belvovio.parser.internal.codecs.imaging.formats.metafile.wmfrecords;

import com.belvovio.parser.internal.codecs.imaging.formats.metafile.exceptions.ImageCodecException;
import com.belvovio.parser.internal.codecs.imaging.formats.metafile.io.ByteReader;
import com.belvovio.parser.internal.codecs.imaging.formats.metafile.objects.CurveData;
import com.belvovio.parser.internal.codecs.imaging.formats.metafile.painting.Painter;
import com.belvovio.parser.internal.records.bases.Record;
import com.belvovio.parser.internal.components.imaging.drawing.metafile.pages.RenderContext;

import java.awt.BasicStroke;
import java.awt.Dimension;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.awt.geom.Area;
import java.awt.geom.GeneralPath;
import java.awt.geom.PathIterator;
import java.io.IOException;

public final class MetafileOutlineRecord extends Record {
    short mode;
    Dimension size;
    short metafileIndex;

    public MetafileOutlineRecord() {
    }

    @Override
    public void read(byte[] src, int offset, int recordSize) throws ImageCodecException, IOException {
        // Height is stored before width, and the size is rebuilt as width by height.
        short height = ByteReader.readInt16(src, offset);
        offset += 2;
        short width = ByteReader.readInt16(src, offset);
        offset += 2;
        this.size = new Dimension(width, height);
        this.mode = ByteReader.readInt16(src, offset);
        offset += 2;
        this.metafileIndex = ByteReader.readInt16(src, offset);
        offset += 2;
    }

    @Override
    public int getType() {
        return 1065;
    }

    @Override
    public void render(Painter p, RenderContext ctx, int recordSize) throws ImageCodecException {
        // Without the looked-up object there is nothing to stroke, so rendering fails with the
        // missing index in the message.
        CurveData metafile = p.getObject(this.metafileIndex);
        if (metafile == null) {
            throw new ImageCodecException("Missing metafile object at index " + this.metafileIndex);
        }
        double sx;
        double sy;
        float lineWidth;
        // The larger side sets both the stroke width and the scale. For example, 200×100 gives sx
        // 1, sy 2 and a 200-unit stroke, which the inverse scale narrows to 100 along y.
        if (this.size.width > this.size.height) {
            sx = 1.0D;
            sy = (double) ((float) this.size.width / (float) this.size.height);
            lineWidth = (float) this.size.width;
        } else {
            sx = (double) ((float) this.size.height / (float) this.size.width);
            sy = 1.0D;
            lineWidth = (float) this.size.height;
        }

        // stroke in a space where the frame is square, then scale the outline back
        PathIterator path = (new Area(metafile)).getPathIterator(AffineTransform.getScaleInstance(sx, sy));
        // The two zeros are BasicStroke.CAP_BUTT and JOIN_MITER. The stroke is centred on the
        // path, so half the line width lies on each side of it.
        Stroke stroke = new BasicStroke(lineWidth, 0, 0);
        GeneralPath scaled = new GeneralPath(path.getWindingRule());
        scaled.append(path, false);
        // The inverse scale brings the stroked shape back to the object's own coordinates.
        path = stroke.createStrokedShape(scaled).getPathIterator(AffineTransform.getScaleInstance(1.0D / sx, 1.0D / sy));
        scaled = new GeneralPath(path.getWindingRule());
        scaled.append(path, false);
        // Save, select, fill and restore run in this order so the brush change does not outlast
        // this record.
        p.saveBrush();
        p.selectObject(this.mode);
        p.fill(scaled);
        p.restoreBrush(-1);
        super.render(p, ctx, recordSize);
    }
}
