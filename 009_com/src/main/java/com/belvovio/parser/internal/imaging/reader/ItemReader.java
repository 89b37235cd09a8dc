/*
 * Reads an item's header and 32-bit type, then the element chosen by the type: type 0 uses
 * StringArrayReader and type 1 uses LengthResolver.
 */
package com.belvovio.parser.internal.imaging.reader;

import com.belvovio.parser.internal.imaging.metafile.emf.internal.io.BinaryStreamReader;
import com.belvovio.parser.internal.imaging.metafile.emf.internal.objects.Document2;
import com.belvovio.parser.internal.imaging.metafile.emf.internal.objects.StorageElement;

public class ItemReader
{
	public static Document2 readItem(BinaryStreamReader reader)
	{		
		Document2 item = new Document2();
		
		item.setHeader(IntReader.readInt(reader));
		item.setType(reader.readInt32());

		StorageElement data = null;
		// Any other type reads nothing beyond the header and type, and leaves the element null.
		switch (item.getType())
		{
			case 0:
				data = StringArrayReader.read(reader);
				break;

			case 1:
				data = LengthResolver.resolve(reader);
				break;
		}

		item.setElement(data);
		return item;
	}
}
