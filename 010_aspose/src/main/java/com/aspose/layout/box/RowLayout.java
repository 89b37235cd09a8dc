/*
 * Places the cells of one table row horizontally and takes the row's height from its tallest cell.
 * Each cell's X is the sum of the widths of the columns before its column index, plus horizontal
 * border spacing when the table's box sizing is 0. The height goes into the row's offsetY, which
 * ContainerLayout later grows for spanning cells. After the finishing layout, alignRowCells shifts
 * cell contents down for vertical alignment.
 */
package com.aspose.layout.box;

import com.aspose.layout.util.Preconditions;
import com.aspose.layout.util.UnitConverter;
import com.aspose.slides.p6a2feef8.convert.ArgumentException;
import com.aspose.slides.internal.system.drawing.PointF;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

/**
 * Table row's formatting context
 */
public class RowLayout extends FormattingContextBase {

	@Override
	public void process(Box box) {
		// Throws when box is null or not a TableRowBox; getContainer then throws a LayoutException
		// if the row's parent is not a TableBox.
		TableRowBox row = toRowBox(box);
		TableBox table = row.getContainer();
		float row_height = 0;

		float borderSpacing = 0;
		// content-box only
		if (table.getStyle().getBoxSizing() == 0) {
			borderSpacing = UnitConverter.toValue(table.getStyle().getHorizontalBorderSpacing());
		}
		
		for (int i = 0; i < row.getChildren().size(); i++) {
			TableCellBox cell = (TableCellBox)row.getChildren().get_Item(i);
			float x = 0;
			float y = cell.getMargin().getY();
			// E.g. column widths 50 and 60 with spacing 2 put a cell of column index 2 at X 114.
			for (int t = 0; t < cell.getColumnIndex(); t++) {
				x += (float)table.getColumnWidths().get_Item(t) + borderSpacing;
			}

			float pr = cell.getMaximumSize().getHeight();
			// For box sizing 1 the cell is pulled left by half of its left border and the table's
			// right border, up by half its top border, and its usable height loses its top and
			// bottom margins and half its top and bottom borders.
			if(cell.getStyle().getBoxSizing() == 1) {
				x -= (UnitConverter.toValue(cell.getStyle().getBorderLeftWidth())
						+ UnitConverter.toValue(table.getStyle().getBorderRightWidth())) / 2f;
				y -= UnitConverter.toValue(cell.getStyle().getBorderTopWidth()) / 2f;			
				pr -= UnitConverter.toValue(cell.getStyle().getMarginTop())
						+ UnitConverter.toValue(cell.getStyle().getMarginBottom())
						+ (UnitConverter.toValue(cell.getStyle().getBorderBottomWidth())
								+ UnitConverter.toValue(cell.getStyle().getBorderTopWidth())) / 2f;
			}
			cell.copyMarginTo(new PointF(x, y));
			// Cells spanning several rows are left out so they do not stretch this row;
			// ContainerLayout fits them over the spanned rows.
			if (pr > row_height && cell.getRowSpan() == 1) {
				row_height = pr;
				row.setOffsetY(pr);
			}

		}
		
		createLayoutFor(this).finishLayout(row);
		// Runs after finishLayout because alignment reads the row's size.
		alignRowCells(row);
	}

	/**
	 * Adds top and bottom padding and full top and bottom borders, the part of the row height a
	 * cell's content cannot use.
	 */
	private static float sumCellMargins(TableCellBox cell) {
		return UnitConverter.toValue(cell.getStyle().getPaddingTop())
				+ UnitConverter.toValue(cell.getStyle().getPaddingBottom())
				+ UnitConverter.toValue(cell.getStyle().getBorderBottomWidth())
				+ UnitConverter.toValue(cell.getStyle().getBorderTopWidth());
	}

	private static void shiftCellContent(TableCellBox cell, float yShift) {
		// Shifts of 3 or less, including negative ones, leave the content where it is.
		if (cell.getChildren() != null && yShift > 3) {
			for (int t0 = 0; t0 < cell.getChildren().size(); t0++) {
				Box child = (Box)cell.getChildren().get_Item(t0);
				child.copyMarginTo(new PointF(child.getMargin().getX(),
						child.getMargin().getY() + yShift));
			}
		}
	}

	/**
	 * Returns the vertical extent of the children, from the first child's top to the bottom of the
	 * last one; 0 when the cell has no children.
	 */
	private static float getCellContentWidth(TableCellBox cell) {
		float contentStart = 0;
		float contentEnd = 0;
		if (cell.getChildren().size() > 0) {
			Box firstChild = (Box)cell.getChildren().get_Item(0);
			Box lastChild = (Box)cell.getChildren().get_Item(cell.getChildren().size() - 1);
			contentStart = firstChild.getMargin().getY();
			contentEnd = lastChild.getMargin().getY() + lastChild.getPreferredSize().getHeight();
		}
		return contentEnd - contentStart;
	}

	private static TableRowBox toRowBox(Box container) {
	    Preconditions.checkNotNull(container, "box");
		TableRowBox row = ValueConverter.cast(container, TableRowBox.class);
		if (row == null) {
			throw new ArgumentException("container should have a TableRowBox type");
		}
		return row;
	}

	private static void alignRowCells(TableRowBox row) {
		for (int i = 0; i < row.getChildren().size(); i++) {
			TableCellBox cell = (TableCellBox) row.getChildren().get_Item(i);
			// Value 2 moves content by half the free space and 1 by all of it; e.g. row height
			// 100, content 40 and padding plus borders 10 give shifts 25 and 50. Other values move
			// nothing.
			switch (cell.getStyle().getVerticalAlign()) {
			case 2: {
				float yShift = (row.getSize().getHeight() - getCellContentWidth(cell)
						- sumCellMargins(cell)) / 2;
				shiftCellContent(cell, yShift);
			} break;
			case 1: {
				float yShift = row.getSize().getHeight() - getCellContentWidth(cell)
						- sumCellMargins(cell);
				shiftCellContent(cell, yShift);				
			} break;
			case 0:
				break;
			}
		}
	}

}
