/*
 * Reads a single-byte string property: the tag taken from the buffer names a stream in storage,
 * and that stream's whole contents are decoded with the holder's encoding, or with the default
 * encoding when the holder supplies none.
 */
package com.aspose.email;

import com.aspose.email.internal.text.EncodingProvider;
import com.aspose.email.system.io.MemoryStream;

class AsciiStringPropertyParser extends PropertyValueReader
{

	@Override
	protected MessageObjectProperty readRawProperty(StorageNode storage, EncodingHolder encoding, byte[] buffer)
	{
		super.readRawProperty(storage, encoding, buffer);

		long mark = getPropertyTag(buffer);
		String value = null;

		MemoryStream stream = storage.getStream(MessageTexts.formatLong(mark));

		// A missing stream leaves value null, but a property is still built and returned.
		if (stream != null)
		{
			byte[] mess = new byte[(int)stream.getLength()];
			stream.read(mess, 0, (int)stream.getLength());

			EncodingProvider helper = encoding.getEncoding();
			if (null == helper)
			{
				helper = EncodingUtils.getDefaultEncoding();
			}
			value = helper.getString(mess);
			stream.setPosition(0);
		}
		// The first argument is the tag's upper 16 bits, so a tag of 0x12340003 gives 0x1234.
		return new MessageObjectProperty((int)(mark >> 16), MapiPropertyType.PT_STRING8, getPropertyType(buffer), value);
	}
}
