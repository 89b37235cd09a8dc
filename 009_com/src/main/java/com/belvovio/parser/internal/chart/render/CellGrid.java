/*
 * Indexes worksheet cells by their A1-style names in a three-level map: column letters first, then
 * the row number divided by 1000 and floored, then the row digits as text. Cells enter through
 * addCell. loadCells adds them in bulk from SpreadsheetML row and c elements, and getOrAddCell
 * adds one when a lookup misses; each add also widens the min and max row and column bounds.
 * Lookups split a name at its first digit and walk the same three levels. getCell and
 * getCellByName return null on a miss, while getCellAt and getOrAddCell create the cell, and
 * getCells clamps a requested rectangle to the bounds before reading it cell by cell.
 */
package com.belvovio.parser.internal.chart.render;

import java.util.Iterator;

/**
 * Enumerating the grid yields each column-letter key with its map of 1000-row blocks, taken
 * straight from rowsByName.
 */
final class CellGrid implements com.belvovio.parser.internal.chart.render.Collections.Generic.IGenericEnumerable<com.belvovio.parser.internal.chart.render.Collections.Generic.KeyValuePair<String, com.belvovio.parser.internal.chart.render.Collections.Generic.Dictionary<Long, com.belvovio.parser.internal.chart.render.Collections.Generic.Dictionary<String, Cell>>>>
{
	// Max row
	private int maxRow;

	/**
	 * Largest getRow() of any cell passed to addCell; it stays Integer.MIN_VALUE until the first
	 * cell is added.
	 */
	final int getMaxRow()
	{
		return this.maxRow;
	}

	private void setMaxRow(int value)
	{
		this.maxRow = value;
	}

	// Min row
	private int minRow;

	/**
	 * Smallest getRow() of any added cell; it stays Integer.MAX_VALUE while the grid is empty.
	 */
	final int getMinRow()
	{
		return this.minRow;
	}

	private void setMinRow(int value)
	{
		this.minRow = value;
	}

	// Max Column
	private int maxColumn;

	/**
	 * Largest getColumn() of any added cell; it is Integer.MIN_VALUE on an empty grid.
	 */
	final int getMaxColumn()
	{
		return this.maxColumn;
	}

	private void setMaxColumn(int value)
	{
		this.maxColumn = value;
	}

	// Min Column
	private int minColumn;

	/**
	 * Smallest getColumn() of any added cell; it is Integer.MAX_VALUE on an empty grid.
	 */
	final int getMinColumn()
	{
		return this.minColumn;
	}

	private void setMinColumn(int value)
	{
		this.minColumn = value;
	}

	// region Indexer

	/** 
	 Returns the cell at a specified row and column.
	 
	 @param row The row
	 @param column The column
	 @return The cell at the specified row and column.
	*/
	final Cell getCell(int row, int column)
	{
		// Negative indexes are rejected before a name is built, because toCellName throws on a
		// negative column and would write a row of zero or less.
		if (row < 0)
		{
			throw new com.belvovio.parser.internal.chart.render.exceptions.ArgumentOutOfRangeException("row");
		}
		if (column < 0)
		{
			throw new com.belvovio.parser.internal.chart.render.exceptions.ArgumentOutOfRangeException("column");
		}

		// Returns null when no cell exists at that position; unlike getCellAt it never creates
		// one.
		return this.getCellByName(CellGrid.toCellName(row, column));
	}

	/** 
	 Gets the cells region with start row,start column , end row and end column.
	 
	 @param firstRow The first row
	 @param firstColumn The first column
	 @param lastRow The last row
	 @param lastColumn The last column
	 @return The cell in the specified range.
	*/
	final com.belvovio.parser.internal.chart.render.Collections.Generic.IGenericList<Cell> getCells(int firstRow, int firstColumn, int lastRow, int lastColumn)
	{
		if (firstRow < 0)
		{
			throw new com.belvovio.parser.internal.chart.render.exceptions.ArgumentOutOfRangeException("firstRow");
		}
		if (firstColumn < 0)
		{
			throw new com.belvovio.parser.internal.chart.render.exceptions.ArgumentOutOfRangeException("firstColumn");
		}
		if (lastRow < 0)
		{
			throw new com.belvovio.parser.internal.chart.render.exceptions.ArgumentOutOfRangeException("lastRow");
		}
		if (lastColumn < 0)
		{
			throw new com.belvovio.parser.internal.chart.render.exceptions.ArgumentOutOfRangeException("lastColumn");
		}

		// Normalizes the corners so callers may pass them in either order, e.g. (5, 3, 2, 1)
		// becomes rows 2 to 5 and columns 1 to 3.
		int minRow = com.belvovio.parser.internal.chart.render.ms.System.Math.min(firstRow, lastRow);
		int minColumn = com.belvovio.parser.internal.chart.render.ms.System.Math.min(firstColumn, lastColumn);
		int maxRow = com.belvovio.parser.internal.chart.render.ms.System.Math.max(firstRow, lastRow);
		int maxColumn = com.belvovio.parser.internal.chart.render.ms.System.Math.max(firstColumn, lastColumn);

		// Clamps to the bounds tracked by addCell. On an empty grid the minimums are
		// Integer.MAX_VALUE and the maximums Integer.MIN_VALUE, so minRow ends above maxRow and
		// the loops add nothing.
		minRow = (this.getMinRow() > minRow) ? this.getMinRow() : minRow;
		minColumn = (this.getMinColumn() > minColumn) ? this.getMinColumn() : minColumn;
		maxRow = (this.getMaxRow() < maxRow) ? this.getMaxRow() : maxRow;
		maxColumn = (this.getMaxColumn() < maxColumn) ? this.getMaxColumn() : maxColumn;

		com.belvovio.parser.internal.chart.render.Collections.Generic.List<Cell> cells = new com.belvovio.parser.internal.chart.render.Collections.Generic.List<Cell>();
		for (int row = minRow; row <= maxRow; row++)
		{
			for (int column = minColumn; column <= maxColumn; column++)
			{
				Cell cell = this.getCell(row, column);
				// Only stored cells with a non-empty reference are collected; positions without a
				// stored cell are skipped rather than created.
				if (cell != null && !cell.getCellRef().isEmpty())
				{
					// The cell was just found by getCell under the same upper-case name, so
					// getCellAt returns it without adding anything to the grid.
					cells.addItem(this.getCellAt(row, column));
				}
			}
		}
		return cells;
	}

	/** 
	 Returns the <see cref="Cell"/> with the specified name.
	 
	 @param cellName Name of the cell.
	 @return A <see cref="Cell"/>, or null when there is no such cell.
	*/
	final Cell getCellByName(String cellName)
	{
		// Null throws ArgumentNullException2 and an empty name throws ArgumentException3; a name
		// with no digit, such as "AB", also throws ArgumentException3 because it cannot be split.
		if (cellName == null)
		{
			throw new com.belvovio.parser.internal.exceptions2.ArgumentNullException2("cellName");
		}

		if (com.belvovio.parser.internal.chart.render.ms.System.StringHelper.equals(cellName, com.belvovio.parser.internal.chart.render.ms.System.StringHelper.EMPTY))
		{
			throw new com.belvovio.parser.internal.exceptions2.ArgumentException3("The argument is empty string.", "cellName");
		}

		int rowIndex = this.findDigitIndex(cellName);
		if (rowIndex == -1)
		{
			throw new com.belvovio.parser.internal.exceptions2.ArgumentException3("The argument has not correct format.", "cellName");
		}

		// Splits at the first digit, so "AB12" gives column "AB" and row text "12". The column
		// part is not upper-cased here and must match the stored key exactly.
		String nameColumn = com.belvovio.parser.internal.chart.render.ms.System.StringHelper.substring(cellName, 0, rowIndex);
		String nameRow = com.belvovio.parser.internal.chart.render.ms.System.StringHelper.substringFrom(cellName, rowIndex);
		// Row block key: the row number divided by 1000 and floored, so "12" lands in block 0 and
		// "2500" in block 2.
		long row = com.belvovio.parser.internal.chart.render.internal.types.TypeHelper.toInt64(com.belvovio.parser.internal.chart.render.ms.System.Math.floor(com.belvovio.parser.internal.chart.render.ms.System.Convert.toInt32FromString(nameRow) / 1000.0), 14);

		com.belvovio.parser.internal.chart.render.Collections.Generic.Dictionary<Long, com.belvovio.parser.internal.chart.render.Collections.Generic.Dictionary<String, Cell>>[] boxed1 = new com.belvovio.parser.internal.chart.render.Collections.Generic.Dictionary[] {null};
		// Each level returns null on a miss: unknown column letters here, or an absent 1000-row
		// block below.
		boolean notFound = !this.rowsByName.tryGetValue(nameColumn, boxed1);
		com.belvovio.parser.internal.chart.render.Collections.Generic.Dictionary<Long, com.belvovio.parser.internal.chart.render.Collections.Generic.Dictionary<String, Cell>> rowTree = boxed1[0];
		if (notFound)
		{
			return null;
		}

		com.belvovio.parser.internal.chart.render.Collections.Generic.Dictionary<String, Cell>[] boxed2 = new com.belvovio.parser.internal.chart.render.Collections.Generic.Dictionary[] {null};
		notFound = !rowTree.tryGetValue(row, boxed2);
		com.belvovio.parser.internal.chart.render.Collections.Generic.Dictionary<String, Cell> colTree = boxed2[0];
		if (notFound)
		{
			return null;
		}

		Cell[] boxed3 = new Cell[] {null};
		// The innermost key is the row text itself, so "012" and "12" are distinct entries even
		// though both fall in block 0.
		colTree.tryGetValue(nameRow, boxed3);
		return boxed3[0];
	}

	// Data
	com.belvovio.parser.internal.chart.render.Collections.Generic.Dictionary<String, com.belvovio.parser.internal.chart.render.Collections.Generic.Dictionary<Long, com.belvovio.parser.internal.chart.render.Collections.Generic.Dictionary<String, Cell>>> rowsByName;

	// Helpers
	Worksheet worksheet;

	com.belvovio.parser.internal.chart.render.Collections.Generic.Dictionary<Long, Boolean> visitedDates;
	com.belvovio.parser.internal.chart.render.Collections.Generic.Dictionary<Long, Boolean> hiddenDates;

	CellGrid(Worksheet worksheet)
	{
		this.visitedDates = new com.belvovio.parser.internal.chart.render.Collections.Generic.Dictionary<Long, Boolean>();
		this.hiddenDates = new com.belvovio.parser.internal.chart.render.Collections.Generic.Dictionary<Long, Boolean>();
		this.rowsByName = new com.belvovio.parser.internal.chart.render.Collections.Generic.Dictionary<String, com.belvovio.parser.internal.chart.render.Collections.Generic.Dictionary<Long, com.belvovio.parser.internal.chart.render.Collections.Generic.Dictionary<String, Cell>>>();
		this.worksheet = worksheet;
		// Bounds start inverted so that the first added cell sets all four.
		this.initBounds();
	}

	final void loadCells(XmlNode node, com.belvovio.parser.internal.chart.render.Collections.Generic.List<CellRecord> cellRecords)
	{
		// Each row node must be an XmlElement and each c node a CellElement, or the casts below
		// throw ClassCastException; cells are added in document order.
		XmlNode[] rows = node.getElementsByTagName("row", "http://schemas.openxmlformats.org/spreadsheetml/2006/main");
		for (int rowIndex = 0; rowIndex < rows.length; rowIndex++)
		{
			XmlNode[] cells = ((XmlElement)rows[rowIndex]).getElementsByTagName("c", "http://schemas.openxmlformats.org/spreadsheetml/2006/main");

			for (int cellIndex = 0; cellIndex < cells.length; cellIndex++)
			{
				CellElement cellNode = (CellElement)cells[cellIndex];
				// The Cell is built from this grid and the element, and addCell then files it
				// under the name its getFormula() returns.
				addCell(new Cell(this, cellNode));
			}
		}
	}

	/**
	 * Unlike getCell this skips the negative-index checks and creates an empty cell when none
	 * exists, so it always returns a non-null Cell.
	 */
	public final Cell getCellAt(int row, int column)
	{
		return getOrAddCell(toCellName(row, column));
	}

	// Builds an Excel style cell name (A1, AB12, AAA3) from zero-based indexes.
	static String toCellName(int row, int column)
	{
		String nameColumn;

		// Three letters start at zero-based column 702, since 702 / 26 = 27. For 702 the indexes
		// are ((27 - 1) / 26 - 1) % 26 = 0, (27 - 1) % 26 = 0 and 702 % 26 = 0, giving "AAA".
		if ((column / "ABCDEFGHIJKLMNOPQRSTUVWXYZ".length()) > 26)
		{
			nameColumn = com.belvovio.parser.internal.chart.render.ms.System.StringHelper.concatObjects(new Object [] {com.belvovio.parser.internal.chart.render.ms.System.CharType.toString("ABCDEFGHIJKLMNOPQRSTUVWXYZ".charAt((((column / "ABCDEFGHIJKLMNOPQRSTUVWXYZ".length()) - 1) / "ABCDEFGHIJKLMNOPQRSTUVWXYZ".length() - 1) % "ABCDEFGHIJKLMNOPQRSTUVWXYZ".length())), Character.valueOf("ABCDEFGHIJKLMNOPQRSTUVWXYZ".charAt(((column / "ABCDEFGHIJKLMNOPQRSTUVWXYZ".length()) - 1) % "ABCDEFGHIJKLMNOPQRSTUVWXYZ".length())), Character.valueOf("ABCDEFGHIJKLMNOPQRSTUVWXYZ".charAt(column % "ABCDEFGHIJKLMNOPQRSTUVWXYZ".length()))});
		}
		else
		{
			// Two letters cover columns 26 to 701: column 27 gives charAt(0) and charAt(27 - 26)
			// for "AB", and column 701 gives charAt(25) twice for "ZZ".
			if ((column / "ABCDEFGHIJKLMNOPQRSTUVWXYZ".length()) > 0)
			{
				nameColumn = com.belvovio.parser.internal.chart.render.ms.System.StringHelper.concat(com.belvovio.parser.internal.chart.render.ms.System.CharType.toString("ABCDEFGHIJKLMNOPQRSTUVWXYZ".charAt((column / "ABCDEFGHIJKLMNOPQRSTUVWXYZ".length()) - 1)), Character.valueOf("ABCDEFGHIJKLMNOPQRSTUVWXYZ".charAt(column - "ABCDEFGHIJKLMNOPQRSTUVWXYZ".length() * (column / "ABCDEFGHIJKLMNOPQRSTUVWXYZ".length())))  );
			}
			else
			{
				// Columns 0 to 25 map to a single letter; a negative column arrives here with a
				// negative index and charAt throws StringIndexOutOfBoundsException.
				nameColumn = com.belvovio.parser.internal.chart.render.ms.System.CharType.toString("ABCDEFGHIJKLMNOPQRSTUVWXYZ".charAt(column));
			}
		}

		// The row is appended one-based, so toCellName(0, 0) is "A1" and toCellName(11, 27) is
		// "AB12".
		return com.belvovio.parser.internal.chart.render.ms.System.StringHelper.concatStrings(nameColumn, com.belvovio.parser.internal.chart.render.ms.System.Int32Parser.toString(row + 1));
	}

	/** 
	 Gets the cell with a specified cell name from the worksheet.
	 
	 @param cellName Name of the cell in Excel format A1, D42, etc.
	 @return A cell with the specified name.
	*/
	public final Cell getOrAddCell(String cellName)
	{
		// Splits at the first digit like getCellByName, but without its null, empty or format
		// checks.
		int rowIndex = com.belvovio.parser.internal.chart.render.ms.System.StringHelper.indexOfAny(cellName, new char[] {'1','2','3','4','5','6','7','8','9','0'});

		// The column part is upper-cased for the lookup and for the new cell's name, so "ab12"
		// finds the cell stored under "AB" and "12".
		String nameColumn = com.belvovio.parser.internal.chart.render.ms.System.StringHelper.toUpper(com.belvovio.parser.internal.chart.render.ms.System.StringHelper.substring(cellName, 0, rowIndex));
		String nameRow = com.belvovio.parser.internal.chart.render.ms.System.StringHelper.substringFrom(cellName, rowIndex);
		long row = com.belvovio.parser.internal.chart.render.internal.types.TypeHelper.toInt64(com.belvovio.parser.internal.chart.render.ms.System.Math.floor(com.belvovio.parser.internal.chart.render.ms.System.Convert.toInt32FromString(nameRow) / 1000.0), 14);

		com.belvovio.parser.internal.chart.render.Collections.Generic.Dictionary<Long, com.belvovio.parser.internal.chart.render.Collections.Generic.Dictionary<String, Cell>>[] boxed1 = new com.belvovio.parser.internal.chart.render.Collections.Generic.Dictionary[] {null};
		boolean res = this.rowsByName.tryGetValue(nameColumn, boxed1);
		com.belvovio.parser.internal.chart.render.Collections.Generic.Dictionary<Long, com.belvovio.parser.internal.chart.render.Collections.Generic.Dictionary<String, Cell>> rowTree = boxed1[0];

		// A hit at all three levels returns the stored cell; any miss falls through to creating
		// one.
		if (res)
		{
			com.belvovio.parser.internal.chart.render.Collections.Generic.Dictionary<String, Cell>[] boxed2 = new com.belvovio.parser.internal.chart.render.Collections.Generic.Dictionary[] {null};
			res = rowTree.tryGetValue(row, boxed2);
			com.belvovio.parser.internal.chart.render.Collections.Generic.Dictionary<String, Cell> colTree = boxed2[0];

			if (res)
			{
				Cell[] boxed3 = new Cell[] {null};
				res = colTree.tryGetValue(nameRow, boxed3);
				Cell cell = boxed3[0];
				if (res)
				{
					return cell;
				}
			}
		}

		// The new cell passes through addCell, so it is indexed and widens the bounds like a
		// loaded cell, and later calls with the same name return it.
		Cell newCell = new Cell(this, com.belvovio.parser.internal.chart.render.ms.System.StringHelper.toUpper(cellName));
		this.addCell(newCell);
		newCell.notified = true;

		return newCell;
	}

	/** 
	 Adds the cell.
	 
	 @param cell Adding cell
	*/
	final void addCell(Cell cell)
	{
		// The cell's getFormula() value serves as its name and is split at the first digit, e.g.
		// "C2005" becomes column "C", block 2 and row text "2005".
		int rowIndex = this.findDigitIndex(cell.getFormula());
		String nameColumn = com.belvovio.parser.internal.chart.render.ms.System.StringHelper.substring(cell.getFormula(), 0, rowIndex);
		String nameRow = com.belvovio.parser.internal.chart.render.ms.System.StringHelper.substringFrom(cell.getFormula(), rowIndex);
		long row = com.belvovio.parser.internal.chart.render.internal.types.TypeHelper.toInt64(com.belvovio.parser.internal.chart.render.ms.System.Math.floor(com.belvovio.parser.internal.chart.render.ms.System.Convert.toInt32FromString(nameRow) / 1000.0), 14);

		com.belvovio.parser.internal.chart.render.Collections.Generic.Dictionary<Long, com.belvovio.parser.internal.chart.render.Collections.Generic.Dictionary<String, Cell>>[] boxed1 = new com.belvovio.parser.internal.chart.render.Collections.Generic.Dictionary[] {null};
		boolean notFound = !this.rowsByName.tryGetValue(nameColumn, boxed1);
		com.belvovio.parser.internal.chart.render.Collections.Generic.Dictionary<Long, com.belvovio.parser.internal.chart.render.Collections.Generic.Dictionary<String, Cell>> rowTree = boxed1[0];
		// Missing levels are created on the way down, so the first cell in a new column builds all
		// three maps.
		if (notFound)
		{
			rowTree = new com.belvovio.parser.internal.chart.render.Collections.Generic.Dictionary<Long, com.belvovio.parser.internal.chart.render.Collections.Generic.Dictionary<String, Cell>>();
			com.belvovio.parser.internal.chart.render.Collections.Generic.Dictionary<String, Cell> colTree = new com.belvovio.parser.internal.chart.render.Collections.Generic.Dictionary<String, Cell>();
			colTree.addItem(nameRow, cell);
			rowTree.addItem(row, colTree);
			this.rowsByName.addItem(nameColumn, rowTree);
		}
		else
		{
			com.belvovio.parser.internal.chart.render.Collections.Generic.Dictionary<String, Cell>[] boxed2 = new com.belvovio.parser.internal.chart.render.Collections.Generic.Dictionary[] {null};
			notFound = !rowTree.tryGetValue(row, boxed2);
			com.belvovio.parser.internal.chart.render.Collections.Generic.Dictionary<String, Cell> colTree = boxed2[0];
			if (notFound)
			{
				colTree = new com.belvovio.parser.internal.chart.render.Collections.Generic.Dictionary<String, Cell>();
				colTree.addItem(nameRow, cell);
				rowTree.addItem(row, colTree);
			}
			else
			{
				colTree.addItem(nameRow, cell);
			}
		}

		// Bounds come from the cell's own getRow() and getColumn(), not from the parsed name, and
		// getCells clamps to them.
		if (cell.getRow() < this.getMinRow())
		{
			this.setMinRow(cell.getRow());
		}
		if (cell.getRow() > this.getMaxRow())
		{
			this.setMaxRow(cell.getRow());
		}

		if (cell.getColumn() < this.getMinColumn())
		{
			this.setMinColumn(cell.getColumn());
		}
		if (cell.getColumn() > this.getMaxColumn())
		{
			this.setMaxColumn(cell.getColumn());
		}
	}

	@Override
	public final com.belvovio.parser.internal.chart.render.Collections.Generic.IGenericEnumerator<com.belvovio.parser.internal.chart.render.Collections.Generic.KeyValuePair<String, com.belvovio.parser.internal.chart.render.Collections.Generic.Dictionary<Long, com.belvovio.parser.internal.chart.render.Collections.Generic.Dictionary<String, Cell>>>> getGenericEnumerator()
	{
		// Yields one entry per column-letter key, each holding that column's 1000-row blocks.
		return this.rowsByName.getGenericEnumerator();
	}

	public final int getRowCount()
	{
		// Counts the top-level keys of rowsByName, one per distinct column-letter name that holds
		// a cell.
		return this.rowsByName.size();
	}

	//region Helpers

	private void initBounds()
	{
		// MAX_VALUE minimums and MIN_VALUE maximums let the first addCell overwrite all four and
		// leave an empty grid with min above max.
		this.setMinRow(Integer.MAX_VALUE);
		this.setMinColumn(Integer.MAX_VALUE);

		this.setMaxRow(Integer.MIN_VALUE);
		this.setMaxColumn(Integer.MIN_VALUE);
	}

	private int findDigitIndex(String formula)
	{
		// Returns the index of the first ASCII digit, e.g. 2 for "AB12", or -1 when there is none;
		// a null argument throws NullPointerException.
		for (int index=0; index<formula.length(); index++)
		{
			if ((formula.charAt(index) >= '0') && (formula.charAt(index) <= '9'))
			{
				return index;
			}
		}
		return -1;
	}

	//endregion

	@Override
	public com.belvovio.parser.internal.chart.render.Collections.IEnumerator getEnumerator() {
		// The non-generic enumerator and the java.util.Iterator view both reuse the same
		// enumerator over rowsByName.
		return getGenericEnumerator();
	}

	@Override
	public Iterator iterator() {
		return getGenericEnumerator();
	}
}
