package com.aspose.email;

/**
 * Instant messenger protocol names of the Google contact XML (hidden strings).
 */
class ImProtocols
{
	static final String AIM = StringDecoder.decode(new byte[]{});
	static final String GOOGLE_TALK = StringDecoder.decode(new byte[]{});
	static final String ICQ = StringDecoder.decode(new byte[]{});
	static final String JABBER = StringDecoder.decode(new byte[]{});
	static final String MSN = StringDecoder.decode(new byte[]{});
	static final String QQ = StringDecoder.decode(new byte[]{});
	static final String SKYPE = StringDecoder.decode(new byte[]{});
	static final String YAHOO = StringDecoder.decode(new byte[]{});
}
