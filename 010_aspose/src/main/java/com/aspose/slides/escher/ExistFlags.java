/*
 * Names the bits kept in TextRecordGroup's flags word, one bit for each kind of text atom the
 * group holds, and registers ExistFlagsTable with EnumBase for the matching names.
 */
package com.aspose.slides.escher;

import com.aspose.slides.p6a2feef8.convert.EnumBase;

final class ExistFlags extends EnumBase
{

	static {
		register(new ExistFlagsTable(ExistFlags.class, Integer.class));
	}
	
	public static final int HAVE_SLIDE_PERSIST_ATOM = 1;
	public static final int HAVE_TEXT_HEADER_ATOM = 2;
	public static final int HAVE_TEXT_DATA_ATOM = 4;
	public static final int HAVE_OUTLINE_TEXT_REF = 8;
	public static final int HAVE_STYLE_TEXT_PROP_ATOM = 16;
	public static final int HAVE_TEXT_SPECIAL_INFO_ATOM = 32;
	public static final int HAVE_MASTER_TEXT_PROP_ATOM = 64;
	public static final int HAVE_TEXT_RULER_ATOM = 128;
	public static final int HAVE_TEXT_BOOKMARK_ATOMS = 256;
	public static final int HAVE_INTERACTIVE_INFO_CONTENT = 512;
	public static final int HAVE_META_CHAR_ATOMS = 1024;
	public static final int HAVE_UNSUPPORTED_CONTENT = 2048;
	/**
	 * 12 is HAVE_TEXT_DATA_ATOM (4) plus HAVE_OUTLINE_TEXT_REF (8), so a test against it is true
	 * when either kind of text atom is present.
	 */
	public static final int HAVE_TEXT_ATOM = 12;

	private ExistFlags() {}
}
