/*
 * Splits the border-bottom shorthand into its color, style and width longhands. Each token is
 * sorted into up to three lists, by its type code or, for identifier-like tokens, by lookup in
 * keyword registries taken from other handlers in the context. A token can land in several lists.
 * An empty list is given an initial value, then all three lists are written to the rule with the
 * same important flag.
 */
package com.belvovio.parser.internal.css.properties;

import com.belvovio.parser.internal.core.shared.document.css.ids.PropertyId;
import com.belvovio.parser.internal.c.a.i.t.settings.StringDictionary;
import com.belvovio.parser.internal.core.shared.document.runtime.collections.Generic.ItemList;
import com.belvovio.parser.internal.css.base.CalcValueParser;
import com.belvovio.parser.internal.css.base.KeywordLookupHandler;
import com.belvovio.parser.internal.css.base.PropertyValueWriter;
import com.belvovio.parser.internal.css.rules.StyleContext;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.css.values.Node2;
import com.belvovio.parser.internal.css.values2.CssValue;
import com.belvovio.parser.internal.css.values2.PropertyHandler;
import com.belvovio.parser.internal.css.values2.ValueNodeBase;

import java.util.Iterator;

public class BorderBottomProperty extends PropertyValueWriter
{
    @Override
    public String getName()
    {
        return "border-bottom";
    }

    @Override
    public PropertyId getSyntax()
    {
        return PropertyId.BORDER_BOTTOM;
    }

    @Override
    public void writeProperty(StyleContext context, PropertyHandler rule, CssValue value, boolean important)
    {
        // The registries come from the handlers stored in the context under the border-top color,
        // style and width ids. The casts need those handlers to be of these base types, and any
        // other type there throws ClassCastException.
        StringDictionary<Node2> colors = ((CalcValueParser)context.getPropertyByKey(PropertyId.BORDER_TOP_COLOR)).getValueRegistry();
        StringDictionary<Node2> styles = ((CalcValueParser)context.getPropertyByKey(PropertyId.BORDER_TOP_STYLE)).getValueRegistry();
        StringDictionary<Node2> widths = ((KeywordLookupHandler)context.getPropertyByKey(PropertyId.BORDER_TOP_WIDTH)).getValueRegistry();
        ItemList<CssValue> cv = new ItemList<CssValue>();
        ItemList<CssValue> sv = new ItemList<CssValue>();
        ItemList<CssValue> wv = new ItemList<CssValue>();

        Iterator iterator = ValueNodeBase.toList(value).getIterator();
        while (iterator.hasNext())
        {
            CssValue cssValue = (CssValue)iterator.next();
            // The switch has no default, so a token whose type code is not listed is dropped
            // without an error.
            switch (cssValue.getType())
            {
                // width
                case 13:
                case 14:
                case 15:
                case 16:
                case 17:
                case 18:
                case 19:
                case 20:
                case 21:
                case 22:
                case 23:
                    wv.addItem(cssValue);
                    break;
                // color
                case 27:
                    cv.addItem(cssValue);
                    break;
                // width, style, color
                case 12:
                    cv.addItem(cssValue);
                    sv.addItem(cssValue);
                    wv.addItem(cssValue);
                    break;
                case 35:
                    // The text is lowercased first so that mixed-case input can match lowercase
                    // keys. A word found in more than one registry is added to each matching list.
                    String key = StringHelper.toLowerInvariant(cssValue.getText());
                    if(colors.get(key) != null)
                        cv.addItem(cssValue);
                    if(styles.get(key) != null)
                        sv.addItem(cssValue);
                    if(widths.get(key) != null)
                        wv.addItem(cssValue);
                    break;
            }
        }

        // Fills gaps so that each longhand is always set. For example, a value with only a
        // width-type token leaves color and style empty, and both get initial.
        if (cv.isEmpty())
            cv.addItem(ValueNodeBase.create(null, "initial"));
        if (sv.isEmpty())
            sv.addItem(ValueNodeBase.create(null, "initial"));
        if (wv.isEmpty())
            wv.addItem(ValueNodeBase.create(null, "initial"));

        // The longhands are written in the order color, style, width, each with the caller's
        // important flag.
        setPropertyList(rule, "border-bottom-color", cv, important);
        setPropertyList(rule, "border-bottom-style", sv, important);
        setPropertyList(rule, "border-bottom-width", wv, important);
    }
}
