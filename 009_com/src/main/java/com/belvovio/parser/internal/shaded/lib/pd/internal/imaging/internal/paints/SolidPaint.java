/*
 * Paint for a single color that has already been converted to a ColorValue. render ignores the
 * bounds and builds a new SolidBrush from that color on every call, so the brush never depends on
 * the area being filled.
 */
package com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.paints;

import com.belvovio.parser.internal.shaded.lib.pd.internal.drawing2.RectangleF;
import com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.brushes.Brush;
import com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.brushes.ColorValue;
import com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.brushes.SolidBrush;

public class SolidPaint implements Paint2 {
    private final ColorValue color;

    public SolidPaint(ColorValue color) {
        this.color = color;
    }

    @Override
    public final Brush render(RectangleF bounds) {
        return new SolidBrush(color);
    }
}
