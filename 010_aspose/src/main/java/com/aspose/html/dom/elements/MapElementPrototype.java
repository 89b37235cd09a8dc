/*
 * Exposes a MapElement to script with a read-only areas property and a read-write name property.
 * invokeMember finds the accessor name's position in propertyNames and runs the matching call on
 * the unwrapped element, and HtmlElement is reported as the base type info.
 */
package com.aspose.html.dom.elements;

import com.aspose.formula.JsException;
import com.aspose.formula.JsValue;
import com.aspose.formula.runtime.Prototype;
import com.aspose.html.core.dom.html.HtmlElement;
import com.aspose.p7cce53cf.p6a2feef8.htmltree.ElementCollection;
import com.aspose.html.model.elements.MapElement;
import com.aspose.slides.p6a2feef8.convert.TypeInfoBase;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public class MapElementPrototype extends Prototype
	{
		private static final TypeInfoBase classDescriptor = ValueConverter.getTypeInfo(MapElement.class);
		private static final DrawingElementNames propertyNames = new DrawingElementNames("get_areas", "get_name", "set_name");

		@Override
		public void defineMembers()
		{
			// 1: getter, 3: getter and setter
			defineProperty("areas", 1);
			defineProperty("name", 3);
		}

		@Override
		public TypeInfoBase getTypeInfo()
		{
			return classDescriptor;
		}

		@Override
		protected JsValue invokeMember(String name, JsValue thisArg, JsValue[] arguments)
		{
			MapElement value = (MapElement) thisArg.unwrap();
			switch (propertyNames.indexOf(name))
			{
				// The areas collection is wrapped with ElementCollection type info so script
				// receives it as an object.
				case 0: return wrapNode(value.getAreas(), ValueConverter.getTypeInfo(ElementCollection.class));
				case 1: return toJsString(value.getName());
				case 2: 
				{
					// Returns undefined straight from the case; indices other than 0–2 skip the
					// switch and reach the throw below.
					value.setName(arguments[0].toString());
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
