/*
 * Reads one Property and, on write, stores it in output.properties under key only after a read.
 */
package com.belvovio.parser.internal.output;

class ExtraDataRecord extends Record
{
	private Property operation = null;

	@Override
	void read(final Reader reader, final ReadContext context)
	{
		operation = new Property();
		operation.read(reader);
	}

	@Override
	void write(final Writer writer, final Output output)
	{
		if (operation != null)
			output.properties.put(key, operation);
	}
}
