/*
 * Lets scripts invoke the handle method of a UserDataHandler, which is the only registered member.
 * invokeMember checks for exactly five arguments and converts each to the type handle expects.
 * Once the handler has run, the call returns undefined.
 */
package com.aspose.dom.bridge;

import com.aspose.formula.JsException;
import com.aspose.formula.JsValue;
import com.aspose.formula.core.HostObjectProxy;
import com.aspose.p7cce53cf.pf4dd765c.dom.UserDataHandler;
import com.aspose.p7cce53cf.pf4dd765c.dom.Node2;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.p6a2feef8.convert.TypeInfoBase;

public class DomUserDataHandlerProxy extends HostObjectProxy
{
	private final static TypeInfoBase typeToken;

	static
	{
		typeToken = ValueConverter.getTypeInfo(UserDataHandler.class);
	}

	// the position of each name is its case label in invokeMember
	private final static DrawingElementNames memberIndex;

	static
	{
		memberIndex = new DrawingElementNames(
			"handle"
		);
	}

	public DomUserDataHandlerProxy()
	{
	}

	@Override
	public void registerMembers()
	{
		registerMethod("handle");
	}

	@Override
	public TypeInfoBase getWrappedType()
	{
		return typeToken;
	}

	@Override
	protected JsValue invokeMember(String methodName, JsValue thisArg, JsValue[] argValues)
	{
		UserDataHandler thisObj = (UserDataHandler)thisArg.getHostObject();
		switch (memberIndex.indexOf(methodName))
		{
		case 0:
			if (ArrayUtil2.asArray(argValues).getLength() != 5)
			{
				throw new JsException("invalid arguments count.");
			}
			// The arguments are taken from toObject and cast directly. The first must be a Byte,
			// the second is taken in string form and the third passes through unchanged. The last
			// two must be Node2 objects. A non-null value of another type fails its cast with a
			// ClassCastException before handle runs.
			thisObj.handle((Byte)argValues[0].toObject(),argValues[1].toString(),argValues[2].toObject(),(Node2)argValues[3].toObject(),(Node2)argValues[4].toObject());
			return undefinedValue();
		}
		throw new JsException("unknown function");
	}
}
