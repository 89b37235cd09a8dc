/*
 * Mutable 2D affine matrix that wraps a java.awt.geom.AffineTransform and forwards every operation
 * to it. Elements are read in the order m11, m12, m21, m22, dx, dy, which is also the order the
 * six-float constructor takes, so getElements output can rebuild an equal matrix. Transform
 * combinations go through multiply. There, order 0 applies the argument to points before the
 * existing transform and order 1 applies it after; any other order throws.
 */
package com.belvovio.parser.internal.c.a.e.i.drawing;

import com.belvovio.parser.internal.core.imaging.platform.graphics.conversion.NumericConverter;
import com.belvovio.parser.internal.core.imaging.platform.graphics.geometry.MatrixHelper;
import com.belvovio.parser.internal.drawing.stroke.FloatPoint;
import com.belvovio.parser.internal.drawing.stroke.IntPoint;
import com.belvovio.parser.internal.drawing.stroke.RectF;
import com.belvovio.parser.internal.c.a.e.system.Disposable;
import com.belvovio.parser.internal.exceptions.ArgumentException2;
import com.belvovio.parser.internal.exceptions.ArgumentNullException2;

import java.awt.geom.AffineTransform;
import java.awt.geom.NoninvertibleTransformException;
import java.awt.geom.Point2D;

public final class Matrix implements Disposable {
    /**
     * One shared instance for all users; in-place operations on it change its transform everywhere
     * it is used.
     */
    public static final Matrix IDENTITY = new Matrix();

    final AffineTransform transform;

    /**
     * Keeps the given transform without copying, so this matrix and the caller share one
     * AffineTransform; wrap relies on that.
     */
    Matrix(AffineTransform transform) {
        this.transform = transform;
    }

    public Matrix() {
        this(new AffineTransform());
    }

    public Matrix(RectF rect, FloatPoint[] plgpts) {
        if (plgpts == null) throw new ArgumentNullException2("Value of 'plgpts' cannot be null");
        if (plgpts.length != 3) throw new ArgumentException2("Value of 'plgpts' is invalid");
        // The rectangle's top-left corner maps to plgpts[0], its top-right to plgpts[1] and its
        // bottom-left to plgpts[2]. For rect (0,0,10,20) and points (5,5), (25,5), (5,45), this
        // gives scale 2 in both directions and offset (5,5), so (10,0) lands on (25,5). A zero
        // width or height gives infinite or NaN elements instead of an exception.
        double float1 = plgpts[1].getX() - plgpts[0].getX();
        double float2 = plgpts[1].getY() - plgpts[0].getY();
        double float3 = plgpts[2].getX() - plgpts[0].getX();
        double float4 = plgpts[2].getY() - plgpts[0].getY();
        transform = new AffineTransform(
                float1 / rect.getWidth(), float2 / rect.getWidth(),
                float3 / rect.getHeight(), float4 / rect.getHeight(),
                plgpts[0].getX(), plgpts[0].getY());
        // The translation runs first on incoming points, moving the rectangle's corner to the
        // origin before the scale and shear apply.
        transform.translate(-rect.getLeft(), -rect.getTop());
    }

    public Matrix(float m11, float m12,
                  float m21, float m22,
                  float dx, float dy) {
        this(new AffineTransform(m11, m12, m21, m22, dx, dy));
    }

    public float[] getElements() {
        return new float[]{
                (float) getTransform().getScaleX(), (float) getTransform().getShearY(),
                (float) getTransform().getShearX(), (float) getTransform().getScaleY(),
                (float) getTransform().getTranslateX(), (float) getTransform().getTranslateY()
        };
    }

    public boolean isIdentity() {
        return MatrixHelper.isIdentity(this);
    }

    public boolean isInvertible() {
        // Double.MIN_VALUE is the smallest positive double, so practically any nonzero determinant
        // counts as invertible.
        return Math.abs(getTransform().getDeterminant()) > Double.MIN_VALUE;
    }

    public Matrix cloneMatrix() {
        // Clones the AffineTransform, so the result is independent of this matrix.
        return new Matrix((AffineTransform) getTransform().clone());
    }

    @Override
    public void dispose() {
    }

    public void copyTo(Matrix matrix) {
        // Overwrites the target's transform in place; the target keeps its own AffineTransform
        // object.
        matrix.getTransform().setTransform(getTransform());
    }

    @Override
    public boolean equals(Object obj) {
        // Any object that is not a Matrix gives null here and compares unequal.
        Matrix other = NumericConverter.tryCast(obj, Matrix.class);
        if (other == null) return false;
        float[] e1 = other.getElements();
        float[] e2 = getElements();
        boolean flag = true;
        for (int i = 0; i < e1.length; i++) {
            // Compares all six elements exactly after narrowing to float, with no tolerance.
            flag &= e1[i] == e2[i];
        }
        return flag;
    }

    @Override
    public int hashCode() {
        int result = 1;
        for (float e : getElements()) {
            // Adding 0.0f turns -0.0 into 0.0, so matrices that equals treats as equal because
            // -0.0 == 0.0 also get the same hash.
            result = 31 * result + Float.floatToIntBits(e + 0.0f);
        }
        return result;
    }

    public void invert() {
        try {
            // createInverse throws before setTransform runs, so a singular matrix is left
            // unchanged when the ArgumentException2 is raised.
            transform.setTransform(transform.createInverse());
        } catch (NoninvertibleTransformException e) {
            throw new ArgumentException2(e.getMessage(), e);
        }
    }

    public void prepend(Matrix matrix) {
        // Order 0 means the argument is applied to points before this matrix.
        concatenate(matrix, 0);
    }

    public void concatenate(Matrix matrix, int order) {
        if (matrix == null) throw new ArgumentNullException2("Value of 'matrix' cannot be null");
        concatenate(matrix.getTransform(), order);
    }

    public void setIdentity() {
        getTransform().setToIdentity();
    }

    public void rotate2(float value) {
        // Takes degrees. AffineTransform.rotate concatenates, so the rotation acts on points
        // before the existing transform.
        getTransform().rotate(Math.toRadians(value));
    }

    public void scale(float sX, float sY) {
        scale(sX, sY, 0);
    }

    public void scale(float sX, float sY, int order) {
        concatenate(AffineTransform.getScaleInstance(sX, sY), order);
    }

    public void transformPoints(IntPoint[] pts) {
        if (pts == null) throw new ArgumentNullException2("Value of 'pts' cannot be null");
        if (pts.length < 1) throw new ArgumentException2("Argument 'pts' is invalid");
        Point2D.Float p = new Point2D.Float();
        for (int i = 0; i < pts.length; i++) {
            p.setLocation(pts[i].getX(), pts[i].getY());
            getTransform().transform(p, p);
            // Rounds each result to the nearest integer with Math.round, where halves go up: 2.5
            // becomes 3 and -2.5 becomes -2. The points are changed in place.
            pts[i].setX((int) (Math.round(p.getX())));
            pts[i].setY((int) (Math.round(p.getY())));
        }
    }

    public void transformPoints(FloatPoint[] pts) {
        if (pts == null) throw new ArgumentNullException2("Value of 'pts' cannot be null");
        if (pts.length < 1) throw new ArgumentException2("Argument 'pts' is invalid");
        Point2D.Float p = new Point2D.Float();
        for (int i = 0; i < pts.length; i++) {
            p.setLocation(pts[i].getX(), pts[i].getY());
            getTransform().transform(p, p);
            pts[i].setX((float) (p.getX()));
            pts[i].setY((float) (p.getY()));
        }
    }

    public void translate3(float offsetX, float offsetY) {
        // Always concatenates, which is the same as translate2 with order 0.
        getTransform().translate(offsetX, offsetY);
    }

    public void translate2(float offsetX, float offsetY, int order) {
        concatenate(AffineTransform.getTranslateInstance(offsetX, offsetY), order);
    }

    public AffineTransform getTransform() {
        return transform;
    }

    private void concatenate(AffineTransform transform, int order) {
        multiply(getTransform(), transform, order);
    }

    /**
     * Modifies the first argument. Order 0 uses concatenate, so matrix2 acts on points first;
     * order 1 uses preConcatenate, so matrix2 acts last.
     */
    public static void multiply(AffineTransform matrix, AffineTransform matrix2, int order) {
        switch (order) {
            case 0x0:
                matrix.concatenate(matrix2);
                break;
            case 0x1:
                matrix.preConcatenate(matrix2);
                break;
            default:
                throw new ArgumentException2("Value of 'order' is invalid");
        }
    }

    public static AffineTransform unwrap(Matrix matrix) {
        // Null passes through both ways; wrap shares the transform instead of copying it.
        return matrix == null ? null : matrix.getTransform();
    }

    public static Matrix wrap(AffineTransform transform) {
        return transform == null ? null : new Matrix(transform);
    }
}
