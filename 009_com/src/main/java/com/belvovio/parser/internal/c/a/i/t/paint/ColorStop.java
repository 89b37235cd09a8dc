package com.belvovio.parser.internal.c.a.i.t.paint;

/**
 * Represents a class that stores color and position
 *
 */
public class ColorStop {
    /**
     * Mutable. The color is not null-checked and the position is not range-checked.
     */
    private Color2 color;
    private float position;

    /**
     * Creates instance of the class.
     */
    public ColorStop(Color2 color, float position) {
        this.color = color;
        this.position = position;
    }

    /**
     * Gets color value.
     */
    public Color2 getColor() {
        return color;
    }

    /**
     * Sets color value.
     */
    public void setColor(Color2 value) {
        color = value;
    }

    /**
     * Gets position.
     */
    public float getPosition() {
        return position;
    }

    /**
     * Sets position.
     */
    public void setPosition(float value) {
        position = value;
    }
}
