/*
 * Holds the settings of one table row: its embedded cells, outer border, defaults for its cells
 * (border, padding, text state), minimum and fixed heights, page-break flags and a list of content
 * operators. The constructor seeds the background, the cell collection and the operator list, so
 * getCells and getChildren are non-null on a fresh instance. deepClone builds a new instance and
 * clones or copies each setting onto it.
 */
package com.belvovio.parser.internal.pdf.annotations;

import com.belvovio.parser.internal.pdf.internal.engine.LoggerFactory;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.ICloneable;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.Future2;
import com.belvovio.parser.internal.c.a.pd.internal.utils.ContentOperatorSet;
import com.belvovio.parser.internal.c.a.pd.internal.utils.ValueConverter;

import java.util.logging.Logger;

public final class Cell3 implements ICloneable
{
	private final static Logger logger = LoggerFactory.getLogger(Cell3.class.getName());

	private VerticalAlignment rowAlignment = VerticalAlignment.None;
	private Border cellPadding;
	private Color2 backgroundColor;
	private Shading defaultCellBorder;
	private int columnIndex;
	private CellCollection cells;
	private Shading border;
	private double minRowHeight;
	private double fixedRowHeight;
	private boolean inNewPage;
	private boolean rowBroken;
	private TextState defaultCellTextState;

	private Future2<ContentOperator> children;

	/// <summary>
	/// Creates a new instance of <see cref="Cell3"/>.
	/// </summary>
	public Cell3()
	{
		super();

		// The background is black until a caller replaces it.
		setBackgroundColor(Color2.BLACK);
		setCells(new CellCollection());
		setChildren(new Future2<ContentOperator>());
	}

	// names of the properties
	private final static ContentOperatorSet PROPERTY_NAMES = new ContentOperatorSet("BackgroundColor", "MinRowHeight", "IsInNewPage",
		"IsRowBroken", "FixedRowHeight", "Cell", "Border", "DefaultCellBorder", "DefaultCellPadding", "DefaultCellTextState");

	/// <summary>
	/// Makes a deep clone of current instance.
	/// </summary>
	/// <returns>Clone of current instance.</returns>
	@Override
	public Object deepClone()
	{
		// Starting from a new instance means the clone begins with the constructor's defaults,
		// including rowAlignment of None, before the values below overwrite them.
		Cell3 clone = new Cell3();

		for (Cell2 cell : getCells())
		{
			// Each cell is deep-cloned and cast back to Cell2, so edits to the clone's cells leave
			// the original's cells untouched.
			clone.getCells().addCell(ValueConverter.castTo(cell.deepClone(), Cell2.class));
		}

		// Border, default cell border and default text state are cloned only when set; when one is
		// null the clone keeps null.
		if (getBorder() != null)
		{
			clone.setBorder(ValueConverter.castTo(getBorder().deepClone(), Shading.class));
		}

		// The colour is assigned by reference, not cloned.
		clone.setBackgroundColor(getBackgroundColor());

		if (getDefaultCellBorder() != null)
		{
			clone.setDefaultCellBorder(ValueConverter.castTo(getDefaultCellBorder().deepClone(), Shading.class));
		}

		clone.setColumnIndex(getColumnIndex());
		clone.setMinRowHeight(getMinRowHeight());
		clone.setFixedRowHeight(getFixedRowHeight());
		clone.setInNewPage(isInNewPage());
		clone.setRowBroken(isRowBroken());

		// The getter creates a Border on this instance if none exists, and the clone receives that
		// same Border object, so padding is shared rather than cloned.
		clone.setDefaultCellPadding(getDefaultCellPadding());

		// A fresh list keeps the two rows from sharing one list; the operators themselves are
		// added through addRange, not deep-cloned.
		clone.setChildren(new Future2<ContentOperator>());
		clone.getChildren().addRange(getChildren());

		if (getDefaultCellTextStateValue() != null)
		{
			clone.setDefaultCellTextState(ValueConverter.castTo(getDefaultCellTextStateValue().deepClone(), TextState.class));
		}

		return clone;
	}

	public Color2 getBackgroundColor()
	{
		return backgroundColor;
	}

	public void setBackgroundColor(Color2 value)
	{
		backgroundColor = value;
	}

	public Shading getDefaultCellBorder()
	{
		return defaultCellBorder;
	}

	public void setDefaultCellBorder(Shading value)
	{
		defaultCellBorder = value;
	}

	final int getColumnIndex()
	{
		return columnIndex;
	}

	final void setColumnIndex(int value)
	{
		columnIndex = value;
	}

	/// <summary>
	/// Collection of embedded Cells
	/// </summary>
	public CellCollection getCells()
	{
		return cells;
	}

	public void setCells(CellCollection value)
	{
		cells = value;
	}

	public Shading getBorder()
	{
		return border;
	}

	public void setBorder(Shading value)
	{
		border = value;
	}

	public double getMinRowHeight()
	{
		return minRowHeight;
	}

	public void setMinRowHeight(double minRowHeight)
	{
		this.minRowHeight = minRowHeight;
	}

	public double getFixedRowHeight()
	{
		return fixedRowHeight;
	}

	public void setFixedRowHeight(double fixedRowHeight)
	{
		this.fixedRowHeight = fixedRowHeight;
	}

	public boolean isInNewPage()
	{
		return inNewPage;
	}

	public void setInNewPage(boolean inNewPage)
	{
		this.inNewPage = inNewPage;
	}

	public boolean isRowBroken()
	{
		return rowBroken;
	}

	public void setRowBroken(boolean rowBroken)
	{
		this.rowBroken = rowBroken;
	}

	/**
	 * Never returns null: a missing padding, including one set to null, is replaced by a new
	 * Border on the first read and kept.
	 */
	public Border getDefaultCellPadding()
	{
		if (cellPadding == null)
		{
			cellPadding = new Border();
		}

		return cellPadding;
	}

	public void setDefaultCellPadding(Border value)
	{
		cellPadding = value;
	}

	public TextState getDefaultCellTextStateValue()
	{
		return defaultCellTextState;
	}

	public void setDefaultCellTextState(TextState value)
	{
		defaultCellTextState = value;
	}

	/**
	 * The setter is private, so the list object is fixed at construction or in deepClone, and
	 * callers change only its contents.
	 */
	Future2<ContentOperator> getChildren()
	{
		return children;
	}

	private void setChildren(Future2<ContentOperator> children)
	{
		this.children = children;
	}
}
