package com.aspose.email.internal.path;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import org.junit.jupiter.api.Test;

class MatrixTest {
    @Test
    void appendAppliesTheElementsAfterTheTransform() {
        AffineTransform scale = AffineTransform.getScaleInstance(2, 2);
        // translate by (10, 0): m11 m12 m21 m22 dx dy
        Matrix.apply(scale, new float[] {1, 0, 0, 1, 10, 0}, 1);
        Point2D p = scale.transform(new Point2D.Double(1, 1), null);
        assertEquals(12.0, p.getX(), 1e-9);
        assertEquals(2.0, p.getY(), 1e-9);
    }

    @Test
    void translatePrependsAndInvertUndoes() {
        Matrix m = new Matrix();
        m.scale(2, 2);
        m.translate(5, 0);
        com.aspose.email.internal.drawing.PointF[] pts = {new com.aspose.email.internal.drawing.PointF(1, 1)};
        m.transformPoints(pts);
        assertEquals(12f, pts[0].getX(), 1e-6);
        assertEquals(2f, pts[0].getY(), 1e-6);
        m.invert();
        m.transformPoints(pts);
        assertEquals(1f, pts[0].getX(), 1e-6);
        assertEquals(1f, pts[0].getY(), 1e-6);
    }
}
