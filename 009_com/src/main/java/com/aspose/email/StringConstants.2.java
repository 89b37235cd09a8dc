package com.aspose.email;

/**
 * Various string constants
 */
class StringConstants
{
	final static String Literal01 = StringDecoder.decode(new byte[] {});

	final static String Literal02 = StringDecoder.decode(new byte[] {});

	final static String Literal03 = StringDecoder.decode(new byte[] {});

	final static String Literal04 = StringDecoder.decode(new byte[] {});

	final static String Literal05 = StringDecoder.decode(new byte[] {});

	final static String Literal06 = Literal04 + StringDecoder.decode(new byte[] {}) + Literal05;

	final static String Literal07 = StringDecoder.decode(new byte[] {});

	final static String Literal08 = StringDecoder.decode(new byte[] {});
}
