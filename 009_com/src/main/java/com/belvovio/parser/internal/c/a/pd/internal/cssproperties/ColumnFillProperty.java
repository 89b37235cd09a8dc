/*
 * Defines column-fill as a keyword-only ValueResolver property with the words auto and balance,
 * not inherited, and with balance as its initial value.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.html.dom.css.CssKeywords;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.c.a.pd.internal.properties.CssValueType;
import com.belvovio.parser.internal.c.a.pd.internal.parsers2.ValueResolver;
import com.belvovio.parser.internal.c.a.pd.internal.util.KeywordMap;

public class ColumnFillProperty extends ValueResolver {

    /**
     * Static and filled once at class load; getKeywords returns this same map to every caller.
     */
    private static KeywordMap<CssValueBase> keywords = new KeywordMap<CssValueBase>(CssValueBase.class);

    static {
        keywords.put("auto", CssKeywords.NamedColors.AUTO);
        keywords.put("balance", CssKeywords.NamedColors.balance);
    }

    @Override
    public String getPropertyName() {
        return "column-fill";
    }

    @Override
    public CssValueType getPropertyId() {
        return CssValueType.COLUMN_FILL;
    }

    @Override
    public boolean isInherited() {
        return false;
    }

    @Override
    public CssValueBase getInitialValue() {
        // The initial value is balance rather than auto, the other word the map accepts.
        return CssKeywords.NamedColors.balance;
    }

    @Override
    public KeywordMap<CssValueBase> getKeywords() {
        return keywords;
    }

}
