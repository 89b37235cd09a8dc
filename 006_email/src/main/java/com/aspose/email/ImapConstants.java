/*
 * Holds one shared string constant, DEFAULT_TOKEN, decoded once when the class loads.
 */
package com.aspose.email;

class ImapConstants extends ContentTypeConstants2
{
	public static final String DEFAULT_TOKEN = StringDecoder.decode(new byte[]{});
}
