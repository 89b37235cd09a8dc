/*
 * Reads a property whose value is the whole contents of the stream named by its tag, wraps the
 * bytes in a BinaryValue and labels the result PT_CLSID.
 */
package com.aspose.email;

import com.aspose.email.internal.b.BinaryValue;
import com.aspose.email.system.io.MemoryStream;

class BlobPropertyParser extends PropertyValueReader
{
	@Override
	protected MessageObjectProperty readRawProperty(StorageNode storage, EncodingHolder encoding, byte[] buffer)
	{
		super.readRawProperty(storage, encoding, buffer);
		// When the stream is missing, the returned value is derived from BinaryValue.EMPTY rather
		// than being null.
		BinaryValue value = BinaryValue.EMPTY.copy();

		long mark = getPropertyTag(buffer);
		MemoryStream stream = storage.getStream(MessageTexts.formatLong(mark));

		if (stream != null)
		{
			byte[] mess = new byte[(int)stream.getLength()];
			stream.read(mess, 0, (int)stream.getLength());
			value = new BinaryValue(mess);
			stream.setPosition(0);
		}
		return new MessageObjectProperty((int)(mark >> 16), MapiPropertyType.PT_CLSID, getPropertyType(buffer), value.copy());
	}
}
