/*
 * Parses and resolves transform-origin into a two-item list, with the horizontal offset first and
 * the vertical offset second. parseValue collects the given value and each of its previous
 * siblings, parsing every one through the keyword base class. resolveOrigins pads a lone value
 * with center, turns keyword pairs into percentages and puts the horizontal value first whatever
 * order the keywords were written in. Lengths and other non-keywords pass through unchanged; the
 * two private helpers each map one axis and reject keywords that belong to the other.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.c.a.pd.internal.cascade.CascadeResolver;
import com.belvovio.parser.internal.c.a.pd.internal.cascade.CssStyleDeclaration;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.Future2;
import com.belvovio.parser.internal.c.a.pd.internal.cssvalue.CssErrors;
import com.belvovio.parser.internal.c.a.pd.internal.cssvalue.CssValue;
import com.belvovio.parser.internal.html.dom.HtmlElement;
import com.belvovio.parser.internal.html.dom.css.CssKeywords;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.html.dom.css.CssValueList;
import com.belvovio.parser.internal.c.a.pd.internal.lookup.KeywordMap;
import com.belvovio.parser.internal.c.a.pd.internal.parsers2.CssKeywordPropertyBase;
import com.belvovio.parser.internal.c.a.pd.internal.types.CssValueType;

public class TransformOriginProperty extends CssKeywordPropertyBase
{
	/**
	 * Accepts the five position keywords for either slot; whether a keyword suits its axis is
	 * checked later by the percent helpers, not here.
	 */
	private static final KeywordMap<CssValueBase> keywords = new KeywordMap<CssValueBase>(CssValueBase.class);

	static
	{
		keywords.put("left", CssKeywords.NamedColors.LEFT);
		keywords.put("center", CssKeywords.NamedColors.CENTER);
		keywords.put("right", CssKeywords.NamedColors.RIGHT);
		keywords.put("top", CssKeywords.NamedColors.TOP);
		keywords.put("bottom", CssKeywords.NamedColors.BOTTOM);
	}

	@Override
	public String getPropertyName()
	{
		return "transform-origin";
	}

	@Override
	public CssValueType getValueType()
	{
		return CssValueType.TRANSFORM_ORIGIN;
	}

	@Override
	public boolean isInherited()
	{
		return false;
	}

	@Override
	public KeywordMap<CssValueBase> getKeywords()
	{
		return keywords;
	}

	@Override
	public CssValueBase parseValue(CssValue val, CascadeResolver style)
	{
		CssValueList resultList = new CssValueList();

		CssValue item = val;
		// The do-while parses val itself before looking at any sibling, so a single value still
		// yields a one-item list.
		do
		{
			resultList.add(super.parseValue(item, style));
			item = item.getPreviousSibling();
		}
		while (item != null);

		return resultList;
	}

	@Override
	public CssValueBase resolveOrigins(HtmlElement element, CascadeResolver style, String propName, CssStyleDeclaration currentStyle, CssValueBase val, int listIndex)
	{
		// The cast relies on val being a CssValueList such as parseValue returns.
		CssValueList list = (CssValueList)val;
		Future2<CssValueBase> resultList = new Future2<CssValueBase>(list);
		
		// A lone value becomes the first item with center as the second, e.g. "left" resolves to
		// 0% 50% and "top" resolves to 50% 0%.
		if (resultList.size() == 1)
		{
			resultList.addItem(CssKeywords.NamedColors.CENTER);
		}
		
		// Only two keywords may appear in either order; if either item is not a keyword, the pair
		// is read as horizontal then vertical.
		if (isKeywordValue(resultList.get_Item(0)) && isKeywordValue(resultList.get_Item(1)))
		{
			// top left in either order is the top-left corner, 0% 0%.
			if ((CssValueBase.areEqual(resultList.get_Item(0), CssKeywords.NamedColors.TOP) &&
				CssValueBase.areEqual(resultList.get_Item(1), CssKeywords.NamedColors.LEFT)) ||
				(CssValueBase.areEqual(resultList.get_Item(0), CssKeywords.NamedColors.LEFT) &&
				CssValueBase.areEqual(resultList.get_Item(1), CssKeywords.NamedColors.TOP)))
			{
				resultList.set_Item(0, CssKeywords.NamedColors.PERCENT_0);
				resultList.set_Item(1, CssKeywords.NamedColors.PERCENT_0);
			}
			else if ((CssValueBase.areEqual(resultList.get_Item(0), CssKeywords.NamedColors.TOP) &&
				CssValueBase.areEqual(resultList.get_Item(1), CssKeywords.NamedColors.CENTER)) ||
				(CssValueBase.areEqual(resultList.get_Item(0), CssKeywords.NamedColors.CENTER) &&
				CssValueBase.areEqual(resultList.get_Item(1), CssKeywords.NamedColors.TOP)))
			{
				resultList.set_Item(0, CssKeywords.NamedColors.PERCENT_50);
				resultList.set_Item(1, CssKeywords.NamedColors.PERCENT_0);
			}
			else if ((CssValueBase.areEqual(resultList.get_Item(0), CssKeywords.NamedColors.TOP) &&
				CssValueBase.areEqual(resultList.get_Item(1), CssKeywords.NamedColors.RIGHT)) ||
				(CssValueBase.areEqual(resultList.get_Item(0), CssKeywords.NamedColors.RIGHT) &&
				CssValueBase.areEqual(resultList.get_Item(1), CssKeywords.NamedColors.TOP)))
			{
				resultList.set_Item(0, CssKeywords.NamedColors.PERCENT_100);
				resultList.set_Item(1, CssKeywords.NamedColors.PERCENT_0);
			}
			else if (CssValueBase.areEqual(resultList.get_Item(0), CssKeywords.NamedColors.LEFT) ||
				CssValueBase.areEqual(resultList.get_Item(0), CssKeywords.NamedColors.RIGHT) ||
				CssValueBase.areEqual(resultList.get_Item(1), CssKeywords.NamedColors.TOP) ||
				CssValueBase.areEqual(resultList.get_Item(1), CssKeywords.NamedColors.BOTTOM))
			{
				resultList.set_Item(0, toHorizontalPercent(resultList.get_Item(0)));
				resultList.set_Item(1, toVerticalPercent(resultList.get_Item(1)));
			}
			else if (CssValueBase.areEqual(resultList.get_Item(0), CssKeywords.NamedColors.TOP) ||
				CssValueBase.areEqual(resultList.get_Item(0), CssKeywords.NamedColors.BOTTOM) ||
				CssValueBase.areEqual(resultList.get_Item(1), CssKeywords.NamedColors.LEFT) ||
				CssValueBase.areEqual(resultList.get_Item(1), CssKeywords.NamedColors.RIGHT))
			{
				// vertical keyword given first: swap the pair
				CssValueBase temp = toHorizontalPercent(resultList.get_Item(1));
				CssValueBase temp2 = toVerticalPercent(resultList.get_Item(0));
				
				// Both conversions finish before either slot is written; writing slot 0 first
				// would overwrite the value that slot 1 is built from.
				resultList.set_Item(0, temp);
				resultList.set_Item(1, temp2);
			}
			else
			{
				// Of the five table keywords, only center center reaches here, giving 50% 50%.
				resultList.set_Item(0, toHorizontalPercent(resultList.get_Item(0)));
				resultList.set_Item(1, toVerticalPercent(resultList.get_Item(1)));
			}
		}
		else
		{
			// With a non-keyword in either slot, "10px top" gives 10px 0%, while "top 10px" throws
			// because top is not a horizontal keyword.
			resultList.set_Item(0, toHorizontalPercent(resultList.get_Item(0)));
			resultList.set_Item(1, toVerticalPercent(resultList.get_Item(1)));
		}

		CssValueList result = new CssValueList(resultList);
		return result;
	}

	@Override
	public CssValueBase getInitialValue()
	{
		// With no declared value the origin is the centre, already in resolved percentage form.
		CssValueList initialValue = new CssValueList();
		initialValue.add(CssKeywords.NamedColors.PERCENT_50);
		initialValue.add(CssKeywords.NamedColors.PERCENT_50);
		return initialValue;
	}
	
	/**
	 * Maps left, center and right to 0%, 50% and 100%; any other keyword, top and bottom included,
	 * raises invalidIdentifier with its CSS text.
	 */
	private CssValueBase toHorizontalPercent(CssValueBase value)
	{
		if (isKeywordValue(value))
		{
			if (CssValueBase.areEqual(value, CssKeywords.NamedColors.LEFT))
			{
				return CssKeywords.NamedColors.PERCENT_0;
			}
			
			if (CssValueBase.areEqual(value, CssKeywords.NamedColors.CENTER))
			{
				return CssKeywords.NamedColors.PERCENT_50;
			}
			
			if (CssValueBase.areEqual(value, CssKeywords.NamedColors.RIGHT))
			{
				return CssKeywords.NamedColors.PERCENT_100;
			}
			
			throw CssErrors.invalidIdentifier(value.getCssText());
		}

		return value;
	}

	/**
	 * The vertical counterpart: top, center and bottom become 0%, 50% and 100%, and left or right
	 * raise invalidIdentifier.
	 */
	private CssValueBase toVerticalPercent(CssValueBase value)
	{
		if (isKeywordValue(value))
		{
			if (CssValueBase.areEqual(value, CssKeywords.NamedColors.TOP))
			{
				return CssKeywords.NamedColors.PERCENT_0;
			}
			
			if (CssValueBase.areEqual(value, CssKeywords.NamedColors.CENTER))
			{
				return CssKeywords.NamedColors.PERCENT_50;
			}
			
			if (CssValueBase.areEqual(value, CssKeywords.NamedColors.BOTTOM))
			{
				return CssKeywords.NamedColors.PERCENT_100;
			}
			
			throw CssErrors.invalidIdentifier(value.getCssText());
		}

		return value;
	}
}
