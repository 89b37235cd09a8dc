/*
 * Expands a style value into four text runs, as CSS four-side shorthands do. A list is filled out
 * to four entries by expandChildren, and a single value is repeated four times. Each entry is then
 * cast to DimensionValue and converted with Length.fromFormat.
 */
package com.aspose.css.accessors.internal.css;

import com.aspose.css.StyleValue;
import com.aspose.css.ValueList;
import com.aspose.css.handlers.values.DimensionValue;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public class Quad extends SyntaxNode {

	public com.aspose.accessors.TextRun getFirst() {
		return first;
	}
	
	private com.aspose.accessors.TextRun first;

	public com.aspose.accessors.TextRun getSecond() {
		return second;
	}
	
	private com.aspose.accessors.TextRun second;

	public com.aspose.accessors.TextRun getThird() {
		return third;
	}
	
	private com.aspose.accessors.TextRun third;

	public com.aspose.accessors.TextRun getFourth() {
		return fourth;
	}
	
	private com.aspose.accessors.TextRun fourth;

	public Quad(StyleValue node) {
		super(node);
		StyleValue[] vals;

		if (node.getKind() == 2) {
			vals = expandChildren(ValueConverter.cast(node, ValueList.class));
		} else {
			// a single value is used for all four entries
			vals = new StyleValue[] { node, node, node, node };
		}
		first = Length.fromFormat((DimensionValue)vals[0]);
		second = Length.fromFormat((DimensionValue)vals[1]);
		third = Length.fromFormat((DimensionValue)vals[2]);
		fourth = Length.fromFormat((DimensionValue)vals[3]);
	}

    /**
     * Copies the list items and fills the missing slots from earlier ones, so first and second
     * double as third and fourth. For example, items a and b give a, b, a, b, and items a, b and c
     * give a, b, c, b.
     */
    private StyleValue[] expandChildren(ValueList vals) {
        StyleValue[] result = new StyleValue[4];
        for (int i = 0; i < vals.size(); ++i) {
            result[i] = vals.get(i);
        }
        switch (vals.size()) {
            case 1: 
				result[1] = result[2] = result[3] = result[0];
                break;
            case 2:
               result[2] = result[0];
               result[3] = result[1];
               break;
            case 3:
				result[3] = result[1];
				break;
		    // Four items need no filling, because the copy loop has already set every slot.
		    case 4:
				break;
        }
        return result;
    }
}
