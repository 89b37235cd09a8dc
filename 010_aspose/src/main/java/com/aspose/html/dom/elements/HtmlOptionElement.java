/*
 * Binds an OptionElement's properties to script: form, text and index are read-only, while
 * defaultSelected, disabled, label, selected and value can also be set. invokeMember casts self to
 * OptionElement and turns the accessor name into its position in propertyNames. It converts values
 * as booleans, strings, an int for index, or a FormElement-typed object for form.
 */
package com.aspose.html.dom.elements;

import com.aspose.formula.JsValue;
import com.aspose.formula.JsException;
import com.aspose.formula.bindings.JsObjectWrapper;
import com.aspose.html.bindings.dom.html.HtmlElement;
import com.aspose.p7cce53cf.p6a2feef8.htmltree.FormElement;
import com.aspose.p7cce53cf.p6a2feef8.htmltree.OptionElement;
import com.aspose.slides.p6a2feef8.convert.TypeInfoBase;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

public class HtmlOptionElement extends JsObjectWrapper
{
	private static final TypeInfoBase wrappedType = com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.getTypeInfo(OptionElement.class);
	/**
	 * Read-only properties contribute only a get_ name, so positions do not alternate evenly:
	 * get_form is 0, get_text 3 and get_index 4, and the disabled pair starts at 5. Case numbers
	 * follow these positions.
	 */
	private static final DrawingElementNames propertyNames = new DrawingElementNames(
			"get_form",
			"get_defaultSelected", "set_defaultSelected",
			"get_text",
			"get_index",
			"get_disabled", "set_disabled",
			"get_label", "set_label",
			"get_selected", "set_selected",
			"get_value", "set_value");

	@Override
	public void registerMembers()
	{
		// 1 = getter only, 3 = getter and setter
		addMember("form", 1);
		addMember("defaultSelected", 3);
		addMember("text", 1);
		addMember("index", 1);
		addMember("disabled", 3);
		addMember("label", 3);
		addMember("selected", 3);
		addMember("value", 3);
	}

	@Override
	public TypeInfoBase getSharedType()
	{
		return wrappedType;
	}

	@Override
	protected JsValue invokeMember(String memberName, JsValue self, JsValue[] arguments)
	{
		OptionElement wrapped = (OptionElement)self.unwrap();
		switch(propertyNames.indexOf(memberName))
		{
			case 0:
			{
				// form is wrapped with FormElement type info.
				return wrapObject(wrapped.getForm(), com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.getTypeInfo(FormElement.class));
			}
			case 1:
			{
				return wrapBoolean(wrapped.getDefaultSelected());
			}
			case 2:
			{
				wrapped.setDefaultSelected(arguments[0].toBoolean());
				return undefined();
			}
			case 3:
			{
				return wrapString(wrapped.getText());
			}
			case 4:
			{
				return wrapInt(wrapped.getIndex());
			}
			case 5:
			{
				return wrapBoolean(wrapped.getDisabled());
			}
			case 6:
			{
				wrapped.setDisabled(arguments[0].toBoolean());
				return undefined();
			}
			case 7:
			{
				return wrapString(wrapped.getLabel());
			}
			case 8:
			{
				wrapped.setLabel(arguments[0].toString());
				return undefined();
			}
			case 9:
			{
				return wrapBoolean(wrapped.getSelected());
			}
			case 10:
			{
				// selected and defaultSelected are set independently through their own cases, each
				// converting arguments[0] with toBoolean.
				wrapped.setSelected(arguments[0].toBoolean());
				return undefined();
			}
			case 11:
			{
				return wrapString(wrapped.getValue());
			}
			case 12:
			{
				wrapped.setValue(arguments[0].toString());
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
