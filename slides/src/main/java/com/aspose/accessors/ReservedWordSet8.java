/*
 * Defines eight fixed instances of this EnumBase subclass, each kept in a TOKEN field and built
 * once during class initialization from the int ID field just above it; the class is then handed
 * to the inherited register.
 */
package com.aspose.accessors;

import com.aspose.slides.runtime.lang.EnumBase;

/**
 * Shared token constants with ids 0 through 7. A new entry would take 8.
 */
public final class ReservedWordSet8 
	extends EnumBase<ReservedWordSet8> {
	/**
	 * Each ID field is a compile-time constant, so the compiler inlines it into other classes and
	 * it can be a switch case label.
	 */
	public static final int NONE_ID = 0;
	public static final ReservedWordSet8 NONE_TOKEN = new ReservedWordSet8(NONE_ID);

	public static final int FOR_ID = 1;
	public static final ReservedWordSet8 FOR_TOKEN = new ReservedWordSet8(FOR_ID);

	public static final int NEW_ID = 2;
	public static final ReservedWordSet8 NEW_TOKEN = new ReservedWordSet8(NEW_ID);

	public static final int BYTE_ID = 3;
	public static final ReservedWordSet8 BYTE_TOKEN = new ReservedWordSet8(BYTE_ID);

	public static final int CHAR_ID = 4;
	public static final ReservedWordSet8 CHAR_TOKEN = new ReservedWordSet8(CHAR_ID);

	public static final int GOTO_ID = 5;
	public static final ReservedWordSet8 GOTO_TOKEN = new ReservedWordSet8(GOTO_ID);

	public static final int THIS_ID = 6;
	public static final ReservedWordSet8 THIS_TOKEN = new ReservedWordSet8(THIS_ID);

	public static final int BREAK_ID = 7;
	public static final ReservedWordSet8 BREAK_TOKEN = new ReservedWordSet8(BREAK_ID);
	
	static {
		// Keep this below the constants, because static initializers run in source order.
		register(ReservedWordSet8.class);
	}

	/**
	 * Sets no id of its own; only EnumBase's no-argument constructor runs.
	 */
	public ReservedWordSet8() {
	}

	protected ReservedWordSet8(int id) {
		super(id);
	}
}
