/*
 * Script-visible type of field nodes. It declares the field's attributes, from access and border
 * settings to size limits and validation text. The `{default}` and `rawValue` getters and setters
 * map onto the node's single value, and any other call goes to the superclass.
 */
package com.aspose.p6a2feef8.pce5140df.xfaattr;

import com.aspose.p6a2feef8.pce5140df.xfaattr.FieldNode;
import com.aspose.formula.JsValue;
import com.aspose.slides.p6a2feef8.convert.TypeInfoBase;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public class FieldElement extends AbstractPropertyNode {
	final static TypeInfoBase elementType = ValueConverter
			.getTypeInfo(FieldNode.class);

	/**
	 * Positions drive the switch in `invokeFunction`: 0 and 1 are the two getters, 2 and 3 the two
	 * setters, so both names for a direction share one branch.
	 */
	private static final DrawingElementNames propertyNames = new DrawingElementNames(
			"get_{default}", "get_rawValue", "set_{default}", "set_rawValue");

	@Override
	public void registerAttributes() {
		defineProperty("{default}", 3);
		defineProperty("access", 3);
		defineProperty("accessKey", 3);
		defineProperty("anchorType", 3);
		defineProperty("borderColor", 3);
		defineProperty("borderWidth", 3);
		defineProperty("colSpan", 3);
		defineProperty("fillColor", 3);
		defineProperty("h", 3);
		defineProperty("hAlign", 3);
		defineProperty("layout", 3);
		defineProperty("mandatory", 3);
		defineProperty("mandatoryMessage", 3);
		defineProperty("maxH", 3);
		defineProperty("maxW", 3);
		defineProperty("minH", 3);
		defineProperty("minW", 3);
		defineProperty("presence", 3);
		defineProperty("rawValue", 3);
		defineProperty("relevant", 3);
		defineProperty("transient", 3);
		defineProperty("use", 3);
		defineProperty("usehref", 3);
		defineProperty("validationMessage", 3);
		defineProperty("vAlign", 3);
		defineProperty("w", 3);
		defineProperty("x", 3);
		defineProperty("y", 3);
		defineProperty("rawValue", 3);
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
		// The script receiver must wrap a `FieldNode`; the cast fails otherwise.
		FieldNode htmlExElement = (FieldNode) self.asNode();
		switch (propertyNames.indexOf(name)) {
		case 0:
		case 1:
			// A missing value is handed back as a script null instead of being converted.
			return (htmlExElement.getValue() == null) ? nullValue()
					: toJsValue(htmlExElement.getValue());
		case 2:
		case 3:
			// Either setter stores the first argument as text, so numeric input such as 42 is kept
			// as "42".
			htmlExElement.setValue(args[0].toString());
			return undefinedValue();
		}
		// Any other name, including ones not in the list, is left to the inherited handling.
		return super.invokeFunction(name, self, args);
	}

}
