/*
 * Exposes an IsIndexElement to script through a prototype with a read-only form property and a
 * read-write prompt property. invokeMember looks up the accessor name's position in propertyNames
 * and runs the matching getter or setter on the unwrapped element, and HtmlElement is reported as
 * the base type info.
 */
package com.aspose.html.dom.elements;

import com.aspose.formula.JsException;
import com.aspose.formula.JsValue;
import com.aspose.formula.runtime.Prototype;
import com.aspose.html.core.dom.html.HtmlElement;
import com.aspose.p7cce53cf.p6a2feef8.htmltree.FormElement;
import com.aspose.html.model.elements.IsIndexElement;
import com.aspose.slides.p6a2feef8.convert.TypeInfoBase;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public  class IsIndexElementPrototype extends Prototype
	{
		private static final TypeInfoBase classDescriptor = ValueConverter.getTypeInfo(IsIndexElement.class);
		/**
		 * Order matters: each name's position is the case number in invokeMember, e.g. set_prompt
		 * at position 2.
		 */
		private static final DrawingElementNames propertyNames = new DrawingElementNames("get_form", "get_prompt", "set_prompt");

		@Override
		public void defineMembers()
		{
			// 1: getter, 3: getter and setter
			defineProperty("form", 1);
			defineProperty("prompt", 3);
		}

		@Override
		public TypeInfoBase getTypeInfo()
		{
			return classDescriptor;
		}

		@Override
		protected JsValue invokeMember(String name, JsValue thisArg, JsValue[] arguments)
		{
			// The receiver must unwrap to an IsIndexElement, or the cast throws.
			IsIndexElement value = (IsIndexElement) thisArg.unwrap();
			switch (propertyNames.indexOf(name))
			{
				case 0: return wrapNode(value.getForm(), ValueConverter.getTypeInfo(FormElement.class));
				case 1: return toJsString(value.getPrompt());
				case 2: 
				{
					// arguments[0] is read without a count check, so a setter call needs at least
					// one argument.
					value.setPrompt(arguments[0].toString());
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
