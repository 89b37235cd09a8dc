/*
 * Maps names to the GeometryPropertyIds values written in decimal and in ascending order; each
 * number must equal the hex constant it names, for example 0x147 is 327 and 0x4F7 is 1271.
 */
package com.aspose.slides.escher;

import com.aspose.slides.compat.system.EnumDescriptor;

final class GeometryPropertyNames extends EnumDescriptor
{
	GeometryPropertyNames(Class cls, Class baseClass)
	{
		super(cls, baseClass);
		addValue("CenterX", 320);
		addValue("CenterY", 321);
		addValue("GeometryWidth", 322);
		addValue("GeometryHeight", 323);
		addValue("AdjustValue", 327);
		addValue("AdjustValue2", 328);
		addValue("AdjustValue3", 329);
		addValue("AdjustValue4", 330);
		addValue("AdjustValue5", 331);
		addValue("AdjustValue6", 332);
		addValue("AdjustValue7", 333);
		addValue("AdjustValue8", 334);
		addValue("XLimo", 339);
		addValue("YLimo", 340);
		addValue("FLine", 508);
		// Keep these two in step with OTHER_SG_MIN and OTHER_SG_MAX: 1024 is 0x400 and 1151 is
		// 0x47F.
		addValue("OtherSgMin", 1024);
		addValue("OtherSgMax", 1151);
		addValue("LineWidth", 1271);
		addValue("ShapeWidthPixels", 1272);
		addValue("ShapeHeightPixels", 1273);
		addValue("ShapeWidthEmu", 1276);
		addValue("ShapeHeightEmu", 1277);
		addValue("HalfShapeWidthEmu", 1278);
		addValue("HalfShapeHeightEmu", 1279);
	}
}
