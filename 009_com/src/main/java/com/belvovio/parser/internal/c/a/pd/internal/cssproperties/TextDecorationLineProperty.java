/*
 * Describes the non-inherited text-decoration-line property and parses it as a list of keywords.
 * parse runs each detached item through the base keyword parse, checks the rules for combining
 * words, and wraps the accepted words in a CssValueList. The initial value uses the same list form
 * and holds only none.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.c.a.pd.internal.cascade.CascadeResolver;
import com.belvovio.parser.internal.c.a.pd.internal.cssvalue.CssErrors;
import com.belvovio.parser.internal.c.a.pd.internal.cssvalue.CssValue;
import com.belvovio.parser.internal.c.a.pd.internal.cssvalue.CssValue2;
import com.belvovio.parser.internal.html.dom.css.CssConstants;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.html.dom.css.CssValueList;
import com.belvovio.parser.internal.c.a.pd.internal.maps.KeywordMap;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.Future2;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.List2;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Disposable;
import com.belvovio.parser.internal.c.a.pd.internal.parsers2.ValueResolver;
import com.belvovio.parser.internal.c.a.pd.internal.propertyids.CssValueType;
import com.belvovio.parser.internal.c.a.pd.internal.util.ValueConverter;
import java.util.Iterator;

public class TextDecorationLineProperty extends ValueResolver
{
	private static KeywordMap<CssValueBase> keywords;
	static
{
		keywords = new KeywordMap(CssValueBase.class);
		keywords.put("none", CssConstants.Keywords.none);

		keywords.put("underline", CssConstants.Keywords.underline);

		keywords.put("overline", CssConstants.Keywords.overline);

		keywords.put("line-through", CssConstants.Keywords.lineThrough);

		keywords.put("blink", CssConstants.Keywords.blink);

	}

	@Override
	public String getPropertyName()
	{
		return "text-decoration-line";
	}

	@Override
	public CssValueType getPropertyId()
	{
		return CssValueType.TEXT_DECORATION_LINE;
	}

	@Override
	public boolean isInherited()
	{
		return false;
	}

	@Override
	public CssValueBase getInitialValue()
	{
		// A new list is built on every call, so callers never share one instance.
		CssValueBase[] valueArray = {CssConstants.Keywords.none};
		return new CssValueList(valueArray);
	}

	@Override
	public KeywordMap<CssValueBase> getKeywordMap()
	{
		return keywords;
	}

	// Rejects repeated line values and single-only keywords mixed with others.
	@Override
	public CssValueBase parse(CssValue value, CascadeResolver cascade)
	{
		List2 valueList = CssValue2.detachAll(value);
		List2 resultList = new Future2();
            Iterator iterator = valueList.getEnumerator();
                    try{while (iterator.hasNext()){CssValue item = (CssValue) iterator.next();
		    // The base class parses each word on its own, so keyword lookup happens once per item.
		    CssValueBase word = super.parse(item, cascade);
		    // Ordinary line values may be combined but not repeated. underline overline gives a
		    // two-item list, while underline underline throws on the second item because
		    // containsItem finds the first.
		    if ((!CssValueBase.areEqual(word, CssConstants.Keywords.initial)) &&
			(!CssValueBase.areEqual(word, CssConstants.Keywords.none)) &&
			(!CssValueBase.areEqual(word, CssConstants.Keywords.inherit)))
		    {
			if (resultList.containsItem(word))
			    throw CssErrors.invalidPropertyValue(word.getCssText());
		    }
		    else
		    {
			// initial, none and inherit must stand alone. In none underline the list has two
			// items, so none throws before underline is read.
			if (valueList.size() != 1)
			    throw CssErrors.invalidPropertyValue(word.getCssText());
		    }

		    resultList.addItem(word);
}}finally{if (ValueConverter.isInstance(iterator, Disposable.class))((Disposable)iterator).dispose();}

		// Even a single keyword is returned wrapped in a list, which matches the shape of the
		// initial value.
		return new CssValueList(resultList);
	}
}
