/*
 * Defines seven fixed instances of this EnumBase subclass, each created once when the class
 * initializes and kept in a TOKEN field next to the int id it was built from.
 */
package com.aspose.accessors;

import com.aspose.slides.runtime.lang.EnumBase;

/**
 * Shared token constants with ids 0 through 6. A new entry would take 7.
 */
public final class ReservedWordSet7 
	extends EnumBase<ReservedWordSet7> {
	/**
	 * Because the class is final and the constructor protected, new instances with an id can come
	 * only from this class or from classes in the same package.
	 */
	public static final int NONE_ID = 0;
	public static final ReservedWordSet7 NONE_TOKEN = new ReservedWordSet7(NONE_ID);

	public static final int FOR_ID = 1;
	public static final ReservedWordSet7 FOR_TOKEN = new ReservedWordSet7(FOR_ID);

	public static final int NEW_ID = 2;
	public static final ReservedWordSet7 NEW_TOKEN = new ReservedWordSet7(NEW_ID);

	public static final int BYTE_ID = 3;
	public static final ReservedWordSet7 BYTE_TOKEN = new ReservedWordSet7(BYTE_ID);

	public static final int CHAR_ID = 4;
	public static final ReservedWordSet7 CHAR_TOKEN = new ReservedWordSet7(CHAR_ID);

	public static final int GOTO_ID = 5;
	public static final ReservedWordSet7 GOTO_TOKEN = new ReservedWordSet7(GOTO_ID);

	public static final int THIS_ID = 6;
	public static final ReservedWordSet7 THIS_TOKEN = new ReservedWordSet7(THIS_ID);
	
	static { 
		// Keep this below every constant, because static initializers run in source order.
		register(ReservedWordSet7.class);
	}

	/**
	 * Leaves the id to EnumBase's no-argument constructor.
	 */
	public ReservedWordSet7() {
	}

	protected ReservedWordSet7(int id) {
		super(id);
	}
}
