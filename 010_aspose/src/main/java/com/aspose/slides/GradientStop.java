/*
 * One gradient stop: a color object owned by the stop and a float position.
 */
package com.aspose.slides;

import com.aspose.slides.internal.system.drawing.ColorValue;

class GradientStop implements StopEntry {

    private ColorValue color = new ColorValue();
    private float position;

    @Override
    public ColorValue getColor() {
        return color;
    }

    @Override
    public void copyColorTo(ColorValue dest) {
        // Copies this stop's color into dest; the stop's own color is left unchanged.
        dest.copyFrom(color);
    }

    @Override
    public float getPosition() {
        return position;
    }

    @Override
    public void setPosition(float value) {
        position = value;
    }

    /**
     * Compares position and the four RGBA channels exactly, so positions that differ only by
     * rounding count as different; b must not be null.
     */
    boolean equalsStop(GradientStop b) {
         if (this.getPosition() != b.getPosition())
             return false;
         if (this.getColor().getRed() != b.getColor().getRed() ||
             this.getColor().getGreen() != b.getColor().getGreen() ||
             this.getColor().getBlue() != b.getColor().getBlue() ||
             this.getColor().getAlpha() != b.getColor().getAlpha())
             return false;
        return true;
    }
}
