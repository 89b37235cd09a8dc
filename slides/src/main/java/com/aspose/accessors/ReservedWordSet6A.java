/*
 * Defines six fixed instances of this EnumBase subclass, one per TOKEN field, each built once at
 * class initialization from the matching int ID field.
 */
package com.aspose.accessors;

import com.aspose.slides.runtime.lang.EnumBase;

/**
 * Token constants with ids 0 through 5, with NONE at id 0.
 */
public final class ReservedWordSet6A 
	extends EnumBase<ReservedWordSet6A> {
	public static final int NONE_ID = 0;
	public static final ReservedWordSet6A NONE_TOKEN = new ReservedWordSet6A(NONE_ID);

	public static final int FOR_ID = 1;
	public static final ReservedWordSet6A FOR_TOKEN = new ReservedWordSet6A(FOR_ID);

	public static final int NEW_ID = 2;
	public static final ReservedWordSet6A NEW_TOKEN = new ReservedWordSet6A(NEW_ID);

	public static final int BYTE_ID = 3;
	public static final ReservedWordSet6A BYTE_TOKEN = new ReservedWordSet6A(BYTE_ID);

	public static final int CHAR_ID = 4;
	public static final ReservedWordSet6A CHAR_TOKEN = new ReservedWordSet6A(CHAR_ID);

	public static final int GOTO_ID = 5;
	public static final ReservedWordSet6A GOTO_TOKEN = new ReservedWordSet6A(GOTO_ID);
	
	static 
	{		
		// Keep this below the constants, because static initializers run in source order.
		register(ReservedWordSet6A.class);
	}

	/**
	 * Relies on EnumBase's no-argument constructor, so no id from this class is set.
	 */
	public ReservedWordSet6A() {
	}

	/**
	 * Passes the id to EnumBase; within this class only the six constant initializers call it.
	 */
	protected ReservedWordSet6A(int id) {
		super(id);
	}
}
