/*
 * Answers geometric and line-breaking questions about a box tree for the layout code, and keeps no
 * fields of its own. It maps a box's display code to a BoxType break class and walks up parent
 * links to find the enclosing line box or the nearest breaking container. It also measures
 * remaining space, content width and horizontal or vertical spacing. The upward walks require
 * every parent to be a ContainerBox and throw LayoutException otherwise. getRemainingWidth relies
 * on the private recursive measureBox, which sums spacing and child widths.
 */
package com.aspose.layout.box;

import com.aspose.defaultstyles.core.BoxStyle;
import com.aspose.layout.util.Preconditions;
import com.aspose.layout.util.UnitConverter;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

/**
 * Contains helper methods to calculate the geometrical metrics of a layout box.
 */
public class BoxMeasurer implements BoxInfo {
    @Override
    public int getBreakLevel(ContainerBox container) {
        // An empty container counts as BREAK; otherwise only the first child decides the result,
        // so later children never change it.
        Preconditions.checkNotNull(container, "box");

        if (container.getChildren().size() == 0)
            return BoxType.BREAK;

        Box firstChild = ValueConverter.cast(container.getChildren().get_Item(0), Box.class);
        return getBoxBreakClass(firstChild);
    }

    @Override
    public int getBoxBreakClass(Box box) {
        Preconditions.checkNotNull(box, "box");

        // Display codes 0, 4 and 6 give NO_BREAK, codes 1, 2 and 5 give BREAK, and 15 gives
        // FORCED_BREAK; any other code falls through to BREAK below.
        switch (box.getStyle().getDisplay()) {
            case 0:
            case 4:
            case 6:
                return BoxType.NO_BREAK;
            case 1:
            case 2:
            case 5:
                return BoxType.BREAK;
            case 15:
                return BoxType.FORCED_BREAK;
        }

        return BoxType.BREAK;
    }

    @Override
    public int getStyleBreakClass(BoxStyle style) {
        Preconditions.checkNotNull(style, "style");

        // Same mapping as getBoxBreakClass, applied to a bare style; keep the two switches in step
        // so that a box and its style classify alike.
        switch (style.getDisplay()) {
            case 0:
            case 4:
            case 6:
                return BoxType.NO_BREAK;
            case 1:
            case 2:
            case 5:
                return BoxType.BREAK;
            case 15:
                return BoxType.FORCED_BREAK;
        }

        return BoxType.BREAK;
    }

    @Override
    public LineBox findRootBox(Box origin) {
        Preconditions.checkNotNull(origin, "box");

        // A box that is itself a LineBox is its own root; the null check below treats a failed
        // cast as meaning the box is not a line box.
        LineBox rootBox = ValueConverter.cast(origin, LineBox.class);

        if (rootBox != null)
            return rootBox;

        // A box that is not a line box must sit inside a ContainerBox; a detached box or a parent
        // that is not a container is a layout error.
        if (origin.getParent() == null || !(origin.getParent() instanceof ContainerBox))
            throw new LayoutException();

        ContainerBox parent = ValueConverter.cast(origin.getParent(), ContainerBox.class);

        // Climbs until a LineBox is found; if the top of the tree is reached first, that top
        // container is handed to the final cast even though it is not a LineBox.
        while (!(parent instanceof LineBox)) {
            if (parent.getParent() == null)
                break;

            if (!(parent.getParent() instanceof ContainerBox))
                throw new LayoutException();

            parent = ValueConverter.cast(parent.getParent(), ContainerBox.class);
        }

        return ValueConverter.cast(parent, LineBox.class);
    }

    @Override
    public ContainerBox findNextContainer(Box box) {
        Preconditions.checkNotNull(box, "box");

        // A box with no parent is treated as its own next container.
        if (box.getParent() == null)
            return ValueConverter.cast(box, ContainerBox.class);

        if (!(box.getParent() instanceof ContainerBox))
            throw new LayoutException();

        ContainerBox parent = ValueConverter.cast(box.getParent(), ContainerBox.class);

        // The search starts at the direct parent, not at the box itself, and climbs until
        // isBreakBox holds or the root is reached; the container where it stops is returned in
        // either case.
        boolean isBreak = isBreakBox(parent);

        while (!isBreak) {
            if (parent.getParent() == null)
                break;

            if (!(parent.getParent() instanceof ContainerBox))
                throw new LayoutException();

            parent = ValueConverter.cast(parent.getParent(), ContainerBox.class);
            isBreak = isBreakBox(parent);
        }

        return parent;
    }

    @Override
    public boolean isBreakBox(Box box) {
        Preconditions.checkNotNull(box, "box");

        // Break kinds 1, 2 and 3 count as breaking; any other value, including 0, does not.
        return box.getStyle().getBreakKind() == 3 ||
                box.getStyle().getBreakKind() == 1 ||
                box.getStyle().getBreakKind() == 2;
    }

    @Override
    public boolean isNonBreaking(Box box) {
        Preconditions.checkNotNull(box, "box");

        // Requires a break kind other than 1 or 2 and a float mode of 0, so a box with kind 3
        // passes both this test and isBreakBox.
        return box.getStyle().getBreakKind() != 1 &&
                box.getStyle().getBreakKind() != 2 &&
                box.getStyle().getFloatMode() == 0;
    }

    @Override
    public ContainerBox findLastContainer(Box box) {
        Preconditions.checkNotNull(box, "box");

        ContainerBox origin = ValueConverter.cast(box, ContainerBox.class);

        // Table cells stop the search at themselves, as does a box that is already of class BREAK
        // or has no parent.
        if (box instanceof TableCellBox)
            return origin;

        if (getBoxBreakClass(box) == BoxType.BREAK)
            return origin;

        if (box.getParent() == null)
            return origin;

        if (!(box.getParent() instanceof ContainerBox))
            throw new LayoutException();

        ContainerBox parent = ValueConverter.cast(box.getParent(), ContainerBox.class);

        // Unlike findNextContainer, which tests the style's break kind, this climb uses the
        // display-based break class and stops at the first BREAK ancestor or at the root.
        int breakClass = getBoxBreakClass(parent);

        while (breakClass != BoxType.BREAK) {
            if (parent.getParent() == null)
                break;

            if (!(parent.getParent() instanceof ContainerBox))
                throw new LayoutException();

            parent = ValueConverter.cast(parent.getParent(), ContainerBox.class);
            breakClass = getBoxBreakClass(parent);
        }

        return parent;
    }

    @Override
    public int getOverflow(Box box, ContainerBox container) {
        Preconditions.checkNotNull(box, "box");
        Preconditions.checkNotNull(container, "container");

        // overflow flags: 2 = width, 1 = height, 3 = both
        int widthOverflow = 0, heightOverflow = 0;

        // Example: a container 100 wide whose children measure 70 leaves 30, so a box preferring a
        // width of 40 sets the width flag to 2.
        float remainingWidth = getRemainingWidth(container);
        float remainingHeight = getRemainingHeight(container);

        // Width overflow is encoded as 2 and height overflow as 1, so a box too wide and too tall
        // yields 3 and a box that fits both ways yields 0.
        if (remainingWidth < box.getPreferredSize().getWidth())
            widthOverflow = 2;

        if (remainingHeight < box.getPreferredSize().getHeight())
            heightOverflow = 1;

        // Normalize
        if (widthOverflow == heightOverflow)
            return widthOverflow;

        if (widthOverflow == 2) {
            if (heightOverflow == 1)
                return 3;
            return widthOverflow;
        }

        if (heightOverflow == 1)
            return 1;

        return 0;
    }

    @Override
    public float getRemainingWidth(ContainerBox container) {
        Preconditions.checkNotNull(container, "container");

        // Starts from the container's minimum width and subtracts measureBox for every child; the
        // result goes negative once the children exceed it, e.g. 100 minus children of 30 and 45
        // leaves 25.
        float remainingWidth = container.getMinimumSize().getWidth();

        for (int i = 0; i < container.getChildren().size(); i++)
            remainingWidth -= measureBox((Box) container.getChildren().get_Item(i));

        return remainingWidth;
    }

    @Override
    public float getRemainingHeight(ContainerBox container) {
        Preconditions.checkNotNull(container, "container");

        float remainingHeight = container.getMinimumSize().getHeight();

        // Only the last child's bottom margin and preferred height are subtracted, e.g. 200 minus
        // a last child of height 50 with bottom margin 10 leaves 140; an empty container reports
        // its full minimum height.
        if (container.getChildren().size() > 0) {
            Box lastChild = ValueConverter.cast(container.getChildren().get_Item(container.getChildren().size() - 1), Box.class);

            remainingHeight -= lastChild.getMargin().getBottom() + lastChild.getPreferredSize().getHeight();
        }

        return remainingHeight;
    }

    @Override
    public float getMaxLineWidth(ContainerBox container) {
        Preconditions.checkNotNull(container, "container");

        float maxWidth = 0;

        for (int i = 0; i < container.getChildren().size(); i++) {
            Box child = (Box) container.getChildren().get_Item(i);

            LineContext lineBox = ValueConverter.cast(child, LineContext.class);
            ContainerBox containerBox = ValueConverter.cast(child, ContainerBox.class);

            // A LineContext child counts only when its preferred width beats the current maximum;
            // when that test fails, a child that is also a ContainerBox is searched recursively
            // instead.
            if (lineBox != null && (lineBox.getPreferredSize().getWidth() > maxWidth))
                maxWidth = lineBox.getPreferredSize().getWidth();
            else if (containerBox != null) {
                float childWidth = getMaxLineWidth(containerBox);

                if (childWidth > maxWidth)
                    maxWidth = childWidth;
            }
        }

        return maxWidth;
    }

    @Override
    public float getContentWidth(ContainerBox container) {
        Preconditions.checkNotNull(container, "container");

        float maxWidth = 0;

        // A block box with an explicit width returns that width resolved against its parent's
        // minimum width without looking at its children, so such a box needs a parent.
        if (container instanceof BlockBox && !container.getStyle().getWidth().isAuto())
            return UnitConverter.resolvePercent(container.getStyle().getWidth(), container.getParent().getMinimumSize().getWidth());

        for (int i = 0; i < container.getChildren().size(); i++) {
            Box child = (Box) container.getChildren().get_Item(i);

            ContainerBox containerBox = ValueConverter.cast(child, ContainerBox.class);

            if (containerBox != null)
            {
                float size;
                // Auto-width child containers report their own content width; explicit widths are
                // resolved against this container's width only for BREAK-class children, while
                // other children still use their content width.
                if (child.getStyle().getWidth().isAuto()) {
                    size = getContentWidth(containerBox);
                } else {
                    if (getBoxBreakClass(child) == BoxType.BREAK)
                        size = UnitConverter.resolvePercent(child.getStyle().getWidth(), container.getMinimumSize().getWidth());
                    else
                        size = getContentWidth(containerBox);
                }
                // The child's margins, borders and padding are added to its width, e.g. content 80
                // plus margins 5 and 5 and padding 2 and 2 gives 94.
                size += measureOuterSpacing(child) + measureInnerSpacing(child);

                if (size > maxWidth)
                    maxWidth = size;
            } else if (child.getPreferredSize().getWidth() > maxWidth)
                maxWidth = child.getPreferredSize().getWidth();
        }

        return maxWidth;
    }

    @Override
    public boolean isBlank(Box box) {
        Preconditions.checkNotNull(box, "box");

        // Any box that is not a ContainerBox counts as blank.
        ContainerBox container = ValueConverter.cast(box, ContainerBox.class);

        if (container == null)
            return true;

        // A container with a single child delegates entirely to that child.
        if (container.getChildren().size() == 1)
            return isBlank(ValueConverter.cast(container.getChildren().get_Item(0), Box.class));

        // With several children the result is true unless a blank child appears after a WordBox
        // with a trailing space; blank children before such a word are accepted.
        boolean correctBlankLine = false;

        for (int i = 0; i < container.getChildren().size(); i++) {
            Box child = (Box) container.getChildren().get_Item(i);

            if (isBlank(child)) {
                if (correctBlankLine)
                    return false;
            }

            WordBox wordBox = ValueConverter.cast(child, WordBox.class);

            if (wordBox != null && wordBox.getTrailingSpace())
                correctBlankLine = true;
        }

        return true;
    }

    @Override
    public boolean isSingleChain(Box box) {
        Preconditions.checkNotNull(box, "box");

        ContainerBox container = ValueConverter.cast(box, ContainerBox.class);

        // A chain is single when every container on the way down has at most one child; an empty
        // container or a leaf box ends the chain with true.
        if (container != null)
        {
            if (container.getChildren().size() > 1)
                return false;

            if (container.getChildren().size() == 1)
                return isSingleChain(ValueConverter.cast(container.getChildren().get_Item(0), Box.class));
        }

        return true;
    }

    /**
     * Horizontal measure for getRemainingWidth: a leaf gives its preferred width; a container
     * gives its outer and inner spacing plus either its explicit width in pixels or, for auto
     * width, the recursive sum of its children laid side by side.
     */
    private float measureBox(Box box) {
        Preconditions.checkNotNull(box, "box");

        ContainerBox container = ValueConverter.cast(box, ContainerBox.class);

        if (container == null)
            return box.getPreferredSize().getWidth();

        float size = measureOuterSpacing(box) + measureInnerSpacing(box);

        if (box.getStyle().getWidth().isAuto()) {
            for (int i = 0; i < container.getChildren().size(); i++)
                size += measureBox((Box) container.getChildren().get_Item(i));
        } else
            size += UnitConverter.toPixels(box.getStyle().getWidth());

        return size;
    }

    @Override
    public float measureOuterSpacing(Box box) {
        Preconditions.checkNotNull(box, "box");

        // Left and right margins always count; each border is added only when its has-flag is
        // non-zero.
        float spacing = UnitConverter.toPixels(box.getStyle().getMarginLeft()) +
                UnitConverter.toPixels(box.getStyle().getMarginRight());

        if (box.getStyle().hasLeftBorder() != 0)
            spacing += UnitConverter.toPixels(box.getStyle().getLeftBorder());

        if (box.getStyle().hasRightBorder() != 0)
            spacing += UnitConverter.toPixels(box.getStyle().getRightBorder());

        return spacing;
    }

    @Override
    public float measureInnerSpacing(Box box) {
        Preconditions.checkNotNull(box, "box");

        // Left and right padding, plus the extra padding value when its flag is non-zero.
        float spacing = UnitConverter.toPixels(box.getStyle().getPaddingLeft()) +
                UnitConverter.toPixels(box.getStyle().getPaddingRight());

        if (box.getStyle().hasPaddingExtra() != 0)
            spacing += UnitConverter.toPixels(box.getStyle().getPaddingExtra());

        return spacing;
    }

    @Override
    public float measureBorder(Box box) {
        Preconditions.checkNotNull(box, "box");

        // Vertical measure over the top and bottom borders; the top and bottom extras are added
        // only when flagged.
        float size = UnitConverter.toPixels(box.getStyle().getTopBorder()) +
                UnitConverter.toPixels(box.getStyle().getBottomBorder());

        if (box.getStyle().hasTopExtra() != 0)
            size += UnitConverter.toPixels(box.getStyle().getTopExtra());

        if (box.getStyle().hasBottomExtra() != 0)
            size += UnitConverter.toPixels(box.getStyle().getBottomExtra());

        return size;
    }

    @Override
    public float measureMargin(Box box) {
        Preconditions.checkNotNull(box, "box");

        // Top and bottom margins, plus the extra and spacing values, each of which is added only
        // when its flag is non-zero.
        float size = UnitConverter.toPixels(box.getStyle().getMarginTop()) +
                UnitConverter.toPixels(box.getStyle().getMarginBottom());

        if (box.getStyle().hasMarginExtra() != 0)
            size += UnitConverter.toPixels(box.getStyle().getMarginExtra());

        if (box.getStyle().hasMarginSpacing() != 0)
            size += UnitConverter.toPixels(box.getStyle().getMarginSpacing());

        return size;
    }
}
