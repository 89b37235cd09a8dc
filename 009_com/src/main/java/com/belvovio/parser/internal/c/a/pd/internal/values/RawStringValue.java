/*
 * Keeps a token's type and name as a value with type code 3, and uses the token name as its CSS
 * text.
 */
package com.belvovio.parser.internal.c.a.pd.internal.values;

import com.belvovio.parser.internal.c.a.pd.internal.cssvalue.CssToken;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.exceptions.DomExceptions;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.ElementNameUtil;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.ShortComparer;
import com.belvovio.parser.internal.c.a.pd.internal.util.ValueConverter;

public class RawStringValue extends CssValueBase {
    private short code;

    private String text;

    public RawStringValue(CssToken value) {
        super(3);
        this.code = value.getType();
        this.text = value.getName();
    }

    @Override
    public String getCssText() {
        return this.text;
    }

    @Override
    public void setCssText(String value) {
        // Unlike the other values, an attempt to write fails with the not-supported error rather
        // than the invalid access error.
        throw DomExceptions.createNotSupportedError();
    }

    @Override
    protected boolean equalsValue(CssValueBase value) {
        RawStringValue rawString = ValueConverter.tryCast(value, RawStringValue.class);
        if (ElementNameUtil.referenceEquals(null, rawString))
            return false;
        if (ElementNameUtil.referenceEquals(this, rawString))
            return true;
        // Only the token types are compared, so two raw strings with the same type but different
        // names count as equal.
        return ShortComparer.areEqual(this.code, rawString.code);
    }
}
