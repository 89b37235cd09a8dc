/*
 * Enum-style type of twenty-four token constants with ids 0 to 23 in declaration order, the
 * largest of the ReservedWordSet classes here. It holds the twenty tokens of ReservedWordSet20
 * under the same names and ids, followed by STRICTFP, INTERFACE, TRANSIENT and INSTANCEOF at 20 to
 * 23. Each constant comes from the protected id constructor, and the static block registers the
 * class with EnumBase once all of them exist. Each set is its own type, so a token converts to
 * another set only through its int id; ABSTRACT_ID 19, for example, names ABSTRACT both here and
 * in ReservedWordSet20.
 */
package com.aspose.accessors;

import com.aspose.slides.runtime.lang.EnumBase;

public final class ReservedWordSet24 
	extends EnumBase<ReservedWordSet24> {
	/**
	 * Each *_ID is a compile-time int constant, so its value is inlined into code that reads it
	 * and can be used as a switch label.
	 */
	public static final int NONE_ID = 0;
	public static final ReservedWordSet24 NONE_TOKEN = new ReservedWordSet24(NONE_ID);

	public static final int FOR_ID = 1;
	public static final ReservedWordSet24 FOR_TOKEN = new ReservedWordSet24(FOR_ID);

	public static final int NEW_ID = 2;
	public static final ReservedWordSet24 NEW_TOKEN = new ReservedWordSet24(NEW_ID);

	public static final int BYTE_ID = 3;
	public static final ReservedWordSet24 BYTE_TOKEN = new ReservedWordSet24(BYTE_ID);

	public static final int CHAR_ID = 4;
	public static final ReservedWordSet24 CHAR_TOKEN = new ReservedWordSet24(CHAR_ID);

	public static final int GOTO_ID = 5;
	public static final ReservedWordSet24 GOTO_TOKEN = new ReservedWordSet24(GOTO_ID);

	public static final int THIS_ID = 6;
	public static final ReservedWordSet24 THIS_TOKEN = new ReservedWordSet24(THIS_ID);

	public static final int BREAK_ID = 7;
	public static final ReservedWordSet24 BREAK_TOKEN = new ReservedWordSet24(BREAK_ID);

	public static final int CLASS_ID = 8;
	public static final ReservedWordSet24 CLASS_TOKEN = new ReservedWordSet24(CLASS_ID);

	public static final int FINAL_ID = 9;
	public static final ReservedWordSet24 FINAL_TOKEN = new ReservedWordSet24(FINAL_ID);

	public static final int SHORT_ID = 10;
	public static final ReservedWordSet24 SHORT_TOKEN = new ReservedWordSet24(SHORT_ID);

	public static final int THROW_ID = 11;
	public static final ReservedWordSet24 THROW_TOKEN = new ReservedWordSet24(THROW_ID);

	public static final int DOUBLE_ID = 12;
	public static final ReservedWordSet24 DOUBLE_TOKEN = new ReservedWordSet24(DOUBLE_ID);

	public static final int NATIVE_ID = 13;
	public static final ReservedWordSet24 NATIVE_TOKEN = new ReservedWordSet24(NATIVE_ID);

	public static final int RETURN_ID = 14;
	public static final ReservedWordSet24 RETURN_TOKEN = new ReservedWordSet24(RETURN_ID);

	public static final int SWITCH_ID = 15;
	public static final ReservedWordSet24 SWITCH_TOKEN = new ReservedWordSet24(SWITCH_ID);

	public static final int BOOLEAN_ID = 16;
	public static final ReservedWordSet24 BOOLEAN_TOKEN = new ReservedWordSet24(BOOLEAN_ID);

	public static final int EXTENDS_ID = 17;
	public static final ReservedWordSet24 EXTENDS_TOKEN = new ReservedWordSet24(EXTENDS_ID);

	public static final int PACKAGE_ID = 18;
	public static final ReservedWordSet24 PACKAGE_TOKEN = new ReservedWordSet24(PACKAGE_ID);

	public static final int ABSTRACT_ID = 19;
	public static final ReservedWordSet24 ABSTRACT_TOKEN = new ReservedWordSet24(ABSTRACT_ID);

	/**
	 * The four tokens beyond ReservedWordSet20's range start at 20, which keeps the ids gap-free.
	 */
	public static final int STRICTFP_ID = 20;
	public static final ReservedWordSet24 STRICTFP_TOKEN = new ReservedWordSet24(STRICTFP_ID);

	public static final int INTERFACE_ID = 21;
	public static final ReservedWordSet24 INTERFACE_TOKEN = new ReservedWordSet24(INTERFACE_ID);

	public static final int TRANSIENT_ID = 22;
	public static final ReservedWordSet24 TRANSIENT_TOKEN = new ReservedWordSet24(TRANSIENT_ID);

	public static final int INSTANCEOF_ID = 23;
	public static final ReservedWordSet24 INSTANCEOF_TOKEN = new ReservedWordSet24(INSTANCEOF_ID);
	
	static 
	{		
		// Static initializers run top to bottom, so all twenty-four constants are already set when
		// this runs.
		register(ReservedWordSet24.class);
	}

	/**
	 * Leaves the id to EnumBase's no-argument constructor.
	 */
	public ReservedWordSet24() {
	}

	protected ReservedWordSet24(int id) {
		super(id);
	}
}
