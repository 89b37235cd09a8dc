/*
 * Parses pause-before values into LengthValue objects by switching on the lexical type of the
 * incoming CssValue. The other methods give the name, the value kind, that it is not inherited,
 * and an initial value of NamedColors.ZERO.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.c.a.pd.internal.cascade.CascadeResolver;
import com.belvovio.parser.internal.c.a.pd.internal.cssvalue.CssErrors;
import com.belvovio.parser.internal.c.a.pd.internal.cssvalue.CssValue;
import com.belvovio.parser.internal.html.dom.css.CssConstants.NamedColors;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.c.a.pd.internal.parsers2.PropertyParser;
import com.belvovio.parser.internal.c.a.pd.internal.types.CssValueType;
import com.belvovio.parser.internal.c.a.pd.internal.values.LengthValue;

public class PauseBeforeProperty extends PropertyParser {

    @Override
    public String getName() {
        return "pause-before";
    }

    @Override
    public CssValueType getValueKind() {
        return CssValueType.PAUSE_BEFORE;
    }

    @Override
    public boolean isInherited() {
        return false;
    }

    @Override
    public CssValueBase getInitialValue() {
        return NamedColors.ZERO;
    }

    /**
     * No keyword map is declared here, so parsing succeeds only for the three listed types. Any
     * other type throws the exception built by CssErrors.unsupportedLexicalUnit from that type.
     */
    @Override
    public CssValueBase parseValue(CssValue value, CascadeResolver cascade) {
        // Maps the parsed value's type to the unit of the resulting value
        switch (value.getType()) {
            case 23:
                return new LengthValue(value.getNumber(), 2);
            // The number is carried over unchanged and only the unit code is chosen by the case.
            // For example, type 31 with number 2.5 becomes LengthValue(2.5, 14).
            case 31:
                return new LengthValue(value.getNumber(), 14);
            case 32:
                return new LengthValue(value.getNumber(), 15);
            default:
                throw CssErrors.unsupportedLexicalUnit(value.getType());
        }
    }
}
