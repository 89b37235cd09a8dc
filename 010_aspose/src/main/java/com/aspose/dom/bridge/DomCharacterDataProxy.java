/*
 * Lets scripts read and edit CharacterData text through the data and length properties and five
 * editing methods. invokeMember maps each call name through memberIndex to a case that converts
 * the script arguments and calls CharacterData. Readers return their wrapped result at once.
 * Methods that change the text leave the switch with break and share the undefined return at the
 * end. A wrong argument count, or a name with no case, ends in a JsException.
 */
package com.aspose.dom.bridge;

import com.aspose.formula.JsException;
import com.aspose.formula.JsValue;
import com.aspose.formula.core.HostObjectProxy;
import com.aspose.p7cce53cf.pf4dd765c.dom.Node2;
import com.aspose.p7cce53cf.pf4dd765c.dom.CharacterData;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.p6a2feef8.convert.TypeInfoBase;

public class DomCharacterDataProxy extends HostObjectProxy
{
	private final static TypeInfoBase typeToken;

	static
	{
		typeToken = ValueConverter.getTypeInfo(CharacterData.class);
	}

	// the position of each name is its case label in invokeMember
	private final static DrawingElementNames memberIndex;

	static
	{
		memberIndex = new DrawingElementNames(
			"get_data",
			"set_data",
			"get_length",
			"substringData",
			"appendData",
			"insertData",
			"deleteData",
			"replaceData"
		);
	}

	public DomCharacterDataProxy()
	{
	}

	@Override
	public void registerMembers()
	{
		registerMethod("substringData");
		registerMethod("appendData");
		registerMethod("insertData");
		registerMethod("deleteData");
		registerMethod("replaceData");
		// data is given 3 and has both get_data and set_data in memberIndex. length is given 1 and
		// has only get_length.
		registerProperty("data", 3);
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
		CharacterData thisObj = (CharacterData)thisArg.getHostObject();
		switch (memberIndex.indexOf(methodName))
		{
		case 0:
			return wrapString(thisObj.getData());
		case 1:
			{
				// There is no count check, and set_data reads only argValues[0], in its string
				// form.
				thisObj.setData(argValues[0].toString());
				break;
			}
		case 2:
			return wrapNumber(thisObj.getLength());
		case 3:
			// substringData needs exactly two arguments. Both are converted with toInteger and
			// passed in the same order.
			if (ArrayUtil2.asArray(argValues).getLength() != 2)
			{
				throw new JsException("invalid arguments count.");
			}
			return wrapString(thisObj.substringData(argValues[0].toInteger(),argValues[1].toInteger()));
		case 4:
			if (ArrayUtil2.asArray(argValues).getLength() != 1)
			{
				throw new JsException("invalid arguments count.");
			}
			thisObj.appendData(argValues[0].toString());
			break;
		case 5:
			// insertData takes an integer first and a string second. For example, a script call
			// with (2, "ab") becomes insertData(2, "ab").
			if (ArrayUtil2.asArray(argValues).getLength() != 2)
			{
				throw new JsException("invalid arguments count.");
			}
			thisObj.insertData(argValues[0].toInteger(),argValues[1].toString());
			break;
		case 6:
			if (ArrayUtil2.asArray(argValues).getLength() != 2)
			{
				throw new JsException("invalid arguments count.");
			}
			thisObj.deleteData(argValues[0].toInteger(),argValues[1].toInteger());
			break;
		case 7:
			// replaceData needs three arguments: two integers, then the replacement string.
			if (ArrayUtil2.asArray(argValues).getLength() != 3)
			{
				throw new JsException("invalid arguments count.");
			}
			thisObj.replaceData(argValues[0].toInteger(),argValues[1].toInteger(),argValues[2].toString());
			break;
		// This default is needed because the other cases fall through to the shared return below,
		// and an unknown name must not reach it.
		default:
			throw new JsException("unknown function");
		}
		// Shared result for set_data and the four editing methods, none of which gives the script
		// a value.
		return undefinedValue();
	}

	@Override
	protected TypeInfoBase getParentType()
	{
		return ValueConverter.getTypeInfo(Node2.class);
	}
}
