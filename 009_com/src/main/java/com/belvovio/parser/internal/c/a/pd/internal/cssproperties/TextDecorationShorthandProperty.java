/*
 * Expands text-decoration into its color, style and line longhands. expandShorthand gets the three
 * longhands' keyword maps from the cascade, detaches the value items, and sends each item to the
 * lists for its longhands based on item type and, for keywords, map lookup. The lists are then
 * applied in color, style, line order with one important flag. Unlike the target shorthand, an
 * unknown keyword here raises an error.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.c.a.pd.internal.cascade.CascadeResolver;
import com.belvovio.parser.internal.c.a.pd.internal.cssvalue.CssValue;
import com.belvovio.parser.internal.c.a.pd.internal.cssvalue.CssValue2;
import com.belvovio.parser.internal.c.a.pd.internal.cssvalue.ValueVisitor;
import com.belvovio.parser.internal.c.a.pd.internal.maps.KeywordMap;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.Future2;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.List2;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Disposable;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.c.a.pd.internal.parsers2.ShorthandResolver;
import com.belvovio.parser.internal.c.a.pd.internal.parsers2.ValueResolver;
import com.belvovio.parser.internal.c.a.pd.internal.propertyids.CssValueType;
import com.belvovio.parser.internal.c.a.pd.internal.util.ValueConverter;
import java.util.Iterator;

public class TextDecorationShorthandProperty extends ShorthandResolver
{
	@Override
	public String getPropertyName()
	{
		return "text-decoration";
	}
	@Override
	public CssValueType getPropertyId()
	{
		return CssValueType.TEXT_DECORATION;
	}

	@Override
	public boolean isInherited()
	{
		return true;
	}

	// Splits the shorthand value into the color, style and line longhands.
	@Override
	public void expandShorthand(CascadeResolver cascade, ValueVisitor visitor, CssValue value, boolean important)
	{
		KeywordMap colorMap = (
				(ValueResolver) cascade.getPropertyByKeyword(CssValueType.TEXT_DECORATION_COLOR)).getKeywordMap();
		KeywordMap styleMap = (
				(ValueResolver) cascade.getPropertyByKeyword(CssValueType.TEXT_DECORATION_STYLE)).getKeywordMap();
		KeywordMap lineMap = (
				(ValueResolver) cascade.getPropertyByKeyword(CssValueType.TEXT_DECORATION_LINE)).getKeywordMap();

		Future2 colorList = new Future2();
		Future2 styleList = new Future2();
		Future2 lineList = new Future2();

		List2 valueList = CssValue2.detachAll(value);

            Iterator iterator = valueList.getEnumerator();
                    try{while (iterator.hasNext()){CssValue item = (CssValue) iterator.next();
		    switch (item.getType())
		    {
		    // Items of type 12 or 51 are added to all three lists, so each longhand receives them.
		    case 12:
		    case 51:
			{
			    colorList.addItem(item);
			    styleList.addItem(item);
			    lineList.addItem(item);
			    break;
			}
		    // Type 27 items go only to the color list, with no map check.
		    case 27:
			{
			    colorList.addItem(item);
			    break;
			}
		    case 35:
			{
			    // The name is lowercased and then tried against the color, style and line maps in
			    // that order. The first map that contains the name wins, so a word found in two
			    // maps goes only to the earlier one.
			    String name = StringUtils.toLowerCase(item.getName());
			    if (colorMap.get(name) != null)
			    {
				colorList.addItem(item);
			    }
			    else if (styleMap.get(name) != null)
			    {
				styleList.addItem(item);
			    }
			    else if (lineMap.get(name) != null)
			    {
				lineList.addItem(item);
			    }
			    else
				throw invalidValue(name);
			    break;
			}
		    // Items of other types are dropped without an error.
		    default:
			break;
		    }
}}finally{if (ValueConverter.isInstance(iterator, Disposable.class))((Disposable)iterator).dispose();}

		// The lists are applied in this fixed order, and each call receives the same important
		// flag.
		applyList(visitor, "text-decoration-color", colorList, important);
		applyList(visitor, "text-decoration-style", styleList, important);
		applyList(visitor, "text-decoration-line", lineList, important);
	}
}
