/*
 * Holds six package-visible string constants, each decoded by StringDecoder from a byte array
 * once, when the class is initialized.
 */
package com.aspose.email;

class SharedStrings
{
	/**
	 * Being static final, these values are shared by all callers and never decoded again.
	 */
	static final String first = StringDecoder.decode(new byte[]{});
	static final String second = StringDecoder.decode(new byte[]{});
	static final String third = StringDecoder.decode(new byte[]{});
	static final String fourth = StringDecoder.decode(new byte[]{});
	static final String fifth = StringDecoder.decode(new byte[]{});
	static final String sixth = StringDecoder.decode(new byte[]{});
}
