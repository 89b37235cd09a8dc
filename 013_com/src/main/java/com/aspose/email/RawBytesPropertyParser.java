package com.aspose.email;

import com.aspose.email.system.io.MemoryStream;

class RawBytesPropertyParser extends MapiPropertyParser
{
	@Override
	protected MessageObjectProperty parseValue(MapiStorage storage, EncodingHolder encoding, byte[] buffer)
	{
		super.parseValue(storage, encoding, buffer);

		long mark = getDataOffset(buffer);
		byte[] content = null;

		MemoryStream stream = storage.getStream(MessageTexts.formatLong(mark));

		if (stream != null)
		{
			content = new byte[(int)stream.getLength()];
			stream.read(content, 0, (int)stream.getLength());
			stream.setPosition(0);
		}
		MessageObjectProperty mop = new MessageObjectProperty((int)(mark >> 16), 258, getPropertyFlags(buffer), content);
		return mop;
	}
}
