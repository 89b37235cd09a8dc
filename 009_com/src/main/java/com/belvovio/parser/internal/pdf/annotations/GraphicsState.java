/*
 * Holds line and fill drawing settings: a line color starting as a copy of blue, a line width, a
 * dash array and phase, and a black fill color.
 */
package com.belvovio.parser.internal.pdf.annotations;

import com.belvovio.parser.internal.c.a.pd.internal.common.ContentOperatorSet;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.DeepCloneable;

public final class GraphicsState implements DeepCloneable
{

    private Color2 lineStyle = Color2.blue().copy();
    private int dashArray [];
    private int dashPhase;
    private Color2 fillStyle = Color2.BLACK;

    public float getLineWidth() {
        return lineWidth;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public Color2 getLineStyle() {
        return lineStyle;
    }

    public void setLineStyle(Color2 lineStyle) {
        this.lineStyle = lineStyle;
    }

    public int[] getDashArray() {
        return dashArray;
    }

    public void setDashArray(int[] dashArray) {
        this.dashArray = dashArray;
    }

    public int getDashPhase() {
        return dashPhase;
    }

    public void setDashPhase(int dashPhase) {
        this.dashPhase = dashPhase;
    }

    private float lineWidth;

    private boolean isDoubled;
    private double scalingRateX;
    private double scalingRateY;

    private static final ContentOperatorSet propertyNames = new ContentOperatorSet("LineWidth", "Color", "DashArray", "DashPhase", "FillColor", "IsDoubled", "RotationAngle", "SkewAngleX", "SkewAngleY", "ScalingRateX", "ScalingRateY");

    {
        // Instance initializer run for every instance: both scaling rates and the line width start
        // at 1.
        scalingRateX = 1;
        scalingRateY = 1;
        lineWidth = 1;
    }

    @Override
    public Object deepClone() {
        GraphicsState state = new GraphicsState();
        state.setLineStyle(getLineStyle().copy());
        state.setLineWidth(getLineWidth());
        state.isDoubled = this.isDoubled;
        // The clone gets a copy of the line color but the same dash array object; fill color and
        // scaling rates are not copied, so the clone keeps its defaults.
        state.setDashArray(getDashArray());
        state.setDashPhase(getDashPhase());
        return state;
    }
}
