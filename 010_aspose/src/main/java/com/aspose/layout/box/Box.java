/*
 * Holds the state every layout box shares: parent link, margin point, size, style, tag name and
 * border. It derives four rectangles from that state by adding the style's spacings and border
 * widths, each converted to pixels by UnitConverter. Each rectangle is placed at the margin point,
 * sometimes shifted, so the margin acts as the box origin. Border widths and spacings count only
 * when their matching flag is non-zero. Subclasses supply child layout and deep cloning, and the
 * constructor gives each box a ComputedStyle so the rectangle methods have a style before setStyle
 * is called.
 */
package com.aspose.layout.box;

import com.aspose.defaultstyles.util.UnitConverter;
import com.aspose.defaultstyles.style.BoxBorder;
import com.aspose.defaultstyles.core.BoxStyle;
import com.aspose.defaultstyles.core.ComputedStyle;
import com.aspose.slides.Collections.Hashtable;
import com.aspose.slides.p6a2feef8.convert.DeepCloneable;
import com.aspose.slides.internal.system.drawing.PointF;
import com.aspose.slides.internal.system.drawing.RectangleF;
import com.aspose.slides.internal.system.drawing.SizeF;

abstract public class Box implements DeepCloneable {
    private Box parent;

    /**
     * Never reassigned after initialisation: setMargin writes into this object, so getMargin
     * always returns the same instance.
     */
    private PointF margin = new PointF();

    /**
     * Like the margin, this object is never replaced; setSize writes into it and getSize hands it
     * out.
     */
    private SizeF size = new SizeF();

    private BoxStyle style;

    private String tagName;

    private BoxBorder border;

    public float width;

    public float height;

    public float baseline;

    public BoxStyle getStyle() {
        return this.style;
    }

    public void setStyle(BoxStyle value) {
        this.style = value;
    }

    /**
     * Returns the live field, not a copy, so changing the returned point changes this box's
     * margin.
     */
    public PointF getMargin() {
        return margin;
    }

    // copies the given value into the margin
    public void setMargin(PointF value) {
        value.copyTo(margin);
    }

    public BoxBorder getBorder() {
        return this.border;
    }

    public void setBorder(BoxBorder value) {
        this.border = value;
    }

    /**
     * Returns the live field; changing the returned size changes this box's size.
     */
    public SizeF getSize() {
        return size;
    }

    // copies the given value into the size
    public void setSize(SizeF value) {
        value.copyTo(size);
    }

    public Box getParent() {
        return parent;
    }

    public void setParent(Box value) {
        parent = value;
    }

    public String getTagName() {
        return this.tagName;
    }

    public void setTagName(String value) {
        tagName = value;
    }

    /**
     * Only records the parent; it does not add this box to any child list of that parent.
     */
    protected Box(Box parent) {
        setParent(parent);
        style = new ComputedStyle();
    }

    abstract public void layoutChildren(BoxVisitor visitor, boolean permanent, Hashtable[] cache);

    @Override
    abstract public Object deepClone();

    /**
     * Grows the current size by the space around the content. Width gains outer and inner left and
     * right, plus each flagged border width, with all four border sides adding to width. Height
     * gains inner and outer top and bottom, plus each flagged spacing. Example with values already
     * in pixels: size 100x50, outer left and right 5, inner left and right 2, and only the left
     * border flagged at 1 wide gives width 100+14+1 = 115.
     */
    public RectangleF getPreferredSize() {
        float width = 0;
        float height = 0;
        width += UnitConverter.toPixels(getStyle().getOuterLeft())
                + UnitConverter.toPixels(getStyle().getOuterRight())
                + UnitConverter.toPixels(getStyle().getInnerLeft())
                + UnitConverter.toPixels(getStyle().getInnerRight());

        if (getStyle().getLeftBorderFlag() != 0) {
            width += UnitConverter.toPixels(getStyle().getLeftBorderWidth());
        }

        if (getStyle().getRightBorderFlag() != 0) {
            width += UnitConverter.toPixels(getStyle().getRightBorderWidth());
        }

        if (getStyle().getTopBorderFlag() != 0) {
            width += UnitConverter.toPixels(getStyle().getTopBorderWidth());
        }

        if (getStyle().getBottomBorderFlag() != 0) {
            width += UnitConverter.toPixels(getStyle().getBottomBorderWidth());
        }

        height = UnitConverter.toPixels(getStyle().getInnerTop())
                + UnitConverter.toPixels(getStyle().getOuterTop())
                + UnitConverter.toPixels(getStyle().getOuterBottom())
                + UnitConverter.toPixels(getStyle().getInnerBottom());

        if (getStyle().getTopSpacingFlag() != 0) {
            height += UnitConverter.toPixels(getStyle().getTopSpacing());
        }

        if (getStyle().getBottomSpacingFlag() != 0) {
            height += UnitConverter.toPixels(getStyle().getBottomSpacing());
        }

        if (getStyle().getFirstSpacingFlag() != 0) {
            height += UnitConverter.toPixels(getStyle().getFirstSpacing());
        }

        if (getStyle().getLastSpacingFlag() != 0) {
            height += UnitConverter.toPixels(getStyle().getLastSpacing());
        }

        // The resulting rectangle sits at the margin point with the grown size.
        final SizeF size = SizeF.add(getSize(), new SizeF(width, height)).copy();
        return new RectangleF(getMargin().copy(), size.copy());
    }

    /**
     * Keeps the current size and moves the origin instead. X shifts by inner left and right plus
     * the flagged right and bottom border widths; y shifts by inner and outer top plus the flagged
     * bottom and last spacing. The returned width is therefore the plain size width, which is what
     * BoxLayout2.sizeBox reads from a parent.
     */
    public RectangleF getMinimumSize() {
        float width = 0;
        float height = 0;
        width += UnitConverter.toPixels(getStyle().getInnerRight())
                + UnitConverter.toPixels(getStyle().getInnerLeft());

        height = UnitConverter.toPixels(getStyle().getInnerTop())
                + UnitConverter.toPixels(getStyle().getOuterTop());

        if (getStyle().getRightBorderFlag() != 0) {
            width += UnitConverter.toPixels(getStyle().getRightBorderWidth());
        }

        if (getStyle().getBottomBorderFlag() != 0) {
            width += UnitConverter.toPixels(getStyle().getBottomBorderWidth());
        }

        if (getStyle().getBottomSpacingFlag() != 0) {
            height += UnitConverter.toPixels(getStyle().getBottomSpacing());
        }

        if (getStyle().getLastSpacingFlag() != 0) {
            height += UnitConverter.toPixels(getStyle().getLastSpacing());
        }

        final PointF origin = PointF.addSize(getMargin(), new SizeF(width, height)).copy();
        return new RectangleF(origin.copy(), getSize().copy());
    }

    /**
     * Shifts the origin by inner right (plus right border width if flagged) and inner top (plus
     * bottom spacing if flagged). It then widens the size by inner left and outer right and
     * heightens it by outer top and bottom. Example: margin (0,0), size 100x50, inner right 3,
     * inner top 4, inner left 2, outer right 5, outer top and bottom 1, no flags gives origin
     * (3,4) and size 107x52.
     */
    public RectangleF getContentSize() {
        float x = 0;
        float y = 0;
        x = UnitConverter.toPixels(getStyle().getInnerRight());
        y = UnitConverter.toPixels(getStyle().getInnerTop());
        if (getStyle().getRightBorderFlag() != 0) {
            x += UnitConverter.toPixels(getStyle().getRightBorderWidth());
        }

        if (getStyle().getBottomSpacingFlag() != 0) {
            y += UnitConverter.toPixels(getStyle().getBottomSpacing());
        }

        final float width = UnitConverter.toPixels(getStyle().getInnerLeft()) + getSize().getWidth()
                + UnitConverter.toPixels(getStyle().getOuterRight());

        final float height = UnitConverter.toPixels(getStyle().getOuterTop()) + getSize().getHeight()
                + UnitConverter.toPixels(getStyle().getOuterBottom());

        final PointF origin = PointF.addSize(getMargin(), new SizeF(x, y)).copy();
        return new RectangleF(origin.copy(), new SizeF(width, height));
    }

    /**
     * Starts from the same origin and size as getContentSize, then adds each flagged border width
     * to the width and each flagged spacing to the height. With non-negative style values it is
     * never smaller than the content rectangle. A flagged right border or bottom spacing counts
     * twice: once in the origin shift and once in the size.
     */
    public RectangleF getMaximumSize() {
        float x = 0;
        float y = 0;
        x += UnitConverter.toPixels(getStyle().getInnerRight());
        y += UnitConverter.toPixels(getStyle().getInnerTop());
        if (getStyle().getRightBorderFlag() != 0) {
            x += UnitConverter.toPixels(getStyle().getRightBorderWidth());
        }

        if (getStyle().getBottomSpacingFlag() != 0) {
            y += UnitConverter.toPixels(getStyle().getBottomSpacing());
        }

        float width = UnitConverter.toPixels(getStyle().getInnerLeft()) + getSize().getWidth()
                + UnitConverter.toPixels(getStyle().getOuterRight());

        float height = UnitConverter.toPixels(getStyle().getOuterTop()) + getSize().getHeight()
                + UnitConverter.toPixels(getStyle().getOuterBottom());

        if (getStyle().getLeftBorderFlag() != 0) {
            width += UnitConverter.toPixels(getStyle().getLeftBorderWidth());
        }

        if (getStyle().getRightBorderFlag() != 0) {
            width += UnitConverter.toPixels(getStyle().getRightBorderWidth());
        }

        if (getStyle().getTopSpacingFlag() != 0) {
            height += UnitConverter.toPixels(getStyle().getTopSpacing());
        }

        if (getStyle().getBottomSpacingFlag() != 0) {
            height += UnitConverter.toPixels(getStyle().getBottomSpacing());
        }

        if (getStyle().getTopBorderFlag() != 0) {
            width += UnitConverter.toPixels(getStyle().getTopBorderWidth());
        }

        if (getStyle().getBottomBorderFlag() != 0) {
            width += UnitConverter.toPixels(getStyle().getBottomBorderWidth());
        }

        if (getStyle().getFirstSpacingFlag() != 0) {
            height += UnitConverter.toPixels(getStyle().getFirstSpacing());
        }

        if (getStyle().getLastSpacingFlag() != 0) {
            height += UnitConverter.toPixels(getStyle().getLastSpacing());
        }

        final PointF origin = PointF.addSize(getMargin(), new SizeF(x, y)).copy();
        return new RectangleF(origin.copy(), new SizeF(width, height));
    }
}
