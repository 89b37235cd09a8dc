/*
 * Builds a PageTableArea from page text areas and the separator lines of a TemplateTableLayout.
 * The input areas are first flattened into their sub-areas. Each grid cell between neighbouring
 * separators then collects the areas that pass the LayoutSettings edge tests against its bounds.
 * The collected areas are merged into one PageTextArea, whose rectangle decides how many rows and
 * columns the cell spans. Cells with no areas or no span are dropped. Column widths and row
 * heights are the differences between neighbouring separators.
 */
package com.belvovio.parser;

import com.belvovio.parser.data.Page;
import com.belvovio.parser.data.PageTableArea;
import com.belvovio.parser.data.PageTableAreaCell;
import com.belvovio.parser.data.PageTextArea;
import com.belvovio.parser.data.Point;
import com.belvovio.parser.data.Rectangle;
import com.belvovio.parser.data.Size;
import com.belvovio.parser.internal.compat.api.ms.System.Collections.Generic.GenericList;
import com.belvovio.parser.internal.compat.api.ms.System.Collections.Generic.IGenericEnumerable;
import com.belvovio.parser.internal.compat.api.ms.System.Collections.Generic.IGenericList;
import com.belvovio.parser.internal.compat.api.ms.System.IDisposable;
import com.belvovio.parser.internal.compat.api.ms.System.Nullable;
import com.belvovio.parser.internal.compat.api.ms.System.SystemArray;
import com.belvovio.parser.internal.runtime.lang.TypeCast;
import com.belvovio.parser.templates.TemplateTableLayout;

import java.util.Iterator;

class TableAreaBuilder {
    public static PageTableArea buildTable(IGenericEnumerable<PageTextArea> textAreas, TemplateTableLayout layout) {
        if (textAreas == null) {
            throw new IllegalArgumentException("textAreas");
        }
        if (layout == null) {
            throw new IllegalArgumentException("layout");
        }
        // Composite areas are replaced by their sub-areas, so cells are matched against the leaf
        // areas.
        GenericList<PageTextArea> allTextAreas = new GenericList<PageTextArea>();
        Iterator iterator = textAreas.iterator();
        try {
            while (iterator.hasNext()) {
                allTextAreas.addRange(expandArea((PageTextArea) iterator.next()));
            }
        } finally {
            if (TypeCast.isType(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }
        // With no text areas at all the result is null, not an empty table.
        if (allTextAreas.size() == 0) {
            return null;
        }
        // The page of the first flattened area is used for every cell and for the table.
        Page page = allTextAreas.get_Item(0).getPage();
        GenericList<Double> columnWidths = columnWidths(layout);
        GenericList<Double> rowHeights = rowHeights(layout);
        GenericList<PageTableAreaCell> cells = new GenericList<PageTableAreaCell>();
        // N horizontal separators give N-1 rows; for example, separators at 0, 20 and 45 give two
        // rows with heights 20 and 25.
        int rowCount = layout.getHorizontalSeparators().size() - 1;
        for (int rowIndex = 0; rowIndex < rowCount; rowIndex++) {
            int columnCount = layout.getVerticalSeparators().size() - 1;
            for (int columnIndex = 0; columnIndex < columnCount; columnIndex++) {
                // The cell's top-left corner is the separator pair at its column and row index.
                // Its size comes from the width and height lists at the same indices.
                Point topLeft = new Point(layout.getVerticalSeparators().get(columnIndex), layout.getHorizontalSeparators().get(rowIndex));
                Size size = new Size(columnWidths.get_Item(columnIndex), rowHeights.get_Item(rowIndex));
                Rectangle rectangle = new Rectangle(topLeft, size);
                GenericList<PageTextArea> cellAreas = filterAreas(allTextAreas, rectangle);
                if (cellAreas.size() > 0) {
                    PageTextArea cellArea = new PageTextArea(cellAreas, page);
                    // Spans are measured from the merged rectangle, starting at this cell's own
                    // row and column index.
                    Nullable<Integer> rowSpan = findRowSpan(layout, cellArea.getRectangle(), rowIndex);
                    Nullable<Integer> columnSpan = findColumnSpan(layout, cellArea.getRectangle(), columnIndex);
                    // A cell is kept only when both its bottom edge and its right edge fall in
                    // some separator band.
                    boolean isValidCell = rowSpan.hasValue() && columnSpan.hasValue();
                    if (isValidCell) {
                        cells.addItem(new PageTableAreaCell(rowIndex, columnIndex, cellArea, rowSpan.getValue(), columnSpan.getValue()));
                    }
                }
            }
        }
        // The table rectangle is the layout's rectangle, not a bound computed from the cells.
        return new PageTableArea(rowHeights, columnWidths, cells, page, layout.getRectangle());
    }

    private static GenericList<PageTextArea> filterAreas(GenericList<PageTextArea> textAreas, Rectangle region) {
        GenericList<PageTextArea> result = new GenericList<PageTextArea>();
        Iterator iterator = textAreas.iterator();
        try {
            while (iterator.hasNext()) {
                PageTextArea textArea = (PageTextArea) iterator.next();
                boolean isHorizontalBoundsMatch = LayoutSettings.instance.isNearLeftEdge(textArea.getRectangle(), region.getLeft(), region.getRight());
                boolean isVerticalBoundsMatch = LayoutSettings.instance.isNearTopEdge(textArea.getRectangle(), region.getTop(), region.getBottom());
                // An area joins the cell only when both the horizontal and the vertical test pass.
                boolean isMatch = isHorizontalBoundsMatch && isVerticalBoundsMatch;
                if (isMatch) {
                    // Expanding again keeps the list flat; an area with no sub-areas is added as
                    // itself.
                    result.addRange(expandArea(textArea));
                }
            }
        } finally {
            if (TypeCast.isType(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }
        return result;
    }

    private static IGenericList<PageTextArea> expandArea(PageTextArea area) {
        IGenericList<PageTextArea> expanded = new GenericList<PageTextArea>();
        Iterator iterator = area.getAreas().iterator();
        try {
            while (iterator.hasNext()) {
                expanded.addItem((PageTextArea) iterator.next());
            }
        } finally {
            if (TypeCast.isType(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }
        // An area with no sub-areas stands for itself, as a one-item list. Otherwise only its
        // direct sub-areas are returned, without the area.
        return expanded.size() == 0 ? SystemArray.asGenericList(new PageTextArea[]{area}) : expanded;
    }

    private static GenericList<Double> columnWidths(TemplateTableLayout layout) {
        GenericList<Double> columnWidths = new GenericList<Double>();
        int columnCount = layout.getVerticalSeparators().size() - 1;
        for (int columnIndex = 0; columnIndex < columnCount; columnIndex++) {
            // For example, vertical separators at 10, 60 and 130 give widths 50 and 70. Fewer than
            // two separators give an empty list.
            double width = layout.getVerticalSeparators().get(columnIndex + 1) - layout.getVerticalSeparators().get(columnIndex);
            columnWidths.addItem(width);
        }
        return columnWidths;
    }

    private static GenericList<Double> rowHeights(TemplateTableLayout layout) {
        GenericList<Double> rowHeights = new GenericList<Double>();
        int rowCount = layout.getHorizontalSeparators().size() - 1;
        for (int rowIndex = 0; rowIndex < rowCount; rowIndex++) {
            double height = layout.getHorizontalSeparators().get(rowIndex + 1) - layout.getHorizontalSeparators().get(rowIndex);
            rowHeights.addItem(height);
        }
        return rowHeights;
    }

    private static Nullable<Integer> findColumnSpan(TemplateTableLayout layout, Rectangle area, int start) {
        // The scan starts with the band between separators start and start+1, which is the cell's
        // own column, so a match there gives span 1. A start of 2 that matches at i = 4 gives span
        // 2.
        for (int i = start + 1; i < layout.getVerticalSeparators().size(); i++) {
            double left = layout.getVerticalSeparators().get(i - 1);
            double right = layout.getVerticalSeparators().get(i);
            if (LayoutSettings.instance.isNearRightEdge(area, left, right)) {
                return new Nullable<Integer>(i - start);
            }
        }
        // Empty when the right edge is near no band up to the last separator; the caller then
        // drops the cell.
        return new Nullable<Integer>();
    }

    private static Nullable<Integer> findRowSpan(TemplateTableLayout layout, Rectangle area, int start) {
        // Works like findColumnSpan, but tests the area's bottom edge against the bands between
        // horizontal separators.
        for (int i = start + 1; i < layout.getHorizontalSeparators().size(); i++) {
            double top = layout.getHorizontalSeparators().get(i - 1);
            double bottom = layout.getHorizontalSeparators().get(i);
            if (LayoutSettings.instance.isNearBottomEdge(area, top, bottom)) {
                return new Nullable<Integer>(i - start);
            }
        }
        return new Nullable<Integer>();
    }
}
