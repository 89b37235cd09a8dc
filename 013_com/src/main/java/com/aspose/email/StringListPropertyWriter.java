/*
 * Writes a multi-value string list in the encoding held by stringEncoding. After the base header
 * entry, one stream under the tag receives a 4-byte byte count for each item. Each item's encoded
 * bytes go into their own stream, named from the tag and the item's index.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.ICollection;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.util.Iterator;

class StringListPropertyWriter extends PropertyWriter2
{
	@Override
	public void writeProperty(PropertyNode parent, Stream output, MessageObjectProperty property, ResultHolder stringEncoding)
	{
		super.writeProperty(parent, output, property, stringEncoding);
		MemoryStream subParent = new MemoryStream();
		parent.addStream(MessageFormatHelper.formatBytes(property.getPropertyTag()), subParent);

		ICollection list = property.toList();

		int index = 0;
		Iterator iterator = list.iterator();
		while (iterator.hasNext())
		{
			Object val = iterator.next();
			byte[] bytes = stringEncoding.getValue().getBytes(StringHelper.join(new String[] { (String) val, "" }));
			// The header's size field is the item count times 4, which matches these 4-byte count
			// entries; three strings give 12.
			subParent.write(BitConverter.getBytesInt32(bytes.length), 0, 4);
			MemoryStream strm = new MemoryStream();
			strm.write(bytes, 0, bytes.length);
			parent.addStream(MessageFormatHelper.formatBytesPadded(property.getPropertyTag(), index++), strm);
		}
	}
}
