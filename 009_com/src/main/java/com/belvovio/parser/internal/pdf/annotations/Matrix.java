/*
 * Represents a 2D affine transform as six doubles a to f, where a point (x, y) maps to (x*a + y*c
 * + e, x*b + y*d + f). multiply expands both operands to row-major 3x3 arrays whose last column is
 * 0, 0, 1, so m1.multiply(m2) applies m1 first and then m2. angleOf reads a rotation back as an
 * angle in [0, 2π). The double[] constructor and the copy constructor share an array instead of
 * copying it, so a setter on one instance can change another.
 */
package com.belvovio.parser.internal.pdf.annotations;

import com.belvovio.parser.internal.core.formats.pd.internal.ms.System.MathUtils;
import com.belvovio.parser.internal.core.formats.pd.internal.ms.System.PathException;
import com.belvovio.parser.internal.core.formats.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfArray;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfCatalog;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfNewArray;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfNumber;
import com.belvovio.parser.internal.core.formats.pd.internal.util.ValueConverter;
import com.belvovio.parser.internal.core.formats.pd.internal.woff2.TransformMatrix;

public final class Matrix {
    private double[] elements;

    public final double getA() {
        return this.elements[0];
    }

    public final void setA(double value) {
        this.elements[0] = value;
    }

    public final double getB() {
        return this.elements[1];
    }

    public final void setB(double value) {
        this.elements[1] = value;
    }

    public final double getC() {
        return this.elements[2];
    }

    public final void setC(double value) {
        this.elements[2] = value;
    }

    public final double getD() {
        return this.elements[3];
    }

    public final void setD(double value) {
        this.elements[3] = value;
    }

    public final double getE() {
        return this.elements[4];
    }

    public final void setE(double value) {
        this.elements[4] = value;
    }

    public final double getF() {
        return this.elements[5];
    }

    public final void setF(double value) {
        this.elements[5] = value;
    }

    public Matrix() {
        this.elements = new double[]{1.0, 0.0, 0.0, 1.0, 0.0, 0.0};
    }

    public Matrix(double[] elements) {
        if (elements.length != 6) {
            throw new PathException();
        } else {
            // The given array is kept, not copied, so later writes through it or through the
            // setters are seen by both sides.
            this.elements = elements;
        }
    }

    public Matrix(float[] elements) {
        if (elements.length != 6) {
            throw new PathException();
        } else {
            // The floats are widened into a fresh array, so this matrix shares no storage with the
            // caller.
            this.elements = new double[6];

            for (int i = 0; i < 6; ++i) {
                this.elements[i] = (double) elements[i];
            }

        }
    }

    public Matrix(Matrix original) {
        // Both matrices share one elements array, so a setter called on either changes the other.
        this.elements = original.elements;
    }

    public float[] toFloatArray() {
        return new float[]{(float) this.elements[0], (float) this.elements[1], (float) this.elements[2], (float) this.elements[3], (float) this.elements[4], (float) this.elements[5]};
    }

    @Override
    public String toString() {
        return StringUtils.format("[ {0}, {1}, {2}, {3}, {4}, {5} ]", this.getA(), this.getB(), this.getC(), this.getD(), this.getE(), this.getF());
    }

    @Override
    public boolean equals(Object obj) {
        Matrix matrix = ValueConverter.tryCast(obj, Matrix.class);
        if (matrix != null) {
            // Double.compare makes the comparison exact: NaN equals NaN, while 0.0 and -0.0
            // differ. This matches the bit-based Arrays.hashCode used by hashCode.
            return Double.compare(matrix.getA(), this.getA()) == 0 && Double.compare(matrix.getB(), this.getB()) == 0 && Double.compare(matrix.getC(), this.getC()) == 0 && Double.compare(matrix.getD(), this.getD()) == 0 && Double.compare(matrix.getE(), this.getE()) == 0 && Double.compare(matrix.getF(), this.getF()) == 0;
        } else {
            // Arguments that are not a Matrix fall back to identity comparison.
            return super.equals(obj);
        }
    }

    public PdfArray toPdfObject(PdfCatalog catalog) {
        PdfArray array = new PdfNewArray(catalog);
        array.add(new PdfNumber(this.getA()));
        array.add(new PdfNumber(this.getB()));
        array.add(new PdfNumber(this.getC()));
        array.add(new PdfNumber(this.getD()));
        array.add(new PdfNumber(this.getE()));
        array.add(new PdfNumber(this.getF()));
        return array;
    }

    public static Matrix createRotation(double theta) {
        // Example: theta = π/2 gives about [0, 1, -1, 0, 0, 0], which maps (1, 0) to (0, 1).
        return new Matrix(new double[]{MathUtils.cos(theta), MathUtils.sin(theta), -MathUtils.sin(theta), MathUtils.cos(theta), 0.0, 0.0});
    }

    public static double quadrantAngle(int quadrant) {
        double phi = 0.0;
        // Quadrants 1, 2 and 3 give π/2, π and 3π/2; any other number, including 0 and 4, leaves
        // phi at 0.
        switch (quadrant) {
            case 1:
                phi = 1.5707963267948966;
                break;
            case 2:
                phi = 3.141592653589793;
                break;
            case 3:
                phi = 4.71238898038469;
        }

        return phi;
    }

    static double angleOf(Matrix ctm) {
        double epsilon = 1.0E-5;
        // The starting value is ±π/2 by the sign of b, which is the answer when a is near zero.
        double dphi = 1.5707963267948966 * MathUtils.sign(ctm.getB());
        // A b within 1e-5 of zero means no tilt. A near-zero a keeps the ±π/2 start; otherwise
        // atan(b/a) gives an angle in (-π/2, π/2).
        if (MathUtils.abs(ctm.getB()) < epsilon) {
            dphi = 0.0;
        } else if (MathUtils.abs(ctm.getA()) >= epsilon) {
            dphi = MathUtils.atan(ctm.getB() / ctm.getA());
        }

        // atan gives the same result for a negative a as for a positive one, so π is added when a
        // is clearly negative. Then negative values wrap by 2π, so the result lies in [0, 2π).
        // Example: a = -1, b = 1 gives -π/4 + π = 3π/4, and a = 0, b = -1 gives -π/2, wrapped to
        // 3π/2.
        if (ctm.getA() < -1.0 * epsilon) {
            dphi += Math.PI;
        }

        if (dphi < 0.0) {
            dphi += 6.283185307179586;
        }

        return dphi;
    }

    private double[] toNineElements() {
        // Row-major [a b 0; c d 0; e f 1], the layout for a row vector [x y 1] multiplied on the
        // left.
        return new double[]{this.getA(), this.getB(), 0.0, this.getC(), this.getD(), 0.0, this.getE(), this.getF(), 1.0};
    }

    public Matrix multiply(Matrix b) {
        double[] a3 = this.toNineElements();
        double[] b3 = b.toNineElements();
        double[] c3 = new double[9];
        int size = 3;

        for (int i = 0; i < size; ++i) {
            for (int j = 0; j < size; ++j) {
                double c = 0.0;

                for (int k = 0; k < size; ++k) {
                    // Row i of this times column j of b, so with row vectors this is applied
                    // first. Example: translation e = 5 times scale a = d = 2 gives e = 10, so (1,
                    // 0) goes to (12, 0): shifted to 6, then doubled.
                    c += a3[i * size + k] * b3[k * size + j];
                }

                c3[i * size + j] = c;
            }
        }

        // Indices 2, 5 and 8 hold the fixed last column and are dropped.
        return new Matrix(new double[]{c3[0], c3[1], c3[3], c3[4], c3[6], c3[7]});
    }

    public Point2 transformPoint(Point2 p) {
        return new Point2(p.getX() * this.getA() + p.getY() * this.getC() + this.getE(), p.getX() * this.getB() + p.getY() * this.getD() + this.getF());
    }

    public PdfRectangle transformRectangle(PdfRectangle r) {
        // All four corners are transformed because under rotation or skew any corner can become an
        // extreme.
        Point2[] points = new Point2[]{new Point2(r.getLlx(), r.getLly()), new Point2(r.getLlx(), r.getUry()), new Point2(r.getUrx(), r.getLly()), new Point2(r.getUrx(), r.getUry())};
        double llx = 0.0;
        double lly = 0.0;
        double urx = 0.0;
        double ury = 0.0;

        for (int i = 0; i < points.length; ++i) {
            Point2 pd = this.transformPoint(points[i]);
            // The first corner seeds both bounds, so the result is the axis-aligned box around the
            // four transformed corners.
            if (i == 0) {
                llx = urx = pd.getX();
                lly = ury = pd.getY();
            } else {
                llx = MathUtils.min(llx, pd.getX());
                urx = MathUtils.max(urx, pd.getX());
                lly = MathUtils.min(lly, pd.getY());
                ury = MathUtils.max(ury, pd.getY());
            }
        }

        return new PdfRectangle(llx, lly, urx, ury);
    }

    public Matrix(double a, double b, double c, double d, double e, double f) {
        this(new double[]{a, b, c, d, e, f});
    }

    public Matrix invert() {
        // When det is 0, each entry divides by zero and comes out infinite or NaN.
        double det = this.getA() * this.getD() - this.getC() * this.getB();
        // The translation part is -(e, f) times the inverted 2x2 block, so transforming by this
        // matrix and then by the result returns each point to itself.
        return new Matrix(this.getD() / det, -this.getB() / det, -this.getC() / det, this.getA() / det, (this.getC() * this.getF() - this.getE() * this.getD()) / det, -(this.getA() * this.getF() - this.getE() * this.getB()) / det);
    }

    @Override
    public int hashCode() {
        return java.util.Arrays.hashCode(this.elements);
    }

    static Matrix fromPdfArray(TransformMatrix array) {
        return new Matrix(array.getA(), array.getB(), array.getC(), array.getD(), array.getE(), array.getF());
    }
}
