/*
 * Writes a list of byte arrays. The base class writes the 16-byte header entry. One stream under
 * the property tag then collects an 8-byte length for each item, and each item's bytes go into
 * their own stream, named from the tag and the item's index.
 */
package com.aspose.email;

import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.ICollection;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.util.Iterator;

class BinaryListPropertyWriter extends PropertyWriter2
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
			byte[] value = (byte[]) iterator.next();
			// Each length is a 64-bit value, so the length stream grows by 8 bytes per item; three
			// items give 24 bytes.
			subParent.write(BitConverter.getBytesInt64(Array.boxing(value).getLongLength()), 0, 8);
			MemoryStream strm = new MemoryStream();
			strm.write(value, 0, value.length);
			parent.addStream(MessageFormatHelper.formatBytesPadded(property.getPropertyTag(), index++), strm);
		}
	}
}
