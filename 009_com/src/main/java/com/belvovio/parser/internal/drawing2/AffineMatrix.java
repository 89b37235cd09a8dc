/*
 * Holds a 2D affine transform as six float components and classifies it into one of eight type
 * codes with a determinant sign. The six-argument constructor stores the components and
 * immediately runs the classification, so the type fields always match the components set there.
 * Equality and hashing look only at the six components, never at the derived type fields. The
 * getters expose the components; the class has no setters.
 */
package com.belvovio.parser.internal.drawing2;

import com.belvovio.parser.internal.conversion.InternalStrings;
import com.belvovio.parser.internal.conversion.ObjectHelper;
import com.belvovio.parser.internal.conversion.SingleHelper;
import com.belvovio.parser.internal.shaded.graphics.engine.impl.helpers.NumericConverter;

public class AffineMatrix {
    private float m11;
    private float m12;
    private float m21;
    private float m22;
    private float m31;
    private float m32;
    private int transformType;
    private int determinantSign;

    /**
     * Eight entries, one for each type code that computeType can produce.
     */
    private static final int[] TYPE_TABLE = {4, 5, 4, 5, 2, 3, 6, 7};

    /**
     * Leaves m12, m22, m21 and m32 at zero and does not call computeType; transformType and
     * determinantSign stay 0, which is what computeType would give for these values.
     */
    public AffineMatrix() {
        m31 = 1;
        m11 = 1;
    }

    /**
     * Parameters come in the order m11, m22, m12, m31, m21, m32 and are assigned by name, not by
     * position; toString prints them in this same order.
     */
    public AffineMatrix(float m11, float m22, float m12, float m31, float m21, float m32) {
        this.m11 = m11;
        this.m22 = m22;
        this.m12 = m12;
        this.m31 = m31;
        this.m21 = m21;
        this.m32 = m32;
        computeType();
    }

    @Override
    public int hashCode() {
        // Folds the six component hashes into a long with a multiplier of 31, then XORs its high
        // and low 32 bits down to an int.
        long pv = SingleHelper.hashOf(m11);
        pv = pv * 31L + SingleHelper.hashOf(m12);
        pv = pv * 31L + SingleHelper.hashOf(m21);
        pv = pv * 31L + SingleHelper.hashOf(m22);
        pv = pv * 31L + SingleHelper.hashOf(m31);
        pv = pv * 31L + SingleHelper.hashOf(m32);
        return (int) pv ^ (int) (pv >> 32);
    }

    @Override
    public boolean equals(Object obj) {
        return NumericConverter.isInstanceOf(obj, AffineMatrix.class) && AffineMatrix.areEqual(this, (AffineMatrix) obj);
    }

    public static boolean areEqual(AffineMatrix g1, AffineMatrix g2) {
        // The same reference, including two nulls, counts as equal.
        if (ObjectHelper.isSameReference(g1, g2))
            return true;
        if (ObjectHelper.isSameReference(null, g1))
            return false;
        // Uses float ==, so a NaN component never equals itself, while 0.0f and -0.0f compare
        // equal.
        return g1.m11 == g2.m11 && g1.m22 == g2.m22
                && g1.m12 == g2.m12 && g1.m31 == g2.m31
                && g1.m21 == g2.m21 && g1.m32 == g2.m32;
    }

    public float getM11() {
        return m11;
    }

    public float getM22() {
        return m22;
    }

    public float getM12() {
        return m12;
    }

    public float getM31() {
        return m31;
    }

    public float getM21() {
        return m21;
    }

    public float getM32() {
        return m32;
    }

    @Override
    public String toString() {

        return InternalStrings.format("{0}, {1}, {2}, {3}, {4}, {5}", new Object[]{NumericConverter.formatFloat(m11), NumericConverter.formatFloat(m22), NumericConverter.formatFloat(m12), NumericConverter.formatFloat(m31), NumericConverter.formatFloat(m21), NumericConverter.formatFloat(m32)});
    }

    /**
     * Derives the transform type code and determinant sign from the matrix components.
     */
    private void computeType() {
        // Three tests pick the code: whether m12 and m22 are both zero (codes 0 to 3, else 4 to
        // 7); then whether m11 and m31 are both 1, or in the upper half both 0; then whether m21
        // and m32 are both zero. For example, m11 = m31 = 2 with the other four components at zero
        // gives type 2 with sign -1.
        if (m12 == 0 && m22 == 0) {
            if (m11 == 1 && m31 == 1) {
                if (m21 == 0 && m32 == 0) {
                    transformType = 0;
                    // The sign is 0 only for type 0 and 1 only for type 1; every other type gets
                    // -1.
                    determinantSign = 0;
                } else {
                    transformType = 1;
                    determinantSign = 1;
                }
            } else {
                if (m21 == 0 && m32 == 0) {
                    transformType = 2;
                    determinantSign = -1;
                } else {
                    transformType = 3;
                    determinantSign = -1;
                }
            }
        } else {
            if (m11 == 0 && m31 == 0) {
                if (m21 == 0 && m32 == 0) {
                    transformType = 4;
                    determinantSign = -1;
                } else {
                    transformType = 5;
                    determinantSign = -1;
                }
            } else {
                if (m21 == 0 && m32 == 0) {
                    transformType = 6;
                    determinantSign = -1;
                } else {
                    transformType = 7;
                    determinantSign = -1;
                }
            }
        }
    }
}
