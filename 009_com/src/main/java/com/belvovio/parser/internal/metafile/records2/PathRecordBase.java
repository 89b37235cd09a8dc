/*
 * Turns the shared point and type-byte arrays that subclasses fill in read into a GeneralPath and
 * fills it when rendered. Each type byte chooses move, line or cubic curve through bits 1 and 2,
 * and its low bit closes the current figure after that step.
 */
package com.belvovio.parser.internal.metafile.records2;

import com.belvovio.parser.internal.common.graphics.imaging.metafile.errors.FormatException2;
import com.belvovio.parser.internal.metafile.Metafile;
import com.belvovio.parser.internal.core.drawing.imaging.metafile.records.BaseRecord;
import com.belvovio.parser.internal.common.graphics.imaging.metafile.render.RecordWriter;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.GeneralPath;

public abstract class PathRecordBase extends BaseRecord {
    Rectangle bounds;
    /**
     * Filled by subclasses in read; toPath indexes it in step with pointTypes.
     */
    Point[] points;
    /**
     * One flag byte per point; toPath walks this array and uses its indexes into points.
     */
    byte[] pointTypes;

    public GeneralPath toPath() {
        GeneralPath path = new GeneralPath();

        int p = 0;
        while (p < pointTypes.length) {
            // Masks off the close bit: 6 moves, 2 draws a line, 4 starts a curve, and 0 skips the
            // point.
            switch (pointTypes[p] & 6) {
                case 2:
                    path.lineTo(points[p].x, points[p].y);
                    p++;
                    break;
                // A curve consumes this point and the next two as its control and end points, so p
                // advances by 3.
                case 4:
                    path.curveTo(points[p].x, points[p].y, points[p + 1].x, points[p + 1].y, points[p + 2].x, points[p + 2].y);
                    p += 3;
                    break;
                case 6:
                    path.moveTo(points[p].x, points[p].y);
                    p++;
                    break;
                default:
                    p++;
                    break;
            }

            // the low bit of the last consumed point type closes the figure
            if ((pointTypes[p - 1] & 1) != 0) {
                path.closePath();
            }
        }

        return path;
    }

    @Override
    protected void render(RecordWriter pWriter, Metafile pMetafile, int pIndex) throws FormatException2 {
        pWriter.fill(toPath());
    }
}
