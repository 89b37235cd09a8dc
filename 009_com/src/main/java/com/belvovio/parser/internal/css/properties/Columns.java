/*
 * Splits a columns value into column-width and column-count. writeProperty checks whether the
 * value has a following node. A lone value goes to column-width only; otherwise the first two
 * arguments go to column-width and column-count in that order.
 */
package com.belvovio.parser.internal.css.properties;

import com.belvovio.parser.internal.css.base.PropertyValueWriter;
import com.belvovio.parser.internal.core.engine.platform.css.model.PropertyId;
import com.belvovio.parser.internal.css.rules.StyleContext;
import com.belvovio.parser.internal.css.values2.CssValue;
import com.belvovio.parser.internal.css.values2.PropertyHandler;
import com.belvovio.parser.internal.css.values2.ValueNodeBase;
import com.belvovio.parser.internal.core.engine.platform.runtime.collections.Generic.GenericList;

/**
 * Represents the "columns" property.
 */
public class Columns extends PropertyValueWriter {
    
    @Override
    public String getName() {
        return "columns";
    }
    
    @Override
    public PropertyId getSyntax() {
        return PropertyId.COLUMNS;
    }
    
    @Override
    public void writeProperty(StyleContext styleContext, PropertyHandler propertyHandler, 
            CssValue value, boolean isImportant) {
        
        // With a single value no setProperty call is made for column-count.
        if (value.getNext() == null) {
            setProperty(propertyHandler, "column-width", value, isImportant);
        } else {
            // Position decides the target, not type: in auto 3, auto goes to column-width and 3 to
            // column-count, and arguments past the second are not read.
            GenericList<CssValue> arguments = ValueNodeBase.getArguments(value);
            setProperty(propertyHandler, "column-width", arguments.get_Item(0), isImportant);
            setProperty(propertyHandler, "column-count", arguments.get_Item(1), isImportant);
        }
    }

}
