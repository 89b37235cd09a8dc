/*
 * Script-visible type of data nodes. It declares content, encoding and link attributes, and maps
 * script reads and writes of `{default}` onto the node's data string. Every other call goes to the
 * superclass.
 */
package com.aspose.p6a2feef8.pce5140df.xfaattr;

import com.aspose.p6a2feef8.pce5140df.choicelist.ExData;
import com.aspose.formula.JsValue;
import com.aspose.slides.p6a2feef8.convert.TypeInfoBase;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public class DataElement extends AbstractPropertyNode {
	final static TypeInfoBase elementType = ValueConverter
			.getTypeInfo(ExData.class);
	/**
	 * Index 0 reads and index 1 writes in `invokeFunction`, so the order must match the switch.
	 */
	private static final DrawingElementNames propertyNames = new DrawingElementNames(
			"get_{default}", "set_{default}");

	@Override
	public void registerAttributes() {
		defineProperty("{default}", 3);
		defineProperty("contentType", 3);
		defineProperty("href", 3);
		defineProperty("maxLength", 3);
		defineProperty("transferEncoding", 3);
		defineProperty("use", 3);
		defineProperty("usehref", 3);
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
		ExData htmlExElement = (ExData) self.asNode();
		switch (propertyNames.indexOf(name)) {
		case 0:
			// Unlike the cell and field getters, no null check is made here before conversion.
			return toJsValue(htmlExElement.getData());
		case 1:
			// Stores the text form of the first argument and returns undefined to the script.
			htmlExElement.setData(args[0].toString());
			return undefinedValue();
		}
		return super.invokeFunction(name, self, args);
	}

}
