/*
 * Read-only node named by stringConstCapB, optionally built with headers and an initial value.
 */
package com.aspose.email;

class DefaultItem2 extends ReadOnlyNode
{
	public DefaultItem2()
	{
		super(stringConstCapB);
	}

	public DefaultItem2(HeaderCollection2 headers, String value)
	{
		super(stringConstCapB, headers);
		setValue(value);
	}
}
