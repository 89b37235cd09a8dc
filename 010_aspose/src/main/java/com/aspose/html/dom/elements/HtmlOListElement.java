/*
 * Binds the compact, start and type properties of an OlElement to script, each readable and
 * writable. invokeMember casts self to OlElement and selects a case from the accessor name's
 * position in propertyNames. It converts between JsValue and Java values: compact as boolean,
 * start as int and type as string.
 */
package com.aspose.html.dom.elements;

import com.aspose.formula.JsValue;
import com.aspose.formula.JsException;
import com.aspose.formula.bindings.JsObjectWrapper;
import com.aspose.html.bindings.dom.html.HtmlElement;
import com.aspose.p7cce53cf.p6a2feef8.htmltree.OlElement;
import com.aspose.slides.p6a2feef8.convert.TypeInfoBase;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

public class HtmlOListElement extends JsObjectWrapper
{
	private static final TypeInfoBase wrappedType = com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.getTypeInfo(OlElement.class);
	/**
	 * Positions 0 to 5 here are the case labels in invokeMember, and each get_ name is directly
	 * followed by its set_ name.
	 */
	private static final DrawingElementNames propertyNames = new DrawingElementNames(
			"get_compact", "set_compact",
			"get_start", "set_start",
			"get_type", "set_type");

	@Override
	public void registerMembers()
	{
		// 1 = getter only, 3 = getter and setter
		addMember("compact", 3);
		addMember("start", 3);
		addMember("type", 3);
	}

	@Override
	public TypeInfoBase getSharedType()
	{
		return wrappedType;
	}

	@Override
	protected JsValue invokeMember(String memberName, JsValue self, JsValue[] arguments)
	{
		OlElement wrapped = (OlElement)self.unwrap();
		switch(propertyNames.indexOf(memberName))
		{
			case 0:
			{
				return wrapBoolean(wrapped.getCompact());
			}
			case 1:
			{
				wrapped.setCompact(arguments[0].toBoolean());
				return undefined();
			}
			case 2:
			{
				return wrapInt(wrapped.getStart());
			}
			case 3:
			{
				// toInt converts the script value before it reaches setStart, so the wrapped
				// element receives an int.
				wrapped.setStart(arguments[0].toInt());
				return undefined();
			}
			case 4:
			{
				return wrapString(wrapped.getType());
			}
			case 5:
			{
				wrapped.setType(arguments[0].toString());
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
