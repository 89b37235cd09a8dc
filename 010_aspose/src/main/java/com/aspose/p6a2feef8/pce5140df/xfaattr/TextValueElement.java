/*
 * Script-visible type of date-time value nodes. `{default}` and `value` are two names for the same
 * string value, while `use` and `usehref` read and write their own strings. An unrecognised name
 * raises a script error.
 */
package com.aspose.p6a2feef8.pce5140df.xfaattr;

import com.aspose.p6a2feef8.pce5140df.choicelist.DateTimeElement;
import com.aspose.formula.JsException;
import com.aspose.formula.JsValue;
import com.aspose.slides.p6a2feef8.convert.TypeInfoBase;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public class TextValueElement extends BaseNode {
	final static TypeInfoBase elementType = ValueConverter
			.getTypeInfo(DateTimeElement.class);
	
	/**
	 * Get and set names alternate, so even indices read and odd indices write in `invokeFunction`.
	 */
	private static final DrawingElementNames propertyNames = new DrawingElementNames(
			"get_{default}", "set_{default}", "get_use", "set_use", "get_usehref",
			"set_usehref", "get_value", "set_value");

	@Override
	public void registerAttributes() {
		defineProperty("{default}", 3);
		defineProperty("use", 3);
		defineProperty("usehref", 3);
		defineProperty("value", 3);
	}

	@Override
	public TypeInfoBase getSchemaType() {
		return elementType;
	}

	@Override
	protected TypeInfoBase getBaseSchemaType() {
		return DomNodeFunctions.typeRef;
	}

	@Override
	protected JsValue invokeFunction(String name, JsValue self, JsValue[] args) {
		DateTimeElement elm = (DateTimeElement)self.asNode();
		switch (propertyNames.indexOf(name)) {
		// Same accessor as case 6, so a value written through either name is read back through
		// both.
		case 0: return toJsValue(elm.getValue());
		case 1: elm.setValue(args[0].toString()); break;
		case 2: return toJsValue(elm.getUse());
		case 3: elm.setUse(args[0].toString()); break;
		case 4: return toJsValue(elm.getUseHref());
		case 5: elm.setUseHref(args[0].toString()); break;
		case 6: return toJsValue(elm.getValue());
		// Stores the first argument as text, matching case 1.
		case 7: elm.setValue(args[0].toString()); break;
		default: throw new JsException("unknown function");
		}
		// Setters break out to here and return undefined.
		return undefinedValue();
	}
	
}
