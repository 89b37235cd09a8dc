/*
 * Gives scripts indexed access to a NodeList4 through the item method and the read-only length
 * property. invokeMember maps each name through memberIndex to a call on the list. A script can
 * read length and then call item once per position, one argument each time.
 */
package com.aspose.dom.bridge;

import com.aspose.formula.JsException;
import com.aspose.formula.JsValue;
import com.aspose.formula.core.HostObjectProxy;
import com.aspose.p7cce53cf.pf4dd765c.dom.DOMImplementation;
import com.aspose.p7cce53cf.pf4dd765c.dom.NodeList4;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.p6a2feef8.convert.TypeInfoBase;

public class DomNodeListProxy extends HostObjectProxy
{
	private final static TypeInfoBase typeToken;

	static
	{
		typeToken = ValueConverter.getTypeInfo(NodeList4.class);
	}

	// the position of each name is its case label in invokeMember
	private final static DrawingElementNames memberIndex;

	static
	{
		memberIndex = new DrawingElementNames(
			"item",
			"get_length"
		);
	}

	public DomNodeListProxy()
	{
	}

	@Override
	public void registerMembers()
	{
		registerMethod("item");
		registerProperty("length", 1);
	}

	@Override
	public TypeInfoBase getWrappedType()
	{
		return typeToken;
	}

	@Override
	protected JsValue invokeMember(String methodName, JsValue thisArg, JsValue[] argValues)
	{
		NodeList4 thisObj = (NodeList4)thisArg.getHostObject();
		switch (memberIndex.indexOf(methodName))
		{
		case 0:
			if (ArrayUtil2.asArray(argValues).getLength() != 1)
			{
				throw new JsException("invalid arguments count.");
			}
			// item needs exactly one argument, converted with toInteger as the position. A call
			// with no arguments or two arguments throws before the list is touched.
			return wrapObject(thisObj.item(argValues[0].toInteger()), ValueConverter.getTypeInfo(DOMImplementation.class));
		case 1:
			// length ignores argValues and returns the count as a script number.
			return wrapNumber(thisObj.getLength());
		}
		throw new JsException("unknown function");
	}
}
