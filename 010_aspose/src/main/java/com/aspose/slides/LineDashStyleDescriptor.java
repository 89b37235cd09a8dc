/*
 * Supplies the line dash style names and values to the enum type descriptor base. NotDefined has
 * all bits set, which is -1 as a signed long, and the other styles run in order from Solid at 0 to
 * Custom at 11.
 */
package com.aspose.slides;

final class LineDashStyleDescriptor extends com.aspose.slides.ms.system.EnumTypeDescriptor
{
	LineDashStyleDescriptor(Class typeClass, Class underlyingClass)
	{
		super(typeClass, underlyingClass);
		addConstant("NotDefined", 0xFFFFFFFFFFFFFFFFL);
		addConstant("Solid", 0x0000000000000000L);
		addConstant("Dot", 0x0000000000000001L);
		addConstant("Dash", 0x0000000000000002L);
		addConstant("LargeDash", 0x0000000000000003L);
		addConstant("DashDot", 0x0000000000000004L);
		addConstant("LargeDashDot", 0x0000000000000005L);
		addConstant("LargeDashDotDot", 0x0000000000000006L);
		addConstant("SystemDash", 0x0000000000000007L);
		addConstant("SystemDot", 0x0000000000000008L);
		addConstant("SystemDashDot", 0x0000000000000009L);
		addConstant("SystemDashDotDot", 0x000000000000000AL);
		addConstant("Custom", 0x000000000000000BL);
	}
}
