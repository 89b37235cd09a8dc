/*
 * Reads a path record and passes a shape or a path to the output builder. After the header come
 * four bounding values. If the text-path byte is not 1, those bounds become either a bounded shape
 * or a four-point rectangle path, depending on the knot offset. Otherwise the knot coordinates are
 * read, followed by optional per-knot flag bytes.
 */
package com.belvovio.parser.internal.c.a.i.t.shaperecords;

import com.belvovio.parser.internal.cmx.context.CmxReadContext;
import com.belvovio.parser.internal.shaded.graphics.imaging.fileformats.cmx.objectmodel.specs.BoundedShape;
import com.belvovio.parser.internal.shaded.graphics.imaging.fileformats.cmx.objectmodel.specs.PathSpec;
import com.belvovio.parser.internal.engine.shared.core.formats.cmx.objectmodel.specs.PointData;
import com.belvovio.parser.internal.graphics.RectangleF;

public class PathRecord extends MetafileRecord {

    @Override
    public void read(CmxReadContext readCtx) {
        readCtx.getStream().seek(7, 1);
        // The offset is the declared length plus 24.
        setOffset(readCtx.getReader().readInt() + 24);

        //skipping unused fields
        readCtx.getStream().seek(50, 1);

        PathSpec pathRef = new PathSpec();
        float textLeft = readCtx.getReader().readValue();
        float textTop = readCtx.getReader().readValue();
        float textRight = readCtx.getReader().readValue();
        float textBottom = readCtx.getReader().readValue();

        readCtx.getStream().seek(1, 1);

        readCtx.getStream().seek(16, 1);

        readCtx.getStream().seek(4, 1);

        int bKnotOffset = readCtx.getReader().readInt();
        int iKnotCount = readCtx.getReader().readInt();

        // Read as unsigned; only the value 1 leads to reading explicit knots.
        int bTextPath = (int) readCtx.getReader().readByte() & 0xFF;

        if (bTextPath != 1) {
            // A knot offset of 32 gives a bounded shape whose size is the edge differences, e.g.
            // left 10 and right 30 give width 20.
            if (bKnotOffset == 32) {
                BoundedShape oBoundedShape = new BoundedShape();
                oBoundedShape.setBounds(new RectangleF(textLeft, textTop,
                        textRight - textLeft, textBottom - textTop));
                readCtx.getOutput().addBoundedShape(oBoundedShape);
            } else {
                // The rectangle runs left-top, left-bottom, right-bottom, right-top; the first
                // point has kind 0, the rest kind 1, and the first and last close the figure.
                // addPath drops it when no graphic is open.
                PointData[] points = new PointData[4];

                points[0] = new PointData();
                points[0].setX(textLeft);
                points[0].setY(textTop);
                points[0].setPointKind(0);
                points[0].setCloseFigure(true);

                points[1] = new PointData();
                points[1].setX(textLeft);
                points[1].setY(textBottom);
                points[1].setPointKind(1);
                points[1].setCloseFigure(false);

                points[2] = new PointData();
                points[2].setX(textRight);
                points[2].setY(textBottom);
                points[2].setPointKind(1);
                points[2].setCloseFigure(false);

                points[3] = new PointData();
                points[3].setX(textRight);
                points[3].setY(textTop);
                points[3].setPointKind(1);
                points[3].setCloseFigure(true);

                pathRef.setPoints(points);
                readCtx.getOutput().addPath(pathRef);
            }

            return;
        }

        // Counts outside 0 to 65535 are rejected before the array is allocated.
        if (iKnotCount < 0 || iKnotCount > 0xFFFF) {
            throw new IllegalStateException("Invalid knot count: " + iKnotCount);
        }

        PointData[] points = new PointData[iKnotCount];
        pathRef.setPoints(points);

        for (int i = 0; i < iKnotCount; i++) {
            points[i] = new PointData();
            points[i].setX(readCtx.getReader().readValue());
            points[i].setY(readCtx.getReader().readValue());
        }


        // per-point type flags follow only when this byte is 1
        if (((int) readCtx.getReader().readByte() & 0xFF) != 1) {
            readCtx.getOutput().addPath(pathRef);
            return;
        }


        // The index is masked to 16 bits, which stays equal to i under the 0xFFFF cap.
        for (int i = 0;
             (i & 0xFFFF) < iKnotCount; i++) {
            byte bSubPath = readCtx.getReader().readByte();

            PointData ref = points[i & 0xFFFF];

            // Bit 3 closes the figure, bits 6 and 7 give the kind and bits 4 and 5 the smoothing,
            // e.g. 0x48 gives close true, kind 1, smoothing 0.
            ref.setCloseFigure((int) ((bSubPath & 0xFF) & 8) > 0);
            ref.setPointKind((int) ((bSubPath & 0xFF) & 0xC0) >> 6);
            ref.setSmoothing((int) ((bSubPath & 0xFF) & 0x30) >> 4);
        }

        readCtx.getOutput().addPath(pathRef);
    }

}
