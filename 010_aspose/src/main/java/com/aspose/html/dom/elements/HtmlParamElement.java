/*
 * Lets script read and write four string properties of a ParamElement: name, type, value and
 * valueType. registerMembers declares each with a getter and a setter. invokeMember casts self,
 * finds the accessor name's position in propertyNames and calls the matching method, converting
 * every value through toString and wrapString.
 */
package com.aspose.html.dom.elements;

import com.aspose.formula.JsValue;
import com.aspose.formula.JsException;
import com.aspose.formula.bindings.JsObjectWrapper;
import com.aspose.html.bindings.dom.html.HtmlElement;
import com.aspose.p7cce53cf.p6a2feef8.htmltree.ParamElement;
import com.aspose.slides.p6a2feef8.convert.TypeInfoBase;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

public class HtmlParamElement extends JsObjectWrapper
{
	private static final TypeInfoBase wrappedType = com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.getTypeInfo(ParamElement.class);
	/**
	 * Each property takes two adjacent positions, getter first: name at 0 and 1, type at 2 and 3,
	 * value at 4 and 5, and valueType at 6 and 7.
	 */
	private static final DrawingElementNames propertyNames = new DrawingElementNames(
			"get_name", "set_name",
			"get_type", "set_type",
			"get_value", "set_value",
			"get_valueType", "set_valueType");

	@Override
	public void registerMembers()
	{
		// 3 = getter and setter
		addMember("name", 3);
		addMember("type", 3);
		addMember("value", 3);
		addMember("valueType", 3);
	}

	@Override
	public TypeInfoBase getSharedType()
	{
		return wrappedType;
	}

	@Override
	protected JsValue invokeMember(String memberName, JsValue self, JsValue[] arguments)
	{
		ParamElement wrapped = (ParamElement)self.unwrap();
		switch(propertyNames.indexOf(memberName))
		{
			case 0:
			{
				return wrapString(wrapped.getName());
			}
			case 1:
			{
				wrapped.setName(arguments[0].toString());
				return undefined();
			}
			case 2:
			{
				return wrapString(wrapped.getType());
			}
			case 3:
			{
				wrapped.setType(arguments[0].toString());
				return undefined();
			}
			case 4:
			{
				return wrapString(wrapped.getValue());
			}
			case 5:
			{
				wrapped.setValue(arguments[0].toString());
				return undefined();
			}
			case 6:
			{
				return wrapString(wrapped.getValueType());
			}
			case 7:
			{
				wrapped.setValueType(arguments[0].toString());
				return undefined();
			}
			// Names outside these eight accessors throw here.
			default: throw new JsException("unknown function");
		}
	}

	@Override
	protected TypeInfoBase getClassType()
	{
		return com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.getTypeInfo(HtmlElement.class);
	}
}
