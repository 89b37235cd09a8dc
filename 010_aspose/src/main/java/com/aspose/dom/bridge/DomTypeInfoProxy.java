/*
 * Exposes NamedNodeMap objects to scripts through the typeName and typeNamespace properties and
 * the isDerivedFrom method. invokeMember maps each call name through memberIndex to the matching
 * getter or check, then wraps the string or boolean result.
 */
package com.aspose.dom.bridge;

import com.aspose.formula.JsException;
import com.aspose.formula.JsValue;
import com.aspose.formula.core.HostObjectProxy;
import com.aspose.p7cce53cf.pf4dd765c.dom.NamedNodeMap;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.p6a2feef8.convert.TypeInfoBase;

public class DomTypeInfoProxy extends HostObjectProxy
{
	private final static TypeInfoBase typeToken;

	static
	{
		typeToken = ValueConverter.getTypeInfo(NamedNodeMap.class);
	}

	// the position of each name is its case label in invokeMember
	private final static DrawingElementNames memberIndex;

	static
	{
		memberIndex = new DrawingElementNames(
			"get_TypeName",
			"get_TypeNamespace",
			"isDerivedFrom"
		);
	}

	public DomTypeInfoProxy()
	{
	}

	@Override
	public void registerMembers()
	{
		registerMethod("isDerivedFrom");
		// Both properties use 1, as read-only values with no set_ entry in memberIndex.
		registerProperty("typeName", 1);
		registerProperty("typeNamespace", 1);
	}

	@Override
	public TypeInfoBase getWrappedType()
	{
		return typeToken;
	}

	@Override
	protected JsValue invokeMember(String methodName, JsValue thisArg, JsValue[] argValues)
	{
		NamedNodeMap thisObj = (NamedNodeMap)thisArg.getHostObject();
		switch (memberIndex.indexOf(methodName))
		{
		case 0:
			return wrapString(thisObj.getTypeName());
		case 1:
			return wrapString(thisObj.getTypeNamespace());
		case 2:
			if (ArrayUtil2.asArray(argValues).getLength() != 3)
			{
				throw new JsException("invalid arguments count.");
			}
			// isDerivedFrom needs three arguments. The third is narrowed from toInteger to a byte,
			// so only its low 8 bits survive: 257 becomes 1, and 255 becomes -1.
			return wrapBoolean(thisObj.isDerivedFrom(argValues[0].toString(),argValues[1].toString(),(byte)argValues[2].toInteger()));
		}
		throw new JsException("unknown function");
	}
}
