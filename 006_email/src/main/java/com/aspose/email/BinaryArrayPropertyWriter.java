/*
 * Writes a multi-valued binary property: after the base writer runs, each byte array goes into its
 * own indexed stream, and a stream named from the tag collects the lengths.
 */
package com.aspose.email;

import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.io.MemoryStream;

class BinaryArrayPropertyWriter extends PropertyWriter {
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
		for (Object item : property.toList()) {
			byte[] value = (byte[]) item;
			// Each length takes eight bytes, so two items of 3 and 5 bytes give a 16-byte index
			// stream holding 3 and then 5.
			newStream.write(BitConverter.getBytesInt64(Array.boxing(value).getLongLength()), 0, 8);
			MemoryStream valStream;
			valStream = new MemoryStream();
			valStream.write(value, 0, value.length);
			outStreams.addStream(ImapTokens.formatLongWithIndex(property
					.getPropertyTag(), i), valStream);
			i++;
		}
	}
}
