package com.belvovio.parser.internal.pdf.annotations;

import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.Future2;

import java.util.Iterator;

/// <summary>
///  Collection of Cell3 objects.
/// </summary>
public final class CellCollection2 implements Iterable<Cell3>
{
	private Future2<Cell3> rows;

	/// <summary>
	/// Base constructor for <see cref="CellCollection2"/> class.
	/// </summary>
	public CellCollection2()
	{
		super();
		rows = new Future2<Cell3>();
	}

	/// <summary>
	/// Add a row in the table
	/// </summary>
	public void addRow(Cell3 row)
	{
		// Performs no null or duplicate check, so the same row can be added more than once.
		this.rows.addItem(row);
	}

	@Override
	public Iterator<Cell3> iterator()
	{
		return this.rows.typedIterator();
	}

	/// <summary>
	/// Get the collection count.
	/// </summary>
	public int getCount()
	{
		return this.rows.size();
	}

	/// <summary>
	/// Get the row at index.
	/// </summary>
	/// <param name="index">Row index.</param>
	public Cell3 getRow(int index)
	{
		return this.rows.get_Item(index);
	}
}
