/*
 * Reads a property whose value is the raw bytes of the stream named by its tag, labelled
 * PT_BINARY; a missing stream gives null content.
 */
package com.aspose.email;

import com.aspose.email.system.io.MemoryStream;

class RawBytesPropertyParser extends PropertyValueReader
{
	@Override
	protected MessageObjectProperty readRawProperty(StorageNode storage, EncodingHolder encoding, byte[] buffer)
	{
		super.readRawProperty(storage, encoding, buffer);

		long mark = getPropertyTag(buffer);
		byte[] content = null;

		MemoryStream stream = storage.getStream(MessageTexts.formatLong(mark));

		if (stream != null)
		{
			content = new byte[(int)stream.getLength()];
			stream.read(content, 0, (int)stream.getLength());
			// Rewinding leaves this stream object at its start for any later reader.
			stream.setPosition(0);
		}
		return new MessageObjectProperty((int)(mark >> 16), MapiPropertyType.PT_BINARY, getPropertyType(buffer), content);
	}
}
