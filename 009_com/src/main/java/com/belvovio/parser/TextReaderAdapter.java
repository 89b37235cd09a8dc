package com.belvovio.parser;

import com.belvovio.parser.data.TextReader;
import com.belvovio.parser.internal.compat.runtime.ms.System.IO.TextReaderBase;

import java.io.IOException;

/**
 * Makes a TextReaderBase usable as a TextReader by forwarding each call to it.
 */
class TextReaderAdapter 
	extends TextReader
{
	private TextReaderBase reader;

	public TextReaderAdapter(TextReaderBase reader)
	{
		this.reader = reader;
	}

	@Override
	public int read(char[] cbuf, int off, int len) throws IOException
	{
		return reader.read(cbuf, off, (int)len);
	}

	@Override
	public void close() throws IOException
	{
		// close may be called more than once; only the first call closes the wrapped reader.
		if (reader != null)
		{
			reader.close();
			reader = null;
		}
	}

	@Override
	public String readLine()
	{
		return reader.readLine();
	}

	@Override
	public String readToEnd()
	{
		return reader.readToEnd();
	}
}
