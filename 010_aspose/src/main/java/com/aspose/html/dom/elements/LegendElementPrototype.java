/*
 * Exposes a LegendElement to script, with form registered read-only and accessKey and align
 * read-write. invokeMember finds the accessor name's position in propertyNames to pick the getter
 * or setter to run on the unwrapped element. Setters convert arguments[0] to a string and break to
 * a shared undefined return, while an unlisted name throws JsException.
 */
package com.aspose.html.dom.elements;

import com.aspose.formula.JsException;
import com.aspose.formula.JsValue;
import com.aspose.formula.runtime.Prototype;
import com.aspose.html.core.dom.html.HtmlElement;
import com.aspose.p7cce53cf.p6a2feef8.htmltree.FormElement;
import com.aspose.html.model.elements.LegendElement;
import com.aspose.slides.p6a2feef8.convert.TypeInfoBase;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public class LegendElementPrototype extends Prototype
	{
		private static final TypeInfoBase classDescriptor = ValueConverter.getTypeInfo(LegendElement.class);
		/**
		 * Indices: get_form is 0, the accessKey pair 1–2 and the align pair 3–4; the switch cases
		 * depend on this exact order.
		 */
		private static final DrawingElementNames propertyNames = new DrawingElementNames("get_form", "get_accessKey", "set_accessKey", "get_align", "set_align");


		@Override
		public void defineMembers()
		{
			// 1: getter, 3: getter and setter
			defineProperty("form", 1);
			defineProperty("accessKey", 3);
			defineProperty("align", 3);
		}

		@Override
		public TypeInfoBase getTypeInfo()
		{
			return classDescriptor;
		}

		@Override
		protected JsValue invokeMember(String name, JsValue thisArg, JsValue[] arguments)
		{
			LegendElement value = (LegendElement) thisArg.unwrap();
			switch (propertyNames.indexOf(name))
			{
				case 0: return wrapNode(value.getForm(), ValueConverter.getTypeInfo(FormElement.class));
				case 1: return toJsString(value.getAccessKey());
				case 2: 
				{
					// arguments[0] is read without a length check, so calling a setter with no
					// arguments fails with an array index error.
					value.setAccessKey(arguments[0].toString());
					break;
				}
				case 3: return toJsString(value.getAlign());
				case 4: 
				{
					value.setAlign(arguments[0].toString());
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
