/*
 * Models a single slide shape. It stores the shape's local frame (position, size, rotation and
 * flips) relative to its innermost group, and converts that frame to and from slide coordinates by
 * walking the chain of parent groups. Public geometry accessors all go through getFrame/setFrame.
 * Reads run getAbsoluteFrame, which fills undefined local values in computeGroupFrame and then
 * maps them outward in transformFrame. Writes run createFrameData to map inward, applyFrameData to
 * store, and updateGroupBounds to refit the enclosing groups. Placeholder membership is mirrored
 * in the slide's shape collection, ids come from the slide and presentation, and a version counter
 * grows with each geometry change.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.List;

import java.awt.image.BufferedImage;

/**
 * Represents a shape on a slide.
 **/
public class Shape implements IShape {
    /**
     * Owning slide. It supplies shape ids, the presentation and the placeholder lookups;
     * getPresentation and getChildShapes check it for null before use.
     */
    private BaseSlide slide;
    /**
     * Holds the shape id. A source id of zero means no id has been assigned yet, and
     * allocateShapeId and initShapeId throw once it is nonzero.
     */
    private ShapeMetadata shapeIdHolder = new ShapeMetadata();
    private ShapeProperties shapeAttributes = new ShapeProperties();
    /**
     * Assigned only by the single-argument constructor and by setShapeLock; the other constructors
     * leave it unset.
     */
    private IBaseShapeLock shapeLock;
    /**
     * The format objects are package-visible and returned by their getters as-is; renderImage
     * reads lineFormat to pad the thumbnail for the outline.
     */
    LineFormat lineFormat;
    ThreeDFormat threeDFormat;
    FillFormat fillFormat;
    EffectFormat effectFormat;
    /**
     * Local frame in the innermost group's coordinate space. Components may be NaN, or -1 for
     * flips, which computeGroupFrame treats as undefined and fills in.
     */
    private Borders frameData;
    /**
     * Non-null exactly when the shape acts as a placeholder; initPlaceholder, addPlaceholder and
     * removePlaceholder keep the slide's shapeCollection registration in step with it.
     */
    private Placeholder placeholder;
    private CustomData customData;
    private Hyperlink hyperlinkClick = null;
    private Hyperlink hyperlinkMouseOver = null;
    private HyperlinkManager hyperlinkManager;
    /**
     * When true, drawTo returns before drawing anything.
     */
    private boolean hidden = false;
    /**
     * Starts empty and can never become null, because setName rejects null.
     */
    private String name = "";
    private String alternativeText;
    /**
     * Collection that holds this shape; its parentGroup is the enclosing group. It is null when
     * the shape is detached, and removeFromParent clears it.
     */
    ShapeCollection parentCollection;
    /**
     * Starts at zero and is raised by incrementVersion on frame changes; getVersion exposes it.
     */
    long version = com.aspose.slides.runtime.lang.Conversions.toUInt32(0, 9);
    long unsignedMax = 4294967295L;
    /**
     * When set, removeFromParent hands this shape to its buildShape before detaching.
     */
    AbstractShapeBuilder owner;
    /**
     * Created once per instance with a reference back to this shape.
     */
    final com.aspose.slides.runtime.lang.SingleHolder<AbstractShapeBuilder> ownerHolder = new ShapeOwnerHolder(this);

    /**
     * Determines whether shape is a text place holder.
     * 
     **/
    @Override
    public boolean isTextHolder() {
        // True for any attached placeholder, whatever its type; it does not look at text content.
        return placeholder != null;
    }


    /**
     * Indicates whether the shape is a placeholder. Returns placeholder object.
     * 
     **/
    @Override
    public IPlaceholder getPlaceholder() {
        return placeholder;
    }

    /**
     * Replaces any existing placeholder with a new one built from the given values, then registers
     * the shape with the slide's collection.
     */
    void initPlaceholder(byte placeholderType, byte placeholderOrientation, byte placeholderSize, long idx, boolean isCustomPrompt) {
        placeholder = new Placeholder(placeholderType, placeholderOrientation, placeholderSize, idx, isCustomPrompt);
        // A shape without a slide still receives the placeholder but is not registered anywhere.
        if (getSlide() != null) {
            ((BaseSlide) getSlide()).shapeCollection.addShape(this);
        }
    }

    /**
     * Removes the shape from its placeholder. The shape remains on the slide. Existing placeholder data will be lost and won\'t be restored.
     * 
     **/
    @Override
    public void removePlaceholder() {
        // Only shapes that currently have a placeholder are unregistered from the slide
        // collection; the field itself is cleared in every case.
        if (placeholder != null) {
            ((BaseSlide) getSlide()).shapeCollection.removeShape(this);
        }

        placeholder = null;
    }

    /**
     * Adds placeholder to the existing shape.
     * 
     **/
    @Override
    public IPlaceholder addPlaceholder(IPlaceholder placeholder) {
        // Grouped shapes are rejected before any state changes, so a failed call leaves the shape
        // untouched.
        if (isGrouped()) {
            throw new com.aspose.slides.p6a2feef8.convert.ApplicationException("Grouped shape cannot be a placeholder.");
        }

        // The first call creates an empty placeholder and registers the shape once. Later calls
        // reuse the same object, so the shape is never registered twice.
        if (this.placeholder == null) {
            this.placeholder = new Placeholder();
            ((BaseSlide) getSlide()).shapeCollection.addShape(this);
        }

        // Only the values are copied; the returned object is this shape's own placeholder, not the
        // argument. The argument must be a Placeholder instance or the cast fails.
        this.placeholder.copyFrom((Placeholder) placeholder);
        return this.placeholder;
    }

    /**
     * Shape tags collection.
     * 
     **/
    @Deprecated
    public ITagCollection getTags() {
        return customData.getTags();
    }

    /**
     * Represents all custom data which assigned to the shape.
     * 
     **/
    @Override
    public ICustomData getCustomData() {
        return customData;
    }

    /**
     * Represents shape\'s raw frame (geometry) settings: position, size, rotation, flip.
     * 
     **/
    @Override
    public IShapeFrame getRawFrame() {
        // Returns the stored local frame, not the slide-level one. The result is a new ShapeFrame,
        // so editing it does not change the shape.
        ensureInitialized();
        Borders f = getFrameData();
        return new ShapeFrame(f.getX(), f.getY(), f.getWidth(), f.getHeight(), f.getFlipH(), f.getFlipV(), f.getRotation());
    }

    /**
     * Represents shape\'s raw frame (geometry) settings: position, size, rotation, flip.
     * 
     **/
    @Override
    public void setRawFrame(IShapeFrame value) {
        // Writes the values straight into the local frame. Unlike setFrame, it does no group
        // conversion and does not refit parent groups; only the version is raised.
        frameData.setValues(com.aspose.slides.runtime.lang.Conversions.toDouble(value.getX(), 13), com.aspose.slides.runtime.lang.Conversions.toDouble(value.getY(), 13), com.aspose.slides.runtime.lang.Conversions.toDouble(value.getWidth(), 13), com.aspose.slides.runtime.lang.Conversions.toDouble(value.getHeight(), 13), value.getRotation(), value.getFlipH(), value.getFlipV());
        incrementVersion();
    }

    Borders getFrameData() {
        return frameData;
    }

    /**
     * Copies the values into the existing frameData object, so anything holding that reference
     * sees the update; setFrameData below replaces the reference instead.
     */
    void applyFrameData(Borders value) {
        frameData.setValues(value.getX(), value.getY(), value.getWidth(), value.getHeight(), value.getRotation(), value.getFlipH(), value.getFlipV());
    }

    void setFrameData(Borders value) {
        frameData = value;
    }

    /**
     * Effective shape data such as position and size.
     * 
     **/
    @Override
    public IShapeFrame getFrame() {
        // The check asserts that every component is defined once computeGroupFrame has filled in
        // the gaps and transformFrame has mapped the result to slide space.
        ensureInitialized();
        IShapeFrame result = getShapeFrame();
        com.aspose.slides.runtime.system.diagnostics.Debug.check(!com.aspose.slides.p6a2feef8.convert.FloatUtil.isNaN(result.getX()) && !com.aspose.slides.p6a2feef8.convert.FloatUtil.isNaN(result.getY()) && !com.aspose.slides.p6a2feef8.convert.FloatUtil.isNaN(result.getWidth()) && !com.aspose.slides.p6a2feef8.convert.FloatUtil.isNaN(result.getHeight()) && result.getFlipH() != -1 && result.getFlipV() != -1 && !com.aspose.slides.p6a2feef8.convert.FloatUtil.isNaN(result.getRotation()));
        return result;
    }

    /**
     * Effective shape data such as position and size.
     * 
     **/
    @Override
    public void setFrame(IShapeFrame value) {
    	// Partly undefined frames are rejected before anything is written, because createFrameData
    	// would otherwise carry NaN or -1 into the stored frame.
    	if (com.aspose.slides.p6a2feef8.convert.FloatUtil.isNaN(value.getX()) || com.aspose.slides.p6a2feef8.convert.FloatUtil.isNaN(value.getY()) || com.aspose.slides.p6a2feef8.convert.FloatUtil.isNaN(value.getWidth()) || com.aspose.slides.p6a2feef8.convert.FloatUtil.isNaN(value.getHeight()) || value.getFlipH() == -1 || value.getFlipV() == -1 || com.aspose.slides.p6a2feef8.convert.FloatUtil.isNaN(value.getRotation())) {
    		throw new com.aspose.slides.p6a2feef8.convert.ArgumentException(("Value of each property of the assigned IShapeFrame instance must " 
    				+ "be not undefined (must be not NaN or NotDefined)."));
    	}
    	
        // The cast requires the caller to pass a ShapeFrame; any other IShapeFrame implementation
        // throws.
        setShapeFrame((ShapeFrame) value);
        incrementVersion();
    }

    ShapeFrame getShapeFrame() {
        return getAbsoluteFrame();
    }

    void setShapeFrame(ShapeFrame frame) {
        applyAbsoluteFrame(frame);
    }

    /**
     * Resolves undefined local components. Each component that is NaN, or -1 for a flip, is taken
     * from the frame of the first child shape that has it. Example: stored x is NaN and the
     * children's frames have x 10 and then 20, so x becomes 10. Anything still undefined
     * afterwards falls back to zero, or to no flip.
     */
    ShapeFrame computeGroupFrame() {
        Shape[] shapes = getChildShapes();

        ensureInitialized();

        Borders frame = getFrameData();
        double x = frame.getX();
        double y = frame.getY();
        double width = frame.getWidth();
        double height = frame.getHeight();
        float rotation = frame.getRotation();
        byte flipH = frame.getFlipH();
        byte flipV = frame.getFlipV();
        if (com.aspose.slides.p6a2feef8.convert.DoubleUtils.isNaN(x) || com.aspose.slides.p6a2feef8.convert.DoubleUtils.isNaN(y) || com.aspose.slides.p6a2feef8.convert.DoubleUtils.isNaN(width) || com.aspose.slides.p6a2feef8.convert.DoubleUtils.isNaN(height) || com.aspose.slides.p6a2feef8.convert.FloatUtil.isNaN(rotation) || flipH == -1 || flipV == -1) {
            // The children are the slide's shapes bound to this shape's placeholder, each asked
            // for its full frame through getFrame.
            for (int i = 0; i < shapes.length; i++) {
                IShapeFrame childFrame = shapes[i].getFrame();
                if (com.aspose.slides.p6a2feef8.convert.DoubleUtils.isNaN(x)) {
                    x = com.aspose.slides.runtime.lang.Conversions.toDouble(childFrame.getX(), 13);
                }

                if (com.aspose.slides.p6a2feef8.convert.DoubleUtils.isNaN(y)) {
                    y = com.aspose.slides.runtime.lang.Conversions.toDouble(childFrame.getY(), 13);
                }

                if (com.aspose.slides.p6a2feef8.convert.DoubleUtils.isNaN(width)) {
                    width = com.aspose.slides.runtime.lang.Conversions.toDouble(childFrame.getWidth(), 13);
                }

                if (com.aspose.slides.p6a2feef8.convert.DoubleUtils.isNaN(height)) {
                    height = com.aspose.slides.runtime.lang.Conversions.toDouble(childFrame.getHeight(), 13);
                }

                if (com.aspose.slides.p6a2feef8.convert.FloatUtil.isNaN(rotation)) {
                    rotation = childFrame.getRotation();
                }

                if (flipH == -1) {
                    flipH = childFrame.getFlipH();
                }

                if (flipV == -1) {
                    flipV = childFrame.getFlipV();
                }

                // Stops scanning as soon as all seven components are defined, so later children
                // are never consulted.
                if (!com.aspose.slides.p6a2feef8.convert.DoubleUtils.isNaN(x) && !com.aspose.slides.p6a2feef8.convert.DoubleUtils.isNaN(y) && !com.aspose.slides.p6a2feef8.convert.DoubleUtils.isNaN(width) && !com.aspose.slides.p6a2feef8.convert.DoubleUtils.isNaN(height) && !com.aspose.slides.p6a2feef8.convert.FloatUtil.isNaN(rotation) && flipH != -1 && flipV != -1) {
                    break;
                }
            }
        }

        // With no children, or none that supplied a value, a frame stored as all-undefined
        // resolves to a zero-size, unrotated, unflipped frame at the origin.
        if (com.aspose.slides.p6a2feef8.convert.DoubleUtils.isNaN(x)) {
            x = com.aspose.slides.runtime.lang.Conversions.toDouble(0, 9);
        }

        if (com.aspose.slides.p6a2feef8.convert.DoubleUtils.isNaN(y)) {
            y = com.aspose.slides.runtime.lang.Conversions.toDouble(0, 9);
        }

        if (com.aspose.slides.p6a2feef8.convert.DoubleUtils.isNaN(width)) {
            width = com.aspose.slides.runtime.lang.Conversions.toDouble(0, 9);
        }

        if (com.aspose.slides.p6a2feef8.convert.DoubleUtils.isNaN(height)) {
            height = com.aspose.slides.runtime.lang.Conversions.toDouble(0, 9);
        }

        if (com.aspose.slides.p6a2feef8.convert.FloatUtil.isNaN(rotation)) {
            rotation = com.aspose.slides.runtime.lang.Conversions.toSingle(0, 9);
        }

        if (flipH == -1) {
            flipH = 0;
        }

        if (flipV == -1) {
            flipV = 0;
        }

        ShapeFrame result = new ShapeFrame(x, y, width, height, flipH, flipV, rotation);
        return result;
    }

    /**
     * Child lookup needs both a slide and a placeholder; otherwise the shared empty array is
     * returned and computeGroupFrame goes straight to its defaults.
     */
    Shape[] getChildShapes() {
        return slide != null && placeholder != null ? slide.findPlaceholderShapes(placeholder) : BaseSlide.EMPTY_SHAPES;
    }


    /**
     * Slide-space frame: the local frame with its gaps filled, then mapped through every enclosing
     * group.
     */
    ShapeFrame getAbsoluteFrame() {
        ShapeFrame callback = computeGroupFrame();
        ShapeFrame absFrame = transformFrame(callback);
        return absFrame;
    }

    // Walks up the group chain, converting the local frame into slide coordinates.
    ShapeFrame transformFrame(IShapeFrame callback) {
        // A rotation strictly between 45 and 135, or between 225 and 315, makes the shape
        // vertical, so its width and height trade axes. transposed tracks the net swap as each
        // group is crossed.
        boolean originallyVertical = isVerticallyRotated();

        boolean transposed = originallyVertical;
        // Flips are reduced to 0 or 1 integers so that each group's flips can be combined with
        // XOR.
        int flipH = callback.getFlipH() == 1 ? 1 : 0;
        int flipV = callback.getFlipV() == 1 ? 1 : 0;

        float rotation = callback.getRotation();

        // The walk tracks the shape's center. refCenter is the reference point handed to each
        // group's transform, and it starts at the same point.
        com.aspose.slides.internal.system.drawing.PointF center = new com.aspose.slides.internal.system.drawing.PointF(callback.getCenterX(), callback.getCenterY());
        com.aspose.slides.internal.system.drawing.PointF refCenter = center.copy();

        double wx = com.aspose.slides.runtime.lang.Conversions.toDouble(callback.getWidth(), 13);
        double hy = com.aspose.slides.runtime.lang.Conversions.toDouble(callback.getHeight(), 13);

        GroupShape group = getParentGroupShape();
        // The loop continues while the container is either a real group held in a collection or a
        // group reached through a child reference that has a shape. Slide-level containers stop
        // it.
        while (group != null && (group.parentCollection != null || group.getChildRef().getShape() != null)) {
            com.aspose.slides.internal.system.drawing.PointF newCenter;
            com.aspose.slides.internal.system.drawing.PointF newRefCenter;


            // A real group scales the size by its own scale factors. When the shape is currently
            // transposed, the factors are applied to the opposite axes.
            if (group.parentCollection != null) {
                Borders frame = group.getGroupFrameData();

                if (!transposed) {
                    wx *= group.getGroupFrameData().getScaleX();
                    hy *= group.getGroupFrameData().getScaleY();
                } else {
                    wx *= group.getGroupFrameData().getScaleY();
                    hy *= group.getGroupFrameData().getScaleX();
                }

                // When the shape's current orientation matches its original one, the group's flips
                // apply to the same axes; otherwise the group's horizontal flip acts on the
                // shape's vertical axis, and the reverse.
                if (!(transposed ^ originallyVertical)) {
                    flipH ^= frame.getFlipH() == 1 ? 1 : 0;
                    flipV ^= frame.getFlipV() == 1 ? 1 : 0;
                } else {
                    flipH ^= frame.getFlipV() == 1 ? 1 : 0;
                    flipV ^= frame.getFlipH() == 1 ? 1 : 0;
                }

                // A group flipped on exactly one axis mirrors, which reverses the direction of
                // rotation before the group's own rotation is added. Example: shape at 30 degrees
                // inside a group flipped horizontally and rotated 10 gives -30 + 10 = -20.
                if (((frame.getFlipH() == 1 ? 1 : 0) ^ (frame.getFlipV() == 1 ? 1 : 0)) != 0) {
                    rotation = -rotation;
                }

                rotation = rotation + frame.getRotation();
                transposed ^= group.isVerticallyRotated();

                // The group's transform, built from copies of the current and reference centers,
                // is applied to center in place; the copies keep the originals from being changed
                // while the transform is built.
                group.getTransform(center.copy(), refCenter.copy()).translate(center);
                newCenter = center;
                // The next level maps relative to this group's own center.
                newRefCenter = new com.aspose.slides.internal.system.drawing.PointF(com.aspose.slides.runtime.lang.Conversions.toSingle(Double.valueOf(group.getGroupFrameData().getCenterX()), 14), com.aspose.slides.runtime.lang.Conversions.toSingle(Double.valueOf(group.getGroupFrameData().getCenterY()), 14));

                group = group.getParentGroupShape();
            } else {
                // A container reached through a child reference contributes only its flips and the
                // offset of its shape's x and y; it applies no scaling or rotation.
                Borders frame = ((Shape) group.getChildRef().getShape()).getFrameData();

                if (!(transposed ^ originallyVertical)) {
                    flipH ^= frame.getFlipH() == 1 ? 1 : 0;
                    flipV ^= frame.getFlipV() == 1 ? 1 : 0;
                } else {
                    flipH ^= frame.getFlipV() == 1 ? 1 : 0;
                    flipV ^= frame.getFlipH() == 1 ? 1 : 0;
                }

                transposed ^= group.isVerticallyRotated();

                newCenter = new com.aspose.slides.internal.system.drawing.PointF(com.aspose.slides.runtime.lang.Conversions.toSingle(Double.valueOf(com.aspose.slides.runtime.lang.Conversions.toDouble(Float.valueOf(center.getX()), 13) + frame.getX()), 14), com.aspose.slides.runtime.lang.Conversions.toSingle(Double.valueOf(com.aspose.slides.runtime.lang.Conversions.toDouble(Float.valueOf(center.getY()), 13) + frame.getY()), 14));
                newRefCenter = new com.aspose.slides.internal.system.drawing.PointF(com.aspose.slides.runtime.lang.Conversions.toSingle(Double.valueOf(frame.getX()), 14), com.aspose.slides.runtime.lang.Conversions.toSingle(Double.valueOf(frame.getY()), 14));

                group = ((Shape) group.getChildRef().getShape()).getParentGroupShape();
            }
            center = newCenter;
            refCenter = newRefCenter;
        }

        // The top-left corner is the center minus half the size. Example: center (150, 100) with
        // size 100 by 40 gives x 100 and y 80.
        double x = com.aspose.slides.runtime.lang.Conversions.toDouble(Float.valueOf(center.getX()), 13) - wx / com.aspose.slides.runtime.lang.Conversions.toDouble(Integer.valueOf(2), 9);
        double y = com.aspose.slides.runtime.lang.Conversions.toDouble(Float.valueOf(center.getY()), 13) - hy / com.aspose.slides.runtime.lang.Conversions.toDouble(Integer.valueOf(2), 9);

        ShapeFrame f = new ShapeFrame(com.aspose.slides.runtime.lang.Conversions.toSingle(Double.valueOf(x), 14), com.aspose.slides.runtime.lang.Conversions.toSingle(Double.valueOf(y), 14), com.aspose.slides.runtime.lang.Conversions.toSingle(Double.valueOf(wx), 14), com.aspose.slides.runtime.lang.Conversions.toSingle(Double.valueOf(hy), 14), (byte) (flipH != 0 ? 1 : 0), (byte) (flipV != 0 ? 1 : 0), ShapeFrame.normalizeAngle(com.aspose.slides.runtime.lang.Conversions.toDouble(Float.valueOf(rotation), 13)));
        return f;
    }

    /**
     * Order matters: the slide-space frame is converted to local space and stored first, and only
     * then are the enclosing groups refitted around the moved shape.
     */
    void applyAbsoluteFrame(ShapeFrame absFrame) {
        applyFrameData(createFrameData(absFrame));
        updateGroupBounds();
    }

    /**
     * Groups are collected innermost first and updated in that order, so an inner group has its
     * new bounds before its parent recomputes. The walk stops at the first container that is not
     * held in a collection.
     */
    private void updateGroupBounds() {
        List groups = new List();
        GroupShape group = getParentGroupShape();
        while (group != null && group.parentCollection != null) {
            groups.addItem(group);
            group = group.getParentGroupShape();
        }

        for (int i = 0; i < groups.size(); i++) {
            ((GroupShape) groups.get_Item(i)).updateBounds();
        }
    }

    // Converts an absolute frame back into the coordinate space of the innermost parent group.
    Borders createFrameData(ShapeFrame absFrame) {
        // Inverse of transformFrame: it starts from slide-space values, with no accumulated flips
        // and unit scale, and removes each group's contribution in turn.
        float rotation = absFrame.getRotation();
        boolean transposed = false;
        int flipH = 0;
        int flipV = 0;

        double cx = com.aspose.slides.runtime.lang.Conversions.toDouble(absFrame.getCenterX(), 13);
        double cy = com.aspose.slides.runtime.lang.Conversions.toDouble(absFrame.getCenterY(), 13);

        double wx = com.aspose.slides.runtime.lang.Conversions.toDouble(absFrame.getWidth(), 13);
        double hy = com.aspose.slides.runtime.lang.Conversions.toDouble(absFrame.getHeight(), 13);

        double scaleX = com.aspose.slides.runtime.lang.Conversions.toDouble(1, 9);
        double scaleY = com.aspose.slides.runtime.lang.Conversions.toDouble(1, 9);

        // The list is built innermost first and then walked in reverse, because slide coordinates
        // must be peeled from the outermost group inward.
        GroupShape group = getParentGroupShape();
        List groups = new List();
        while (group != null && group.parentCollection != null) {
            groups.addItem(group);
            group = group.getParentGroupShape();
        }
        for (int i = groups.size() - 1; i >= 0; i--) {
            group = (GroupShape) groups.get_Item(i);
            Borders frame = group.getGroupFrameData();

            // Undoes transformFrame's steps in reverse: subtract the group rotation, then negate
            // if the group mirrors on exactly one axis. Example: slide rotation -20 inside a group
            // rotated 10 and flipped horizontally gives -30, then 30.
            rotation -= frame.getRotation();

            if (((frame.getFlipH() == 1 ? 1 : 0) ^ (frame.getFlipV() == 1 ? 1 : 0)) != 0) {
                rotation = -rotation;
            }

            transposed ^= group.isVerticallyRotated();

            // A vertical group swaps the scale and flip axes accumulated so far before its own
            // factors are multiplied in.
            if (group.isVerticallyRotated()) {
                double t = scaleX;
                scaleX = scaleY;
                scaleY = t;

                int f = flipH;
                flipH = flipV;
                flipV = f;
            }

            flipH ^= frame.getFlipH() == 1 ? 1 : 0;
            flipV ^= frame.getFlipV() == 1 ? 1 : 0;

            scaleX *= group.getGroupFrameData().getScaleX();
            scaleY *= group.getGroupFrameData().getScaleY();

            // Converts the group's rotation to radians and negates it, so the rotation below turns
            // the offset back by the group's angle.
            double angle = com.aspose.slides.runtime.lang.Conversions.toDouble(-frame.getRotation() / com.aspose.slides.runtime.lang.Conversions.toSingle(180, 9), 13) * 3.141592653589793;
            double cosAngle = com.aspose.slides.p6a2feef8.convert.MathHelper.cos(angle);
            double sinAngle = com.aspose.slides.p6a2feef8.convert.MathHelper.sin(angle);

            double refCx = group.getGroupFrameData().getCenterX();
            double refCy = group.getGroupFrameData().getCenterY();

            // Offset of the current center from this group's center, which is the pivot the group
            // rotates and flips about.
            double rx = cx - refCx;
            double ry = cy - refCy;

            // For an outer group, the rotated offset is re-expressed around the next inner group's
            // center, shifted by that group's origin offset times the accumulated scale.
            if (i > 0) {
                GroupShape parent = (GroupShape) groups.get_Item(i - 1);
                double parCx = parent.getGroupFrameData().getCenterX();
                double parCy = parent.getGroupFrameData().getCenterY();

                cx = (rx * cosAngle - ry * sinAngle) * com.aspose.slides.runtime.lang.Conversions.toDouble(frame.getFlipH() == 1 ? -1 : 1, 9) - (parCx - group.getGroupFrameData().getOriginX()) * scaleX + parCx;
                cy = (rx * sinAngle + ry * cosAngle) * com.aspose.slides.runtime.lang.Conversions.toDouble(frame.getFlipV() == 1 ? -1 : 1, 9) - (parCy - group.getGroupFrameData().getOriginY()) * scaleY + parCy;
            } else {
                // The innermost group divides by the accumulated scale and adds the group's
                // origin, giving the local center that is stored in frameData.
                cx = (rx * cosAngle - ry * sinAngle) * com.aspose.slides.runtime.lang.Conversions.toDouble(frame.getFlipH() == 1 ? -1 : 1, 9) / scaleX + group.getGroupFrameData().getOriginX();
                cy = (rx * sinAngle + ry * cosAngle) * com.aspose.slides.runtime.lang.Conversions.toDouble(frame.getFlipV() == 1 ? -1 : 1, 9) / scaleY + group.getGroupFrameData().getOriginY();
            }
        }

        float normalizedRotation = ShapeFrame.normalizeAngle(com.aspose.slides.runtime.lang.Conversions.toDouble(rotation, 13));


        // When the final local rotation is not vertical, each size divides by its own axis scale.
        // A vertical rotation divides by the other axis and swaps the flips. Example: width 200
        // with scaleX 2 and scaleY 0.5 stores 100 at 0 degrees but 400 at 90 degrees.
        if ((normalizedRotation > 45.0F && normalizedRotation < 135.0F || normalizedRotation > 225.0F && normalizedRotation < 315.0F) == false) {
            wx = wx / scaleX;
            hy = hy / scaleY;
        } else {
            wx = wx / scaleY;
            hy = hy / scaleX;

            int t = flipH;
            flipH = flipV;
            flipV = t;
        }

        // The frame's own requested flips are combined last, on top of any flips inherited from
        // the groups.
        flipH ^= absFrame.getFlipH() == 1 ? 1 : 0;
        flipV ^= absFrame.getFlipV() == 1 ? 1 : 0;

        double x = cx - wx / com.aspose.slides.runtime.lang.Conversions.toDouble(Integer.valueOf(2), 9);
        double y = cy - hy / com.aspose.slides.runtime.lang.Conversions.toDouble(Integer.valueOf(2), 9);

        // Each coordinate is passed through single precision before being widened back, which
        // matches the precision of the float-based ShapeFrame values.
        Borders shapeFrame = new Borders(com.aspose.slides.runtime.lang.Conversions.toDouble(Float.valueOf(com.aspose.slides.runtime.lang.Conversions.toSingle(Double.valueOf(x), 14)), 13), com.aspose.slides.runtime.lang.Conversions.toDouble(Float.valueOf(com.aspose.slides.runtime.lang.Conversions.toSingle(Double.valueOf(y), 14)), 13), com.aspose.slides.runtime.lang.Conversions.toDouble(Float.valueOf(com.aspose.slides.runtime.lang.Conversions.toSingle(Double.valueOf(wx), 14)), 13), com.aspose.slides.runtime.lang.Conversions.toDouble(Float.valueOf(com.aspose.slides.runtime.lang.Conversions.toSingle(Double.valueOf(hy), 14)), 13), normalizedRotation, flipH != 0 ? (byte) 1 : (byte) 0, flipV != 0 ? (byte) 1 : (byte) 0);
        return shapeFrame;
    }


    /**
     * Represents shape\'s line formatting properties.
     * 
     **/
    @Override
    public ILineFormat getLineFormat() {
        return lineFormat;
    }

    /**
     * Represents shape 3D properties.
     * 
     **/
    @Override
    public IThreeDFormat getThreeDFormat() {
        return threeDFormat;
    }

    /**
     * Access shape effects.
     * 
     **/
    @Override
    public IEffectFormat getEffectFormat() {
        return effectFormat;
    }


    /**
     * Gets fill format of the shape.
     * 
     **/
    @Override
    public IFillFormat getFillFormat() {
        return fillFormat;
    }

    /**
     * Computes effective line format for this shape.
     * 
     * @return ILineFormatEffectiveData instance.
     **/
    @Override
    public ILineFormatEffectiveData createLineFormatEffective() {
        return computeLineFormatEffective();
    }

    /**
     * Computes effective fill format for this shape.
     * 
     * @return IFillFormatEffectiveData instance.
     **/
    @Override
    public IFillFormatEffectiveData createFillFormatEffective() {
        return computeFillFormatEffective();
    }

    /**
     * Computes effective effect format for this shape.
     * 
     * @return IEffectFormatEffectiveData instance.
     **/
    @Override
    public IEffectFormatEffectiveData createEffectFormatEffective() {
        return computeEffectFormatEffective();
    }

    /**
     * Computes effective 3D format for this shape.
     * 
     * @return IThreeDFormatEffectiveData instance.
     **/
    @Override
    public IThreeDFormatEffectiveData createThreeDFormatEffective() {
        return computeThreeDFormatEffective();
    }


    LineFormatEffectiveData computeLineFormatEffective() {
        return null;
    }


    FillFormatEffectiveData computeFillFormatEffective() {
        return null;
    }


    EffectFormatEffectiveData computeEffectFormatEffective() {
        return null;
    }


    ThreeDFormatEffectiveData computeThreeDFormatEffective() {
        return null;
    }

    com.aspose.slides.internal.system.drawing.Bitmap renderThumbnail() {
        // Alignment 1 with unit scale: the image is sized to the shape itself, not to the slide.
        return renderImage(1, com.aspose.slides.runtime.lang.Conversions.toSingle(1, 9), com.aspose.slides.runtime.lang.Conversions.toSingle(1, 9));
    }

    @Override
    public BufferedImage getThumbnail() {
        return com.aspose.slides.internal.system.drawing.Bitmap.toBufferedImage(renderThumbnail());
    }

    /**
     * With alignment 1 the shape is moved to the origin and the image takes the shape's size; any
     * other alignment keeps the shape's position and sizes the image to the slide. The output size
     * is the rounded size times the scale, so a 104 by 54 area at scale 1.5 gives 156 by 81
     * pixels.
     */
    com.aspose.slides.internal.system.drawing.Bitmap renderImage(int alignment, float scaleX, float scaleY) {
        // The original bounds are saved so that the finally block can restore them even if drawing
        // throws.
        double originalX = frameData.getX();
        double originalY = frameData.getY();
        double originalWidth = frameData.getWidth();
        double originalHeight = frameData.getHeight();
        double size_x = getPresentation().getSlideSize().getSize().getWidth();
        double size_y = getPresentation().getSlideSize().getSize().getHeight();

        try {
            if (alignment == 1) {
                frameData.setBounds(com.aspose.slides.runtime.lang.Conversions.toDouble(0, 9), com.aspose.slides.runtime.lang.Conversions.toDouble(0, 9), originalWidth, originalHeight);
                size_x = frameData.getWidth();
                size_y = frameData.getHeight();
                // When the line alignment code is 0 and the line has a fill, the shape is shifted
                // by half the line width and the image grows by the full width. Example: a 100 by
                // 50 shape with a 4-point line is drawn at (2, 2) on a 104 by 54 image.
                if (lineFormat != null && lineFormat.getAlignment() == 0 && lineFormat.getFillFormat().getFillType() != 0) {
                    frameData.setBounds(frameData.getX() + com.aspose.slides.runtime.lang.Conversions.toDouble(com.aspose.slides.runtime.lang.Conversions.toSingle(lineFormat.getWidth() / com.aspose.slides.runtime.lang.Conversions.toDouble(2, 9), 14), 13), frameData.getY() + com.aspose.slides.runtime.lang.Conversions.toDouble(com.aspose.slides.runtime.lang.Conversions.toSingle(lineFormat.getWidth() / com.aspose.slides.runtime.lang.Conversions.toDouble(2, 9), 14), 13), originalWidth, originalHeight);
                    size_x += com.aspose.slides.runtime.lang.Conversions.toDouble(com.aspose.slides.runtime.lang.Conversions.toSingle(lineFormat.getWidth(), 14), 13);
                    size_y += com.aspose.slides.runtime.lang.Conversions.toDouble(com.aspose.slides.runtime.lang.Conversions.toSingle(lineFormat.getWidth(), 14), 13);
                }
            }

            int imgWidth = com.aspose.slides.runtime.lang.Conversions.toInt32(com.aspose.slides.p6a2feef8.convert.MathHelper.round(size_x * com.aspose.slides.runtime.lang.Conversions.toDouble(scaleX, 13)), 14);
            int imgHeight = com.aspose.slides.runtime.lang.Conversions.toInt32(com.aspose.slides.p6a2feef8.convert.MathHelper.round(size_y * com.aspose.slides.runtime.lang.Conversions.toDouble(scaleY, 13)), 14);

            com.aspose.slides.internal.system.drawing.Bitmap image = new com.aspose.slides.internal.system.drawing.Bitmap(imgWidth, imgHeight, 2498570);

            try {
                // Clears the bitmap to the default color and sets 96 dpi before any drawing.
                image.removeColor(com.aspose.slides.internal.system.drawing.ColorValue.getDefaultColor().toColorValue());

                image.setResolution(com.aspose.slides.runtime.lang.Conversions.toSingle(96, 9), com.aspose.slides.runtime.lang.Conversions.toSingle(96, 9));

                // The renderer is disposed in the finally block whether drawing succeeds or fails.
                GraphicsRenderer2 g = null;

                try {
                    g = new GraphicsRenderer2(image, com.aspose.slides.runtime.lang.Conversions.toSingle(imgWidth, 9), com.aspose.slides.runtime.lang.Conversions.toSingle(imgHeight, 9));


                    Dictionary h = new Dictionary<>();
                    RenderOptions options = new RenderOptions();
                    // Draws with a fresh dictionary and default render options, so no state is
                    // shared with earlier renders.
                    this.drawTo(g, new RenderState(this.getSlide(), h, options));

                    // When font rendering is available, a fixed three-line notice is drawn in
                    // bold, shadowed, semi-transparent Arial (alpha 192) and centered on the
                    // image.
                    if (com.aspose.slides.binary.TextUtils.isFontRenderingSupported()) {
                        LoadOptions l = new LoadOptions();
                        PortionFormatSnapshot pfs = new PortionFormatSnapshot(l, com.aspose.slides.runtime.lang.Conversions.toSingle(Integer.valueOf(72), 9));
                        pfs.setBold(true);
                        pfs.setFillColor(com.aspose.slides.internal.system.drawing.ColorValue.fromArgb(192, 255, 216, 207).toColorValue());
                        pfs.setHasShadow(true);

                        pfs.setFontName("Arial");
                        pfs.setFontHeightShort(com.aspose.slides.runtime.lang.Conversions.toInt16(26, 9));

                        String watermark = com.aspose.slides.p6a2feef8.convert.StringHelper.format("                         Evaluation only. {0}Created with {1} {2}.{0}          Copyright 2004-{3} Example Corp.", com.aspose.slides.p6a2feef8.convert.Environment.getNewLine(), com.aspose.slides.binary.ProductInfo.PRODUCT_NAME, "14.6.0.0", com.aspose.slides.p6a2feef8.convert.StringHelper.substring("2014.09.01", 0, 4));
                        // The width is measured from one line of the notice, and the height from a
                        // three-line sample, to size the centered rectangle.
                        com.aspose.slides.internal.system.drawing.SizeF evalSize = g.measureText(com.aspose.slides.p6a2feef8.convert.StringHelper.format("Created with {0} {1}", com.aspose.slides.binary.ProductInfo.PRODUCT_NAME, "14.6.0.0"), new com.aspose.slides.internal.system.drawing.PointF(com.aspose.slides.runtime.lang.Conversions.toSingle(Integer.valueOf(0), 9), com.aspose.slides.runtime.lang.Conversions.toSingle(Integer.valueOf(0), 9)), pfs).copy();
                        com.aspose.slides.internal.system.drawing.SizeF advSize = g.measureText("1\r\n2\r\n3", new com.aspose.slides.internal.system.drawing.PointF(com.aspose.slides.runtime.lang.Conversions.toSingle(Integer.valueOf(0), 9), com.aspose.slides.runtime.lang.Conversions.toSingle(Integer.valueOf(0), 9)), pfs).copy();

                        g.drawString(watermark, new com.aspose.slides.internal.system.drawing.RectangleF((com.aspose.slides.runtime.lang.Conversions.toSingle(Integer.valueOf(image.getWidth2()), 9) - evalSize.getWidth()) / 2.0F, (com.aspose.slides.runtime.lang.Conversions.toSingle(Integer.valueOf(image.getHeight2()), 9) - advSize.getHeight()) / 2.0F, evalSize.getWidth(), advSize.getHeight()), pfs);
                    }
                } finally {
                    if (g != null) {
                        g.dispose();
                    }
                }
            } catch (RuntimeException ex) {
                // On failure the bitmap is disposed before the exception is rethrown; on success
                // it is returned and the caller owns it.
                image.dispose();
                throw ex;
            }

            return image;
        } finally {
            // Only x, y, width and height are restored here; rotation and flips were never
            // changed.
            frameData.setBounds(originalX, originalY, originalWidth, originalHeight);
        }
    }

    @Override
    public BufferedImage getThumbnail(int alignment, float scaleX, float scaleY) {
        // Same rendering as getThumbnail(), with the caller's alignment and scale, converted to a
        // BufferedImage.
        return com.aspose.slides.internal.system.drawing.Bitmap.toBufferedImage(renderImage(alignment, scaleX, scaleY));
    }


    /**
     * Returns the hyperlink on mouse click.
     * 
     **/
    @Override
    public IHyperlink getHyperlinkClick() {
        return hyperlinkClick;
    }

    /**
     * Sets the hyperlink on mouse click.
     * 
     **/
    @Override
    public void setHyperlinkClick(IHyperlink value) {
        // The cast requires a Hyperlink instance. The deprecated getHLinkClick and setHLinkClick
        // read and write this same field.
        hyperlinkClick = (Hyperlink) value;
    }

    /**
     * Returns the hyperlink on left mouse button click.
     * 
     **/
    @Deprecated
    public Hyperlink getHLinkClick() {
        return hyperlinkClick;
    }

    /**
     * Sets the hyperlink on left mouse button click.
     * 
     **/
    @Deprecated
    public void setHLinkClick(Hyperlink value) {
        hyperlinkClick = value;
    }

    /**
     * Returns the hyperlink on mouse over.
     * 
     **/
    @Override
    public IHyperlink getHyperlinkMouseOver() {
        return hyperlinkMouseOver;
    }

    /**
     * Sets the hyperlink on mouse over.
     * 
     **/
    @Override
    public void setHyperlinkMouseOver(IHyperlink value) {
        // Shares its field with the deprecated getHLinkMouseOver and setHLinkMouseOver.
        hyperlinkMouseOver = (Hyperlink) value;
    }

    /**
     * Returns the hyperlink on mouse over.
     * 
     **/
    @Deprecated
    public Hyperlink getHLinkMouseOver() {
        return hyperlinkMouseOver;
    }

    /**
     * Sets the hyperlink on mouse over.
     * 
     **/
    @Deprecated
    public void setHLinkMouseOver(Hyperlink value) {
        hyperlinkMouseOver = value;
    }

    /**
     * Gets hyperlink manager.
     * 
     **/
    @Override
    public IHyperlinkManager getHyperlinkManager() {
        return hyperlinkManager;
    }


    Shape(final IBaseSlide slide) {
        // This is the only constructor that creates a shape lock; it also starts with fresh
        // metadata and properties.
        this(slide, new ShapeMetadata(), new ShapeProperties());

        shapeLock = new BaseShapeLock();
    }

    Shape(final IBaseSlide slide, ShapeMetadata shapeIdHolder) {
        // The id holder must be assigned before allocateShapeId runs, because that method checks
        // the holder and writes the new id into it.
        this.shapeIdHolder = shapeIdHolder;
        this.slide = (BaseSlide) slide;
        // Requires a non-null slide, which hands out the next shape id.
        allocateShapeId();

        customData = new CustomData();
        hyperlinkManager = new HyperlinkManager(this);
    }

    Shape(final IBaseSlide slide, ShapeMetadata shapeIdHolder, ShapeProperties shapeAttributes) {
        this(slide, shapeIdHolder);
        // Assigned after the id has been allocated, replacing the default instance from the field
        // initializer.
        this.shapeAttributes = shapeAttributes;
    }

    ShapeMetadata getShapeIdHolder() {
        return shapeIdHolder;
    }

    ShapeProperties getShapeAttributes() {
        return shapeAttributes;
    }

    /**
     * Skips hidden shapes and any shape whose slide-space position or size is NaN. Otherwise it
     * fills the frame rectangle with the default fill under the frame's flip and rotation
     * transform.
     */
    void drawTo(GraphicsRenderer g, RenderState renderState) {
        if (getHidden()) {
            return;
        }

        ShapeFrame f = this.getAbsoluteFrame();

        // When a click hyperlink exists, the drawing is bracketed by clearHyperlink and
        // resetHyperlink on the renderer.
        if (this.getHyperlinkClick() != null) {
            g.clearHyperlink(this.getHyperlinkClick());
        }

        float x = f.getX();
        float y = f.getY();
        float cx = f.getWidth();
        float cy = f.getHeight();

        if (com.aspose.slides.p6a2feef8.convert.FloatUtil.isNaN(x) || com.aspose.slides.p6a2feef8.convert.FloatUtil.isNaN(y) || com.aspose.slides.p6a2feef8.convert.FloatUtil.isNaN(cx) || com.aspose.slides.p6a2feef8.convert.FloatUtil.isNaN(cy)) {
            return;
        }

        g.setCurrentPath(createTransform(f));
        g.renderFilled(f.toRectangle().copy(), null, new FillConverter(com.aspose.slides.internal.system.drawing.ColorValue.getDefaultFill().toColorValue()));

        if (this.getHyperlinkClick() != null) {
            g.resetHyperlink();
        }
    }

    /**
     * Builds a matrix that mirrors about the frame center on each flipped axis, mapping x to
     * 2·centerX − x. Example: with center x 150, the point 100 maps to 200. It then rotates about
     * the center.
     */
    static com.aspose.slides.drawing.color.Matrix createTransform(IShapeFrame frame) {
        com.aspose.slides.drawing.color.Matrix originalTransform = new com.aspose.slides.drawing.color.Matrix(com.aspose.slides.runtime.lang.Conversions.toSingle(Integer.valueOf(frame.getFlipH() == 1 ? -1 : 1), 9), com.aspose.slides.runtime.lang.Conversions.toSingle(Integer.valueOf(0), 9), com.aspose.slides.runtime.lang.Conversions.toSingle(Integer.valueOf(0), 9), com.aspose.slides.runtime.lang.Conversions.toSingle(Integer.valueOf(frame.getFlipV() == 1 ? -1 : 1), 9), frame.getFlipH() == 1 ? frame.getCenterX() * com.aspose.slides.runtime.lang.Conversions.toSingle(Integer.valueOf(2), 9) : com.aspose.slides.runtime.lang.Conversions.toSingle(Integer.valueOf(0), 9), frame.getFlipV() == 1 ? frame.getCenterY() * com.aspose.slides.runtime.lang.Conversions.toSingle(Integer.valueOf(2), 9) : com.aspose.slides.runtime.lang.Conversions.toSingle(Integer.valueOf(0), 9));
        // A NaN rotation leaves only the flip part. With exactly one axis flipped the angle is
        // negated, because the mirror reverses the turning direction.
        if (!com.aspose.slides.p6a2feef8.convert.FloatUtil.isNaN(frame.getRotation())) {
            originalTransform.rotateAt(((frame.getFlipH() == 1 ? 1 : 0) ^ (frame.getFlipV() == 1 ? 1 : 0)) != 0 ? -frame.getRotation() : frame.getRotation(), new com.aspose.slides.internal.system.drawing.PointF(frame.getCenterX(), frame.getCenterY()), 0);
        }

        return originalTransform;
    }

    /**
     * Indicates whether shape is hidden.
     * 
     **/
    @Override
    public boolean getHidden() {
        return hidden;
    }

    /**
     * Set .{@link com.aspose.slides.IShape#getHidden()} property value.
     * 
     **/
    @Override
    public void setHidden(boolean value) {
        hidden = value;
    }


    /**
     * Sign test of the cross product, which equals twice the signed area of the triangle formed by
     * the point and the two line ends. Example: point (0, 1) against the line from (0, 0) to (1,
     * 0) gives 1, so true. Points exactly on the line give 0 and return false.
     */
    static boolean isPointOnSide(float ptx1, float pty1, float x1, float y1, float x2, float y2) {
        float result = ptx1 * (y1 - y2) + x1 * (y2 - pty1) + x2 * (pty1 - y1);
        return result > 0.0F;
    }

    /**
     * Points are fractions of the frame. Example: (0.5, 0.5) on a frame at (10, 20) with size 100
     * by 40 maps to (60, 40). The frame is read even when there are no points to map.
     */
    com.aspose.slides.internal.system.drawing.PointF[] getTransformedPoints() {
        com.aspose.slides.internal.system.drawing.PointF[] rawPoints = getPoints();
        IShapeFrame rawFrame = getFrame();

        if (rawPoints == null || rawPoints.length == 0) {
            // The shared empty array is returned instead of null; hasNoPoints still reports false
            // for it.
            return emptyPoints;
        }

        com.aspose.slides.internal.system.drawing.PointF[] transformPoints = new com.aspose.slides.internal.system.drawing.PointF[rawPoints.length];
        for (int i = 0; i < rawPoints.length; i++) {
            transformPoints[i] = new com.aspose.slides.internal.system.drawing.PointF(rawFrame.getX() + rawPoints[i].getX() * rawFrame.getWidth(), rawFrame.getY() + rawPoints[i].getY() * rawFrame.getHeight());
        }

        return transformPoints;
    }

    com.aspose.slides.internal.system.drawing.PointF[] getPoints() {
        return null;
    }

    static final com.aspose.slides.internal.system.drawing.PointF[] emptyPoints = new com.aspose.slides.internal.system.drawing.PointF[0];


    /**
     * True only when getPoints returns null; an empty array counts as having points.
     */
    boolean hasNoPoints() {
        return getPoints() == null;
    }

    /**
     * Gets z-order of the shape in it\'s  slide or group parent chain.
     * 
     **/
    @Override
    public int getZOrderPosition() {
        // Index within the parent collection. A detached shape reports 0, the same as the first
        // shape of a collection.
        int zOrderPosition = 0;

        if (parentCollection != null) {
            zOrderPosition = parentCollection.indexOf(this);
        }

        return zOrderPosition;
    }

    void setZOrderPosition(int value) {
    }

    /**
     * Represents shape\'s rotation value in degrees.
     * 
     **/
    @Override
    public float getRotation() {
        // Reads the slide-space rotation directly, without the initialization call and definedness
        // check that getFrame performs.
        ShapeFrame rf = getShapeFrame();
        return rf.getRotation();
    }

    /**
     * Represents shape\'s rotation value in degrees.
     * 
     **/
    @Override
    public void setRotation(float value) {
        // The value is normalized first. If it equals the current rotation within 0.0001, the
        // frame and version stay untouched.
        IShapeFrame rf = getFrame();

        value = ShapeFrame.normalizeAngle(com.aspose.slides.runtime.lang.Conversions.toDouble(value, 13));
        if (com.aspose.slides.p6a2feef8.convert.MathHelper.abs(rf.getRotation() - value) > 0.0001) {
            setFrame(new ShapeFrame(rf.getX(), rf.getY(), rf.getWidth(), rf.getHeight(), rf.getFlipH(), rf.getFlipV(), value));
            incrementVersion();
        }
    }

    /**
     * Uses the stored local rotation with strict bounds: exactly 45 or 135 degrees counts as
     * horizontal, while 90 counts as vertical.
     */
    boolean isVerticallyRotated() {
        float angle = ShapeFrame.normalizeAngle(com.aspose.slides.runtime.lang.Conversions.toDouble(frameData.getRotation(), 13));
        return angle > 45.0F && angle < 135.0F || angle > 225.0F && angle < 315.0F;
    }

    /**
     * Local-space bounds. For a vertical shape, width and height are swapped about the center.
     * Example: frame (0, 0, 100, 40) gives the rectangle (30, -30, 40, 100).
     */
    com.aspose.slides.internal.system.drawing.RectangleF getBoundingRect() {
        ShapeFrame f = computeGroupFrame();

        if (isVerticallyRotated()) {
            float cx = f.getX() + f.getWidth() / com.aspose.slides.runtime.lang.Conversions.toSingle(2, 9);
            float cy = f.getY() + f.getHeight() / com.aspose.slides.runtime.lang.Conversions.toSingle(2, 9);
            com.aspose.slides.internal.system.drawing.RectangleF r = new com.aspose.slides.internal.system.drawing.RectangleF(cx - f.getHeight() / com.aspose.slides.runtime.lang.Conversions.toSingle(Integer.valueOf(2), 9), cy - f.getWidth() / com.aspose.slides.runtime.lang.Conversions.toSingle(Integer.valueOf(2), 9), f.getHeight(), f.getWidth());
            return r;
        }

        return f.toRectangle();
    }

    /**
     * Represents shape\'s left border.
     * 
     **/
    @Override
    public float getX() {
        IShapeFrame rf = getFrame();
        return rf.getX();
    }

    /**
     * Represents shape\'s left border.
     * 
     **/
    @Override
    public void setX(float value) {
        // Rebuilds the full frame with one component changed and routes it through setFrame, so
        // group conversion and refitting happen. Differences within 0.0001 are ignored.
        IShapeFrame rf = getFrame();
        if (com.aspose.slides.p6a2feef8.convert.MathHelper.abs(rf.getX() - value) > 0.0001) {
            setFrame(new ShapeFrame(value, rf.getY(), rf.getWidth(), rf.getHeight(), rf.getFlipH(), rf.getFlipV(), rf.getRotation()));
            incrementVersion();
        }
    }

    /**
     * Represents shape\'s top border.
     * 
     **/
    @Override
    public float getY() {
        IShapeFrame rf = getFrame();
        return rf.getY();
    }

    /**
     * Represents shape\'s top border.
     * 
     **/
    @Override
    public void setY(float value) {
        // Same pattern as setX, changing only the top edge.
        IShapeFrame rf = getFrame();
        if (com.aspose.slides.p6a2feef8.convert.MathHelper.abs(rf.getY() - value) > 0.0001) {
            setFrame(new ShapeFrame(rf.getX(), value, rf.getWidth(), rf.getHeight(), rf.getFlipH(), rf.getFlipV(), rf.getRotation()));
            incrementVersion();
        }
    }

    /**
     * Represents shape\'s width.
     * 
     **/
    @Override
    public float getWidth() {
        IShapeFrame rf = getFrame();
        return rf.getWidth();
    }

    /**
     * Represents shape\'s width.
     * 
     **/
    @Override
    public void setWidth(float value) {
        // Same pattern as setX, changing only the width.
        IShapeFrame rf = getFrame();
        if (com.aspose.slides.p6a2feef8.convert.MathHelper.abs(rf.getWidth() - value) > 0.0001) {
            setFrame(new ShapeFrame(rf.getX(), rf.getY(), value, rf.getHeight(), rf.getFlipH(), rf.getFlipV(), rf.getRotation()));
            incrementVersion();
        }
    }

    /**
     * Represents shape\'s height.
     * 
     **/
    @Override
    public float getHeight() {
        IShapeFrame rf = getFrame();
        return rf.getHeight();
    }

    /**
     * Represents shape\'s height.
     * 
     **/
    @Override
    public void setHeight(float value) {
        // Same pattern as setX, changing only the height.
        IShapeFrame rf = getFrame();
        if (com.aspose.slides.p6a2feef8.convert.MathHelper.abs(rf.getHeight() - value) > 0.0001) {
            setFrame(new ShapeFrame(rf.getX(), rf.getY(), rf.getWidth(), value, rf.getFlipH(), rf.getFlipV(), rf.getRotation()));
            incrementVersion();
        }
    }

    @Deprecated
    long getRawShapeId() {
        return getShapeIdHolder().getSourceId();
    }

    /**
     * -1 means no unique id has been assigned yet; getUniqueId then draws one lazily from the
     * presentation.
     */
    private int uniqueIdValue = -1;

    /**
     * An unparsable or negative string takes the presentation's next id. Otherwise the parsed
     * value is passed to reserveId, whose result is stored. Example: "abc" leads to nextId, while
     * "42" leads to reserveId(42).
     */
    void setUniqueIdFromString(String value) {
        int[] res_uniqueIdValue = {uniqueIdValue};
        // The one-element array serves as the out-parameter for tryParse.
        boolean needNextId = !com.aspose.slides.p6a2feef8.convert.IntConverter.tryParse(value, res_uniqueIdValue) || res_uniqueIdValue[0] < 0;
        uniqueIdValue = res_uniqueIdValue[0];

        if (needNextId) {
            uniqueIdValue = com.aspose.slides.runtime.lang.Conversions.toInt32(((Presentation) getPresentation()).nextId(), 10);
        } else {
            uniqueIdValue = com.aspose.slides.runtime.lang.Conversions.toInt32(((Presentation) getPresentation()).reserveId(com.aspose.slides.runtime.lang.Conversions.toUInt32(uniqueIdValue, 9)), 10);
        }
    }

    /**
     * Shape\'s unique id.
     * 
     **/
    @Override
    public long getUniqueId() {
        if (uniqueIdValue == -1) {
            uniqueIdValue = com.aspose.slides.runtime.lang.Conversions.toInt32(((Presentation) getPresentation()).nextId(), 10);
        }
        // The stored int is returned widened to an unsigned 32-bit value.
        return com.aspose.slides.runtime.lang.Conversions.toUInt32(uniqueIdValue, 9);
    }

    /**
     * Can run only once per shape; a nonzero source id means an id has already been set.
     */
    void initShapeId(long newId) {
        if (com.aspose.slides.runtime.lang.Conversions.toUInt32(Long.valueOf(getShapeIdHolder().getSourceId()), 10) != 0L) {
            throw new com.aspose.slides.p6a2feef8.convert.ApplicationException("ShapeId had been initialized already.");
        }

        setShapeId(newId);
    }

    void setShapeId(long value) {
        if (com.aspose.slides.runtime.lang.Conversions.toUInt32(Long.valueOf(getShapeIdHolder().getSourceId()), 10) != 0L) {
        }

        // Keeps the slide's maximum id above every id assigned. Example: max 7 and value 7 raise
        // the max to 8, while max 10 and value 7 leave it unchanged.
        if (com.aspose.slides.runtime.lang.Conversions.toUInt32(slide.getMaxId(), 10) <= com.aspose.slides.runtime.lang.Conversions.toUInt32(value, 10)) {
            slide.setMaxId(com.aspose.slides.runtime.lang.Conversions.toUInt32(com.aspose.slides.runtime.lang.Conversions.toUInt32(value, 10) + com.aspose.slides.runtime.lang.Conversions.toUInt32(1, 9), 10), true);
        }

        getShapeIdHolder().setSourceId(value);
    }

    long allocateShapeId() {
        // Throws if the shape already has an id, before drawing a new one from the slide, so no
        // slide id is consumed on that path.
        if (com.aspose.slides.runtime.lang.Conversions.toUInt32(Long.valueOf(getShapeIdHolder().getSourceId()), 10) != 0L) {
            throw new com.aspose.slides.p6a2feef8.convert.ApplicationException("ShapeId had been created already.");
        }

        long shapeId = slide.nextShapeId();
        initShapeId(shapeId);
        return shapeId;
    }

    /**
     * Represents a shape\'s alternative description.
     * 
     **/
    @Override
    public String getAlternativeText() {
        return alternativeText;
    }

    /**
     * Represents a shape\'s alternative description.
     * 
     **/
    @Override
    public void setAlternativeText(String value) {
        alternativeText = value;
    }

    /**
     * Represents a shape\'s name.
     * 
     **/
    @Override
    public String getName() {
        return name;
    }

    /**
     * Represents a shape\'s name.
     * 
     **/
    @Override
    public void setName(String value) {
        // Null is rejected; an empty string is the way to clear the name.
        if (value == null) {
            throw new com.aspose.slides.runtime.system.ArgumentNullException("Must be not null. Use empty string value.");
        }

        name = value;
    }


    /**
     * Returns the object used to lock the shape.
     * 
     **/
    @Override
    public IBaseShapeLock getShapeLock() {
        return shapeLock;
    }

    protected void setShapeLock(IBaseShapeLock value) {
        shapeLock = value;
    }


    /**
     * Does nothing in this class; the frame readers call it before reading frameData.
     */
    void ensureInitialized() {
    }

    void incrementVersion() {
        version = version + 1L;
    }


    void onDetach() {
    }

    /**
     * The owner is notified first. The shape is then detached, and finally unregistered as a
     * placeholder, which still needs the slide reference.
     */
    void removeFromParent() {
        if (owner != null) {
            owner.buildShape(this);
        }
        parentCollection = null;
        removePlaceholder();
    }

    long getVersion() {
        return version;
    }

    void invalidate() {
        // Resets the stored frame in place and raises the version so that readers see a change.
        frameData.reset();
        incrementVersion();
    }


    /**
     * Gets the value indicating whether shape is in group (IGroupShape instance) or not.
     * 
     **/
    @Override
    public boolean isGrouped() {
        // Also requires the parent group to sit in a collection of its own, so a collection whose
        // parent group is not itself held in a collection does not count as a group.
        return parentCollection != null && parentCollection.parentGroup.parentCollection != null;
    }

    /**
     * Returns the parent group that the shape is currently a member of, or null if the shape has no parent collection.
     * 
     **/
    @Override
    public IGroupShape getParentGroup() {
        return getParentGroupShape();
    }

    GroupShape getParentGroupShape() {
        // Returns the collection's owning group, or null when the shape is detached.
        return parentCollection != null ? parentCollection.parentGroup : null;
    }

    /**
     * Gets the parent slide that this shape belongs to.
     * 
     **/
    @Override
    public IBaseSlide getSlide() {
        return slide;
    }

    BaseSlide getBaseSlide() {
        return slide;
    }

    /**
     * Returns parent presentation.
     * 
     **/
    @Override
    public IPresentation getPresentation() {
        // Null when the shape has no slide.
        return slide != null ? slide.getParentPresentation() : null;
    }

}
