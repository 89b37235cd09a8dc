/*
 * Registers forty-eight constant names, "Style1" through "Style48", with consecutive values 0
 * through 47.
 */
package com.aspose.slides;

final class TableStyleEnumType
	extends com.aspose.slides.internal.convert.EnumConstantsBase
{
	TableStyleEnumType(Class type, Class valueType)
	{
		super(type, valueType);
		// Numbering is offset by one, so the value n is named Style(n+1). For example, "Style10"
		// is 9 and "Style48" is 47.
		addConstant("Style1", 0L);
		addConstant("Style2", 1L);
		addConstant("Style3", 2L);
		addConstant("Style4", 3L);
		addConstant("Style5", 4L);
		addConstant("Style6", 5L);
		addConstant("Style7", 6L);
		addConstant("Style8", 7L);
		addConstant("Style9", 8L);
		addConstant("Style10", 9L);
		addConstant("Style11", 10L);
		addConstant("Style12", 11L);
		addConstant("Style13", 12L);
		addConstant("Style14", 13L);
		addConstant("Style15", 14L);
		addConstant("Style16", 15L);
		addConstant("Style17", 16L);
		addConstant("Style18", 17L);
		addConstant("Style19", 18L);
		addConstant("Style20", 19L);
		addConstant("Style21", 20L);
		addConstant("Style22", 21L);
		addConstant("Style23", 22L);
		addConstant("Style24", 23L);
		addConstant("Style25", 24L);
		addConstant("Style26", 25L);
		addConstant("Style27", 26L);
		addConstant("Style28", 27L);
		addConstant("Style29", 28L);
		addConstant("Style30", 29L);
		addConstant("Style31", 30L);
		addConstant("Style32", 31L);
		addConstant("Style33", 32L);
		addConstant("Style34", 33L);
		addConstant("Style35", 34L);
		addConstant("Style36", 35L);
		addConstant("Style37", 36L);
		addConstant("Style38", 37L);
		addConstant("Style39", 38L);
		addConstant("Style40", 39L);
		addConstant("Style41", 40L);
		addConstant("Style42", 41L);
		addConstant("Style43", 42L);
		addConstant("Style44", 43L);
		addConstant("Style45", 44L);
		addConstant("Style46", 45L);
		addConstant("Style47", 46L);
		// The last entry is 47, so a value of 48 or higher has no registered name here.
		addConstant("Style48", 47L);
	}
}
