/*
 * Dispatches script accessors to an LiElement, with type as a read-write string and value as a
 * read-write number. invokeMember chooses the accessor by the name's position in propertyNames.
 * The prototype reports LiElement type info as its own and HtmlElement as its base.
 */
package com.aspose.html.dom.elements;

import com.aspose.formula.JsException;
import com.aspose.formula.JsValue;
import com.aspose.formula.runtime.Prototype;
import com.aspose.html.core.dom.html.HtmlElement;
import com.aspose.p7cce53cf.p6a2feef8.htmltree.LiElement;
import com.aspose.slides.p6a2feef8.convert.TypeInfoBase;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public class ParamElement extends Prototype
	{
		private static final TypeInfoBase classDescriptor = ValueConverter.getTypeInfo(LiElement.class);
		private static final DrawingElementNames propertyNames = new DrawingElementNames("get_type", "set_type", "get_value", "set_value");

		@Override
		public void defineMembers()
		{
			// 3: getter and setter
			defineProperty("type", 3);
			defineProperty("value", 3);
		}

		@Override
		public TypeInfoBase getTypeInfo()
		{
			return classDescriptor;
		}

		@Override
		protected JsValue invokeMember(String name, JsValue thisArg, JsValue[] arguments)
		{
			LiElement value = (LiElement) thisArg.unwrap();
			switch (propertyNames.indexOf(name))
			{
				case 0: return toJsString(value.getType());
				case 1: 
				{
					value.setType(arguments[0].toString());
					break;
				}
				// value crosses as a number: the getter goes through toJsNumber and the setter
				// takes arguments[0].toNumber().
				case 2: return toJsNumber(value.getValue());
				case 3: 
				{
					value.setValue(arguments[0].toNumber());
					break;
				}
				default:
				// Indices outside 0–3 throw; setters break out to the shared undefined return.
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
