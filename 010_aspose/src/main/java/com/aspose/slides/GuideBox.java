/*
 * Holds a width, a height, and start and end points as one value object, with copying, cloning and
 * value equality. The constructor and copyTo write point values into the box's own point
 * instances, so the box never keeps a caller's point reference. The getters, however, hand out
 * those internal instances directly.
 */
package com.aspose.slides;

class GuideBox extends com.aspose.slides.p6a2feef8.p6a2feef8.ChartObjectBase {
    private float width;
    private float height;
    private com.aspose.slides.internal.system.drawing.PointF startPoint = new com.aspose.slides.internal.system.drawing.PointF();
    private com.aspose.slides.internal.system.drawing.PointF endPoint = new com.aspose.slides.internal.system.drawing.PointF();

    public GuideBox() {
    }

    /**
     * Copies each argument point into the field instances created at declaration, so the fields
     * keep their own objects rather than taking the arguments' references.
     */
    public GuideBox(float width, float height, com.aspose.slides.internal.system.drawing.PointF startPoint, com.aspose.slides.internal.system.drawing.PointF endPoint) {
        this.width = width;
        this.height = height;
        startPoint.copyTo(this.startPoint);
        endPoint.copyTo(this.endPoint);
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    /**
     * Returns the stored instance itself, not a copy, so any change made through the result
     * changes this box.
     */
    public com.aspose.slides.internal.system.drawing.PointF getStartPoint() {
        return startPoint;
    }

    public com.aspose.slides.internal.system.drawing.PointF getEndPoint() {
        return endPoint;
    }

    /**
     * The target must be non-null. Width and height are assigned, and the points are copied into
     * the target's existing point objects.
     */
    public void copyTo(GuideBox target) {
        target.width = this.width;
        target.height = this.height;

        this.startPoint.copyTo(target.startPoint);
        this.endPoint.copyTo(target.endPoint);
    }

    public GuideBox copy() {
        GuideBox result = new GuideBox();

        copyTo(result);

        return result;
    }

    @Override
    public Object clone() {
        return copy();
    }

    /**
     * Width and height are compared with exact float equality. For example, 1.0f and 1.0000001f
     * count as different. The two points are compared through NumberComparer.areEqual.
     */
    private boolean valuesEqual(GuideBox second) {
        return
                ((second.width == this.width))
                        && ((second.height == this.height)
                        && ((com.aspose.slides.p6a2feef8.convert.NumberComparer.areEqual(second.startPoint, this.startPoint)))
                        && (com.aspose.slides.p6a2feef8.convert.NumberComparer.areEqual(second.endPoint, this.endPoint)));
    }

    @Override
    public boolean equals(Object obj) {
        // With assertions enabled, a null argument fails here with AssertionError. With assertions
        // off, it reaches the reference check below and returns false.
        assert (null != obj);

        if (com.aspose.slides.p6a2feef8.convert.NumberComparer.referenceEquals(null, obj)) {
            return false;
        }

        if (com.aspose.slides.p6a2feef8.convert.NumberComparer.referenceEquals(this, obj)) {
            return true;
        }

        if (!(obj instanceof GuideBox)) {
            return false;
        }

        return valuesEqual((GuideBox) obj);
    }

    /**
     * op1 must be non-null because equals is called on it. op2 may be null.
     */
    public static boolean areEqual(GuideBox op1, GuideBox op2) {
        return op1.equals(op2);
    }

    @Override
    public Object Clone() {
        return copy();
    }

    @Override
    public void CloneTo(Object target) {
        // The target must be a GuideBox, or the cast throws ClassCastException.
        copyTo((GuideBox) target);
    }
}
