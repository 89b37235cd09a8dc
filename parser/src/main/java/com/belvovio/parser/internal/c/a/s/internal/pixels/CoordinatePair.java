/*
 * Exposes an x and a y coordinate as doubles through getters only.
 */
package com.belvovio.parser.internal.c.a.s.internal.pixels;

public class CoordinatePair {
    private double x;
    private double y;

    public final double getX() {
        return x;
    }

    public final double getY() {
        return y;
    }

}
