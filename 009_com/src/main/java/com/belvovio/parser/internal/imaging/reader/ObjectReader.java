/*
 * Reads a header, a 32-bit type and exactly one ItemData, storing that item as a single-element
 * array; the type does not change what is read.
 */
package com.belvovio.parser.internal.imaging.reader;

import com.belvovio.parser.internal.imaging.metafile.emf.internal.io.BinaryStreamReader;
import com.belvovio.parser.internal.imaging.metafile.emf.internal.objects.ImageBrushResource;
import com.belvovio.parser.internal.imaging.metafile.emf.internal.objects.ItemData;

public class ObjectReader
{
	public static ImageBrushResource readObject(BinaryStreamReader reader)
	{
		ImageBrushResource object = new ImageBrushResource();
		object.setHeader(IntReader.readInt(reader));
		object.setType(reader.readInt32());
		object.setItems(new ItemData[] { ItemDataReader.readItemData(reader) });
		return object;
	}
}
