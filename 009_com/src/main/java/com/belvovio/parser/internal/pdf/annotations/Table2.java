/*
 * Models a table element's layout settings: position, borders, padding, shading, column widths,
 * repeating rows and a collection of cells. Most properties are plain fields. The border, the cell
 * collection and the default column width are created on first read, so their getters never return
 * null. deepClone builds a new table and copies settings across, cloning some nested objects and
 * sharing others by reference.
 */
package com.belvovio.parser.internal.pdf.annotations;

import com.belvovio.parser.internal.pdf.annotations.internal.globalization.CultureInfo;
import com.belvovio.parser.internal.pdf.annotations.internal.helpers.ContentOperatorSet;
import com.belvovio.parser.internal.pdf.annotations.internal.helpers.ValueConverter;

public final class Table2 extends Element2
{
	private Border border;

	public final Border getBorder()
	{
		if (border == null)
		{
			border = new Border();
		}
		return border;
	}

	public final void setBorder(Border value)
	{
		border = value;
	}

	/**
	 * Defaults to left alignment, and the constructor sets it again. No getter reads it here, and
	 * deepClone does not copy it.
	 */
	private TextAlignment alignment = TextAlignment.Left;

	public final void setAlignment(TextAlignment encoding)
	{
		alignment = encoding;
	}

	private float left;

	public final float getLeft()
	{
		return left;
	}

	public final void setLeft(float value)
	{
		left = value;
	}

	private float top;

	public final float getTop()
	{
		return top;
	}

	public final void setTop(float value)
	{
		top = value;
	}

	/**
	 * New tables start broken, because both the field initializer and the constructor set true.
	 */
	private boolean broken = true;

	public final boolean isBroken()
	{
		return broken;
	}

	public final void setBroken(boolean value)
	{
		broken = value;
	}

	private int row;

	public final int getRow()
	{
		return row;
	}

	public final void setRow(int value)
	{
		row = value;
	}

	private Color2 defaultCellPadding;

	public final Color2 getDefaultCellPadding()
	{
		return defaultCellPadding;
	}

	public final void setDefaultCellPadding(Color2 value)
	{
		defaultCellPadding = value;
	}

	private int cornerStyle;

	public final int getCornerStyle()
	{
		return cornerStyle;
	}

	public final void setCornerStyle(int value)
	{
		cornerStyle = value;
	}

	private Border defaultCellBorder;

	public final Border getDefaultCellBorder()
	{
		return defaultCellBorder;
	}

	public final void setDefaultCellBorder(Border value)
	{
		defaultCellBorder = value;
	}

	private int backgroundColor;

	public final int getBackgroundColor()
	{
		return backgroundColor;
	}

	public final void setBackgroundColor(int value)
	{
		backgroundColor = value;
	}

	private String columnWidths;

	public final String getColumnWidths()
	{
		return columnWidths;
	}

	public final void setColumnWidths(String value)
	{
		columnWidths = value;
	}

	private int repeatingRowsCount;

	public final int getRepeatingRowsCount()
	{
		return repeatingRowsCount;
	}

	public final void setRepeatingRowsCount(int value)
	{
		repeatingRowsCount = value;
	}

	private String tag;

	final void setTag(String value)
	{
		tag = value;
	}

	/**
	 * Starts at Integer.MIN_VALUE, and the constructor sets the same value again.
	 */
	private int rowIndex = Integer.MIN_VALUE;

	final void setRowIndex(int value)
	{
		rowIndex = value;
	}

	private Shading shading;

	public final Shading getShading()
	{
		return shading;
	}

	public final void setShading(Shading value)
	{
		shading = value;
	}

	private String defaultColumnWidth;

	public final String getDefaultColumnWidth()
	{
		// A null width is replaced by "100" on the next read, including one set explicitly through
		// the setter, so callers always get a string.
		if (defaultColumnWidth == null)
		{
			defaultColumnWidth = "100";
		}
		return defaultColumnWidth;
	}

	public final void setDefaultColumnWidth(String value)
	{
		defaultColumnWidth = value;
	}

	private CellCollection2 cells;

	public final CellCollection2 getCells()
	{
		// Because of lazy creation, reading the cells of an empty table allocates an empty
		// collection instead of returning null.
		if (cells == null)
		{
			cells = new CellCollection2();
		}
		return cells;
	}

	private Shading repeatingRowsStyle;

	public final Shading getRepeatingRowsStyle()
	{
		return repeatingRowsStyle;
	}

	public final void setRepeatingRowsStyle(Shading value)
	{
		repeatingRowsStyle = value;
	}

	private TextState defaultCellTextState;

	public final TextState getDefaultCellTextState()
	{
		return defaultCellTextState;
	}

	public final void setDefaultCellTextState(TextState value)
	{
		defaultCellTextState = value;
	}

	private static CultureInfo sharedInstance = null;

	private static final ContentOperatorSet PROPERTY_NAMES = new
	ContentOperatorSet("IsBordersIncluded","IsBroken","ColumnAdjustment","CornerStyle","BackgroundColor","RepeatingRowsCount","ColumnWidths","DefaultColumnWidth","Broken","Top","Left","Border","DefaultCellBorder","DefaultCellPadding","DefaultCellTextState","Row","RepeatingRowsStyle");

	/**
	 * Applies the same defaults as the field initializers. A new table starts broken and left
	 * aligned, with a default column width of "100" and no tag.
	 */
	public Table2()
	{
		setBroken(true);
		setDefaultColumnWidth("100");
		setAlignment(TextAlignment.Left);
		setTag(null);
		setRowIndex(Integer.MIN_VALUE);
	}

	@Override
	public Object deepClone()
	{
		Table2 new_tbl = new Table2();

		// Each cell is deep cloned and appended in order. With no cells the loop does nothing,
		// though getCells still creates the collection on the original.
		for (int i = 0; i < getCells().getCount(); i++)
		{
			Cell3 oldCell = getCells().getCell(i);
			Cell3 newCell = ValueConverter.cast(oldCell.deepClone(), Cell3.class);
			new_tbl.getCells().add(newCell);
		}

		// The text state is deep cloned without a null check, so getTextState must return a
		// non-null value when deepClone is called.
		new_tbl.setTextState(ValueConverter.cast(getTextState().deepClone(), TextState.class));
		new_tbl.setCornerStyle(getCornerStyle());
		new_tbl.setRow(getRow());
		// Padding, the default cell border and the border further down are assigned by reference.
		// The copy and the original therefore share those objects, and a change to one shows in
		// the other.
		new_tbl.setDefaultCellPadding(getDefaultCellPadding());
		new_tbl.setDefaultCellBorder(getDefaultCellBorder());
		new_tbl.setBackgroundColor(getBackgroundColor());
		new_tbl.setColumnWidths(getColumnWidths());
		new_tbl.setRepeatingRowsCount(getRepeatingRowsCount());
		// Shading, the repeating rows style and the default cell text state are cloned only when
		// set; otherwise the copy keeps its null default.
		if (getShading() != null)
		{
			new_tbl.setShading(ValueConverter.cast(getShading().deepClone(), Shading.class));
		}

		// Because the width is read through getDefaultColumnWidth, a null width on the original
		// reaches the copy as "100".
		new_tbl.setDefaultColumnWidth(getDefaultColumnWidth());
		if (getRepeatingRowsStyle() != null)
		{
			new_tbl.setRepeatingRowsStyle(ValueConverter.cast(getRepeatingRowsStyle().deepClone(), Shading.class));
		}

		if (getDefaultCellTextState() != null)
		{
			new_tbl.setDefaultCellTextState(ValueConverter.cast(getDefaultCellTextState().deepClone(), TextState.class));
		}

		// getBorder creates a border on the original if it had none, so both tables end up holding
		// that same new object.
		new_tbl.setBorder(getBorder());

		new_tbl.setPlacement(getPlacement());
		new_tbl.setLeft(getLeft());
		new_tbl.setTop(getTop());
		new_tbl.setBroken(isBroken());
		return new_tbl;
	}
}
