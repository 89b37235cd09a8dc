/*
 * Resolves the cue shorthand by splitting its value into at most two parts and passing them to the
 * visitor as cue-before and cue-after, with the given status flag on both. The other members give
 * the name, the type tag and the non-inherited flag.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.c.a.pd.internal.cascade.CascadeResolver;
import com.belvovio.parser.internal.c.a.pd.internal.cssvalue.CssErrors;
import com.belvovio.parser.internal.c.a.pd.internal.cssvalue.CssValue;
import com.belvovio.parser.internal.c.a.pd.internal.cssvalue.CssValueLists;
import com.belvovio.parser.internal.c.a.pd.internal.cssvalue.ValueVisitor;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.List;
import com.belvovio.parser.internal.c.a.pd.internal.parsers2.ShorthandResolver;
import com.belvovio.parser.internal.c.a.pd.internal.propertytypes.CssValueType;

public class CueProperty extends ShorthandResolver {
    @Override
    public String getName() {
        return "cue";
    }

    @Override
    public CssValueType getValueType() {
        return CssValueType.CUE;
    }

    @Override
    public boolean isInherited() {
        return false;
    }

    @Override
    public void applyCueValue(CascadeResolver cascade, ValueVisitor visitor, CssValue value, boolean status) {
        // Splits the value into its component values; with three or more, the error quotes the
        // third one.
        List values = CssValueLists.detachAll(value);

        if (values.size() > 2)
        {
            throw CssErrors.invalidPropertyValue(values.get_Item(2).toString());
        }
        // A single value is used for both cue-before and cue-after
        if (values.size() == 1)
        {
            // Adding the first item again makes the list two long, so both visits below read a
            // value; for example, cue: url(a) sets both cue-before and cue-after to url(a).
            values.addItem(values.get_Item(0));
        }
        visitor.visit("cue-before", (CssValue) values.get_Item(0), status);
        visitor.visit("cue-after", (CssValue) values.get_Item(1), status);
    }
}
