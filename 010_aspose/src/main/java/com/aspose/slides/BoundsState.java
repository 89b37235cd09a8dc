package com.aspose.slides;

/**
 * Holds no fields, so copies carry no state and any two instances compare equal.
 */
class BoundsState extends com.aspose.slides.p6a2feef8.p6a2feef8.ChartObjectBase {
    public BoundsState()
    {
    }

    /**
     * Grows bounds[0] until it contains the point insets: X widens it, then Y heightens it. Only
     * element 0 is read or changed, so the array must hold at least one rectangle.
     */
    public static void applyInsets(com.aspose.slides.internal.system.drawing.RectangleF[] bounds, com.aspose.slides.internal.system.drawing.PointF insets) {
        applyVerticalOffset(bounds, insets.getX());
        applyHorizontalOffset(bounds, insets.getY());
    }

    /**
     * Extends bounds[0] sideways to reach inset; an inset within [X, Right] leaves it unchanged.
     * Example: X=10, Width=20 (Right 30), inset 5 gives X=5, Width 25; inset 40 gives Width 30.
     */
    public static void applyVerticalOffset(com.aspose.slides.internal.system.drawing.RectangleF[] bounds, float inset) {
        if (inset < bounds[0].getX()) {
            bounds[0].setWidth(bounds[0].getRight() - inset);
            bounds[0].setX(inset);
        } else if (inset > bounds[0].getRight()) {
            bounds[0].setWidth(inset - bounds[0].getX());
        }
    }

    /**
     * Same rule on Y and Height. Example: Y=0, Height=10, inset 15 gives Height 15.
     */
    public static void applyHorizontalOffset(com.aspose.slides.internal.system.drawing.RectangleF[] bounds, float inset) {
        if (inset < bounds[0].getY()) {
            bounds[0].setHeight(bounds[0].getBottom() - inset);
            bounds[0].setY(inset);
        } else if (inset > bounds[0].getBottom()) {
            bounds[0].setHeight(inset - bounds[0].getY());
        }
    }
    public void copyFields(BoundsState __value)
    {
    }

    public BoundsState copy()
    {
        BoundsState __tmp = new BoundsState();
        this.copyFields(__tmp);
        return __tmp;
    }

    @Override
    public Object clone()
    {
        return this.copy();
    }

    private boolean sameAs(BoundsState other)
    {
        return true;
    }

    @Override
    public boolean equals(Object other)
    {
        assert other != null;
        if (com.aspose.slides.p6a2feef8.convert.NumberComparer.referenceEquals(null, other)) return false;
        if (com.aspose.slides.p6a2feef8.convert.NumberComparer.referenceEquals(this, other)) return true;
        if (!(other instanceof BoundsState)) return false;
        return this.sameAs((BoundsState)other);
    }

    /**
     * a must be non-null; b may be null and then yields false.
     */
    public static boolean areEqual(BoundsState a, BoundsState b)
    {
        return a.equals(b);
    }

    @Override
    public Object Clone()
    {
        return this.copy();
    }

    @Override
    public void CloneTo(Object __value)
    {
        this.copyFields((BoundsState)__value);
    }
}
