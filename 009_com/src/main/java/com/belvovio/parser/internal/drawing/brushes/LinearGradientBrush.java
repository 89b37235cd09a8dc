package com.belvovio.parser.internal.drawing.brushes;

import com.belvovio.parser.internal.core.imaging.graphics.Color2;
import com.belvovio.parser.internal.graphics.PathData;
import com.belvovio.parser.internal.runtime.Attribute2;
import com.belvovio.parser.internal.c.a.i.t.brushes.BrushFactory;

@Attribute2
public final class LinearGradientBrush extends GradientBrushBase {
    /**
     * Initializes a new instance of the {@link LinearGradientBrush} class.
     */
    public LinearGradientBrush() {
        // Field initializers below run before this body, so the target colors already exist when
        // the defaults are copied in.
        Color2.getNamedColorB().copyTo(leadingBrushes);
        Color2.getNamedColorC().copyTo(trailingBrushes);
        style = BrushFactory.createDefaultBlend();
    }

    private Color2 leadingBrushes = new Color2();
    private Color2 trailingBrushes = new Color2();
    private PathData style;

    /**
     * Gets the leading brushes color.
     */
    public Color2 getLeadingBrushes() {
        return leadingBrushes;
    }

    /**
     * Sets the leading brushes color.
     */
    public void copyLeadingBrushesTo(Color2 value) {
        value.copyTo(leadingBrushes);
    }

    /**
     * Gets the trailing brushes color.
     */
    public Color2 getTrailingBrushes() {
        return trailingBrushes;
    }

    /**
     * Sets the trailing brushes color.
     */
    public void copyTrailingBrushesTo(Color2 value) {
        value.copyTo(trailingBrushes);
    }

    /**
     * Gets gradient style.
     */
    public PathData getStyle() {
        return style;
    }

    /**
     * Sets the gradient style.
     */
    public void setStyle(PathData value) {
        // Validation runs before assignment, so a rejected value leaves the previous style in
        // place.
        BrushFactory.validateBlend(value, "value");
        style = value;
    }
}
