/*
 * Parses stroke-dasharray into either the NONE keyword or a CssValueList. Parse walks the lexical
 * chain from the given unit backwards through previous siblings and skips separators. Every other
 * unit goes through the superclass parser and its result is added to the list, while identifiers
 * are looked up in the one-entry keyword table. The other members only supply the name, value
 * type, inheritance and the initial value none.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.c.a.pd.internal.cascade.CascadeResolver;
import com.belvovio.parser.internal.c.a.pd.internal.collections.KeywordMap;
import com.belvovio.parser.internal.c.a.pd.internal.cssvalue.CssErrors;
import com.belvovio.parser.internal.c.a.pd.internal.cssvalue.CssValue;
import com.belvovio.parser.internal.c.a.pd.internal.csstypes.CssValueType;
import com.belvovio.parser.internal.html.dom.css.CssKeywords;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.html.dom.css.CssValueList;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.c.a.pd.internal.parsers2.CssKeywordPropertyBase;

/**
 * stroke-dasharray : a list of values | none
 */

public class StrokeDashArrayProperty extends CssKeywordPropertyBase {
    
    private static final KeywordMap<CssValueBase> keywords = new KeywordMap<CssValueBase>(CssValueBase.class);
    
    static {
        keywords.put("none", CssKeywords.NamedColors.NONE);
    }
        
    @Override
    public String getName() {
        return "stroke-dasharray";
    }

    @Override
    public CssValueType getValueType() {
        return CssValueType.STROKE_DASHARRAY;
    }

    @Override
    public boolean isInherited() {
        return true;
    }

    @Override
    public CssValueBase getInitialValue() {
        return CssKeywords.NamedColors.NONE;
    }

    @Override
    public KeywordMap<CssValueBase> getKeywords() {
        return keywords;
    }
    
    @Override
    public CssValueBase parse(CssValue unit, CascadeResolver resolver) {
        CssValueList list = new CssValueList();

        // A null start unit yields an empty list. Values are added in the order visited: the given
        // unit first, then each earlier sibling.
        while (unit != null) {
            switch (unit.getType()) {
                // lexical type 0 is a separator, 35 an identifier
                case 0:
                    break;
                case 35:
                    // The identifier is normalized by StringUtils before lookup. An unknown
                    // identifier is rejected the same way as a misplaced none.
                    CssValueBase iBase = getKeywords().get(StringUtils.normalizeName(unit.getName()));
                    if(iBase != null) {
                        // a keyword is only allowed as the sole value
                        if(unit.getParent() == null && unit.getPreviousSibling() == null)
                            return CssKeywords.NamedColors.NONE;
                        // Reached when none has a parent or an earlier sibling, as with the none
                        // unit in "4 none".
                        throw CssErrors.invalidIdentifier(unit.getName());
                    } 
                    else 
                        throw CssErrors.invalidIdentifier(unit.getName());
                default:
                    list.add(super.parse(unit, resolver));
                break;
            }
            unit = unit.getPreviousSibling();
        }

        return list;
    }
    
}
