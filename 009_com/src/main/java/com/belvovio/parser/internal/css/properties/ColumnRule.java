/*
 * Splits a column-rule value into values for its color, style and width longhands. writeProperty
 * looks up three other properties in the StyleContext to borrow their keyword dictionaries. It
 * walks the arguments once, putting each into one or more of three lists by its type or by which
 * dictionaries contain it. It then hands every list to setPropertyList under its longhand name
 * with the same importance flag.
 */
package com.belvovio.parser.internal.css.properties;

import com.belvovio.parser.internal.css.base.CalcValueParser;
import com.belvovio.parser.internal.css.base.KeywordLookupHandler;
import com.belvovio.parser.internal.css.base.PropertyValueWriter;
import com.belvovio.parser.internal.core.engine.platform.css.model.PropertyId;
import com.belvovio.parser.internal.css.rules.StyleContext;
import com.belvovio.parser.internal.c.a.i.t.settings.StringDictionary;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.css.values.Node2;
import com.belvovio.parser.internal.css.values2.CssValue;
import com.belvovio.parser.internal.css.values2.PropertyHandler;
import com.belvovio.parser.internal.css.values2.ValueNodeBase;
import com.belvovio.parser.internal.core.engine.platform.runtime.collections.Generic.ItemList;
import java.util.Iterator;

/**
 * Represents the "column-rule" property.
 */
public class ColumnRule extends PropertyValueWriter {
    
    @Override
    public String getName() {
        return "column-rule";
    }
    
    @Override
    public PropertyId getSyntax() {
        return PropertyId.COLUMN_RULE;
    }
    
    @Override
    public void writeProperty(StyleContext styleContext, PropertyHandler propertyHandler, 
            CssValue value, boolean isImportant) {
        
        // The casts require the properties registered under COLUMN_RULE_COLOR and LINE_STYLE to be
        // CalcValueParser instances, and the one under LINE_WIDTH to be a KeywordLookupHandler;
        // any other type fails here with a ClassCastException before any argument is read.
        StringDictionary<Node2> colorKeywords = ((CalcValueParser) styleContext.getPropertyByKey(PropertyId.COLUMN_RULE_COLOR)).getKeywords();
        StringDictionary<Node2> styleKeywords = ((CalcValueParser) styleContext.getPropertyByKey(PropertyId.LINE_STYLE)).getKeywords();
        StringDictionary<Node2> widthKeywords = ((KeywordLookupHandler) styleContext.getPropertyByKey(PropertyId.LINE_WIDTH)).getValueRegistry();
        
        // One list per longhand; an argument may be added to several lists, and a list stays empty
        // when no argument matches it.
        ItemList<CssValue> matchingColor = new ItemList<CssValue>();
        ItemList<CssValue> matchingStyle = new ItemList<CssValue>();
        ItemList<CssValue> matchingWidth = new ItemList<CssValue>();

        Iterator iterator = ValueNodeBase.getArguments(value).getEnumerator();
        while (iterator.hasNext()) {
            CssValue arg = (CssValue) iterator.next();
            switch (arg.getType()) {
                case 12:
                    // applies to all three longhands
                    matchingColor.addItem(arg);
                    matchingStyle.addItem(arg);
                    matchingWidth.addItem(arg);
                    break;
                case 35:
                    // Lowercased once so that all three dictionary lookups use the same key, for
                    // example THIN is looked up as thin.
                    String stringValue = StringHelper.toLowerInvariant(arg.getText());
                    // The three checks are independent, so an identifier known to two dictionaries
                    // is added to both lists rather than assigned to just one.
                    if (colorKeywords.get(stringValue) != null)
                    {
                        matchingColor.addItem(arg);
                    }
                    if (styleKeywords.get(stringValue) != null)
                    {
                        matchingStyle.addItem(arg);
                    }
                    if (widthKeywords.get(stringValue) != null)
                    {
                        matchingWidth.addItem(arg);
                    }
                    break;
                case 27:
                    matchingColor.addItem(arg);
                    break;
                // value types that only set the width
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
                    matchingWidth.addItem(arg);
                    break;
                // Arguments of any other type are dropped without an error, so they reach none of
                // the longhands.
                default:
                    break;
            }
        }

        // Written in color, style, width order, and all three calls are made even when a list is
        // empty.
        setPropertyList(propertyHandler, "column-rule-color", matchingColor, isImportant);
        setPropertyList(propertyHandler, "column-rule-style", matchingStyle, isImportant);
        setPropertyList(propertyHandler, "column-rule-width", matchingWidth, isImportant);
    }
}
