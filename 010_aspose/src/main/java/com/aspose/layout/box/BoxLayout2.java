/*
 * Implements BoxLayout with simple sizing rules. A container's height comes from its last child or
 * its style, and a box's width comes from its style or from the width left after its spacing is
 * removed. fitToChildren raises a container's max width and left margin to those of its children.
 * sizeBox measures against the parent's minimum-size width and placeBox against a caller-supplied
 * size; both keep the box's current height. Every method rejects a null argument first.
 */
package com.aspose.layout.box;

import com.aspose.defaultstyles.util.Preconditions;
import com.aspose.defaultstyles.util.UnitConverter;
import com.aspose.slides.p6a2feef8.pbdb106a0.diagnostics.Trace;
import com.aspose.slides.internal.system.drawing.SizeF;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public class BoxLayout2 implements BoxLayout {
    @Override
    public void layoutContainer(ContainerBox container) {
        Preconditions.checkNotNull(container, "container");

        float maximumHeight = 0;
        // A percentage height makes the container end at its last child's bottom edge (margin y
        // plus preferred height); with no children the height becomes 0. Any other height is
        // converted with a fixed second argument of 1000.
        if (container.getStyle().getHeight().isPercentage()) {
            if (container.getChildren().size() > 0) {
                Box last = ValueConverter.cast(
                        container.getChildren().get_Item(container.getChildren().size() - 1), Box.class);
                Trace.checkWithMessage(last != null, "container box contains something other then box");
                maximumHeight = last.getMargin().getY() + last.getPreferredSize().getHeight();
            }
        } else {
            maximumHeight = UnitConverter.convertUnits(container.getStyle().getHeight(), 1000);
        }

        container.setSize(new SizeF(container.getSize().getWidth(), maximumHeight));
    }

    @Override
    public void sizeBox(final Box box) {
        Preconditions.checkNotNull(box, "box");
        // A box without a parent has no width to measure against, so its size is left alone.
        if (box.getParent() == null) {
            return;
        }

        final BoxInfo info = new BoxMeasurer();
        float width;
        if (box.getStyle().getWidth().isPercentage()) {
            // A percentage width combined with display mode 1 also leaves the width unchanged.
            if (box.getStyle().getDisplayMode() == 1) {
                return;
            }

            // Width is what remains of the parent's width after this box's spacing: parent 400,
            // outer spacing 20 and inner spacing 10 give 370.
            width = box.getParent().getMinimumSize().getWidth() - info.measureOuterSpacing(box)
                    - info.measureInnerSpacing(box);
        } else {
            width = UnitConverter.convertUnits(box.getStyle().getWidth(), box.getParent().getMinimumSize().getWidth());
        }

        box.setSize(new SizeF(width, box.getSize().getHeight()));
    }

    @Override
    public void placeBox(Box box, SizeF available) {
        Preconditions.checkNotNull(box, "box");

        final BoxInfo info = new BoxMeasurer();
        float width = 0;
        if (box.getStyle().getWidth().isPercentage()) {
            // Same rule as sizeBox, but against the given width and with no parent or display-mode
            // check, so it also sizes root boxes.
            width = available.getWidth() - info.measureOuterSpacing(box) - info.measureInnerSpacing(box);
        } else {
            width = UnitConverter.convertUnits(box.getStyle().getWidth(), available.getWidth());
        }

        box.setSize(new SizeF(width, box.getSize().getHeight()));
    }

    @Override
    public void fitToChildren(Box box) {
        Preconditions.checkNotNull(box, "box");

        ContainerBox container = ValueConverter.cast(box, ContainerBox.class);
        // Only containers are fitted; other boxes return unchanged.
        if (container == null) {
            return;
        }

        // level 0 holds lines, level 1 holds nested containers
        switch (new BoxMeasurer().getBreakLevel(container)) {
        case 0:

            // Break level 0: each child is cast straight to LineContext, so any other child type
            // throws. Max width and left margin only ever rise, to the largest child max width and
            // child preferred width.
            for (int i = 0; i < container.getChildren().size(); ++i) {
                LineContext line = (LineContext) container.getChildren().get_Item(i);
                if (container.getMaxWidth() < line.getMaxWidth()) {
                    container.setMaxWidth(line.getMaxWidth());
                }

                if (container.getLeftMargin() < line.getPreferredSize().getWidth()) {
                    container.setLeftMargin(line.getPreferredSize().getWidth());
                }
            }

            break;
        case 1:

            // Break level 1: non-container children are skipped, and the rest feed their max width
            // and left margin upward. Other break levels change nothing.
            for (int i = 0; i < container.getChildren().size(); ++i) {
                if (container.getChildren().get_Item(i) instanceof ContainerBox) {
                    ContainerBox nestedContainerBox = ValueConverter
                            .cast(container.getChildren().get_Item(i), ContainerBox.class);
                    if (container.getMaxWidth() < nestedContainerBox.getMaxWidth()) {
                        container.setMaxWidth(nestedContainerBox.getMaxWidth());
                    }

                    if (container.getLeftMargin() < nestedContainerBox.getLeftMargin()) {
                        container.setLeftMargin(nestedContainerBox.getLeftMargin());
                    }
                }
            }
            break;
        }
    }
}
