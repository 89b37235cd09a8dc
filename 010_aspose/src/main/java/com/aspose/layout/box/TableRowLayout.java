/*
 * Measures table rows to build the table's column widths. measure attaches the table's column
 * width list to the row and zeroes the row's style. layoutChildren gives each cell its grid
 * column, skipping slots held by row spans from rows above and recording new spans for rows below.
 * It then raises the table's minimum and maximum column widths from each cell's left margin and
 * max width. finishLayout copies the row's offsetY into its height.
 */
package com.aspose.layout.box;

import com.aspose.defaultstyles.core.BorderFormat;
import com.aspose.defaultstyles.core.ElementUtils;
import com.aspose.layout.util.Preconditions;
import com.aspose.slides.Collections.IDictionary;
import com.aspose.slides.p6a2feef8.convert.ArgumentException;
import com.aspose.slides.p6a2feef8.convert.NumberComparer;
import com.aspose.slides.p6a2feef8.pbdb106a0.diagnostics.Trace;
import com.aspose.slides.internal.system.drawing.SizeF;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

/**
 * Class for counting rows height and columns width.
 */
public class TableRowLayout implements BoxLayout {
	@Override
	public void finishLayout(ContainerBox container) {
		TableRowBox row = toRowBox(container);
		row.copySizeTo(new SizeF(row.getSize().getWidth(), row.getOffsetY()));
	}

	@Override
	public void measure(Box box) {
		TableRowBox row = toRowBox(box);
		TableBox table = ValueConverter.cast(row.getParent(), TableBox.class);
		if(table != null) {
			row.setCells(table.getColumnWidths());
			// reset the row's own style values to zero
			row.setStyle(ElementUtils.resetZero(row.getStyle()));
		} else {
			throw new LayoutException();
		}
	}

	@Override
	public void measureWithin(Box box, SizeF size) {
		measure(box);
	}

	@Override
	public void layoutChildren(Box box) {
		TableRowBox row = toRowBox(box);
		TableBox table = row.getContainer();
		int rowIndex = table.getChildren().indexOfItem(row);

		// With table layout 1 and a set table width only the first row's cell widths go into the
		// column widths; otherwise every row's do.
		boolean sharedBorders = table.getStyle().getTableLayout() == 1 && !table.getStyle().getWidth().isEmpty();
		boolean tableGeometry = (sharedBorders && rowIndex == 0) || !sharedBorders;

		// How far the grid column runs ahead of position i, from spans above and from earlier
		// cells' column spans.
		int gridOffset = 0;
		for (int i = 0; i < row.getChildren().size(); i++) {
			TableCellBox cell = (TableCellBox) row.getChildren().get_Item(i);
			// Each later row the cell covers gets this cell's grid column marked as taken.
			if (cell.getRowSpan() > 1) {
				for (int z2 = 1; z2 < cell.getRowSpan(); z2++) {
					// Keyed by the cell's grid column, not its position i.
					table.addRowSpan(rowIndex + z2, skipRowSpans(i + gridOffset, rowIndex, table));
				}
			}

			int r = skipRowSpans(i + gridOffset, rowIndex, table);
			// E.g. if a span from above holds column 0, the first cell (i 0) gets column 1; with
			// colSpan 2 the offset becomes 2, so the next cell starts at column 3.
			if (r - i - gridOffset > 0) {
				gridOffset += (r - i - gridOffset);
			}
			cell.setColumnIndex(i + gridOffset);
			gridOffset += cell.getColSpan() - 1;

			// Splits evenly over the spanned columns: a left margin of 90 over 3 columns gives 30
			// each.
			float left = cell.getLeftMargin() / cell.getColSpan();
			float maxleft = cell.getMaxWidth() / cell.getColSpan();

			if (!cell.getStyle().getWidth().isEmpty() && tableGeometry) {
				applyCellBorders(cell, table);
			}

			for (int t1 = 0, t2 = cell.getColumnIndex(); t1 < cell.getColSpan(); t1++, t2++) {
				// The minimum and maximum lists are appended together here, so the minimum list's
				// size stands for both; existing entries only grow.
				if (table.getMinColumnWidths().size() > t2) {
					if (left > (float) table.getMinColumnWidths().get_Item(t2)) {
						table.getMinColumnWidths().set_Item(t2, left);
					}
					if (maxleft > (float) table.getMaxColumnWidths().get_Item(t2)) {
						table.getMaxColumnWidths().set_Item(t2, maxleft);
					}
				} else {
					table.getMinColumnWidths().addItem(left);
					table.getMaxColumnWidths().addItem(maxleft);
				}
			}

		}
	}

	/**
	 * Splits the cell's declared width evenly over its columns, keeping the unit, and merges each
	 * share into the table's column widths: a non-BorderFormat entry is first wrapped in a
	 * BorderFormat, and a null entry is replaced by the share.
	 */
	private static void applyCellBorders(TableCellBox cell, TableBox table) {
		BorderFormat measure = new BorderFormat(cell.getStyle().getWidth().getValue() / cell.getColSpan(),
				cell.getStyle().getWidth().getUnit());
		for (int t1 = 0, t2 = cell.getColumnIndex(); t1 < cell.getColSpan(); t1++, t2++) {
			if (table.getColumnWidths().size() > t2) {
				if (table.getColumnWidths().get_Item(t2) != null) {
					BorderFormat item;
					if (NumberComparer
							.getType(table.getColumnWidths().get_Item(t2)) == ValueConverter
									.getTypeInfo(BorderFormat.class)) {
						item = (BorderFormat) table.getColumnWidths().get_Item(t2);
					} else {
						item = new BorderFormat(
								(float) table.getColumnWidths().get_Item(t2));
					}
					table.getColumnWidths().set_Item(t2, BorderFormat.combine(
							item, measure));
				} else
					table.getColumnWidths().set_Item(t2, measure);
			} else {
				// Pads with nulls up to the column, e.g. from size 1 to column 3 adds two nulls,
				// then appends the share.
				for (int t3 = table.getColumnWidths().size(); t3 < t2; t3++) {
					table.getColumnWidths().addItem(null);
				}
				table.getColumnWidths().addItem(measure);
			}
		}
	}

	// Moves the cell index past grid slots taken by row spans from rows above.
	private static int skipRowSpans(int cell, int row, TableBox table) {
		// Recurses one column at a time, so with columns 0 and 1 taken in this row, column 0
		// becomes 2; rows with no span entry return the column as given.
		if (table.getRowSpans().contains(row)) {
			IDictionary spans = ValueConverter.cast(table.getRowSpans().get_Item(row), IDictionary.class);
			Trace.checkWithMessage(spans != null, "table.RowsSpaned should contain array of IDictionary");
			if (spans.contains(cell)) {
				return skipRowSpans(cell + 1, row, table);
			} else {
				return cell;
			}
		}
		return cell;
	}

	private static TableRowBox toRowBox(Box box) {
		Preconditions.checkNotNull(box, "box");
		TableRowBox row = ValueConverter.cast(box, TableRowBox.class);
		if (row == null) {
			throw new ArgumentException("container should have a TableRowBox type");
		}
		return row;
	}
}
