/*
 * Expands the outline shorthand into outline-color, outline-style and outline-width. It fetches
 * the three longhand parsers from the StyleContext to borrow their keyword tables. It then sorts
 * each shorthand value into per-longhand lists by value type and keyword membership, and writes
 * the three lists through the handler. The longhands must be registered in the context under these
 * PropertyIds with the parser types cast to here, or the casts throw.
 */
package com.belvovio.parser.internal.core.rendering.engine.css.properties;

import com.belvovio.parser.internal.css.base.CalcValueParser;
import com.belvovio.parser.internal.css.base.KeywordLookupHandler;
import com.belvovio.parser.internal.css.base.PropertyValueWriter;
import com.belvovio.parser.internal.core.rendering.engine.css.ids.PropertyId;
import com.belvovio.parser.internal.css.rules.StyleContext;
import com.belvovio.parser.internal.c.a.i.t.settings.StringDictionary;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.css.values2.CssValue;
import com.belvovio.parser.internal.css.values2.PropertyHandler;
import com.belvovio.parser.internal.css.values2.ValueNodeBase;
import com.belvovio.parser.internal.core.rendering.engine.runtime.collections.Generic.ItemList;

import java.util.Iterator;

/**
 * outline property
 * Shorthand that splits its values into outline-color, outline-style and outline-width.
 */
public class OutlineProperty extends PropertyValueWriter
{
    @Override
    public String getName()
    {
        return "outline";
    }

    @Override
    public PropertyId getSyntax()
    {
        return PropertyId.OUTLINE;
    }

    @Override
    public void writeProperty(StyleContext context, PropertyHandler handler, CssValue value, boolean important) 
    {
        // The tables are the registered parsers' own, so changing a longhand's keywords changes
        // how this shorthand routes values. weightKeywords holds the OUTLINE_STYLE table and
        // styleKeywords holds the OUTLINE_WIDTH table.
        StringDictionary colorKeywords = 
            ((CalcValueParser)context.getPropertyByKey(PropertyId.OUTLINE_COLOR)).getKeywords();
        StringDictionary weightKeywords = 
            ((CalcValueParser)context.getPropertyByKey(PropertyId.OUTLINE_STYLE)).getKeywords();
        StringDictionary styleKeywords = 
            ((KeywordLookupHandler)context.getPropertyByKey(PropertyId.OUTLINE_WIDTH)).getKeywords();

        // There is one list per longhand. A value can land in several lists, and a value whose
        // type matches no case is dropped silently.
        ItemList colorList = new ItemList();
        ItemList styleList = new ItemList();
        ItemList widthList = new ItemList();

        // collectValues flattens the value chain, and the enumerator yields CssValue items in
        // source order, so each list keeps that order.
        Iterator enumerator = ValueNodeBase.collectValues(value).getEnumerator();
        while (enumerator.hasNext())
        {
            CssValue currentValue = (CssValue)enumerator.next();
            switch (currentValue.getType())
            {
                // Supported by <outline-color> only keywords
                case 35:
                {
                    // Lookup keys are lowercase, so "SOLID" finds the same entry as "solid". A
                    // keyword present in several tables is added to each matching list.
                    String text = StringHelper.toLowerInvariant(currentValue.getText());
                    if ("invert".equals(text))
                        colorList.addItem(currentValue);
                    if (colorKeywords.get(text) != null)
                        colorList.addItem(currentValue);
                    // Supported by <outline-style> only keywords
                    if (weightKeywords.get(text) != null)
                        styleList.addItem(currentValue);
                    // Supported by <outline-width> only keywords
                    if (styleKeywords.get(text) != null)
                        widthList.addItem(currentValue);
                    break;
                }
                // Supported by <outline-color> only
                case 27:
                    colorList.addItem(currentValue);
                    break;
                // Supported by <outline-width> only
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
                    // Types 13 through 23 all route to widthList only, whatever their text.
                    widthList.addItem(currentValue);
                    break;
                // Supported by every element
                case 12:
                    colorList.addItem(currentValue);
                    styleList.addItem(currentValue);
                    widthList.addItem(currentValue);
                    break;
            }
        }

        // All three lists are written in the order color, style, width, even when a list is empty.
        // How an empty list is treated is left to setPropertyList.
        setPropertyList(handler, "outline-color", colorList, important);
        setPropertyList(handler, "outline-style", styleList, important);
        setPropertyList(handler, "outline-width", widthList, important);
    }
}
