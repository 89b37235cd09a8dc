package com.aspose.slides.p6a2feef8.pf4dd765c.pbdb106a0.pbdb106a0.pf4dd765c.records;

/**
 * dashFlags packs the dash value together with the cap and join bits in a single int.
 */
public final class StrokeStyle implements Cloneable {

    /**
     * Dash, cap and join flags.
     */
    int dashFlags;

    /**
     * Dash descriptor as array of ints.
     */
    int[] dashArray;

    /**
     * Line width.
     */
    int lineMode;

    /**
     * Cap and join values are ORed into dashFlags, and a null style adds no bits. The array is
     * stored by reference, so later changes by the caller show through.
     */
    private StrokeStyle(int dash, int width, LineCapStyle capStyle,
            LineJoinStyle joinStyle, int[] array) {
        dashFlags = dash;
        if (capStyle != null) {
            dashFlags |= capStyle.getValue();
        }
        if (joinStyle != null) {
            dashFlags |= joinStyle.getValue();
        }
        // lineMode holds the width passed in.
        lineMode = width;
        dashArray = array;
    }

    /**
     * Create instance of solid style.
     *
     * @param width line width.
     * @param capStyle cap style.
     * @param joinStyle join style.
     * @return created instance.
     */
    public static StrokeStyle createSolid(int width, LineCapStyle capStyle,
            LineJoinStyle joinStyle) {
        // Dash value 0 with no array.
        return new StrokeStyle(0, width, capStyle, joinStyle, null);
    }

    /**
     * Create instance of dash style.
     *
     * @param width line width.
     * @param dashStyle dash style.
     * @param capStyle cap style.
     * @param joinStyle join style.
     * @return created instance.
     */
    public static StrokeStyle createFromDashStyle(int width,
            DashStyle dashStyle, LineCapStyle capStyle, LineJoinStyle joinStyle) {
        // Cap and join may be null, but the dash style may not.
        if (dashStyle == null) {
            throw new IllegalArgumentException("DashStyle can't be null");
        }
        return new StrokeStyle(dashStyle.getValue(), width, capStyle, joinStyle, null);
    }

    /**
     * Create instance of dash style from array of ints.
     *
     * @param width line width.
     * @param dashArray dash array.
     * @param capStyle cap style.
     * @param joinStyle join style.
     * @return created instance.
     */
    public static StrokeStyle createFromDashArray(int width, int[] dashArray,
            LineCapStyle capStyle, LineJoinStyle joinStyle) {
        // An explicit array must hold at least one entry. Null or empty input throws instead of
        // building a style.
        if (dashArray == null) {
            throw new IllegalArgumentException("dashArray can't be null");
        }
        if (dashArray.length == 0) {
            throw new IllegalArgumentException("dashArray can't be empty");
        }
        // Dash value used together with an explicit dash array
        return new StrokeStyle(7, width, capStyle,
                joinStyle, dashArray);
    }

}
