/*
 * Holds a GradientStop array and a float array of positions.
 */
package com.belvovio.parser.internal.core.shared.engine.imaging.emfplusobjects;

public class GradientBrush extends BaseObject {
    private GradientStop[] colorStops;
    private float[] positions;

    public final float[] getPositions() {
        return positions;
    }

    /**
     * The lengths of positions and colorStops are never compared, and both arrays are stored by
     * reference.
     */
    public final void setPositions(float[] value) {
        positions = value;
    }

    public final GradientStop[] getColorStops() {
        return colorStops;
    }

    public final void setColorStops(GradientStop[] value) {
        colorStops = value;
    }
}
