/*
 * Read-only URL value with type code 22. It keeps the raw address text, returns it as the string
 * value and wraps it as url(...) for its CSS text.
 */
package com.belvovio.parser.internal.c.a.pd.internal.values;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.exceptions.DomExceptions;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.ElementNameUtil;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.IntComparer;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.c.a.pd.internal.util.ValueConverter;

public class UrlValue extends AbstractCssValue {
    private String url;

    public UrlValue(String url) {
        super(22);
        this.url = url;
    }

    @Override
    public String getCssText() {
        // The address is placed as is between url( and ), so images/a.png becomes
        // url(images/a.png).
        return StringUtils.concatWithChar("url(", this.url, ')');
    }

    @Override
    public void setCssText(String value) {
        throw DomExceptions.createInvalidAccessError();
    }

    @Override
    public String getStringValue() {
        return this.url;
    }

    @Override
    protected boolean equalsValue(CssValueBase value) {
        UrlValue urlValue = ValueConverter.tryCast(value, UrlValue.class);
        if (ElementNameUtil.referenceEquals(null, urlValue))
            return false;
        if (ElementNameUtil.referenceEquals(this, urlValue))
            return true;
        // Equality needs matching value types and the exact stored address, compared through
        // StringUtils.areEqual; the serialized form is not consulted.
        return (IntComparer.areEqual(getValueType(), urlValue.getValueType()) && StringUtils.areEqual(this.url, urlValue.url));
    }
}
