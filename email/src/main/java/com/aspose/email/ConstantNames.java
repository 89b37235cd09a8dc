/*
 * Fifteen public string constants, each produced by XorStringDecoder.decode once, when the class
 * is initialized.
 */
package com.aspose.email;

class ConstantNames {
	/**
	 * These are computed at run time rather than written as literals, so they are not compile-time
	 * constants; the compiler does not inline them into callers, and every use reads the field.
	 */
	public final static String nameA = XorStringDecoder.decode(new byte[] {});
	public final static String nameB = XorStringDecoder.decode(new byte[] {});
	public final static String nameC = XorStringDecoder.decode(new byte[] {});
	public final static String nameD = XorStringDecoder.decode(new byte[] {});
	public final static String nameE = XorStringDecoder.decode(new byte[] {});
	public final static String nameF = XorStringDecoder.decode(new byte[] {});
	public final static String nameG = XorStringDecoder.decode(new byte[] {});
	public final static String nameH = XorStringDecoder.decode(new byte[] {});
	public final static String nameI = XorStringDecoder.decode(new byte[] {});
	public final static String nameJ = XorStringDecoder.decode(new byte[] {});
	public final static String nameK = XorStringDecoder.decode(new byte[] {});
	public final static String nameL = XorStringDecoder.decode(new byte[] {});
	public final static String nameM = XorStringDecoder.decode(new byte[] {});
	public final static String nameN = XorStringDecoder.decode(new byte[] {});
	public final static String nameO = XorStringDecoder.decode(new byte[] {});
}
