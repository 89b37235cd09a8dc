/*
 * Holds thirty-one package-visible string constants. ByteStrings.decode produces each one a single
 * time, when the class is initialized, so other classes in the package can refer to them by name
 * instead of decoding again.
 */
package com.aspose.email;

/**
 * Has no instances or methods; the class only groups static fields.
 */
class EncodedConstants {
	/**
	 * These values come from a method call, so they are not compile-time constants and are not
	 * inlined into callers. An exception thrown while decoding here would surface as an
	 * ExceptionInInitializerError on first use of the class.
	 */
	static final String encodedConstant01 = ByteStrings.decode(new byte[] {});
	static final String encodedConstant02 = ByteStrings.decode(new byte[] {});
	static final String encodedConstant03 = ByteStrings.decode(new byte[] {});
	static final String encodedConstant04 = ByteStrings.decode(new byte[] {});
	static final String encodedConstant05 = ByteStrings.decode(new byte[] {});
	static final String encodedConstant06 = ByteStrings.decode(new byte[] {});
	static final String encodedConstant07 = ByteStrings.decode(new byte[] {});
	static final String encodedConstant08 = ByteStrings.decode(new byte[] {});
	static final String encodedConstant09 = ByteStrings.decode(new byte[] {});
	static final String encodedConstant10 = ByteStrings.decode(new byte[] {});
	static final String encodedConstant11 = ByteStrings.decode(new byte[] {});
	static final String encodedConstant12 = ByteStrings.decode(new byte[] {});
	static final String encodedConstant13 = ByteStrings.decode(new byte[] {});
	static final String encodedConstant14 = ByteStrings.decode(new byte[] {});
	static final String encodedConstant15 = ByteStrings.decode(new byte[] {});
	static final String encodedConstant16 = ByteStrings.decode(new byte[] {});
	static final String encodedConstant17 = ByteStrings.decode(new byte[] {});
	static final String encodedConstant18 = ByteStrings.decode(new byte[] {});
	static final String encodedConstant19 = ByteStrings.decode(new byte[] {});
	static final String encodedConstant20 = ByteStrings.decode(new byte[] {});
	static final String encodedConstant21 = ByteStrings.decode(new byte[] {});
	static final String encodedConstant22 = ByteStrings.decode(new byte[] {});
	static final String encodedConstant23 = ByteStrings.decode(new byte[] {});
	static final String encodedConstant24 = ByteStrings.decode(new byte[] {});
	static final String encodedConstant25 = ByteStrings.decode(new byte[] {});
	static final String encodedConstant26 = ByteStrings.decode(new byte[] {});
	static final String encodedConstant27 = ByteStrings.decode(new byte[] {});
	static final String encodedConstant28 = ByteStrings.decode(new byte[] {});
	static final String encodedConstant29 = ByteStrings.decode(new byte[] {});
	static final String encodedConstant30 = ByteStrings.decode(new byte[] {});
	/**
	 * Fields are initialized in textual order, from encodedConstant01 down to this last one.
	 */
	static final String encodedConstant31 = ByteStrings.decode(new byte[] {});
}
