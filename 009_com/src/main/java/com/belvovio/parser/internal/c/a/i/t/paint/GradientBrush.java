/*
 * Adds gradient data to a brush: color stops, blend positions and blend factors. Each is stored by
 * reference exactly as given and stays null until its setter is called.
 */
package com.belvovio.parser.internal.c.a.i.t.paint;

public abstract class GradientBrush extends BrushBase {
    private ColorStop[] colorStops;
    private float[] blendPositions;
    private float[] blendFactors;

    /**
     * Forwards the subclass's type code unchanged; LinearGradientBrush, for example, passes 3.
     */
    protected GradientBrush(int brushType) {
        super(brushType);
    }

    public ColorStop[] getColorStops() {
        return colorStops;
    }

    public void setColorStops(ColorStop[] value) {
        colorStops = value;
    }

    public float[] getBlendPositions() {
        return blendPositions;
    }

    public void setBlendPositions(float[] value) {
        blendPositions = value;
    }

    public float[] getBlendFactors() {
        return blendFactors;
    }

    public void setBlendFactors(float[] value) {
        blendFactors = value;
    }
}
