/*
 * Fallback paint that ignores the bounds and returns a new TiffRgbFrame built from the fixed value
 * 4, the caller's color and ColorValue.HATCH_BACKGROUND, so each fallback reason can carry its own
 * color.
 */
package com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.paints;

import com.belvovio.parser.internal.shaded.lib.pd.internal.drawing2.RectangleF;
import com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.brushes.Brush;
import com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.brushes.ColorValue;
import com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.brushes.TiffRgbFrame;

public class NoPaint implements Paint2 {
    private final ColorValue color;

    public NoPaint(ColorValue color) {
        this.color = color;
    }

    @Override
    public final Brush render(RectangleF bounds) {
        return new TiffRgbFrame(4, color, ColorValue.HATCH_BACKGROUND);
    }
}
