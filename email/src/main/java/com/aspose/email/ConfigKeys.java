/*
 * Holds fifteen string constants, keyA through keyO, each produced by EncodedStrings.decode. They
 * are static final, so each is decoded once, when the class is first initialized, and every caller
 * that reads a field shares that one value. Callers refer to them only by field name.
 */
package com.aspose.email;

class ConfigKeys {
	public static final String keyA = EncodedStrings.decode(new byte[] {});
	public static final String keyB = EncodedStrings.decode(new byte[] {});
	public static final String keyC = EncodedStrings.decode(new byte[] {});
	public static final String keyD = EncodedStrings.decode(new byte[] {});
	public static final String keyE = EncodedStrings.decode(new byte[] {});
	public static final String keyF = EncodedStrings.decode(new byte[] {});
	public static final String keyG = EncodedStrings.decode(new byte[] {});
	public static final String keyH = EncodedStrings.decode(new byte[] {});
	public static final String keyI = EncodedStrings.decode(new byte[] {});
	public static final String keyJ = EncodedStrings.decode(new byte[] {});
	public static final String keyK = EncodedStrings.decode(new byte[] {});
	public static final String keyL = EncodedStrings.decode(new byte[] {});
	public static final String keyM = EncodedStrings.decode(new byte[] {});
	public static final String keyN = EncodedStrings.decode(new byte[] {});
	public static final String keyO = EncodedStrings.decode(new byte[] {});
}
