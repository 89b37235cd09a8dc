/*
 * Exposes indexed lookup, named lookup and a length to script through JsObjectWrapper.
 * registerMembers declares namedItem, Item and a read-only length. invokeMember turns the
 * requested name into its position in propertyNames and forwards the call to the unwrapped
 * HtmlFormElement. Results are wrapped back into JsValue, with looked-up items typed as Node2.
 */
package com.aspose.html.dom.elements;

import com.aspose.formula.JsValue;
import com.aspose.formula.JsException;
import com.aspose.formula.bindings.JsObjectWrapper;
import com.aspose.p7cce53cf.pf4dd765c.dom.Node2;
import com.aspose.p7cce53cf.pf4dd765c.dom.NodeList3;
import com.aspose.p7cce53cf.p6a2feef8.htmltree.HtmlFormElement;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.p6a2feef8.convert.TypeInfoBase;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

public class HtmlCollection extends JsObjectWrapper
{
	/**
	 * Type info of the unwrapped object, computed once when the class loads and returned by
	 * getSharedType.
	 */
	private static final TypeInfoBase wrappedType = com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.getTypeInfo(HtmlFormElement.class);
	/**
	 * The order here fixes the case numbers in invokeMember: "get_length" is 0, "Item" 1 and
	 * "namedItem" 2, so inserting or reordering names means renumbering the cases.
	 */
	private static final DrawingElementNames propertyNames = new DrawingElementNames(
			"get_length",
			"Item",
			"namedItem");

	@Override
	public void registerMembers()
	{
		addMethod("namedItem");
		addMethod("Item");
		// 1 = getter only
		addMember("length", 1);
	}

	@Override
	public TypeInfoBase getSharedType()
	{
		return wrappedType;
	}

	@Override
	protected JsValue invokeMember(String memberName, JsValue self, JsValue[] arguments)
	{
		HtmlFormElement wrapped = (HtmlFormElement)self.unwrap();
		switch(propertyNames.indexOf(memberName))
		{
			case 0:
			{
				return wrapInt(wrapped.getLength());
			}
			case 1:
			{
				// Item and namedItem each take exactly one argument; any other count, including
				// none, raises a JsException before the unwrapped object is used.
				if (ArrayUtil2.wrap(arguments).getLength() != 1)
				{
					throw new JsException("invalid arguments count.");
				}
				else
				{
					// The argument is converted with toInt, so a script value of 2 calls item(2).
					return wrapObject(wrapped.item(arguments[0].toInt()), com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.getTypeInfo(Node2.class));
				}
			}
			case 2:
			{
				if (ArrayUtil2.wrap(arguments).getLength() != 1)
				{
					throw new JsException("invalid arguments count.");
				}
				else
				{
					return wrapObject(wrapped.namedItem(arguments[0].toString()), com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.getTypeInfo(Node2.class));
				}
			}
			default: throw new JsException("unknown function");
		}
	}

	@Override
	protected TypeInfoBase getClassType()
	{
		// Looked up on each call, unlike the cached wrappedType returned by getSharedType.
		return com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.getTypeInfo(NodeList3.class);
	}
}
