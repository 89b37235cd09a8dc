package com.belvovio.parser.internal.graphics;

import com.belvovio.parser.internal.graphics.imaging.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.runtime.Attribute2;

import java.util.Arrays;

/**
 * Contains colors and their positions that define a gradient's successive colors.
 */
@Attribute2
public final class GradientStops {
    /**
     * Defaults to a single empty color at position 0.
     */
    private Color2[] colors = new Color2[]{new Color2()};
    private float[] positions = new float[1];

    /**
     * Gets the colors at each shading gradient position.
     *
     * @return The colors at each shading gradient position.
     */
    public Color2[] getColors() {
        return colors;
    }

    /**
     * Sets the colors at each shading gradient position.
     *
     * @param value The colors at each shading gradient position.
     */
    public void setColors(Color2[] value) {
        if (value == null) {
            throw new ArgumentNullException2("value");
        }

        // Stored as given, not copied; getColors returns this same array. Its length is not
        // checked against positions.
        this.colors = value;
    }

    /**
     * Gets the gradient stop positions.
     *
     * @return The gradient stop positions.
     */
    public float[] getPositions() {
        return positions;
    }

    /**
     * Sets the gradient stop positions.
     *
     * @param value The gradient stop positions.
     */
    public void setPositions(float[] value) {
        if (value == null) {
            throw new ArgumentNullException2("value");
        }

        // Stored as given, not copied. Callers must keep it aligned with colors.
        this.positions = value;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }

        if (!(obj instanceof GradientStops)) {
            return false;
        }

        GradientStops other = (GradientStops) obj;
        // Compares element by element through Color2.equals, so name-only differences between
        // colors are ignored.
        return Arrays.equals( other.colors, colors ) && Arrays.equals( other.positions, positions );
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode( colors ) ^ Arrays.hashCode( positions );
    }
}
