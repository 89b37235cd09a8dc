/*
 * Record, type 1065, that outlines a stored shape object with a pen that has its own width and
 * height, and paints the result by filling. The 8-byte payload holds the two pen sizes, a mode and
 * an object index. render turns the shape into an Area and scales it so the pen becomes square. It
 * strokes that, scales the stroked outline back, and fills it with the record's mode between
 * saveState and resetState(-1).
 */
package com.belvovio.parser.internal.c.a.i.t.shapes2;

import com.belvovio.parser.internal.core.shared.lib.system.Exceptions.FormatException2;
import com.belvovio.parser.internal.metafile.Metafile;
import com.belvovio.parser.internal.core.imaging.metafiles.wmf.objects.ShapeObject;
import com.belvovio.parser.internal.core.imaging.metafiles.wmf.records.BaseRecord;
import com.belvovio.parser.internal.core.imaging.metafiles.wmf.rendering.RenderContext;
import com.belvovio.parser.internal.core.imaging.metafiles.wmf.util.ByteCodec;

import java.awt.BasicStroke;
import java.awt.Dimension;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.awt.geom.Area;
import java.awt.geom.GeneralPath;
import java.awt.geom.PathIterator;
import java.io.IOException;

public final class PenRecord extends BaseRecord {
    short objectIndex;
    short mode;

    Dimension penSize;

    @Override
    public void read(byte[] buffer, int pos, int recordSize) throws FormatException2, IOException {
        short w = ByteCodec.readShort(buffer, pos);
        pos += 2;
        short h = ByteCodec.readShort(buffer, pos);
        pos += 2;
        // The first short read becomes the height and the second the width. write emits the height
        // first and the width second, so the byte order is the same after a round trip.
        this.penSize = new Dimension(h, w);

        this.mode = ByteCodec.readShort(buffer, pos);
        pos += 2;

        this.objectIndex = ByteCodec.readShort(buffer, pos);
        pos += 2;
    }

    @Override
    public int getRecordType() {
        return 1065;
    }

    @Override
    public int getSize() {
        return 8;
    }

    @Override
    public int write(byte[] buffer, int pos) {
        ByteCodec.writeShort(buffer, pos, (short) this.penSize.height);
        pos += 2;

        ByteCodec.writeShort(buffer, pos, (short) this.penSize.width);
        pos += 2;

        ByteCodec.writeShort(buffer, pos, this.mode);
        pos += 2;

        ByteCodec.writeShort(buffer, pos, this.objectIndex);
        pos += 2;
        return pos;
    }

    @Override
    public void render(RenderContext renderContext, Metafile metaFile, int initialStatesCount) throws FormatException2 {
        // A missing object fails with FormatException2 before any state is saved or any geometry
        // is built.
        ShapeObject metafileImage = renderContext.getObject(this.objectIndex);
        if (metafileImage == null) {
            throw new FormatException2("MetafileImage broken.");
        }

        double x;
        double y;
        float c;
        // The outline is stretched so the pen's aspect ratio becomes 1:1. It is stroked square
        // with the larger side, then scaled back. For example, width 6 and height 2 give a scale
        // of 1 × 3, a stroke width of 6, and a shrink of 1 × 1/3.
        if (this.penSize.width > this.penSize.height) {
            x = 1.0;
            y = (float) this.penSize.width / this.penSize.height;
            c = this.penSize.width;
        } else {
            //w <= h
            x = (float) this.penSize.height / this.penSize.width;
            y = 1.0;
            c = this.penSize.height;
        }


        // так сохраняем изначальные координаты
        PathIterator outlineShape = (new Area(metafileImage)).getPathIterator(AffineTransform.getScaleInstance(x, y));
        // Butt caps stop the stroke at open path ends and miter joins keep corners sharp, so the
        // band does not reach past the outline's ends.
        Stroke pen = new BasicStroke(c, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER);

        // The scaled outline is copied into a GeneralPath with its own winding rule so
        // createStrokedShape can take it as a Shape.
        GeneralPath p1 = new GeneralPath(outlineShape.getWindingRule());
        p1.append(outlineShape, false);
        // The inverse scale undoes the stretch on the stroked band, so its thickness along each
        // axis matches the pen size for that axis: with width 6 and height 2 the band is 6 thick
        // across x and 6 / 3 = 2 across y.
        PathIterator strokedOutline = pen.createStrokedShape(p1)
                .getPathIterator(AffineTransform.getScaleInstance(1.0 / x, 1.0 / y));

        GeneralPath shape = new GeneralPath(strokedOutline.getWindingRule());
        shape.append(strokedOutline, false);

        renderContext.saveState();
        renderContext.setMode(this.mode);
        // The stroked outline is filled, not stroked, because it already encloses the band the pen
        // covers.
        renderContext.fillShape(shape);
        renderContext.resetState(-1);
        super.render(renderContext, metaFile, initialStatesCount);
    }
}
