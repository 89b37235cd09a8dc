/*
 * Represents one SVG transform as a type code, the argument list it was built from and the
 * resulting SvgMatrix. Each setter refuses read-only instances, sets the code (1 matrix, 2
 * translate, 3 scale, 4 rotate, 5 skewX, 6 skewY), records its arguments, replaces the Matrix
 * inside the single owned SvgMatrix and raises a "Matrix" notification. deepClone replays the
 * matching setter with the recorded arguments, so the code and the argument list must always
 * agree.
 */
package com.belvovio.parser.internal.html.dom.svg.datatypes;

import com.belvovio.parser.internal.c.a.pd.internal.drawing.Matrix;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.exceptions.DomExceptions;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.ArrayHelper;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.List2;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.MathUtils;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.c.a.pd.internal.reactive.AngleConverter;

public class SvgTransform extends SvgDatatype {
    /**
     * Created once and never replaced; setters swap only the Matrix it wraps, so any reference
     * obtained from getMatrix stays current.
     */
    private final SvgMatrix matrix = new SvgMatrix();
    /**
     * Stays 0 until a setter runs, and until then values is null.
     */
    private int type;
    private List2<Float> values;

    public SvgTransform() {
    }

    public int getType() {
        return type;
    }

    public SvgMatrix getMatrix() {
        return matrix;
    }

    public void setMatrix(SvgMatrix value) {
        if (this.isReadOnly()) {
            throw DomExceptions.createNoModificationAllowedError();
        }

        this.type = 1;

        this.setValues(ArrayHelper.toList(ArrayHelper.box(new float[]{
                value.getA(), value.getB(), value.getC(), value.getD(), value.getE(), value.getF()
        })));

        // Copies the caller's Matrix, so later changes to the argument do not reach this
        // transform.
        this.matrix.matrix = value.matrix.copy();

        this.notifyHandlers("Matrix");
    }

    /**
     * For every other type, 0 is returned without touching values, which may still be null if no
     * setter has run.
     */
    public float getAngle() {
        // only rotate (4), skewX (5) and skewY (6) carry an angle
        return (this.type == 4 || this.type == 5 || this.type == 6) ? this.getValues().get_Item(0) : 0f;
    }

    public void setTranslate(float x, float y) {
        if (isReadOnly()) {
            throw DomExceptions.createNoModificationAllowedError();
        }

        this.type = 2;

        this.setValues(ArrayHelper.toList(ArrayHelper.box(new float[]{
                x, y
        })));

        // Translation places x and y in the e and f slots, so setTranslate(10, 20) yields
        // (1,0,0,1,10,20).
        this.getMatrix().matrix = new Matrix(1, 0, 0, 1, x, y);

        this.notifyHandlers("Matrix");
    }

    public void setScale(float scaleX, float scaleY) {
        if (isReadOnly()) {
            throw DomExceptions.createNoModificationAllowedError();
        }

        this.type = 3;

        this.setValues(ArrayHelper.toList(ArrayHelper.box(new float[]{
                scaleX, scaleY
        })));

        this.getMatrix().matrix = new Matrix(scaleX, 0, 0, scaleY, 0, 0);

        this.notifyHandlers("Matrix");
    }

    public void setRotate(float angle, float cx, float cy) {
        if (isReadOnly()) {
            throw DomExceptions.createNoModificationAllowedError();
        }

        this.type = 4;

        this.setValues(ArrayHelper.toList(ArrayHelper.box(new float[]{
                angle, cx, cy
        })));

        // A rotation about (cx, cy) starts from a translation to the centre, then rotates, then
        // translates back; with cx = cy = 0 it reduces to a plain rotation about the origin.
        Matrix matrix = new Matrix(1, 0, 0, 1, cx, cy);
        matrix.rotate(angle);
        matrix.translate(-cx, -cy);
        this.getMatrix().matrix = matrix;

        this.notifyHandlers("Matrix");
    }

    public void setSkewX(float angle) {
        if (isReadOnly()) {
            throw DomExceptions.createNoModificationAllowedError();
        }

        this.type = 5;

        this.setValues(ArrayHelper.toList(ArrayHelper.box(new float[]{
                angle
        })));

        // The skew factor, the tangent of the angle in radians, goes into the c slot, so
        // setSkewX(45) gives c ≈ 1.
        this.getMatrix().matrix = new Matrix(1, 0, (float) MathUtils.tan(AngleConverter.toRadians(angle)), 1, 0, 0);

        this.notifyHandlers("Matrix");
    }

    public void setSkewY(float angle) {
        if (isReadOnly()) {
            throw DomExceptions.createNoModificationAllowedError();
        }

        this.type = 6;

        this.setValues(ArrayHelper.toList(ArrayHelper.box(new float[]{
                angle
        })));

        // For a Y skew the tangent goes into the b slot instead, so setSkewY(45) gives b ≈ 1.
        this.getMatrix().matrix = new Matrix(1, (float) MathUtils.tan(AngleConverter.toRadians(angle)), 0, 1, 0, 0);

        this.notifyHandlers("Matrix");
    }

    @Override
    public Object deepClone() {
        SvgTransform clone = new SvgTransform();
        // Re-running the matching setter rebuilds both the argument list and the matrix; for code
        // 0 the clone stays empty with null values.
        switch (this.getType()) {
            case 1:
                // The matrix is cloned before setMatrix runs, and setMatrix then copies its Matrix
                // once more.
                clone.setMatrix((SvgMatrix) this.getMatrix().deepClone());
                break;
            case 2:
                clone.setTranslate(this.getValues().get_Item(0), this.getValues().get_Item(1));
                break;
            case 3:
                clone.setScale(this.getValues().get_Item(0), this.getValues().get_Item(1));
                break;
            case 4:
                clone.setRotate(this.getValues().get_Item(0), this.getValues().get_Item(1), this.getValues().get_Item(2));
                break;
            case 5:
                clone.setSkewX(this.getValues().get_Item(0));
                break;
            case 6:
                clone.setSkewY(this.getValues().get_Item(0));
                break;
            default:
                break;
        }
        return clone;
    }

    /**
     * Returns the stored list itself, so callers see the same object the setters installed.
     */
    public List2<Float> getValues() {
        return values;
    }

    private void setValues(List2<Float> value) {
        this.values = value;
    }
}
