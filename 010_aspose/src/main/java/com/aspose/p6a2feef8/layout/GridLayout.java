/*
 * Arranges rows of cells into a table: each child must be a row block whose cells are laid out,
 * measured and given widths from the subform's column width list. A first pass collects per-row
 * cell records and row heights, and accumulates height. A second pass walks column by column,
 * setting each cell's width and position, with x running along the row and y taken from the summed
 * heights of the rows above. If any cell spans several columns, the table width is the widest
 * row's summed widths; otherwise each column takes the widest single-span cell in it.
 */
package com.aspose.p6a2feef8.layout;

import com.aspose.p6a2feef8.pce5140df.choicelist.KeywordTokensThroughLong;
import com.aspose.p6a2feef8.pce5140df.choicelist.Subform;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;
import com.aspose.slides.p6a2feef8.convert.ArgumentException;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.internal.system.drawing.PointF;
import com.aspose.slides.internal.system.drawing.SizeF;
import java.util.Iterator;

public class GridLayout extends LayoutBlock {
    /**
     * Column widths from a Subform's options; stays null for other options, which makes sumWidths
     * return its sentinel.
     */
    private float[] widths;

    public GridLayout(LayoutOptions options) {
        super(options);
        if (ValueConverter.isInstanceOf(options, Subform.class)) {
            this.widths = ((Subform) options).getColumnWidths();
        }
    }

    // Sums up to span column widths starting at ptr[0] and advances ptr[0]; a span of -1 takes the rest.
    private float sumWidths(int[] ptr, int span) {
        // Also taken when the cursor is past the last column, leaving ptr untouched.
        if (widths == null || ArrayUtil2.wrap(widths).getLength() - 1 < ptr[0]) {
            return ValueConverter.toFloat(-1, 9);
        }
        float result = ValueConverter.toFloat(0, 9);
        if (span == -1) {
            span = ArrayUtil2.wrap(widths).getLength() - ptr[0];
        }
        // Example: widths {10, 20, 30}, ptr[0] = 1 and span 2 give 20 + 30 = 50 and leave ptr[0]
        // at 3; a span running past the end stops at the last column.
        while ((ptr[0] < ArrayUtil2.wrap(widths).getLength()) && (span-- > 0)) {
            result += widths[ptr[0]];
            ptr[0]++;
        }
        return result;
    }

    @Override
    public void layout() {
        List<LayoutBlock> rows = new List<LayoutBlock>();
        List<List<LayoutCell>> bounds = new List<List<LayoutCell>>();
        int maxCells = 0;
        float tableWidth = ValueConverter.toFloat(0, 9);
        int dynamicWidth = 0;
        List<Float> cellWidths = new List();
        Iterator<LayoutElement> iterator = children.iterator();
        while (iterator.hasNext()) {
            LayoutElement x = iterator.next();
            LayoutOptions opt = ValueConverter.cast(x.getItem(), LayoutOptions.class);
            // A single child without ROW layout options ends layout at once, before any row is
            // processed.
            if (opt == null || !opt.getLayout().equals(KeywordTokensThroughLong.ROW)) {
                return;
            }
            LayoutBlock row = ValueConverter.cast(x, LayoutBlock.class);
            if (row != null && row.getBox().equals(KeywordTokensThroughLong.ROW)) {
                float maxHeight = ValueConverter.toFloat(0, 9);
                Iterator<LayoutElement> iterator1 = row.children.iterator();
                while (iterator1.hasNext()) {
                    LayoutElement cell = iterator1.next();
                    if (ValueConverter.isInstanceOf(cell, LayoutBlock.class)) {
                        ((LayoutBlock) cell).layout();
                    }
                    maxHeight = MathHelper.max(cell.getSize().getHeight(), maxHeight);
                }
                // Despite its name, this list holds each row's tallest cell height, later used as
                // the vertical step between rows.
                cellWidths.addItem(maxHeight);
                List<LayoutCell> cells = new List<LayoutCell>();
                int elementIndex = 0;
                float elementWidth = ValueConverter.toFloat(0, 9);
                // Cells are laid out a second time in this pass.
                iterator1 = row.children.iterator();
                while (iterator1.hasNext()) {
                    LayoutElement cell = iterator1.next();
                    if (ValueConverter.isInstanceOf(cell, LayoutBlock.class)) {
                        ((LayoutBlock) cell).layout();
                    }
                    LayoutCell layoutCell = new LayoutCell();
                    layoutCell.kind = cell.getItem().getColumnSpan();
                    if (dynamicWidth == 0) {
                        // Any span other than 0 or 1 switches the whole table to widths summed per
                        // row.
                        if (layoutCell.kind != 0 && layoutCell.kind != 1) {
                            dynamicWidth = 1;
                        }
                    }

                    // A one-element array lets sumWidths advance the column cursor; a span of 0 is
                    // treated as 1.
                    int[] pa = {elementIndex};
                    layoutCell.width = sumWidths(pa, layoutCell.kind == 0 ? 1 : layoutCell.kind);
                    elementIndex = pa[0];
                    elementWidth += layoutCell.width;
                    layoutCell.index = row.children.indexOf(cell);
                    cells.addItem(layoutCell.copy());
                }
                tableWidth = MathHelper.max(tableWidth, elementWidth);
                height += maxHeight;
                rows.addItem(row);
                bounds.addItem(cells);
                maxCells = MathHelper.max(maxCells, cells.size());
            } else {
                // A child whose options say ROW but which is not a row block is rejected.
                throw new ArgumentException();
            }
        }

        if (rows.size() == 0) {
            return;
        }

        if (dynamicWidth != 0) {
            this.width = tableWidth;
        }

        // Indexed by row, not column: each slot is the x at which that row's next cell goes.
        float[] columnWidths = new float[bounds.size()];
        for (int col = 0; col < maxCells; col++) {
            float columnWidth = ValueConverter.toFloat(0, 9);
            if (dynamicWidth == 0) {
                Iterator<List<LayoutCell>> iter = bounds.iterator();
                while (iter.hasNext()) {
                    List<LayoutCell> row = iter.next();
                    if (row.size() > 0 && col < row.size()) {
                        LayoutCell cell = row.get_Item(col).copy();
                        // Only single-span cells decide a column's width.
                        if (cell.kind == 1) {
                            columnWidth = MathHelper.max(cell.width, columnWidth);
                        }
                    }
                }
                this.width += columnWidth;
            }
            float baseX = ValueConverter.toFloat(0, 9);
            for (int row = 0; row < bounds.size(); row++) {
                List<LayoutCell> barr = bounds.get_Item(row);
                if (barr.size() > 0 && col < barr.size()) {
                    // crt is a copy, so overriding its width below leaves the stored records
                    // unchanged.
                    LayoutCell crt = barr.get_Item(col).copy();
                    LayoutElement item = ValueConverter.cast((rows.get_Item(row)).children.get_Item(crt.index),LayoutElement.class);
                    if (dynamicWidth == 0) {
                        crt.width = columnWidth;
                    }
                    item.setSize(new SizeF(crt.width, item.getSize().getHeight()));
                    item.getItem().setSize(item.getSize().copy());
                    // x is the row's running total, and baseX, the sum of the heights of the rows
                    // above, is the y. Example: row heights 15 and 25 put row 0 at y 0 and row 1
                    // at y 15.
                    item.setPosition(new PointF(columnWidths[row], baseX));
                    columnWidths[row] += crt.width;
                }
                baseX += cellWidths.get_Item(row);
            }
        }
    }
}
