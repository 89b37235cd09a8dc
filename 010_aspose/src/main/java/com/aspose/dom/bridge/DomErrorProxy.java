/*
 * Exposes DOMError to scripts as six read-only properties. Each read reaches invokeMember as a
 * get_ name, which memberIndex maps to a case that fetches the value and wraps it by kind.
 * Severity becomes a number, and message and type become strings. The related exception and data
 * go through wrapAny, and location is wrapped with the DOMLocator type info.
 */
package com.aspose.dom.bridge;

import com.aspose.formula.JsException;
import com.aspose.formula.JsValue;
import com.aspose.formula.core.HostObjectProxy;
import com.aspose.p7cce53cf.pf4dd765c.dom.DOMError;
import com.aspose.p7cce53cf.pf4dd765c.dom.DOMLocator;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;
import com.aspose.slides.p6a2feef8.convert.TypeInfoBase;

public class DomErrorProxy extends HostObjectProxy
{
	private final static TypeInfoBase typeToken;

	static
	{
		typeToken = ValueConverter.getTypeInfo(DOMError.class);
	}

	// the position of each name is its case label in invokeMember
	private final static DrawingElementNames memberIndex;

	static
	{
		memberIndex = new DrawingElementNames(
			"get_severity",
			"get_message",
			"get_type",
			"get_relatedException",
			"get_relatedData",
			"get_location"
		);
	}

	public DomErrorProxy()
	{
	}

	@Override
	public void registerMembers()
	{
		// All six properties use 1, which matches memberIndex holding only get_ entries for this
		// type.
		registerProperty("severity", 1);
		registerProperty("message", 1);
		registerProperty("type", 1);
		registerProperty("relatedException", 1);
		registerProperty("relatedData", 1);
		registerProperty("location", 1);
	}

	@Override
	public TypeInfoBase getWrappedType()
	{
		return typeToken;
	}

	@Override
	protected JsValue invokeMember(String methodName, JsValue thisArg, JsValue[] argValues)
	{
		DOMError thisObj = (DOMError)thisArg.getHostObject();
		switch (memberIndex.indexOf(methodName))
		{
		case 0:
			// None of these cases reads argValues, so any extra arguments are ignored.
			return wrapNumber(thisObj.getSeverity());
		case 1:
			return wrapString(thisObj.getMessage());
		case 2:
			return wrapString(thisObj.getType());
		case 3:
			// Unlike location below, these two values are handed to wrapAny with no type info.
			return wrapAny(thisObj.getRelatedException());
		case 4:
			return wrapAny(thisObj.getRelatedData());
		case 5:
			return wrapObject(thisObj.getLocation(), ValueConverter.getTypeInfo(DOMLocator.class));
		}
		throw new JsException("unknown function");
	}
}
