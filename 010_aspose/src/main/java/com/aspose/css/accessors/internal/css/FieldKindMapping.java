/*
 * Pairs each FieldKind integer with a capitalized name, making one addConstant call per constant
 * after the base constructor has taken the enum class and value type.
 */
package com.aspose.css.accessors.internal.css;

class FieldKindMapping extends com.aspose.slides.internal.convert.EnumMappingBase {

	FieldKindMapping(Class enumClass, Class valueType) {
		super(enumClass, valueType);
		// A new FieldKind constant is in this mapping only if its own addConstant line is added
		// here.
		addConstant("String", FieldKind.string);
		addConstant("Counter", FieldKind.counter);
		addConstant("Content", FieldKind.content);
		addConstant("ContentBefore", FieldKind.contentBefore);
		addConstant("ContentAfter", FieldKind.contentAfter);
		addConstant("ContentFirstLetter", FieldKind.contentFirstLetter);
		addConstant("EnvUrl", FieldKind.envUrl);
		addConstant("EnvDate", FieldKind.envDate);
		addConstant("EnvTime", FieldKind.envTime);
		addConstant("EnvDateTime", FieldKind.envDateTime);
		addConstant("Composite", FieldKind.composite);
	}
}
