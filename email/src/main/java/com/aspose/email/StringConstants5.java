/*
 * Holds fifteen string constants, value1 through value15, each produced by
 * StringDecoder.decodeString when the class is initialized. As static final fields they are
 * decoded once per class load, in declaration order, and every later read returns the same string
 * object.
 */
package com.aspose.email;

/**
 * @hidden
 *
 */
class StringConstants5 {

	/**
	 * Nothing else assigns these fields, so changing a constant means changing the byte array
	 * passed to decodeString here.
	 */
	public static final String value1 = StringDecoder.decodeString(new byte[] {});
	public static final String value2 = StringDecoder.decodeString(new byte[] {});
	public static final String value3 = StringDecoder.decodeString(new byte[] {});

	public static final String value4 = StringDecoder.decodeString(new byte[] {});

	public static final String value5 = StringDecoder.decodeString(new byte[] {});
	public static final String value6 = StringDecoder.decodeString(new byte[] {});

	public static final String value7 = StringDecoder.decodeString(new byte[] {});

	public static final String value8 = StringDecoder.decodeString(new byte[] {});
	public static final String value9 = StringDecoder.decodeString(new byte[] {});
	public static final String value10 = StringDecoder.decodeString(new byte[] {});
	public static final String value11 = StringDecoder.decodeString(new byte[] {});

	public static final String value12 = StringDecoder.decodeString(new byte[] {});

	public static final String value13 = StringDecoder.decodeString(new byte[] {});

	public static final String value14 = StringDecoder.decodeString(new byte[] {});
	public static final String value15= StringDecoder.decodeString(new byte[] {});

}
