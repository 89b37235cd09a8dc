/*
 * Holds fifteen shared string constants, each produced by StringDecoder when the class is
 * initialized.
 */
package com.aspose.email;

class LiteralStrings
{
	/**
	 * Because the fields are static final, each decode runs once at class initialization and every
	 * caller reads the same String; an exception from the decoder would surface as a class
	 * initialization error.
	 */
	public static final String Literal01 = StringDecoder.decode(new byte[] {});

	public static final String Literal02 = StringDecoder.decode(new byte[] {});

	public static final String Literal03 = StringDecoder.decode(new byte[] {});

	public static final String Literal04 = StringDecoder.decode(new byte[] {});

	public static final String Literal05 = StringDecoder.decode(new byte[] {});

	public static final String Literal06 = StringDecoder.decode(new byte[] {});

	public static final String Literal07 = StringDecoder.decode(new byte[] {});

	public static final String Literal08 = StringDecoder.decode(new byte[] {});

	public static final String Literal09 = StringDecoder.decode(new byte[] {});

	public static final String Literal10 = StringDecoder.decode(new byte[] {});

	public static final String Literal11 = StringDecoder.decode(new byte[] {});

	public static final String Literal12 = StringDecoder.decode(new byte[] {});

	public static final String Literal13 = StringDecoder.decode(new byte[] {});

	public static final String Literal14 = StringDecoder.decode(new byte[] {});

	public static final String Literal15 = StringDecoder.decode(new byte[] {});
}
