/*
 * Integer constants KIND_0 to KIND_4 for alignment kinds, registered with EnumBase through a
 * descriptor when the class first loads; instances cannot be created.
 */
package com.aspose.defaultstyles.conversion.html;

import com.aspose.slides.p6a2feef8.convert.EnumBase;

public final class AlignmentType extends EnumBase
{

	public static final int KIND_0 = 0;

	public static final int KIND_1 = 1;

	public static final int KIND_2 = 2;

	public static final int KIND_3 = 3;

	public static final int KIND_4 = 4;

	static {
		EnumBase.register(new AlignmentTypeDescriptor(AlignmentType.class, Integer.class));
	}

	/**
	* Prevents instantiation.
	*/
	private AlignmentType() {
	}
}
