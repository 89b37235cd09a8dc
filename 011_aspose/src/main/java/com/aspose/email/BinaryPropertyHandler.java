/*
 * Copies a binary property's raw bytes out of the context stream named by the descriptor and
 * stores them on the property holder under this handler's fixed tag.
 */
package com.aspose.email;

final class BinaryPropertyHandler extends BinaryMapiProperty
{
	public final void writeTo(MapiPropertyHolder entry, ObjectBase desc, LegacyContext ctx)
	{
		com.aspose.email.system.io.MemoryStream stream;
		// If the context has no stream of that name, nothing is written.
		if ((stream = ctx.getStream(desc.getName())) != null)
		{
			long size = desc.getSize();
			// A negative size, or one larger than the stream's length, throws
			// MapiMessageParseException before any buffer is allocated.
			if (size < 0 || size > stream.getLength())
			{
				throw new MapiMessageParseException();
			}
			byte[] bytes = new byte[(int)size];
			stream.read(bytes, 0, (int)size);
			entry.setProperty(new MapiProperty(desc.getName(), getTag(), MapiProperty.defaultFlags, bytes), MapiProperty.defaultFlags, getTag());
		}
	}

	public final PropertyWriter copy()
	{
		return new BinaryPropertyHandler();
	}

	public final long getTag()
	{
		return 9223372036854774808L;
	}

	
}
