/*
 * Enum-style type of five tokens, NONE, FOR, NEW, BYTE and CHAR, at ids 0 to 4. These are the
 * first five tokens of the larger sets such as ReservedWordSet9, with the same ids.
 */
package com.aspose.accessors;

import com.aspose.slides.runtime.lang.EnumBase;

public final class ReservedWordSet5 
	extends EnumBase<ReservedWordSet5> {
	public static final int NONE_ID = 0;
	public static final ReservedWordSet5 NONE_TOKEN = new ReservedWordSet5(NONE_ID);

	public static final int FOR_ID = 1;
	public static final ReservedWordSet5 FOR_TOKEN = new ReservedWordSet5(FOR_ID);

	public static final int NEW_ID = 2;
	public static final ReservedWordSet5 NEW_TOKEN = new ReservedWordSet5(NEW_ID);

	public static final int BYTE_ID = 3;
	public static final ReservedWordSet5 BYTE_TOKEN = new ReservedWordSet5(BYTE_ID);

	public static final int CHAR_ID = 4;
	public static final ReservedWordSet5 CHAR_TOKEN = new ReservedWordSet5(CHAR_ID);
	
	static { 
		register(ReservedWordSet5.class);
	}

	public ReservedWordSet5() {
	}

	/**
	 * Accessible within com.aspose.accessors; each constant passes its own id through here to
	 * EnumBase.
	 */
	protected ReservedWordSet5(int id) {
		super(id);
	}
}
