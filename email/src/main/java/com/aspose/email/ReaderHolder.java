/*
 * Holds a StreamReader that is set directly through the package-visible field.
 */
package com.aspose.email;

import com.aspose.email.system.io.StreamReader;

class ReaderHolder
{
	StreamReader reader;

	public final StreamReader getReader()
	{
		return reader;
	}
}
