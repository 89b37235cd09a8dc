/*
 * Holds two shared string constants, each built by zbmn.a.
 */
package com.aspose.email;

class ProtocolStrings
{
	static final String PrimaryText = zbmn.a(new byte[]{});
	static final String SecondaryText = zbmn.a(new byte[]{});
}
