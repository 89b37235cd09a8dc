/*
 * Moves group-shape geometry between a Transform2D model element and the bounds objects that
 * describe a group. readBounds copies the transform into a TransformedBounds via TransformUtil and
 * then sets its outer rectangle from the offset and extent. writeFrame goes the other way: it
 * writes the group's raw frame into the offset, extent, rotation and flips, and the bounds' left,
 * top, width and height into the child offset and extent. It skips everything when the bounds
 * carry no usable values.
 */
package com.aspose.slides;

import com.aspose.slides.chartxml.Extent;
import com.aspose.slides.chartxml.GroupShapeProperties;
import com.aspose.slides.chartxml.Offset;
import com.aspose.slides.chartxml.ShapeTreeBase;
import com.aspose.slides.chartxml.Transform2D;
import com.aspose.slides.p6a2feef8.convert.DoubleUtils;
import com.aspose.slides.p6a2feef8.convert.FloatUtil;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

class ShapeBoundsHelper
{
    /**
     * When the group properties carry no transform, the method returns and the target keeps its
     * previous values.
     */
    public static void readBounds(TransformedBounds target, ShapeTreeBase source)
    {
        Transform2D xfrm = source.getGroupProperties().getTransform();

        if (xfrm == null)
        {
            return;
        }

        // setBounds at the end runs after this call, so the centre and scale it recomputes use
        // whatever child size the target holds once readTransform is done.
        TransformUtil.readTransform(target, xfrm);

        // Each component starts as the converted zero, so a transform with an offset but no extent
        // yields a zero width and height.
        float x = ValueConverter.toFloat(0, 9);
        float y = ValueConverter.toFloat(0, 9);
        float width = ValueConverter.toFloat(0, 9);
        float height = ValueConverter.toFloat(0, 9);

        if (xfrm.getOffset() != null)
        {
            x = ValueConverter.toFloat(xfrm.getOffset().getOffsetX(), 14);
            y = ValueConverter.toFloat(xfrm.getOffset().getOffsetY(), 14);
        }

        if (xfrm.getExtent() != null)
        {
            width = ValueConverter.toFloat(xfrm.getExtent().getWidth(), 14);
            height = ValueConverter.toFloat(xfrm.getExtent().getHeight(), 14);
        }

        target.setBounds(ValueConverter.toDouble(x, 13), ValueConverter.toDouble(y, 13), ValueConverter.toDouble(width, 13), ValueConverter.toDouble(height, 13));
    }

    public static void writeFrame(GroupShape source, GroupShapeProperties shapeProperties)
    {
        TransformedBounds shapeBounds = source.getGroupBounds();

        double x = shapeBounds.getLeft();
        double y = shapeBounds.getTop();
        double width = shapeBounds.getWidth();
        double height = shapeBounds.getHeight();

        double childX = shapeBounds.getChildX();
        double childY = shapeBounds.getChildY();
        double childWidth = shapeBounds.getChildWidth();
        double childHeight = shapeBounds.getChildHeight();

        float rotation = shapeBounds.getRotation();
        byte hFlip = shapeBounds.getFlipH();
        byte vFlip = shapeBounds.getFlipV();

        // No transform is created only when every child value and the rotation are NaN, both flips
        // are -1, and each of left, top, width and height is NaN or zero; for example left 0, top
        // NaN, width 0, height 0 returns here, but width 5 continues.
        if (DoubleUtils.isNaN(childX) && DoubleUtils.isNaN(childY) && DoubleUtils.isNaN(childWidth) && DoubleUtils.isNaN(childHeight) && FloatUtil.isNaN(rotation) && hFlip == -1 && vFlip == -1 &&
            (DoubleUtils.isNaN(x) || x == 0) && (DoubleUtils.isNaN(y) || y == 0) && (DoubleUtils.isNaN(width) || width == 0) &&
            (DoubleUtils.isNaN(height) || height == 0))
        {
            return;
        }

        // From here every element is fetched with getOrCreate, so repeated calls reuse the
        // existing offset and extent rather than adding new ones.
        Transform2D xfrm = shapeProperties.getOrCreateTransform();

        IShapeFrame frame = source.getRawFrame();

        Offset offset = xfrm.offsetElement.getOrCreate();
        // Each NaN frame component is replaced by zero on its own; a frame X of NaN and Y of 10
        // yields offset (0, 10).
        offset.setOffsetX(ValueConverter.toDouble(DoubleUtils.isNaN(ValueConverter.toDouble(Float.valueOf(frame.getX()), 13)) ? (float)ValueConverter.toFloat((Integer)0, 9) : frame.getX(), 13));
        offset.setOffsetY(ValueConverter.toDouble(DoubleUtils.isNaN(ValueConverter.toDouble(Float.valueOf(frame.getY()), 13)) ? (float)ValueConverter.toFloat((Integer)0, 9) : frame.getY(), 13));

        Extent extent = xfrm.extentElement.getOrCreate();
        extent.setWidth(ValueConverter.toDouble(DoubleUtils.isNaN(ValueConverter.toDouble(Float.valueOf(frame.getWidth()), 13)) ? (float)ValueConverter.toFloat((Integer)0, 9) : frame.getWidth(), 13));
        extent.setHeight(ValueConverter.toDouble(DoubleUtils.isNaN(ValueConverter.toDouble(Float.valueOf(frame.getHeight()), 13)) ? (float)ValueConverter.toFloat((Integer)0, 9) : frame.getHeight(), 13));

        xfrm.setRotation(FloatUtil.isNaN(frame.getRotation()) ? (float)ValueConverter.toFloat((Integer)0, 9) : frame.getRotation());
        // Flips are bytes, and only the value 1 becomes true; 0 and -1 both write false.
        xfrm.setFlipH(frame.getFlipH() == 1);
        xfrm.setFlipV(frame.getFlipV() == 1);

        // In Java NaN != 0 is true, so a NaN x with y 0 still enters this block and writes a child
        // offset of (0, 0).
        if (x != 0 || y != 0)
        {
            Offset x1 = xfrm.childOffsetElement.getOrCreate();
            x1.setOffsetX(DoubleUtils.isNaN(x) ? (double)ValueConverter.toDouble((Integer)0, 9) : x);
            x1.setOffsetY(DoubleUtils.isNaN(y) ? (double)ValueConverter.toDouble((Integer)0, 9) : y);
        }

        // The child extent follows the same rule: it is written when either size is non-zero or
        // NaN, with NaN written as zero.
        if (width != 0 || height != 0)
        {
            Extent size = xfrm.childExtentElement.getOrCreate();
            size.setWidth(DoubleUtils.isNaN(width) ? (double)ValueConverter.toDouble((Integer)0, 9) : width);
            size.setHeight(DoubleUtils.isNaN(height) ? (double)ValueConverter.toDouble((Integer)0, 9) : height);
        }
    }
}
