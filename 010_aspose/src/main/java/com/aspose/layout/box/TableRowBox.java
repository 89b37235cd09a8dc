/*
 * Table row box that carries the table's column widths as its cells list and its current height in
 * offsetY, which the row and table layouts raise and finally copy into the row's size; continued
 * is only stored and returned here.
 */
package com.aspose.layout.box;

import com.aspose.slides.Collections.IList;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public class TableRowBox extends ContainerBox {
	private boolean continued;
	private IList cells;
	private float offsetY;

	public TableRowBox(Box parent) {
		super(parent);
	}

	public boolean isContinued() {
		return continued;
	}

	public void setContinued(boolean continued) {
		this.continued = continued;
	}

	public IList getCells() {
		return cells;
	}

	public void setCells(IList cells) {
		this.cells = cells;
	}

	/**
	 * Throws a LayoutException unless the parent is a TableBox.
	 */
	public TableBox getContainer() {
		TableBox table = ValueConverter.cast(getParent(),TableBox.class);
		if(table != null)
			return table;
		else
			throw new LayoutException();
	}

	public float getOffsetY() {
		return offsetY;
	}

	public void setOffsetY(float offsetY) {
		this.offsetY = offsetY;
	}

}
