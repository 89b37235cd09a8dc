/*
 * Base for records that hold a bounding rectangle and two points, and turns them into an Arc2D for
 * subclasses to draw. read and write handle the two points, then pass the rest of the buffer to
 * BaseRectRecord, so the points come before the rectangle in the byte layout. createArc turns each
 * point into an angle around the centre of bounds and picks the sweep from the arc direction.
 */
package com.belvovio.parser.internal.c.a.i.t.shapes2;

import com.belvovio.parser.internal.core.shared.lib.system.Exceptions.FormatException2;
import com.belvovio.parser.internal.core.imaging.metafiles.wmf.records.BaseRectRecord;
import com.belvovio.parser.internal.core.imaging.metafiles.wmf.util.ByteCodec;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.Arc2D;
import java.io.IOException;

public abstract class ArcBaseRecord extends BaseRectRecord {
    Point startPoint;
    Point endPoint;

    public ArcBaseRecord() {
    }

    protected ArcBaseRecord(Rectangle rectangle, Point startPoint, Point endPoint) {
        super(rectangle);
        this.startPoint = startPoint;
        this.endPoint = endPoint;
    }

    @Override
    public void read(byte[] buffer, int pos, int recordSize) throws FormatException2, IOException {
        // Points are stored end first, and each as y then x: the short at pos is y and the one at
        // pos + 2 is x.
        this.endPoint = new Point(ByteCodec.readShort(buffer, pos + 2), ByteCodec.readShort(buffer, pos));
        pos += 4;

        this.startPoint = new Point(ByteCodec.readShort(buffer, pos + 2), ByteCodec.readShort(buffer, pos));
        pos += 4;

        super.read(buffer, pos, recordSize);
    }

    @Override
    public int getSize() {
        return super.getSize() + 8;
    }

    @Override
    public int write(byte[] buffer, int pos) {
        // The points are written in the same end-then-start order that read expects.
        ByteCodec.writePoint(buffer, pos, this.endPoint);
        pos += 4;

        ByteCodec.writePoint(buffer, pos, this.startPoint);
        pos += 4;

        return super.write(buffer, pos);
    }

    /**
     * Direction 2 gives a negative extent, any other value a positive one. Example: start 350, end
     * 10 and direction 1 give end 370 and extent 20; start 10, end 350 and direction 2 give end
     * -10 and extent -20.
     */
    protected final Arc2D.Float createArc(int GetArcDirection, int arcType) {
        float start = this.getAngle(this.startPoint);
        float end = this.getAngle(this.endPoint);

        if (GetArcDirection == 2) {
            if (end > start) {
                end -= 360f;
            }
        } else {
            if (end < start) {
                end += 360f;
            }
        }


        float extent = end - start;
        // Equal start and end angles would give an empty arc, so they become a full 360-degree
        // sweep.
        if (Math.abs(extent) < 1e-05) {
            extent = 360f;
        }
        return new Arc2D.Float(this.bounds, start, extent, arcType);
    }

    /**
     * Angle in degrees, 0 to under 360, of the point as seen from the centre of bounds. It is
     * negated because screen y grows downward: a point straight right gives 0, straight above
     * gives 90, straight below gives 270.
     */
    private final float getAngle(Point point) {
        double dx = bounds.getCenterX();
        double dy = bounds.getCenterY();
        double px = point.x - dx;
        double py = point.y - dy;
        double length = Math.sqrt(px * px + py * py);
        px /= length;
        py /= length;
        dx = Math.atan2(py, px);
        float result = (float) (-dx * 180 / Math.PI);
        if (result < 0) {
            result += 360.0f;
        }
        return result;
    }
}
