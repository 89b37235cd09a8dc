/*
 * Copies a property's bytes from a named stream into a MAPI property container, using the fixed
 * value from getLength2 as its second argument.
 */
package com.aspose.email;

import com.aspose.email.system.io.MemoryStream;

class MapiStreamPropertyHandler extends AbstractFormatSpec
{

	@Override
	public long getLength2()
	{
		return 9223372036854774808l;
	}

	@Override
	public void writeProperties(MapiPropertyContainer props, PropertyInfo mapiFileProperty, StreamDictionary streams)
	{
		ArgumentChecks.requireNonNull(streams, XorStringDecoder.decode(new byte[] {}));
		// When no stream is stored under the property name, nothing is written.
		MemoryStream st = streams.getStream(mapiFileProperty.getName());
		if (st != null)
		{
			byte[] data = new byte[(int) mapiFileProperty.getLength()];
			st.read(data, 0, (int) mapiFileProperty.getLength());
			props.setProperty(new MapiProperty(mapiFileProperty.getName(), getLength2(), 6L, data));
		}
	}
}
