/*
 * Writes the list's names to a PDF writer as an array, each followed by a space, so /A and /B
 * become "[/A /B ]".
 */
package com.belvovio.parser.internal.c.a.i.t.pdf;

import com.belvovio.parser.internal.core.lib.imaging.system.collections.Generic.ItemList;

class NameArray extends ItemList<String>
{
	void writeTo(PdfObjectWriter writer)
	{
		writer.write("[");
		for (int i = 0; i < super.size(); i++)
		{
			writer.write(get_Item(i));
			writer.write(" ");
		}
		writer.write("]");
	}
}
