/*
 * Brush with a single int color, stored raw without any range check.
 */
package com.belvovio.parser.internal.core.shared.engine.imaging.emfplusobjects;

public final class SolidBrush extends GraphicsObject {
    private int color;

    public final int getColor() {
        return color;
    }

    public final void setColor(int value) {
        color = value;
    }
}
