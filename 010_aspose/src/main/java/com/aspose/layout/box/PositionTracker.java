/*
 * Tracks the current position while a box tree is walked. enterBox, enterContainer and placeBox
 * each push the old position onto a stack before moving it, and exitContainer pops one saved
 * position back. Each of those three calls therefore needs a matching exitContainer. Style offsets
 * are converted against the parent's minimum size. reset returns the position to the origin but
 * leaves the stack as it is.
 */
package com.aspose.layout.box;

import com.aspose.layout.util.Preconditions;
import com.aspose.layout.util.UnitConverter;
import com.aspose.slides.Collections.Stack;
import com.aspose.slides.p6a2feef8.pbdb106a0.diagnostics.Trace;
import com.aspose.slides.internal.system.drawing.PointF;
import com.aspose.slides.internal.system.drawing.SizeF;

/**
 * Represents position tracker.
 * 
 */
public class PositionTracker implements BoxListener {
    private PointF position = new PointF();
    private final Stack positionStack = new Stack();

    /**
     * Initializes a new instance of the PositionTracker class.
     */
    public PositionTracker() {
        reset();
    }

    @Override
    public void reset() {
        position = new PointF(0.0f, 0.0f);
    }

    @Override
    public void enterBox(Box box) {
        // The push happens for every box, even one whose position does not change.
        positionStack.push(position.copy());

        // In position mode 3, left is added under float mode 0, and under float mode 1 it is
        // subtracted and clamped at 0. For example, x 4 with left 10 gives 0. Right applies only
        // when left is auto, with the opposite signs. Top is added, and bottom is subtracted only
        // when top is auto. These paths need a non-null parent.
        if (box.getStyle().getPositionMode() == 3) {
            float x = position.getX();
            float y = position.getY();
            if (!box.getStyle().getLeft().isAuto() && box.getStyle().getFloatMode() == 0) {
                x += UnitConverter.toPixels(box.getStyle().getLeft(), box.getParent().getMinimumSize().getWidth());
            } else if (!box.getStyle().getLeft().isAuto() && box.getStyle().getFloatMode() == 1) {
                x -= UnitConverter.toPixels(box.getStyle().getLeft(), box.getParent().getMinimumSize().getWidth());
                if (x < 0) {
                    x = 0;
                }
            }

            if (!box.getStyle().getRight().isAuto() && box.getStyle().getLeft().isAuto()
                    && box.getStyle().getFloatMode() == 0) {
                x -= UnitConverter.toPixels(box.getStyle().getRight(), box.getParent().getMinimumSize().getWidth());
            } else if (!box.getStyle().getRight().isAuto() && box.getStyle().getLeft().isAuto()
                    && box.getStyle().getFloatMode() == 1) {
                x += UnitConverter.toPixels(box.getStyle().getRight(), box.getParent().getMinimumSize().getWidth());
            }

            if (!box.getStyle().getTop().isAuto()) {
                y += UnitConverter.toPixels(box.getStyle().getTop(), box.getParent().getMinimumSize().getHeight());
            }

            if (!box.getStyle().getBottom().isAuto() && box.getStyle().getTop().isAuto()) {
                y -= UnitConverter.toPixels(box.getStyle().getBottom(), box.getParent().getMinimumSize().getHeight());
            }

            position = new PointF(x, y);
        }

        // In position mode 1, right alone moves x to parent width − box width − right, for example
        // 300 − 100 − 20 = 180. Left alone adds left. Other combinations leave x unchanged, and y
        // is never changed.
        if (box.getStyle().getPositionMode() == 1) {
            float x = position.getX();
            float y = position.getY();

            if (!box.getStyle().getRight().isAuto() && box.getStyle().getLeft().isAuto()) {
                x +=
                        box.getParent().getMinimumSize().getWidth() - box.getMinimumSize().getWidth()
                                - UnitConverter.toPixels(box.getStyle().getRight(),
                                        box.getParent().getMinimumSize().getWidth());
            }

            if (box.getStyle().getRight().isAuto() && !box.getStyle().getLeft().isAuto()) {
                x += UnitConverter.toPixels(box.getStyle().getLeft(), box.getParent().getMinimumSize().getWidth());
            }

            position = new PointF(x, y);
        }

    }

    @Override
    public PointF getPosition() {
        return position;
    }

    @Override
    public void exitContainer() {
        // On an empty stack the check reports the failure and the position is left unchanged.
        Trace.check(positionStack.size() > 0);
        if (positionStack.size() > 0) {
            ((PointF) positionStack.pop()).copyTo(position);
        }
    }

    @Override
    public void placeBox(Box box) {
        Preconditions.checkNotNull(box, "box");
        float x = position.getX();
        // Lowers y by the top and bottom margins, and by the default border width when the border
        // style is not 0. For example, position (10, 50) with margins 4 and 6 and border 1 gives y
        // 39.
        float y = position.getY() - UnitConverter.toPixels(box.getStyle().getMarginTop())
                - UnitConverter.toPixels(box.getStyle().getMarginBottom());
        if (box.getStyle().getBorderStyle() != 0) {
            y -= box.getStyle().getDefaultBorder().getWidth();
        }

        // Offsets by the box's minimum-size location, then adds half the baseline. Continuing the
        // example, location (2, 3) gives (12, 42), and baseline 8 gives (12, 46).
        PointF tempRectangle = PointF.addSize(box.getMinimumSize().getLocation(), new SizeF(x, y)).copy();

        PointF newPos = new PointF(tempRectangle.getX(), tempRectangle.getY() + box.baseline / 2.0f);
        positionStack.push(position.copy());

        newPos.copyTo(position);
    }

    @Override
    public void enterContainer(Box container) {
        Preconditions.checkNotNull(container, "container");
        positionStack.push(position.copy());
        // The new position is the container's minimum-size location offset by the current
        // position.
        PointF.addSize(container.getMinimumSize().getLocation(), new SizeF(position.getX(), position.getY()))
                .copyTo(position);
    }
}
