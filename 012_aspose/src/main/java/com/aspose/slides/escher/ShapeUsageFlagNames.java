/*
 * Names the twelve ShapeUsageFlagValues bits for registration: six upper bits, 21 down to 16, and
 * their six lower partners, 5 down to 0, each sixteen positions lower.
 */
package com.aspose.slides.escher;

import com.aspose.slides.compat.system.EnumDescriptor;

final class ShapeUsageFlagNames extends EnumDescriptor
{
	ShapeUsageFlagNames(Class cls, Class baseClass)
	{
		super(cls, baseClass);
		addValue("EfUsefShadowOK", 0x200000);
		addValue("FfUsef3DOK", 0x100000);
		addValue("GfUsefLineOK", 0x80000);
		addValue("HfUsefGtextOK", 0x40000);
		addValue("IfUsefFillShadeShapeOK", 0x20000);
		addValue("JfUsefFillOK", 0x10000);
		addValue("OfShadowOK", 0x20);
		addValue("Pf3DOK", 0x10);
		addValue("QfLineOK", 0x8);
		addValue("RfGtextOK", 0x4);
		addValue("SfFillShadeShapeOK", 0x2);
		addValue("TfFillOK", 0x1);
	}
}
