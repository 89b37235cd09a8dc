/*
 * Declares named int constants and registers the class with EnumBase as an Integer-backed
 * enumeration. Nothing is instantiated; callers read the constants directly.
 */
package com.aspose.slides.binary;

import com.aspose.slides.p6a2feef8.convert.EnumBase;

/**
 * Integer constants registered as an enumeration type.
 */
public final class JavaKeywords extends EnumBase
{
	private JavaKeywords()
	{
	}
	static {
		// Runs only when this class is initialized; because the fields are compile-time constants,
		// reading one from another class is inlined and does not trigger this registration.
		EnumBase.register(new TypeRegistration(JavaKeywords.class, Integer.class));
	}
	
	/**
	 * Values 0 to 14 run consecutively; 15 is not used.
	 */
	public static final int doKeyword = 0;
	
	public static final int ifKeyword = 1;
	
	public static final int forKeyword = 2;
	
	public static final int intKeyword = 3;
	
	public static final int newKeyword = 4;
	
	public static final int tryKeyword = 5;
	
	public static final int byteKeyword = 6;
	
	public static final int caseKeyword = 7;
	
	public static final int charKeyword = 8;
	
	public static final int elseKeyword = 9;
	
	public static final int gotoKeyword = 10;
	
	public static final int longKeyword = 11;
	
	public static final int thisKeyword = 12;
	
	public static final int voidKeyword = 13;
	
	public static final int breakKeyword = 14;
	
	/**
	 * Values 16 through 31 are consecutive.
	 */
	public static final int catchKeyword = 16;
	
	public static final int classKeyword = 17;
	
	public static final int constKeyword = 18;
	
	public static final int finalKeyword = 19;
	
	public static final int floatKeyword = 20;
	
	public static final int shortKeyword = 21;
	
	public static final int superKeyword = 22;
	
	public static final int throwKeyword = 23;
	
	public static final int whileKeyword = 24;
	
	public static final int doubleKeyword = 25;
	
	public static final int importKeyword = 26;
	
	public static final int nativeKeyword = 27;
	
	public static final int publicKeyword = 28;
	
	public static final int returnKeyword = 29;
	
	public static final int staticKeyword = 30;
	
	public static final int switchKeyword = 31;
	
	/**
	 * This group restarts at 64 and runs to 72.
	 */
	public static final int throwsKeyword = 64;
	
	public static final int booleanKeyword = 65;
	
	public static final int defaultKeyword = 66;
	
	public static final int extendsKeyword = 67;
	
	public static final int finallyKeyword = 68;
	
	public static final int packageKeyword = 69;
	
	public static final int privateKeyword = 70;
	
	public static final int abstractKeyword = 71;
	
	public static final int continueKeyword = 72;
	
	/**
	 * The next four are single bits, 2 to the 12th through 2 to the 15th, so they share no bits
	 * with the values up to 72.
	 */
	public static final int strictfpKeyword = 4096;

	public static final int volatileKeyword = 8192;
	
	public static final int interfaceKeyword = 16384;
	
	public static final int protectedKeyword = 32768;
	
	/**
	 * The char literal widens to 65535, which has all 16 low bits set.
	 */
	public static final int transientKeyword = '\uffff';
	
	/**
	 * implementsKeyword and instanceofKeyword both equal 0xFFF (4095), so a value alone cannot
	 * tell them apart.
	 */
	public static final int implementsKeyword = 0xFFF;
	
	public static final int instanceofKeyword = 0xFFF;
}
