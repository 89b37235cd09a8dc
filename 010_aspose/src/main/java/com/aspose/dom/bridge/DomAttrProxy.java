/*
 * Exposes SelectorNode objects to the script engine as attribute objects. registerMembers declares
 * six properties. Each read or write of a property reaches invokeMember as a get_ or set_ name,
 * and memberIndex turns that name into a case number. Each case calls SelectorNode and boxes the
 * result through the base-class wrap helpers, and getParentType names Node2 as this proxy's parent
 * type.
 */
package com.aspose.dom.bridge;

import com.aspose.formula.JsException;
import com.aspose.formula.JsValue;
import com.aspose.formula.core.HostObjectProxy;
import com.aspose.p7cce53cf.pf4dd765c.dom.Node2;
import com.aspose.p7cce53cf.pf4dd765c.dom.NamedNodeMap;
import com.aspose.p7cce53cf.pf4dd765c.dom.SelectorNode;
import com.aspose.p7cce53cf.pf4dd765c.dom.ElementImpl;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;
import com.aspose.slides.p6a2feef8.convert.NumberComparer;
import com.aspose.slides.p6a2feef8.convert.TypeInfoBase;

public class DomAttrProxy extends HostObjectProxy
{
	/**
	 * Type info for SelectorNode, looked up once when the class loads and then returned by
	 * getWrappedType.
	 */
	private final static TypeInfoBase typeToken;

	static
	{
		typeToken = ValueConverter.getTypeInfo(SelectorNode.class);
	}

	// the position of each name is its case label in invokeMember
	private final static DrawingElementNames memberIndex;

	static
	{
		memberIndex = new DrawingElementNames(
			"get_name",
			"get_specified",
			"get_value",
			"set_value",
			"get_ownerElement",
			"get_schemaTypeInfo",
			"get_isId"
		);
	}

	public DomAttrProxy()
	{
	}

	@Override
	public void registerMembers()
	{
		// value is the only property given 3, and it is also the only one with both get_value and
		// set_value in memberIndex. The properties given 1 have only a get_ entry there.
		registerProperty("name", 1);
		registerProperty("specified", 1);
		registerProperty("value", 3);
		registerProperty("ownerElement", 1);
		registerProperty("schemaTypeInfo", 1);
		registerProperty("isId", 1);
	}

	@Override
	public TypeInfoBase getWrappedType()
	{
		return typeToken;
	}

	@Override
	protected JsValue invokeMember(String methodName, JsValue thisArg, JsValue[] argValues)
	{
		SelectorNode thisObj = (SelectorNode)thisArg.getHostObject();
		switch (memberIndex.indexOf(methodName))
		{
		case 0:
			return wrapString(thisObj.getSourceName());
		case 1:
			return wrapBoolean(thisObj.getImportant());
		case 2:
			return wrapString(thisObj.getValue());
		case 3:
			{
				// The argument count is not checked here, so argValues[0] must exist. The value is
				// turned into its string form before it is stored.
				thisObj.setValue(argValues[0].toString());
				return undefinedValue();
			}
		case 4:
			{
				ElementImpl tmp4 = thisObj.asElement();
				// A null from asElement reaches the script as undefined instead of being wrapped.
				if (tmp4 == null)
				{
					return undefinedValue();
				}
				// Here the type info comes from NumberComparer.typeInfoOf applied to the element
				// itself. The other cases pass a fixed type.
				return wrapObject(tmp4, NumberComparer.typeInfoOf(tmp4));
			}
		case 5:
			return wrapObject(thisObj.toBuilder(), ValueConverter.getTypeInfo(NamedNodeMap.class));
		case 6:
			return wrapBoolean(thisObj.getHidden());
		}
		// Reached for any name whose index has no case, which includes names absent from
		// memberIndex.
		throw new JsException("unknown function");
	}

	@Override
	protected TypeInfoBase getParentType()
	{
		return ValueConverter.getTypeInfo(Node2.class);
	}
}
