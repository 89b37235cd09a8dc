/*
 * Lays out one row made of CellColumns. layoutRow first runs layoutCells, which gives each cell's
 * layout a first pass, a minimum width summed from the ranges it spans, and its collected items.
 * layoutCells then computes the column widths and appends what the LineBuilder builds from the
 * columns. Afterwards layoutRow copies the first column's start offset and spacing, and the last
 * column's end offset and spacing, into the outer LayoutState. Both ends are read by index, so the
 * cells array needs at least one column.
 */
package com.aspose.p6a2feef8.pafdec700.layout;

import com.aspose.core.CodecConstants;
import com.aspose.core.Iterator;
import com.aspose.core.flow.ColorPointRecord;
import com.aspose.p6a2feef8.pafdec700.LayoutState;
import com.aspose.core.model.layout.table.CellColumn;
import com.aspose.core.model.layout.table.CellItem;
import com.aspose.core.model.layout.table.CellLayout;
import com.aspose.core.model.layout.table.PathRange;
import com.aspose.core.model.layout.table.RenderKind;
import com.aspose.core.model.style.MethodRef;
import com.aspose.core.model.style.SizeSpec;
import com.aspose.core.sizing.BoxResult;
import com.aspose.core.units.UnitConverter;
import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.p6a2feef8.convert.MathHelper;

/**
 * Lays out the cells of a set of {@code CellColumn}s, computes their
 * widths and collects the resulting items.
 */
class RowLayoutCalculator {
    /**
     * Shared size given to columns that have no RenderKind, both as their width and as their
     * maximum width.
     */
    private static BoxResult EMPTY_SIZE = BoxResult.of(0, 0, Integer.MAX_VALUE);
    private CellColumn[] cells;
    private MathRowLayout context;
    private LineBuilder spanner;

    public RowLayoutCalculator(MathRowLayout context, CellColumn[] cells, LineBuilder spanner)
    {
        this.context = context;
        this.cells = cells;
        this.spanner = spanner;
    }

    /**
     * Builds the items for one row and updates the state's offsets and spacing
     * from the first and last column.
     *
     * @param state Outer flow state
     * @param colCount Passed to each cell's item collection
     * @param phase Passed to the {@code LineBuilder}
     * @return The items built for the row
     */
    public ArrayList layoutRow(LayoutState state, int colCount, int phase)
    {
        ArrayList items = new ArrayList();
        layoutCells(state, colCount, phase, items);
        state.setStartOffset(cells[0].getStartOffset());
        state.setEndOffset((cells[ArrayUtil2.wrap(cells).length() - 1]).getEndOffset());
        int bot = 9;
        RenderKind bounds = cells[0].getKind();
        if (bounds != null)
            bot = bounds.getStartOffset();
        // The spacing is built from the kind's offset, or from 9 when the column has no kind,
        // together with the column's own spacing through UnitConverter.toLength.
        state.setStartSpacing(UnitConverter.toLength(bot, cells[0].getStartSpacing()));
        int top = 9;
        RenderKind bounds2 = cells[ArrayUtil2.wrap(cells).length() - 1].getKind();
        if (bounds2 != null)
            top = bounds2.getEndOffset();
        state.setEndSpacing(UnitConverter.toLength(top, (cells[ArrayUtil2.wrap(cells).length() - 1]).getEndSpacing()));
        return items;
    }

    private void layoutCells(LayoutState state, int colCount, int phase, ArrayList target)
    {
        int columnIndex = 0;
        while (columnIndex < ArrayUtil2.wrap(cells).length())
        {
            CellColumn cell = cells[columnIndex];
            Iterator it = new CodecConstants(cell.getCells());
            while (it.hasNext())
            {
                CellItem ci = (CellItem)it.next();
                if (!ci.isCell())
                    continue;
                CellLayout layout = ci.getLayout();
                layout.firstPass();
                // The layout's manager gets this row layout as its parent before the minimum width
                // is measured and items are collected against it.
                layout.getManager().setParent(context);
                int minW = 0;
                // sum the widths of the ranges the cell spans
                Iterator rangeIt = new CodecConstants(context.createSpacer().getItems(), layout.getStartIndex());
                // The iterator starts at the cell's start index, and the next spanCount ranges are
                // measured, so a cell spanning three columns sums three range widths.
                int spanCount = layout.getSpan().getCount();
                for (int k = 0;k < spanCount;k++)
                {
                    minW += ((PathRange)rangeIt.next()).getContent().measure(context);
                }
                // Each cell gets a new state seeded only from the outer state's x, carrying the
                // summed minimum width into collectItems.
                LayoutState stream2 = new LayoutState(0);
                stream2.copyFrom(state.getX());
                stream2.setMinWidth(minW);
                ArrayList items = layout.getManager().collectItems(stream2, colCount);
                // Items are tagged as table cells, with the header flag taken from the cell's
                // span.
                ColorPointRecord.applyTag(items, "table-cell", layout.getSpan().isHeader());
                layout.setItems(items);
            }
            columnIndex += 1;
        }
        // Widths are computed only after every cell's layout in every column has been processed.
        this.computeCellWidths();
        target.addRange(spanner.buildItems(state, cells, phase));
    }

    /**
     * Computes each column's width from its unspanned cells and writes
     * it back to the {@code CellColumn}.
     */
    private void computeCellWidths()
    {
        BoxResult[] sizes = new BoxResult[ArrayUtil2.wrap(cells).length()];
        int columnIndex = 0;
        while (columnIndex < ArrayUtil2.wrap(cells).length())
        {
            CellColumn cell = cells[columnIndex];
            RenderKind bounds = cells[columnIndex].getKind();
            BoxResult columnSize;
            if (bounds == null)
            {
                sizes[columnIndex] = EMPTY_SIZE;
                columnSize = EMPTY_SIZE;
            }
            else
            {
                SizeSpec spec = bounds.getSpec();
                sizes[columnIndex] = spec.resolve(context);
                // Both start from the resolved spec: the sizes entry may later widen, while
                // columnSize keeps the resolved value and becomes the column's maximum width.
                columnSize = spec.resolve(context);
            }
            Iterator it = new CodecConstants(cell.getCells());
            while (it.hasNext())
            {
                CellItem ci = (CellItem)it.next();
                // Merged, row-spanning and hidden cells do not affect the column width.
                if (ci.isMerged() || ci.getRowSpan() != 0 || !ci.isVisible())
                    continue;
                CellLayout layout = ci.getLayout();
                int w = 0;
                SizeSpec s = layout.getSpan().getWidthSpec();
                if (!s.getLeading(context).isNull())
                    w = s.getLeading(context).getItem().measure(context);
                // When both leading and trailing items exist, the trailing measure replaces the
                // leading one.
                if (!s.getTrailing(context).isNull())
                    w = s.getTrailing(context).getItem().measure(context);
                // Only cells with a span count of 0 are raised to the column's own minimum width.
                if (ci.getSpanCount() == 0)
                    w = MathHelper.max(w, columnSize.getMinWidth());
                w = MathHelper.max(w, layout.getMinWidth());
                int bw = layout.getBorder();
                int mw = 0;
                MethodRef bx = layout.getSpan().getMetrics();
                w = w + (mw + bx.getMarginWidth(false, layout.getManager()) + bx.getPaddingWidth(false, layout.getManager())) + bw;
                // For a span count n, the minimum widths of the n preceding columns are
                // subtracted, so only the excess lands on this column. For example, a width of 150
                // spanning one earlier column of minimum 60 leaves 90. Earlier entries are already
                // filled, because columns are handled left to right.
                int b = columnIndex - 1;
                while (b >= columnIndex - ci.getSpanCount())
                {
                    w -= sizes[b].getMinWidth();
                    b--;
                }
                // The column only ever widens; a narrower cell leaves the resolved size as it is.
                if (w > sizes[columnIndex].getWidth())
                    sizes[columnIndex] = sizes[columnIndex].withWidth(w);
            }
            cell.setWidth(sizes[columnIndex]);
            cell.setMaxWidth(columnSize);
            columnIndex += 1;
        }
    }

}
