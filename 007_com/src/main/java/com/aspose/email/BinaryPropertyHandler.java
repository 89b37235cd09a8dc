/*
 * Reads one binary property: it looks up the stream for the chunk's tag in the section list and
 * copies chunk-size bytes from it into a new property stored on the container.
 */
package com.aspose.email;

import com.aspose.email.system.io.MemoryStream;

class BinaryPropertyHandler extends MapiPropertyHandler
{
	BinaryPropertyHandler()
	{
	}

	@Override
	public void readProperty(MapiPropertyContainer container, ChunkDescriptor chunk, SectionList sectionList)
	{
		Checks.checkNotNull(sectionList, beg.a(new byte[]{}));
		MemoryStream propertyStream;
		propertyStream = sectionList.getStream(chunk.getTag());
		// When the section list has no stream for this tag, the container is left unchanged.
		if (propertyStream != null)
		{
			byte[] data = new byte[(int)chunk.getSize()];
			propertyStream.read(data, 0, (int)chunk.getSize());
			container.setProperty(new MapiProperty(chunk.getTag(), this.getPropertyTag(), 6L, data));
		}
	}

	@Override
	public long getPropertyTag()
	{
		return 9223372036854774808L;
	}
}
