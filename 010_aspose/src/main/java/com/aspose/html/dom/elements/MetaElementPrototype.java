/*
 * Exposes a MetaElement to script through four read-write string properties: content, httpEquiv,
 * name and scheme. invokeMember looks up the accessor name's position in propertyNames and returns
 * getter results as script strings. Setters are passed arguments[0] converted to a string, and
 * undefined is returned after any setter.
 */
package com.aspose.html.dom.elements;

import com.aspose.formula.JsException;
import com.aspose.formula.JsValue;
import com.aspose.formula.runtime.Prototype;
import com.aspose.html.core.dom.html.HtmlElement;
import com.aspose.html.model.elements.MetaElement;
import com.aspose.slides.p6a2feef8.convert.TypeInfoBase;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public class MetaElementPrototype extends Prototype
	{
		private static final TypeInfoBase classDescriptor = ValueConverter.getTypeInfo(MetaElement.class);
		/**
		 * Each property takes two adjacent slots, getter first, e.g. get_name at 4 and set_name at
		 * 5; reordering this list would route calls to the wrong accessor.
		 */
		private static final DrawingElementNames propertyNames = new DrawingElementNames("get_content", "set_content", "get_httpEquiv", "set_httpEquiv", "get_name", "set_name", "get_scheme", "set_scheme");

		@Override
		public void defineMembers()
		{
			// 3: getter and setter
			defineProperty("content", 3);
			defineProperty("httpEquiv", 3);
			defineProperty("name", 3);
			defineProperty("scheme", 3);
		}

		@Override
		public TypeInfoBase getTypeInfo()
		{
			return classDescriptor;
		}

		@Override
		protected JsValue invokeMember(String name, JsValue thisArg, JsValue[] arguments)
		{
			// The receiver must unwrap to a MetaElement; any other object makes the cast throw.
			MetaElement value = (MetaElement) thisArg.unwrap();
			switch (propertyNames.indexOf(name))
			{
				case 0: return toJsString(value.getContent());
				case 1: 
				{
					value.setContent(arguments[0].toString());
					break;
				}
				case 2: return toJsString(value.getHttpEquiv());
				case 3: 
				{
					value.setHttpEquiv(arguments[0].toString());
					break;
				}
				case 4: return toJsString(value.getName());
				case 5: 
				{
					value.setName(arguments[0].toString());
					break;
				}
				case 6: return toJsString(value.getScheme());
				case 7: 
				{
					value.setScheme(arguments[0].toString());
					break;
				}
				// Any index outside 0–7 ends here.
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
