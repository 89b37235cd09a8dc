/*
 * Expands the cue shorthand into cue-before and cue-after writes on the target handler instead of
 * building a value node. The expression is split into values. One or two values are accepted, and
 * a single value is copied to both longhands.
 */
package com.belvovio.parser.internal.css.properties;

import com.belvovio.parser.internal.css.model.PropertyId;
import com.belvovio.parser.internal.css.base.PropertyValueWriter;
import com.belvovio.parser.internal.css.rules.StyleContext;
import com.belvovio.parser.internal.css.values2.CssValue;
import com.belvovio.parser.internal.css.values2.ErrorFactory;
import com.belvovio.parser.internal.css.values2.PropertyHandler;
import com.belvovio.parser.internal.css.values2.ValueNodeBase;
import com.belvovio.parser.internal.runtime.collections.Generic.GenericList;

public class CueProperty extends PropertyValueWriter
{
    @Override
    public String getName()
    {
        return "cue";
    }

    @Override
    public PropertyId getSyntax()
    {
        return PropertyId.CUE;
    }
    
    @Override
    public void writeProperty(StyleContext context, PropertyHandler target, CssValue expr, boolean important)
    {
        GenericList<CssValue> values = ValueNodeBase.splitValues(expr);
        // A third value makes the whole declaration invalid, and the error names that third value.
        if (values.size() > 2)
            throw ErrorFactory.invalidPropertyValue(values.get_Item(2).toString());
        // a single value applies to both before and after
        if (values.size() == 1)
            values.addItem(values.get_Item(0));

        // Both writes carry the same important flag. For example, values a and b marked important
        // set cue-before to a and cue-after to b, both important.
        target.setProperty("cue-before", values.get_Item(0), important);
        target.setProperty("cue-after", values.get_Item(1), important);
    }
}
