/*
 * Expands the text-emphasis shorthand into its two longhands. writeProperty walks the components
 * of the value and sorts each one by its type code into a style list, a color list, or both. It
 * then writes text-emphasis-color and text-emphasis-style through the handler with the same
 * importance flag. The style keyword set is not kept here; it is read from the property the
 * context holds under TEXT_EMPHASIS_STYLE.
 */
package com.belvovio.parser.internal.css.properties;

import com.belvovio.parser.internal.css.rules.StyleContext;
import com.belvovio.parser.internal.c.a.i.t.settings.StringDictionary;
import com.belvovio.parser.internal.core.markup.engine.css.identifiers.PropertyId;
import com.belvovio.parser.internal.css.base.CalcValueParser;
import com.belvovio.parser.internal.css.base.PropertyValueWriter;
import com.belvovio.parser.internal.css.values2.CssValue;
import com.belvovio.parser.internal.css.values2.PropertyHandler;
import com.belvovio.parser.internal.css.values2.ValueNodeBase;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.css.values.Node2;
import com.belvovio.parser.internal.core.markup.engine.system.collections.Generic.ItemList;

import java.util.Iterator;

public class TextEmphasisProperty extends PropertyValueWriter
{
    @Override
    public String getName() { return "text-emphasis"; }

    @Override
    public PropertyId getSyntax() { return PropertyId.TEXT_EMPHASIS; }

    @Override
    public void writeProperty(StyleContext context, PropertyHandler handler, CssValue value, boolean isImportant)
    {
        // The cast requires the property registered under TEXT_EMPHASIS_STYLE to be a
        // CalcValueParser; if it is not, a ClassCastException is thrown before anything is
        // written.
        StringDictionary<Node2> styleKeywords = ((CalcValueParser) context.getPropertyByKey(PropertyId.TEXT_EMPHASIS_STYLE)).getKeywords();

        ItemList<CssValue> style = new ItemList<CssValue>();
        ItemList<CssValue> color = new ItemList<CssValue>();

        // Each component goes to the style list, the color list, or both.
        Iterator iterator = ValueNodeBase.getValues(value).getIterator();
        while (iterator.hasNext())
        {
            CssValue node = (CssValue) iterator.next();
            switch (node.getType())
            {
                case 12:
                    // Type-12 components are copied into both lists, so each longhand receives
                    // them.
                    style.addItem(node);
                    color.addItem(node);
                    break;

                case 35:
                    // The text is lowercased before the lookup, so matching does not depend on how
                    // the keyword is cased; a word missing from the style table, such as red, goes
                    // to the color list.
                    if (styleKeywords.containsKey(StringHelper.toLowerInvariant(node.getText())))
                        style.addItem(node);
                    else
                        color.addItem(node);
                    break;

                case 36:
                    style.addItem(node);
                    break;

                default:
                    throw invalidType(node.getType());
            }
        }

        setPropertyList(handler, "text-emphasis-color", color, isImportant);
        setPropertyList(handler, "text-emphasis-style", style, isImportant);
    }
}
