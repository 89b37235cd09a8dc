/*
 * Extends GuidObject with a float width and height, written through setters that accept any value,
 * including negatives.
 */
package com.belvovio.parser.internal.core.shared.engine.imaging.emfplusobjects;

public class SizeRecord extends GuidObject {
    private float Width;
    private float Height;

    public final void setWidth(float value) {
        Width = value;
    }

    public final void setHeight(float value) {
        Height = value;
    }
}
