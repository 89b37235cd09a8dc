/*
 * Holds decoded string constants, built once when the class initializes.
 */
package com.aspose.email;

class EncodedTokens {
	static final String leftMarker = StringDecoder.decode(new byte[]{});
	static final String rightMarker = StringDecoder.decode(new byte[]{});
	static final String openTag = StringDecoder.decode(new byte[]{});
	static final String closeTag = StringDecoder.decode(new byte[]{});
	static final String suffix = StringDecoder.decode(new byte[]{});
	/**
	 * composite depends on closeTag and suffix, which are declared, and therefore initialized,
	 * before it.
	 */
	static final String composite = closeTag + StringDecoder.decode(new byte[]{}) + suffix;
	static final String firstToken = StringDecoder.decode(new byte[]{});
	static final String secondToken = StringDecoder.decode(new byte[]{});
}
