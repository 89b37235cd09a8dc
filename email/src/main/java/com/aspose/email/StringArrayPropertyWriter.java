/*
 * Writes a multi-valued string property with the context's encoding: each element becomes a stream
 * indexed by its position, and the stream named from the tag lists each encoded length as a 4-byte
 * integer.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.io.MemoryStream;

class StringArrayPropertyWriter extends PropertyWriter {
	@Override
	public void writeProperty(StorageNode outStreams,
			com.aspose.email.system.io.Stream output, MessageObjectProperty property,
			EncodingHolder context) {
		super.writeProperty(outStreams, output, property, context);
		MemoryStream newStream;
		newStream = new MemoryStream();
		outStreams.addStream(
				ImapTokens.formatLong(property.getPropertyTag()),
				newStream);
		int i;
		i = 0;
		for (Object value : property.toList()) {
			byte[] val;
			// A non-String element makes this cast throw; an empty list still adds the stream
			// named from the tag, but leaves it empty.
			val = context.getEncoding().getBytes(StringUtils.concat(new String[]{(String) value, ""}));
			newStream.write(BitConverter.getBytesInt32(val.length), 0, 4);
			MemoryStream valStream;
			valStream = new MemoryStream();
			valStream.write(val, 0, val.length);
			outStreams.addStream(ImapTokens.formatLongWithIndex(property
					.getPropertyTag(), i), valStream);
			i++;
		}
	}
}
