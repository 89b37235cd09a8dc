/*
 * Keeps layout items in lines ordered top to bottom, each line an ArrayList, and places a new item
 * by comparing its Y with the first visible item of each line and its X with the items along the
 * matching line. A cursor of line index and item index, both -1 before the start, drives the
 * placement walk: nextLine moves between lines and advanceItem along a line, skipping placeholder
 * slots and collapsing empty ShapeGroups, while currentPosition wraps the cursor as a
 * ChainPosition. placeItem and getBounds save the cursor on a stack and restore it afterwards, so
 * a caller's cursor survives them. Bounds grow with each placed item, and getSpacingScore
 * summarizes the gaps between neighbours on a line.
 */
package com.aspose.layout;

import com.aspose.engine.RenderContext;
import com.aspose.pdf.utils.ShapeMatcher;
import com.aspose.pdf.utils.Statistics;
import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.Collections.IEnumerator;
import com.aspose.slides.Collections.Stack;
import com.aspose.slides.drawing.color.TextMetrics;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.system.drawing.PointF;
import com.aspose.slides.internal.system.drawing.RectangleF;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;
import com.aspose.slides.p6a2feef8.pbdb106a0.diagnostics.Trace;

import java.util.Iterator;

public class LayoutChain {
    /**
     * Each element is an ArrayList of LayoutItem forming one line; getLine hands out these lists
     * themselves, so changes made through it change the chain.
     */
    private final ArrayList lines = new ArrayList();
    /**
     * -1 before the first line; nextLine moves it and resets itemIndex to -1.
     */
    private int lineIndex;
    private int itemIndex;
    /**
     * Cached union of item areas: grown by updateBounds, filled lazily by getBounds when empty,
     * and replaced by computeBounds.
     */
    private RectangleF bounds;
    private final Stack savedStates;
    private static final boolean ENABLED = false;
    private static final String SPACE_TEXT = " ";
    private static final String NEWLINE_TEXT = "\n";
    private static final float MIN_OVERLAP = 0.15f;

    public LayoutChain() {
        bounds = new RectangleF();
        savedStates = new Stack();
        resetCursor();
    }

    /**
     * Removing at j or i and then stepping the index back keeps the loop from skipping the element
     * that slides into that slot. Returns true only when a whole line was dropped, not when
     * placeholders alone were removed.
     */
    public boolean removeEmptyLines() {
        boolean removed = false;
        for (int i = 0; i < lineCount(); i++) {
            ArrayList line = (ArrayList) lines.get_Item(i);
            for (int j = 0; j < line.size(); j++) {
                LayoutItem item = (LayoutItem) line.get_Item(j);
                if (item instanceof PlaceholderElement) {
                    line.removeAt(j);
                    j--;
                }
            }
            if (line.size() == 0) {
                lines.removeAt(i);
                i--;
                removed = true;
            }
        }
        return removed;
    }

    public void saveState() {
        // The line index is pushed first, so restoreState pops the item index first; each save
        // needs exactly one matching restore.
        savedStates.push((int)lineIndex);
        savedStates.push((int)itemIndex);
    }

    public void restoreState() {
        itemIndex = (Integer) savedStates.pop();
        lineIndex = (Integer) savedStates.pop();
    }

    public void addLine(ArrayList line) {
        // Trace.check asserts the chain has no lines yet, so this only seeds an empty chain.
        Trace.check(lines.size() == 0);
        lines.addItem(line);
    }

    public void place(LayoutItem item) {
        placeItem(item, false);
    }

    public void placeItem(LayoutItem item, boolean appendOnly) {
        saveState();
        boolean placed = false;
        // The cursor starts before the first line; the previous position is restored at the end.
        resetCursor();
        while (nextLine() && !placed) {
            // No visible item on this line: tryAppend either adds the item when this is the only
            // line, or deletes the line and steps back so nextLine lands on the line that follows.
            if (!advanceItem()) {
                placed = tryAppend(item);
                if (!placed) {
                    continue;
                }
                break;
            }

            // Same row when the position Y values are close within 0.15 or the area Y values
            // within 1.5, each compared with the first visible item of the line.
            boolean sameY = ShapeMatcher.isCloseWithin(item.getPosition().getY(), currentPosition().getItem().getPosition().getY(), 0.15000000596046448d)
                    || ShapeMatcher.isCloseWithin(item.getArea().getY(), currentPosition().getItem().getArea().getY(), 1.5d);

            if (sameY) {
                placeInLine(item, appendOnly, item instanceof PictureElement || currentPosition().getItem() instanceof PictureElement);
                placed = true;
                break;
            } else if (item.getArea().getY() < currentPosition().getItem().getArea().getY()) {
                ArrayList newLine = new ArrayList();
                newLine.addItem(item);
                lines.insertItem(lineIndex, newLine);
                placed = true;
                break;
            }
        }
        // Below every line, or the chain is empty: the item starts a new last line.
        if (!placed) {
            addNewLine(item);
        }
        updateBounds(item);
        restoreState();
    }

    public void placeAll(ArrayList items) {
        IEnumerator it = items.iterator();
        while (it.hasNext()) {
            LayoutItem item = ValueConverter.cast(it.next(), LayoutItem.class);
            Trace.check(item != null);
            place(item);
        }
    }

    /**
     * At the last line, or with no lines at all, it returns false and leaves the cursor unchanged.
     */
    public boolean nextLine() {
        boolean advanced;
        if (lineIndex < lines.size() - 1) {
            advanced = true;
            lineIndex++;
            itemIndex = -1;
        } else {
            advanced = false;
        }
        return advanced;
    }

    // Moves to the next item of the current line, skipping placeholders.
    public boolean advanceItem() {
        boolean result = false;
        if (lineIndex != -1) {
            boolean hasNext;
            do {
                int total = ((ArrayList) lines.get_Item(lineIndex)).size() - 1;
                // When this fails, itemIndex is still incremented and ends one past the last slot,
                // so an insert at itemIndex then appends to the line.
                hasNext = itemIndex < total;
                itemIndex++;
                if (hasNext) {
                    currentPosition().collapseIfBreak();
                }
                if (hasNext && !(currentPosition().getItem() instanceof PlaceholderElement)) {
                    return true;
                }
            }
            while (hasNext);
        }
        return result;
    }

    public void removeItem(LayoutItem item) {
        ArrayList line = null;
        for (int i = 0; i < lines.size(); i++) {
            line = (ArrayList) lines.get_Item(i);
            // Lines are matched by exact equality of position Y with the line's first item;
            // removal then goes to the line the loop stopped at.
            if (item.getPosition().getY() == ((LayoutItem) line.get_Item(0)).getPosition().getY()) {
                break;
            }
        }
        if (line != null) {
            line.removeItem(item);
        }
    }

    public void resetCursor() {
        lineIndex = -1;
        itemIndex = -1;
    }

    public void clearLines() {
        lines.clear();
    }

    /**
     * Example: bounds at X 10 with width 20 and an item whose left is 5 give width 20 + 10 - 5 =
     * 25 and X 5, so the right edge stays at 30.
     */
    public void updateBounds(LayoutItem addition) {
        if (bounds.isEmpty()) {
            RectangleF rect = addition.getArea();
            rect.copyTo(bounds);
            return;
        }
        if (addition.getArea().getLeft() < bounds.getLeft()) {
            float newWidth = (bounds.getWidth() + bounds.getLeft()) - addition.getArea().getLeft();
            bounds.setWidth(newWidth);
            bounds.setX(addition.getArea().getX());
        }
        if (addition.getArea().getRight() > bounds.getRight()) {
            bounds.setWidth(bounds.getWidth() + addition.getArea().getRight() - bounds.getRight());
        }
        if (addition.getArea().getTop() < bounds.getTop()) {
            float newHeight = (bounds.getHeight() + bounds.getTop()) - addition.getArea().getTop();
            bounds.setHeight(newHeight);
            bounds.setY(addition.getArea().getY());
        }
        if (addition.getArea().getBottom() > bounds.getBottom()) {
            bounds.setHeight(bounds.getHeight() + addition.getArea().getBottom() - bounds.getBottom());
        }
    }

    /**
     * Rebuilds the bounds from scratch over non-placeholder items; after the first area, empty
     * areas are left out of the union.
     */
    public void computeBounds() {
        RectangleF result = new RectangleF();
        Iterator lineIt = lines.iterator();
        while (lineIt.hasNext()) {
            ArrayList line = (ArrayList) lineIt.next();
            for (Object itemObj : line) {
                LayoutItem item = (LayoutItem) itemObj;
                if (item instanceof PlaceholderElement) {
                    continue;
                }
                if (result.isEmpty()) {
                    RectangleF rect = item.getArea();
                    rect.copyTo(result);
                } else if (!item.getArea().isEmpty()) {
                    RectangleF.union(item.getArea().copy(), result.copy()).copyTo(result);
                }
            }
        }
        result.copyTo(bounds);
    }

    public boolean removeSpaces() {
        if (RenderContext.getInstance().getState().isCompact()) {
            return false;
        }
        boolean removed = false;
        int lineCount = lineCount();
        // Walking both indexes downward keeps removals from shifting items and lines not yet
        // visited; lines left empty are dropped.
        for (int lineIdx = lineCount - 1; lineIdx >= 0; lineIdx--) {
            ArrayList line = getLine(lineIdx);
            for (int itemIdx = line.size() - 1; itemIdx >= 0; itemIdx--) {
                if (SPACE_TEXT.equals(((LayoutItem) line.get_Item(itemIdx)).getText()) || NEWLINE_TEXT.equals(((LayoutItem) line.get_Item(itemIdx)).getText())) {
                    line.removeAt(itemIdx);
                }
            }
            if (line.size() == 0) {
                lines.removeAt(lineIdx);
            } else {
                setLine(lineIdx, line);
            }
        }
        return removed;
    }

    public void addNewLine(LayoutItem item) {
        ArrayList line = new ArrayList();
        line.addItem(item);
        lines.addItem(line);
    }

    public boolean tryAppend(LayoutItem item) {
        boolean result;
        if (lines.size() == 1) {
            result = true;
            ((ArrayList) lines.get_Item(lineIndex)).addItem(item);
        } else {
            lines.removeAt(lineIndex);
            lineIndex--;
            result = false;
        }
        return result;
    }

    /**
     * Scans the line from the cursor to put the item before the first item or span lying to its
     * right; when none does, it is appended, or merged into the last item when appendOnly is set
     * and both are BezierPrimitive.
     */
    private void placeInLine(LayoutItem item, boolean appendOnly, boolean maybeTryPlace) {
        boolean handled = false;
        while (true) {
            TextLine group = (TextLine) ValueConverter.cast(currentPosition().getItem(), TextLine.class);
            if (group != null) {
                Iterator spanIt = ((Iterable<ChainPosition>) group).iterator();
                while (true) {
                    if (spanIt.hasNext()) {
                        ChainPosition span = (ChainPosition) spanIt.next();
                        // Any span of a TextLine lying right of the item puts the item before the
                        // whole group, at the group's slot.
                        if (item.getPosition().getX() < span.getItem().getPosition().getX()) {
                            ((ArrayList) lines.get_Item(lineIndex)).insertItem(itemIndex, item);
                            handled = true;
                            break;
                        }
                    } else {
                        break;
                    }
                }
            } else if (item.getPosition().getX() < currentPosition().getItem().getPosition().getX()) {
                ((ArrayList) lines.get_Item(lineIndex)).insertItem(itemIndex, item);
                handled = true;
            } else if (ShapeMatcher.isCloseFloat(item.getPosition().getX(), currentPosition().getItem().getPosition().getX())) {
                // maybeTryPlace is true when the new item or the current one is a PictureElement;
                // otherwise placeWrapped decides where the item goes.
                if (maybeTryPlace) {
                    // Nudge the item to the right and append it at the end of the line.
                    PointF newPos = item.getPosition().copy();
                    newPos.setX(newPos.getX() + 0.075f);
                    item.setPosition(newPos.copy());
                    break;
                } else {
                    tryPlace(item);
                    handled = true;
                }
            }
            if (handled || !advanceItem()) {
                break;
            }
        }
        if (!handled) {
            ArrayList items = (ArrayList) lines.get_Item(lineIndex);
            boolean merged = false;
            if (appendOnly) {
                BezierPrimitive existing = (BezierPrimitive) ValueConverter.cast(items.get_Item(items.size() - 1), BezierPrimitive.class);
                BezierPrimitive incoming = (BezierPrimitive) ValueConverter.cast(item, BezierPrimitive.class);
                if (existing != null && incoming != null) {
                    merged = tryMerge(existing, incoming);
                }
                if (merged) {
                    // consume is called on the merged item, and it is not added to the line.
                    incoming.consume();
                }
            }
            if (!merged) {
                items.addItem(item);
            }
        }
    }

    /**
     * Two nulls match; one null never matches a non-null.
     */
    public static boolean sameFormat(TextMetrics x, TextMetrics y) {
        if ((x != null) && (y != null)) {
            return StringHelper.equals(x.getFont().getName(), y.getFont().getName())
                    && x.getStyle() == y.getStyle()
                    && x.getSize() == y.getSize()
                    && x.getWeight() == y.getWeight();
        } else {
            return x == y;
        }
    }

    /**
     * The margin is 5% of the font size, e.g. 0.6 for size 12, or 0.5 without metrics; a is
     * inflated by it and must then contain b.
     */
    public static boolean overlaps(RectangleF a, RectangleF b, TextMetrics metrics) {
        RectangleF region = a.copy();
        float margin = 0.5f;
        if (metrics != null) {
            margin = metrics.getSize() * 0.05f;
        }
        region.inflate(margin, margin);
        return region.containsRect(b.copy());
    }

    public boolean tryMerge(BezierPrimitive primary, BezierPrimitive secondary) {
        // Render state gates merging: it is refused when level is 0 with mode 1 or compact state,
        // and when mode is 0 or level is 1.
        if (((RenderContext.getInstance().getState().getMode() == 1) || RenderContext.getInstance().getState().isCompact()) && RenderContext.getInstance().getState().getLevel() == 0) {
            return false;
        }
        if (RenderContext.getInstance().getState().getMode() == 0 || RenderContext.getInstance().getState().getLevel() == 1) {
            return false;
        }
        boolean merged = false;
        if (sameFormat(primary.getMetrics(), secondary.getMetrics())) {
            // Adjacent when the gap from primary's right edge to secondary's left is below the
            // text width for primary's metrics; negative gaps from overlapping areas also pass.
            boolean adjacent = (secondary.getArea().getLeft() - primary.getArea().getRight()) < ShapeMatcher.textWidth(primary.getMetrics());
            // True when primary's inflated area does not contain secondary, or secondary's
            // inflated area contains primary.
            boolean pathOverlap = !overlaps(primary.getArea().copy(), secondary.getArea().copy(), primary.getMetrics()) || overlaps(secondary.getArea().copy(), primary.getArea().copy(), primary.getMetrics());
            if (adjacent && pathOverlap) {
                primary.mergeWith(secondary);
                merged = true;
            }
        }
        return merged;
    }

    public void tryPlace(LayoutItem item) {
        placeWrapped(item);
    }

    public void placeWrapped(LayoutItem item) {
        if (canPlace(item)) {
            // Each step moves the item 0.025 right and the cursor one item on, e.g. two close
            // neighbours give a shift of 0.05; if the line ends, itemIndex is past the end and the
            // insert appends.
            while (ShapeMatcher.isCloseFloat(item.getPosition().getX(), currentPosition().getItem().getPosition().getX())) {
                PointF shifted = new PointF(item.getPosition().getX() + 0.025f, item.getPosition().getY());
                item.setPosition(shifted.copy());
                if (!advanceItem()) {
                    break;
                }
            }
            ((ArrayList) lines.get_Item(lineIndex)).insertItem(itemIndex, item);
        }
    }

    public boolean canPlace(LayoutItem item) {
        // Groups are never placed this way, nor an item whose text equals the current item's.
        return !(item instanceof BasicTextGrouping) && !(item instanceof ShapeGroup)
                && !StringHelper.equals(currentPosition().getItem().getText(), item.getText());
    }

    public ArrayList getLine(int index) {
        return (ArrayList) lines.get_Item(index);
    }

    public void setLine(int index, ArrayList line) {
        lines.set_Item(index, line);
    }

    public ChainPosition currentPosition() {
        // A new value is built on each call, so it does not follow later cursor moves.
        return new ChainPosition(lineIndex, itemIndex, this);
    }

    public int lineCount() {
        return lines.size();
    }

    public RectangleF getBounds() {
        // Fills the cache by walking every visible item with the cursor, which also collapses
        // empty ShapeGroups on the way.
        if (bounds.isEmpty()) {
            saveState();
            resetCursor();
            while (nextLine()) {
                while (advanceItem()) {
                    updateBounds(currentPosition().getItem());
                }
            }
            restoreState();
        }
        return bounds;
    }

    public double getSpacingScore() {
        ArrayList intervals = new ArrayList();
        // Pairs are taken from the raw line contents, placeholders included; only gaps below 1.0
        // enter the statistics.
        for (int li = 0; li < lineCount(); li++) {
            ArrayList line = (ArrayList) lines.get_Item(li);
            if (line.size() > 1) {
                for (int ii = 1; ii < line.size(); ii++) {
                    LayoutItem left = (LayoutItem) line.get_Item(ii - 1);
                    LayoutItem right = (LayoutItem) line.get_Item(ii);
                    double interval = ShapeMatcher.shapeDistance(left, right);
                    if (interval < 1.0d) {
                        intervals.addItem(interval);
                    }
                }
            }
        }
        double mean = 0.0d;
        double variance = 0.0d;
        if (intervals.size() != 0) {
            double[] meanBox = new double[]{mean};
            double[] varBox = new double[]{variance};
            Statistics.meanAndVariance(intervals, meanBox, varBox);
            mean = meanBox[0];
            variance = varBox[0];
        }
        // With no gaps the score is 0; e.g. a mean of 0.3 and a variance of 0.01 give 0.3 + 0.018
        // = 0.318.
        return mean + (1.8f * variance);
    }
}
