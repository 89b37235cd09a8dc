package com.belvovio.parser.internal.c.a.e.i.readers;

import com.belvovio.parser.internal.c.a.e.i.av.Bounds;
import com.belvovio.parser.internal.common.shared.engine.imaging.runtime.NumericConverter;
import com.belvovio.parser.internal.core.compat.runtime.system.io.BinaryReader;
import com.belvovio.parser.internal.c.a.e.system.SystemArray;

/**
 * Reads bounds entries from a binary stream.
 */
public class EntryReader
{
	/**
	 * Each entry is four ints read as left, top, right and bottom. The read order must match the
	 * stream layout, or the fields shift. A size of zero reads nothing.
	 */
	public static Bounds[] readEntries(int size, BinaryReader reader)
	{
		Bounds[] arr = (Bounds[]) SystemArray.unbox(SystemArray.createInstance(NumericConverter.getType(Bounds.class), size));
		for (int i = 0; i < arr.length; i++)
		{
			Bounds entry = new Bounds();
			entry.setLeft(reader.readInt());
			entry.setTop(reader.readInt());

			entry.setRight(reader.readInt());
			entry.setBottom(reader.readInt());

			// the read values are copied into the slot of the created array
			entry.copyTo(arr[i]);
		}
		return arr;
	}
}
