/*
 * Defines twelve fixed instances of this EnumBase subclass, each stored in a TOKEN field beside
 * the int ID field it was built from. Class initialization creates each instance once through the
 * protected constructor, then hands the class to the inherited static register.
 */
package com.aspose.accessors;

import com.aspose.slides.runtime.lang.EnumBase;

/**
 * Shared token constants with ids 0 through 11. Id 0 is NONE, and a new entry would take 12.
 */
public final class ReservedWordSet12 
	extends EnumBase<ReservedWordSet12> {
	/**
	 * Each ID field is a compile-time constant, so the compiler inlines it into other classes and
	 * it can serve as a switch case label; changing a value means recompiling every class that
	 * uses it.
	 */
	public static final int NONE_ID = 0;
	public static final ReservedWordSet12 NONE_TOKEN = new ReservedWordSet12(NONE_ID);

	public static final int FOR_ID = 1;
	public static final ReservedWordSet12 FOR_TOKEN = new ReservedWordSet12(FOR_ID);

	public static final int NEW_ID = 2;
	public static final ReservedWordSet12 NEW_TOKEN = new ReservedWordSet12(NEW_ID);

	public static final int BYTE_ID = 3;
	public static final ReservedWordSet12 BYTE_TOKEN = new ReservedWordSet12(BYTE_ID);

	public static final int CHAR_ID = 4;
	public static final ReservedWordSet12 CHAR_TOKEN = new ReservedWordSet12(CHAR_ID);

	public static final int GOTO_ID = 5;
	public static final ReservedWordSet12 GOTO_TOKEN = new ReservedWordSet12(GOTO_ID);

	public static final int THIS_ID = 6;
	public static final ReservedWordSet12 THIS_TOKEN = new ReservedWordSet12(THIS_ID);

	public static final int BREAK_ID = 7;
	public static final ReservedWordSet12 BREAK_TOKEN = new ReservedWordSet12(BREAK_ID);

	public static final int CLASS_ID = 8;
	public static final ReservedWordSet12 CLASS_TOKEN = new ReservedWordSet12(CLASS_ID);

	public static final int FINAL_ID = 9;
	public static final ReservedWordSet12 FINAL_TOKEN = new ReservedWordSet12(FINAL_ID);

	public static final int SHORT_ID = 10;
	public static final ReservedWordSet12 SHORT_TOKEN = new ReservedWordSet12(SHORT_ID);

	public static final int THROW_ID = 11;
	public static final ReservedWordSet12 THROW_TOKEN = new ReservedWordSet12(THROW_ID);
	
	static {
		// Keep this below every constant. Static initializers run in source order, so above them
		// it would see null fields.
		register(ReservedWordSet12.class);
	}

	/**
	 * Goes through EnumBase's no-argument constructor, so the instance gets no id from this class.
	 */
	public ReservedWordSet12() {
	}

	/**
	 * Protected also lets other classes in com.aspose.accessors call this with any id.
	 */
	protected ReservedWordSet12(int id) {
		super(id);
	}
}
