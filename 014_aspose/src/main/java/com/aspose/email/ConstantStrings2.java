/*
 * Holds four string constants, each produced by StringDecoder once, when the class is initialized.
 */
package com.aspose.email;

class ConstantStrings2
{
	public final static String KEY_A = StringDecoder.decodeString(new byte[] {});
	public final static String KEY_B = StringDecoder.decodeString(new byte[] {});
	public final static String KEY_C = StringDecoder.decodeString(new byte[] {});
	public final static String KEY_D = StringDecoder.decodeString(new byte[] {});
}
