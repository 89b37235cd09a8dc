/*
 * Collects cells from a value list, one for each item whose default code is 19 or 20, each holding
 * that item's label as its value.
 */
package com.aspose.css.accessors.internal.css;

import com.aspose.css.StyleProperty;
import com.aspose.css.StyleValue;
import com.aspose.css.ValueList;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public class Table extends SyntaxNode {

	private List<Cell> rows; 

	public List<Cell> getRows()  { return rows; }

	public String getCaption() {
		return caption;
	}
	
	private String caption;
	
	public Table(StyleValue node) {
		super(node);
		rows = new List<Cell>();
		// Every item is cast to StyleProperty. Items with other codes add nothing, and row order
		// follows list order.
		for (StyleValue arg : ValueConverter.cast(node, ValueList.class)) {
            StyleValue ptr = (StyleValue)(arg);
			StyleProperty prop = (StyleProperty)(ptr);
			if (
				prop.getDefaultCode() == 19
				|| prop.getDefaultCode() == 20
			) {
				Cell mc = new Cell();
				mc.setValue(prop.getLabel());
				rows.addItem(mc);
			}
		}
	}

}
