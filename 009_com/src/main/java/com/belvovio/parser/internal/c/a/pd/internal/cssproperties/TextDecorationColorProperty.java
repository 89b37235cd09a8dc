/*
 * Describes text-decoration-color, which starts as currentcolor and is not inherited. No keyword
 * map is defined here. resolveValue either passes an explicit color to the base resolver or uses
 * the element's computed color property in its place.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.c.a.pd.internal.cascade.CascadeResolver;
import com.belvovio.parser.internal.c.a.pd.internal.cascade.CssStyleDeclaration;
import com.belvovio.parser.internal.html.dom.HtmlElement;
import com.belvovio.parser.internal.html.dom.css.CssConstants;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.c.a.pd.internal.parsers2.BaseResolver;
import com.belvovio.parser.internal.c.a.pd.internal.propertyids.CssValueType;

public class TextDecorationColorProperty extends BaseResolver
{
	@Override
	public String getPropertyName()
	{
		return "text-decoration-color";
	}
	@Override
	public CssValueType getPropertyId()
	{
		return CssValueType.TEXT_DECORATION_COLOR;
	}
	@Override
	public boolean isInherited()
	{
		return false;
	}
	@Override
	public CssValueBase getInitialValue()
	{
		return CssConstants.Keywords.CURRENTCOLOR;
	}
	// A missing or currentcolor value resolves to the element's computed color.
	@Override
	public CssValueBase resolveValue(HtmlElement element, CascadeResolver cascade, String propertyName,
			CssStyleDeclaration style, CssValueBase value, int specificity)
	{
		// Only a value that is non-null and not currentcolor reaches the base resolver. For
		// example, an explicit red is resolved there.
		if (value != null &&
			!CssValueBase.areEqual(CssConstants.Keywords.CURRENTCOLOR, value))
			return super.resolveValue(element, cascade, propertyName, style, value, specificity);

		// Asks the cascade for the computed value of the COLOR property on this element. With the
		// default currentcolor, the decoration therefore follows whatever color computes to.
		return cascade.computeValue(element, propertyName, cascade
			.getIndexByKeyword(CssValueType.COLOR));
	}
}
