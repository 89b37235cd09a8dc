package com.belvovio.parser.internal.drawing.brushes;

import com.belvovio.parser.internal.graphics.Brush;
import com.belvovio.parser.internal.core.imaging.graphics.Color2;
import com.belvovio.parser.internal.runtime.Attribute2;

@Attribute2
public final class SolidBrush extends Brush {
    /**
     * Initializes a new instance of the {@link SolidBrush} class.
     */
    public SolidBrush() {

    }

    /**
     * Initializes a new instance of the {@link SolidBrush} class.
     */
    public SolidBrush(Color2 brush) {
        // Copies into a private instance, so later changes to the argument don't reach the brush.
        // A null argument throws NullPointerException.
        brush.copyTo(this.brush);
    }

    private Color2 brush = new Color2();

    /**
     * Gets main brush color.
     */
    public Color2 getBrush() {
        return brush;
    }
}
