/*
 * Extends GuidObject with int x and y coordinates, each written by its own setter.
 */
package com.belvovio.parser.internal.core.shared.engine.imaging.emfplusobjects;

public class TextRecord extends GuidObject {
    private int x;
    private int y;

    public final void setX(int value) {
        x = value;
    }

    public final void setY(int value) {
        y = value;
    }
}
