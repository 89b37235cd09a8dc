/*
 * Defines a vendor-prefixed content property on top of ContentProperty. parseFunction accepts
 * exactly two function names, currentpagenumber and totalpagesnumber, and only with no arguments.
 * appendValue adds each parsed value to the list as it is.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.c.a.pd.internal.types.CssValueType;
import com.belvovio.parser.internal.c.a.pd.internal.util.ContentOperatorSet;
import com.belvovio.parser.internal.c.a.pd.internal.values.CssFunction;
import com.belvovio.parser.internal.c.a.pd.internal.cssvalue.CssValue;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.html.dom.css.CssValueList;

public class VendorContentPropertyDefinition extends ContentProperty
{
    /**
     * The switch in parseFunction depends on this order: index 0 is currentpagenumber and index 1
     * is totalpagesnumber.
     */
    private static final ContentOperatorSet counterNames = new ContentOperatorSet("currentpagenumber", "totalpagesnumber");

    @Override
    public String getPropertyName() {
        return  "-aspose-content";
    }

    @Override
    public CssValueType getValueType() {
        return CssValueType.VENDOR_CONTENT;
    }

    @Override
    protected boolean parseFunction(String name, CssValueList values, CssValue value) {
        // A null or empty name is reported as unhandled instead of being looked up.
        if ( StringUtils.isNullOrEmpty(name) )
            return false;

        switch (counterNames.getIndexByName(name))
        {
            case 0: // currentpagenumber
            case 1: // totalpagesnumber
                // Any argument makes the value invalid. A form such as currentpagenumber() is
                // stored as a CssFunction that carries only its name.
                if (value.getFirstChild() != null)
                    throw invalidPropertyValue(value.getText());
                values.add(new CssFunction(name));
                break;
            default:
                // Any other name returns false, meaning this method did not handle the function.
                return false;
        }
        return true;
    }

    @Override
    protected void appendValue(CssValueList values, CssValueBase value)
    {
        // The value is appended with no merging or conversion, so repeated values appear
        // repeatedly.
        values.add(value);
    }
}
