/*
 * Exposes a LabelElement to script, with form read-only and accessKey and htmlFor read-write.
 * invokeMember maps each accessor name to its position in propertyNames and runs the matching call
 * on the unwrapped element. Getters return their converted value at once, while setters break out
 * of the switch and share the undefined return at the end.
 */
package com.aspose.html.dom.elements;

import com.aspose.formula.JsException;
import com.aspose.formula.JsValue;
import com.aspose.formula.runtime.Prototype;
import com.aspose.html.core.dom.html.HtmlElement;
import com.aspose.p7cce53cf.p6a2feef8.htmltree.FormElement;
import com.aspose.html.model.elements.LabelElement;
import com.aspose.slides.p6a2feef8.convert.TypeInfoBase;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public class LabelElementPrototype extends Prototype
	{
		private static final TypeInfoBase classDescriptor = ValueConverter.getTypeInfo(LabelElement.class);
		/**
		 * Positions fix the case numbers: get_htmlFor is 3 and set_htmlFor is 4, so new names must
		 * be added in step with the switch.
		 */
		private static final DrawingElementNames propertyNames = new DrawingElementNames("get_form", "get_accessKey", "set_accessKey", "get_htmlFor", "set_htmlFor");

		@Override
		public void defineMembers()
		{
			// 1: getter, 3: getter and setter
			defineProperty("form", 1);
			defineProperty("accessKey", 3);
			defineProperty("htmlFor", 3);
		}

		@Override
		public TypeInfoBase getTypeInfo()
		{
			return classDescriptor;
		}

		@Override
		protected JsValue invokeMember(String name, JsValue thisArg, JsValue[] arguments)
		{
			LabelElement value = (LabelElement) thisArg.unwrap();
			switch (propertyNames.indexOf(name))
			{
				// The form is wrapped with FormElement type info instead of the runtime class of
				// the returned object.
				case 0: return wrapNode(value.getForm(), ValueConverter.getTypeInfo(FormElement.class));
				case 1: return toJsString(value.getAccessKey());
				case 2: 
				{
					value.setAccessKey(arguments[0].toString());
					break;
				}
				case 3: return toJsString(value.getHtmlFor());
				case 4: 
				{
					value.setHtmlFor(arguments[0].toString());
					break;
				}
				default:
				throw new JsException("unknown function");
			}
			return undefinedValue();
		}

		@Override
		protected TypeInfoBase getBaseTypeInfo()
		{
			return ValueConverter.getTypeInfo(HtmlElement.class);
		}
	}
