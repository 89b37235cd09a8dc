/*
 * Defines background-size, a non-inherited keyword property whose initial value is a one-item list
 * holding auto. parseValue parses each value with the base class, following previous-sibling
 * links, and collects the results in a list. The exception is cover or contain, which are returned
 * alone.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.c.a.pd.internal.cascade.CascadeResolver;
import com.belvovio.parser.internal.c.a.pd.internal.cssvalue.CssErrors;
import com.belvovio.parser.internal.c.a.pd.internal.cssvalue.CssValue;
import com.belvovio.parser.internal.c.a.pd.internal.collections.KeywordMap;
import com.belvovio.parser.internal.c.a.pd.internal.types.CssValueType;
import com.belvovio.parser.internal.c.a.pd.internal.parsers2.CssKeywordPropertyBase;
import com.belvovio.parser.internal.html.dom.css.CssKeywords;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.html.dom.css.CssValueList;

public class BackgroundSizePropertyDefinition extends CssKeywordPropertyBase {
    private static KeywordMap<CssValueBase> keywords = new KeywordMap(CssValueBase.class);

    @Override
    public boolean isInherited() {
        return false;
    }

    @Override
    public CssValueBase getInitialValue() {
        // A new list is built on every call, so two callers never receive the same list object.
        return new CssValueList(new CssValueBase[]{CssKeywords.NamedColors.AUTO});
    }

    @Override
    public CssValueType getValueType() {
        return CssValueType.BACKGROUND_SIZE;
    }

    @Override
    public String getPropertyName() {
        return  "background-size";
    }

    @Override
    public KeywordMap<CssValueBase> getKeywords() {
        return keywords;
    }

    @Override
    public CssValueBase parseValue(CssValue value, CascadeResolver resolver) {
        // If the starting value is null, this list is returned empty.
        CssValueList values = new CssValueList();
        // The loop moves backwards through siblings. If value is the second of two items, the list
        // ends up holding the second one, then the first.
        while (value != null) {
            // The base class parses each item first, so the cover and contain test below sees a
            // parsed value rather than raw text.
            CssValueBase parsed = super.parseValue(value, resolver);
            // "cover" and "contain" are only valid as the single value
            if (CssValueBase.areEqual(parsed, CssKeywords.NamedColors.COVER) || CssValueBase.areEqual(parsed, CssKeywords.NamedColors.CONTAIN))
                if (value.getParent() != null || value.getPreviousSibling() != null)
                    throw CssErrors.invalidPropertyValue(parsed.getCssText());
                else
                    return parsed;

            // Every other parsed value is appended, and the walk moves to the previous sibling.
            values.add(parsed);
            value = value.getPreviousSibling();
        }
        return values;
    }

    static {
        // These are the constants that parseValue compares against to single out cover and
        // contain.
        keywords.put("cover", CssKeywords.NamedColors.COVER);
        keywords.put("contain", CssKeywords.NamedColors.CONTAIN);
        keywords.put("auto", CssKeywords.NamedColors.AUTO);
    }
}
