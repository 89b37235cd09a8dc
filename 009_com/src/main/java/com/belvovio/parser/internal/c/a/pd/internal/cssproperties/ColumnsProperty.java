/*
 * Splits the columns shorthand into its longhands through applyShorthand and passes the important
 * flag on unchanged. A value with no previous sibling counts as the whole value and goes to
 * column-width alone. Otherwise detachAll turns the chain into a list whose first item goes to
 * column-width and whose second goes to column-count.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.c.a.pd.internal.cascade.CascadeResolver;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.cssvalue.CssValue;
import com.belvovio.parser.internal.c.a.pd.internal.cssvalue.CssValue2;
import com.belvovio.parser.internal.c.a.pd.internal.cssvalue.ValueVisitor;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.ms.System.Collections.Generic.List2;
import com.belvovio.parser.internal.c.a.pd.internal.parsers2.ShorthandResolver;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.valuetypes.CssValueType;

public class ColumnsProperty extends ShorthandResolver {
    @Override
    public String getPropertyName() {
        return "columns";
    }

    @Override
    public CssValueType getValueType() {
        return CssValueType.COLUMNS;
    }

    @Override
    public boolean isInherited() {
        return false;
    }

    @Override
    public void applyValue(CascadeResolver resolver, ValueVisitor target, CssValue value, boolean important) {
        if (value.getPreviousSibling() == null) {
            applyShorthand(target, "column-width", value, important);
        } else {
            // Indexes 0 and 1 are read without a size check, so this branch expects the chain to
            // hold at least two values.
            List2 values = CssValue2.detachAll(value);

            applyShorthand(target, "column-width", (CssValue) values.get_Item(0), important);
            applyShorthand(target, "column-count", (CssValue) values.get_Item(1), important);
        }
    }
}
