/*
 * Byte constants 0 to 5 used as enum values; the static block registers a TypeCodesMap for them,
 * and the private constructor blocks instances.
 */
package com.aspose.slides;

final class TypeCodes extends com.aspose.slides.internal.system.EnumUtil
{
	static {
		com.aspose.slides.internal.system.EnumUtil.register(new TypeCodesMap(TypeCodes.class, Byte.class));
	}

	public static final byte typeCodeNone = 0;

	public static final byte typeCodeOne = 1;

	public static final byte typeCodeTwo = 2;

	public static final byte typeCodeThree = 3;

	public static final byte typeCodeFour = 4;

	public static final byte typeCodeFive = 5;

	private TypeCodes()
	{
	}
}
