package com.aspose.email;

import com.aspose.email.internal.ae.Encoding;
import com.aspose.email.system.io.MemoryStream;

class AsciiStringPropertyParser extends MapiPropertyParser
{

	@Override
	protected MessageObjectProperty parseValue(MapiStorage storage, EncodingHolder encoding, byte[] buffer)
	{
		super.parseValue(storage, encoding, buffer);

		long mark = getDataOffset(buffer);
		String value = null;

		MemoryStream stream = storage.getStream(MessageTexts.formatLong(mark));

		if (stream != null)
		{
			byte[] mess = new byte[(int)stream.getLength()];
			stream.read(mess, 0, (int)stream.getLength());

			Encoding helper = encoding.getEncoding();
			if (null == helper)
			{
				helper = CodecHelper2.getDefaultEncoding();
			}
			value = helper.getString(mess);
			stream.setPosition(0);
		}
		MessageObjectProperty mop = new MessageObjectProperty((int)(mark >> 16), 30, getPropertyFlags(buffer), value);
		return mop;
	}
}
