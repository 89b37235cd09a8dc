/*
 * Writes a multi-valued binary property. After the base entry, it registers a length stream under
 * the tag name, then for each byte array appends its length and adds a copy of its bytes as a
 * stream named from the tag and index.
 */
package com.aspose.email;

import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.ICollection;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;
import java.util.Iterator;

class BinaryArrayPropertyWriter extends PropertyWriter
{
	@Override
	public void writeProperty(StorageNode propertiesMap, Stream stream, MessageObjectProperty property, EncodingHolder encodingHolder)
	{
		super.writeProperty(propertiesMap, stream, property, encodingHolder);

		{
			MemoryStream ms = new MemoryStream();
			propertiesMap.addStream(ImapTextFormatter.formatLong(property.getPropertyTag()), ms);

			int i = 0;
			ICollection collection = property.toList();
			Iterator<byte[]> enumerator = collection.iterator();

			while (enumerator.hasNext())
			{
				byte[] values = enumerator.next();

				// Each length entry is 8 bytes, matching the per-element size for
				// PtypMultipleBinary, so the header size equals this stream's length.
				ms.write(BitConverter.getBytesInt64(Array.boxing(values).getLongLength()), 0, 8);

				MemoryStream ms2 = new MemoryStream();

				ms2.write(values, 0, values.length);

				propertiesMap.addStream(ImapTextFormatter.formatLongWithInt(property.getPropertyTag(), i), ms2);
				i++;
			}
		}
	}
}
