/*
 * Exposes the width of a PreElement to script as a read-write integer. invokeMember casts self and
 * dispatches get_width to case 0 and set_width to case 1.
 */
package com.aspose.html.dom.elements;

import com.aspose.formula.JsValue;
import com.aspose.formula.JsException;
import com.aspose.formula.bindings.JsObjectWrapper;
import com.aspose.html.bindings.dom.html.HtmlElement;
import com.aspose.p7cce53cf.p6a2feef8.htmltree.PreElement;
import com.aspose.slides.p6a2feef8.convert.TypeInfoBase;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

public class HtmlPreElement extends JsObjectWrapper
{
	private static final TypeInfoBase wrappedType = com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.getTypeInfo(PreElement.class);
	private static final DrawingElementNames propertyNames = new DrawingElementNames(
			"get_width", "set_width");

	@Override
	public void registerMembers()
	{
		// 3 = getter and setter
		addMember("width", 3);
	}

	@Override
	public TypeInfoBase getSharedType()
	{
		return wrappedType;
	}

	@Override
	protected JsValue invokeMember(String memberName, JsValue self, JsValue[] arguments)
	{
		PreElement wrapped = (PreElement)self.unwrap();
		switch(propertyNames.indexOf(memberName))
		{
			case 0:
			{
				// Unlike most properties in these wrappers, width is numeric: the getter uses
				// wrapInt and the setter converts arguments[0] with toInt.
				return wrapInt(wrapped.getWidth());
			}
			case 1:
			{
				wrapped.setWidth(arguments[0].toInt());
				return undefined();
			}
			// Any other accessor name throws a JsException.
			default: throw new JsException("unknown function");
		}
	}

	@Override
	protected TypeInfoBase getClassType()
	{
		return com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.getTypeInfo(HtmlElement.class);
	}
}
