package com.aspose.ms.palette;

import com.aspose.slides.p6a2feef8.convert.EnumBase;

/**
 * These constants are plain ints, and the class only groups them.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class ModeKind extends EnumBase
{
	// this empty ctor added to replace default one to prohibit instance creation
	private ModeKind()
	{
	}

	public static final int KIND_FIRST = 0;

	public static final int KIND_SECOND = 1;

	public static final int KIND_THIRD = 2;

	// Registration happens once, when the class is first loaded.
	static
	{
		EnumBase.register(new RecoveryMode(ModeKind.class, Integer.class));
	}

}
