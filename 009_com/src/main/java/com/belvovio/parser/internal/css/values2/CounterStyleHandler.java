/*
 * Applies counter-style descriptors to the CounterStyleRule given at construction. setProperty
 * lowercases the descriptor name and turns it into a position through keywordIndex. It then
 * dispatches on that position, checks the value's type code and writes the value into the rule. A
 * value of the wrong type throws, while an unknown name is only reported to the owning document's
 * error policy. The static symbolTypes table is shared by every instance and serves both the type
 * and fallback descriptors.
 */
package com.belvovio.parser.internal.css.values2;

import com.belvovio.parser.internal.core.libs.impl.css.helpers.StringIndex;
import com.belvovio.parser.internal.css.rules.CounterStyleRule;
import com.belvovio.parser.internal.c.a.i.t.settings.StringDictionary;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.css.values.Node2;
import com.belvovio.parser.internal.css.values.ShortNode;
import com.belvovio.parser.internal.core.libs.impl.css.values.keywords.KeywordValues;

class CounterStyleHandler implements PropertyHandler
{
    private final CounterStyleRule counterStyle;
    /**
     * Maps each system keyword to its keyword node; the type and fallback branches store that
     * node's label rather than the raw text.
     */
    private static final StringDictionary<Node2> symbolTypes = new StringDictionary<Node2>();
    private static final StringIndex keywordIndex;

    static
    {
        symbolTypes.put("repeating", KeywordValues.keywordRepeating);
        symbolTypes.put("numeric", KeywordValues.keywordNumeric);
        symbolTypes.put("alphabetic", KeywordValues.keywordAlphabetic);
        symbolTypes.put("symbolic", KeywordValues.keywordSymbolic);
        symbolTypes.put("additive", KeywordValues.keywordAdditive);
        symbolTypes.put("non-repeating", KeywordValues.keywordNonRepeating);

        // Positions here are the case labels in setProperty, "type" at 0 through "fallback" at 4,
        // so reordering these names changes which branch each descriptor takes.
        keywordIndex = new StringIndex("type", "suffix", "prefix", "glyphs", "fallback");
    }

    public CounterStyleHandler(CounterStyleRule counterStyle)
    {
        this.counterStyle = counterStyle;
    }

    @Override
    public void setProperty(String name, CssValue value, boolean isImportant)
    {
        switch (keywordIndex.indexOf(StringHelper.toLowerInvariant(name)))
        {
            case 0:
                // Only type 35, the code IdentValue carries, is accepted; a name absent from
                // symbolTypes throws invalidIdentifier instead of being stored.
                if (value.getType() == 35)
                {
                    Node2 node = symbolTypes.get(value.getText());

                    if (node == null)
                        throw ErrorFactory.invalidIdentifier(value.getText());

                    counterStyle.setSystem(((ShortNode) node).label());
                }
                else
                {
                    throw ErrorFactory.unsupportedUnit(value.getType());
                }

                break;

            case 1:
                if (value.getType() == 36)
                    counterStyle.setSuffix(value.getText());
                else
                    throw ErrorFactory.unsupportedUnit(value.getType());
                break;

            case 2:
                if (value.getType() == 36)
                    counterStyle.setPrefix(value.getText());
                else
                    throw ErrorFactory.unsupportedUnit(value.getType());
                break;

            case 3:
                // Walks the whole value chain through getNext, so "a" "b" "c" appends three glyphs
                // in order. A value of another type throws part way, after the glyphs before it
                // were already added.
                do
                {
                    if (value.getType() == 36)
                        counterStyle.getGlyphList().addItem(value.getText());
                    else
                        throw ErrorFactory.unsupportedUnit(value.getType());

                    value = value.getNext();
                }
                while (value != null);

                break;

            case 4:
                if (value.getType() == 36)
                {
                    Node2 node = symbolTypes.get(value.getText());
                    // A known system keyword is replaced by its node's label; any other text is
                    // stored unchanged.
                    counterStyle.setFallback(node == null ? value.getText() : ((ShortNode) node).label());
                }
                else
                {
                    throw ErrorFactory.unsupportedUnit(value.getType());
                }
                break;

            default:
                // Unlike a bad value, an unknown descriptor does not throw: the error goes to the
                // root node's policy and the call returns normally.
                counterStyle.getDocument().getRootNode().getPolicy().onError(
                        new CssException(StringHelper.formatWithArgs("Invalid property name '{0}'.", new Object[] { name })));
                break;
        }
    }
}
