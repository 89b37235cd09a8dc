package com.belvovio.parser.internal.io;

import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;

/**
 * Represents a 2D vector
 */
public class Vector
{
    public final float horizontal;
    public final float vertical;

    /**
     * Initializes a new instance of the {@link Vector} class.
     *
     * @param x The x-coordinate.
     * @param y The y-coordinate.
     */
    public Vector(float x, float y) {
        this.horizontal = x;
        this.vertical = y;
    }

    /**
     * Gets the angle of the vector in radians.
     *
     * @return The angle in radians.
     */
    public final float getAngle() {
        // atan2 takes y first. The result lies between -pi and pi; for example, (0, 1) gives pi/2.
        return (float) MathHelper.atan2(this.vertical, this.horizontal);
    }

    /**
     * Creates a point from polar coordinates, rotating this vector's angle by the given angle.
     *
     * @param angle    The angle in radians.
     * @param magnitude The magnitude.
     *
     * @return The new point transformed by an angle and magnitude.
     */
    public final Vector polarPoint(float angle, float magnitude)
    {
        // The result has length magnitude whatever this vector's length is. For example, (1, 0)
        // with angle pi/2 and magnitude 2 gives about (0, 2).
        float theta = getAngle() + angle;
        return new Vector(magnitude * (float) MathHelper.cos(theta), magnitude * (float) MathHelper.sin(theta));
    }
}
