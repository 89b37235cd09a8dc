/*
 * Enum-style type of eight tokens, NONE through BREAK, at ids 0 to 7 in declaration order, built
 * through the protected id constructor and registered with EnumBase by the static block. The names
 * and ids agree with the first eight tokens of ReservedWordSet9 and the larger sets.
 */
package com.aspose.accessors;

import com.aspose.slides.runtime.lang.EnumBase;

public final class ReservedWordSet8B 
	extends EnumBase<ReservedWordSet8B> {
	public static final int NONE_ID = 0;
	public static final ReservedWordSet8B NONE_TOKEN = new ReservedWordSet8B(NONE_ID);

	public static final int FOR_ID = 1;
	public static final ReservedWordSet8B FOR_TOKEN = new ReservedWordSet8B(FOR_ID);

	public static final int NEW_ID = 2;
	public static final ReservedWordSet8B NEW_TOKEN = new ReservedWordSet8B(NEW_ID);

	public static final int BYTE_ID = 3;
	public static final ReservedWordSet8B BYTE_TOKEN = new ReservedWordSet8B(BYTE_ID);

	public static final int CHAR_ID = 4;
	public static final ReservedWordSet8B CHAR_TOKEN = new ReservedWordSet8B(CHAR_ID);

	public static final int GOTO_ID = 5;
	public static final ReservedWordSet8B GOTO_TOKEN = new ReservedWordSet8B(GOTO_ID);

	public static final int THIS_ID = 6;
	public static final ReservedWordSet8B THIS_TOKEN = new ReservedWordSet8B(THIS_ID);

	public static final int BREAK_ID = 7;
	public static final ReservedWordSet8B BREAK_TOKEN = new ReservedWordSet8B(BREAK_ID);
	
	static { 
		// Static initializers run in order, so all eight constants are set before this call.
		register(ReservedWordSet8B.class);
	}

	public ReservedWordSet8B() {
	}

	protected ReservedWordSet8B(int id) {
		super(id);
	}
}
