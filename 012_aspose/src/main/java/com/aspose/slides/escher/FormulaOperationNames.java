/*
 * Supplies the names for the FormulaOperations constants, pairing each name with the same number,
 * 0 through 16; FormulaOperations passes an instance to EnumUtil.register in its static
 * initializer.
 */
package com.aspose.slides.escher;

import com.aspose.slides.compat.system.EnumDescriptor;

final class FormulaOperationNames extends EnumDescriptor
{
	FormulaOperationNames(Class cls, Class baseClass)
	{
		super(cls, baseClass);
		addValue("Sum", 0);
		addValue("Product", 0x1);
		addValue("Mid", 0x2);
		addValue("Absolute", 0x3);
		addValue("Min", 0x4);
		addValue("Max", 0x5);
		addValue("If", 0x6);
		addValue("Mod", 0x7);
		addValue("ATan2", 0x8);
		addValue("Sin", 0x9);
		addValue("Cos", 0xA);
		addValue("CosATan2", 0xB);
		addValue("SinATan2", 0xC);
		addValue("Sqrt", 0xD);
		addValue("SumAngle", 0xE);
		addValue("Ellipse", 0xF);
		addValue("Tan", 0x10);
	}
}
