/*
 * Walks a value list in order to fill base, superscript, an optional subscript and a limit color,
 * stopping at the first none keyword.
 */
package com.aspose.css.accessors.internal.css;

import com.aspose.css.CssKeywords;
import com.aspose.css.StyleProperty;
import com.aspose.css.StyleValue;
import com.aspose.css.ValueList;
import com.aspose.css.handlers.values.DimensionValue;
import com.aspose.slides.Collections.Generic.IGenericEnumerator;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;
import com.aspose.slides.internal.system.drawing.ColorValue;

public class Scripts extends SyntaxNode {

    private com.aspose.accessors.TextRun base;

    public boolean isNoneMarker() {
        return noneMarker;
    }

    private boolean noneMarker;

    public ColorValue getLimit() {
        return limit;
    }

    private ColorValue limit; 

	public com.aspose.accessors.TextRun getSubscript() {
		return subscript;
	}

	private com.aspose.accessors.TextRun subscript;

	public com.aspose.accessors.TextRun getSuperscript() {
		return superscript;
	}

	private com.aspose.accessors.TextRun superscript;

	public com.aspose.accessors.TextRun getBase() {
		return base;
	}
	
	public Scripts(StyleValue node) {
		super(node);
		
		// The index i counts the items handled so far. Items past the fourth fall into the default
		// case and are skipped.
		IGenericEnumerator enumerator = ((ValueList) node).iterator();
		int i = 0;
		while (enumerator.hasNext()) {
			Object value = enumerator.next();
			// A none item sets the marker and returns at once. Fields for earlier items keep their
			// parsed values, and later items are never read.
			if (value == CssKeywords.noneValue) {
				noneMarker = true;
				return;
			}
			switch (i) {
			case 0:
				base = Length.parse((StyleValue) value);
				break;
			case 1:
				superscript = Length.parse((StyleValue) value);
				break;
			case 2:
				// The third item is a subscript only when it is a DimensionValue. Otherwise it is
				// read as the limit color, which a fourth item then overwrites.
				if (ValueConverter.isInstanceOf(value, DimensionValue.class)) {
					subscript = Length.parse((StyleValue) value);
					break;
				}
				limit = ((StyleProperty) value).getPosition().getOffset().getColor();
				break;
			case 3:
				limit = ((StyleProperty) value).getPosition().getOffset().getColor();
				break;
			default:
				break;
			}
			i++;
		}
	}
}
