package com.belvovio.parser;

import com.belvovio.parser.internal.compat.runtime.ms.System.Collections.Generic.Dictionary;
import com.belvovio.parser.internal.compat.runtime.ms.System.MathHelper;
import com.belvovio.parser.internal.compat.runtime.ms.System.Nullable;
import com.belvovio.parser.internal.compat.runtime.ms.System.Strings;
import com.belvovio.parser.internal.compat.runtime.ms.System.Text.TextBuilder;

final class TableTextRenderer extends TextExtractor
{
	private final CellBorderResolver settings;
	private final Dictionary <Integer, TextLineReader> cellTexts;
	private int lastRowIndex;
	private int lastColumnIndex;

	public TableTextRenderer()
	{
		this(null);
	}

	public TableTextRenderer(CellBorderResolver settings)
	{
		this.settings = (settings == null) ? new CellBorderResolver() : settings;

		this.cellTexts = new Dictionary <Integer, TextLineReader>();
		this.lastColumnIndex = 0;
	}

	@Override
	public String getFormatName()
	{
		if (this.allColumnsCollapsed())
		{
			return null;
		}

		// draws the closing border and resets the measured state.
		TextBuilder buffer = new TextBuilder();
		this.appendHorizontalBorders(buffer, null);
		buffer.appendLine();

		this.cellTexts.clear();
		this.getSeparators().clear();
		this.lastColumnIndex = 0;
		return buffer.toString();
	}

	protected String renderTable(TableRow table, ParagraphFormat format)
	{
		String result;

		// measuring the table.
		this.measureGrid(table);
		if (this.allColumnsCollapsed())
		{
			return null;
		}

		// drawing the top border and every text line of the row.
		TextBuilder buffer = new TextBuilder();
		this.appendHorizontalBorders(buffer, table);
		for (int rowIndex = 0; rowIndex <= this.lastRowIndex; rowIndex++)
		{
			this.appendCellRow(table, buffer);
			buffer.appendLine();
		}

		result = buffer.toString();
		return result;
	}

	private static void appendChar(TextBuilder buffer, char value)
	{
		buffer.appendChar((value == '\u0000') ? ' ' : value);
	}

	private boolean isColumnCollapsed(int columnIndex)
	{
		boolean hasSeparator;
		boolean collapsed;
		Nullable <Integer> separator;
		separator = this.getSeparators().getAt(columnIndex);
		hasSeparator = separator.hasValue();
		collapsed = (separator.hasValue()) && Integer.valueOf(separator.getValueAs(int.class)) == 0;
		return hasSeparator && collapsed;
	}

	private boolean allColumnsCollapsed()
	{
		for (int i = 0; i <= this.lastColumnIndex; i++)
		{
			if (!this.isColumnCollapsed(i))
			{
				return false;
			}
		}
		return true;
	}

	private void appendCellRow(TableRow table, TextBuilder buffer)
	{
		int previousColumnIndex;
		previousColumnIndex = -1;

		for (int columnIndex = 0; columnIndex <= this.lastColumnIndex; )
		{
			TableCell cell;
			int columnOffset;

			if (this.isColumnCollapsed(columnIndex))
			{
				columnIndex += 1;
				continue;
			}

			// draw a cell vertical border.
			this.appendRowSeparator(buffer, table, previousColumnIndex, columnIndex);

			// find a cell.
			cell = table.findCell(table.getRowIndex(), columnIndex);

			// draw a cell content.
			this.appendCell(buffer, cell, columnIndex);

			previousColumnIndex = columnIndex;

			// skip the columns covered by the cell's span.
			columnOffset = (cell == null) ? 0 : (columnIndex - cell.getColumnIndex());
			columnIndex += (cell == null) ? 1 : MathHelper.max(1, (cell.getColumnSpan() - columnOffset));

			if (columnIndex > this.lastColumnIndex)
			{
				// closing border of the row.
				this.appendRowSeparator(buffer, table, previousColumnIndex, columnIndex);
			}
		}
	}

	private void appendCell(TextBuilder buffer, TableCell cell, int columnIndex)
	{
		int minimalWidth;
		boolean isFirst;
		boolean isLast;
		String text;
		boolean isCellLast;
		int cellWidth;
		String content;

		// padding on both sides and the border between joined columns.
		minimalWidth = (this.settings.getFlags().getPadding()) ? 3 : 0;

		isFirst = (!this.settings.getFlags().getOuterBorders() && columnIndex == 0);
		isLast = (!this.settings.getFlags().getOuterBorders() && columnIndex == this.lastColumnIndex);
		text = (this.cellTexts.containsKey(columnIndex)) ? this.cellTexts.get_Item(columnIndex).readLine() : Strings.EMPTY;

		if (cell == null)
		{
			// draw an empty cell text.
			buffer.appendString(Strings.repeat(' ', this.emptyCellWidth(columnIndex, isFirst, isLast)));
		}
		// pad the content with spaces up to the cell width.
		else
		{
			cellWidth = this.cellWidth(cell, minimalWidth);
			isCellLast = (!this.settings.getFlags().getOuterBorders() && (cell.getColumnIndex() + cell.getColumnSpan() - 1) == this.lastColumnIndex);

			this.appendLeadingSpace(buffer, isFirst);

			// draw the cell text.
			content = (text == null) ? Strings.EMPTY : text;
			buffer.appendString(isCellLast ? content : Strings.padRight(content, cellWidth, ' '));

			this.appendTrailingSpace(buffer, isCellLast);
		}
	}

	private int emptyCellWidth(int columnIndex, boolean isFirst, boolean isLast)
	{
		if (isLast)
		{
			return 1;
		}

		return (!this.getSeparators().getAt(columnIndex).hasValue() ? 1 : this.getSeparators().getAt(columnIndex).getValue()) + (isFirst ? 1 : 2);
	}

	private int cellWidth(TableCell cell, int minimalWidth)
	{
		int width;
		boolean isLeftBorder;
		boolean isRightBorder;
		width = 0;

		for (int offset = 0; offset < cell.getColumnSpan(); offset++)
		{
			width += !this.getSeparators().getAt(cell.getColumnIndex() + offset).hasValue() ? 1 : this.getSeparators().getAt(cell.getColumnIndex() + offset).getValue();

			// a spanned cell also covers the borders between its visible columns.
			isLeftBorder = !this.isColumnCollapsed(cell.getColumnIndex() + offset - 1);
			isRightBorder = !this.isColumnCollapsed(cell.getColumnIndex() + offset);

			if ((offset > 0) && (isLeftBorder) && (isRightBorder))
			{
				width += minimalWidth;
			}
		}

		return width;
	}

	private void appendLeadingSpace(TextBuilder buffer, boolean isFirst)
	{
		if ((this.settings.getFlags().getPadding()) && (this.settings.getFlags().getOuterBorders() || !isFirst))
		{
			buffer.appendChar(' ');
		}
	}

	private void appendTrailingSpace(TextBuilder buffer, boolean isLast)
	{
		if ((this.settings.getFlags().getPadding()) && (this.settings.getFlags().getOuterBorders() || !isLast))
		{
			buffer.appendChar(' ');
		}
	}

	private void appendHorizontalBorders(TextBuilder buffer, TableRow table)
	{
		int previousColumnIndex;

		if (!this.settings.getFlags().getRowSeparators())
		{
			return;
		}

		previousColumnIndex = -1;

		for (int columnIndex = 0; columnIndex <= this.lastColumnIndex; )
		{
			if (this.isColumnCollapsed(columnIndex))
			{
				columnIndex += 1;
				continue;
			}

			this.appendBorderSegment(buffer, table, previousColumnIndex, columnIndex);
			this.appendCell(buffer, table, columnIndex);
			previousColumnIndex = columnIndex;

			columnIndex++;

			this.appendBorderIfRight(buffer, table, previousColumnIndex, columnIndex);

			this.appendVerticalBorder(buffer, columnIndex);
		}

		if ((buffer.getLength() > 0))
		{
			buffer.appendLine();
		}
	}

	private void appendVerticalBorder(TextBuilder buffer, int columnIndex)
	{
		boolean hasOuterBorders;
		boolean hasStrictBorders;
		hasOuterBorders = this.settings.getFlags().getOuterBorders();
		hasStrictBorders = this.settings.getFlags().getStrictBorders();

		if ((!hasOuterBorders) && (!hasStrictBorders) && (columnIndex <= this.lastColumnIndex))
		{
			buffer.appendChar(this.settings.getCharSet().getHorizontalChar());
		}
	}

	private void appendBorderIfRight(TextBuilder buffer, TableRow table, int columnIndex, int neighbourColumnIndex)
	{
		if (!this.settings.getFlags().getOuterBorders())
		{
			return;
		}

		if (neighbourColumnIndex > this.lastColumnIndex)
		{
			this.appendBorderChar(buffer, table, columnIndex, neighbourColumnIndex);
		}
	}

	private void appendBorderSegment(TextBuilder buffer, TableRow table, int leftColumnIndex, int columnIndex)
	{
		if (this.settings.getFlags().getOuterBorders())
		{
			this.appendBorderChar(buffer, table, leftColumnIndex, columnIndex);
		}
	}

	private void appendBorderChar(TextBuilder buffer, TableRow table, int leftColumnIndex, int columnIndex)
	{
		TableCell previousLeftCell;
		TableCell previousRightCell;
		TableCell leftCell;
		TableCell rightCell;
		char borderChar;

		// cells of the previous row.
		previousLeftCell = (this.getItem() != null && leftColumnIndex > -1) ? this.getItem().findCell(this.getItem().getRowIndex(), leftColumnIndex) : null;
		previousRightCell = (this.getItem() != null && columnIndex <= this.lastColumnIndex) ? this.getItem().findCell(this.getItem().getRowIndex(), columnIndex) : null;

		// cells of the current row.
		leftCell = (table != null && leftColumnIndex > -1) ? table.findCell(table.getRowIndex(), leftColumnIndex) : null;
		rightCell = (table != null && columnIndex <= this.lastColumnIndex) ? table.findCell(table.getRowIndex(), columnIndex) : null;

		borderChar = this.settings.getJunctionChar(previousLeftCell, previousRightCell, leftCell, rightCell);
		appendChar(buffer, borderChar);
	}

	private void appendCell(TextBuilder buffer, TableRow table, int columnIndex)
	{
		TableCell leftCell;
		TableCell rightCell;

		// cells of the previous and the current row in this column.
		leftCell = (this.getItem() != null) ? this.getItem().findCell(this.getItem().getRowIndex(), columnIndex) : null;
		rightCell = (table != null) ? table.findCell(table.getRowIndex(), columnIndex) : null;

		if (CellBorderResolver.isSameCell(leftCell, rightCell))
		{
			this.appendCell(buffer, leftCell, columnIndex);
		}
		else
		{
			this.appendText(
					buffer,
					columnIndex,
					this.settings.buildCellContent(leftCell, rightCell, (!this.getSeparators().getAt(columnIndex).hasValue() ? 0 : this.getSeparators().getAt(columnIndex).getValue())));
		}
	}

	private void appendText(TextBuilder buffer, int columnIndex, String text)
	{
		char padding;

		if (Strings.isNullOrEmpty(text))
		{
			return;
		}

		buffer.appendString(text);

		padding = (Strings.isNullOrEmpty(Strings.trim(text))) ? ' ' : this.settings.getCharSet().getHorizontalChar();
		if ((!this.settings.getFlags().getOuterBorders()) && (columnIndex <= 0 || columnIndex >= this.lastColumnIndex))
		{
			buffer.appendChar(padding);
		}
		else
		{
			buffer.appendChar(padding);
			buffer.appendChar(padding);
		}
	}

	private void appendRowSeparator(TextBuilder buffer, TableRow table, int leftColumnIndex, int columnIndex)
	{
		char borderChar;
		TableCell leftCell;
		TableCell rightCell;

		// without outer borders the first and the closing separators are skipped.
		if (!this.settings.getFlags().getOuterBorders() && (columnIndex == 0 || columnIndex > this.lastColumnIndex))
		{
			return;
		}

		// with padding a border character is drawn, else a tab.
		if (this.settings.getFlags().getPadding())
		{
			leftCell = (leftColumnIndex > -1) ? table.findCell(table.getRowIndex(), leftColumnIndex) : null;
			rightCell = table.findCell(table.getRowIndex(), columnIndex);
			borderChar = this.settings.getVerticalBorderChar(leftCell, rightCell);
			appendChar(buffer, borderChar);
		}
		else
		{
			buffer.appendChar('\t');
		}
	}

	private void measureGrid(TableRow table)
	{
		TableCell cell;

		if (table == null)
		{
			return;
		}

		this.lastRowIndex = 0;
		for (int i = 0; i < table.getCount(); i++)
		{
			cell = table.getCell(i);
			if (cell == null || this.isColumnCollapsed(cell.getColumnIndex()))
			{
				continue;
			}

			this.lastColumnIndex = MathHelper.max(this.lastColumnIndex, (cell.getColumnIndex() + cell.getColumnSpan() - 1));
			this.registerCell(table, cell);
			this.lastRowIndex = MathHelper.max(this.cellTexts.get_Item(cell.getColumnIndex()).getCount(), this.lastRowIndex);
		}

		if (table.getIndexes().hasValue())
		{
			this.lastRowIndex = (int) table.getIndexes().getValue();
		}

		this.lastRowIndex--;
	}

	private void registerCell(TableRow table, TableCell cell)
	{
		int columnOffset;
		Nullable <Integer> columnSeparator;
		Nullable <Integer> width;

		if (this.cellTexts.containsKey(cell.getColumnIndex()) && (cell.getRowIndex() != table.getRowIndex()))
		{
			return;
		}

		width = new Nullable <Integer>();

		for (columnOffset = 0; columnOffset < cell.getColumnSpan(); columnOffset++)
		{
			columnSeparator = this.getSeparators().getAt(cell.getColumnIndex() + columnOffset);
			if (columnSeparator.hasValue())
			{
				width = new Nullable <Integer>((!width.hasValue() ? 0 : (int) width.getValue()) + (int) columnSeparator.getValue());
			}
		}

		this.cellTexts.set_Item(cell.getColumnIndex(), new TextLineReader(cell.getText(), width));
	}

	@Override
	protected String doExtract(Object parsed, ParagraphFormat pageFormat)
	{
		return this.renderTable((TableRow) parsed, pageFormat);
	}
}
