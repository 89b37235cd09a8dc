/*
 * Writes a multi-valued Unicode string property in the same layout as the single-byte writer:
 * after the base header is written, a length stream named from the tag receives each element's
 * 4-byte byte count, and each element's Unicode bytes go to a stream named from the tag and an
 * index starting at 0. The holder's encoding is not consulted.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.BitConverter;

class MultiUnicodeStringWriter extends PropertyWriter {
	@Override
	public void writeProperty(StorageNode sl, com.aspose.email.system.io.Stream ms, MessageObjectProperty source, EncodingHolder cp) {
		super.writeProperty(sl, ms, source, cp);
		com.aspose.email.system.io.MemoryStream valueStream = new com.aspose.email.system.io.MemoryStream();
		String nameOfTheValueStream = MessageTexts.formatLong(source.getPropertyTag());
		sl.addStream(nameOfTheValueStream, valueStream);

		int valueBytesId = 0;
		com.aspose.email.system.collections.IList listOfValues = source.toList();
		for (Object value : listOfValues) {
			byte[] result = TextEncoding.getUnicode().getBytes(StringHelper.concat(new String[] {(String) value, ""}));
			valueStream.write(BitConverter.getBytesInt32(result.length), 0, 4);

			com.aspose.email.system.io.MemoryStream streamValue = new com.aspose.email.system.io.MemoryStream();
			streamValue.write(result, 0, result.length);
			// The index grows by one per element, so each element of one property gets a distinct
			// stream name.
			nameOfTheValueStream = MessageTexts.formatLongWithCount(source.getPropertyTag(), valueBytesId);
			sl.addStream(nameOfTheValueStream, streamValue);
			valueBytesId++;
		}
	}

}
