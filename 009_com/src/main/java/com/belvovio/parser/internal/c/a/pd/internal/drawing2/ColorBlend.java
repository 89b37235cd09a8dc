/*
 * Holds a pair of float arrays, the blend colors and their positions. The setters reject null, and
 * equality and hashing go by the arrays' contents rather than their identity.
 */
package com.belvovio.parser.internal.c.a.pd.internal.drawing2;

import com.belvovio.parser.internal.c.a.i.t.util2.TypeMarker;

import java.util.Arrays;

@TypeMarker
public final class ColorBlend {
    private float[] blendColors;
    private float[] blendPositions;

    /**
     * Both arrays start with one element of 0, so the getters never return null.
     */
    public ColorBlend() {
        this.blendColors = new float[1];
        this.blendPositions = new float[1];
    }

    public float[] getBlendColors() {
        return this.blendColors;
    }

    public void setBlendColors(float[] value) {
        if (value == null) {
            throw new com.belvovio.parser.internal.shaded.vendor.pd.internal.imaging.internal.Exceptions.ArgumentNullException2("value");
        }
        // The caller's array is stored by reference, so later changes to it show through this
        // object.
        this.blendColors = value;
    }

    public float[] getPositions() {
        return this.blendPositions;
    }

    public void setPositions(float[] value) {
        if (value == null) {
            throw new com.belvovio.parser.internal.shaded.vendor.pd.internal.imaging.internal.Exceptions.ArgumentNullException2("value");
        }
        this.blendPositions = value;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }

        if (!(obj instanceof ColorBlend)) {
            return false;
        }

        ColorBlend cb = (ColorBlend) (obj);
        // Arrays.equals compares element by element, so two blends with equal contents are equal
        // even when they hold different array instances.
        return Arrays.equals(cb.blendColors, this.blendColors) &&
                Arrays.equals(cb.blendPositions, this.blendPositions);
    }

    @Override
    public int hashCode() {
        // Content-based hashes keep hashCode consistent with equals.
        return Arrays.hashCode(this.blendColors) ^ Arrays.hashCode(this.blendPositions);
    }
}
