/*
 * Adds one string constant, KEYWORD, to ConstantStrings2.
 */
package com.aspose.email;

/**
 * Imap protocol constants.
 */
class ImapProtocolConstants extends ConstantStrings2
{
	public static final String KEYWORD = beg.a(new byte[]{});
}
