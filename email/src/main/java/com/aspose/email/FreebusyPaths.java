package com.aspose.email;

/**
 * The two namespace URIs the contact XML reader registers (hidden strings).
 */
class FreebusyPaths
{
	static final String pathA = StringDecoder.decode(new byte[]{});
	static final String pathB = StringDecoder.decode(new byte[]{});
}
