/*
 * Resolves play-during into a CssValueList by passing each value in a sibling chain to the
 * inherited parser and collecting the results. Its keyword map holds mix, repeat, auto and none.
 * The property is not inherited and starts as a one-item list holding AUTO.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.c.a.pd.internal.cascade.CascadeResolver;
import com.belvovio.parser.internal.c.a.pd.internal.cssvalue.CssValue;
import com.belvovio.parser.internal.html.dom.css.CssConstants.NamedColors;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.html.dom.css.CssValueList;
import com.belvovio.parser.internal.c.a.pd.internal.lookup.KeywordMap;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.GenericList;
import com.belvovio.parser.internal.c.a.pd.internal.parsers2.BaseValueResolver;
import com.belvovio.parser.internal.c.a.pd.internal.types.CssValueType;

public class PlayDuringProperty extends BaseValueResolver {

    private static KeywordMap<CssValueBase> keywords = new KeywordMap<>(CssValueBase.class);

    static {
        keywords.add("mix", NamedColors.MIX);
        keywords.add("repeat", NamedColors.REPEAT);
        keywords.add("auto", NamedColors.AUTO);
        keywords.add("none", NamedColors.NONE);
    }

    @Override
    public String getName() {
        return "play-during";
    }

    @Override
    public CssValueType getValueKind() {
        return CssValueType.PLAY_DURING;
    }

    @Override
    public boolean isInherited() {
        return false;
    }

    @Override
    public CssValueBase getInitialValue() {
        // Each call builds a new list, so no two callers receive the same initial list object.
        return new CssValueList(new CssValueBase[]{NamedColors.AUTO});
    }

    @Override
    public KeywordMap<CssValueBase> getKeywords() {
        return keywords;
    }

    @Override
    public CssValueBase parseValue(CssValue value, CascadeResolver cascade) {
        // Parses every value in the chain into one list
        GenericList list = new GenericList<>();
        // The do-while parses the passed value before any null check. The list therefore always
        // has at least one item, and the passed value must not be null. The loop follows
        // getPreviousSibling, so the first item comes from the passed value and later items come
        // from the siblings before it.
        do {
            list.addItem(super.parseValue(value, cascade));
            value = value.getPreviousSibling();
        } while (value != null);
        return new CssValueList(list);
    }
}
