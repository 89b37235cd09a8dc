/*
 * Exposes a MenuElement to script with a single read-write compact property, converted as a
 * boolean both ways. invokeMember dispatches it from the accessor name's position in
 * propertyNames, and HtmlElement is reported as the base type info.
 */
package com.aspose.html.dom.elements;

import com.aspose.formula.JsException;
import com.aspose.formula.JsValue;
import com.aspose.formula.runtime.Prototype;
import com.aspose.html.core.dom.html.HtmlElement;
import com.aspose.html.model.elements.MenuElement;
import com.aspose.slides.p6a2feef8.convert.TypeInfoBase;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public class MenuElementPrototype extends Prototype
	{

		private static final TypeInfoBase classDescriptor = ValueConverter.getTypeInfo(MenuElement.class);
		/**
		 * Index 0 is the getter and index 1 the setter, matching the two cases in invokeMember.
		 */
		private static final DrawingElementNames propertyNames = new DrawingElementNames("get_compact", "set_compact");

		@Override
		public void defineMembers()
		{
			// 3: getter and setter
			defineProperty("compact", 3);
		}

		@Override
		public TypeInfoBase getTypeInfo()
		{
			return classDescriptor;
		}

		@Override
		protected JsValue invokeMember(String name, JsValue thisArg, JsValue[] arguments)
		{
			MenuElement value = (MenuElement) thisArg.unwrap();
			switch (propertyNames.indexOf(name))
			{
				case 0: return toJsBoolean(value.getCompact());
				case 1: 
				{
					// Whatever script passes as the first argument is coerced with toBoolean
					// before it is stored.
					value.setCompact(arguments[0].toBoolean());
					return undefinedValue();
				}
			}
			throw new JsException("unknown function");
		}

		@Override
		protected TypeInfoBase getBaseTypeInfo()
		{
			return ValueConverter.getTypeInfo(HtmlElement.class);
		}
	}
