package com.aspose.p6a2feef8.pce5140df.xfaattr;

import com.aspose.p6a2feef8.pce5140df.choicelist.BoolAttrElement;
import com.aspose.slides.p6a2feef8.convert.TypeInfoBase;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;
import com.aspose.formula.JsException;
import com.aspose.formula.JsValue;

/// <summary>
///Represents XFA value property binding
///</summary>
public class ValueBinding extends BaseNode
{
	/// <summary>
	///Gets property type descriptor
	///</summary>
	final static TypeInfoBase typeRef = ValueConverter.getTypeInfo(BoolAttrElement.class);


	/// <summary>
	///Function names
	///</summary>
	private final static DrawingElementNames methodNames = new DrawingElementNames("get_{default}", "set_{default}", "get_use", "set_use", "get_usehref", "set_usehref", "get_value", "set_value");

	/**
	 Registers attributes with node
	 */
	@Override
	public void registerAttributes()
	{
		addAttribute("{default}", 3);
		addAttribute("use", 3);
		addAttribute("usehref", 3);
		addAttribute("value", 3);
	}

	/// <summary>
	///Gets property type descriptor
	///</summary>
	@Override
	public TypeInfoBase getDescriptor()
	{
		return typeRef;
	}

	/// <summary>
	///Gets base type descriptor
	///</summary>
	@Override
	protected TypeInfoBase getBaseDescriptor()
	{
		return DomNodeFunctions.typeRef;
	}

	@Override
	protected JsValue invokeFunction(String member, JsValue thisObj, JsValue[] arguments)
	{
		BoolAttrElement valueNode = (BoolAttrElement) thisObj.getHostObject();
		boolean isChecked;
		// Case numbers are positions in methodNames: get/set pairs for {default}, use, usehref and
		// value, in that order. Reordering the names breaks this dispatch.
		switch (methodNames.indexOf(member))
		{
			// {default} and value both read and write isChecked, so setting either one changes
			// what both return.
			case 0: // read {default}
				isChecked = valueNode.isChecked();
				return booleanValue(isChecked);
			case 1: // write {default}
				// Setters read arguments[0] and coerce it with toBoolean or toString, so they need
				// at least one argument.
				valueNode.setChecked(arguments[0].toBoolean());
				break;
			case 2: // read use
				String use = valueNode.getUse();
				return stringValue(use);
			case 3: // write use
				valueNode.setUse(arguments[0].toString());
				break;
			case 4: // read usehref
				String usehref = valueNode.getUseHref();
				return stringValue(usehref);
			case 5: // write usehref
				valueNode.setUseHref(arguments[0].toString());
				break;
			case 6: // read value
				isChecked = valueNode.isChecked();
				return booleanValue(isChecked);
			case 7: // write value
				valueNode.setChecked(arguments[0].toBoolean());
				break;
			default:
				throw new JsException("unknown function");
		}
		// The setter cases reach here and return undefined.
		return undefinedValue();
	}
}
