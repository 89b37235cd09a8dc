/*
 * Expands the target shorthand into target-name, target-new and target-position. expandShorthand
 * gets the keyword maps of the three longhand properties from the cascade and sorts the detached
 * value items into one list per longhand. It then passes each list to applyList with the same
 * important flag. Items are sorted by their type and, for keyword items, by a lowercase lookup in
 * each map.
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

public class TargetProperty extends ShorthandResolver
{
	@Override
	public String getPropertyName()
	{
		return "target";
	}
	@Override
	public CssValueType getPropertyId()
	{
		return CssValueType.TARGET;
	}
	@Override
	public boolean isInherited()
	{
		return false;
	}

	// Splits the shorthand value into the name, new and position longhands.
	@Override
	public void expandShorthand(CascadeResolver cascade, ValueVisitor visitor, CssValue value, boolean important)
	{
		// Each property lookup is cast to ValueResolver to reach getKeywordMap. The maps are only
		// used to test whether a name is in them.
		KeywordMap nameMap = (
				(ValueResolver) cascade.getPropertyByKeyword(CssValueType.TARGET_NAME)).getKeywordMap();
		KeywordMap newMap = (
				(ValueResolver) cascade.getPropertyByKeyword(CssValueType.TARGET_NEW)).getKeywordMap();
		KeywordMap positionMap = (
				(ValueResolver) cascade.getPropertyByKeyword(CssValueType.TARGET_POSITION)).getKeywordMap();

		Future2 nameList = new Future2();
		Future2 newList = new Future2();
		Future2 positionList = new Future2();

		List2 valueList = CssValue2.detachAll(value);

                Iterator iterator = valueList.getEnumerator();
        		        // The finally block disposes the iterator whether sorting completes or
        		        // throws.
        		        try{while (iterator.hasNext()){CssValue item = (CssValue) iterator.next();
		    switch (item.getType())
		    {
		    case 35:
			{
			    // Names are lowercased before lookup, so TARGET and target match alike. The three
			    // tests are independent, so a word found in several maps goes into each of those
			    // lists, and a word found in no map is dropped.
			    String name = StringUtils.toLowerCase(item.getName());
			    if (nameMap.get(name) != null) nameList.addItem(item);
			    if (newMap.get(name) != null) newList.addItem(item);
			    if (positionMap.get(name) != null) positionList.addItem(item);
			    break;
			}
		    case 36:
			{
			    // Type 36 items go to target-name without any map check.
			    nameList.addItem(item);
			    break;
			}
		    // Items of any other type are ignored rather than rejected.
		    default:
			break;
		    }
}}finally{if (ValueConverter.isInstance(iterator, Disposable.class))((Disposable)iterator).dispose();}

		applyList(visitor, "target-name", nameList, important);
		applyList(visitor, "target-new", newList, important);
		applyList(visitor, "target-position", positionList, important);
	}
}
