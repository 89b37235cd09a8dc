/*
 * Wraps a java.awt.geom.AffineTransform as a mutable six-coefficient 2D matrix for building,
 * inverting, composing and applying transforms. Every mutator edits the single transform field in
 * place. The WithOrder variants go through applyTransform and then concatenate. There, order 0
 * makes the new operation act on points before the existing transform, and order 1 makes it act
 * after. rotate4, rotateAbout, shear2 and translate3 always compose like order 0. wrap and the
 * package constructor keep the given AffineTransform instead of copying it, so a change through
 * either reference is seen by both.
 */
package com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.geometry;

import com.aspose.slides.p6a2feef8.convert.ArgumentException;
import com.aspose.slides.p6a2feef8.convert.ArgumentNullException3;
import com.aspose.slides.p6a2feef8.convert.DeepCloneable2;
import com.aspose.slides.internal.system.drawing.Point2;
import com.aspose.slides.internal.system.drawing.PointF;
import com.aspose.slides.internal.system.drawing.RectangleF;
import com.aspose.slides.core.convert.core.RectangleF2;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;
import com.aspose.slides.core.geometry.convert.convert.convert.GradientGeometry;

import java.awt.geom.AffineTransform;
import java.awt.geom.NoninvertibleTransformException;
import java.awt.geom.Point2D;

public final class Matrix
    implements DeepCloneable2
    {
    /**
     * One shared instance, built with an identity transform.
     */
    public static final Matrix IDENTITY = new Matrix();
    /**
     * The backing transform that all reads and writes go through.
     */
    final AffineTransform transform;

    /**
     * Stores t itself, not a copy, so later changes to t change this matrix.
     */
    Matrix(AffineTransform t) {
        transform = t;
    }

    public Matrix() {
        this(new AffineTransform());
    }

    /**
     * Maps rectangle r onto the parallelogram given by three points. The corner (x, y) goes to
     * plgpts[0], (x+width, y) goes to plgpts[1], and (x, y+height) goes to plgpts[2].
     */
    public Matrix(RectangleF2 r, Point2[] plgpts) {
        if (plgpts == null) {
            throw new ArgumentNullException3("Value of 'plgpts' cannot be null");
        }
        if (plgpts.length != 3) {
            throw new ArgumentException("Value of 'plgpts' is invalid");
        }
        // The edge vectors from plgpts[0] become the columns of the linear part once they are
        // divided by r's width and height.
        double dx1 = plgpts[1].getX() - plgpts[0].getX();
        double dy1 = plgpts[1].getY() - plgpts[0].getY();
        double dx2 = plgpts[2].getX() - plgpts[0].getX();
        double dy2 = plgpts[2].getY() - plgpts[0].getY();
        // A zero width or height makes these divisions produce infinite or NaN coefficients.
        transform = new AffineTransform(
            dx1 / r.getWidth(),
            dy1 / r.getWidth(),
            dx2 / r.getHeight(),
            dy2 / r.getHeight(),
            plgpts[0].getX(),
            plgpts[0].getY());
        // translate concatenates, so the shift by the corner happens before the scaling. Example:
        // r=(10,20,100,50) with points (0,0),(200,0),(0,100). The corner (10,20) goes to (0,0),
        // and (110,20) goes to (200,0).
        transform.translate(-r.getX(), -r.getY());
    }

    /**
     * Same mapping as the Point2/RectangleF2 constructor, but for float points and a RectangleF.
     */
    public Matrix(RectangleF r, PointF[] plgpts) {
        if (plgpts == null) {
            throw new ArgumentNullException3("Value of 'plgpts' cannot be null");
        }
        if (plgpts.length != 3) {
            throw new ArgumentException("Value of 'plgpts' is invalid");
        }
        double dx1 = plgpts[1].getX() - plgpts[0].getX();
        double dy1 = plgpts[1].getY() - plgpts[0].getY();
        double dx2 = plgpts[2].getX() - plgpts[0].getX();
        double dy2 = plgpts[2].getY() - plgpts[0].getY();
        transform = new AffineTransform(
            dx1 / r.getWidth(),
            dy1 / r.getWidth(),
            dx2 / r.getHeight(),
            dy2 / r.getHeight(),
            plgpts[0].getX(),
            plgpts[0].getY());
        transform.translate(-r.getX(), -r.getY());
    }

    /**
     * The arguments are in AffineTransform order: m11 and m12 form the first column (x scale, y
     * shear), m21 and m22 form the second, and dx and dy are the translation.
     */
    public Matrix(float m11, float m12, float m21, float m22, float dx, float dy) {
        this(new AffineTransform(m11, m12, m21, m22, dx, dy));
    }

    /**
     * Returns the six coefficients in constructor order {m11, m12, m21, m22, dx, dy}, narrowed to
     * float. equals and hashCode both rely on this order.
     */
    public float[] toFloatArray() {
        return new float[] {
            (float)this.getAffineTransform().getScaleX(),
            (float)this.getAffineTransform().getShearY(),
            (float)this.getAffineTransform().getShearX(),
            (float)this.getAffineTransform().getScaleY(),
            (float)this.getAffineTransform().getTranslateX(),
            (float)this.getAffineTransform().getTranslateY(),
        };
    }

    public boolean isIdentity() {
        return GradientGeometry.isIdentity(this);
    }

    /**
     * Invertible exactly when the determinant is not zero, with no tolerance. A very small nonzero
     * determinant still counts as invertible.
     */
    public boolean isInvertible() {
        return this.getAffineTransform().getDeterminant() != 0;
    }

    public float getOffsetX() {
        return (float)this.getAffineTransform().getTranslateX();
    }

    public float getOffsetY() {
        return (float)this.getAffineTransform().getTranslateY();
    }

    /**
     * Clones the backing transform, so the copy changes independently of this matrix.
     */
    public Matrix copy() {
        return new Matrix((AffineTransform)this.getAffineTransform().clone());
    }

    @Override
    public void dispose() {}

    /**
     * Overwrites the target's coefficients in place. The target keeps its own AffineTransform
     * object.
     */
    public void copyTo(Matrix matrix) {
        matrix.getAffineTransform().setTransform(this.getAffineTransform());
    }

    /**
     * Compares the six float coefficients exactly. A NaN coefficient therefore never matches, and
     * -0.0 equals 0.0. The method returns false when the cast yields null.
     */
    public boolean equals(Object obj) {
        Matrix m = ValueConverter.cast(obj, Matrix.class);

        if (m == null) {
            return false;
        }

        float[] a1 = m.toFloatArray();
        float[] a2 = this.toFloatArray();

        boolean res = true;
        for (int i = 0; i < a1.length; ++i) {
            res &= a1[i] == a2[i];
        }

        return res;
    }

    public int hashCode() {
        int result = 1;
        for (float e : this.toFloatArray()) {
            // Adding 0.0f turns -0.0f into +0.0f before the bits are taken. Matrices that equals
            // treats as equal then get the same hash.
            result = 31 * result + Float.floatToIntBits(e + 0.0f);
        }
        return result;
    }

    /**
     * On a singular matrix, createInverse throws before setTransform runs. The matrix stays
     * unchanged, and the exception is rethrown as ArgumentException.
     */
    public void invert() {
        try {
            this.transform.setTransform(this.transform.createInverse());
        }
        catch (NoninvertibleTransformException e) {
            throw new ArgumentException(e.getMessage(), e);
        }
    }

    public void multiply(Matrix matrix) {
        this.multiplyWithOrder(matrix, 0);
    }

    /**
     * order 0 composes so that the argument acts on points first, and order 1 so that it acts
     * last. Example: this is translate(10,0) and the argument is scale(2). Point (1,0) goes to
     * (12,0) with order 0 and to (22,0) with order 1.
     */
    public void multiplyWithOrder(Matrix matrix, int order) {
        if (matrix == null) {
            throw new ArgumentNullException3("Value of 'matrix' cannot be null");
        }

        // A singular argument is rejected even though composing with it would be well-defined.
        if (!matrix.isInvertible()) {
            throw new ArgumentException("Value of 'matrix' is invalid");
        }

        this.applyTransform(matrix.getAffineTransform(), order);
    }

    public void setIdentity() {
        this.getAffineTransform().setToIdentity();
    }

    /**
     * The angle is in degrees. The rotation composes like order 0, acting on points before the
     * existing transform.
     */
    public void rotate4(float angle) {
        this.getAffineTransform().rotate(Math.toRadians(angle));
    }

    public void rotateWithOrder(float angle, int order) {
        this.applyTransform(AffineTransform.getRotateInstance(Math.toRadians(angle)), order);
    }

    /**
     * Rotates about the given point instead of the origin, composing like order 0.
     */
    public void rotateAbout(float angle, PointF point) {
        this.getAffineTransform().rotate(Math.toRadians(angle), point.getX(), point.getY());
    }

    public void rotateAboutWithOrder(float angle, PointF point, int order) {
        this.applyTransform(AffineTransform.getRotateInstance(Math.toRadians(angle), point.getX(), point.getY()), order);
    }

    public void scale(float scaleX, float scaleY) {
        this.scaleWithOrder(scaleX, scaleY, 0);
    }

    public void scaleWithOrder(float scaleX, float scaleY, int order) {
        this.applyTransform(AffineTransform.getScaleInstance(scaleX, scaleY), order);
    }

    /**
     * Appends the shear like order 0. The WithOrder variant is needed to put the shear last.
     */
    public void shear2(float shearX, float shearY) {
        this.getAffineTransform().shear(shearX, shearY);
    }

    public void shearWithOrder(float shearX, float shearY, int order) {
        this.applyTransform(AffineTransform.getShearInstance(shearX, shearY), order);
    }

    /**
     * Applies the full transform, including translation, to each point in place. Results are
     * rounded to the nearest int. A null array or an empty one throws.
     */
    public void transformPoints(Point2[] pts) {
        if (pts == null) {
            throw new ArgumentNullException3("Value of 'pts' cannot be null");
        }

        if (pts.length < 1) {
            throw new ArgumentException("Argument 'pts' is invalid");
        }

        Point2D.Float p = new Point2D.Float();

        for (int i = 0; i < pts.length; ++i) {
            p.setLocation(pts[i].getX(), pts[i].getY());
            this.getAffineTransform().transform(p, p);

            // Math.round rounds half up. For example, 2.5 becomes 3 and -2.5 becomes -2.
            pts[i].setX((int)Math.round(p.getX()));
            pts[i].setY((int)Math.round(p.getY()));
        }
    }

    /**
     * Same as transformPoints, but the float results are stored without rounding.
     */
    public void transformPointsF(PointF[] pts) {
        if (pts == null) {
            throw new ArgumentNullException3("Value of 'pts' cannot be null");
        }

        if (pts.length < 1) {
            throw new ArgumentException("Argument 'pts' is invalid");
        }

        Point2D.Float p = new Point2D.Float();

        for (int i = 0; i < pts.length; ++i) {
            p.setLocation(pts[i].getX(), pts[i].getY());
            this.getAffineTransform().transform(p, p);

            pts[i].setX((float)p.getX());
            pts[i].setY((float)p.getY());
        }
    }

    /**
     * Applies only the linear part, via deltaTransform, so translation is ignored.
     */
    public void transformVectors(Point2[] pts) {
        if (pts == null) {
            throw new ArgumentNullException3("Value of 'pts' cannot be null");
        }

        if (pts.length < 1) {
            throw new ArgumentException("Argument 'pts' is invalid");
        }

        Point2D.Float p = new Point2D.Float();

        for (int i = 0; i < pts.length; ++i) {
            p.setLocation(pts[i].getX(), pts[i].getY());
            this.getAffineTransform().deltaTransform(p, p);

            // The int cast truncates toward zero, so 2.7 becomes 2 and -2.7 becomes -2.
            // transformPoints instead rounds 2.7 to 3.
            pts[i].setX((int)p.getX());
            pts[i].setY((int)p.getY());
        }
    }

    public void transformVectorsF(PointF[] pts) {
        if (pts == null) {
            throw new ArgumentNullException3("Value of 'pts' cannot be null");
        }

        if (pts.length < 1) {
            throw new ArgumentException("Argument 'pts' is invalid");
        }

        Point2D.Float p = new Point2D.Float();

        for (int i = 0; i < pts.length; ++i) {
            p.setLocation(pts[i].getX(), pts[i].getY());
            this.getAffineTransform().deltaTransform(p, p);

            pts[i].setX((float)p.getX());
            pts[i].setY((float)p.getY());
        }
    }

    /**
     * Appends the translation like order 0, so it moves points before the existing transform acts.
     */
    public void translate3(float offsetX, float offsetY) {
        this.getAffineTransform().translate(offsetX, offsetY);
    }

    public void translateWithOrder(float offsetX, float offsetY, int order) {
        this.applyTransform(AffineTransform.getTranslateInstance(offsetX, offsetY), order);
    }

    public void applyVectors(Point2[] pts) {
        this.transformVectors(pts);
    }

    public AffineTransform getAffineTransform() {
        return this.transform;
    }

    /**
     * Composes the given transform into this matrix's own transform using the order rule of
     * concatenate.
     */
    private void applyTransform(AffineTransform transform, int order) {
        concatenate(this.getAffineTransform(), transform, order);
    }

    /**
     * Any order other than 0 or 1 throws before the target is changed.
     */
    public static void concatenate(AffineTransform target, AffineTransform t, int order) {
        switch (order) {
            case 0:
                // AffineTransform.concatenate: t is applied to points first, then target's
                // previous mapping.
                target.concatenate(t);
                break;
            case 1:
                // AffineTransform.preConcatenate: target's previous mapping is applied first, then
                // t.
                target.preConcatenate(t);
                break;
            default:
                throw new ArgumentException("Value of 'order' is invalid");
        }
    }

    public static AffineTransform unwrap(Matrix matrix) {
        return matrix == null ? null : matrix.getAffineTransform();
    }

    /**
     * Shares at without copying, and maps null to null as unwrap does.
     */
    public static Matrix wrap(AffineTransform at) {
        return at == null ? null : new Matrix(at);
    }
}
