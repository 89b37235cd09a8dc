/*
 * Lets script read and write the cite and dateTime strings of a ModElement. registerMembers
 * declares both as getter-and-setter members. invokeMember finds the accessor name's position in
 * propertyNames, casts self to ModElement and calls the matching getter or setter.
 */
package com.aspose.html.dom.elements;

import com.aspose.formula.JsValue;
import com.aspose.formula.JsException;
import com.aspose.formula.bindings.JsObjectWrapper;
import com.aspose.html.bindings.dom.html.HtmlElement;
import com.aspose.p7cce53cf.p6a2feef8.htmltree.ModElement;
import com.aspose.slides.p6a2feef8.convert.TypeInfoBase;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

public class HtmlModElement extends JsObjectWrapper
{
	private static final TypeInfoBase wrappedType = com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.getTypeInfo(ModElement.class);
	/**
	 * Getter and setter names alternate, so even cases read and odd cases write. Adding a property
	 * needs both names here and two matching cases.
	 */
	private static final DrawingElementNames propertyNames = new DrawingElementNames(
			"get_cite", "set_cite",
			"get_dateTime", "set_dateTime");

	@Override
	public void registerMembers()
	{
		// 1 = getter only, 3 = getter and setter
		addMember("cite", 3);
		addMember("dateTime", 3);
	}

	@Override
	public TypeInfoBase getSharedType()
	{
		return wrappedType;
	}

	@Override
	protected JsValue invokeMember(String memberName, JsValue self, JsValue[] arguments)
	{
		ModElement wrapped = (ModElement)self.unwrap();
		switch(propertyNames.indexOf(memberName))
		{
			case 0:
			{
				return wrapString(wrapped.getCite());
			}
			case 1:
			{
				// Setters take the new value from arguments[0], convert it to a string and return
				// undefined.
				wrapped.setCite(arguments[0].toString());
				return undefined();
			}
			case 2:
			{
				return wrapString(wrapped.getDateTime());
			}
			case 3:
			{
				wrapped.setDateTime(arguments[0].toString());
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
