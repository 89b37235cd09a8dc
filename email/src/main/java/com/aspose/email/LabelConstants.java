/*
 * Holds four public string constants, each decoded once when the class is first initialised.
 */
package com.aspose.email;

class LabelConstants
{
	public static final String FIRST_KEY = XorStringDecoder.decode(new byte[]{});
	public static final String SECOND_KEY = XorStringDecoder.decode(new byte[]{});
	public static final String THIRD_KEY = XorStringDecoder.decode(new byte[]{});
	public static final String FOURTH_KEY = XorStringDecoder.decode(new byte[]{});
}
