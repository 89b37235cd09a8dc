/*
 * Groups five public string constants, each set once by StringDecoder.decode during class
 * initialization.
 */
package com.aspose.email;

class ImapSyntax
{
	public static final String firstValue = StringDecoder.decode(new byte[]{});

	public static final String secondValue = StringDecoder.decode(new byte[]{});

	public static final String thirdValue = StringDecoder.decode(new byte[]{});

	public static final String fourthValue = StringDecoder.decode(new byte[]{});

	public static final String fifthValue = StringDecoder.decode(new byte[]{});
}
