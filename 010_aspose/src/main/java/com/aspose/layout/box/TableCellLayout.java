/*
 * Measures and lays out a table cell. measure sums the widths the row holds for the columns the
 * cell spans, adds horizontal border spacing between them when the row's box sizing is 0, and
 * subtracts the cell's own horizontal padding and border. layoutChildren first fills unset
 * paddings from the table's cell padding. It then raises the cell's maximum width and left margin
 * so each container child fits, and TableRowLayout later reads these as column widths.
 */
package com.aspose.layout.box;

import com.aspose.layout.util.Preconditions;
import com.aspose.layout.util.UnitConverter;
import com.aspose.slides.p6a2feef8.convert.ArgumentException;
import com.aspose.slides.internal.system.drawing.SizeF;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

/**
 * Sizes a table cell from the columns it spans and from the widths of its children.
 */
public class TableCellLayout implements BoxLayout {

	/**
	 * Supplies the break level and the margin, border and spacing measurements for cells.
	 */
	private final BoxInfo spacing;

	public TableCellLayout() {
		spacing = new BoxMeasurer();
	}

	@Override
	public void finishLayout(ContainerBox container) {
	}

    @Override
    public void measure(Box box) {
		TableCellBox cell = toCellBox(box);
		float percentSum = 0;
		for (int i = 0; i < cell.getColSpan(); i++) {
			// Reads the row's cells list, which is null until TableRowLayout.measure sets it to
			// the table's column widths; each entry must be a Float.
			percentSum += (Float) cell.getRow().getCells().get_Item(cell.getColumnIndex() + i);
		}

		// E.g. columns of 50 and 60, spacing 2 and cell spacing 10 give a width of 102; the height
		// is kept.
		float width = computeCellWidth(percentSum, cell);
		cell.copySizeTo(new SizeF(width, cell.getSize().getHeight()));
	}

	@Override
    public void measureWithin(Box box, SizeF size) {
        // The given size is ignored.
        measure(box);
	}

	@Override
	public void layoutChildren(Box container) {
		TableCellBox cell = toCellBox(container);
		int breakLevel = spacing.getBreakLevel(cell);
		// Runs before getHorizontalSpacing, which reads the paddings this may fill.
		alignVertically(cell);
		float horizontalSpacing = getHorizontalSpacing(cell);
		for (int i = 0; i < cell.getChildren().size(); i++) {
			ContainerBox child = ValueConverter.cast(cell.getChildren().get_Item(i), ContainerBox.class);
			if (child != null) {
				if (cell.getMaxWidth() < child.getMaxWidth() + horizontalSpacing)
					cell.setMaxWidth(child.getMaxWidth() + horizontalSpacing);
				// With break level 0 the child's whole content width must fit, otherwise only its
				// left margin; both cell values only ever grow, and children that are not
				// ContainerBox are skipped.
				float w = breakLevel == 0 ? child.getPreferredSize().getContentWidth() : child.getLeftMargin();
				if (cell.getLeftMargin() < w + horizontalSpacing)
					cell.setLeftMargin(w + horizontalSpacing);
			}
		}
		
	}

	// Unset cell paddings take the table's cell padding.
	private static void alignVertically(TableCellBox cell) {
		if (!cell.getTable().getStyle().getCellPadding().isEmpty()) {
			if (cell.getStyle().getPaddingTop().isEmpty())
				cell.getStyle().setPaddingTop(cell.getTable().getStyle().getCellPadding());	
			if (cell.getStyle().getPaddingBottom().isEmpty())
				cell.getStyle().setPaddingBottom(cell.getTable().getStyle().getCellPadding());
			if (cell.getStyle().getPaddingRight().isEmpty())
				cell.getStyle().setPaddingRight(cell.getTable().getStyle().getCellPadding());
			if (cell.getStyle().getPaddingLeft().isEmpty())
				cell.getStyle().setPaddingLeft(cell.getTable().getStyle().getCellPadding());
		}
	}

	private float computeCellWidth(float percentSum, TableCellBox cell) {
		float horizontalSpacing = getHorizontalSpacing(cell);
		
		if(cell.getRow().getStyle().getBoxSizing() == 0)
			percentSum += UnitConverter.toValue(cell.getTable().getStyle().getHorizontalBorderSpacing()) * (cell.getColSpan() - 1);

		float cellWidth = percentSum - horizontalSpacing;
		return cellWidth;
	}

	private static TableCellBox toCellBox(Box box) {
		Preconditions.checkNotNull(box, "box");
		TableCellBox cell = ValueConverter.cast(box, TableCellBox.class);
		if (cell == null) {
			throw new ArgumentException("box should have a TableCellBox type");
		}
		return cell;
	}

	/**
	 * Box sizing 0 asks the measurer for outer and inner spacing; otherwise left and right padding
	 * plus half the left and right borders, so paddings 4+4 and borders 2+2 give 10.
	 */
	private float getHorizontalSpacing(TableCellBox cell) {
		float cellHSpacing;
		if (cell.getStyle().getBoxSizing() == 0) {
			cellHSpacing = spacing.measureOuterSpacing(cell) + spacing.measureInnerSpacing(cell);
		} else {
			cellHSpacing = UnitConverter.toValue(cell.getStyle().getPaddingLeft())
					+ UnitConverter.toValue(cell.getStyle().getPaddingRight())
					+ (UnitConverter.toValue(cell.getStyle().getBorderLeftWidth())
							+ UnitConverter.toValue(cell.getStyle().getBorderRightWidth())) / 2f;
		}
		return cellHSpacing;
	}

}
