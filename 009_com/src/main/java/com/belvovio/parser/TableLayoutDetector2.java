/*
 * Detects a table grid on a page from its text areas and a list of vertical separators.
 * TextAreaGrid groups the areas into rows, and each row is split into columns between adjacent
 * separators. A row counts only when none of its rectangles crosses a separator or lies right of
 * the last one and at least one column collects text. The longest run of consecutive counted rows
 * is tracked with its row heights and gaps. buildLayout turns that run into horizontal lines
 * placed by median height and spacing, and pairs them with the vertical separators.
 */
package com.belvovio.parser;

import com.belvovio.parser.data.PageTextArea;
import com.belvovio.parser.data.Rectangle;
import com.belvovio.parser.data.Size;
import com.belvovio.parser.internal.compat.runtime.ms.System.Collections.Generic.GenericList;
import com.belvovio.parser.internal.compat.runtime.ms.System.Collections.Generic.IGenericEnumerable;
import com.belvovio.parser.internal.compat.runtime.ms.System.Collections.Generic.IGenericList;
import com.belvovio.parser.internal.compat.runtime.ms.System.IDisposable;
import com.belvovio.parser.internal.runtime.lang.TypeCast;
import com.belvovio.parser.templates.TemplateTableLayout;
import com.belvovio.parser.templates.TemplateTableParameters;

import java.util.Iterator;

final class TableLayoutDetector2 {
    /**
     * Throws unless at least two vertical separators are given, because columns form between
     * adjacent pairs. Returns null when no row yields any column.
     */
    public static TemplateTableLayout detectLayout(IGenericEnumerable<PageTextArea> textAreas, Size size, TemplateTableParameters tableParameters) {
        if (tableParameters == null || tableParameters.getVerticalSeparators() == null || tableParameters.getVerticalSeparators().size() < 2) {
            throw new UnsupportedOperationException("Vertical separators must have at least a two items");
        }
        TextAreaGrid grid = TextAreaGrid.create(size, textAreas);
        GenericList<TableColumn>[] cellsByRow = new GenericList[grid.getCount()];
        SeparatorRun acceptableRun = findColumnRuns(tableParameters, grid, cellsByRow);
        if (acceptableRun == null) {
            return null;
        }
        return buildLayout(tableParameters, grid, acceptableRun);
    }

    // Finds the longest run of consecutive rows whose text fits between the vertical separators.
    private static SeparatorRun findColumnRuns(TemplateTableParameters parameters, TextAreaGrid grid, GenericList<TableColumn>[] cellsByRow) {
        SeparatorRun currentRun = null;
        SeparatorRun acceptableRun = null;
        int i = 0;
        // A row with columns starts or extends the current run, and a row without columns closes
        // it. Example: rows 0 and 1 have columns, row 2 has none, and rows 3 to 5 have columns.
        // This gives run (start 0, length 2) when row 2 closes it, then run (3, 3), which wins at
        // the last row because 3 > 2.
        while (i < grid.getCount()) {
            TextAreaGroup row = grid.getRow(i);
            GenericList<TableColumn> cells = detectCells(row, parameters);
            cellsByRow[i] = cells;
            if (cells.size() > 0) {
                currentRun = getOrCreateRun(currentRun, i);
                currentRun.extend();
            } else {
                acceptableRun = pickLongerRun(currentRun, acceptableRun);
                currentRun = null;
            }
            if (currentRun != null) {
                // The height is added before the gap test, so the median used there already
                // includes this row.
                if (row.getHeight() != null) {
                    currentRun.addWidth(row.getHeight().doubleValue());
                }
                if (i > 0) {
                    // The gap is measured from the previous grid row's bottom to this row's top.
                    addGapToRun(currentRun, (grid.getRow(i).getTop2() == null || grid.getRow(i - 1).getBottom2() == null) ? null : Double.valueOf(grid.getRow(i).getTop2().doubleValue() - grid.getRow(i - 1).getBottom2().doubleValue()).doubleValue());
                }
                // A run still open at the last row never reaches the else branch, so it is
                // compared here.
                if (i == grid.getCount() - 1 && (acceptableRun == null || currentRun.getLength() > acceptableRun.getLength())) {
                    acceptableRun = currentRun;
                }
            }
            i++;
        }
        return acceptableRun;
    }

    /**
     * Gaps of twice the median row height or more are dropped, which keeps large blank stretches
     * out of the median spacing. Example: a median height of 10 accepts 19.5 but drops 20.
     */
    private static void addGapToRun(SeparatorRun separatorRun, Double gap) {
        if (gap != null && gap.doubleValue() < separatorRun.getMedianWidth() * 2.0d) {
            separatorRun.addGap(gap);
        }
    }

    /**
     * Only a strictly longer run replaces the best one, so among equal lengths the earliest run is
     * kept.
     */
    private static SeparatorRun pickLongerRun(SeparatorRun currentRun, SeparatorRun acceptableRun) {
        if (currentRun != null && (acceptableRun == null || currentRun.getLength() > acceptableRun.getLength())) {
            acceptableRun = currentRun;
        }
        return acceptableRun;
    }

    private static SeparatorRun getOrCreateRun(SeparatorRun separatorRun, int rowIndex) {
        // A new run starts at length 0, and the caller's extend brings it to 1 for its first row.
        return separatorRun == null ? new SeparatorRun(rowIndex, 0) : separatorRun;
    }

    /**
     * Copies the vertical separators unchanged. Horizontal lines are the top of the run's first
     * row, lines between consecutive rows, and the bottom of its last row.
     */
    private static TemplateTableLayout buildLayout(TemplateTableParameters parameters, TextAreaGrid grid, SeparatorRun acceptableRun) {
        GenericList<Double> separators = new GenericList<>();
        Iterator<Double> it = parameters.getVerticalSeparators().iterator();
        try {
            while (it.hasNext()) {
                double v = TypeCast.nonNull(it.next(), Double.TYPE).doubleValue();
                separators.addItem(v);
            }
        } finally {
            if (TypeCast.isInstance(it, IDisposable.class)) {
                ((IDisposable) it).dispose();
            }
        }
        GenericList<Double> horizontals = new GenericList<>();
        // These are medians over the run's accepted gaps and row heights. With no accepted gaps
        // the spacing is 0, so any non-negative gap that isn't wide gets a midpoint line.
        double spacing = acceptableRun.getMedianGap();
        double height = acceptableRun.getMedianWidth();
        horizontals.addItem(grid.getRow(acceptableRun.getStart()).getTop2());
        for (int i = acceptableRun.getStart() + 1; i < acceptableRun.getStart() + acceptableRun.getLength(); i++) {
            double bottom = grid.getRow(i - 1).getBottom2();
            double top = grid.getRow(i).getTop2();
            double gap = top - bottom;
            // A wide gap splits into two lines, a normal one gets a line in its middle.
            if (gap > 1.2d * height) {
                horizontals.addItem(bottom);
                horizontals.addItem(top);
            } else if (gap >= 0.8d * spacing) {
                horizontals.addItem(bottom + (gap / 2.0d));
            }
        }
        horizontals.addItem(grid.getRow((acceptableRun.getStart() + acceptableRun.getLength()) - 1).getBottom2());
        return new TemplateTableLayout(separators, horizontals);
    }

    /**
     * Walks the row's rectangles once, in list order, against each adjacent pair of separators.
     * The column index is the position of the pair's left separator, and a pair that collects
     * nothing adds no column, so indices can skip. A null from collectRectangles empties the whole
     * row.
     */
    private static GenericList<TableColumn> detectCells(TextAreaGroup row, TemplateTableParameters parameters) {
        RectangleIterator iterator = new RectangleIterator(row.getRectangles());
        // Moves to the first rectangle. For an empty row current stays null, so no column is built
        // and an empty list is returned.
        iterator.moveNext();
        GenericList<TableColumn> columns = new GenericList<>();
        int i = 1;
        while (i < parameters.getVerticalSeparators().size() && iterator.current() != null) {
            GenericList<Rectangle> list = collectRectangles(iterator, parameters.getVerticalSeparators().get(i - 1).doubleValue(), parameters.getVerticalSeparators().get(i).doubleValue());
            if (list == null) {
                return new GenericList<>();
            }
            if (list.size() > 0) {
                columns.addItem(new TableColumn(i - 1, 1, list));
            }
            i++;
        }
        double lastSeparator = parameters.getVerticalSeparators().get(parameters.getVerticalSeparators().size() - 1).doubleValue();
        // Text to the right of the last separator means the row doesn't belong to the table.
        do {
            // The check starts at the current rectangle and runs to the end of the row.
            if (iterator.current() != null && iterator.current().getLeft() > lastSeparator) {
                return new GenericList<>();
            }
        } while (iterator.moveNext());
        return columns;
    }

    // Returns null when a rectangle crosses one of the separators.
    private static GenericList<Rectangle> collectRectangles(RectangleIterator iterator, double currentSeparator, double nextSeparator) {
        GenericList<Rectangle> collected = new GenericList<>();
        // Stops at the first rectangle outside the range without consuming it, so the next
        // separator pair starts from that rectangle. At the end of the list current stays on the
        // last rectangle.
        while (true) {
            Rectangle rect = iterator.current();
            boolean crossesCurrent = LayoutSettings.instance.isSafelyInside(rect, currentSeparator);
            boolean crossesNext = LayoutSettings.instance.isSafelyInside(rect, nextSeparator);
            if (crossesCurrent || crossesNext) {
                return null;
            }
            if (!LayoutSettings.instance.isWithinRange(rect, currentSeparator, nextSeparator)) {
                return collected;
            }
            collected.addItem(rect);
            if (!iterator.moveNext()) {
                return collected;
            }
        }
    }

    /**
     * Tracks one run of consecutive counted rows: the grid index of its first row, how many rows
     * it spans, the row heights passed to addWidth, and the gaps accepted by addGapToRun.
     */
    private static final class SeparatorRun {
        private final GenericList<Double> gaps;
        private int length;
        private final int start;
        private final GenericList<Double> widths;

        public SeparatorRun(int startIndex, int initialLength) {
            this.start = startIndex;
            this.length = initialLength;
            this.gaps = new GenericList<>();
            this.widths = new GenericList<>();
        }

        public final int getStart() {
            return this.start;
        }

        public final int getLength() {
            return this.length;
        }

        public final void extend() {
            this.length++;
        }

        public final void addGap(double gap) {
            this.gaps.addItem(gap);
        }

        public final void addWidth(double width) {
            this.widths.addItem(width);
        }

        public final double getMedianGap() {
            return median(this.gaps);
        }

        public final double getMedianWidth() {
            return median(this.widths);
        }

        /**
         * Sorts the list in place and averages the two middle values when the count is even.
         * Example: 3,1,2,4 sorts to 1,2,3,4 and gives 2.5, while 5,1,3 gives 3. An empty list
         * yields 0.
         */
        private static double median(GenericList<Double> values) {
            if (values.size() == 0) {
                return 0.0d;
            }
            values.sort();
            int i = values.size() / 2;
            return values.size() % 2 == 0 ? 0.5d * (values.get_Item(i).doubleValue() + values.get_Item(i - 1).doubleValue()) : values.get_Item(i).doubleValue();
        }
    }

    /**
     * Cursor that starts before the first rectangle, where current is null. moveNext advances only
     * while items remain, so after the end current keeps returning the last rectangle.
     */
    private static final class RectangleIterator {
        private int index;
        private final IGenericList<Rectangle> rectangles;

        public RectangleIterator(IGenericList<Rectangle> rectangles) {
            this.rectangles = rectangles;
            this.index = -1;
        }

        public final boolean hasNext() {
            return this.index + 1 < this.rectangles.size();
        }

        public final Rectangle current() {
            return this.index == -1 ? null : this.rectangles.get_Item(this.index);
        }

        public final boolean moveNext() {
            if (hasNext()) {
                this.index++;
                return true;
            }
            return false;
        }
    }
}
