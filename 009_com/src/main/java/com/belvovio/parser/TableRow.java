/*
 * Holds the cells of one table row, kept sorted by ColumnComparator after construction and after
 * every addition. addCell first removes an existing cell whose row and column spans cover the new
 * cell's starting position, then appends the new cell and re-sorts. findCell performs that span
 * lookup, and callers read cells by position in the sorted list or by iterating it.
 */
package com.belvovio.parser;

final class TableRow implements com.belvovio.parser.internal.runtime.ported.ms.System.Collections.Generic.IGenericEnumerable<TableCell>
{
	private final int rowIndex;

	/**
	 * The row keeps its own Nullable instance, filled by copyTo from the constructor argument.
	 */
	private final com.belvovio.parser.internal.runtime.ported.ms.System.Nullable<Integer> indexes = new com.belvovio.parser.internal.runtime.ported.ms.System.Nullable<Integer>();

	private final com.belvovio.parser.internal.runtime.ported.ms.System.Collections.Generic.GenericList<TableCell> cells;

	public TableRow(int rowIndex)
	{
		this(rowIndex, null, new com.belvovio.parser.internal.runtime.ported.ms.System.Nullable<Integer>());
	}

	public TableRow(int rowIndex, com.belvovio.parser.internal.runtime.ported.ms.System.Nullable<Integer> indexes)
	{
		this(rowIndex, null, indexes);
	}

	public TableRow(int rowIndex, com.belvovio.parser.internal.runtime.ported.ms.System.Collections.Generic.IGenericEnumerable<TableCell> cells, com.belvovio.parser.internal.runtime.ported.ms.System.Nullable<Integer> indexes)
	{
		if (rowIndex < 0)
		{
			throw new IllegalArgumentException("rowIndex");
		}

		this.rowIndex = rowIndex;
		indexes.copyTo(this.indexes);
		// Cells given here are copied into a new list as they are, without the conflict removal
		// that addCell applies.
		this.cells = cells == null ? new com.belvovio.parser.internal.runtime.ported.ms.System.Collections.Generic.GenericList<TableCell>() : new com.belvovio.parser.internal.runtime.ported.ms.System.Collections.Generic.GenericList<TableCell>(cells);
				this.sort();
	}

	public final int getRowIndex()
	{
		return rowIndex;
	}

	public final com.belvovio.parser.internal.runtime.ported.ms.System.Nullable<Integer> getIndexes()
	{
		return indexes;
	}

	public final int getCount()
	{
		return cells.size();
	}

	public final TableCell getCell(int columnIndex)
	{
		// Indexes the sorted list by position.
		return cells.get_Item(columnIndex);
	}

	public final void addCell(TableCell cell)
	{
		this.insertCell(cell);
		this.sort();
	}

	public final TableCell findCell(int rowIndex, int columnIndex)
	{
		com.belvovio.parser.internal.runtime.ported.ms.System.Collections.Generic.IGenericEnumerator<TableCell> enumerator = cells.iterator();
		try
		{
			while (enumerator.hasNext())
			{
				TableCell cell = enumerator.next();
				// Spans are half-open: a cell at row 2 with a row span of 2 covers rows 2 and 3
				// but not 4. The first matching cell in sorted order is returned.
				boolean containsRow = cell.getRowIndex() <= rowIndex && rowIndex < cell.getRowIndex() + cell.getRowSpan();
				boolean containsColumn = cell.getColumnIndex() <= columnIndex && columnIndex < cell.getColumnIndex() +
					cell.getColumnSpan();

				if (containsRow && containsColumn)
				{
					return cell;
				}
			}
		}
		finally
		{
			if (com.belvovio.parser.internal.runtime.lang.TypeCast.isOfType(enumerator, com.belvovio.parser.internal.runtime.ported.ms.System.IDisposable.class))
			{
				((com.belvovio.parser.internal.runtime.ported.ms.System.IDisposable)enumerator).dispose();
			}
		}
		return null;
	}

	@Override
	public final com.belvovio.parser.internal.runtime.ported.ms.System.Collections.Generic.IGenericEnumerator<TableCell> iterator()
	{
		return cells.iterator();
	}

	private void insertCell(TableCell cell)
	{
		if (cell == null)
		{
			throw new IllegalArgumentException("cell");
		}

		// At most one existing cell is removed: the first one that covers the new cell's top-left
		// position.
		this.removeConflictingCell(cell);
		cells.addItem(cell);
	}

	private void removeConflictingCell(TableCell cell)
	{
		TableCell conflictCell = this.findCell(cell.getRowIndex(), cell.getColumnIndex());
		if (conflictCell != null)
		{
			cells.removeItem(conflictCell);
		}
	}

	private void sort()
	{
		cells.sort(ColumnComparator.INSTANCE);
	}
}
