/*
 * Declares the non-inherited line-stacking-shift property, whose static table accepts
 * consider-shifts and disregard-shifts. Its default is consider-shifts, and the table is supplied
 * to the ValueResolver base through lookupTable.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.html.dom.css.CssKeywords.NamedColors;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.external.core.pd.internal.collections.KeywordMap;
import com.belvovio.parser.internal.c.a.pd.internal.parsers2.ValueResolver;
import com.belvovio.parser.internal.external.core.pd.internal.types.CssValueType;

/**
 * The 'line-stacking-shift' property.
 */
public class LineStackingShiftProperty extends ValueResolver {

    // LookupTable
    private static KeywordMap<CssValueBase> keywords = new KeywordMap<CssValueBase>(CssValueBase.class);
    static {
        // The table is filled once when the class loads and shared by every instance. The default,
        // consider-shifts, is one of these two keys.
        keywords.put("consider-shifts", NamedColors.ConsiderShifts);
        keywords.put("disregard-shifts", NamedColors.DisregardShifts);
    }

    @Override
    public String getName() {
        return "line-stacking-shift";
    }

    @Override
    public CssValueType getInitialValue() {
        return CssValueType.LineStackingShift;
    }

    @Override
    public boolean isInherited() {
        return false;
    }

    @Override
    public CssValueBase getDefaultValue() {
        return NamedColors.ConsiderShifts;
    }

    @Override
    public KeywordMap<CssValueBase> lookupTable() {
        return keywords;
    }
}
