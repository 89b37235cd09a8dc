/*
 * Holds one keyword constant on top of the inherited ProtocolKeywords.
 */
package com.aspose.email;

class ImapCommandConstants extends ProtocolKeywords
{
	public static final String KEYWORD = EncodedStrings.decode(new byte[] {  });
}
