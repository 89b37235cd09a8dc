/*
 * Read-only identifier value whose CSS text and string value are both the stored string. Plain
 * identifiers use type code 21 and custom identifiers use 23, and equality requires both the type
 * and the text to match.
 */
package com.belvovio.parser.internal.c.a.pd.internal.values;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.exceptions.DomExceptions;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.ElementNameUtil;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.IntComparer;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.c.a.pd.internal.util.ValueConverter;

public class IdentifierValue extends AbstractCssValue {
    private String value;

    public IdentifierValue(String value) {
        // Defaults the type code to 21, which is the code ofIdentifier relies on.
        this(value, 21);
        this.value = value;
    }

    public IdentifierValue(String value, int unitType) {
        super(unitType);
        this.value = value;
    }

    public static IdentifierValue ofIdentifier(String value) {
        return new IdentifierValue(value);
    }

    public static IdentifierValue ofCustomIdentifier(String value) {
        // Code 23 marks a custom identifier. Because equalsValue also compares value types,
        // matching text alone does not make two identifiers equal.
        return new IdentifierValue(value, 23);
    }

    @Override
    public String getCssText() {
        return this.value;
    }

    @Override
    public void setCssText(String value) {
        throw DomExceptions.createInvalidAccessError();
    }

    @Override
    public String getStringValue() {
        return this.value;
    }

    @Override
    protected boolean equalsValue(CssValueBase value) {
        IdentifierValue identifierValue = ValueConverter.tryCast(value, IdentifierValue.class);
        if (ElementNameUtil.referenceEquals(null, identifierValue))
            return false;
        if (ElementNameUtil.referenceEquals(this, identifierValue))
            return true;
        // The string comparison goes through StringUtils.areEqual, so null and case handling
        // follow that helper.
        return (IntComparer.areEqual(getValueType(), identifierValue.getValueType()) && StringUtils.areEqual(this.value, identifierValue.value));
    }
}
