/*
 * Bridges DOMConfiguration to scripts through three parameter methods and a read-only
 * parameterNames property. invokeMember resolves each call name through memberIndex, checks the
 * argument count, converts the script values and calls the configuration. Parameter values cross
 * as plain objects: toObject on the way in and wrapAny on the way out. The names list is wrapped
 * with the DOMStringList type info.
 */
package com.aspose.dom.bridge;

import com.aspose.formula.JsException;
import com.aspose.formula.JsValue;
import com.aspose.formula.core.HostObjectProxy;
import com.aspose.p7cce53cf.pf4dd765c.dom.DOMConfiguration;
import com.aspose.p7cce53cf.pf4dd765c.dom.DOMStringList;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.p6a2feef8.convert.TypeInfoBase;

public class DomConfigurationProxy extends HostObjectProxy
{
	private final static TypeInfoBase typeToken;

	static
	{
		typeToken = ValueConverter.getTypeInfo(DOMConfiguration.class);
	}

	// the position of each name is its case label in invokeMember
	private final static DrawingElementNames memberIndex;

	static
	{
		memberIndex = new DrawingElementNames(
			"setParameter",
			"getParameter",
			"canSetParameter",
			"get_parameterNames"
		);
	}

	public DomConfigurationProxy()
	{
	}

	@Override
	public void registerMembers()
	{
		registerMethod("setParameter");
		registerMethod("getParameter");
		registerMethod("canSetParameter");
		registerProperty("parameterNames", 1);
	}

	@Override
	public TypeInfoBase getWrappedType()
	{
		return typeToken;
	}

	@Override
	protected JsValue invokeMember(String methodName, JsValue thisArg, JsValue[] argValues)
	{
		DOMConfiguration thisObj = (DOMConfiguration)thisArg.getHostObject();
		switch (memberIndex.indexOf(methodName))
		{
		case 0:
			if (ArrayUtil2.asArray(argValues).getLength() != 2)
			{
				throw new JsException("invalid arguments count.");
			}
			// The parameter value is passed as the object from toObject, not as a string, so it is
			// not turned into text before setParameter sees it.
			thisObj.setParameter(argValues[0].toString(),argValues[1].toObject());
			return undefinedValue();
		case 1:
			if (ArrayUtil2.asArray(argValues).getLength() != 1)
			{
				throw new JsException("invalid arguments count.");
			}
			// The stored parameter has no fixed type here, so the result goes through wrapAny with
			// no type info.
			return wrapAny(thisObj.getParameter(argValues[0].toString()));
		case 2:
			if (ArrayUtil2.asArray(argValues).getLength() != 2)
			{
				throw new JsException("invalid arguments count.");
			}
			// canSetParameter takes the same two arguments as setParameter: a string name and a
			// raw object value.
			return wrapBoolean(thisObj.canSetParameter(argValues[0].toString(),argValues[1].toObject()));
		case 3:
			// parameterNames takes no arguments, so argValues is never inspected in this case.
			return wrapObject(thisObj.getParameterNames(), ValueConverter.getTypeInfo(DOMStringList.class));
		}
		throw new JsException("unknown function");
	}
}
