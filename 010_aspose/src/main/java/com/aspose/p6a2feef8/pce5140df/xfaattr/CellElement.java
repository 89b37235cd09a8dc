/*
 * Script-visible type of cell nodes. It declares the cell's layout and value attributes. Script
 * reads and writes of `{default}` and `rawValue` go to the node's single value accessor, and every
 * other call passes to the superclass.
 */
package com.aspose.p6a2feef8.pce5140df.xfaattr;

import com.aspose.p6a2feef8.pce5140df.choicelist.DrawElement;
import com.aspose.formula.JsValue;
import com.aspose.slides.p6a2feef8.convert.TypeInfoBase;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public class CellElement extends AbstractPropertyNode {
	final static TypeInfoBase elementType = ValueConverter
			.getTypeInfo(DrawElement.class);
	/**
	 * Position in this list selects the branch in `invokeFunction`, so the getters must stay at 0
	 * and 1 and the setters at 2 and 3.
	 */
	private static final DrawingElementNames propertyNames = new DrawingElementNames(
			"get_{default}", "get_rawValue", "set_{default}", "set_rawValue");

	@Override
	public void registerAttributes() {
		defineProperty("{default}", 3);
		defineProperty("anchorType", 3);
		defineProperty("colSpan", 3);
		defineProperty("h", 3);
		defineProperty("hAlign", 3);
		defineProperty("locale", 3);
		defineProperty("maxH", 3);
		defineProperty("maxW", 3);
		defineProperty("minH", 3);
		defineProperty("minW", 3);
		defineProperty("presence", 3);
		defineProperty("rawValue", 3);
		defineProperty("relevant", 3);
		defineProperty("rotate", 3);
		defineProperty("use", 3);
		defineProperty("usehref", 3);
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
		// The script receiver must wrap a `DrawElement`; the cast fails for any other node.
		DrawElement htmlExElement = (DrawElement) self.asNode();
		switch (propertyNames.indexOf(name)) {
		case 0:
		case 1:
			// A missing value reaches the script as null rather than being converted.
			return (htmlExElement.getValue() == null) ? nullValue()
					: toJsValue(htmlExElement.getValue());
		case 2:
		case 3:
			// Both setters store the text form of the first argument, so a number 5 is kept as
			// "5".
			htmlExElement.setValue(args[0].toString());
			return undefinedValue();
		}
		// Names matching none of the four cases fall through to the inherited handling.
		return super.invokeFunction(name, self, args);
	}

}
