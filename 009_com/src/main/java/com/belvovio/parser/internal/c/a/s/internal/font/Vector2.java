/*
 * Two-component vector whose only operation replaces its fields with the normalized form of a
 * given direction.
 */
package com.belvovio.parser.internal.c.a.s.internal.font;

import com.belvovio.parser.internal.c.a.s.ms.System.MathUtil;

public class Vector2 {
    private double x;
    private double y;

    public Vector2() {
    }

    public final double getX() {
        return this.x;
    }

    public final double getY() {
        return this.y;
    }

    /**
     * Stores the unit vector pointing in the direction of (x, y).
     */
    public final void normalize(double x, double y) {
        // The arrays only carry results out of normalizeInto, which overwrites their starting
        // values.
        double[] dx = { this.x };
        double[] dy = { this.y };
        // Input (3, 4) has length 5 and gives (0.6, 0.8); a zero vector divides 0 by 0, giving NaN
        // in both fields.
        normalizeInto(x, y, dx, dy);
        this.x = dx[0];
        this.y = dy[0];
    }

    private static void normalizeInto(double x, double y, double[] outX, double[] outY) {
        double length = MathUtil.sqrt(x * x + y * y);
        outX[0] = x / length;
        outY[0] = y / length;
    }
}
