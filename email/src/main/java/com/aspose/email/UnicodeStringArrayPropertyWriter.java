/*
 * Writes a multi-valued Unicode string property. After the base entry, it registers a length
 * stream under the tag name. For each string it appends the 4-byte length of its UTF-16 bytes and
 * adds those bytes as a stream named from the tag and index.
 */
package com.aspose.email;

import com.aspose.email.internal.text.AsciiEncoder;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;
import java.util.Iterator;

class UnicodeStringArrayPropertyWriter extends PropertyWriter
{
	@Override
	public void writeProperty(StorageNode propertiesMap, Stream stream, MessageObjectProperty property, EncodingHolder encodingHolder)
	{
		super.writeProperty(propertiesMap, stream, property, encodingHolder);

		{
			MemoryStream ms = new MemoryStream();
			propertiesMap.addStream(ImapTextFormatter.formatLong(property.getPropertyTag()), ms);

			int i = 0;
			Iterator<Object> enumerator = property.toList().iterator();

			while (enumerator.hasNext())
			{
				String value = (String) enumerator.next();

				// The Unicode encoding is fixed, so encodingHolder only matters to the base
				// writer.
				byte[] values = AsciiEncoder.getUnicode().getBytes(StringHelper.concat(new String[]{value, ""}));
				// Each length entry is 4 bytes, matching the per-element size for
				// PtypMultipleString, so the header size equals this stream's length.
				ms.write(BitConverter.getBytesInt32(values.length), 0, 4);
				MemoryStream ms2 = new MemoryStream();
				ms2.write(values, 0, values.length);
				// Value streams are numbered from 0 in iteration order.
				propertiesMap.addStream(ImapTextFormatter.formatLongWithInt(property.getPropertyTag(), i), ms2);
				i++;
			}
		}
	}
}
