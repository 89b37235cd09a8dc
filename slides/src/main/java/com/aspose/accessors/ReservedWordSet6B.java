/*
 * Defines six fixed instances of this EnumBase subclass, one per TOKEN field, each built once at
 * class initialization from its int ID field.
 */
package com.aspose.accessors;

import com.aspose.slides.runtime.lang.EnumBase;

/**
 * Token constants with ids 0 through 5, with NONE at id 0.
 */
public final class ReservedWordSet6B 
	extends EnumBase<ReservedWordSet6B> {
	/**
	 * The id values are compile-time constants, inlined by the compiler into other classes and
	 * usable as switch case labels.
	 */
	public static final int NONE_ID = 0;
	public static final ReservedWordSet6B NONE_TOKEN = new ReservedWordSet6B(NONE_ID);

	public static final int FOR_ID = 1;
	public static final ReservedWordSet6B FOR_TOKEN = new ReservedWordSet6B(FOR_ID);

	public static final int NEW_ID = 2;
	public static final ReservedWordSet6B NEW_TOKEN = new ReservedWordSet6B(NEW_ID);

	public static final int BYTE_ID = 3;
	public static final ReservedWordSet6B BYTE_TOKEN = new ReservedWordSet6B(BYTE_ID);

	public static final int CHAR_ID = 4;
	public static final ReservedWordSet6B CHAR_TOKEN = new ReservedWordSet6B(CHAR_ID);

	public static final int GOTO_ID = 5;
	public static final ReservedWordSet6B GOTO_TOKEN = new ReservedWordSet6B(GOTO_ID);
	
	static { 
		// Keep this below the constants, because static initializers run in source order.
		register(ReservedWordSet6B.class);
	}

	public ReservedWordSet6B() {
	}

	/**
	 * Each of the six TOKEN fields reaches EnumBase through this, with its own id.
	 */
	protected ReservedWordSet6B(int id) {
		super(id);
	}
}
