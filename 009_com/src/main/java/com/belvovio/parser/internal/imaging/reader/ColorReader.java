/*
 * Builds a Group from a 32-bit type followed by content read through ContentReader; the type is
 * stored but does not change what is read.
 */
package com.belvovio.parser.internal.imaging.reader;

import com.belvovio.parser.internal.imaging.metafile.emf.internal.io.BinaryStreamReader;
import com.belvovio.parser.internal.imaging.metafile.emf.internal.objects.Group;

class ColorReader
{
	public static Group readColor(BinaryStreamReader reader)
	{
		Group color = new Group();
		color.setType(reader.readInt32());
		color.setContent(ContentReader.readContent(reader));
		return color;
	}
}
