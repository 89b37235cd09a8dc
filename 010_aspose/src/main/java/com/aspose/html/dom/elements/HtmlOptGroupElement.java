/*
 * Gives script read-write access to the disabled flag and label text of an OptGroupElement.
 * invokeMember casts self and picks the case from the accessor name's position in propertyNames.
 * It converts disabled through boolean and label through string.
 */
package com.aspose.html.dom.elements;

import com.aspose.formula.JsValue;
import com.aspose.formula.JsException;
import com.aspose.formula.bindings.JsObjectWrapper;
import com.aspose.html.bindings.dom.html.HtmlElement;
import com.aspose.p7cce53cf.p6a2feef8.htmltree.OptGroupElement;
import com.aspose.slides.p6a2feef8.convert.TypeInfoBase;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

public class HtmlOptGroupElement extends JsObjectWrapper
{
	private static final TypeInfoBase wrappedType = com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.getTypeInfo(OptGroupElement.class);
	/**
	 * Cases 0 and 1 handle disabled and cases 2 and 3 handle label, so the order here must match
	 * them.
	 */
	private static final DrawingElementNames propertyNames = new DrawingElementNames(
			"get_disabled", "set_disabled",
			"get_label", "set_label");

	@Override
	public void registerMembers()
	{
		// 1 = getter only, 3 = getter and setter
		addMember("disabled", 3);
		addMember("label", 3);
	}

	@Override
	public TypeInfoBase getSharedType()
	{
		return wrappedType;
	}

	@Override
	protected JsValue invokeMember(String memberName, JsValue self, JsValue[] arguments)
	{
		OptGroupElement wrapped = (OptGroupElement)self.unwrap();
		switch(propertyNames.indexOf(memberName))
		{
			case 0:
			{
				return wrapBoolean(wrapped.getDisabled());
			}
			case 1:
			{
				// The new value is arguments[0] converted with toBoolean, and the setter returns
				// undefined.
				wrapped.setDisabled(arguments[0].toBoolean());
				return undefined();
			}
			case 2:
			{
				return wrapString(wrapped.getLabel());
			}
			case 3:
			{
				wrapped.setLabel(arguments[0].toString());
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
