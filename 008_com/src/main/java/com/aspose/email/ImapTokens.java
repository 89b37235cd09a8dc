/*
 * Holds eight package-visible string constants, each decoded once when the class is first
 * initialized.
 */
package com.aspose.email;

class ImapTokens
{
	static final String token1 = StringDecoder.decode(new byte[]{});
	static final String token2 = StringDecoder.decode(new byte[]{});
	static final String token3 = StringDecoder.decode(new byte[]{});
	static final String token4 = StringDecoder.decode(new byte[]{});
	static final String token5 = StringDecoder.decode(new byte[]{});
	static final String token6 = StringDecoder.decode(new byte[]{});
	static final String token7 = StringDecoder.decode(new byte[]{});
	static final String token8 = StringDecoder.decode(new byte[]{});
}
