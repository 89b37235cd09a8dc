/*
 * Converts a graphics state into a Pen. The state colour becomes a solid brush, then the line
 * style supplies width, caps, miter limit and join, and finally the dash settings.
 */
package com.belvovio.parser.internal.c.a.i.t.text;

import com.belvovio.parser.internal.core.common.imaging.drawing.Exceptions.ArgumentNullException;
import com.belvovio.parser.internal.core.common.imaging.drawing.paint.Pen;
import com.belvovio.parser.internal.c.a.i.t.paint.SolidBrush;
import com.belvovio.parser.internal.core.common.imaging.drawing.state.GraphicsState;
import com.belvovio.parser.internal.core.common.imaging.drawing.state.LineStyle;

/**
 * Abstract graphic pen style builder.
 */
public final class PathStyleBuilder {
    /**
     * Builds the pen style from current state color, line styles, dash pattern and other parameters.
     *
     * @param state The current graphic state.
     * @return Returns the graphic pen style.
     */
    public static Pen buildStyle(final GraphicsState state) {
        if (state == null) {
            throw new ArgumentNullException("state");
        }

        Pen pen = new Pen(new SolidBrush(state.getColor()));
        applyStyle(pen, state.getLineStyle());
        applyDash(pen, state.getLineStyle());
        return pen;
    }

    private static void applyStyle(Pen pen, LineStyle style) {
        pen.setWidth(style.getLineWidth());
        // One cap value from the style is used for both the start and end of every line.
        pen.setStartCap(style.getLineCap());
        pen.setEndCap(style.getLineCap());
        pen.setMiterLimit(style.getMiterLimit());
        pen.setLineJoin(style.getLineJoin());
    }

    private static void applyDash(Pen pen, LineStyle style) {
        // An empty pattern gives dash style 0, and any non-empty pattern gives 5. The offset is
        // always taken from the phase, but the pattern is only set when non-empty. For example,
        // pattern [3,2] with phase 1 gives style 5, offset 1 and pattern [3,2].
        pen.setDashStyle(style.getDashPattern().getPattern().length == 0 ? 0 : 5);
        pen.setDashOffset(style.getDashPattern().getPhase());
        if (style.getDashPattern().getPattern().length > 0) {
            pen.setDashPattern(style.getDashPattern().getPattern());
        }
    }

    private PathStyleBuilder() {
    }
}
