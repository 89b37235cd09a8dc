/*
 * Turns each item of a value list into a SymbolItem, keeping list order. The male, female and
 * child keywords map to their SymbolKind, and every other item is kept by its label.
 */
package com.aspose.css.accessors.internal.css;

import com.aspose.css.CssKeywords;
import com.aspose.css.StyleProperty;
import com.aspose.css.StyleValue;
import com.aspose.css.ValueList;
import com.aspose.css.accessors.SymbolKind;
import com.aspose.slides.Collections.Generic.IGenericList;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public class SymbolList extends SyntaxNode {

	public IGenericList<SymbolItem> getSymbols() {
		return symbols;
	}
	
	private IGenericList<SymbolItem> symbols;
	
	public SymbolList(StyleValue node) {
		super(node);
		symbols = new List<SymbolItem>();
		// Keywords are matched by reference. Any other item is cast to StyleProperty before its
		// label is read.
		for (StyleValue ptr : ValueConverter.cast(node, ValueList.class)) {
			if (ptr == CssKeywords.maleValue) {
				symbols.addItem(new SymbolItem(SymbolKind.male));
			} else if (ptr == CssKeywords.femaleValue) {
				symbols.addItem(new SymbolItem(SymbolKind.female));
			} else if (ptr == CssKeywords.childValue) {
				symbols.addItem(new SymbolItem(SymbolKind.child));
			} else {
				symbols.addItem(new SymbolItem(((StyleProperty)ptr).getLabel()));
			}

		}
	}
}
