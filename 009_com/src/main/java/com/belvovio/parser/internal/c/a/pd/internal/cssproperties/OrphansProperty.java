/*
 * Defines orphans as an inherited numeric property that defaults to the TWO constant. It overrides
 * parseValue so that it accepts a single lexical unit type and turns it straight into a length
 * value.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.c.a.pd.internal.cascade.CascadeResolver;
import com.belvovio.parser.internal.c.a.pd.internal.cssvalue.CssErrors;
import com.belvovio.parser.internal.c.a.pd.internal.cssvalue.CssValue;
import com.belvovio.parser.internal.html.dom.css.CssConstants.CssKeywords;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.c.a.pd.internal.propertybase.NumericValueResolver;
import com.belvovio.parser.internal.c.a.pd.internal.propertyids.CssValueType;
import com.belvovio.parser.internal.c.a.pd.internal.values.LengthValue;

public class OrphansProperty extends NumericValueResolver {
    @Override
    public String getPropertyName() {
        return "orphans";
    }

    @Override
    public CssValueType getValueKind() {
        return CssValueType.ORPHANS;
    }

    @Override
    public boolean isInherited() {
        return true;
    }

    @Override
    public CssValueBase getDefaultValue() {
        return CssKeywords.TWO;
    }

    @Override
    public CssValueBase parseValue(CssValue entry, CascadeResolver resolver) {
        // Only lexical unit type 13 becomes a value, and the resolver is never consulted; any
        // other type throws an unsupported-lexical-unit error that names the type.
        switch(entry.getType()) {
            case 13:
                // The entry's length becomes a LengthValue with unit type 1, so an entry with
                // length 3 yields LengthValue(3, 1).
                return new LengthValue(entry.getLength(), 1);
            default:
                throw CssErrors.unsupportedLexicalUnit(entry.getType());
        }
    }
}
