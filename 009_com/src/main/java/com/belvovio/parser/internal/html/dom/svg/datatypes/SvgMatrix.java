/*
 * Wraps a Matrix holding the six affine coefficients a to f. Each setter refuses read-only
 * instances, writes straight into the wrapped Matrix and then calls notifyHandlers with the
 * coefficient's letter, with no check for an unchanged value. The transform methods never alter
 * this object: each one copies the Matrix, applies its operation to the copy and wraps the result
 * in a new SvgMatrix.
 */
package com.belvovio.parser.internal.html.dom.svg.datatypes;

import com.belvovio.parser.internal.c.a.pd.internal.drawing.Matrix;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.exceptions.DomExceptions;

public class SvgMatrix extends SvgDatatype {
    /**
     * Public, so SvgTransform can swap the whole Matrix; replacing it directly skips the read-only
     * check and the notifications.
     */
    public Matrix matrix;

    public SvgMatrix() {
        // Starts from the coefficients that the Matrix no-argument constructor provides.
        this(new Matrix());
    }

    public SvgMatrix(float a, float b, float c, float d, float e, float f) {
        this(new Matrix(a, b, c, d, e, f));
    }

    public SvgMatrix(Matrix values) {
        this.matrix = values;
    }

    public float getA() {
        return this.matrix.getA();
    }

    public void setA(float value) {
        if (this.isReadOnly()) {
            throw DomExceptions.createNoModificationAllowedError();
        }

        this.matrix.setA(value);

        // Handlers learn which coefficient changed from its letter.
        this.notifyHandlers("A");
    }

    public float getB() {
        return this.matrix.getB();
    }

    public void setB(float value) {
        if (this.isReadOnly()) {
            throw DomExceptions.createNoModificationAllowedError();
        }

        this.matrix.setB(value);

        this.notifyHandlers("B");
    }

    public float getC() {
        return this.matrix.getC();
    }

    public void setC(float value) {
        if (this.isReadOnly()) {
            throw DomExceptions.createNoModificationAllowedError();
        }

        this.matrix.setC(value);

        this.notifyHandlers("C");
    }

    public float getD() {
        return this.matrix.getD();
    }

    public void setD(float value) {
        if (this.isReadOnly()) {
            throw DomExceptions.createNoModificationAllowedError();
        }

        this.matrix.setD(value);

        this.notifyHandlers("D");
    }

    public float getE() {
        return this.matrix.getE();
    }

    public void setE(float value) {
        if (this.isReadOnly()) {
            throw DomExceptions.createNoModificationAllowedError();
        }

        this.matrix.setE(value);

        this.notifyHandlers("E");
    }

    public float getF() {
        return this.matrix.getF();
    }

    public void setF(float value) {
        if (this.isReadOnly()) {
            throw DomExceptions.createNoModificationAllowedError();
        }

        this.matrix.setF(value);

        this.notifyHandlers("F");
    }

    public SvgMatrix multiply(SvgMatrix other) {
        Matrix matrix = this.matrix.copy();
        // The copy of this matrix is multiplied with other as the argument of Matrix.multiply, and
        // other itself is left unchanged.
        matrix.multiply(other.matrix);
        return new SvgMatrix(matrix);
    }

    public SvgMatrix translate(float x, float y) {
        Matrix matrix = this.matrix.copy();
        matrix.translate(x, y);
        return new SvgMatrix(matrix);
    }

    public SvgMatrix scale(float scale) {
        // A uniform scale is the non-uniform case with equal factors, so scale(2) equals
        // scaleNonUniform(2, 2).
        return this.scaleNonUniform(scale, scale);
    }

    public SvgMatrix scaleNonUniform(float x, float y) {
        Matrix matrix = this.matrix.copy();
        matrix.scale(x, y);
        return new SvgMatrix(matrix);
    }

    public SvgMatrix rotate(float angle) {
        Matrix matrix = this.matrix.copy();
        matrix.rotate(angle);
        return new SvgMatrix(matrix);
    }

    public SvgMatrix skewX(float angle) {
        Matrix matrix = this.matrix.copy();
        // Degrees are turned into a shear factor with tan; for example, skewX(45) passes a factor
        // of about 1 as the first shear argument and 0 as the second.
        matrix.shear(Math.tan(Math.toRadians(angle)), 0.0);
        return new SvgMatrix(matrix);
    }

    public SvgMatrix skewY(float angle) {
        Matrix matrix = this.matrix.copy();
        // Mirrors skewX, with the tangent placed in the second shear argument instead.
        matrix.shear(0.0, Math.tan(Math.toRadians(angle)));
        return new SvgMatrix(matrix);
    }

    @Override
    public Object deepClone() {
        // The clone owns a copy of the Matrix, so later setter calls on either object do not
        // affect the other.
        return new SvgMatrix(this.matrix.copy());
    }
}
