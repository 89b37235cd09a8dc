/*
 * Reads a worksheet part into a Worksheet and writes one back. Reading finds the depth-1 worksheet
 * element and parses it into a WorksheetRecord. It then fills the columns through SheetBuilder,
 * hands each referenced table part to a TableWriter, and copies the record's properties into the
 * sheet's TextFrameStyles. Writing does the reverse: it adds a table part for each qualifying
 * range, groups cells into RowProperties by row, copies the TextFrameStyles into a fresh record
 * and writes that record as the root element. Each path runs between beginRead/endRead or
 * beginWrite/endWrite.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.Collections.Generic.Dictionary;
import com.belvovio.parser.internal.c.a.s.internal.drawing.ColumnProperties;
import com.belvovio.parser.internal.c.a.s.internal.drawing.RangeProperties;
import com.belvovio.parser.internal.c.a.s.internal.drawing.RelationshipIdElement;
import com.belvovio.parser.internal.c.a.s.internal.drawing.RowProperties;
import com.belvovio.parser.internal.c.a.s.internal.drawing.SheetDataWriter;
import com.belvovio.parser.internal.c.a.s.internal.drawing.WorksheetRecord;
import com.belvovio.parser.internal.c.a.s.internal.packaging.ContentPart;
import com.belvovio.parser.internal.c.a.s.internal.packaging.PackageEntry;
import com.belvovio.parser.internal.c.a.s.internal.packaging.PackageOptions;
import com.belvovio.parser.internal.c.a.s.internal.packaging.RelationshipCollection;
import com.belvovio.parser.internal.c.a.s.internal.packaging.delegates.FileNumberSource;
import com.belvovio.parser.internal.c.a.s.internal.runtime.TypeHelper;
import com.belvovio.parser.internal.c.a.s.ms.System.Disposable;
import java.util.Iterator;

/**
 * Worksheet serialization to and from xml
 */
class WorksheetSerializer extends ReaderBase
{
	/**
	 * Used for reading with a render context; no relationships are linked here.
	 */
	public WorksheetSerializer(ContentPart part, RenderContext context)
	{
		super(part, context);
	}

	/**
	 * Links this part to the workbook's document part id and to the items in the worksheet's sheet
	 * relations before any writing happens.
	 */
	public WorksheetSerializer(ContentPart part, ProcessingContext processingContext, Worksheet worksheet)
	{
		super(part, processingContext);
		RelationshipBuilder.link(part, worksheet.getWorkbook().getDocumentPart().getId(), worksheet.getSheetRelations().getItems());
	}

	final void readWorksheet(Worksheet worksheet)
	{
		beginRead();
		// Every node is visited, but only a depth-1 node named worksheet is parsed; all other
		// nodes are passed over.
		while (getReader().hasNextNode())
		{
			if (getReader().getDepth() == 1)
			{
				if ("worksheet".equals(getReader().getName()))
				{
					WorksheetRecord record = new WorksheetRecord(getReader());
					RelationshipCollection relationships = getPart().getRelationships();
					SheetBuilder.build(worksheet.getColumns(), record, getPart());
					if (record.getTableParts() != null)
					{
						// Each table part id is resolved through this part's relationships to its
						// target part, and a TableWriter built over that part and this one is
						// given the worksheet.
						for (RelationshipIdElement relationshipId : record.getTableParts().getItems())
						{
							TableWriter tableWriter = new TableWriter(relationships.getById(relationshipId.getRelationshipId()).getPart(), getPart());
							tableWriter.writeTable(worksheet);
						}
					}
					// writeWorksheet reads back this same TextFrameStyles object, so a property
					// copied here has to be copied back there to survive a round trip.
					TextFrameStyles props = worksheet.getSheetRelations();
					props.setBulletStyle(record.getBulletStyle());
					props.setFillStyle(record.getFillStyle());
					props.setRightBorder(record.getRightBorder());
					props.setTabStops(record.getTabStops());
					props.setColumns(record.getColumns());
					props.setRowHeight(record.getRowHeight());
					props.setTopBorder(record.getTopBorder());
					props.setUnderline(record.getUnderline());
					props.setHyperlink(record.getHyperlink());
					props.setFrame(record.getFrame());
					props.setBorderStyle(record.getBorderStyle());
					props.setLineHeight(record.getLineHeight());
					props.setEffects(record.getEffects());
					props.setWrapMode(record.getWrapMode());
					props.setCellStyle(record.getCellStyle());
					props.setStartMargin(record.getStartMargin());
					props.setEndMargin(record.getEndMargin());
					props.setStrikeout(record.getStrikeout());
					props.setColumnWidth(record.getColumnWidth());
					props.setBaseline(record.getBaseline());
					props.setOutline(record.getOutline());
					props.setHighlight(record.getHighlight());
					props.setDropCap(record.getDropCap());
					props.setKerning(record.getKerning());
					props.setIndent(record.getIndent());
					props.setLeftBorder(record.getLeftBorder());
					props.setSpacing(record.getSpacing());
					props.setMarginStyle(record.getMarginStyle());
					props.setPaddingStyle(record.getPaddingStyle());
					props.setFontStyle(record.getFontStyle());
					props.setAlignment(record.getAlignment());
					props.setShadowStyle(record.getShadowStyle());
					props.setTableStyle(record.getTableStyle());
					props.setNumbering(record.getNumbering());
					props.setOpacity(record.getOpacity());
					props.setGradient(record.getGradient());
				}
			}
		}
		endRead();
	}

	// Checks the data type of the cells below the first row of the range.
	private boolean isMergedRangeEmpty(CellArea mergedRange)
	{
		// For example, rows 2 to 4 give true only if the cells at rows 3 and 4 in the range's
		// column both have data type 3. A one-row range has no such cells and gives true.
		for (int row = mergedRange.getFirstRow(); row <= mergedRange.getLastRow(); row++)
		{
			if (row != mergedRange.getFirstRow()
					&& mergedRange.getWorksheet().getColumns().getCell(mergedRange.getColumn(), row).getDataType() != 3)
				return false;
		}
		return true;
	}

	final void writeWorksheet(Worksheet worksheet)
	{
		beginWrite();
		WorksheetRecord record = new WorksheetRecord();
		TextFrameStyles props = worksheet.getSheetRelations();
		// Table parts are produced only when the column store's getIntValue is positive.
		if (worksheet.getColumns().getIntValue() > 0)
		{
			SheetDataWriter sheetData = record.getSheetData();

			Iterator tables = worksheet.getTables().iterator();
			try
			{
				while (tables.hasNext())
				{
					CellArea table = (CellArea) tables.next();
					// A range for which isMergedRangeEmpty returns false gets no table part.
					if (!isMergedRangeEmpty(table))
						continue;

					// The number in the part name comes from the processing context's nextId, so
					// each table created through one context gets its own number. The delegate id
					// joins the context's identity hash with a fixed string.
					ContentPart tablePart = getProcessingContext().getContext().createPart("/xl/tables/table{0}.xml",
							new FileNumberSource()
							{
								@Override
								public String getDelegateId()
								{
									return String.valueOf(System.identityHashCode(WorksheetSerializer.this.getProcessingContext())) + "Aspose.Slides.XlsxSerialization.XlsxSerializationContext.GetNextTableFileNumber()";
								}

								@Override
								public int getFileNumber()
								{
									return WorksheetSerializer.this.getProcessingContext().nextId();
								}
							}, new PackageOptions());

					// The table content is written into the new part before the sheet part gets a
					// relationship to it.
					TableWriter tableWriter = new TableWriter(tablePart, getProcessingContext());
					tableWriter.writeTable(table);
					PackageEntry packageEntry = getPart().getRelationships().getOrAddForPart(tablePart);
					// The new table is referenced from the sheet data by the id of its
					// relationship entry in the sheet part.
					sheetData.addTablePart().setRelationshipId(packageEntry.getId());
				}
			}
			finally
			{
				// Disposing in finally releases the iterator even when writing a table throws;
				// only iterators that implement Disposable are disposed.
				if (TypeHelper.is(tables, Disposable.class))
					((Disposable) tables).dispose();
			}
		}

		// Groups the cells by their one-based row index.
		Dictionary rows = new Dictionary<>();
		// The cell store is nested three deep: its values are maps whose values are maps of Cell
		// objects.
		Iterator rowLists = worksheet.getColumns().cells.getValues().iterator();
		try
		{
			while (rowLists.hasNext())
			{
				Iterator columns = ((Dictionary) rowLists.next()).getValues().iterator();
				try
				{
					while (columns.hasNext())
					{
						Iterator cells = ((Dictionary) columns.next()).getValues().iterator();
						try
						{
							while (cells.hasNext())
							{
								Cell cell = (Cell) cells.next();
								// Cell rows are zero-based, so a cell with getRow() 0 is filed
								// under key 1, and within that row it is keyed by its column.
								if (!rows.containsKey(cell.getRow() + 1))
									rows.addItem(Integer.valueOf(cell.getRow() + 1), new Dictionary());
								((Dictionary) rows.get_Item(cell.getRow() + 1)).addItem(Integer.valueOf(cell.getColumn()), cell);
							}
						}
						finally
						{
							if (TypeHelper.is(cells, Disposable.class))
								((Disposable) cells).dispose();
						}
					}
				}
				finally
				{
					if (TypeHelper.is(columns, Disposable.class))
						((Disposable) columns).dispose();
				}
			}
		}
		finally
		{
			if (TypeHelper.is(rowLists, Disposable.class))
				((Disposable) rowLists).dispose();
		}
		Iterator rowKeys = rows.getKeys().iterator();
		try
		{
			while (rowKeys.hasNext())
			{
				// Each row key becomes one RowProperties entry, in the order the dictionary yields
				// its keys.
				int row = TypeHelper.cast(rowKeys.next(), int.class).intValue();
				RowProperties rowProps = record.getRows().addRow();
				// Masking with 0xFFFFFFFFL widens the int to an unsigned long; key 5 stays 5.
				rowProps.setRowIndex(row & 0xFFFFFFFFL);
				// Only the first cell in the row's dictionary decides whether the row is marked
				// hidden; an empty row dictionary leaves the row visible.
				if (((Dictionary) rows.get_Item(row)).size() > 0
						&& ((Cell) ((Dictionary) rows.get_Item(row)).getValues().get_Item(0)).isHidden())
					rowProps.setHidden(true);
				Iterator rowCells = ((Dictionary) rows.get_Item(row)).getValues().iterator();
				try
				{
					while (rowCells.hasNext())
					{
						// CellSerializer appends each cell to this row's cell list, using the
						// shared processing context.
						CellSerializer.writeCell((Cell) rowCells.next(), rowProps.getCells(), getProcessingContext());
					}
				}
				finally
				{
					if (TypeHelper.is(rowCells, Disposable.class))
						((Disposable) rowCells).dispose();
				}
			}
		}
		finally
		{
			if (TypeHelper.is(rowKeys, Disposable.class))
				((Disposable) rowKeys).dispose();
		}
		record.setBulletStyle(props.getBulletStyle());
		record.setFillStyle(props.getFillStyle());
		// Unlike the read side's setters, these values go in through add methods: the right
		// border, each ColumnProperties from getTabStops as a column, each RangeProperties from
		// getColumns as a range, and the end margin below.
		record.addBorder(props.getRightBorder());
		// A null list is skipped, so a sheet that was read without it writes none.
		if (props.getTabStops() != null)
		{
			for (ColumnProperties item : props.getTabStops())
			{
				record.addColumn(item);
			}
		}
		if (props.getColumns() != null)
		{
			for (RangeProperties item : props.getColumns())
			{
				record.addRange(item);
			}
		}
		record.setRowHeight(props.getRowHeight());
		record.setTopBorder(props.getTopBorder());
		record.setUnderline(props.getUnderline());
		record.setHyperlink(props.getHyperlink());
		record.setFrame(props.getFrame());
		record.setBorderStyle(props.getBorderStyle());
		record.setLineHeight(props.getLineHeight());
		record.setEffects(props.getEffects());
		record.setWrapMode(props.getWrapMode());
		record.setCellStyle(props.getCellStyle());
		record.setStartMargin(props.getStartMargin());
		record.addEndMargin(props.getEndMargin());
		record.setStrikeout(props.getStrikeout());
		record.setColumnWidth(props.getColumnWidth());
		record.setBaseline(props.getBaseline());
		record.setOutline(props.getOutline());
		record.setHighlight(props.getHighlight());
		record.setDropCap(props.getDropCap());
		record.setKerning(props.getKerning());
		record.setIndent(props.getIndent());
		record.setLeftBorder(props.getLeftBorder());
		record.setSpacing(props.getSpacing());
		record.setMarginStyle(props.getMarginStyle());
		record.setPaddingStyle(props.getPaddingStyle());
		record.setFontStyle(props.getFontStyle());
		record.setAlignment(props.getAlignment());
		record.setShadowStyle(props.getShadowStyle());
		record.setTableStyle(props.getTableStyle());
		record.setNumbering(props.getNumbering());
		record.setOpacity(props.getOpacity());
		record.setGradient(props.getGradient());
		// The root element is named worksheet in this serializer's namespace, and endWrite must
		// follow it.
		record.writeRoot(null, getNamespace(), "worksheet");
		endWrite();
	}
}
