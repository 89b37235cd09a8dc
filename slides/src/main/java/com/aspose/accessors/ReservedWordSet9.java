/*
 * Enum-style type of nine tokens, NONE through CLASS, at ids 0 to 8. The constants are built in
 * declaration order through the protected id constructor, and the static block then registers the
 * class with EnumBase.
 */
package com.aspose.accessors;

import com.aspose.slides.runtime.lang.EnumBase;

public final class ReservedWordSet9 
	extends EnumBase<ReservedWordSet9> {
	public static final int NONE_ID = 0;
	public static final ReservedWordSet9 NONE_TOKEN = new ReservedWordSet9(NONE_ID);

	public static final int FOR_ID = 1;
	public static final ReservedWordSet9 FOR_TOKEN = new ReservedWordSet9(FOR_ID);

	public static final int NEW_ID = 2;
	public static final ReservedWordSet9 NEW_TOKEN = new ReservedWordSet9(NEW_ID);

	public static final int BYTE_ID = 3;
	public static final ReservedWordSet9 BYTE_TOKEN = new ReservedWordSet9(BYTE_ID);

	public static final int CHAR_ID = 4;
	public static final ReservedWordSet9 CHAR_TOKEN = new ReservedWordSet9(CHAR_ID);

	public static final int GOTO_ID = 5;
	public static final ReservedWordSet9 GOTO_TOKEN = new ReservedWordSet9(GOTO_ID);

	public static final int THIS_ID = 6;
	public static final ReservedWordSet9 THIS_TOKEN = new ReservedWordSet9(THIS_ID);

	public static final int BREAK_ID = 7;
	public static final ReservedWordSet9 BREAK_TOKEN = new ReservedWordSet9(BREAK_ID);

	/**
	 * CLASS at id 8 is the last token here; ReservedWordSet18 has the same token at the same id
	 * and continues from FINAL at 9.
	 */
	public static final int CLASS_ID = 8;
	public static final ReservedWordSet9 CLASS_TOKEN = new ReservedWordSet9(CLASS_ID);
	
	static {
		// All nine constants already exist when this runs, because static initializers execute in
		// textual order.
		register(ReservedWordSet9.class);
	}

	public ReservedWordSet9() {
	}

	protected ReservedWordSet9(int id) {
		super(id);
	}
}
