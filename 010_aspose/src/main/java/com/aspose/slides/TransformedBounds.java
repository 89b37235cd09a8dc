/*
 * Holds a group shape's outer rectangle plus a cached centre and child-to-outer scale, on top of
 * the child bounds, rotation and flips stored in the Borders base. setBounds, setChildBounds and
 * reset all end in updateScale, so the scale stays in step with both rectangles. getTransform
 * builds a Matrix from these values, and applyTo and transformPoint run frames or points through
 * it.
 */
package com.aspose.slides;

import com.aspose.slides.drawing.color.Matrix;
import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.internal.system.drawing.PointF;
import com.aspose.slides.internal.system.drawing.RectangleF;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

final class TransformedBounds extends com.aspose.slides.Borders
{
    private double left;
    private double top;
    private double width;
    private double height;
    /**
     * The scales start at 1 and change only in updateScale, so before any bounds are set, child
     * and outer sizes are treated as equal.
     */
    private double scaleX = 1d;
    private double scaleY = 1d;
    /**
     * The centre is cached and refreshed only inside setBounds; assigning the fields elsewhere
     * would leave it stale.
     */
    private double centerX;
    private double centerY;


    public final double getLeft()
    {
        return left;
    }

    public final double getTop()
    {
        return top;
    }

    public final double getWidth()
    {
        return width;
    }

    public final double getHeight()
    {
        return height;
    }

    /**
     * Each double is narrowed to float, so precision beyond float is lost in the returned
     * rectangle.
     */
    public final RectangleF toRect()
    {
        return new RectangleF(

               ValueConverter.toFloat(Double.valueOf(left), 14), ValueConverter.toFloat(Double.valueOf(top), 14), ValueConverter.toFloat(Double.valueOf(width), 14), ValueConverter.toFloat(Double.valueOf(height), 14));
    }

    /**
     * Goes through setBounds so the centre and scale are recomputed along with the rectangle.
     */
    public final void setRect(RectangleF value)
    {
        setBounds(ValueConverter.toDouble(value.getX(), 13), ValueConverter.toDouble(value.getY(), 13), ValueConverter.toDouble(value.getWidth(), 13), ValueConverter.toDouble(value.getHeight(), 13));
    }

    public final double getScaleX()
    {
        return scaleX;
    }

    public final double getScaleY()
    {
        return scaleY;
    }

    public final double getCenterX()
    {
        return centerX;
    }

    public final double getCenterY()
    {
        return centerY;
    }

    @Override
    public final void setChildBounds(double x, double y, double width, double height)
    {
        // The scale depends on the child size, so it must be recomputed after the base stores the
        // new child values.
        super.setChildBounds(x, y, width, height);
        updateScale();
    }

    /**
     * The scale is recomputed here with only the 0.001 tolerance, not read from scaleX and scaleY.
     * The steps are: translate by minus the outer centre, scale, optionally mirror, rotate by the
     * stored rotation, then translate by the child centre. With a width of 100 and a child width
     * of 200 the x scale is 2; with a child width of 100.0005 it is 1.
     */
    private Matrix getTransform()
    {
        float scaleX = ValueConverter.toFloat(MathHelper.abs(getChildWidth() - getWidth()) < 0.001 ? ValueConverter.toDouble((Integer)1, 9) : getChildWidth() / getWidth(), 14);
        float scaleY = ValueConverter.toFloat(MathHelper.abs(getChildHeight() - getHeight()) < 0.001 ? ValueConverter.toDouble((Integer)1, 9) : getChildHeight() / getHeight(), 14);

        double shapeX = getLeft() + getWidth() / 2;
        double shapeY = getTop() + getHeight() / 2;

        double x = getChildX() + getChildWidth() / 2;
        double y = getChildY() + getChildHeight() / 2;

        Matrix matrix = new Matrix();

        matrix.translate((float)-shapeX, (float)-shapeY, 1);
        matrix.scale(scaleX, scaleY, 1);

        // Each flip is an extra -1 scale on one axis, applied after the size scale and before the
        // rotation.
        if (getFlipH() == 1)
        {
            matrix.scale(ValueConverter.toFloat(-1, 9), ValueConverter.toFloat(1, 9), 1);
        }

        if (getFlipV() == 1)
        {
            matrix.scale(ValueConverter.toFloat(1, 9), ValueConverter.toFloat(-1, 9), 1);
        }

        matrix.rotate(getRotation(), 1);
        matrix.translate(ValueConverter.toFloat(x, 14), ValueConverter.toFloat(y, 14), 1);

        return matrix;
    }

    /**
     * The input centre is mapped through the matrix and the size is multiplied by the scale; the
     * new top-left is the mapped centre minus half the new size. A width of 40 at scale 2 becomes
     * 80, so a centre mapped to x 300 gives x 260.
     */
    public final ShapeFrame applyTo(ShapeFrame input)
    {
        Matrix matrix = getTransform();

        PointF point = matrix.transform(new PointF(input.getCenterX(), input.getCenterY())).copy();

        float scaleX = ValueConverter.toFloat(MathHelper.abs(getChildWidth() - getWidth()) < 0.001 ? ValueConverter.toDouble((Integer)1, 9) : getChildWidth() / getWidth(), 14);
        float scaleY = ValueConverter.toFloat(MathHelper.abs(getChildHeight() - getHeight()) < 0.001 ? ValueConverter.toDouble((Integer)1, 9) : getChildHeight() / getHeight(), 14);

        double width = ValueConverter.toDouble(input.getWidth() * scaleX, 13);
        double height = ValueConverter.toDouble(input.getHeight() * scaleY, 13);

        // The round trip through float rounds the resulting coordinate to float precision before
        // it is stored as a double.
        double x = ValueConverter.toDouble(Float.valueOf(ValueConverter.toFloat(Double.valueOf(ValueConverter.toDouble(Float.valueOf(point.getX()), 13) - width / ValueConverter.toDouble((Integer)2, 9)), 14)), 13);
        double y = ValueConverter.toDouble(Float.valueOf(ValueConverter.toFloat(Double.valueOf(ValueConverter.toDouble(Float.valueOf(point.getY()), 13) - height / ValueConverter.toDouble((Integer)2, 9)), 14)), 13);

        // The input's flips are kept as they are, while the group rotation is added to the input
        // rotation and then normalized.
        return new ShapeFrame(x, y, width, height, input.getFlipH(), input.getFlipV(), ShapeFrame.normalizeRotation(ValueConverter.toDouble(Float.valueOf(input.getRotation() + getRotation()), 13)));
    }

    /**
     * Uses the same matrix as applyTo, so a point and a frame centre move identically.
     */
    PointF transformPoint(PointF point)
    {
        Matrix matrix = getTransform();

        return matrix.transform(point.copy()).copy();
    }

    /**
     * The centre is derived here; for example left 10 and width 100 give a centreX of 60.
     */
    public final void setBounds(double left, double top, double width, double height)
    {
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
        this.centerX = this.left + this.width / 2;
        this.centerY = this.top + this.height / 2;
        updateScale();
    }

    public final void updateScale()
    {
        // The scale falls back to 1 when the sizes differ by less than 0.001 or either is zero,
        // which also avoids a division by a zero width; for example a child width of 300 over a
        // width of 150 gives 2.
        scaleX = (MathHelper.abs(getChildWidth() - width) < 0.001 || width == 0 || getChildWidth() == 0) ? (double)ValueConverter.toDouble((Integer)1, 9) : getChildWidth() / width;
        scaleY = (MathHelper.abs(getChildHeight() - height) < 0.001 || height == 0 || getChildHeight() == 0) ? (double)ValueConverter.toDouble((Integer)1, 9) : getChildHeight() / height;
    }

    @Override
    public final void reset()
    {
        super.reset();
        // Resetting through setBounds zeroes the centre and recomputes the scale after the base
        // has cleared its own state.
        setBounds(ValueConverter.toDouble(0, 9), ValueConverter.toDouble(0, 9), ValueConverter.toDouble(0, 9), ValueConverter.toDouble(0, 9));
    }
}
