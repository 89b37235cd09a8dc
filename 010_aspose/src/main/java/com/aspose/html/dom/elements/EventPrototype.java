/*
 * Supplies a script prototype that reports AddressElement type info as its own and HtmlElement
 * type info as its base, and adds no members of its own.
 */
package com.aspose.html.dom.elements;

import com.aspose.formula.runtime.Prototype;
import com.aspose.html.core.dom.html.HtmlElement;
import com.aspose.p7cce53cf.p6a2feef8.htmltree.AddressElement;
import com.aspose.slides.p6a2feef8.convert.TypeInfoBase;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public class EventPrototype extends Prototype
	{
		private static final TypeInfoBase classDescriptor = ValueConverter.getTypeInfo(AddressElement.class);

		/**
		 * Left empty, so no properties or functions are registered here.
		 */
		@Override
		public void defineMembers()
		{
		}

		@Override
		public TypeInfoBase getTypeInfo()
		{
			return classDescriptor;
		}

		@Override
		protected TypeInfoBase getBaseTypeInfo()
		{
			return ValueConverter.getTypeInfo(HtmlElement.class);
		}
	}
