/*
 * Reads a string MAPI property whose value is kept in a separate storage stream. The tag read from
 * the header selects the stream name, and the whole stream is decoded with the given encoding or
 * the default one. The stream is rewound afterwards. If no stream exists, the value is null.
 */
package com.aspose.email;

import com.aspose.email.private_.encoding.TextEncoding;
import com.aspose.ms.System.IO.StorageStream;

final class MessageProperyReader extends PropertyReaderBase
{
	
	protected final MessageObjectProperty readMessageProperty(LegacyContext ctx, ValueHolder encoding, byte[]head)
	{
		String val = null;
		super.readMessageProperty(ctx,encoding,head);
		long code = readTag(head);
		String key = TagMapper.streamNames.getName(code);
		StorageStream str = ctx.getStream(key);
		if (str != null)
		{
			int count = (int)str.getLength();
			byte[] contentArray = new byte[count];
			str.read(contentArray, 0, count);
			TextEncoding enc = (encoding.getValue()!=null ? encoding.getValue() : TextEncoding.getDefault());
			val = enc.getString(contentArray);
			// Rewinds so that later readers of the same stream start at the beginning.
			str.setPosition(0L);
		}
		// The property id is the upper 16 bits of the tag, so 0x0037001E gives 0x0037. The flags
		// come from the fifth header byte as an unsigned value.
		return new MessageObjectProperty((int)(code>>16),MapiType.PT_STRING8, head[4] & 0xff,val);
	}
	
}
