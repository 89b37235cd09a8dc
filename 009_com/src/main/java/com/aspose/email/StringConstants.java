/*
 * Holds strings shared across the package, each produced by StringDecoder when the class is
 * initialized.
 */
package com.aspose.email;

/**
 * Various string constants
 */
class StringConstants {
    static final String firstValue = StringDecoder.decode(new byte[]{});
    static final String secondValue = StringDecoder.decode(new byte[]{});
    static final String thirdValue = StringDecoder.decode(new byte[]{});
    static final String fourthValue = StringDecoder.decode(new byte[]{});
    static final String fifthValue = StringDecoder.decode(new byte[]{});
    static final String sixthValue = StringDecoder.decode(new byte[]{});
    static final String seventhValue = StringDecoder.decode(new byte[]{});

	final static String Literal01 = StringDecoder.decode(new byte[] {});

	final static String Literal02 = StringDecoder.decode(new byte[] {});

	final static String Literal03 = StringDecoder.decode(new byte[] {});

	final static String Literal04 = StringDecoder.decode(new byte[] {});

	final static String Literal05 = StringDecoder.decode(new byte[] {});

	/**
	 * Built from Literal04, a decoded middle part and Literal05, so it must stay declared after
	 * both. Java runs static initializers in text order and rejects a forward reference by simple
	 * name.
	 */
	final static String Literal06 = Literal04 + StringDecoder.decode(new byte[] {}) + Literal05;

	final static String Literal07 = StringDecoder.decode(new byte[] {});

	final static String Literal08 = StringDecoder.decode(new byte[] {});
}
