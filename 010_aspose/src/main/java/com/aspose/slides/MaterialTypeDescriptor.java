/*
 * Pairs each material name with a long value by passing it to addConstant on the EnumDescriptor
 * base, once per constant.
 */
package com.aspose.slides;

final class MaterialTypeDescriptor extends com.aspose.slides.system.convert.EnumDescriptor
{
	MaterialTypeDescriptor(Class type, Class valueClass) 
	{
		super(type, valueClass);
		// NotDefined is the only negative value; the other names run from 0 to 14 without gaps, in
		// the order listed.
		addConstant("NotDefined", -1L);
		addConstant("Clear", 0L);
		addConstant("DkEdge", 1L);
		addConstant("Flat", 2L);
		addConstant("LegacyMatte", 3L);
		addConstant("LegacyMetal", 4L);
		addConstant("LegacyPlastic", 5L);
		addConstant("LegacyWireframe", 6L);
		addConstant("Matte", 7L);
		addConstant("Metal", 8L);
		addConstant("Plastic", 9L);
		addConstant("Powder", 10L);
		addConstant("SoftEdge", 11L);
		addConstant("Softmetal", 12L);
		addConstant("TranslucentPowder", 13L);
		addConstant("WarmMatte", 14L);
	}
}
