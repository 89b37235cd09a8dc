/*
 * Declares drop-initial-after-adjust as a KeywordLookupHandler with a seven-entry table from
 * lowercase keyword strings to Keywords constants, which the base class reaches through
 * getValueRegistry.
 */
package com.belvovio.parser.internal.css.properties;

import com.belvovio.parser.internal.c.a.i.t.settings.StringDictionary;
import com.belvovio.parser.internal.css.base.KeywordLookupHandler;
import com.belvovio.parser.internal.html.rendering.engine.css.ids.PropertyId;
import com.belvovio.parser.internal.html.rendering.engine.css.values.StyleValue;
import com.belvovio.parser.internal.css.values.Keywords;

public class DropInitialAfterAdjustProperty extends KeywordLookupHandler {

    @Override
    public String getName() {
        return "drop-initial-after-adjust";
    }

    @Override
    public PropertyId getSyntax() {
        return PropertyId.DROPINITIALAFTERADJUST;
    }

    /**
     * Initialized before the later static block runs because field initializers and static blocks
     * execute in source order; the block depends on this to avoid a null map.
     */
    private static StringDictionary<StyleValue> dropInitialAfterValues = new StringDictionary<>();

    @Override
    public StringDictionary<StyleValue> getValueRegistry() {
        return dropInitialAfterValues;
    }

    static {
        // Keys are lowercase, so any caller that folds case before lookup matches them only when
        // they stay lowercase.
        dropInitialAfterValues.put("central", Keywords.CENTRAL);
        dropInitialAfterValues.put("middle", Keywords.MIDDLE);
        dropInitialAfterValues.put("after-edge", Keywords.AFTER_EDGE);
        dropInitialAfterValues.put("text-after-edge", Keywords.TEXT_AFTER_EDGE);
        dropInitialAfterValues.put("ideographic", Keywords.IDEOGRAPHIC);
        dropInitialAfterValues.put("alphabetic", Keywords.ALPHABETIC);
        dropInitialAfterValues.put("mathematical", Keywords.MATHEMATICAL);
    }
}
