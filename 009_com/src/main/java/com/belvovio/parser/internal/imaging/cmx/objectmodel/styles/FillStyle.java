package com.belvovio.parser.internal.imaging.cmx.objectmodel.styles;

import com.belvovio.parser.internal.graphics.Matrix;
import com.belvovio.parser.internal.c.a.i.t.readers.ObjectFormatter;

/**
 * 
 * Fill style
 *
 */
public class FillStyle
{
    /**
     * Gets or sets the type of the fill.
     */
    private int fillType;

    /**
     * Gets or sets the color of the foreground.
     */
    private ModelValue foreground;

    /**
     * Gets or sets the color of the background.
     */
    private ModelValue background;

    /**
     * Gets or sets the gradient style.
     */
    private GradientStyle gradient;

    /**
     * Gets or sets texture definition.
     */
    private TextureStyle texture;

    /**
     * Gets or sets the extra matrix.
     */
    private Matrix extra;

    /**
     * Gets or sets the type of the fill.
     */
    public final int getFillType() {
        // All parts are optional. A new FillStyle has fillType 0 and a null foreground,
        // background, gradient, texture and extra until they are set.
        return this.fillType;
    }

    public final void setFillType(int value) {
        this.fillType = value;
    }

    /**
     * Gets or sets the color of the foreground.
     */
    public final ModelValue getForeground() {
        return this.foreground;
    }

    /**
     * Setters keep the given reference without copying, so a ModelValue shared with another style
     * changes in both when it is edited.
     */
    public final void setForeground(ModelValue value) {
        this.foreground = value;
    }

    /**
     * Gets or sets the color of the background.
     */
    public final ModelValue getBackground() {
        return this.background;
    }

    public final void setBackground(ModelValue value) {
        this.background = value;
    }

    public final GradientStyle getGradient() {
        return this.gradient;
    }

    public final void setGradient(GradientStyle value) {
        this.gradient = value;
    }

    public final TextureStyle getTexture() {
        return this.texture;
    }

    public final void setTexture(TextureStyle value) {
        this.texture = value;
    }

    public final Matrix getExtra() {
        return this.extra;
    }

    public final void setExtra(Matrix value) {
        this.extra = value;
    }

    /**
     * Returns a string that represents the current FillStyle object.
     */
    @Override
    public String toString()
    {
        // Output is built by ObjectFormatter from this object's fields, so adding or renaming a
        // field changes the text.
        return ObjectFormatter.describeFields(this);
    }
}
