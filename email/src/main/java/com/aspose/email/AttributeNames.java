package com.aspose.email;

/**
 * Attribute names of an address element of the contact XML (hidden strings).
 */
class AttributeNames
{
	static final String CATEGORY = StringDecoder.decode(new byte[]{});
	static final String PREFERRED = StringDecoder.decode(new byte[]{});
}
