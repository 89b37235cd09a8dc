/*
 * Script-visible type of decimal value nodes. `{default}` is exchanged as a script number, `value`
 * as invariant-culture text, and `use` and `usehref` as plain strings. An unrecognised name raises
 * a script error instead of reaching the superclass.
 */
package com.aspose.p6a2feef8.pce5140df.xfaattr;

import com.aspose.p6a2feef8.pce5140df.choicelist.DecimalElement;
import com.aspose.formula.JsException;
import com.aspose.formula.JsValue;
import com.aspose.slides.p6a2feef8.convert.DecimalNumber;
import com.aspose.slides.p6a2feef8.convert.TypeInfoBase;
import com.aspose.slides.p6a2feef8.format.datetime.CultureInfo;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public class FieldValueElement extends BaseNode {
	final static TypeInfoBase elementType = ValueConverter
			.getTypeInfo(DecimalElement.class);
	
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
		DecimalElement elm = (DecimalElement)self.asNode();
		switch (propertyNames.indexOf(name)) {
		// Returns the stored decimal converted to a double; writing back through case 1 goes from
		// a double too.
		case 0: return toJsNumber(DecimalNumber.toDouble(elm.getFormatter()));
		case 1: elm.setFormatter(DecimalNumber.fromDoubleValue(args[0].toDouble()).copy()); break;
		case 2: return toJsValue(elm.getUse());
		case 3: elm.setUse(args[0].toString()); break;
		case 4: return toJsValue(elm.getUseHref());
		case 5: elm.setUseHref(args[0].toString()); break;
		// `value` uses the invariant culture for both reading and parsing, so the text form does
		// not depend on the host locale.
		case 6: return toJsValue(elm.getFormatter().toText(CultureInfo.invariant()));
		case 7: elm.setFormatter(DecimalNumber.parseFull(args[0].toString(), 511, CultureInfo.invariant()).copy()); break;
		default: throw new JsException("unknown function");
		}
		// Every setter breaks out to here and returns undefined to the script.
		return undefinedValue();
	}
	
	
}
