/*
 * Integer constants KIND_0 to KIND_7 for dash styles, registered with EnumBase through a
 * DashStyleTypeDescriptor when the class first loads; the private constructor prevents creating
 * instances.
 */
package com.aspose.defaultstyles.conversion.html;

import com.aspose.slides.p6a2feef8.convert.EnumBase;

public final class DashStyleType extends EnumBase
{

	public static final int KIND_0 = 0;

	public static final int KIND_1 = 1;

	public static final int KIND_2 = 2;

	public static final int KIND_3 = 3;

	public static final int KIND_4 = 4;

	public static final int KIND_5 = 5;

	public static final int KIND_6 = 6;

	public static final int KIND_7 = 7;

	static {
		EnumBase.register(new DashStyleTypeDescriptor(DashStyleType.class, Integer.class));
	}

	/**
	* Prevents instantiation.
	*/
	private DashStyleType() {
	}
}
