package com.belvovio.parser.internal.imaging.cmx.objectmodel.styles;

import com.belvovio.parser.internal.c.a.i.t.readers.ObjectFormatter;

/**
 * 
 * Texture fill style
 *
 */
public class TextureStyle
{
    /**
     * Gets or sets resource data for texture
     * as an array of fill specifications.
     */
    private com.belvovio.parser.internal.engine.shared.core.formats.cmx.objectmodel.specs.FillSpec[] segments;

    /**
     * Texture transformation matrix.
     */
    private com.belvovio.parser.internal.engine.shared.core.formats.cmx.objectmodel.Shape2 matrix;

    /**
     * Gets or sets the bitmaps left position.
     */
    private float x;

    /**
     * Gets or sets the bitmaps top position.
     */
    private float y;

    /**
     * Gets or sets the bitmaps width.
     */
    private float width;

    /**
     * Gets or sets the units.
     */
    private int units;

    /**
     * Gets or sets the bitmaps scale factor.
     */
    private float scale;

    /**
     * Gets or sets opacity
     */
    private float opacity;

    /**
     * Gets or sets a value indicating whether bitmaps is relative.
     */
    private boolean relative;

    /**
     * Gets or sets a value indicating whether bitmaps is flipped.
     */
    private boolean flipped;

    /**
     * Gets or sets resource data for texture
     * as an array of fill specifications.
     */
    public final com.belvovio.parser.internal.engine.shared.core.formats.cmx.objectmodel.specs.FillSpec[] getSegments() {
        // Returns the stored FillSpec array itself, not a copy; it is null until set.
        return this.segments;
    }

    public final void setSegments(com.belvovio.parser.internal.engine.shared.core.formats.cmx.objectmodel.specs.FillSpec[] value) {
        this.segments = value;
    }

    /**
     * Texture transformation matrix.
     */
    public final com.belvovio.parser.internal.engine.shared.core.formats.cmx.objectmodel.Shape2 getMatrix() {
        // Passed through unchanged by the getter and setter; it is null until set.
        return this.matrix;
    }

    public final void setMatrix(com.belvovio.parser.internal.engine.shared.core.formats.cmx.objectmodel.Shape2 value) {
        this.matrix = value;
    }

    /**
     * Gets or sets the bitmaps left position.
     */
    public final float getX() {
        // Position and width are stored as given; nothing here converts them by units or scale.
        return this.x;
    }

    public final void setX(float value) {
        this.x = value;
    }

    /**
     * Gets or sets the bitmaps top position.
     */
    public final float getY() {
        return this.y;
    }

    public final void setY(float value) {
        this.y = value;
    }

    /**
     * Gets or sets the bitmaps width.
     */
    public final float getWidth() {
        return this.width;
    }

    public final void setWidth(float value) {
        this.width = value;
    }

    /**
     * Gets or sets the units.
     */
    public final int getUnits() {
        return this.units;
    }

    public final void setUnits(int value) {
        this.units = value;
    }

    /**
     * Gets or sets the bitmaps scale factor.
     */
    public final float getScale() {
        return this.scale;
    }

    /**
     * Any float is accepted, including 0 or a negative value; nothing here validates it.
     */
    public final void setScale(float value) {
        this.scale = value;
    }

    /**
     * Gets or sets opacity
     */
    public final float getOpacity() {
        return this.opacity;
    }

    /**
     * No range is enforced, and a new instance starts at 0.
     */
    public final void setOpacity(float value) {
        this.opacity = value;
    }

    /**
     * Gets or sets a value indicating whether bitmaps is relative.
     */
    public final boolean isRelative() {
        // Both flags default to false on a new instance.
        return this.relative;
    }

    public final void setRelative(boolean value) {
        this.relative = value;
    }

    /**
     * Gets or sets a value indicating whether bitmaps is flipped.
     */
    public final boolean isFlipped() {
        return this.flipped;
    }

    public final void setFlipped(boolean value) {
        this.flipped = value;
    }

    /**
     * Returns a string that represents the current TextureStyle object.
     */
    @Override
    public String toString()
    {
        // Output is built by ObjectFormatter from this object's fields, so adding or renaming a
        // field changes the text.
        return ObjectFormatter.describeFields(this);
    }
}
