/*
 * Rotates every Bezier knot of a frame by an integer angle. It then passes that same integer to
 * the frame's updateIndex while the shape sink is detached. For each knot, the two coordinates are
 * swapped before the point goes into a shared PointRotator. The rotated result is swapped back and
 * shifted by an offset that is computed once per call.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.frameops;

import com.belvovio.parser.internal.c.a.pd.internal.drawing2.Vertex;
import com.belvovio.parser.internal.core.engine.pd.internal.imaging.internal.actions.Delegates;
import com.belvovio.parser.internal.core.engine.pd.internal.imaging.internal.callbacks.Callback;
import com.belvovio.parser.internal.core.engine.pd.internal.imaging.internal.transforms.PointRotator;
import com.belvovio.parser.internal.core.engine.pd.internal.model.Frame;
import com.belvovio.parser.internal.c.a.pd.internal.paths.BezierKnotRecord;

public class RotatePointsOperation extends FrameOperation {
    /**
     * A single rotator serves every point, and its point is overwritten on each transformPoint
     * call.
     */
    private final PointRotator rotation;

    public RotatePointsOperation(Frame frame) {
        super(frame);
        rotation = new PointRotator(0.0F, 0.0F);
    }

    /**
     * One integer serves as both the rotation angle and the value given to updateIndex. The knots
     * are rotated first, and the update runs afterwards inside runSuspended.
     */
    public final void applyIndex(final int index) {
        applyRotation(index);
        runSuspended(new Delegates.Action() {
            @Override
            public void invoke() {
                RotatePointsOperation.this.getFrame().updateIndex(index);
            }
        });
    }

    private void applyRotation(final int angle) {
        // The same value is used for both centre coordinates.
        final int rotateCenter = 0xFFFFFF - 1;

        // The offset is computed once here and shared by every knot, not recomputed for each
        // point.
        final Vertex rotatePoint = PointRotator.getRotationOffset(rotateCenter, rotateCenter, angle);

        applyAction(new Callback<BezierKnotRecord>() {
            @Override
            public void accept(BezierKnotRecord record) {
                applyOffset(record, rotatePoint, angle);
            }
        });
    }

    private void applyOffset(BezierKnotRecord record, Vertex offset, int angle) {
        // The knots are replaced by a new array of equal length, and the array read from the
        // record is left as it was.
        record.setKnots(transformPoints(record.getKnots(), offset, angle));
    }

    private Vertex[] transformPoints(Vertex[] points, Vertex offset, int angle) {
        Vertex[] results = new Vertex[points.length];
        for (int i = 0; i < points.length; i++) {
            results[i] = transformPoint(points[i], offset, angle);
        }
        return results;
    }

    private Vertex transformPoint(Vertex point, Vertex offset, int angle) {
        // Swapping the coordinates here and again on the way out, with the offset added in the
        // same swapped order, gives back a vertex in the record's own coordinate order.
        rotation.setPoint(Vertex.toPointF(new Vertex(point.getY(), point.getX())));
        rotation.rotate(angle);

        Vertex result = Vertex.fromPointF(rotation.getPoint());
        return new Vertex(result.getY() + offset.getY(), result.getX() + offset.getX());
    }
}
