/*
 * A Property named by the EXTENDED_LIST constant, created either alone or attached to a given
 * HeaderCollection2.
 */
package com.aspose.email;

class ExtendedPropertyList extends Property
{
	static final String EXTENDED_LIST = StringDecoder.decode(new byte[]{});
	public ExtendedPropertyList()
	{
		super(EXTENDED_LIST);
	}

	public ExtendedPropertyList(HeaderCollection2 headers)
	{
		super(EXTENDED_LIST, headers);
	}
}
