/*
 * Shared reading and geometry for records that hold a bounding rectangle plus start and end points
 * on its ellipse. Subclasses turn the result of createArc into open, chord or pie shapes.
 */
package com.belvovio.parser.internal.codecs.imaging.formats.metafile.wmfrecords;

import com.belvovio.parser.internal.codecs.imaging.formats.metafile.exceptions.ImageCodecException;
import com.belvovio.parser.internal.codecs.imaging.formats.metafile.io.ByteReader;
import com.belvovio.parser.internal.codecs.imaging.formats.metafile.records.BoundsRecord;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.Arc2D;
import java.io.IOException;

public abstract class ArcRecordBase extends BoundsRecord {
    Point startPoint;
    Point endPoint;

    public ArcRecordBase() {
    }

    protected ArcRecordBase(Rectangle bounds, Point startPoint, Point endPoint) {
        super(bounds);
        this.startPoint = startPoint;
        this.endPoint = endPoint;
    }

    @Override
    public void read(byte[] src, int offset, int recordSize) throws ImageCodecException, IOException {
        // Each point is stored with y before x, and the end point comes before the start point.
        // The bounds follow in the remaining bytes.
        this.endPoint = new Point(ByteReader.readInt16(src, offset + 2), ByteReader.readInt16(src, offset));
        offset += 4;
        this.startPoint = new Point(ByteReader.readInt16(src, offset + 2), ByteReader.readInt16(src, offset));
        offset += 4;
        super.read(src, offset, recordSize);
    }

    protected final Arc2D.Float createArc(int ccw, int type) {
        float a1 = this.angleOf(this.startPoint);
        float a2 = this.angleOf(this.endPoint);
        // Direction 2 forces a negative sweep and any other value forces a positive one. For
        // example, 350 to 10 degrees gives +20, while direction 2 from 10 to 350 gives -20.
        if (ccw == 2) {
            if (a2 > a1) {
                a2 -= 360.0F;
            }
        } else if (a2 < a1) {
            a2 += 360.0F;
        }

        float sw = a2 - a1;
        // Equal start and end angles mean a full ellipse, not an empty arc.
        if (Math.abs(sw) < 1.0E-5D) {
            sw = 360.0F;
        }

        return new Arc2D.Float(this.bounds, a1, sw, type);
    }

    private float angleOf(Point pt) {
        double xc = this.bounds.getCenterX();
        double yc = this.bounds.getCenterY();
        double dx = (double) pt.x - xc;
        double dy = (double) pt.y - yc;
        double dd = Math.sqrt(dx * dx + dy * dy);
        // The angle is negated because screen y grows downward while Arc2D angles run
        // counterclockwise, so a point straight above the centre gives 90.
        float angle = (float) (-Math.atan2(dy / dd, dx / dd) * 180.0D / 3.141592653589793D);
        if (angle < 0.0F) {
            angle += 360.0F;
        }

        return angle;
    }
}
