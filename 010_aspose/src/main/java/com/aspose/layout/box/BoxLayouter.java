/*
 * Lays out a box into a container and returns whatever does not fit, or null when the whole box
 * was placed. The fit code from boxInfo decides the path: codes 0 and 2 place the box whole, and
 * codes 1 and 3 split it through layoutByType. Splitting dispatches on the box type. Table rows
 * and list items lay out every child and gather each leftover. Table cells and other containers
 * stop at the first leftover and move the remaining children whole into the second part. The field
 * currentY is shared by all split methods: addToContainer subtracts it from each Y margin, and
 * each split method saves it and restores it around its loop.
 */
package com.aspose.layout.box;

import com.aspose.layout.util.Preconditions;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.Collections.IList;
import com.aspose.slides.p6a2feef8.convert.ArgumentOutOfRangeException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.system.drawing.PointF;
import com.aspose.slides.internal.system.drawing.SizeF;
import com.aspose.slides.p6a2feef8.format.datetime.CultureInfo;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

/**
 * The box layouter.
 * 
 */
public class BoxLayouter implements NestedRecord {
    /**
     * Supplies the fit code, the available width and the splittable test for every decision made
     * here.
     */
    private final GraphicFrameData boxInfo;
    private final BlockSplitter blockSplitter;
    /**
     * Vertical offset that addToContainer subtracts from each added box's Y margin. It is moved
     * while rest content is re-based into a second part, and each split method restores it before
     * returning.
     */
    private float currentY;

    /**
     * Initializes a new instance of the BoxLayouter class.
     * 
     * @param boxInfo The box info.
     * @param blockSplitter Block splitter.
     */
    public BoxLayouter(GraphicFrameData boxInfo, BlockSplitter blockSplitter) {
        Preconditions.checkNotNull(boxInfo, "boxInfo");
        Preconditions.checkNotNull(blockSplitter, "blockSplitter");
    
        this.boxInfo = boxInfo;
        this.blockSplitter = blockSplitter;
    }

    /**
     * Layouts the specified box.
     *
     * @param box       The box.
     * @param container The container.
     * @return Rest of the box.
     */
    @Override
    public Box layoutBox(Box box, ContainerBox container) {
        Preconditions.checkNotNull(container, "container");
        Preconditions.checkNotNull(box, "box");
        // Only codes 0 to 3 are handled; any other value throws ArgumentOutOfRangeException.
        int fit = boxInfo.fit(box, container);
        switch (fit) {        
            case 0:
            case 2:
                addToContainer(box, container);
                return null;
            case 1:
            case 3:                
                // A box that cannot be split and meets an empty container is placed whole, so this
                // call consumes the box and returns null.
                if (!boxInfo.isSplittable(box) && container.getChildren().size() == 0) {
                    addToContainer(box, container);
                    return null;
                }
                // Returns the leftover part for the caller to place in a later container, or null
                // when nothing is left.
                return layoutByType(box, container);
            default:
                throw new ArgumentOutOfRangeException(
                        StringHelper.format(
                                CultureInfo.invariant(), "The isFit is out of range: {0}", fit));
        }
    }

    /**
     * Recursive step used for the children of split boxes as well as for layoutBox itself. Unlike
     * layoutBox, it has no rule for an empty container, so a non-splittable child is routed by its
     * type alone.
     */
    private Box layoutByType(Box box, ContainerBox container) {
        Preconditions.checkNotNull(container, "container");
        Preconditions.checkNotNull(box, "box");
        int fit = boxInfo.fit(box, container);
        switch (fit) {
            case 0:
            case 2:
                addToContainer(box, container);
                return null;
            case 1:
            case 3:
                // Types are tested in the order row, cell, list item, and the first match wins;
                // any other box goes to layoutInline.
                TableRowBox tableRow = ValueConverter.cast(box, TableRowBox.class);
                if (tableRow != null) {
                    return layoutBlockChildren(tableRow, container);
                }
    
                TableCellBox tableCell = ValueConverter.cast(box, TableCellBox.class);
                if (tableCell != null) {
                    return layoutLineChildren(tableCell, container);
                }
    
                ListItemBox listItem = ValueConverter.cast(box, ListItemBox.class);
                if (listItem != null) {
                    return layoutListItem(listItem, container);
                }
    
                return layoutInline(box, container);
            default:
                throw new ArgumentOutOfRangeException(
                        StringHelper.format(
                                CultureInfo.invariant(), "The isFit is out of range: {0}", fit));
        }
    }

    private Box layoutInline(Box box, ContainerBox container) {
        // A box that is not a container, or that is a RecordContext, is returned unchanged as the
        // rest, so the whole box moves on to the next container.
        ContainerBox cont = ValueConverter.cast(box, ContainerBox.class);
        if (cont == null || box instanceof RecordContext) {
            return box;
        }

        float width = boxInfo.getAvailableWidth(container);
        // The splitter returns at least two containers: index 0 receives the children that fit,
        // and index 1 receives the leftover content.
        IList res = blockSplitter.split(cont, width);
        ContainerBox firstPart = (ContainerBox) res.get_Item(0);
        ContainerBox secondPart = (ContainerBox) res.get_Item(1);
        boolean isRestContentSet = false;
        ContainerBox restContentContainer = null;
        float originalY = currentY;
        for (int i = 0; i < cont.getChildren().size(); i++) {
            Box childBox = ValueConverter.cast(cont.getChildren().get_Item(i), Box.class);
            // Once one child has produced a rest, every later child skips layout and is moved
            // whole into secondPart.
            if (!isRestContentSet) {
                Box restContent = layoutByType(childBox, firstPart);
                if (restContent != null) {
                    // Shrinks firstPart to end at its last child and hands the removed height to
                    // the rest. For example, height 100 with the last child ending at 70 gives
                    // heightDiff 30, so a rest of height 40 at Y 50 becomes height 70 at Y 20.
                    if (firstPart.getChildren().size() > 0) {
                        float prevHeight = firstPart.getSize().getHeight();
                        adjustContainerHeight(firstPart);
                        float heightDiff = prevHeight - firstPart.getSize().getHeight();
                        restContent.copySizeTo(
                                new SizeF(restContent.getSize().getWidth(), restContent.getSize().getHeight() + heightDiff));
                        restContent.copyMarginTo(
                                new PointF(
                                        restContent.getMargin().getX(), restContent.getMargin().getY() - heightDiff));
                    }
                    // The rest's own Y becomes the offset, so addToContainer puts the rest at Y 0
                    // in secondPart and shifts later children by the same amount. For example,
                    // with a rest at Y 20, a later child at Y 45 lands at 25.
                    currentY = restContent.getMargin().getY();
                    restContentContainer = secondPart;
                    addToContainer(restContent, secondPart);
                    isRestContentSet = true;
                }

                continue;
            }

            addToContainer(childBox, secondPart);
        }
        // The caller's offset is restored before firstPart is added, so firstPart is shifted by
        // the outer offset and not by the rest's.
        currentY = originalY;
        // An empty first part is never added to the container.
        if (firstPart != null && firstPart.getChildren().size() > 0) {
            addToContainer(firstPart, container);
        }
        return restContentContainer;
    }

    /**
     * Every child is laid out against firstPart, not only those before the first leftover, so each
     * cell of the row can contribute its own rest box.
     */
    private Box layoutBlockChildren(TableRowBox tableRow, ContainerBox container) {
        float width = boxInfo.getAvailableWidth(container);
        IList res = blockSplitter.split(tableRow, width);
        ContainerBox firstPart = (ContainerBox) res.get_Item(0);
        ContainerBox secondPart = (ContainerBox) res.get_Item(1);
        ContainerBox restContentContainer = null;
        List restBoxes = new List<Box>();
        float originalY = currentY;
        for (int i = 0; i < tableRow.getChildren().size(); i++) {
            Box childBox = ValueConverter.cast(tableRow.getChildren().get_Item(i), Box.class);
            Box restContent = layoutByType(childBox, firstPart);
            if (restContent != null) {
                restBoxes.addItem(restContent);
                if (firstPart.getChildren().size() > 0) {
                    float prevHeight = firstPart.getSize().getHeight();
                    adjustContainerHeight(firstPart);
                    float heightDiff = prevHeight - firstPart.getSize().getHeight();
                    restContent.copySizeTo(
                            new SizeF(restContent.getSize().getWidth(), restContent.getSize().getHeight() + heightDiff));
                    restContent.copyMarginTo(
                            new PointF(restContent.getMargin().getX(), restContent.getMargin().getY() - heightDiff));
                }
                // A zero offset keeps the rest's adjusted Y margin unchanged when it enters
                // secondPart.
                currentY = 0.0f;
                addToContainer(restContent, secondPart);
            }
        }

        currentY = originalY;
        if (firstPart != null && firstPart.getChildren().size() > 0) {
            addToContainer(firstPart, container);
        }

        // After firstPart is placed, each rest box is also appended to tableRow's children with
        // its Y margin set to 0 and tableRow as its parent, so it then appears in both
        // secondPart's and tableRow's child lists.
        if (restBoxes.size() > 0) {
            for (int i = 0; i < restBoxes.size(); i++) {
                Box restBox = (Box) restBoxes.get_Item(i);
                tableRow.getChildren().addItem(restBox);
                restBox.copyMarginTo(new PointF(restBox.getMargin().getX(), 0.0f));
                restBox.setParent(tableRow);
            }
            restContentContainer = secondPart;
        }

        return restContentContainer;
    }

    private Box layoutLineChildren(TableCellBox tableCell, ContainerBox container) {
        // The available width is measured on a detached container that copies only the outer
        // container's size.
        ContainerBox paddingBox = new ContainerBox(null);
        paddingBox.copySizeTo(container.getSize().copy());
        float width = boxInfo.getAvailableWidth(paddingBox);
        IList res = blockSplitter.split(tableCell, width);
        ContainerBox firstPart = (ContainerBox) res.get_Item(0);
        ContainerBox secondPart = (ContainerBox) res.get_Item(1);
        boolean isRestContentSet = false;
        ContainerBox restContentContainer = null;
        float originalY = currentY;
        for (int i = 0; i < tableCell.getChildren().size(); i++) {
            Box childBox = ValueConverter.cast(tableCell.getChildren().get_Item(i), Box.class);
            if (!isRestContentSet) {
                Box restContent = layoutByType(childBox, firstPart);
                if (restContent != null) {
                    if (firstPart.getChildren().size() > 0) {
                        float prevHeight = firstPart.getSize().getHeight();
                        adjustContainerHeight(firstPart);
                        float heightDiff = prevHeight - firstPart.getSize().getHeight();
                        restContent.copySizeTo(
                                new SizeF(restContent.getSize().getWidth(), restContent.getSize().getHeight() + heightDiff));
                        restContent.copyMarginTo(
                                new PointF(
                                        restContent.getMargin().getX(), restContent.getMargin().getY() - heightDiff));
                    }
                    currentY = restContent.getMargin().getY();
                    restContentContainer = secondPart;
                    addToContainer(restContent, secondPart);
                    isRestContentSet = true;
                }

                continue;
            }

            addToContainer(childBox, secondPart);
        }

        currentY = originalY;
        if (firstPart != null && firstPart.getChildren().size() > 0) {
            addToContainer(firstPart, container);
        }
        return restContentContainer;
    }

    /**
     * Follows the same steps as layoutBlockChildren: every child is laid out, and each leftover
     * goes to secondPart and back into the list item.
     */
    private Box layoutListItem(ListItemBox tableRow, ContainerBox container) {
        float width = boxInfo.getAvailableWidth(container);
        IList res = blockSplitter.split(tableRow, width);
        ContainerBox firstPart = (ContainerBox) res.get_Item(0);
        ContainerBox secondPart = (ContainerBox) res.get_Item(1);
        ContainerBox restContentContainer = null;

        List restBoxes = new List<Box>();

        float originalY = currentY;
        for (int i = 0; i < tableRow.getChildren().size(); i++) {
            Box childBox = ValueConverter.cast(tableRow.getChildren().get_Item(i), Box.class);
            Box restContent = layoutByType(childBox, firstPart);
            if (restContent != null) {                
                restBoxes.addItem(restContent);
                if (firstPart.getChildren().size() > 0) {
                    float prevHeight = firstPart.getSize().getHeight();
                    adjustContainerHeight(firstPart);
                    float heightDiff = prevHeight - firstPart.getSize().getHeight();
                    restContent.copySizeTo(
                            new SizeF(restContent.getSize().getWidth(), restContent.getSize().getHeight() + heightDiff));
                    restContent.copyMarginTo(
                            new PointF(restContent.getMargin().getX(), restContent.getMargin().getY() - heightDiff));
                }
                currentY = 0.0f;
                addToContainer(restContent, secondPart);
            }
        }

        currentY = originalY;
        if (firstPart != null && firstPart.getChildren().size() > 0) {
            addToContainer(firstPart, container);
        }

        if (restBoxes.size() > 0) {
            for (int i = 0; i < restBoxes.size(); i++) {
                Box restBox = (Box) restBoxes.get_Item(i);
                tableRow.getChildren().addItem(restBox);
                restBox.copyMarginTo(new PointF(restBox.getMargin().getX(), 0.0f));
                restBox.setParent(tableRow);
            }
            restContentContainer = secondPart;
        }

        return restContentContainer;
    }

    /**
     * Sets the height to the last child's Y margin plus its preferred height, keeping the width;
     * for example, Y 50 plus 20 gives 70. Only the last child counts, and an empty container is
     * left unchanged.
     */
    private static void adjustContainerHeight(ContainerBox container) {
        if (container.getChildren().size() < 1) {
            return;
        }

        Box lastChild = (Box) container.getChildren().get_Item(container.getChildren().size() - 1);
        float newHeight = lastChild.getMargin().getY() + lastChild.getPreferredSize().getHeight();
        container.copySizeTo(new SizeF(container.getSize().getWidth(), newHeight));
    }

    /**
     * The box is attached first, then shifted up by currentY, then re-parented; for example, a box
     * at Y 30 with currentY 10 ends at Y 20.
     */
    private void addToContainer(Box box, ContainerBox container) {
        container.getChildren().addItem(box);
        box.copyMarginTo(new PointF(box.getMargin().getX(), box.getMargin().getY() - currentY));
        box.setParent(container);
    }
}
