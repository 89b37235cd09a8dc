/*
 * Supplies a name for each ExistFlags value as a long, with the same bits and in the same order,
 * so the two lists must change together.
 */
package com.aspose.slides.escher;

import com.aspose.slides.ms.system.EnumTable;

final class ExistFlagsTable extends EnumTable
{

	 ExistFlagsTable(Class enumerationType, Class resultType)
	{
		super(enumerationType, resultType);
		addConstant("HaveSlidePersistAtom", 0x1L);
		addConstant("HaveTextHeaderAtom", 0x2L);
		addConstant("HaveTextDataAtom", 0x4L);
		addConstant("HaveOutlineTextRef", 0x8L);
		addConstant("HaveStyleTextPropAtom", 0x10L);
		addConstant("HaveTextSpecialInfoAtom", 0x20L);
		addConstant("HaveMasterTextPropAtom", 0x40L);
		addConstant("HaveTextRulerAtom", 0x80L);
		addConstant("HaveTextBookmarkAtoms", 0x100L);
		addConstant("HaveInteractiveInfoContent", 0x200L);
		addConstant("HaveMetaCharAtoms", 0x400L);
		addConstant("HaveUnsupportedContent", 0x800L);
		// 0xC joins bits 0x4 and 0x8, matching HAVE_TEXT_ATOM.
		addConstant("HaveTextAtom", 0xCL);
	}
}
