/*
 * Holds four string constants, each decoded from bytes once when the class is initialized.
 */
package com.aspose.email;

class StringConstants3
{
	public static final String firstKey = EncodedStrings.decode(new byte[] {});
	public static final String secondKey = EncodedStrings.decode(new byte[] {});
	public static final String thirdKey = EncodedStrings.decode(new byte[] {});
	public static final String fourthKey = EncodedStrings.decode(new byte[] {});
}
