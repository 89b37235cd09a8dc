/*
 * Reads a MAPI binary property: it copies an entry's bytes from the context stream named after the
 * entry into a MapiProperty carrying this tag.
 */
package com.aspose.email;

import com.aspose.email.system.io.Stream;

final class BinaryPropertyValue extends BinaryMapiProperty
{

	private long tag;
	private String propertyName;

	public BinaryPropertyValue(long tag, String propertyName)
	{

		this.tag = tag;
		this.propertyName = propertyName;
	}

	public final long getTag()
	{
		return this.tag;
	}

	public final PropertyNodeWriter copy()
	{
		return new BinaryPropertyValue(this.tag, this.propertyName);
	}

	public final void writeTo(MapiPropertyHolder holder, ObjectBase entry, LegacyContext context)
	{
		Stream stream = context.getStream(entry.getName());
		long size = entry.getSize();
		// Rejects sizes that are negative, too large for an array, or past the stream's remaining
		// bytes; with length 100 and position 90, a size of 20 fails.
		if (size < 0 || size > Integer.MAX_VALUE || size > stream.getLength() - stream.getPosition())
		{
			throw new com.aspose.ms.System.IllegalArgumentException("Data corrupted");
		}

		byte[] data = new byte[(int)size];
		stream.read(data, 0, (int)size);
		holder.setProperty(new MapiProperty(entry.getName(), this.tag, MapiProperty.defaultFlags, data), MapiProperty.defaultFlags, this.tag);
	}
}
