/*
 * Holds a property tag together with a stream value; the base gets an empty byte array, and the
 * size is the stream's length cast to int.
 */
package com.aspose.email;

import com.aspose.email.system.io.Stream;

class MapiStreamProperty extends MapiProperty
{

	final Stream stream;

	public MapiStreamProperty(long tag, Stream value)
	{
		super(tag, new byte[0]);
		stream = value;
	}

	public Stream getStream()
	{
		return stream;
	}

	@Override
	int getSize()
	{
		return (int) stream.getLength();
	}
}
