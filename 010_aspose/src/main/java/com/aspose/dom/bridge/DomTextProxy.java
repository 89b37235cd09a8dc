/*
 * Adds the Text-specific members on top of the CharacterData parent: splitText and
 * replaceWholeText as methods, plus two read-only properties. invokeMember resolves each name
 * through memberIndex. Both methods require exactly one argument and return a Text node wrapped
 * with the Text type info. The properties return a boolean and a string.
 */
package com.aspose.dom.bridge;

import com.aspose.formula.JsException;
import com.aspose.formula.JsValue;
import com.aspose.formula.core.HostObjectProxy;
import com.aspose.p7cce53cf.pf4dd765c.dom.CharacterData;
import com.aspose.p7cce53cf.pf4dd765c.dom.Text;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.p6a2feef8.convert.TypeInfoBase;

public class DomTextProxy extends HostObjectProxy
{
	private final static TypeInfoBase typeToken;

	static
	{
		typeToken = ValueConverter.getTypeInfo(Text.class);
	}

	// the position of each name is its case label in invokeMember
	private final static DrawingElementNames memberIndex;

	static
	{
		memberIndex = new DrawingElementNames(
			"splitText",
			"get_elementContentWhitespace",
			"get_wholeText",
			"replaceWholeText"
		);
	}

	public DomTextProxy()
	{
	}

	@Override
	public void registerMembers()
	{
		// Methods are registered by name alone, while properties also carry a number. Both
		// properties here use 1, since each has only a get_ entry in memberIndex.
		registerMethod("splitText");
		registerMethod("replaceWholeText");
		registerProperty("elementContentWhitespace", 1);
		registerProperty("wholeText", 1);
	}

	@Override
	public TypeInfoBase getWrappedType()
	{
		return typeToken;
	}

	@Override
	protected JsValue invokeMember(String methodName, JsValue thisArg, JsValue[] argValues)
	{
		Text thisObj = (Text)thisArg.getHostObject();
		switch (memberIndex.indexOf(methodName))
		{
		case 0:
			if (ArrayUtil2.asArray(argValues).getLength() != 1)
			{
				throw new JsException("invalid arguments count.");
			}
			// The split position comes from toInteger. The script receives the Text node that
			// splitText returns, wrapped as Text.
			return wrapObject(thisObj.splitText(argValues[0].toInteger()), ValueConverter.getTypeInfo(Text.class));
		case 1:
			return wrapBoolean(thisObj.isElementContentWhitespace());
		case 2:
			return wrapString(thisObj.getWholeText());
		case 3:
			if (ArrayUtil2.asArray(argValues).getLength() != 1)
			{
				throw new JsException("invalid arguments count.");
			}
			// The replacement text is the string form of the single argument, and the Text node
			// returned by the call is what the script gets back.
			return wrapObject(thisObj.replaceWholeText(argValues[0].toString()), ValueConverter.getTypeInfo(Text.class));
		}
		throw new JsException("unknown function");
	}

	@Override
	protected TypeInfoBase getParentType()
	{
		return ValueConverter.getTypeInfo(CharacterData.class);
	}
}
