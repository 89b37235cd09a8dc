package com.aspose.email;

import com.aspose.email.internal.b.StreamReader;

class ReaderHolder
{
	StreamReader reader;

	public final StreamReader getReader()
	{
		return reader;
	}
}
