/*
 * Names integer codes as public int constants and registers the class with EnumBase, paired with
 * Integer, in a static initializer. Together the constants cover every value from 0 to 52, but
 * some values have more than one name.
 */
package com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.geometry;

import com.aspose.slides.p6a2feef8.convert.EnumBase;

public final class OpCodes
{
	public static final int DO = 3;
	/**
	 * IF, SHORT and IMPORT all equal 4, and CLASS and NATIVE both equal 0. A lookup by value
	 * cannot tell these names apart.
	 */
	public static final int IF = 4;
	public static final int FOR = 20;
	public static final int INT = 29;
	public static final int NEW = 21;
	public static final int TRY = 28;
	public static final int BYTE = 30;
	public static final int CASE = 32;
	public static final int CHAR = 31;
	public static final int ELSE = 33;
	public static final int GOTO = 38;
	public static final int LONG = 5;
	public static final int THIS = 42;
	public static final int VOID = 44;
	public static final int BREAK = 43;
	public static final int CATCH = 2;
	public static final int CLASS = 0;
	public static final int CONST = 39;
	public static final int FINAL = 50;
	public static final int FLOAT = 35;
	public static final int SHORT = 4;
	public static final int SUPER = 18;
	public static final int THROW = 25;
	public static final int WHILE = 19;
	public static final int DOUBLE = 24;
	public static final int IMPORT = 4;
	public static final int NATIVE = 0;
	public static final int PUBLIC = 27;
	public static final int RETURN = 26;
	public static final int STATIC = 51;
	public static final int SWITCH = 6;
	public static final int THROWS = 7;
	public static final int BOOLEAN = 8;
	public static final int DEFAULT = 9;
	public static final int EXTENDS = 10;
	public static final int FINALLY = 11;
	public static final int PACKAGE = 12;
	public static final int PRIVATE = 13;
	public static final int ABSTRACT = 14;
	public static final int CONTINUE = 15;
	public static final int STRICTFP = 16;
	public static final int VOLATILE = 17;
	public static final int INTERFACE = 41;
	public static final int PROTECTED = 45;
	public static final int TRANSIENT = 49;
	public static final int IMPLEMENTS = 34;
	public static final int INSTANCEOF = 48;
	public static final int SYNCHRONIZED = 52;
	/**
	 * The OP_ constants fill the values the named constants leave out, so 0 through 52 each have
	 * at least one name.
	 */
	public static final int OP_47 = 47;
	public static final int OP_46 = 46;
	public static final int OP_1 = 1;
	public static final int OP_37 = 37;
	public static final int OP_40 = 40;
	public static final int OP_22 = 22;
	public static final int OP_23 = 23;
	public static final int OP_36 = 36;

	/**
	 * The fields are compile-time constants, so reading one does not initialize this class. This
	 * registration runs only when the class is initialized some other way.
	 */
	static
	{
		EnumBase.register(new ColorPointRecord(OpCodes.class, Integer.class));
	}
}
