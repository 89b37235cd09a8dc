/*
 * Enum-style type of twenty token constants with ids 0 to 19 in declaration order: the eighteen of
 * ReservedWordSet18 under the same names and ids, then PACKAGE at 18 and ABSTRACT at 19. Each
 * constant is created through the protected id constructor, and the static block then registers
 * the class with EnumBase. Tokens of the smaller sets are different types, so mapping one to
 * another has to go through the int id, for example EXTENDS_ID 17 in both.
 */
package com.aspose.accessors;

import com.aspose.slides.runtime.lang.EnumBase;

public final class ReservedWordSet20 
	extends EnumBase<ReservedWordSet20> {
	/**
	 * As in the other ReservedWordSet classes, NONE takes id 0. Each *_ID is a compile-time
	 * constant and can serve as a switch case label.
	 */
	public static final int NONE_ID = 0;
	public static final ReservedWordSet20 NONE_TOKEN = new ReservedWordSet20(NONE_ID);

	public static final int FOR_ID = 1;
	public static final ReservedWordSet20 FOR_TOKEN = new ReservedWordSet20(FOR_ID);

	public static final int NEW_ID = 2;
	public static final ReservedWordSet20 NEW_TOKEN = new ReservedWordSet20(NEW_ID);

	public static final int BYTE_ID = 3;
	public static final ReservedWordSet20 BYTE_TOKEN = new ReservedWordSet20(BYTE_ID);

	public static final int CHAR_ID = 4;
	public static final ReservedWordSet20 CHAR_TOKEN = new ReservedWordSet20(CHAR_ID);

	public static final int GOTO_ID = 5;
	public static final ReservedWordSet20 GOTO_TOKEN = new ReservedWordSet20(GOTO_ID);

	public static final int THIS_ID = 6;
	public static final ReservedWordSet20 THIS_TOKEN = new ReservedWordSet20(THIS_ID);

	public static final int BREAK_ID = 7;
	public static final ReservedWordSet20 BREAK_TOKEN = new ReservedWordSet20(BREAK_ID);

	public static final int CLASS_ID = 8;
	public static final ReservedWordSet20 CLASS_TOKEN = new ReservedWordSet20(CLASS_ID);

	public static final int FINAL_ID = 9;
	public static final ReservedWordSet20 FINAL_TOKEN = new ReservedWordSet20(FINAL_ID);

	public static final int SHORT_ID = 10;
	public static final ReservedWordSet20 SHORT_TOKEN = new ReservedWordSet20(SHORT_ID);

	public static final int THROW_ID = 11;
	public static final ReservedWordSet20 THROW_TOKEN = new ReservedWordSet20(THROW_ID);

	public static final int DOUBLE_ID = 12;
	public static final ReservedWordSet20 DOUBLE_TOKEN = new ReservedWordSet20(DOUBLE_ID);

	public static final int NATIVE_ID = 13;
	public static final ReservedWordSet20 NATIVE_TOKEN = new ReservedWordSet20(NATIVE_ID);

	public static final int RETURN_ID = 14;
	public static final ReservedWordSet20 RETURN_TOKEN = new ReservedWordSet20(RETURN_ID);

	public static final int SWITCH_ID = 15;
	public static final ReservedWordSet20 SWITCH_TOKEN = new ReservedWordSet20(SWITCH_ID);

	public static final int BOOLEAN_ID = 16;
	public static final ReservedWordSet20 BOOLEAN_TOKEN = new ReservedWordSet20(BOOLEAN_ID);

	public static final int EXTENDS_ID = 17;
	public static final ReservedWordSet20 EXTENDS_TOKEN = new ReservedWordSet20(EXTENDS_ID);

	/**
	 * PACKAGE and ABSTRACT continue the sequence without a gap, so the ids stay dense from 0 to
	 * 19.
	 */
	public static final int PACKAGE_ID = 18;
	public static final ReservedWordSet20 PACKAGE_TOKEN = new ReservedWordSet20(PACKAGE_ID);

	public static final int ABSTRACT_ID = 19;
	public static final ReservedWordSet20 ABSTRACT_TOKEN = new ReservedWordSet20(ABSTRACT_ID);
	
	static { 
		// Runs after all twenty constants above are initialized, because static initializers
		// execute in textual order.
		register(ReservedWordSet20.class);
	}

	public ReservedWordSet20() {
	}

	/**
	 * Accessible to this class and to the rest of com.aspose.accessors; the class is final, so no
	 * subclass can add tokens.
	 */
	protected ReservedWordSet20(int id) {
		super(id);
	}
}
