/*
 * Writes a multi-valued binary property as one length stream plus one stream per element. After
 * the base header is written, a length stream named from the tag is registered. Each byte array
 * then appends its 8-byte length to that stream and is copied into its own stream, named from the
 * tag and a counter starting at 0.
 */
package com.aspose.email;

import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;

class MultiBinaryWriter extends PropertyWriter {
	@Override
	public void writeProperty(StorageNode sl, com.aspose.email.system.io.Stream ms, MessageObjectProperty source, EncodingHolder cp) {
		super.writeProperty(sl, ms, source, cp);
		com.aspose.email.system.io.MemoryStream valueStream = new com.aspose.email.system.io.MemoryStream();
		String nameOfTheValueStream = MessageTexts.formatLong(source.getPropertyTag());
		sl.addStream(nameOfTheValueStream, valueStream);

		int valueBytesId = 0;
		com.aspose.email.system.collections.IList listOfValues = source.toList();
		for (Object value : listOfValues) {
			byte[] result = (byte[]) value;
			// Eight bytes per element, so arrays of 3 and 5 bytes produce a 16-byte length stream.
			valueStream.write(BitConverter.getBytesInt64(Array.boxing(result).getLongLength()), 0, 8);

			com.aspose.email.system.io.MemoryStream streamValue = new com.aspose.email.system.io.MemoryStream();
			streamValue.write(result, 0, result.length);
			nameOfTheValueStream = MessageTexts.formatLongWithCount(source.getPropertyTag(), valueBytesId);
			sl.addStream(nameOfTheValueStream, streamValue);
			valueBytesId++;
		}
	}

}
