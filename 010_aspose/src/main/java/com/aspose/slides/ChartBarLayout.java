/*
 * Arranges the kind-1 children of each layout node into a grid, in two passes that must run in
 * order. layoutBars picks rows, columns and a shrink scale for each node, using the start type to
 * choose between a near-square grid, a fixed column count or a shrink-and-retry search. It stores
 * the result per node, sizes the node to the scaled grid and commits each item's size.
 * layoutLabels then measures again with the stored rows and columns, this time recording cell
 * positions. It offsets the node by the end-width and end-length options and moves each item's
 * node to its cell. The row-oriented option decides which of two mirror-image measurers does the
 * work.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;
import com.aspose.slides.p6a2feef8.convert.MathHelper;
import java.util.HashMap;
import java.util.Map;

class ChartBarLayout extends ChartLayoutBase {
    /**
     * Shared between the two passes. layoutLabels reads the rows and columns stored per node by
     * the most recent layoutBars run, so layoutBars must run first.
     */
    private GridLayout layoutResult = new GridLayout();

    /**
     * Per-node snapshot of the chosen grid. layoutLabels falls back to layoutResult for a node
     * that has no entry. Entries are never removed, so nodes from earlier runs stay keyed here.
     */
    private final Map<LayoutNode, GridLayout> nodeLayouts = new HashMap<LayoutNode, GridLayout>();

    @Override
    public void layoutBars() {
        // Only children of kind 1 become items, and each is paired through findPairedPoint with a
        // sibling or with null.
        for (LayoutNode layoutNode : (Iterable<LayoutNode>) getNodes()) {
            List<BarItem> p1 = new List<BarItem>();
            for (LayoutNode pointItem : (Iterable<LayoutNode>) layoutNode.getChildren()) {
                if ((pointItem.getElement().getKind()) == 1) {
                    p1.addItem(new BarItem(findPairedPoint(pointItem, layoutNode.getChildren()), pointItem));
                }
            }
            // A node with no such children keeps its bounds and gets no map entry.
            if (p1.size() == 0) {
                continue;
            }

            // The available area starts from the node's values 61 and 15. On the growing axis it
            // is reduced by values 3 and 14 and floored at 1.
            DoublePoint p2 = new DoublePoint(layoutNode.computeValue(61),
                    layoutNode.computeValue(15));

            if (getChartOptions().isRowOriented()) {
                p2.setX(MathHelper
                        .max(1.0, layoutNode.computeValue(61) - layoutNode.computeValue(3) - layoutNode.computeValue(14)));
            } else {
                p2.setY(MathHelper
                        .max(1.0, layoutNode.computeValue(15) - layoutNode.computeValue(3) - layoutNode.computeValue(14)));
            }

            // Start type 1 picks the smallest near-square grid. Type 2 uses a fixed column count
            // taken from the size scale, at least 1. Any other value runs the fit search. Each
            // result is copied into the shared layoutResult.
            switch (getChartOptions().getStartType()) {
                case 1:
                    findNearestGridLayout(p1, p2.copy(), layoutNode.computeValue(30),
                            layoutNode.computeValue(0)).copyTo(layoutResult);
                    break;
                case 2:
                    layoutWithColumnCount(p1, p2.copy(), layoutNode.computeValue(30),
                            layoutNode.computeValue(0),
                            MathHelper.maxInt(1, getChartOptions().getSizeScale()))
                            .copyTo(layoutResult);
                    break;
                default:
                    findBestLayout(p1, p2.copy(), layoutNode.computeValue(30), layoutNode.computeValue(0))
                            .copyTo(layoutResult);
                    break;
            }

            // The snapshot is needed because the next node overwrites layoutResult.
            GridLayout nodeLayout = new GridLayout();
            layoutResult.copyTo(nodeLayout);
            nodeLayouts.put(layoutNode, nodeLayout);

            // The node's bounds become the measured grid extent times the chosen scale.
            layoutNode.getBounds().setWidth(layoutResult.getScaledOffsetX());
            layoutNode.getBounds().setHeight(layoutResult.getScaledOffsetY());

            // buildLayout never returns a scale above 1. A scale below 1 shrinks property 30 and
            // every item by the same factor and invalidates the owner's layout. With a scale of
            // exactly 1, each item's size is written unchanged.
            if (layoutResult.getScale() != 1.0) {
                layoutNode.scaleProperty(layoutResult.getScale(), 30);
                for (BarItem px : p1) {
                    px.setScale(layoutResult.getScale());
                    px.commitScaledLayout();
                }
                layoutNode.commitComputed();
                getOwner().invalidateLayout();
            } else {
                for (BarItem px : p1) {
                    px.commitLayout();
                }
            }
        }
    }

    @Override
    public void layoutLabels() {
        // Builds the same item list again. BarItem objects are not kept between passes, so the new
        // items start at scale 1 and get fresh positions from measureGrid.
        for (LayoutNode gl : (Iterable<LayoutNode>) getNodes()) {
            List<BarItem> p1 = new List<BarItem>();
            for (LayoutNode pointItem : (Iterable<LayoutNode>) gl.getChildren()) {
                if ((pointItem.getElement().getKind()) == 1) {
                    p1.addItem(new BarItem(findPairedPoint(pointItem, gl.getChildren()), pointItem));
                }
            }

            if (p1.size() == 0) {
                continue;
            }
            GridLayout nodeLayout = nodeLayouts.containsKey(gl) ? nodeLayouts.get(gl) : layoutResult;

            // With the final argument true, measureGrid records each item's left and top while it
            // measures.
            DoublePoint p2 =
                    measureGrid(p1, nodeLayout.getRows(), nodeLayout.getColumns(),
                            gl.computeValue(30), gl.computeValue(0), true).copy();
            DoublePoint p3 = new DoublePoint(gl.computeValue(61),
                    gl.computeValue(15));

            if (getChartOptions().isRowOriented()) {
                p3.setX(MathHelper
                        .max(1.0, gl.computeValue(61) - gl.computeValue(3) - gl.computeValue(14)));
            } else {
                p3.setY(MathHelper
                        .max(1.0, gl.computeValue(15) - gl.computeValue(3) - gl.computeValue(14)));
            }

            // x and y keep these start values unless the end width or end length is 2 or 3. Option
            // 2 divides the leftover space (available minus grid) by a converted constant, and
            // option 3 uses all of it. For example, with 300 available and a 200-wide grid, end
            // width 3 gives x = 100.
            double x = ValueConverter.toDouble(0, 9);
            double y = ValueConverter.toDouble(0, 9);

            if ((getChartOptions().getEndWidth()) == 2) {
                x = (p3.getX() - p2.getX()) / ValueConverter.toDouble(2, 9);
            }

            if ((getChartOptions().getEndWidth()) == 3) {
                x = p3.getX() - p2.getX();
            }

            if ((getChartOptions().getEndLength()) == 2) {
                y = (p3.getY() - p2.getY()) / ValueConverter.toDouble(2, 9);
            }

            if ((getChartOptions().getEndLength()) == 3) {
                y = p3.getY() - p2.getY();
            }

            // The node's location is set first, then each item's node is moved to its recorded
            // cell.
            gl.getBounds().setLocation(x, y);

            for (BarItem px : p1) {
                px.getPoint().getBounds().setLocation(px.getLeft(), px.getTop());
            }
        }
    }


    /**
     * For a kind-1 item, returns the first node in the collection whose element is the same object
     * as the item's linked element. It returns null for other kinds, for a null link, or when
     * nothing matches.
     */
    private LayoutNode findPairedPoint(LayoutNode pointItem, PointCollection pointCollection) {
        if ((pointItem.getElement().getKind()) == 1) {
            ChartSeries series = pointItem.getElement().getLinkedElement();

            if (series != null) {
                for (LayoutNode gridLayout : (Iterable<LayoutNode>) pointCollection) {
                    if (gridLayout.getElement() == series) {
                        return gridLayout;
                    }
                }
                return null;
            }

        }
        return null;
    }

    // Grows the grid one row or column at a time while it fits; if items remain, shrinks the scale and retries.
    private GridLayout findBestLayout(List<BarItem> p1, DoublePoint p2, double p3, double p4) {
        int r = 1;
        int c = 1;

        // Counts the items the grid does not yet cover; each attempt starts at 1x1, which holds
        // one item.
        int remainingCounter = p1.size();
        double currScale = 1.0;

        while (remainingCounter > 0) {
            remainingCounter = p1.size() - 1;
            r = 1;
            c = 1;

            // From the second attempt on, every item is shrunk to the current scale before
            // measuring, and the spacing p3 shrinks with it.
            if (currScale != 1.0) {
                for (BarItem px : p1) {
                    px.setScale(currScale);
                }
            }

            double spacing = p3 * currScale;

            DoublePoint tmpMeasure = measureBlock(p1, r, c, spacing, p4).copy();

            // In row orientation, columns grow first, each covering one more item, then rows, each
            // covering c items. The other branch mirrors this. For example, with 7 items, if 3
            // columns and 2 rows fit, the count goes 6, 5, 4, then 1 after the second row, so
            // another attempt follows.
            if (getChartOptions().isRowOriented()) {
                while (remainingCounter > 0 && tmpMeasure.getX() <= p2.getX()) {
                    measureBlock(p1, r, c + 1, spacing, p4).copyTo(tmpMeasure);
                    if (tmpMeasure.getX() <= p2.getX()) {
                        c++;
                        remainingCounter--;
                    }
                }

                while (remainingCounter > 0 && tmpMeasure.getY() <= p2.getY()) {
                    measureBlock(p1, r + 1, c, spacing, p4).copyTo(tmpMeasure);
                    if (tmpMeasure.getY() <= p2.getY()) {
                        r++;
                        remainingCounter = remainingCounter - c;
                    }
                }
            } else {
                while (remainingCounter > 0 && tmpMeasure.getY() <= p2.getY()) {
                    measureBlock(p1, r + 1, c, spacing, p4).copyTo(tmpMeasure);
                    if (tmpMeasure.getY() <= p2.getY()) {
                        r++;
                        remainingCounter--;
                    }
                }

                while (remainingCounter > 0 && tmpMeasure.getX() <= p2.getX()) {
                    measureBlock(p1, r, c + 1, spacing, p4).copyTo(tmpMeasure);
                    if (tmpMeasure.getX() <= p2.getX()) {
                        c++;
                        remainingCounter = remainingCounter - (r);
                    }
                }
            }

            // When items remain, the scale is multiplied by the better of two fit ratios: one for
            // a grid with one more row, one for a grid with one more column, each limited by its
            // tighter axis. For example, in a 100x100 space, a 200x80 row-added grid gives 0.5 and
            // a 120x150 column-added grid gives 0.667, so the scale is multiplied by 0.667.
            if (remainingCounter > 0) {
                DoublePoint p5 = measureBlock(p1, r, c + 1, spacing, p4).copy();
                DoublePoint p6 = measureBlock(p1, r + 1, c, spacing, p4).copy();
                currScale *= MathHelper.max(
                        MathHelper.min(p2.getY() / p6.getY(),
                                p2.getX() / p6.getX()),
                        MathHelper.min(p2.getY() / p5.getY(),
                                p2.getX() / p5.getX()));
            }
        }

        // The search scale only chose r and c. Items go back to full size, and buildLayout
        // computes the scale it returns.
        for (BarItem px : p1) {
            px.resetScale();
        }

        return buildLayout(p1, r, c, p3, p4, p2.copy());
    }

    // Smallest near-square grid that holds all items.
    private GridLayout findNearestGridLayout(List<BarItem> p1, DoublePoint p2, double p3, double p4) {
        // Adds a row or a column in turn, with the favored axis kept one ahead, until r*c holds
        // every item. For example, 5 items in row orientation step through 1x2, 2x2 and 2x3,
        // ending with r = 2 and c = 3.
        int r = 1;
        int c = 1;

        while (r * c < p1.size()) {
            if (getChartOptions().isRowOriented()) {
                if (c > r) {
                    r++;
                } else {
                    c++;
                }
            } else {
                if (r > c) {
                    c++;
                } else {
                    r++;
                }
            }
        }

        return buildLayout(p1, r, c, p3, p4, p2.copy());
    }

    private GridLayout layoutWithColumnCount(List<BarItem> p1, DoublePoint p2, double p3, double p4,
            int columnCount) {
        // c is the requested count capped at the item count. r is the item count divided by the
        // requested count, rounded up, so 7 items with a count of 3 give c = 3 and r = 3. In
        // column orientation the two swap roles.
        int c = MathHelper.minInt(columnCount, p1.size());
        int r = (int) MathHelper.ceiling((double) p1.size() / columnCount);

        return buildLayout(p1, (getChartOptions().isRowOriented()) ? r : c,
                (getChartOptions().isRowOriented()) ? c : r, p3, p4, p2.copy());
    }

    private GridLayout buildLayout(List<BarItem> p1, int p2, int p3, double p4, double p5,
            DoublePoint p6) {
        // Measures at the items' current scales. The scale is the tighter of the two axis ratios,
        // capped at 1, so a 400x100 grid in a 200x200 area gets 0.5.
        DoublePoint p7 = measureBlock(p1, p2, p3, p4, p5).copy();
        double scale = MathHelper.min(1.0,
                MathHelper.min(p6.getY() / p7.getY(),
                        p6.getX() / p7.getX()));
        // The GridLayout constructor takes columns first, so p3 comes before p2.
        return new GridLayout(p3, p2, scale, p7.copy());
    }

    private DoublePoint measureBlock(List<BarItem> p1, int p2, int p3, double p4, double p5) {
        return measureGrid(p1, p2, p3, p4, p5, false);
    }

    private DoublePoint measureGrid(List<BarItem> p1, int p2, int p3, double p4, double p5,
            boolean p6) {
        // With centering on, p5 is zeroed so no per-line shift is added. Otherwise p5 is
        // multiplied by the first item's combined main-axis size, its own plus its partner's. The
        // list must not be empty because item 0 is read.
        if (getChartOptions().isCentered()) {
            p5 = 0;
        }

        if (getChartOptions().isRowOriented()) {
            return measureRowsFirst(p1, p2, p3, p4,
                    p5 * (p1.get_Item(0).getScaledWidth() +
                            p1.get_Item(0)
                                    .getScaledOtherWidth()),
                    p6);
        } else {
            return measureColumnsFirst(p1, p2, p3, p4,
                    p5 * (p1.get_Item(0).getScaledHeight() +
                            p1.get_Item(0)
                                    .getScaledOtherHeight()),
                    p6);
        }
    }

    /**
     * Walks the items row by row, p3 per row and at most p2 rows. A row's length is the item
     * widths plus partner widths, with no partner width at the last column position. A row's
     * height is its tallest item plus spacing p4. The result is the widest row including the
     * accumulated shift p7, paired with the total height.
     */
    private DoublePoint measureRowsFirst(List<BarItem> p1, int p2, int p3, double p4, double p5,
            boolean p6) {
        // p9 sets the first row's horizontal direction and p10 whether rows advance by adding. End
        // type 0 sets both true, 1 only p10, 2 only p9, and any other value neither.
        boolean p9 = (getChartOptions().getEndType() == 0
                || getChartOptions().getEndType() == 2);
        boolean p10 = (getChartOptions().getEndType() == 0
                || getChartOptions().getEndType() == 1);
        double p7 = 0;
        double sz1 = 0;
        double sz2 = 0;
        // p11 and p12 are the placing cursor. p13 and p14 track the smallest placed coordinates
        // for the final normalization.
        double p11 = 0;
        double p12 = 0;
        double p13 = Double.MAX_VALUE;
        double p14 = Double.MAX_VALUE;
        int index = 0;

        for (int ii = 0; ii < p2 && index < p1.size(); ii++) {
            boolean col = ii % 2 == 0;
            // Unless same direction is set, odd rows reverse direction, which gives a snake order.
            boolean p8 =
                    !getChartOptions().isSameDirection() && !col ? !p9 : p9;
            double p15 = 0;
            double lineLength = 0;
            int startIndex = index;
            for (int i = 0; i < p3 && index < p1.size(); index++, i++) {
                double p16 = p1.get_Item(index).getScaledWidth() +
                        (i < p3 - 1
                                ? p1.get_Item(index)
                                .getScaledOtherWidth()
                                : 0);
                lineLength += p16;
                p15 = MathHelper.max(p15,
                        p1.get_Item(index).getScaledHeight());

                if (p6) {
                    p1.get_Item(index).setLeft(p11);
                    p1.get_Item(index).setTop(p12);

                    if (p11 < p13) {
                        p13 = p11;
                    }

                    if (p12 < p14) {
                        p14 = p12;
                    }

                    // Moving forward, the cursor passes this cell. Moving backward, it steps back
                    // by this item's partner width and the next item's width, so the next item
                    // ends one partner width before this one starts.
                    if (p8) {
                        p11 += p16;
                    } else {
                        if (i < p3 - 1) {
                            p11 -= p1.get_Item(index).getScaledOtherWidth();
                        }
                        if (index + 1 < p1.size()) {
                            p11 -= p1.get_Item(index + 1).getScaledWidth();
                        }
                    }
                }
            }

            if (p6) {
                alignGroupOffsetY(p1, startIndex, p3, p15);
            }

            // Spacing p4 is added to each row whose index is not p2 - 1.
            p15 = ii != p2 - 1 ? p15 + p4
                    : p15;

            if (p10) {
                p12 += p15;
            } else {
                // When rows advance by subtracting, the step is the spacing plus the tallest item
                // of the next row, starting at the new index.
                p12 -= ii != p2 - 1 ? p4 : 0;
                p12 -= maxLeadingExtent(p1, index, p3);
            }

            sz2 += p15;

            if (lineLength + p7 > sz1) {
                sz1 = lineLength + p7;
            }

            // With same direction, the cursor moves back by the row length. Otherwise it steps by
            // the next item's width, so the reversed row starts at the end where this row
            // finished.
            if (getChartOptions().isSameDirection()) {
                p11 -= p8 ? lineLength : -lineLength;
            } else {
                if (index < p1.size()) {
                    p11 -= (p8 ? 1 : -1) *
                            p1.get_Item(index).getScaledWidth();
                }
            }

            // Centering shifts the next row by half the gap between this row's length and the next
            // row's span. For example, lengths 300 and 200 give a shift of 50. Without centering,
            // the next row shifts by p5, and p7 either grows by p5 each row (same direction) or
            // stays at p5.
            if (getChartOptions().isCentered()) {
                double p17 =
                        ((p8 ? 1 : -1) *
                                (lineLength -
                                        sumSpan(p1, index,
                                                MathHelper.minInt(p3,
                                                        p1.size() - index)))) / 2;
                p11 += getChartOptions().isSameDirection() ? p17 : -p17;
            } else {
                double p17 = (p8 ? p5 : -p5);
                p11 += getChartOptions().isSameDirection() ? p17 : -p17;

                if (getChartOptions().isSameDirection()) {
                    p7 += p5;
                } else {
                    p7 = p5;
                }
            }
        }

        // Shifts every placed item so the smallest left and top become 0.
        if (p6) {
            for (BarItem px : p1) {
                px.setLeft(px.getLeft() - p13);
                px.setTop(px.getTop() - p14);
            }
        }

        return new DoublePoint(sz1, sz2);
    }

    /**
     * Mirrors measureRowsFirst with the axes swapped: p2 items per column, at most p3 columns. The
     * result is the total width paired with the tallest column including the shift.
     */
    private DoublePoint measureColumnsFirst(List<BarItem> p1, int p2, int p3, double p4, double p5,
            boolean p6) {
        boolean p9 = (getChartOptions().getEndType() == 0
                || getChartOptions().getEndType() == 2);
        boolean p10 = (getChartOptions().getEndType() == 0
                || getChartOptions().getEndType() == 1);
        double p7 = 0;
        double sz1 = 0;
        double sz2 = 0;
        double p11 = 0;
        double p12 = 0;
        double p13 = Double.MAX_VALUE;
        double p14 = Double.MAX_VALUE;
        int index = 0;

        for (int ii = 0; ii < p3 && index < p1.size(); ii++) {
            boolean col = ii % 2 == 0;
            // Here p10 sets each column's vertical direction and p9 whether columns advance by
            // adding.
            boolean p8 =
                    !getChartOptions().isSameDirection() && !col ? !p10 : p10;
            double p15 = 0;
            double lineLength = 0;
            int startIndex = index;
            for (int i = 0; i < p2 && index < p1.size(); index++, i++) {
                double p16 = p1.get_Item(index).getScaledHeight() +
                        (i < p2 - 1
                                ? p1.get_Item(index)
                                .getScaledOtherHeight()
                                : 0);
                lineLength += p16;
                p15 = MathHelper.max(p15,
                        p1.get_Item(index).getScaledWidth());

                if (p6) {
                    p1.get_Item(index).setLeft(p11);
                    p1.get_Item(index).setTop(p12);

                    if (p11 < p13) {
                        p13 = p11;
                    }

                    if (p12 < p14) {
                        p14 = p12;
                    }

                    if (p8) {
                        p12 += p16;
                    } else {
                        if (i < p2 - 1) {
                            p12 -= p1.get_Item(index).getScaledOtherHeight();
                        }
                        if (index + 1 < p1.size()) {
                            p12 -= p1.get_Item(index + 1).getScaledHeight();
                        }
                    }
                }
            }

            if (p6) {
                alignGroupOffsetX(p1, startIndex, p2, p15);
            }

            p15 = ii != p3 - 1 ? p15 + p4
                    : p15;

            if (p9) {
                p11 += p15;
            } else {
                // When columns advance by subtracting, the step is the spacing plus the widest
                // item of the next column.
                p11 -= ii != p3 - 1 ? p4 : 0;
                p11 -= maxTrailingExtent(p1, index, p2);
            }

            sz1 += p15;

            if (lineLength + p7 > sz2) {
                sz2 = lineLength + p7;
            }

            if (getChartOptions().isSameDirection()) {
                p12 -= p8 ? lineLength : -lineLength;
            } else {
                if (index < p1.size()) {
                    p12 -= (p8 ? 1 : -1) *
                            p1.get_Item(index).getScaledHeight();
                }
            }

            if (getChartOptions().isCentered()) {
                double p17 =
                        ((p8 ? 1 : -1) *
                                (lineLength -
                                        sumSpanY(p1, index,
                                                MathHelper.minInt(p2,
                                                        p1.size() - index)))) / 2;
                p12 += getChartOptions().isSameDirection() ? p17 : -p17;
            } else {
                double p17 = (p8 ? p5 : -p5);
                p12 += getChartOptions().isSameDirection() ? p17 : -p17;

                if (getChartOptions().isSameDirection()) {
                    p7 += p5;
                } else {
                    p7 = p5;
                }
            }
        }

        if (p6) {
            for (BarItem px : p1) {
                px.setLeft(px.getLeft() - p13);
                px.setTop(px.getTop() - p14);
            }
        }

        return new DoublePoint(sz1, sz2);
    }

    /**
     * Aligns each item of a row within the row height p2. Start length 3 adds the whole gap, 2
     * adds half, and other values add nothing. For example, with a row of 50 and an item of 30,
     * option 3 adds 20 and option 2 adds 10.
     */
    private void alignGroupOffsetY(List<BarItem> p1, int startIndex, int p3, double p2) {
        for (int i = 0; i < p3 && startIndex < p1.size(); startIndex++, i++) {
            double p4 = 0;

            if (getChartOptions().getStartLength() == 3) {
                p4 = p2 - p1.get_Item(startIndex).getScaledHeight();
            } else if (getChartOptions().getStartLength() == 2) {
                p4 = (p2 - p1.get_Item(startIndex).getScaledHeight()) / 2;
            }

            p1.get_Item(startIndex).setTop(p1.get_Item(startIndex).getTop() + p4);
        }
    }

    /**
     * Same as alignGroupOffsetY, for a column of width p2, using the start width option.
     */
    private void alignGroupOffsetX(List<BarItem> p1, int startIndex, int p3, double p2) {
        for (int i = 0; i < p3 && startIndex < p1.size(); startIndex++, i++) {
            double p4 = 0;
            if (getChartOptions().getStartWidth() == 3) {
                p4 = p2 - p1.get_Item(startIndex).getScaledWidth();
            } else if (getChartOptions().getStartWidth() == 2) {
                p4 = (p2 - p1.get_Item(startIndex).getScaledWidth()) / 2;
            }

            p1.get_Item(startIndex).setLeft(p1.get_Item(startIndex).getLeft() + p4);
        }
    }

    /**
     * Tallest scaled height among up to p3 items from startIndex; returns 0 when startIndex is
     * past the end.
     */
    private static double maxLeadingExtent(List<BarItem> p1, int startIndex, int p3) {
        double p2 = 0;
        for (int i = 0; i < p3 && startIndex < p1.size(); startIndex++, i++) {
            if (p1.get_Item(startIndex).getScaledHeight() > p2) {
                p2 = p1.get_Item(startIndex).getScaledHeight();
            }
        }

        return p2;
    }

    /**
     * Widest scaled width among up to p3 items from startIndex; returns 0 when startIndex is past
     * the end.
     */
    private static double maxTrailingExtent(List<BarItem> p1, int startIndex, int p3) {
        double p2 = 0;
        for (int i = 0; i < p3 && startIndex < p1.size(); startIndex++, i++) {
            if (p1.get_Item(startIndex).getScaledWidth() > p2) {
                p2 = p1.get_Item(startIndex).getScaledWidth();
            }
        }

        return p2;
    }

    /**
     * Span of up to p3 items from startIndex, with partner widths added except at position p3 - 1.
     * The centering step uses it.
     */
    private static double sumSpan(List<BarItem> p1, int startIndex, int p3) {
        double p2 = 0;
        for (int i = 0; i < p3 && startIndex < p1.size(); startIndex++, i++) {
            p2 += p1.get_Item(startIndex).getScaledWidth() +
                    (i < p3 - 1 ? p1.get_Item(startIndex).getScaledOtherWidth()
                            : 0);
        }

        return p2;
    }

    /**
     * Vertical counterpart of sumSpan, using heights.
     */
    private static double sumSpanY(List<BarItem> p1, int startIndex, int p3) {
        double p2 = 0;
        for (int i = 0; i < p3 && startIndex < p1.size(); startIndex++, i++) {
            p2 += p1.get_Item(startIndex).getScaledHeight() +
                    (i < p3 - 1 ? p1.get_Item(startIndex).getScaledOtherHeight()
                            : 0);
        }

        return p2;
    }

    /**
     * The settings must be a ConnectorStyleReader; any other type throws ClassCastException.
     */
    private ConnectorStyleReader getChartOptions() {
        return (ConnectorStyleReader) getSettings();
    }
}
