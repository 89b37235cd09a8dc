/*
 * Lays out the rows of a table vertically. process first runs distributeSpans, which sizes cells
 * to the row heights held in each row's offsetY and grows rows that a row-spanning cell does not
 * fit. It then stacks the container children top to bottom and hands the table to the finishing
 * layout. Vertical border spacing goes between rows only when the table's box sizing is 0;
 * otherwise the first row starts half the top border higher.
 */
package com.aspose.layout.box;

import com.aspose.layout.util.Preconditions;
import com.aspose.layout.util.UnitConverter;
import com.aspose.slides.p6a2feef8.convert.ArgumentException;
import com.aspose.slides.internal.system.drawing.PointF;
import com.aspose.slides.internal.system.drawing.SizeF;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public class ContainerLayout extends FormattingContextBase {

    @Override
    public void process(Box box) {
        // Rejects null, then requires a TableBox; any other box type gets an ArgumentException.
        Preconditions.checkNotNull(box, "box");
        TableBox table = ValueConverter.cast(box,TableBox.class);
        if (table == null) {
            throw new ArgumentException("box should be ContainerBox");
        }
        float measure = 0;
        float borderSpacing = 0;
        // content-box only
        if (table.getStyle().getBoxSizing() == 0) {
        	borderSpacing = UnitConverter.toValue(table.getStyle().getVerticalBorderSpacing());
        } else {
        	// border-box: move first row up by half the top border
        	measure -= UnitConverter.toValue(table.getStyle().getBorderTopWidth()) / 2f;
        }
        // Runs before stacking because it can grow row heights, and the stacking below reads each
        // row's preferred height.
        distributeSpans(table);
        for (int i0 = 0; i0 < table.getChildren().size(); i0++) {
            if (table.getChildren().get_Item(i0) instanceof ContainerBox) {
                ContainerBox child = (ContainerBox)table.getChildren().get_Item(i0);
                // Keeps each row's X and puts its top at the running total; e.g. rows of height 10
                // and 20 with spacing 2 land at Y 0 and 12.
                child.copyMarginTo(new PointF(child.getMargin().getX(), measure));
                measure += child.getPreferredSize().getHeight();
                // content-box only
                if (table.getStyle().getBoxSizing() == 0) {
                	measure += borderSpacing;
                }
            }
        }

        createLayoutFor(this).finishLayout(table);
    }

	/**
	 * Adds offsetY to the heights of rows baseRow through baseRow+cells-1; each of those children
	 * must be a TableRowBox or the cast fails.
	 */
	private static void shiftCells(int baseRow, int cells, float offsetY, TableBox table) {
		for (int i = 0; i < cells; i++) {
			TableRowBox child = (TableRowBox) table.getChildren().get_Item(baseRow + i);
			child.setOffsetY(child.getOffsetY() + offsetY);
		}
	}

	/**
	 * Returns the combined height of the rows a cell spans, read from each row's offsetY, plus the
	 * vertical spacing between them when box sizing is 0; e.g. heights 10 and 15 with spacing 2
	 * give 27.
	 */
	private static float sumCellWidths(int cells, int baseRow, TableBox table) {
		float spaceY = 0;
		// content-box only
		if (table.getStyle().getBoxSizing() == 0) {
			spaceY = UnitConverter.toValueRelativeTo(table.getStyle().getVerticalBorderSpacing(), 1000);
		}
		float measure = 0;
		for (int i = 0; i < cells; i++) {
			TableRowBox child = (TableRowBox) table.getChildren().get_Item(baseRow + i);
			measure += child.getOffsetY();
		}
		return measure + spaceY * (cells - 1);
	}

	private void distributeSpans(TableBox table) {
		for (int i = 0; i < table.getChildren().size(); i++) {
			if (table.getChildren().get_Item(i) instanceof ContainerBox) {
				// Index i counts every table child, so it matches the child index the span helpers
				// read rows from.
				TableRowBox row = (TableRowBox) table.getChildren().get_Item(i);
				// Spanning cells come first because they can raise this row's offsetY, and the
				// single-row cells below are then sized to the raised value.
				for (int t = 0; t < row.getChildren().size(); t++) {
					TableCellBox cell = (TableCellBox) row.getChildren().get_Item(t);
					if (cell.getRowSpan() > 1) {
						expandSpanningCell(cell, i, table);
					}
				}

				for (int t = 0; t < row.getChildren().size(); t++) {
					TableCellBox cell = (TableCellBox) row.getChildren().get_Item(t);
					if (cell.getRowSpan() == 1) {
						positionCell(cell, row.getOffsetY());
					}
				}

				// Writes the final height, kept in offsetY, into the row's size.
				row.copySizeTo(new SizeF(row.getSize().getWidth(), row.getOffsetY()));
			}
		}

	}

	private void expandSpanningCell(TableCellBox cell, int rowIndex, TableBox table) {
		float yz = sumCellWidths(cell.getRowSpan(), rowIndex, table);
		// When the spanned rows are shorter than the cell wants, e.g. preferred 33 against 27 over
		// two rows, each row gains 3; otherwise the cell is sized to the rows' combined height.
		if (yz < cell.getPreferredSize().getHeight()) {
			// spread the missing height evenly over the spanned rows
			float heightIncrease = (cell.getPreferredSize().getHeight() - yz)
					/ cell.getRowSpan();
			shiftCells(rowIndex, cell.getRowSpan(), heightIncrease, table);
		} else {
			positionCell(cell, yz);
		}
	}

	/**
	 * Turns an outer height into the cell's own height and stores it, keeping the width: box
	 * sizing 0 subtracts the measured margin and border, otherwise top and bottom padding plus
	 * half the top and bottom borders, so 30 with padding 4+4 and borders 2+2 gives 20.
	 */
	private void positionCell(TableCellBox cell, float newHeight) {
		if(cell.getStyle().getBoxSizing() == 0) {
			newHeight -= getBoxInfo().measureMargin(cell) + getBoxInfo().measureBorder(cell);
		} else {
			newHeight -= UnitConverter.toValue(cell.getStyle().getPaddingTop())
				+ UnitConverter.toValue(cell.getStyle().getPaddingBottom())
				+ (UnitConverter.toValue(cell.getStyle().getBorderBottomWidth())
						+ UnitConverter.toValue(cell.getStyle().getBorderTopWidth())) / 2f;
		}
		cell.copySizeTo(new SizeF(cell.getSize().getWidth(), newHeight));
	}

}
