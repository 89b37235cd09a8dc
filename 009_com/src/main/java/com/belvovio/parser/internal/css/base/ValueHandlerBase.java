/*
 * Root of the handler hierarchy: each handler names itself, reports its PropertyId syntax and
 * turns one token into a Node2. The protected helpers build the CssException for each kind of
 * failure but do not throw it, so callers write throw invalidValue(...). expandToFour spreads one
 * to three values over four slots.
 */
package com.belvovio.parser.internal.css.base;

import com.belvovio.parser.internal.core.common.impl.css.properties.PropertyId;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.NetArray;
import com.belvovio.parser.internal.css.rules.StyleContext;
import com.belvovio.parser.internal.css.values.Node2;
import com.belvovio.parser.internal.css.values2.CssException;
import com.belvovio.parser.internal.css.values2.CssValue;
import com.belvovio.parser.internal.css.values2.ErrorFactory;
import com.belvovio.parser.internal.core.common.impl.runtime.collections.Generic.GenericList;

/**
 * Represents the base class of a value handler.
 */
public abstract class ValueHandlerBase {
    public abstract String getName();

    public abstract PropertyId getSyntax();

    public abstract Node2 parseValue(CssValue token, StyleContext context);

    protected CssException invalidValue(String value) {
        return ErrorFactory.invalidIdentifier(value);
    }

    protected CssException invalidType(short type) {
        return ErrorFactory.unsupportedUnit(type);
    }

    protected CssException invalidToken(CssValue token) {
        return ErrorFactory.invalidPropertyValue(token.toString());
    }

    protected CssException invalidKeyword(String name) {
        return ErrorFactory.invalidPropertyValue(name);
    }

    protected CssException invalidString(String value) {
        return ErrorFactory.malformedFunction(value);
    }

    /**
     * Fills four slots: one value fills all four, two give a b a b, three give a b c b, and four
     * stay as copied. For example, [1px, 2px] is copied to slots 0 and 1, then slot 2 gets 1px and
     * slot 3 gets 2px.
     */
    protected static <T> GenericList<T> expandToFour(GenericList<T> values, Class<?> clazz) {
        Object[] quad = (Object[]) NetArray.setValue(NetArray.setElementAt(TypeHelper.EmfAdapter(clazz), 4));

        values.copyToTArray(quad, 0);

        switch (values.size()) {
            case 1:
                quad[3] = values.get_Item(0);
                quad[2] = values.get_Item(0);
                quad[1] = values.get_Item(0);
                break;

            case 2:
                quad[2] = values.get_Item(0);
                quad[3] = values.get_Item(1);
                break;

            case 3:
                quad[3] = values.get_Item(1);
                break;
        }

        return NetArray.asGenericList(quad);
    }
}
