/*
 * Lets scripts call a DOMErrorHandler through its single handleError method. invokeMember routes
 * the call by its index in memberIndex to the handler, after turning the script argument back into
 * a DOMError. The handler's boolean result goes back to the script as a boolean value.
 */
package com.aspose.dom.bridge;

import com.aspose.formula.JsException;
import com.aspose.formula.JsValue;
import com.aspose.formula.core.HostObjectProxy;
import com.aspose.p7cce53cf.pf4dd765c.dom.DOMError;
import com.aspose.p7cce53cf.pf4dd765c.dom.DOMErrorHandler;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.p6a2feef8.convert.TypeInfoBase;

public class DomErrorHandlerProxy extends HostObjectProxy
{
	private final static TypeInfoBase typeToken;

	static
	{
		typeToken = ValueConverter.getTypeInfo(DOMErrorHandler.class);
	}

	// the position of each name is its case label in invokeMember
	private final static DrawingElementNames memberIndex;

	static
	{
		memberIndex = new DrawingElementNames(
			"handleError"
		);
	}

	public DomErrorHandlerProxy()
	{
	}

	@Override
	public void registerMembers()
	{
		registerMethod("handleError");
	}

	@Override
	public TypeInfoBase getWrappedType()
	{
		return typeToken;
	}

	@Override
	protected JsValue invokeMember(String methodName, JsValue thisArg, JsValue[] argValues)
	{
		DOMErrorHandler thisObj = (DOMErrorHandler)thisArg.getHostObject();
		switch (memberIndex.indexOf(methodName))
		{
		case 0:
			if (ArrayUtil2.asArray(argValues).getLength() != 1)
			{
				throw new JsException("invalid arguments count.");
			}
			// Exactly one argument is required, and its host object is cast straight to DOMError.
			// A non-null host object of another type fails the cast with a ClassCastException
			// before handleError runs.
			return wrapBoolean(thisObj.handleError((DOMError)argValues[0].getHostObject()));
		}
		throw new JsException("unknown function");
	}
}
