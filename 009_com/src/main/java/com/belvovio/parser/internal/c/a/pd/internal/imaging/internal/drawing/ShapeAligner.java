/*
 * Places a box of the given inner width and height inside an outer rectangle, choosing its
 * position from the alignment code.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.drawing;

import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.geometry.RectangleF;

public final class ShapeAligner {
    /**
     * diffX and diffY are the spare room on each axis. Code 5 centres the box, 1 shifts it by
     * diffY, 2 by both, 3 by diffX, and any other code keeps the outer origin. With outer
     * (10,20,100,50) and a 40x10 box, code 2 gives (70,60) and code 5 gives x 40. A box larger
     * than the outer one makes the diffs negative.
     */
    public static RectangleF align(RectangleF outer, int innerWidth, int innerHeight, int alignment) {
        float diffX = outer.getWidth() - innerWidth;
        float diffY = outer.getHeight() - innerHeight;

        switch (alignment) {
            case 5:
                return new RectangleF(centerX(outer) - innerWidth / 2.0f,
                        centerY(outer.getBounds()) - innerHeight / 2.0f,
                        innerWidth, innerHeight);
            case 1:
                return new RectangleF(outer.getX(), outer.getY() + diffY, innerWidth, innerHeight);
            case 2:
                return new RectangleF(outer.getX() + diffX, outer.getY() + diffY, innerWidth, innerHeight);
            case 3:
                return new RectangleF(outer.getX() + diffX, outer.getY(), innerWidth, innerHeight);
            default:
                return new RectangleF(outer.getX(), outer.getY(), innerWidth, innerHeight);
        }
    }

    private static float centerX(RectangleF area) {
        return area.getX() + area.getWidth() / 2.0f;
    }

    private static float centerY(RectangleF area) {
        return area.getY() + area.getHeight() / 2.0f;
    }
}
