/*
 * Exposes the align attribute of a ParagraphElement to script as one read-write string property.
 * invokeMember casts self and dispatches get_align to case 0 and set_align to case 1.
 */
package com.aspose.html.dom.elements;

import com.aspose.formula.JsValue;
import com.aspose.formula.JsException;
import com.aspose.formula.bindings.JsObjectWrapper;
import com.aspose.html.bindings.dom.html.HtmlElement;
import com.aspose.p7cce53cf.p6a2feef8.htmltree.ParagraphElement;
import com.aspose.slides.p6a2feef8.convert.TypeInfoBase;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

public class HtmlParagraphElement extends JsObjectWrapper
{
	private static final TypeInfoBase wrappedType = com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.getTypeInfo(ParagraphElement.class);
	private static final DrawingElementNames propertyNames = new DrawingElementNames(
			"get_align", "set_align");

	@Override
	public void registerMembers()
	{
		// 3 = getter and setter
		addMember("align", 3);
	}

	@Override
	public TypeInfoBase getSharedType()
	{
		return wrappedType;
	}

	@Override
	protected JsValue invokeMember(String memberName, JsValue self, JsValue[] arguments)
	{
		ParagraphElement wrapped = (ParagraphElement)self.unwrap();
		switch(propertyNames.indexOf(memberName))
		{
			case 0:
			{
				return wrapString(wrapped.getAlign());
			}
			case 1:
			{
				// The value in arguments[0] is converted to a string before setAlign, and
				// undefined is returned as the setter's result.
				wrapped.setAlign(arguments[0].toString());
				return undefined();
			}
			default: throw new JsException("unknown function");
		}
	}

	@Override
	protected TypeInfoBase getClassType()
	{
		// Reports HtmlElement type info, looked up on each call, while getSharedType returns the
		// cached ParagraphElement type.
		return com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.getTypeInfo(HtmlElement.class);
	}
}
