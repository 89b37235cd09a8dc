/*
 * Splits a list-style shorthand value into the type, position and image longhands. It takes the
 * keyword tables of the three longhand handlers from the context, walks the shorthand's values
 * once, and places each value in one or more of three lists by its type code and, for keywords, by
 * which tables know it. The image list gets a "none" default if it stays empty, and the three
 * lists are then set on the handler with the same important flag.
 */
package com.belvovio.parser.internal.css.properties;

import java.util.Iterator;

import com.belvovio.parser.internal.c.a.i.t.settings.StringDictionary;
import com.belvovio.parser.internal.css.rules.StyleContext;
import com.belvovio.parser.internal.css.base.CalcValueParser;
import com.belvovio.parser.internal.css.base.GradientParser;
import com.belvovio.parser.internal.css.base.PropertyValueWriter;
import com.belvovio.parser.internal.components.markup.engine.css.ids.PropertyId;
import com.belvovio.parser.internal.css.values2.CssValue;
import com.belvovio.parser.internal.css.values2.PropertyHandler;
import com.belvovio.parser.internal.css.values2.ValueNodeBase;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.css.values.Node2;
import com.belvovio.parser.internal.components.markup.engine.system.collections.Generic.ItemList;

public class ListStyleShorthandProperty extends PropertyValueWriter
{
    @Override
    public String getName ()
    {
        return "list-style";
    }

    @Override
    public PropertyId getSyntax ()
    {
        return PropertyId.listStyle;
    }

    @Override
    public void writeProperty(StyleContext context, PropertyHandler handler, CssValue value, boolean important)
    {
        // These casts need the context to hold handlers of these base types under the three
        // longhand ids; a handler of another type throws ClassCastException here.
        StringDictionary<Node2> typeDic = ((CalcValueParser)context.getPropertyByKey(PropertyId.listStyleType)).getValueRegistry();
        StringDictionary<Node2> posDic = ((CalcValueParser)context.getPropertyByKey(PropertyId.listStylePosition)).getValueRegistry();
        StringDictionary<Node2> imgDic = ((GradientParser)context.getPropertyByKey(PropertyId.listStyleImage)).getValueRegistry();

        ItemList<CssValue> typeVals = new ItemList<CssValue>();
        ItemList<CssValue> posVals = new ItemList<CssValue>();
        ItemList<CssValue> imgVals = new ItemList<CssValue>();

        // A value whose type matches none of the cases below is dropped, not reported.
        Iterator enumerator = ValueNodeBase.toList(value).getGenericEnumerator();
        while (enumerator.hasNext())
        {
            CssValue current = (CssValue)enumerator.next();

            switch (current.getType())
            {
                // passed on to all three longhands
                case 12 :
                    typeVals.addItem(current);
                    posVals.addItem(current);
                    imgVals.addItem(current);
                    break;

                // passed on to each longhand whose keyword table knows the text
                case 35 :
                    // The key is normalized before lookup so it matches the form used in the
                    // tables. A keyword may go to more than one longhand: "none" is a key in both
                    // the type and image tables, so it is added to typeVals and imgVals but not
                    // posVals.
                    String key = StringHelper.normalizeKey(current.getText());
                    if (typeDic.get(key) != null) {
                        typeVals.addItem(current);
                    }
                    if (posDic.get(key) != null) {
                        posVals.addItem(current);
                    }
                    if (imgDic.get(key) != null) {
                        imgVals.addItem(current);
                    }
                    break;

                // only valid for list-style-image
                case 24 :
                case 36 :
                case 41 :
                    imgVals.addItem(current);
                    break;
            }
        }

        // Only the image list is defaulted, using a value created here from the text "none"; the
        // type and position lists are passed on even when empty.
        if (imgVals.isEmpty()) imgVals.addItem(ValueNodeBase.createValue(null, "none"));

        // Each longhand is set from its own list in this order, all with the caller's important
        // flag.
        setPropertyList(handler, "list-style-type", typeVals, important);
        setPropertyList(handler, "list-style-position", posVals, important);
        setPropertyList(handler, "list-style-image", imgVals, important);
    }    
}
