package com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.paints;

import com.belvovio.parser.internal.shaded.lib.pd.internal.drawing2.RectangleF;
import com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.brushes.Brush;

/**
 * Interface of paints used in page rendering.
 */
public interface Paint2 {
    /**
     * Render brush
     * @param bounds The rendering area
     * @return Brush object
     */
    Brush render(RectangleF bounds);
}
