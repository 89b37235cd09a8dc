/*
 * Enum-style type of eighteen token constants, NONE through EXTENDS, with ids 0 to 17 in
 * declaration order. Each constant is built through the protected id constructor, and the static
 * block registers the class with EnumBase once the constants exist. The names and ids match the
 * first eighteen tokens of ReservedWordSet20 and ReservedWordSet24, but the types are distinct, so
 * only the int ids carry over between them, not the token objects.
 */
package com.aspose.accessors;

import com.aspose.slides.runtime.lang.EnumBase;

public final class ReservedWordSet18 
	extends EnumBase<ReservedWordSet18> {
	/**
	 * Each *_ID is a compile-time constant, so callers can switch on it and have its value
	 * inlined. Changing an id means recompiling code that reads it.
	 */
	public static final int NONE_ID = 0;
	public static final ReservedWordSet18 NONE_TOKEN = new ReservedWordSet18(NONE_ID);

	public static final int FOR_ID = 1;
	public static final ReservedWordSet18 FOR_TOKEN = new ReservedWordSet18(FOR_ID);

	public static final int NEW_ID = 2;
	public static final ReservedWordSet18 NEW_TOKEN = new ReservedWordSet18(NEW_ID);

	public static final int BYTE_ID = 3;
	public static final ReservedWordSet18 BYTE_TOKEN = new ReservedWordSet18(BYTE_ID);

	public static final int CHAR_ID = 4;
	public static final ReservedWordSet18 CHAR_TOKEN = new ReservedWordSet18(CHAR_ID);

	public static final int GOTO_ID = 5;
	public static final ReservedWordSet18 GOTO_TOKEN = new ReservedWordSet18(GOTO_ID);

	public static final int THIS_ID = 6;
	public static final ReservedWordSet18 THIS_TOKEN = new ReservedWordSet18(THIS_ID);

	public static final int BREAK_ID = 7;
	public static final ReservedWordSet18 BREAK_TOKEN = new ReservedWordSet18(BREAK_ID);

	public static final int CLASS_ID = 8;
	public static final ReservedWordSet18 CLASS_TOKEN = new ReservedWordSet18(CLASS_ID);

	public static final int FINAL_ID = 9;
	public static final ReservedWordSet18 FINAL_TOKEN = new ReservedWordSet18(FINAL_ID);

	public static final int SHORT_ID = 10;
	public static final ReservedWordSet18 SHORT_TOKEN = new ReservedWordSet18(SHORT_ID);

	public static final int THROW_ID = 11;
	public static final ReservedWordSet18 THROW_TOKEN = new ReservedWordSet18(THROW_ID);

	public static final int DOUBLE_ID = 12;
	public static final ReservedWordSet18 DOUBLE_TOKEN = new ReservedWordSet18(DOUBLE_ID);

	public static final int NATIVE_ID = 13;
	public static final ReservedWordSet18 NATIVE_TOKEN = new ReservedWordSet18(NATIVE_ID);

	public static final int RETURN_ID = 14;
	public static final ReservedWordSet18 RETURN_TOKEN = new ReservedWordSet18(RETURN_ID);

	public static final int SWITCH_ID = 15;
	public static final ReservedWordSet18 SWITCH_TOKEN = new ReservedWordSet18(SWITCH_ID);

	public static final int BOOLEAN_ID = 16;
	public static final ReservedWordSet18 BOOLEAN_TOKEN = new ReservedWordSet18(BOOLEAN_ID);

	public static final int EXTENDS_ID = 17;
	public static final ReservedWordSet18 EXTENDS_TOKEN = new ReservedWordSet18(EXTENDS_ID);
	
	static 
	{	
		// Static initializers run in textual order, so every constant above already exists when
		// this call runs.
		register(ReservedWordSet18.class);
	}

	/**
	 * Goes through EnumBase's no-argument constructor instead of passing an id.
	 */
	public ReservedWordSet18() {
	}

	protected ReservedWordSet18(int id) {
		super(id);
	}
}
