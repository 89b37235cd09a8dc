/*
 * Holds two int colors and a TextureFill style object.
 */
package com.belvovio.parser.internal.core.shared.engine.imaging.emfplusobjects;

public final class HatchBrush extends GraphicsObject {
    private int foreColor;
    private int backColor;
    /**
     * Declared as TextureFill, which carries an AffineMatrix and a BaseProduct rather than a
     * numeric code. It stays null until set.
     */
    private TextureFill hatchStyle;

    public final int getForeColor() {
        return foreColor;
    }

    /**
     * Colors are stored as raw ints with no range check.
     */
    public final void setForeColor(int value) {
        foreColor = value;
    }

    public final int getBackColor() {
        return backColor;
    }

    public final void setBackColor(int value) {
        backColor = value;
    }

    public final TextureFill getHatchStyle() {
        return hatchStyle;
    }

    public final void setHatchStyle(TextureFill value) {
        hatchStyle = value;
    }
}
