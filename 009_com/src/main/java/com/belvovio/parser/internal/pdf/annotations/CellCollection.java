/*
 * Keeps the cells passed to addCell and exposes the backing store's enumerator as the iterator, so
 * a for-each loop walks the added cells.
 */
package com.belvovio.parser.internal.pdf.annotations;

import java.util.Iterator;

public final class CellCollection implements Iterable<Cell2>
{
	private com.belvovio.parser.internal.vendor.lib.pd.internal.ms.System.Collections.Generic.Future2<Cell2> cells = new com.belvovio.parser.internal.vendor.lib.pd.internal.ms.System.Collections.Generic.Future2<>();

	public void addCell(Cell2 cell)
	{
		cells.addItem(cell);
	}

	@Override
	public Iterator<Cell2> iterator()
	{
		return cells.getEnumerator();
	}
}
