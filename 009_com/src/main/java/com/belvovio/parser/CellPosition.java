package com.belvovio.parser;

/** 
 <summary>
 Describes paragraph position in a table.
 </summary>
*/
final class CellPosition extends StyleBase
{
	private int row;
	private int column;

	/** 
	 <summary>
	 Creates a new instance of <see cref="CellPosition" /> class.
	 </summary>
	 <param name="rowNumber">Row index</param>
	 <param name="columnNumber">Column index</param>
	*/
	public CellPosition(int rowNumber, int columnNumber)
	{
		// Style code 9. Row and column are stored as given, with no range check, and this class
		// does not fix whether they start at 0 or 1.
		super(9);
		setRow(rowNumber);
		setColumn(columnNumber);
	}

	/** 
	 <summary>
	 Gets the row index of the paragraph's cell.
	 </summary>
	*/
	public final int getRow()
	{
		return this.row;
	}

	private void setRow(int rowNumber)
	{
		this.row = rowNumber;
	}

	/** 
	 <summary>
	 Gets the column index of the paragraph's cell.
	 </summary>
	*/
	public final int getColumn()
	{
		return this.column;
	}

	private void setColumn(int columnNumber)
	{
		this.column = columnNumber;
	}
}
