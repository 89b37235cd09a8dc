/*
 * Exposes the cite string of a QuoteElement to script as a read-write property. invokeMember casts
 * self and dispatches get_cite to case 0 and set_cite to case 1.
 */
package com.aspose.html.dom.elements;

import com.aspose.formula.JsValue;
import com.aspose.formula.JsException;
import com.aspose.formula.bindings.JsObjectWrapper;
import com.aspose.html.bindings.dom.html.HtmlElement;
import com.aspose.p7cce53cf.p6a2feef8.htmltree.QuoteElement;
import com.aspose.slides.p6a2feef8.convert.TypeInfoBase;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

public class HtmlQuoteElement extends JsObjectWrapper
{
	/**
	 * Computed once at class load and returned by getSharedType.
	 */
	private static final TypeInfoBase wrappedType = com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.getTypeInfo(QuoteElement.class);
	private static final DrawingElementNames propertyNames = new DrawingElementNames(
			"get_cite", "set_cite");

	@Override
	public void registerMembers()
	{
		// 3 = getter and setter
		addMember("cite", 3);
	}

	@Override
	public TypeInfoBase getSharedType()
	{
		return wrappedType;
	}

	@Override
	protected JsValue invokeMember(String memberName, JsValue self, JsValue[] arguments)
	{
		QuoteElement wrapped = (QuoteElement)self.unwrap();
		switch(propertyNames.indexOf(memberName))
		{
			case 0:
			{
				return wrapString(wrapped.getCite());
			}
			case 1:
			{
				// The new cite is arguments[0] converted with toString, and the setter returns
				// undefined.
				wrapped.setCite(arguments[0].toString());
				return undefined();
			}
			default: throw new JsException("unknown function");
		}
	}

	@Override
	protected TypeInfoBase getClassType()
	{
		return com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.getTypeInfo(HtmlElement.class);
	}
}
