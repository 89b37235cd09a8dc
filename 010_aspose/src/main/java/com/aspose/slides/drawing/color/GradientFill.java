/*
 * GradientFill is a fill holding an angle and start and end colours on top of a base built with
 * super(1). The constructor routes its arguments through the same setters callers use, so the
 * colours are non-null from the start.
 */
package com.aspose.slides.drawing.color;

import com.aspose.slides.runtime.convert.ArgumentNullException;

public class GradientFill extends AnchorShape {

    public int getAngle() {
        return angle;
    }

    /**
     * Any int is stored as is, with no range check or wrap-around.
     */
    public void setAngle(int value) {
        this.angle = value;
    }

    public Color2 getStartColor() {
        return startColor;
    }

    public void setStartColor(Color2 value) {
        if (value == null) throw new ArgumentNullException("value");

        this.startColor = value;
    }

    public Color2 getEndColor() {
        return endColor;
    }

    public void setEndColor(Color2 value) {
        if (value == null) throw new ArgumentNullException("value");

        this.endColor = value;
    }

    /**
     * A null startColor or endColor throws ArgumentNullException from its setter, after the angle
     * has already been stored.
     */
    public GradientFill(int angle, Color2 startColor, Color2 endColor) {
        super(1);
        this.setAngle(angle);
        this.setStartColor(startColor);
        this.setEndColor(endColor);
    }

    private int angle;
    private Color2 startColor;
    private Color2 endColor;
}
