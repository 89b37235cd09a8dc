package com.aspose.css.accessors.internal.css;

import com.aspose.css.Holder;
import com.aspose.css.ValueList;
import com.aspose.accessors.TextRun;
import com.aspose.css.handlers.values.DimensionValue;

/**
 * Reads one or two dimensions; a single value fills both components.
 */
public class PairOrSingle extends SyntaxNode {
    // Fields
    private TextRun first;
    
    
    private TextRun second;
    
    
    // Constructors
    /**
     * @param holder a single value, or a list of one or two values;
     *               a single value is used for both components
     */
    public PairOrSingle(Holder holder) {
        super(holder);
        Length length2;
        Length length;
        // kind 2: value list
        if (holder.getKind() == 2) {
            ValueList valueList = (ValueList) holder;
            // A one-item list behaves like a bare value: both components get the same length.
            if (valueList.getCount() == 1) {
                length = Length.fromFormat((DimensionValue) valueList.getItem(0));
                second = length;
                length2 = length;
            } else {
                // Item 0 becomes first and item 1 becomes second; items after index 1 are ignored.
                length2 = Length.fromFormat((DimensionValue) valueList.getItem(0));
                length = Length.fromFormat((DimensionValue) valueList.getItem(1));
            }
        } else {
            // The non-list value must be a DimensionValue, or the cast throws ClassCastException.
            length = Length.fromFormat((DimensionValue) holder);
            length2 = length;
        }
        second = length;
        first = length2;
    }
    
    // Properties
    /**
     * @return the first component.
     */
    public TextRun getFirst() {
        return first;
    }
    
    /**
     * @return the second component.
     */
    public TextRun getSecond() {
        return second;
    }

}
