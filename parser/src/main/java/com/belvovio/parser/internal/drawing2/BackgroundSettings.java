/*
 * Holds a value and a background color; the color starts as white in ARGB.
 */
package com.belvovio.parser.internal.drawing2;

import java.awt.Color;

public class BackgroundSettings {
    /**
     * No shown code assigns it, so getValue returns 0.
     */
    private int value;
    private int backgroundColor;

    public BackgroundSettings() {
        backgroundColor = ColorHelper.toArgb(Color.WHITE);

    }

    public int getValue() {
        return this.value;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }
}
