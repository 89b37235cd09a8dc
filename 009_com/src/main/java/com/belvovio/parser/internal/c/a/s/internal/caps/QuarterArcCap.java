/*
 * Draws a half-circle cap from two offset vectors passed in by the factory. It neither trims the
 * outline nor moves any path start, since layoutPoints and applyConnections do nothing. reversed
 * selects an arc around firstPoint using negated offsetA. Otherwise the arc goes around a shifted
 * thirdPoint using offsetB.
 */
package com.belvovio.parser.internal.c.a.s.internal.caps;

import com.belvovio.parser.internal.core.drawing.shapes.internal.outline.ConnectorStyle;
import com.belvovio.parser.internal.drawing.pen.PointF;

public class QuarterArcCap extends Cap {
    private boolean reversed;
    private PointF offsetA;
    private PointF offsetB;
    private int variant;

    public QuarterArcCap(boolean reversed, float radius, ConnectorStyle chart, PointF a1, PointF b1, PointF c1, PointF d1, PointF p1, PointF p2, int variant) {
        super(radius, chart, a1, b1, c1, d1);
        this.reversed = reversed;
        this.offsetA = p1;
        this.offsetB = p2;
        this.variant = variant;
    }

    @Override
    public void layoutPoints() {
    }

    @Override
    public void applyConnections() {
    }

    @Override
    public void emitShape() {
        if (this.reversed) {
            this.drawArc(this.firstPoint.getX(), this.firstPoint.getY(), -this.offsetA.getX(), -this.offsetA.getY());
        } else {
            // variant 2 shifts the centre by offsetB turned a quarter turn, variant 3 by twice
            // that, and any other value not at all. Example: offsetB (1, 0) with variant 3 moves
            // the centre by (0, -2).
            int factor = 0;
            if (this.variant == 2) {
                factor = 1;
            } else if (this.variant == 3) {
                factor = 2;
            }
            this.drawArc(this.thirdPoint.getX() + this.offsetB.getY() * factor, this.thirdPoint.getY() - this.offsetB.getX() * factor, this.offsetB.getX(), this.offsetB.getY());
        }
    }

    // Draws a half circle around (x, y) as two cubic Bezier quarter arcs; 0.5522848 is the quarter-circle control factor.
    private void drawArc(float x, float y, float dx, float dy) {
        final float kappa = 0.5522848f;
        // Example: centre (0, 0) and offset (1, 0) start at (1, 0), pass (0, 1) and end at (-1,
        // 0), a half circle whose radius is the offset length.
        this.path.moveTo(x + dx, y + dy);
        this.path.lineTo(x + dx, y + dy);
        this.path.cubicTo(x + dx, y + dy, x + dx - 0.5522848f * dy, y + dy + 0.5522848f * dx, x - dy + 0.5522848f * dx, y + dx + 0.5522848f * dy, x - dy, y + dx);
        this.path.cubicTo(x - dy, y + dx, x - dy - 0.5522848f * dx, y + dx - 0.5522848f * dy, x - dx - 0.5522848f * dy, y - dy + 0.5522848f * dx, x - dx, y - dy);
    }
}
