package com.belvovio.parser.internal.c.a.i.t.paint;

import com.belvovio.parser.internal.core.common.imaging.drawing.Exceptions;
import com.belvovio.parser.internal.core.common.imaging.drawing.geometry2.HatchStyle;

/**
 * Defines a rectangular brush with a hatch style, a foreground color, and a background color.
 *
 */
public class HatchBrush extends Brush {
    private int hatchStyle;
    private Color2 foregroundColor;
    private Color2 backgroundColor;

    /**
     * Initializes a new instance of the {@link HatchBrush} class with the specified {@link HatchStyle} enumeration, foreground color, and background color.
     *
     * @param hatchStyle
     *             An integer from the {@link HatchStyle} enumeration that represents the pattern that is drawn with the new brush.
     * @param foreColor
     *             A {@link Color2} structure that represents the color of lines drawn by the brush.
     * @param backColor
     *             A {@link Color2} structure that represents the color of spaces between the lines drawn by the brush.
     */
    public HatchBrush(int hatchStyle, Color2 foreColor, Color2 backColor) {
        // Type code 1 makes Brush.toString print this brush as a hatch brush.
        super(1); // hatch brush type
        // The style is stored without any range check.
        this.hatchStyle = hatchStyle;
        // Setting the colors through the setters means a null color is rejected during
        // construction as well.
        this.setForegroundColor(foreColor);
        this.setBackgroundColor(backColor);
    }

    /**
     * Gets an integer from the {@link HatchStyle} enumeration that repesents the pattern drawn by this {@link HatchBrush}.
     *
     * @return int
     */
    public int getHatchStyle() {
        return hatchStyle;
    }

    /**
     * Gets a {@link Color2} structure that represents the color of lines drawn with this {@link HatchBrush}.
     *
     * @return {@link Color2}
     */
    public Color2 getForegroundColor() {
        return foregroundColor;
    }

    /**
     * Sets a {@link Color2} structure that represents the color of lines drawn with this {@link HatchBrush}.
     */
    public void setForegroundColor(Color2 value) {
        // Both colors are always non-null after construction, so toString and callers can read
        // them without checks.
        if (value == null)
            throw new Exceptions.ArgumentNullException2("value");
        this.foregroundColor = value;
    }

    /**
     * Gets a {@link Color2} structure that represents the color of spaces between the lines of the hatch pattern drawn by this {@link HatchBrush}.
     *
     * @return {@link Color2}
     */
    public Color2 getBackgroundColor() {
        return backgroundColor;
    }

    /**
     * Sets a {@link Color2} structure that represents the color of spaces between the lines of the hatch pattern drawn by this {@link HatchBrush}.
     */
    public void setBackgroundColor(Color2 value) {
        if (value == null)
            throw new Exceptions.ArgumentNullException2("value");
        this.backgroundColor = value;
    }
}
