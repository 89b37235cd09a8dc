package com.aspose.ms.palette;

import com.aspose.slides.p6a2feef8.convert.EnumBase;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class FormatKind extends EnumBase
{
	// this empty ctor added to replace default one to prohibit instance creation
	private FormatKind()
	{
	}

	public static final int KIND_FIRST = 0;

	public static final int KIND_SECOND = 1;

	public static final int KIND_THIRD = 2;

	// Registration runs once, when the class is first loaded, before any lookup through EnumBase.
	static
	{
		EnumBase.register(new PaletteMode(FormatKind.class, Integer.class));
	}
}
