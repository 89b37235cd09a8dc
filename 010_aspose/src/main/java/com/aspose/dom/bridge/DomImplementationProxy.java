/*
 * Exposes the four factory and feature methods of DOMImplementation to scripts. invokeMember finds
 * the case through memberIndex, rejects a wrong argument count and converts the script values to
 * strings or host objects. hasFeature returns a boolean, the created doctype and document are
 * wrapped with their types, and getFeature goes through wrapAny. A doctype made by
 * createDocumentType can be passed back as the third argument of createDocument.
 */
package com.aspose.dom.bridge;

import com.aspose.formula.JsException;
import com.aspose.formula.JsValue;
import com.aspose.formula.core.HostObjectProxy;
import com.aspose.p7cce53cf.pf4dd765c.dom.DOMImplementation;
import com.aspose.p7cce53cf.pf4dd765c.dom.DocumentImpl;
import com.aspose.p7cce53cf.pf4dd765c.dom.DocumentTypeImpl;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.p6a2feef8.convert.TypeInfoBase;

public class DomImplementationProxy extends HostObjectProxy
{
	private final static TypeInfoBase typeToken;

	static
	{
		typeToken = ValueConverter.getTypeInfo(DOMImplementation.class);
	}

	// the position of each name is its case label in invokeMember
	private final static DrawingElementNames memberIndex;

	static
	{
		memberIndex = new DrawingElementNames(
			"hasFeature",
			"createDocumentType",
			"createDocument",
			"getFeature"
		);
	}

	public DomImplementationProxy()
	{
	}

	@Override
	public void registerMembers()
	{
		registerMethod("hasFeature");
		registerMethod("createDocumentType");
		registerMethod("createDocument");
		registerMethod("getFeature");
	}

	@Override
	public TypeInfoBase getWrappedType()
	{
		return typeToken;
	}

	@Override
	protected JsValue invokeMember(String methodName, JsValue thisArg, JsValue[] argValues)
	{
		DOMImplementation thisObj = (DOMImplementation)thisArg.getHostObject();
		switch (memberIndex.indexOf(methodName))
		{
		case 0:
			if (ArrayUtil2.asArray(argValues).getLength() != 2)
			{
				throw new JsException("invalid arguments count.");
			}
			return wrapBoolean(thisObj.hasFeature(argValues[0].toString(), argValues[1].toString()));
		case 1:
			// createDocumentType needs exactly three arguments, each converted with toString
			// before the call.
			if (ArrayUtil2.asArray(argValues).getLength() != 3)
			{
				throw new JsException("invalid arguments count.");
			}
			return wrapObject(thisObj.createDocumentType(argValues[0].toString(), argValues[1].toString(), argValues[2].toString()), ValueConverter.getTypeInfo(DocumentTypeImpl.class));
		case 2:
			if (ArrayUtil2.asArray(argValues).getLength() != 3)
			{
				throw new JsException("invalid arguments count.");
			}
			// The third argument is cast to DocumentTypeImpl from toObject, so it must be a
			// doctype object, such as one returned by case 1. A non-null object of another type
			// fails the cast.
			return wrapObject(thisObj.createDocument(argValues[0].toString(),argValues[1].toString(),(DocumentTypeImpl)argValues[2].toObject()), ValueConverter.getTypeInfo(DocumentImpl.class));
		case 3:
			if (ArrayUtil2.asArray(argValues).getLength() != 2)
			{
				throw new JsException("invalid arguments count.");
			}
			// getFeature's result is wrapped with wrapAny, since no type info is named for it.
			return wrapAny(thisObj.getFeature(argValues[0].toString(), argValues[1].toString()));
		}
		throw new JsException("unknown function");
	}
}
