package com.aspose.email.system.io;

import com.aspose.email.system.enums.Enum$FlaggedEnum;

/**
 * Flagged enum type with three constants, valued 1 to 3, named by FileMode$Strings.decode.
 */
final class FileModeFlags extends Enum$FlaggedEnum
{
	FileModeFlags(Class ofClass, Class ofType)
	{
		super(ofClass, ofType);
		addConstant(FileMode$Strings.decode(""), 1L);
		addConstant(FileMode$Strings.decode(""), 2L);
		addConstant(FileMode$Strings.decode(""), 3L);
	}
}
