/*
 * Holds the position, size, rotation and ordering keys of one layout node, and writes them into a
 * geometry shape's frame. Setters for position and size pass the change down to the bounds of
 * child nodes, then call applyToShape to rewrite the frame. For autoshapes with a text frame and a
 * nonzero index, applyToShape also rebuilds the text transform. Other methods compute the stacked
 * or enclosing extents of children, clip a line from the centre to a point at the rectangle edge,
 * and sort bounds by code and order. applyConnection creates the shape, so setRotation, which
 * reads the shape's frame, needs it to run first.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.chartxml.IndexedValue;
import com.aspose.slides.chartxml.Transform2D;
import com.aspose.slides.drawing.color.Matrix;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;
import com.aspose.slides.runtime.system.Array2;
import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.runtime.system.NMathS;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.system.drawing.PointF;
import com.aspose.slides.internal.system.drawing.RectangleF;

/**
 * compareTo casts its argument to this type, so comparing against any other type throws
 * ClassCastException.
 */
class ShapeBounds2 implements Comparable {
    private GeometryShape geometryShape;
    private LayoutNode node;

    private double x;
    private double y;
    private double baseWidth;
    private double baseHeight;
    /**
     * A nonzero value raises getHeight to the larger of this and baseHeight. Zero means unset, and
     * reset clears it to zero.
     */
    private double extraHeight;
    private double extraWidth;
    private double offsetX;
    private double offsetY;
    private int code;
    private int order;
    private double rotationAngle;
    private boolean endpoint;
    private boolean connector;
    private boolean locked;
    private int index;
    /**
     * Written only by the text-transform branch of applyToShape. The getters fall back to the base
     * size while this stays zero.
     */
    private double effectiveWidth;
    private double effectiveHeight;
    /**
     * The angle most recently passed to updateShapeRotation, before the node's own rotation and
     * flips are folded in. applyToShape uses it to choose the text orientation.
     */
    private double appliedRotation;
    /**
     * Bounds that offsetConnected moves together with this one. This list is separate from the
     * layout node's child nodes, which the setters and offsetBy walk.
     */
    private List<ShapeBounds2> children;


    /**
     * geometryShape stays null until applyConnection runs, so until then applyToShape does nothing
     * and only the numeric fields change.
     */
    public ShapeBounds2(LayoutNode layoutNode) {
        node = layoutNode;
        index = 0;
        children = new List<ShapeBounds2>();
    }

    public GeometryShape getGeometryShape() {
        return geometryShape;
    }

    public double getX() {
        return x;
    }

    /**
     * Each child node's bounds is set to the same absolute X rather than shifted by a delta,
     * recursively through its own setX. For example, children at 10 and 40 both end at value. The
     * frame is then rewritten.
     */
    public void setX(double value) {
        this.x = value;

        for (LayoutNode n : node.getChildren()) {
            n.getBounds().setX(value);
        }

        applyToShape();
    }

    public double getY() {
        return y;
    }

    /**
     * Mirrors setX: descendants take the same absolute Y, then the frame is refreshed.
     */
    public void setY(double value) {
        y = value;

        for (LayoutNode n : node.getChildren()) {
            n.getBounds().setY(value);
        }

        applyToShape();
    }

    public double getBaseWidth() {
        return baseWidth;
    }

    public void setBaseWidth(double value) {
        baseWidth = value;
        applyToShape();
    }

    public double getBaseHeight() {
        return baseHeight;
    }

    public void setBaseHeight(double value) {
        baseHeight = value;
        applyToShape();
    }

    /**
     * A node with no shape reports the slide layout frame height and ignores both stored heights.
     * Otherwise, with base 50 and extra 80 it returns 80, and with extra 30 it returns 50.
     */
    public double getHeight() {
        if (node.getShape() == null) {
            return node.getSlide().getLayout().getFrame().getHeight();
        }

        if (extraHeight != 0) {
            return MathHelper.max(baseHeight, extraHeight);
        }

        return baseHeight;
    }

    public void setExtraHeight(double value) {
        extraHeight = value;
    }

    /**
     * Same rules as getHeight, applied to widths.
     */
    public double getWidth() {

        if (node.getShape() == null) {
            return node.getSlide().getLayout().getFrame().getWidth();
        }

        if (extraWidth != 0) {
            return MathHelper.max(baseWidth, extraWidth);
        }

        return baseWidth;
    }

    public void setExtraWidth(double value) {
        extraWidth = value;
    }

    public double getOffsetX() {
        return offsetX;
    }

    public void setOffsetX(double value) {
        offsetX = value;
    }

    public double getOffsetY() {
        return offsetY;
    }

    public void setOffsetY(double value) {
        offsetY = value;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int value) {
        code = value;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int value) {
        order = value;
    }

    public boolean isEndpoint() {
        return endpoint;
    }

    public void setEndpoint(boolean value) {
        endpoint = value;
    }

    public boolean isLocked() {
        return locked;
    }

    public LayoutNode getNode() {
        return node;
    }

    public boolean isConnector() {
        return connector;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int value) {
        index = value;
    }

    public double getEffectiveWidth() {
        return effectiveWidth == 0 ? baseWidth : effectiveWidth;
    }

    public double getEffectiveHeight() {
        return effectiveHeight == 0 ? baseHeight : effectiveHeight;
    }

    public List<ShapeBounds2> getChildren() {
        return children;
    }

    /**
     * Each call builds a new AutoShape and replaces any earlier one. Only non-connectors get a
     * shape type and adjustment values. The code, angle and flags are copied from the connection
     * in every case.
     */
    public void applyConnection(IBaseSlide slide, ConnectionNode conn) {
        AutoShape shape = new AutoShape(slide);

        if (!conn.isConnector()) {
            shape.setShapeType(conn.getConnectionType());

            if (conn.getPoints() != null) {
                GeometryDefinition def = shape.getShapeGeometry().getGeometry().getDefinition();

                // Maps adjustment indices to whether the matching guide is an angle guide. This
                // decides below whether each point is written as degrees or as a scaled raw value.
                Dictionary<Integer, Boolean> angleGuides = buildFlagMap(
                        def.getFormulas(), Array2.asList(def.getGuides()).getLength());

                for (IndexedValue point : conn.getPoints()) {
                    // Point indices are one-based, so one is subtracted. Indices at or past the
                    // shape's adjustment count are skipped.
                    int pointIndex = ValueConverter.toInt(point.getIndex(), 10) - 1;
                    if (shape.getAdjustments().size() > pointIndex) {
                        // Angle adjustments take the value as degrees, with negatives wrapped by
                        // adding 360, so -90 becomes 270. Other adjustments are multiplied by
                        // 100000, so 0.5 is stored as 50000.
                        if (angleGuides.containsKey(pointIndex) && angleGuides.get_Item(pointIndex)) {
                            shape.getAdjustments().get_Item(pointIndex).setAngleValue(ValueConverter.toFloat(
                                            point.getValue() < 0 ? ValueConverter.toDouble(Integer.valueOf(360), 9) + point.getValue() : point.getValue(), 14
                            ));
                        } else {
                            shape.getAdjustments().get_Item(pointIndex).setRawValue(ValueConverter.toLong(point.getValue() * ValueConverter.toDouble(100000, 9), 14));
                        }
                    }
                }
            }
        }

        geometryShape = shape;

        code = conn.getCode();
        rotationAngle = conn.getValue();
        endpoint = conn.isEndpoint();
        connector = conn.isConnector();
        locked = conn.isLocked();

        // Only the frame rotation is set here. Frame position and size are not written until a
        // setter, offsetBy or applyRotation calls applyToShape.
        updateShapeRotation(rotationAngle);
    }

    /**
     * Heights accumulate in child order. The result spans from the running offset at the first
     * child with a positive height to the end of the last such child. For heights 0, 20, 30 the
     * span is 0 to 50, giving 50. A child with zero or negative height is not counted as an edge,
     * but it still moves the running offset.
     */
    public double getStackedHeight() {
        double min = Double.MAX_VALUE;
        double max = -Double.MAX_VALUE;
        double height = 0;

        for (LayoutNode n : node.getChildren()) {
            if (n.getBounds().getBaseHeight() > 0) {
                min = MathHelper.min(min, height);
                max = MathHelper.max(max, height + n.getBounds().getBaseHeight());
            }
            height += n.getBounds().getBaseHeight();
        }
        // Returns zero when no child has a positive height, including when there are no children
        // at all.
        if (min == Double.MAX_VALUE || max == -Double.MAX_VALUE) {
            return 0.0;
        }

        return MathHelper.abs(max - min);
    }

    /**
     * Horizontal twin of getStackedHeight, using base widths in the same child order.
     */
    public double getStackedWidth() {
        double min = Double.MAX_VALUE;
        double max = -Double.MAX_VALUE;
        double width = 0;

        for (LayoutNode n : node.getChildren()) {
            if (n.getBounds().getBaseWidth() > 0) {
                min = MathHelper.min(min, width);
                max = MathHelper.max(max, width + n.getBounds().getBaseWidth());
            }
            width += n.getBounds().getBaseWidth();
        }
        if (min == Double.MAX_VALUE || max == -Double.MAX_VALUE) {
            return 0.0;
        }

        return MathHelper.abs(max - min);
    }

    /**
     * Starts at zero, so the result is zero when there are no children or none has a positive base
     * height.
     */
    public double getMaxBaseHeight() {
        double result = 0;

        for (LayoutNode n : node.getChildren()) {
            if (result < n.getBounds().getBaseHeight()) {
                result = n.getBounds().getBaseHeight();
            }
        }

        return result;
    }

    public double getMaxBaseWidth() {
        double result = 0;

        for (LayoutNode n : node.getChildren()) {
            if (result < n.getBounds().getBaseWidth()) {
                result = n.getBounds().getBaseWidth();
            }
        }

        return result;
    }

    /**
     * Clips the segment from this rectangle's centre to the given point, using the outcodes from
     * computeRegionCode, and returns where the segment leaves the rectangle. For a rectangle at
     * (0,0) sized 100x50 and the point (200,25), the centre is (50,25) and the result is (100,25).
     * A point already inside is returned unchanged, because the loop never runs.
     */
    public PointD findBoundaryPoint(PointD point) {
        double left = getX();
        double right = left + getBaseWidth();
        double top = getY();
        double bottom = top + getBaseHeight();

        double insideX = left + (right - left) / 2;
        double insideY = top + (bottom - top) / 2;
        double outsideX = point.getXCoord();
        double outsideY = point.getYCoord();

        int insideCode = computeRegionCode(insideX, insideY);
        int outsideCode = computeRegionCode(outsideX, outsideY);

        while ((insideCode | outsideCode) != 0) {
            // Both ends lie beyond the same edge, so the loop stops and returns the outside end as
            // it stands.
            if ((insideCode & outsideCode) != 0) {
                break;
            }

            // The inside end is clipped first if it is outside, otherwise the outside end. The
            // checks below try bottom, then top, then right, then left, so a corner point can take
            // two passes.
            int outCode = insideCode != 0 ? insideCode : outsideCode;
            double x;
            double y;

            if ((outCode & 0x1000) == 0x1000) // point is past the bottom edge
            {
                x = insideX + (outsideX - insideX) * (bottom - insideY) / (outsideY - insideY);
                y = bottom;
            } else if ((outCode & 0x100) == 0x100) // point is past the top edge
            {
                x = insideX + (outsideX - insideX) * (top - insideY) / (outsideY - insideY);
                y = top;
            } else if ((outCode & 0x10) == 0x10) // point is right of the rectangle
            {
                x = right;
                y = insideY + (outsideY - insideY) * (right - insideX) / (outsideX - insideX);
            } else if ((outCode & 1) == 1) // point is left of the rectangle
            {
                x = left;
                y = insideY + (outsideY - insideY) * (left - insideX) / (outsideX - insideX);
            } else {
                x = 0;
                y = 0;
            }

            // Only the end whose outcode was just used is moved, and its code is recomputed so the
            // loop ends once both ends are inside.
            if (outCode == insideCode) {
                insideX = x;
                insideY = y;

                insideCode = computeRegionCode(insideX, insideY);
            } else {
                outsideX = x;
                outsideY = y;

                outsideCode = computeRegionCode(outsideX, outsideY);
            }
        }

        return new PointD(outsideX, outsideY);
    }

    /**
     * Projects towards the point onto a circle around the centre whose radius is half the larger
     * side. With a 100x50 rectangle at the origin and the point (200,25), the centre is (50,25),
     * the unit direction is (1,0) and the radius is 50, giving (100,25).
     */
    public PointD computeAnchorPoint(PointD point) {
        double size = MathHelper.max(getBaseWidth(), getBaseHeight()) / ValueConverter.toDouble(2, 9);
        PointD center = new PointD(getX() + getBaseWidth() / ValueConverter.toDouble(Integer.valueOf(2), 9), getY() + getBaseHeight() / ValueConverter.toDouble(Integer.valueOf(2), 9));

        Vector2D vector = Vector2D.multiply(
                new Vector2D(point.getXCoord() - center.getXCoord(), point.getYCoord() - center.getYCoord()).normalize(),
                size).copy();

        return new PointD(center.getXCoord() + vector.getX(), center.getYCoord() + vector.getY());
    }

    /**
     * A zero offset returns early and skips the frame update. Otherwise every descendant node's
     * bounds shifts by the same delta through recursion, and then this shape's frame is rewritten.
     */
    public void offsetBy(double xOffset, double yOffset) {
        if (xOffset != 0 || yOffset != 0) {

            x += xOffset;
            y += yOffset;

            for (LayoutNode n : node.getChildren()) {
                n.getBounds().offsetBy(xOffset, yOffset);
            }

            applyToShape();
        }
    }

    /**
     * This bounds itself is not moved. Only the bounds in the children list move, along with
     * endpoint rectangle nodes anywhere in the tree whose first shape name matches this node's.
     */
    public void offsetConnected(double xOffset, double yOffset) {
        if (xOffset != 0 || yOffset != 0) {

            for (ShapeBounds2 shape : children) {
                shape.offsetBy(xOffset, yOffset);
            }

            if (getNode().getShapes().getCount() > 0) {
                List<LayoutNode> connectors = new List<LayoutNode>();

                collectMatching(getNode().getRoot(), getNode().getShapes().getAt(0).getName(), connectors);

                for (LayoutNode n : connectors) {
                    // Skips this bounds and any already moved through the children list, so no
                    // bounds is shifted twice.
                    if (n.getBounds() == this || children.containsItem(n.getBounds())) {
                        continue;
                    }

                    n.getBounds().offsetBy(xOffset, yOffset);
                }
            }
        }
    }

    /**
     * Walks the tree depth-first, testing the given root before its descendants. A node qualifies
     * only if it has a shape, that shape's name compares equal through StringHelper.equalsName,
     * its bounds is an endpoint, and its properties are a RectangleShape2.
     */
    private void collectMatching(LayoutNode root, String name, List<LayoutNode> coll) {
        if (root.getShapes().getCount() > 0
                && StringHelper.equalsName(root.getShapes().getAt(0).getName(), name)
                && root.getBounds().isEndpoint()
                && ValueConverter.isInstanceOf(root.getProperties(), RectangleShape2.class)) {
            coll.addItem(root);
        }

        for (LayoutNode child : root.getChildren()) {
            collectMatching(child, name, coll);
        }
    }

    /**
     * Clears position, size, offsets and extra sizes only. Effective sizes, rotation, code, order,
     * flags, children and the shape frame are left as they are.
     */
    public void reset() {
        offsetX = 0;
        offsetY = 0;
        extraHeight = 0;
        extraWidth = 0;
        baseHeight = 0;
        baseWidth = 0;
        y = 0;
        x = 0;
    }

    public void setRotation(double rotation) {
        rotationAngle = rotation;
        // Reads the shape frame's current rotation, so the shape must already exist. A NaN
        // rotation counts as zero. With a frame at 30 and rotation 15, applyRotation receives 45.
        double shapeRotation = ValueConverter.toDouble(geometryShape.getFrameData().getRotation(), 13);

        applyRotation(rotation + (NMathS.isNaN(shapeRotation) ? ValueConverter.toDouble(Integer.valueOf(0), 9) : shapeRotation));
    }

    /**
     * updateShapeRotation runs before applyToShape, so the frame's rotation is set first. The
     * bounds step uses rotationAngle, not the argument.
     */
    public void applyRotation(double rotation) {
        updateShapeRotation(rotation);
        applyToShape();
    }

    public GeometryRect getBounds() {
        return computeBounds(false);
    }

    /**
     * The union covers only direct visible children, using their X, Y and base sizes; extra sizes
     * are ignored. Children with zero width or height are skipped, and so are endpoints when
     * requested. If nothing remains, an empty GeometryRect is returned.
     */
    public GeometryRect computeBounds(boolean ignoreEndpoints) {
        List<LayoutNode> list = node.getVisibleChildren();

        if (list.size() == 0) {
            return new GeometryRect();
        }

        double maxX = -Double.MAX_VALUE;
        double maxY = -Double.MAX_VALUE;
        double minX = Double.MAX_VALUE;
        double minY = Double.MAX_VALUE;
        boolean found = false;

        for (LayoutNode n : list) {
            if (ignoreEndpoints && n.getBounds().isEndpoint()) {
                continue;
            }

            if (n.getBounds().getBaseWidth() == 0 || n.getBounds().getBaseHeight() == 0) {
                continue;
            }

            minX = MathHelper.min(minX, n.getBounds().getX());
            minY = MathHelper.min(minY, n.getBounds().getY());
            maxX = MathHelper.max(maxX, n.getBounds().getX() + n.getBounds().getBaseWidth());
            maxY = MathHelper.max(maxY, n.getBounds().getY() + n.getBounds().getBaseHeight());
            found = true;
        }

        return found ? new GeometryRect(minX, minY, maxX, maxY) : new GeometryRect();
    }

    /**
     * Takes the size of the children's union, then shifts the children so that the union's minimum
     * corner lands on this X and Y. For example, with x 10 and a union starting at 4, every child
     * moves by 6. The frame of this shape is not rewritten.
     */
    public void refreshBounds() {
        GeometryRect bounds = getBounds().copy();

        baseWidth = bounds.getWidth();
        baseHeight = bounds.getHeight();

        double xOffset = x - bounds.getMinX();
        double yOffset = y - bounds.getMinY();

        for (LayoutNode n : node.getChildren()) {
            n.getBounds().offsetBy(xOffset, yOffset);
        }
    }

    /**
     * Sorts first by the sum of code and order, then by code, then by order. Code 1 with order 3
     * against code 2 with order 2 gives sums of 4 and 4, so the lower code wins and the result is
     * -1.
     */
    public int compareOrder(ShapeBounds2 that) {
        int a = getCode() + getOrder();
        int b = that.getCode() + that.getOrder();

        if (a == b) {
            if (getCode() > that.getCode())
                return 1;
            else if (getCode() < that.getCode())
                return -1;

            if (getOrder() == that.getOrder()) {
                return 0;
            }
            if (getOrder() > that.getOrder())
                return 1;
            else
                return -1;
        }

        return a > b ? 1 : -1;
    }

    /**
     * Uses base sizes only, so extra width and height do not enlarge the rectangle.
     */
    public static GeometryRect toGeometryRect(ShapeBounds2 bounds) {
        return new GeometryRect(bounds.getX(), bounds.getY(),
                bounds.getX() + bounds.getBaseWidth(),
                bounds.getY() + bounds.getBaseHeight());
    }



    /**
     * Writes position, size and flips to the shape frame, and for some text-bearing autoshapes
     * also the text transform. It does nothing while there is no shape.
     */
    private void applyToShape() {
        if (geometryShape != null) {
            Borders data = geometryShape.getFrameData();

            if (rotationAngle != 0) {
                GeometryRect bounds = new GeometryRect();
                // The one-element array serves as an output parameter for the rectangle the helper
                // fills in, which is then copied back into bounds.
                GeometryRect[] boundsRef = {bounds};
                DoublePoint anchor = GeometryHelper.computeRotatedAnchor(
                        new DoublePoint(baseWidth, baseHeight), rotationAngle, boundsRef).copy();
                boundsRef[0].copyTo(bounds);

                // Shifts the frame by half the difference between the base size and the helper's
                // rectangle, less that rectangle's minimum. The rotated anchor becomes the frame's
                // width and height.
                double xOffset = (baseWidth - bounds.getWidth()) / ValueConverter.toDouble(2, 9) - bounds.getMinX();
                double yOffset = (baseHeight - bounds.getHeight()) / ValueConverter.toDouble(2, 9) - bounds.getMinY();

                data.setBounds(x + xOffset, y + yOffset, anchor.getX(), anchor.getY());
            } else {
                data.setBounds(x, y, baseWidth, baseHeight);
            }

            // A flip value of -1 leaves the frame's flip untouched. Any other value is narrowed to
            // a byte and written.
            if (node.getFormat().getTransform().getFlipHorizontal() != -1) {
                data.setFlipHorizontal(Integer.valueOf(node.getFormat().getTransform().getFlipHorizontal()).byteValue());
            }

            if (node.getFormat().getTransform().getFlipVertical() != -1) {
                data.setFlipVertical(Integer.valueOf(node.getFormat().getTransform().getFlipVertical()).byteValue());
            }

            AutoShape autoShape = ValueConverter.cast(geometryShape, AutoShape.class);

            // The text transform is rebuilt only for autoshapes that have a text frame and a
            // nonzero index.
            if (autoShape != null && autoShape.getTextFrame() != null && getIndex() != 0) {

                // The frame rotation is reduced modulo 360, with NaN read as zero. Java's
                // remainder keeps the sign, so -30 stays -30 and is wrapped to 330 below.
                double angle = ValueConverter.toDouble(!NMathS.isNaN(ValueConverter.toDouble(Float.valueOf(data.getRotation()), 13)) ? data.getRotation() % ValueConverter.toFloat(Integer.valueOf(360), 9) : ValueConverter.toFloat(Integer.valueOf(0), 9), 13);

                if (angle < 0) {
                    angle += ValueConverter.toDouble(360, 9);
                }

                // A missing transform is created and two of its members are reset before the
                // fields are filled below.
                if (autoShape.getAutoShapeData().getTransform() == null) {
                    autoShape.getAutoShapeData().setTransform(new Transform2D());
                    autoShape.getAutoShapeData().getTransform().extentCx.reset();
                    autoShape.getAutoShapeData().getTransform().offsetX.reset();
                }
                Transform2D transform = autoShape.getAutoShapeData().getTransform();

                // The text rectangle is computed in shape-local coordinates over the frame's width
                // and height, and later offset by the frame position.
                RectangleF textSize = geometryShape.getShapeGeometry().toRectangle(
                        geometryShape,
                        ValueConverter.toFloat(0, 9),
                        ValueConverter.toFloat(0, 9),
                        ValueConverter.toFloat(data.getWidth(), 14),
                        ValueConverter.toFloat(data.getHeight(), 14)).copy();

                Matrix matrix = new Matrix();
                PointF center = new PointF(
                        ValueConverter.toFloat(Double.valueOf(data.getX() + data.getWidth() / ValueConverter.toDouble(Integer.valueOf(2), 9)), 14),
                        ValueConverter.toFloat(Double.valueOf(data.getY() + data.getHeight() / ValueConverter.toDouble(Integer.valueOf(2), 9)), 14));

                matrix.rotate(ValueConverter.toFloat(angle, 14), center.copy());

                // When the text flag is 1, the text centre is pushed down by the frame height
                // minus the text height.
                double axOffset = data.getTextFlag() == 1 ? data.getHeight() - ValueConverter.toDouble(Float.valueOf(textSize.getHeight()), 13) : ValueConverter.toDouble(Integer.valueOf(0), 9);
                // Finds the centre of the text rectangle in slide coordinates, then rotates it
                // about the frame centre by the angle above.
                PointF anchorWithoutLayout = matrix.transformPoint(new PointF(
                        ValueConverter.toFloat(Double.valueOf(
                                data.getX() +
                                        ValueConverter.toDouble(Float.valueOf(textSize.getX()), 13) +
                                        ValueConverter.toDouble(Float.valueOf(textSize.getWidth() / ValueConverter.toFloat(Integer.valueOf(2), 9)), 13)), 14),
                        ValueConverter.toFloat(Double.valueOf(
                                data.getY() +
                                        ValueConverter.toDouble(Float.valueOf(textSize.getY()), 13) +
                                        ValueConverter.toDouble(Float.valueOf(textSize.getHeight() / ValueConverter.toFloat(Integer.valueOf(2), 9)), 13) +
                                        ValueConverter.toDouble(Float.valueOf(ValueConverter.toFloat(Double.valueOf(axOffset), 14)), 13)
                        ), 14)
                )).copy();

                double halfHeight = ValueConverter.toDouble(textSize.getHeight() / ValueConverter.toFloat(2, 9), 13);
                double halfWidth = ValueConverter.toDouble(textSize.getWidth() / ValueConverter.toFloat(2, 9), 13);

                // Orientation comes from appliedRotation, not from the frame angle. A negative
                // remainder such as -90 matches none of the ranges below, so it yields a layout
                // angle of zero.
                double rotation = appliedRotation % ValueConverter.toDouble(360, 9);

                float layoutAngle = ValueConverter.toFloat(0, 9);
                // Index 2 flips only between 90 and 270 exclusive, so 100 gives 180 and 80 gives
                // 0.
                if (getIndex() == 2) {
                    layoutAngle = ValueConverter.toFloat((rotation > 90 && rotation < 270) ? 180 : 0, 9);
                } else {
                    // For other indices, each quarter turn chooses a layout angle. At 270 and 90
                    // the half sizes swap because the text box lies sideways, so an applied
                    // rotation of 100 gives 270 with width and height exchanged.
                    if (rotation > 45 && rotation < 135) {
                        layoutAngle = ValueConverter.toFloat(270, 9);
                        halfHeight = halfWidth;
                        halfWidth = ValueConverter.toDouble(textSize.getHeight() / ValueConverter.toFloat(2, 9), 13);
                    } else if (rotation >= 135 && rotation <= 225) {
                        layoutAngle = ValueConverter.toFloat(180, 9);
                    } else if (rotation > 225 && rotation < 315) {
                        layoutAngle = ValueConverter.toFloat(90, 9);
                        halfHeight = halfWidth;
                        halfWidth = ValueConverter.toDouble(textSize.getHeight() / ValueConverter.toFloat(2, 9), 13);
                    }

                    // When the text flag is 1 and the text is near upright, 180 is added. Those
                    // ranges received zero above, so a rotation of 10 ends at 180.
                    if (data.getTextFlag() == 1 &&
                            ((rotation >= 0 && rotation <= 45) || rotation >= 315)) {
                        layoutAngle += ValueConverter.toFloat(180, 9);
                    }
                }

                // The box is centred on the rotated anchor, using the half sizes, which may have
                // been swapped.
                GeometryRect bounds = new GeometryRect(
                        ValueConverter.toDouble(Float.valueOf(anchorWithoutLayout.getX()), 13) - halfWidth,
                        ValueConverter.toDouble(Float.valueOf(anchorWithoutLayout.getY()), 13) - halfHeight,
                        ValueConverter.toDouble(Float.valueOf(anchorWithoutLayout.getX()), 13) + halfWidth,
                        ValueConverter.toDouble(Float.valueOf(anchorWithoutLayout.getY()), 13) + halfHeight);

                transform.getExtent().setCx(bounds.getWidth());
                transform.getExtent().setCy(bounds.getHeight());
                transform.getOffset().setX(bounds.getMinX());
                transform.getOffset().setY(bounds.getMinY());
                transform.setRotation(layoutAngle);

                // Kept so that getEffectiveWidth and getEffectiveHeight report the size of the
                // text box instead of the base size.
                effectiveWidth = bounds.getWidth();
                effectiveHeight = bounds.getHeight();
            }
        }
    }

    /**
     * Does nothing without a shape, and does not touch the frame bounds.
     */
    private void updateShapeRotation(double angle) {
        if (geometryShape != null) {
            appliedRotation = angle;

            if (node.getFormat().getTransform().getRotationRaw() != 0) {
                // The node's raw rotation is divided by 60000 and added, then wrapped. A raw value
                // of 5400000 with angle 30 gives (90 + 30) % 360 = 120.
                angle = (ValueConverter.toDouble(node.getFormat().getTransform().getRotationRaw(), 9) / 60000 + angle) % ValueConverter.toDouble(360, 9);
            }

            // Exactly one flip mirrors the angle, so 120 becomes 240. Two flips cancel each other
            // out.
            if ((node.getFormat().getTransform().getFlipHorizontal() == 1) ^ (node.getFormat().getTransform().getFlipVertical() == 1)) {
                angle = (ValueConverter.toDouble(360, 9) - angle) % ValueConverter.toDouble(360, 9);
            }

            geometryShape.getFrameData().setRotation(ValueConverter.toFloat(angle, 14));
        }
    }

    // Outcode of a point relative to this rectangle: 1 left, 0x10 right, 0x100 top, 0x1000 bottom
    private int computeRegionCode(double x, double y) {
        // Points exactly on an edge count as inside. The X and Y bits are set independently, so a
        // corner point carries two bits.
        double maxX = getX() + getBaseWidth();
        double maxY = getY() + getBaseHeight();

        int code = 0;

        if (x < getX()) {
            code |= 1;
        } else if (x > maxX) {
            code |= 0x10;
        }

        if (y < getY()) {
            code |= 0x100;
        } else if (y > maxY) {
            code |= 0x1000;
        }

        return code;
    }

    /**
     * Only formulas with operation 11 are used. Each one gets an index derived from arg2. If that
     * index exceeds count, a second derivation is tried, possibly looking up another formula's
     * arg1. The index is then mapped to a flag.
     */
    private Dictionary<Integer, Boolean> buildFlagMap(GuideFormula[] formulas, int count) {
        Dictionary<Integer, Boolean> angleGuides = new Dictionary<Integer, Boolean>();
        for (GuideFormula guide : formulas) {
            if (guide.getOperation() != 11) {
                continue;
            }

            int index = (int) (guide.getArg2() - 27273042316901L);
            if (index > count) {
                index = (int) (-27273042329612L - guide.getArg2() - 1);
                if (formulas.length > index && index > 0) {
                    index = (int) (formulas[index].getArg1() - 27273042316901L);
                }
            }

            // The flag is true when the normalized guide name matches the pattern ang.
            // applyConnection uses it to write that adjustment as an angle.
            boolean isAngle = StringHelper.matches(StringHelper.normalize(guide.getName()), "ang");

            angleGuides.addItem(index, isAngle);
        }

        return angleGuides;
    }


    /**
     * Delegates to compareOrder after an unchecked cast, so the same three-key ordering applies
     * when sorting.
     */
    @Override
    public int compareTo(Object o) {
        return compareOrder((ShapeBounds2) o);
    }
}
