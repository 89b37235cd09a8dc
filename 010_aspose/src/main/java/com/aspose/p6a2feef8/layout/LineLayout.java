/*
 * Places children at fixed locations relative to an anchor point and grows the block's width and
 * height to cover them, capped at the available size. layout places all children on each call.
 * layoutChildren places the visible children only on its first call, guarded by processed. On
 * every call it also feeds the pending block in remainder[0] into the content areas in order,
 * splitting it to each area's height, so whatever is left afterwards did not fit.
 */
package com.aspose.p6a2feef8.layout;

import com.aspose.internal.layout.choicelist.LayoutContext;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;
import com.aspose.slides.p6a2feef8.convert.ArgumentException;
import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.internal.system.drawing.PointF;
import java.util.Iterator;

public class LineLayout extends LayoutBlock {
    /**
     * Set at the end of the first layoutChildren call, so later calls only fill content areas.
     */
    private boolean processed = false;

    public LineLayout(LayoutOptions options) {
        super(options);
    }

    /**
     * Positions the visible children on the first call and hands the pending block in
     * remainder[0] to the content areas, splitting it where it is taller than the area.
     */
    public void layoutChildren(LayoutBlock[] remainder, LayoutContext node) {
        Iterator<LayoutElement> iterator = children.iterator();
        while (iterator.hasNext()) {
            LayoutElement child = iterator.next();
            if (child.isHidden()) {
                continue;
            }
            if (!processed) {
                if (ValueConverter.isInstanceOf(child, LayoutBlock.class)) {
                    ((LayoutBlock) child).layout();
                }
                float x;
                float y;
                // shift the anchor point by the child's size according to the anchor kind
                switch (child.getAnchor().getValue()) {
                    // The location is the child's top-left corner.
                    case 0 -> {
                        x = child.getLocation().getX();
                        y = child.getLocation().getY();
                    }
                    // The location is the bottom centre of the child.
                    case 1 -> {
                        x = child.getLocation().getX() - child.getSize().getWidth() / ValueConverter.toFloat(2, 9);
                        y = child.getLocation().getY() - child.getSize().getHeight();
                    }
                    // The location is the bottom-left corner.
                    case 2 -> {
                        x = child.getLocation().getX();
                        y = child.getLocation().getY() - child.getSize().getHeight();
                    }
                    // The location is the bottom-right corner.
                    case 3 -> {
                        x = child.getLocation().getX() - child.getSize().getWidth();
                        y = child.getLocation().getY() - child.getSize().getHeight();
                    }
                    // The location is the centre. Example: location (100, 50) and size 40 by 20
                    // give (80, 40).
                    case 4 -> {
                        x = child.getLocation().getX() - child.getSize().getWidth() / ValueConverter.toFloat(2, 9);
                        y = child.getLocation().getY() - child.getSize().getHeight() / ValueConverter.toFloat(2, 9);
                    }
                    // The location is the middle of the left edge.
                    case 5 -> {
                        x = child.getLocation().getX();
                        y = child.getLocation().getY() - child.getSize().getHeight() / ValueConverter.toFloat(2, 9);
                    }
                    // The location is the middle of the right edge.
                    case 6 -> {
                        x = child.getLocation().getX() - child.getSize().getWidth();
                        y = child.getLocation().getY() - child.getSize().getHeight() / ValueConverter.toFloat(2, 9);
                    }
                    // The location is the top centre.
                    case 7 -> {
                        x = child.getLocation().getX() - child.getSize().getWidth() / ValueConverter.toFloat(2, 9);
                        y = child.getLocation().getY();
                    }
                    // The location is the top-right corner.
                    case 8 -> {
                        x = child.getLocation().getX() - child.getSize().getWidth();
                        y = child.getLocation().getY();
                    }
                    // Any anchor value outside 0 to 8 stops the layout with an ArgumentException.
                    default -> throw new ArgumentException();
                }
                child.setPosition(new PointF(padding.getLeft() + x, padding.getTop() + y));
                // Clamping comes after the position is set, so the child keeps its negative offset
                // while its extent is measured from 0.
                if (x < 0.0F) {
                    x = ValueConverter.toFloat(0, 9);
                }
                if (y < 0.0F) {
                    y = ValueConverter.toFloat(0, 9);
                }
                // Example: x 30 and a width of 50 need 80; with 60 available, width becomes 60.
                if (width < x + child.getSize().getWidth()) {
                    width = MathHelper.min(availableWidth(), x + child.getSize().getWidth());
                }
                if (height < y + child.getSize().getHeight()) {
                    height = MathHelper.min(availableHeight(), y + child.getSize().getHeight());
                }
            }
            // Every visible content area in turn takes the pending block until it is used up.
            if (ValueConverter.isInstanceOf(child, ContentArea.class) && remainder[0] != null) {
                if (remainder[0].getSize().getHeight() > child.getSize().getHeight()) {
                    // Splits at the area's height; the first part fills this area and the second
                    // carries on to the next one.
                    LayoutElement[] newRemain = remainder[0].split(child.getSize().getHeight(), node);
                    if (newRemain != null) {
                        ((ContentArea) child).setContent(ValueConverter.cast(newRemain[0], LayoutBlock.class));
                        remainder[0] = ValueConverter.cast(newRemain[1], LayoutBlock.class);
                    } else {
                        ((ContentArea) child).setContent(remainder[0]);
                        remainder[0] = null;
                    }
                } else {
                    ((ContentArea) child).setContent(remainder[0]);
                    remainder[0] = null;
                }
            }
        }
        if (!processed) {
            processed = true;
        }
    }

    @Override
    public void layout() {
        // Unlike layoutChildren, this lays out hidden children too and runs the full pass on every
        // call.
        Iterator<LayoutElement> iterator = children.iterator();
        while (iterator.hasNext()) {
            LayoutElement child = iterator.next();
            if (ValueConverter.isInstanceOf(child, LayoutBlock.class)) {
                ((LayoutBlock) child).layout();
            }
            float x;
            float y;
            // Same anchor mapping as in layoutChildren.
            switch (child.getAnchor().getValue()) {
                case 0 -> {
                    x = child.getLocation().getX();
                    y = child.getLocation().getY();
                }
                case 1 -> {
                    x = child.getLocation().getX() - child.getSize().getWidth() / ValueConverter.toFloat(2, 9);
                    y = child.getLocation().getY() - child.getSize().getHeight();
                }
                case 2 -> {
                    x = child.getLocation().getX();
                    y = child.getLocation().getY() - child.getSize().getHeight();
                }
                case 3 -> {
                    x = child.getLocation().getX() - child.getSize().getWidth();
                    y = child.getLocation().getY() - child.getSize().getHeight();
                }
                case 4 -> {
                    x = child.getLocation().getX() - child.getSize().getWidth() / ValueConverter.toFloat(2, 9);
                    y = child.getLocation().getY() - child.getSize().getHeight() / ValueConverter.toFloat(2, 9);
                }
                case 5 -> {
                    x = child.getLocation().getX();
                    y = child.getLocation().getY() - child.getSize().getHeight() / ValueConverter.toFloat(2, 9);
                }
                case 6 -> {
                    x = child.getLocation().getX() - child.getSize().getWidth();
                    y = child.getLocation().getY() - child.getSize().getHeight() / ValueConverter.toFloat(2, 9);
                }
                case 7 -> {
                    x = child.getLocation().getX() - child.getSize().getWidth() / ValueConverter.toFloat(2, 9);
                    y = child.getLocation().getY();
                }
                case 8 -> {
                    x = child.getLocation().getX() - child.getSize().getWidth();
                    y = child.getLocation().getY();
                }
                default -> throw new ArgumentException();
            }
            child.setPosition(new PointF(padding.getLeft() + x, padding.getTop() + y));
            if (x < 0.0F) {
                x = ValueConverter.toFloat(0, 9);
            }
            if (y < 0.0F) {
                y = ValueConverter.toFloat(0, 9);
            }
            if (width < x + child.getSize().getWidth()) {
                width = MathHelper.min(availableWidth(), x + child.getSize().getWidth());
            }
            if (height < y + child.getSize().getHeight()) {
                height = MathHelper.min(availableHeight(), y + child.getSize().getHeight());
            }
            // Adds the horizontal and vertical padding to width and height on each pass through
            // the loop.
            if (padding != null) {
                width += padding.getLeft() + padding.getRight();
                height += padding.getTop() + padding.getBottom();
            }
        }
    }
}
