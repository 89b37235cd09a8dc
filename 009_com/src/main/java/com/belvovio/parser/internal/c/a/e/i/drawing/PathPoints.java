/*
 * Flattens a java.awt.Shape into two parallel arrays: one point per coordinate pair the path
 * iterator reports, and one type byte per point. A quad segment stores its two points with two
 * type-2 bytes and a cubic its three points with three type-3 bytes. A close sets bit 0x80 on the
 * last byte, and indices marked by a CcittReader source get bit 0x20. The getters and setters hand
 * over the arrays themselves without copying; deepClone makes the independent copy.
 */
package com.belvovio.parser.internal.c.a.e.i.drawing;

import com.belvovio.parser.internal.conversion.DeepCloneable;
import com.belvovio.parser.internal.core.imaging.platform.graphics.geometry.CcittReader;
import com.belvovio.parser.internal.drawing.stroke.FloatPoint;
import com.belvovio.parser.internal.c.a.e.system.SystemArray;

import java.awt.Shape;
import java.awt.geom.PathIterator;
import java.util.Arrays;
import java.util.HashSet;

public final class PathPoints implements DeepCloneable {

    private FloatPoint[] points;
    private byte[] pointTypes;

    public PathPoints() {
    }

    public PathPoints(Shape shape) {
        CcittReader path;
        HashSet<Integer> markedPoints;

        // Only a CcittReader shape supplies marked points; any other shape is wrapped in one and
        // gets no marks.
        if (shape instanceof CcittReader) {
            path = (CcittReader) shape;
            markedPoints = path.getMarkedPoints();
        } else {
            path = new CcittReader(shape);
            markedPoints = new HashSet<Integer>();
        }

        int capacity = 20;
        int maxDelta = 500;
        byte[] bytes = new byte[capacity];
        float[] coords = new float[6];

        FloatPoint[] floatPoints = new FloatPoint[capacity];

        int typesLength = 0;
        int pointsLength = 0;

        PathIterator it = path.getPathIterator(null);
        while (!it.isDone()) {
            byte pathType = (byte) (it.currentSegment(coords));

            // Before each segment the buffers are checked for room for the largest segment (three
            // bytes, three points). Each growth doubles the size but adds at most 500 slots, so 20
            // grows to 40, 80, 160, 320, 640 and then 1140.
            if (typesLength + 3 >= bytes.length) {
                int delta = bytes.length;
                if (delta > maxDelta) delta = maxDelta;
                bytes = Arrays.copyOf(bytes, bytes.length + delta);
            }
            if (pointsLength + 6 >= floatPoints.length) {
                int delta = floatPoints.length;
                if (delta > maxDelta) delta = maxDelta;
                floatPoints = Arrays.copyOf(floatPoints, floatPoints.length + delta);
            }

            // The stored type values are the PathIterator constants: MOVETO 0, LINETO 1, QUADTO 2,
            // CUBICTO 3.
            switch (pathType) {
                case PathIterator.SEG_MOVETO:
                    bytes[typesLength++] = pathType;
                    floatPoints[pointsLength++] = new FloatPoint(coords[0], coords[1]);
                    break;
                case PathIterator.SEG_LINETO:
                    bytes[typesLength++] = pathType;
                    floatPoints[pointsLength++] = new FloatPoint(coords[0], coords[1]);
                    break;
                case PathIterator.SEG_QUADTO:
                    bytes[typesLength++] = pathType;
                    bytes[typesLength++] = pathType;
                    floatPoints[pointsLength++] = new FloatPoint(coords[0], coords[1]);
                    floatPoints[pointsLength++] = new FloatPoint(coords[2], coords[3]);
                    break;
                case PathIterator.SEG_CUBICTO:
                    bytes[typesLength++] = pathType;
                    bytes[typesLength++] = pathType;
                    bytes[typesLength++] = pathType;
                    floatPoints[pointsLength++] = new FloatPoint(coords[0], coords[1]);
                    floatPoints[pointsLength++] = new FloatPoint(coords[2], coords[3]);
                    floatPoints[pointsLength++] = new FloatPoint(coords[4], coords[5]);
                    break;
                case PathIterator.SEG_CLOSE:
                    // flag the last point as closing its subpath
                    bytes[typesLength - 1] |= 0x80;
                    break;
                default:
                    break;
            }
            it.next();
        }

        // flag the points the source path marked
        for (Integer index : markedPoints) {
            bytes[index] |= 0x20;
        }

        // Both arrays are cut back to the filled length, so the two lengths always match.
        setPointTypes(Arrays.copyOf(bytes, typesLength));
        setPoints(Arrays.copyOf(floatPoints, pointsLength));
    }

    public FloatPoint[] getPoints() {
        return points;
    }

    public void setPoints(FloatPoint[] value) {
        points = value;
    }

    public byte[] getPointTypes() {
        return pointTypes;
    }

    public void setPointTypes(byte[] value) {
        pointTypes = value;
    }

    /**
     * Creates a clone (deep copy) of current PathPoints object.
     *
     * @return A clone of current PathPoints object.
     */
    @Override
    public Object deepClone() {
        PathPoints clone = new PathPoints();

        // If either array is missing, the clone is returned with both arrays null.
        if (pointTypes == null || points == null) {
            return clone;
        }

        // If either array is empty, both arrays of the clone are set to empty.
        if (pointTypes.length == 0 || points.length == 0) {
            clone.setPoints(new FloatPoint[0]);
            clone.setPointTypes(new byte[0]);
        } else {
            byte[] bytes = new byte[pointTypes.length];
            SystemArray.copyRange(
                    SystemArray.wrap(pointTypes),
                    0,
                    SystemArray.wrap(bytes),
                    0,
                    pointTypes.length);

            // Each point is rebuilt from its coordinates, so the clone shares no FloatPoint with
            // this object.
            FloatPoint[] floatPoints = new FloatPoint[points.length];
            for (int i = 0; i < points.length; i++) {
                floatPoints[i] = new FloatPoint(
                        points[i].getX(),
                        points[i].getY()
                );
            }
            clone.setPoints(floatPoints);
            clone.setPointTypes(bytes);
        }

        return clone;
    }

}
