/*
 * Describes the inherited text-align property: its keyword table, its start default and one
 * adjustment in resolveValue that depends on the element. Parsing maps each word through the
 * table. Resolving then turns the vendor alignment constants into start, but only on TD elements,
 * and leaves every other value and element unchanged.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.c.a.pd.internal.cascade.CascadeResolver;
import com.belvovio.parser.internal.c.a.pd.internal.cascade.CssStyleDeclaration;
import com.belvovio.parser.internal.html.TagName;
import com.belvovio.parser.internal.html.dom.HtmlElement;
import com.belvovio.parser.internal.html.dom.HtmlTags;
import com.belvovio.parser.internal.html.dom.css.CssConstants;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.c.a.pd.internal.maps.KeywordMap;
import com.belvovio.parser.internal.c.a.pd.internal.parsers2.ValueResolver;
import com.belvovio.parser.internal.c.a.pd.internal.propertyids.CssValueType;

public class TextAlignProperty extends ValueResolver
{
	private static KeywordMap<CssValueBase> keywords;
	static
{
		keywords = new KeywordMap(CssValueBase.class);
		keywords.put("start", CssConstants.Keywords.start);

		keywords.put("end", CssConstants.Keywords.end);

		keywords.put("left", CssConstants.Keywords.left);

		keywords.put("right", CssConstants.Keywords.right);

		keywords.put("center", CssConstants.Keywords.center);

		keywords.put("justify", CssConstants.Keywords.justify);

		// This maps to the same constant as center, so text-align: middle resolves exactly like
		// center.
		keywords.put("middle", CssConstants.Keywords.center);

		// Both prefixed center spellings map to vendorCenter, so code that runs later cannot tell
		// which spelling was written.
		keywords.put("-aspose-center", CssConstants.Keywords.vendorCenter);
		keywords.put("-webkit-center", CssConstants.Keywords.vendorCenter);

		keywords.put("-aspose-left", CssConstants.Keywords.vendorLeft);
	
		keywords.put("-aspose-right", CssConstants.Keywords.vendorRight);
	
	}

	@Override
	public String getPropertyName()
	{
		return "text-align";
	}

	@Override
	public CssValueType getPropertyId()
	{
		return CssValueType.TEXT_ALIGN;
	}

	@Override
	public boolean isInherited()
	{
		return true;
	}

	@Override
	public CssValueBase getInitialValue()
	{
		return CssConstants.Keywords.start;
	}

	@Override
	public KeywordMap<CssValueBase> getKeywordMap()
	{
		return keywords;
	}

	// Vendor-prefixed alignments on TD elements fall back to start.
	@Override
	public CssValueBase resolveValue(HtmlElement element, CascadeResolver cascade, String property,
			CssStyleDeclaration style, CssValueBase value, int specificity)
	{
		// A null element skips the check, and the value passes through unchanged. For example,
		// -webkit-center on a td becomes start, while on a div it stays vendorCenter.
		if (element != null && TagName.areEqual(element.kind, HtmlTags.TagNames.TD))
		{
			if (CssValueBase.areEqual(value, CssConstants.Keywords.vendorCenter) ||
				CssValueBase.areEqual(value, CssConstants.Keywords.vendorRight) ||
				CssValueBase.areEqual(value, CssConstants.Keywords.vendorLeft))
				return CssConstants.Keywords.start;
		}
		// Standard keywords such as left or justify are never rewritten here, even on a td.
		return value;
	}
}
