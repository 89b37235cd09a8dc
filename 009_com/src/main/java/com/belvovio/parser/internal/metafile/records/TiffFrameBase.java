package com.belvovio.parser.internal.metafile.records;

import com.belvovio.parser.internal.imaging.graphics.formats.metafile.errors.ImageCodecException;
import com.belvovio.parser.internal.c.a.e.i.ax.BaseRecord;
import com.belvovio.parser.internal.imaging.graphics.formats.metafile.util.ByteReader;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.Arc2D;
import java.io.IOException;

/**
 * Arc parameters are: a bounding rectangle, then start{x,y} and end{x,y}; the
 * angles of the start and end points around the rectangle's center determine
 * the start and end of the arc.
 */
public abstract class TiffFrameBase extends BaseRecord {

    Rectangle bounds;
    Point startPoint;
    Point endPoint;

    @Override
    public void parse(byte[] buffer, int offset, int length) throws ImageCodecException, IOException {
        this.bounds = ByteReader.readRectangle(buffer, offset);
        offset += 16;

        this.startPoint = ByteReader.readPoint(buffer, offset);
        offset += 8;

        this.endPoint = ByteReader.readPoint(buffer, offset);
        offset += 8;
    }

    protected final Arc2D.Float createArc(int operation, int fillStyle) {
        float startAngle = this.angleOf(this.startPoint);
        float endAngle = this.angleOf(this.endPoint);

        // direction 2 sweeps towards smaller angles, any other towards larger ones
        if (operation == 2) {
            if (endAngle > startAngle) {
                endAngle -= 360;
            }
        } else if (endAngle < startAngle) {
            endAngle += 360;
        }
        float angleExtent = endAngle - startAngle;
        // equal start and end angles give a full ellipse
        if (Math.abs(angleExtent) < 0.0001) {
            angleExtent = 360;
        }
        return new Arc2D.Float(this.bounds, startAngle, angleExtent, fillStyle);
    }

    private final float angleOf(Point pt) {
        double centerX = this.bounds.getCenterX();
        double centerY = this.bounds.getCenterY();
        double dx = pt.x - centerX;
        double dy = pt.y - centerY;
        double len = java.lang.Math.sqrt(dx * dx + dy * dy);
        dx /= len;
        dy /= len;
        float angle = (float) (-java.lang.Math.atan2(dy, dx) * 180.0 / java.lang.Math.PI);
        if (angle < 0) {
            angle = angle + 360;
        }
        return angle;
    }
}
