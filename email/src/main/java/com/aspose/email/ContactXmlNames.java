package com.aspose.email;

/**
 * Element and attribute names of the contact XML that the contact converter reads (hidden strings, as
 * MapiConstants keeps its names).
 */
class ContactXmlNames
{
	static final String ADDRESS = StringDecoder.decode(new byte[]{});
	static final String BIRTHDAY = StringDecoder.decode(new byte[]{});
	static final String DATE = StringDecoder.decode(new byte[]{});
	static final String HREF = StringDecoder.decode(new byte[]{});
	static final String NAME = StringDecoder.decode(new byte[]{});
	static final String PHOTO = StringDecoder.decode(new byte[]{});
	static final String PRIMARY = StringDecoder.decode(new byte[]{});
	static final String PROTOCOL = StringDecoder.decode(new byte[]{});
	static final String TYPE = StringDecoder.decode(new byte[]{});
}
