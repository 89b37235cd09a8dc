/*
 * Names the six bits, 0x1 through 0x20, kept in TextRecordGroup's childFlags, which recordTypeFlag
 * assigns to ruler-list record types. TextRunFlagsType is registered with EnumBase for their
 * names.
 */
package com.aspose.slides.escher;

import com.aspose.slides.p6a2feef8.convert.EnumBase;

final class TextRunFlags extends EnumBase
{

	static {
		register(new TextRunFlagsType(TextRunFlags.class, Integer.class));
	}
	
	public static final int CHILD_SLIDE_PERSIST_ATOM = 0x1;
	public static final int CHILD_TEXT_HEADER_ATOM = 0x2;
	public static final int CHILD_TEXT_DATA_ATOM = 0x4;
	public static final int CHILD_OUTLINE_TEXT_REF = 0x8;
	public static final int CHILD_STYLE_TEXT_PROP_ATOM = 0x10;
	public static final int CHILD_TEXT_SPECIAL_INFO_ATOM = 0x20;

	private TextRunFlags() {}
}
