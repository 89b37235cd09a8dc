/*
 * Parses play-during as a space-separated sequence in which each token is a string or one of four
 * keywords. The StringOrKeywordHandler base parses one token at a time, using the table from
 * getKeywords. The parseValue method here walks the token chain and gathers each parsed token, in
 * order, into a NodeList2.
 */
package com.belvovio.parser.internal.css.properties;

import com.belvovio.parser.internal.core.engine.impl.css.ids.PropertyId;
import com.belvovio.parser.internal.css.base.StringOrKeywordHandler;
import com.belvovio.parser.internal.css.rules.StyleContext;
import com.belvovio.parser.internal.css.values.CssValues.Keywords;
import com.belvovio.parser.internal.css.values.Node2;
import com.belvovio.parser.internal.css.values.NodeList2;
import com.belvovio.parser.internal.css.values2.CssValue;
import com.belvovio.parser.internal.c.a.i.t.settings.StringDictionary;
import com.belvovio.parser.internal.core.engine.impl.runtime.collections.Generic.ItemList;

public class PlayDuringProperty extends StringOrKeywordHandler {
    private static StringDictionary<Node2> keywords;

    static {
        PlayDuringProperty.keywords = new StringDictionary<Node2>();
        PlayDuringProperty.keywords.put("mix", Keywords.keywordMix);
        PlayDuringProperty.keywords.put("repeat", Keywords.keywordRepeat);
        PlayDuringProperty.keywords.put("auto", Keywords.keywordAuto);
        PlayDuringProperty.keywords.put("none", Keywords.keywordNone);
    }

    @Override
    public String getName() {
        return "play-during";
    }

    @Override
    public PropertyId getSyntax() {
        return PropertyId.PLAY_DURING;
    }

    @Override
    public StringDictionary<Node2> getKeywords() {
        return PlayDuringProperty.keywords;
    }

    @Override
    public Node2 parseValue(CssValue expr, StyleContext context) {
        ItemList<Node2> items = new ItemList<Node2>();
        // The do-while parses the first token before any null check, so expr must be non-null on
        // entry or expr.getNext() fails. Nothing here limits the count or order of tokens, so
        // "auto auto" gives a two-item list, provided the base parser accepts each token.
        do {
            items.addItem(super.parseValue(expr, context));
            expr = expr.getNext();
        } while (expr != null);
        return new NodeList2(items);
    }
}
