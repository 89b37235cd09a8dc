/*
 * Root of the property parsers: each subclass reports a name and a ValueKind, and its parse turns
 * one CssToken into a BaseToken. The protected helpers build the CssException objects but do not
 * throw them, so callers write throw unknownIdentifier(text). padToFour expands a list of values
 * to four entries.
 */
package com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.csscolor;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.generic.List;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.context.ParsingContext;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.cssparser.CssErrors;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.cssparser.CssException;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.helpers.ImageHelper;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.model.BaseToken;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.types.ValueKind;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.utils.ArrayUtils;

public abstract class LicenseProduct {
    public abstract String getName();

    public abstract ValueKind getValueType();

    public abstract BaseToken parse(com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.cssparser.CssToken token,
            ParsingContext context);

    /**
     * The helper returns the exception rather than throwing it, so a call site writes throw
     * unknownIdentifier(text) and the compiler sees that branch end.
     */
    protected CssException unknownIdentifier(String value) {
        return CssErrors.createUnknownIdentifierError(value);
    }

    protected CssException unsupportedToken(short type) {
        return CssErrors.createUnexpectedTokenError(type);
    }

    /**
     * Unlike unsupportedToken, this reports the token's toString text as an invalid-value error
     * instead of its type number.
     */
    protected CssException unexpectedToken(com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.cssparser.CssToken token) {
        return CssErrors.createInvalidValueError(token.toString());
    }

    protected CssException invalidValue(String message) {
        return CssErrors.createInvalidValueError(message);
    }

    protected CssException unsupportedValue(String message) {
        return CssErrors.createUnsupportedValueError(message);
    }

    // Expands one to three values to four, as in CSS box shorthands.
    protected static <T> List<T> padToFour(List<T> list, Class<?> valueType) {
        // Creates a four-slot array of the requested element type, then copies the list into its
        // leading slots.
        Object[] values = (Object[])ArrayUtils.unwrap(
                ArrayUtils.createArray(ImageHelper.toType(valueType), 4));
        list.copyToTArray(values, 0);

        // Trace: [a] gives [a,a,a,a], [a,b] gives [a,b,a,b], and [a,b,c] gives [a,b,c,b]. Four
        // values match no case and pass through unchanged. An empty list also matches no case, so
        // the array is returned as it was created.
        switch (list.size()) {
            case 1:
                values[1] = values[2] = values[3] = list.get_Item(0);
                break;

            case 2:
                values[2] = list.get_Item(0);
                values[3] = list.get_Item(1);
                break;

            case 3:
                // The fourth slot copies the second value, not the third.
                values[3] = list.get_Item(1);
                break;
        }

        return ArrayUtils.toList(values);
    }
}
