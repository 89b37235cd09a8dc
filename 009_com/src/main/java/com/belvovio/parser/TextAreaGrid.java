/*
 * Groups page text areas into rows keyed by normalized baseline and finds whitespace rectangles
 * that run through consecutive rows. create fills the grid through addItem. getRow reads rows in
 * sorted key order from a key list that addItem drops and getRow rebuilds. buildCellRectangles
 * walks the rows in that order and carries each row's free spaces forward, narrowing them by
 * intersection with the next row's spaces. A space is emitted once it overlaps nothing in a later
 * row, a large vertical gap intervenes, or the rows run out.
 */
package com.belvovio.parser;

import com.belvovio.parser.data.PageTextArea;
import com.belvovio.parser.data.Point;
import com.belvovio.parser.data.Rectangle;
import com.belvovio.parser.data.Size;
import com.belvovio.parser.internal.compat.runtime.ms.System.Collections.Generic.Dictionary;
import com.belvovio.parser.internal.compat.runtime.ms.System.Collections.Generic.GenericList;
import com.belvovio.parser.internal.compat.runtime.ms.System.Collections.Generic.IGenericEnumerable;
import com.belvovio.parser.internal.compat.runtime.ms.System.Collections.Generic.IGenericList;
import com.belvovio.parser.internal.compat.runtime.ms.System.IDisposable;
import com.belvovio.parser.internal.compat.runtime.ms.System.MathHelper;
import com.belvovio.parser.internal.runtime.lang.TypeCast;

import java.util.Iterator;

final class TextAreaGrid {
    // Sorted row keys, rebuilt lazily after an area is added.
    private GenericList<Integer> count;
    private final double height;
    private final Dictionary<Integer, TextAreaGroup> rows;
    private final double width;

    public final double getWidth() {
        return this.width;
    }

    public final int getCount() {
        return this.rows.size();
    }

    /**
     * rowIndex is a position in the sorted keys, not a baseline key, so valid values run from 0 to
     * getCount() - 1.
     */
    public final TextAreaGroup getRow(int rowIndex) {
        if (this.count == null) {
            this.count = new GenericList<>(this.rows.getKeys());
            this.count.sort();
        }
        return this.rows.get_Item(this.count.get_Item(rowIndex));
    }

    public TextAreaGrid(double width, double height) {
        this.width = width;
        this.height = height;
        this.rows = new Dictionary<>();
    }

    /**
     * Rejects a null page size or a null area list, then adds each area. The page width later
     * bounds each row's right margin.
     */
    public static TextAreaGrid create(Size pageSize, IGenericEnumerable<PageTextArea> textAreas) {
        if (pageSize == null) {
            throw new IllegalArgumentException("pageSize");
        }
        if (textAreas == null) {
            throw new IllegalArgumentException("items");
        }
        TextAreaGrid grid = new TextAreaGrid(pageSize.getWidth(), pageSize.getHeight());
        Iterator iterator = textAreas.iterator();
        try {
            while (iterator.hasNext()) {
                grid.addItem((PageTextArea) iterator.next());
            }
        } finally {
            if (TypeCast.isInstance(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }
        return grid;
    }

    /**
     * Areas whose baselines normalize to the same key share one row. Clearing count makes the next
     * getRow re-sort the keys, including any new one.
     */
    public final void addItem(PageTextArea textArea) {
        if (textArea == null) {
            throw new IllegalArgumentException("item");
        }
        TextAreaGroup row = getOrCreateRow(textArea.getBaseLine());
        row.addArea(textArea);
        this.count = null;
    }

    public final IGenericList<Rectangle> buildCellRectangles() {
        GenericList<Rectangle> result = new GenericList<>();
        double totalHeight = 0.0d;
        for (int i = 0; i < getCount(); i++) {
            totalHeight += getRow(i).getHeight();
        }
        // With no rows both loops are skipped and the result is empty. Otherwise a gap above the
        // LayoutSettings ratio times this average flushes every carried rectangle into the result.
        double averageHeight = totalHeight / getCount();
        GenericList<Rectangle> tall = new GenericList<>();
        for (int i2 = 0; i2 < getCount(); i2++) {
            TextAreaGroup row = getRow(i2);
            if (i2 > 0 && getRow(i2).getTop2() - getRow(i2 - 1).getBottom2() > LayoutSettings.instance.getRatio() * averageHeight) {
                result.addRange(tall);
                tall.clear();
            }
            // The row's gaps plus the free space before its first and after its last area.
            IGenericList<Rectangle> rects = new GenericList<>(row.getGaps());
            rects.insertItem(0, new Rectangle(new Point(0.0d, row.getTop2().doubleValue()), new Size(row.getLeft2().doubleValue(), row.getHeight().doubleValue())));
            rects.addItem(new Rectangle(new Point(row.getRight2().doubleValue(), row.getTop2().doubleValue()), new Size(getWidth() - row.getRight2().doubleValue(), row.getHeight().doubleValue())));
            // Carried rectangles that touch none of this row's spaces end here and go to the
            // result. The rest are replaced by their intersections with this row's spaces.
            result.addRange(extractNonOverlapping(tall, rects));
            tall = findOverlaps(tall, rects);
        }
        // Rectangles still carried after the last row are emitted as well.
        if (tall.size() > 0) {
            result.addRange(tall);
        }
        return result;
    }

    /**
     * For each new space, adds its wide-enough intersections with every carried rectangle. A space
     * that matches none starts a new carried rectangle unless it is the first or last entry, which
     * are the row's left and right margins.
     */
    private static GenericList<Rectangle> findOverlaps(IGenericList<Rectangle> rows0, IGenericList<Rectangle> rows) {
        GenericList<Rectangle> result = new GenericList<>();
        for (int i = 0; i < rows.size(); i++) {
            boolean added = false;
            for (int j = 0; j < rows0.size(); j++) {
                Rectangle rect = intersect(rows.get_Item(i), rows0.get_Item(j));
                if (rect != null) {
                    result.addItem(rect);
                    added = true;
                }
            }
            if (!added && i != 0 && i != rows.size() - 1) {
                result.addItem(rows.get_Item(i));
            }
        }
        return result;
    }

    /**
     * The horizontal extent is the overlap, and the vertical extent runs from the smaller top to
     * the larger bottom, so the rectangle grows across rows. Example: x 100–140, y 10–20 with x
     * 110–150, y 25–35 gives x 110–140, y 10–35. Returns null without horizontal overlap or when
     * isWideEnough rejects it.
     */
    private static Rectangle intersect(Rectangle left, Rectangle right) {
        if (TextAreaGroup.overlapsHorizontally(left, right)) {
            Rectangle rect = new Rectangle(new Point(MathHelper.max(left.getLeft(), right.getLeft()), MathHelper.min(left.getTop(), right.getTop())), new Size(MathHelper.min(left.getRight(), right.getRight()) - MathHelper.max(left.getLeft(), right.getLeft()), MathHelper.max(left.getBottom(), right.getBottom()) - MathHelper.min(left.getTop(), right.getTop())));
            if (LayoutSettings.instance.isWideEnough(rect)) {
                return rect;
            }
        }
        return null;
    }

    // Moves the rectangles that overlap nothing in rows2 out of rows and returns them.
    private IGenericList<Rectangle> extractNonOverlapping(GenericList<Rectangle> rows, IGenericList<Rectangle> rows2) {
        GenericList<Rectangle> result = new GenericList<>();
        int i = 0;
        // i advances only for kept items, because removeAt shifts the next item into slot i.
        while (i < rows.size()) {
            if (TextAreaGroup.overlapsAny(rows2, rows.get_Item(i))) {
                i++;
            } else {
                result.addItem(rows.get_Item(i));
                rows.removeAt(i);
            }
        }
        return result;
    }

    /**
     * Rows are keyed by TextAreaGroup.normalizeBaseLine of the offset, so nearby baselines can map
     * to one row.
     */
    private TextAreaGroup getOrCreateRow(double offset) {
        int y = TextAreaGroup.normalizeBaseLine(offset);
        if (!this.rows.containsKey(Integer.valueOf(y))) {
            this.rows.set_Item(y, new TextAreaGroup());
        }
        return this.rows.get_Item(Integer.valueOf(y));
    }
}
