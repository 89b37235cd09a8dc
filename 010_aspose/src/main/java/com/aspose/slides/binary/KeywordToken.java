/*
 * Defines nineteen keyword codes as byte constants numbered 0 to 18, and registers the class with
 * EnumBase as a byte-backed enumeration.
 */
package com.aspose.slides.binary;

import com.aspose.slides.p6a2feef8.convert.EnumBase;

public final class KeywordToken extends EnumBase {
	public static final byte doToken = 0;

	public static final byte ifToken = 1;

	public static final byte forToken = 2;

	public static final byte intToken = 3;

	public static final byte newToken = 4;

	public static final byte tryToken = 5;

	public static final byte byteToken = 6;

	public static final byte caseToken = 7;

	public static final byte charToken = 8;

	public static final byte elseToken = 9;

	public static final byte gotoToken = 10;

	public static final byte longToken = 11;

	public static final byte thisToken = 12;

	public static final byte voidToken = 13;

	public static final byte breakToken = 14;

	public static final byte catchToken = 15;

	public static final byte classToken = 16;

	public static final byte constToken = 17;

	public static final byte finalToken = 18;
	/**
	 * Private, so the class serves only as a holder of constants.
	 */
	private KeywordToken() {
		;
	}
	static {
		// Runs when the class is initialized; the byte constants are compile-time constants, so
		// reading them alone does not trigger it.
		register(new ByteEnumRegistration(KeywordToken.class, Byte.class));
	}
}
