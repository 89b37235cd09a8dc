/*
 * Holds two shared string constants, each decoded once when the class loads.
 */
package com.aspose.email;

class DefaultStrings
{
	static final String emptyString = StringDecoder.decode(new byte[] {});
	static final String defaultString = StringDecoder.decode(new byte[] {});
}
