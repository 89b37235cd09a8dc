/*
 * Converts tables between a slide's shape model and the Escher group-shape records, in both
 * directions. populateTable builds a Table's grid from the child regions of a group: fill shapes
 * become cells, and line shapes become cell borders. It then reads the name, alternative text,
 * hidden flag and row heights. writeTable does the reverse: it emits a group with one shape per
 * owning cell, then merged border lines, all in the same 8-units-per-point scale that the reader
 * divides out. applyTextStyles and copyCellToTextFrame expect the cells and their text frames that
 * populateTable or the table model has already set up.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.Collections.SortedList;
import com.aspose.slides.escher.AnchorRecord;
import com.aspose.slides.escher.ArrayProperty;
import com.aspose.slides.escher.BlobHolder;
import com.aspose.slides.escher.ClientTextbox;
import com.aspose.slides.escher.EscherBinaryAtom;
import com.aspose.slides.escher.GroupShapeContainer;
import com.aspose.slides.escher.KeywordFlags;
import com.aspose.slides.escher.LockState;
import com.aspose.slides.escher.PropertyOptions;
import com.aspose.slides.escher.PropertyValue;
import com.aspose.slides.escher.ShapeContainer;
import com.aspose.slides.escher.ShapeRecord;
import com.aspose.slides.escher.ThreeBitFlags;
import com.aspose.slides.escher.WmfBoundsRecord;
import com.aspose.slides.escher.WmfBoundsShortRecord;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.p6a2feef8.convert.DoubleUtils;
import com.aspose.slides.p6a2feef8.convert.FloatUtil;
import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.system.drawing.Rectangle2;
import com.aspose.slides.ms.convert.text.UnicodeEncoding;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

/**
 * Stateless helper; every member is static and all data moves through the Table, the containers
 * and the loader or log passed in.
 */
class TableLoader extends ElementBase
{

	/**
	 * Expects the group's first child to be a ShapeContainer that carries the table anchor, and
	 * every later child to be a line (type 20) or a fill/text region (type 1 or 202); any other
	 * type throws.
	 */
	static void populateTable(Table tbl, GroupShapeContainer gsc, SlideLoader slideLoader)
	{
		ElementBase.loadShapeProperties(tbl, gsc, slideLoader);

		// Child 0 gives the table position; children 1..n-1 define the grid and the cell contents.
		List regions = gsc.getShapes();
		int regionsCount = regions.size();

		// A non-ShapeContainer first child gives null here, and the getAnchor call below would
		// then fail.
		ShapeContainer gscMetablip = ValueConverter.safeCast(regions.get_Item(0), ShapeContainer.class);

		double tableXLeft = 0;
		double tableYTop = 0;

		// Without an anchor the table frame is placed at 0,0. For example, an anchor left of 800
		// gives a position of 100.0.
		if (gscMetablip.getAnchor() != null)
		{
			tableXLeft = ValueConverter.toDouble(gscMetablip.getAnchor().getLeft(), 9) / 8.0;
			tableYTop = ValueConverter.toDouble(gscMetablip.getAnchor().getTop(), 9) / 8.0;
		}

		// Each region adds at most two distinct edges per axis (start and end), so the capacity is
		// about twice the region count.
		SortedList slXLefts = new SortedList((regionsCount * 2) - 1);
		SortedList slYTops = new SortedList((regionsCount * 2) - 1);

		for (int idx = 1; idx < regionsCount; idx++)
		{
			// First region is skipped
			ShapeContainer sc = ValueConverter.safeCast(regions.get_Item(idx), ShapeContainer.class);

			if (sc != null)
			{
				// The child anchor takes precedence over the absolute anchor. All four values are
				// divided by 8 to return to the table's coordinate units.
				double xLeft = ValueConverter.toDouble(sc.getChildAnchor() != null ? sc.getChildAnchor().getLeft() : sc.getAnchor().getLeft(), 9) / 8.0;
				double yTop = ValueConverter.toDouble(sc.getChildAnchor() != null ? sc.getChildAnchor().getTop() : sc.getAnchor().getTop(), 9) / 8.0;
				double width = ValueConverter.toDouble(sc.getChildAnchor() != null ? sc.getChildAnchor().getWidth() : sc.getAnchor().getWidth(), 9) / 8.0;
				double height = ValueConverter.toDouble(sc.getChildAnchor() != null ? sc.getChildAnchor().getHeight() : sc.getAnchor().getHeight(), 9) / 8.0;

				// The keys act as a sorted set of edge offsets, and the values are unused. Two
				// regions that share an edge add only one key, which is how adjacent cells fold
				// into a single grid line.
				slXLefts.set_Item(xLeft, null);
				slYTops.set_Item(yTop, null);

				slXLefts.set_Item(xLeft + width, null);
				slYTops.set_Item(yTop + height, null);
			}
		}

		// The smallest and largest keys bound the grid. The frame size is their difference, while
		// the frame position comes from the first child's anchor, not from these keys.
		double xLeftMinValue = (Double)slXLefts.getKey(0);
		double yTopMinValue = (Double)slYTops.getKey(0);

		double xLeftMaxValue = (Double)slXLefts.getKey(slXLefts.size() - 1);
		double yTopMaxValue = (Double)slYTops.getKey(slYTops.size() - 1);

		tbl.getRawFrame().setBounds(tableXLeft, tableYTop, xLeftMaxValue - xLeftMinValue, yTopMaxValue - yTopMinValue);

		// Counts equal the number of distinct edges, closing edge included. Example: regions at y
		// 0 (height 50) and y 50 (height 50) give keys 0, 50, 100, so three rows with offsets 0,
		// 50 and 100.
		int rows = slYTops.size();
		int columns = slXLefts.size();

		tbl.rows = new RowCollection();
		tbl.rows.items.setCapacity(rows);

		tbl.columns = new ColumnCollection();
		tbl.columns.items.setCapacity(columns);

		// Column offsets are stored relative to the leftmost edge, so the first column always sits
		// at offset 0.
		for (int i = 0; i < slXLefts.size(); i++)
		{
			tbl.columns.items.addItem(new Column(tbl, (Double)slXLefts.getKey(i) - xLeftMinValue));
		}

		for (int i = 0; i < slYTops.size(); i++)
		{
			// Row offsets are likewise relative to the top edge; 0.1 is passed as the initial
			// height argument.
			tbl.rows.items.addItem(new Row(tbl, (Double)slYTops.getKey(i) - yTopMinValue, 0.1));
		}

		// Cells must exist before regions are applied, because the second pass addresses them by
		// row and column index.
		createCells(tbl, rows, columns);

		// Second pass: each region is mapped back onto the grid built above and fills in a cell, a
		// border or a span.
		for (int idx = 1; idx < regionsCount; idx++)
		{
			// First region is skipped
			ShapeContainer currentRegion = ValueConverter.safeCast(regions.get_Item(idx), ShapeContainer.class);
			if (currentRegion == null)
				continue;

			int regionType = currentRegion.getShapeRecord().getShapeType();

			// The offsets are made relative to the grid origin so that they match the offsets
			// stored in Row and Column.
			double xLeft = ValueConverter.toDouble(currentRegion.getChildAnchor() != null ? currentRegion.getChildAnchor().getLeft() : currentRegion.getAnchor().getLeft(), 9) / 8.0 - xLeftMinValue;
			double yTop = ValueConverter.toDouble(currentRegion.getChildAnchor() != null ? currentRegion.getChildAnchor().getTop() : currentRegion.getAnchor().getTop(), 9) / 8.0 - yTopMinValue;
			double width = ValueConverter.toDouble(currentRegion.getChildAnchor() != null ? currentRegion.getChildAnchor().getWidth() : currentRegion.getAnchor().getWidth(), 9) / 8.0;
			double height = ValueConverter.toDouble(currentRegion.getChildAnchor() != null ? currentRegion.getChildAnchor().getHeight() : currentRegion.getAnchor().getHeight(), 9) / 8.0;

			// The lookup on column 0 by the top offset yields the index used as the row, and the
			// lookup on row 0 by the left offset yields the column index, as used on the next
			// line.
			int nextColumnIndex = ((Column)tbl.columns.get_Item(0)).findRowIndex(yTop);
			int nextRowIndex = ((Row)tbl.rows.get_Item(0)).findColumnIndex(xLeft);

			Cell cell = tbl.rows.getRowAt(nextColumnIndex).getCellAt(nextRowIndex);

			// Shape type 20 regions are lines. A zero-width line is a left border, a zero-height
			// line is a top border, and any other line is a diagonal.
			if (regionType == 20)
			{
				LineFormat lf = null;
				boolean left = false;
				boolean top = false;

				if (width == 0)
				{
					// Left
					lf = (LineFormat)cell.getBorderLeft();
					left = true;
				}
				else if (height == 0)
				{
					// Top
					lf = (LineFormat)cell.getBorderTop();
					top = true;
				}
				else
				{
					// Matching flip flags (both set or both clear) pick the down diagonal; mixed
					// flags pick the up diagonal.
					if (currentRegion.getShapeRecord().isFlipH() == currentRegion.getShapeRecord().isFlipV())
					{
						// Diagonal down
						lf = (LineFormat)cell.getBorderDiagonalDown();
					}
					else
					{
						lf = (LineFormat)cell.getBorderDiagonalUp();
					}
				}
				LineFormatLoader.loadLineFormat(lf, currentRegion, slideLoader, ((byte)2), false);
				// A vertical line can cover several rows. The loop advances while the next row
				// offset is still above the line's bottom, then copies the format into the left
				// border of each further cell in that column.
				if (left)
				{
					// Example: row offsets 0, 40, 80, 120 and a line from y 0 with height 80: part
					// stops at 2, so only the row-1 cell gets the copied border.
					int part = nextColumnIndex + 1;
					while (((Column)(cell.getFirstColumn())).getRowOffset(part) < yTop + height)
						part++;
					for (int i = nextColumnIndex + 1; i < part; ++i)
					{
						((LineFormat)((Column)(cell.getFirstColumn())).getCellAt(i).getBorderLeft()).copyFrom(lf);
					}
				}
				// Same spreading for horizontal lines along the row, which stops at the first
				// column offset not left of the line's right end.
				if (top)
				{
					int part = nextRowIndex + 1;
					while (((Row)(cell.getFirstRow())).getColumnOffset(part) < xLeft + width)
						part++;
					for (int i = nextRowIndex + 1; i < part; ++i)
					{
						((LineFormat)((Row)(cell.getFirstRow())).getCellAt(i).getBorderTop()).copyFrom((LineFormat)(cell.getBorderTop()));
					}
				}
			}
			else if (regionType == 1 || regionType == 202)
			{
				// Fill is read for every fill region, whether or not it has text.
				FillFormatSerialization.readFillFormat((FillFormat)cell.getFillFormat(), currentRegion, slideLoader);
				// Text is read only when the region has a text id and its client textbox reports
				// text. Then the frame's margins and anchoring are mirrored onto the cell.
				if (currentRegion.getTextId() != 0)
				{
					ClientTextbox ct = currentRegion.getClientTextbox();
					if (ct != null && ct.getTextHeader().hasText())
					{
						cell.textFrame = TextFrameSerializer.readTextFrame(cell, currentRegion, slideLoader);

						if (ct.getTextType() == 7)
						{
						}
						copyTextFrameToCell(cell);
					}
				}

				// Span in columns: count grid steps until the next column offset reaches the right
				// edge. Example: offsets 0, 100, 200, 300 with xLeft 0 and width 200 stop at i =
				// 2, giving colSpan 2.
				int i = nextRowIndex + 1;
				while (((Row)(cell.getFirstRow())).getColumnOffset(i) < xLeft + width)
					i++;
				int width0 = i - nextRowIndex;

				i = nextColumnIndex + 1;
				while (((Column)(cell.getFirstColumn())).getRowOffset(i) < (yTop + height))
					i++;
				int height0 = i - nextColumnIndex;

				cell.colSpan = width0;
				cell.rowSpan = height0;

				// Every grid cell the region covers, including itself, is pointed at the region's
				// cell as its spanning cell.
				for (i = nextColumnIndex; i < nextColumnIndex + height0; ++i)
				{
					Row myRow = tbl.rows.getRowAt(i);
					for (int j = nextRowIndex; j < nextRowIndex + width0; ++j)
					{
						myRow.getCellAt(j).spanningCell = cell;
					}
				}
				// Reset afterwards, so a null spanningCell marks a cell that owns its content; the
				// style and writer passes below rely on this.
				cell.spanningCell = null;
			}
			else
			{
				// Reaching here means the group contained a shape type the grid model cannot
				// place.
				throw new PptxException("Wrong shape inside a table. Try to fix IsTable method.");
			}
		}

		// Table name		
		tbl.setAlternativeText("");
		// Alternative text is reset to empty first, so a group without property 897 ends with
		// empty text rather than any earlier value.
		tbl.setShapeId(gsc.getShapeRecord().getShapeId());

		if (gsc.getPrimaryOptions() != null)
		{
			// Property 897 holds UTF-16 bytes that become the alternative text.
			EscherBinaryAtom aTitle = ValueConverter.safeCast(gsc.getPrimaryOptions().getProperties().getProperty(897), EscherBinaryAtom.class);
			if (aTitle != null)
			{
				UnicodeEncoding enc = new UnicodeEncoding();
				char[] wc = enc.getChars(aTitle.getData());
				// A single trailing NUL is dropped. Example: chars T, b, NUL give "Tb"; a string
				// without a final NUL is kept whole.
				if (wc != null && wc.length > 0)
				{
					if (wc[wc.length - 1] == '\0')
						tbl.setAlternativeText(StringHelper.fromCharRange(wc, 0, wc.length - 1));
					else
						tbl.setAlternativeText(StringHelper.fromChars(wc));
				}
			}


			// Property 896 is decoded the same way into the table name.
			EscherBinaryAtom aName = ValueConverter.safeCast(gsc.getPrimaryOptions().getProperties().getProperty(896), EscherBinaryAtom.class);
			if (aName != null)
			{
				UnicodeEncoding enc = new UnicodeEncoding();
				char[] wc = enc.getChars(aName.getData());
				if (wc != null && wc.length > 0)
				{
					if (wc[wc.length - 1] == '\0')
						tbl.setName(StringHelper.fromCharRange(wc, 0, wc.length - 1));
					else
						tbl.setName(StringHelper.fromChars(wc));
				}
			}

			// Bit 1 of property 959 sets the hidden state; writeTable sets the same bit from
			// getHidden.
			PropertyValue val = ValueConverter.safeCast(gsc.getPrimaryOptions().getProperties().getProperty(959), PropertyValue.class);
			if (val != null)
				tbl.setHidden((val.getValue() & 0xFFFFFFFFL & 2L) != 0L);

			// Placeholder fill styling applies only when the loader has a render context stored
			// for this exact group.
			if (gsc.getClientData() != null && gsc.getClientData().getPlaceholder() != null)
			{
				final PlaceholderRenderContext[] tempOut_prc = new PlaceholderRenderContext[1];
				boolean tempVar = slideLoader.getPresentationParts().tryGetValue(gsc, tempOut_prc);
				PlaceholderRenderContext prc = tempOut_prc[0];
				if (tempVar)
				{
					ShapeStyleHelper.applyFillStyle(tbl, prc, slideLoader);
				}
			}

		}

		// Row heights stored in the secondary options become minimal heights (divided by 8). Extra
		// entries or extra rows beyond the shorter of the two are left untouched.
		PropertyOptions secondOpt = gsc.getSecondaryOptions();
		if (secondOpt != null)
		{
			int[] h = secondOpt.getRowHeights();
			int count = MathHelper.min(tbl.rows.size(), h.length);
			for (int i = 0; i < count; ++i)
			{
				tbl.rows.get_Item(i).setMinimalHeight(h[i] / 8.0);
			}
		}
	}

	/**
	 * Margins that are NaN in the frame are treated as unset and leave the cell's margins as they
	 * are.
	 */
	private static void copyTextFrameToCell(Cell cell)
	{
		ITextFrameFormat tf = cell.textFrame.getTextFrameFormat();

		if (!DoubleUtils.isNaN(tf.getMarginLeft()))
			cell.setMarginLeft(tf.getMarginLeft());
		if (!DoubleUtils.isNaN(tf.getMarginTop()))
			cell.setMarginTop(tf.getMarginTop());
		if (!DoubleUtils.isNaN(tf.getMarginRight()))
			cell.setMarginRight(tf.getMarginRight());
		if (!DoubleUtils.isNaN(tf.getMarginBottom()))
			cell.setMarginBottom(tf.getMarginBottom());

		// -1 in the frame means no value and maps to 0 on the cell. Centering is true only for a
		// stored value of exactly 1.
		cell.setTextAnchorType(tf.getAnchoringType() == -1 ? 0 : tf.getAnchoringType());
		cell.setAnchorCenter(tf.getCenterText() == 1);
		cell.setTextVerticalType(tf.getTextVerticalType() == -1 ? 0 : tf.getTextVerticalType());
	}

	/**
	 * Inverse of copyTextFrameToCell, used before a cell's frame format is serialized. It maps a
	 * cell value of 0 back to -1 and false centering to -1, so a frame value of 0 does not survive
	 * a round trip unchanged.
	 */
	static void copyCellToTextFrame(Cell cell)
	{
		ITextFrameFormat tf = cell.textFrame.getTextFrameFormat();

		if (!DoubleUtils.isNaN(cell.getMarginLeft()))
			tf.setMarginLeft(cell.getMarginLeft());
		if (!DoubleUtils.isNaN(cell.getMarginTop()))
			tf.setMarginTop(cell.getMarginTop());
		if (!DoubleUtils.isNaN(cell.getMarginRight()))
			tf.setMarginRight(cell.getMarginRight());
		if (!DoubleUtils.isNaN(cell.getMarginBottom()))
			tf.setMarginBottom(cell.getMarginBottom());

		tf.setAnchoringType(cell.getTextAnchorType() == 0 ? -1 : cell.getTextAnchorType());
		tf.setCenterText(cell.getAnchorCenter() ? (byte)1 : (byte)-1);
		tf.setTextVerticalType(cell.getTextVerticalType() == 0 ? -1 : cell.getTextVerticalType());
	}

	/**
	 * Each Cell is registered in both its Row and its Column, so either axis can reach the same
	 * object. Rows are filled in row-major order, which keeps column index j at cells[j] of every
	 * row.
	 */
	private static void createCells(Table tbl, int row, int column)
	{
		for (int idx = 0; idx < row; idx++)
		{
			for (int i = 0; i < column; i++)
			{
				Row rw = tbl.rows.getRowAt(idx);
				Column cl = tbl.columns.getColumnAt(i);
				Cell c = new Cell(rw, cl);
				rw.cells.addItem(c);
				cl.cells.addItem(c);
			}
		}
	}

	/// <summary>
	/// Checks if the provided shape is a table or not.
	/// </summary>
	/// <param name="textbox"><c>GroupShapeContainer</c> object.</param>
	/// <returns><c>True</c> if the shape is a table otherwise <c>False</c>.</returns>
	static boolean isTable(GroupShapeContainer textbox)
	{
		// True only when secondary options exist and report the table flag; a group with no
		// secondary options is never a table.
		if (textbox.getSecondaryOptions() != null)
		{
			if (textbox.getSecondaryOptions().hasTableFlag())
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Picks the fallback style: the master's other style when the table sits on a slide, layout or
	 * master that has one, otherwise the presentation default.
	 */
	static void applyTextStyles(Table tbl, SlideLoader slideLoader)
	{
		ITextStyle otherStyle = tbl.getPresentation().getDefaultTextStyle();
		MasterSlide slide = null;

		if (tbl.getSlide()instanceof Slide)
		{
			slide = (MasterSlide)(((Slide)tbl.getSlide()).getMasterSlide());

			if (slide != null && slide.getOtherStyle() != null)
				otherStyle = slide.getOtherStyle();
		}
		else if (tbl.getSlide()instanceof LayoutSlide)
		{
			slide = (MasterSlide)(((LayoutSlide)tbl.getSlide()).getMasterSlide());

			if (slide != null && slide.getOtherStyle() != null)
				otherStyle = slide.getOtherStyle();
		}
		else if (tbl.getSlide()instanceof MasterSlide)
		{
			slide = (MasterSlide)tbl.getSlide();

			if (slide != null && slide.getOtherStyle() != null)
				otherStyle = slide.getOtherStyle();
		}

		TextStyle masterStyle = null;
		// The master's own loader supplies text style 7. Without a master or that style, cells get
		// an empty style array and no styling pass.
		SlideLoader msl = (slide != null) ? slideLoader.getPresentation().getSlideLoader(slide.getSlideInfo().getId()) : null;

		if (msl != null && msl.getTextStyles().containsKey(7))
		{
			masterStyle = (TextStyle)msl.getTextStyles().get_Item(7);
		}

		TextStyle[] tempstyle = (masterStyle == null) ? TextStyle.EMPTY_ARRAY : new TextStyle[]
		{
			masterStyle
		};

		for (int i = 0; i < tbl.rows.size(); i++)
		{
			Row r = (Row)(tbl.rows.get_Item(i));
			for (int j = 0; j < r.size(); j++)
			{
				Cell c = r.getCellAt(j);
				// Only owning cells are styled; covered cells share their owner's frame content
				// and are skipped.
				if (c.getSpanningCell() == null)
				{
					TextStyleHelper.copyStyleArray(tempstyle, ((TextFrame)c.getTextFrame()).textBody.listStyles);
					if (masterStyle != null)
						((TextFrame)c.getTextFrame()).textBody.listStyles.applyStyle(masterStyle, otherStyle);
				}
			}
		}
	}

	/**
	 * Writes the table as a nested group inside gsc: a group shape record, then one shape per
	 * owning cell, then the horizontal and vertical border lines. Coordinates are multiplied by 8
	 * and truncated to int.
	 */
	static void writeTable(Table tbl, GroupShapeContainer gsc, ConversionLog conversionLog)
	{
		GroupShapeContainer tableGroupShapeContainer = new GroupShapeContainer();

		// The new group is appended to the caller's group, so the table's shapes follow any shapes
		// already in gsc.
		gsc.getShapes().addItem(tableGroupShapeContainer);

		ShapeContainer tableShapeContainer = new ShapeContainer();

		tableGroupShapeContainer.getShapes().addItem(tableShapeContainer);

		tableShapeContainer.getRecords().addItem(new AnchorRecord((int)(tbl.getX() * 8), (int)(tbl.getY() * 8), (int)(tbl.getWidth() * 8), (int)(tbl.getHeight() * 8)));

		ShapeRecord shapeProperties = new ShapeRecord();

		tableShapeContainer.getRecords().addItem(shapeProperties);

		shapeProperties.setShapeId(conversionLog.nextShapeId(true));
		shapeProperties.setGroup(true);
		shapeProperties.setPatriarch(false);
		shapeProperties.setFlipH(tbl.getFrame().getFlipH() == 1);
		shapeProperties.setFlipV(tbl.getFrame().getFlipV() == 1);
		shapeProperties.setHaveAnchor(true);

		// Existing escher data from loading is reused where present, so properties not overwritten
		// below are written back as they were.
		BlobHolder tableBlobHolder = tbl.getEscherData().getBlobHolder();
		if (tableBlobHolder == null)
			tableBlobHolder = new BlobHolder();
		tableShapeContainer.getRecords().addItem(tableBlobHolder);

		PropertyOptions optionsFirst = tbl.getEscherData().getPropertyOptions();
		if (optionsFirst == null)
			optionsFirst = new PropertyOptions();
		tableShapeContainer.getRecords().addItem(optionsFirst);

		ShapeLockStyles.extractLockStyle(tbl.getShapeLock(), tableBlobHolder);

		// Property 959 flags are created if missing. Bit 1 carries the hidden state read back by
		// populateTable.
		KeywordFlags shapeBoolProperties = (KeywordFlags)tableBlobHolder.getProperties().getProperty(959);
		if (shapeBoolProperties == null)
		{
			shapeBoolProperties = new KeywordFlags();
			tableBlobHolder.getProperties().add(shapeBoolProperties);
		}

		shapeBoolProperties.setBit17(true);
		shapeBoolProperties.setBit1(tbl.getHidden());
		shapeBoolProperties.setBit0(false);
		shapeBoolProperties.setBit15(false);
		shapeBoolProperties.setBit9(false);

		// The rotation is converted to an unsigned integer, reduced modulo 360 and shifted left by
		// 16. Example: 450 degrees becomes 90, stored as 90 << 16 = 5898240. A NaN rotation writes
		// nothing.
		if (!FloatUtil.isNaN(tbl.getRotation()))
		{
			PropertyValue rotation = new PropertyValue(4, ValueConverter.toUnsignedInt(Long.valueOf(ValueConverter.toUnsignedInt(Long.valueOf(
				ValueConverter.toUnsignedInt(Long.valueOf(ValueConverter.toUnsignedInt(Float.valueOf(tbl.getRotation()), 13)), 10)
				% ValueConverter.toUnsignedInt(Integer.valueOf(360), 9)), 10) << 16), 10));
			tableBlobHolder.getProperties().set(rotation);
		}

		EscherBinaryAtom atomTableName = new EscherBinaryAtom(896, tbl.getName());

		tableBlobHolder.getProperties().set(atomTableName);

		// Set table style 
		PropertyValue tableStyleAtom = new PropertyValue(127, 16777472L);

		// The name and style properties are always set, so the blob holder is non-empty from here
		// on.
		tableBlobHolder.getProperties().set(tableStyleAtom);

		if (tableBlobHolder.getProperties().size() == 0)
		{
			tableShapeContainer.getRecords().removeItem(tableBlobHolder);
		}

		// Bit 0 of property 927 is set on the options record.
		ThreeBitFlags tableBoolProperties = (ThreeBitFlags)optionsFirst.getProperties().getProperty(927);
		if (tableBoolProperties == null)
		{
			tableBoolProperties = new ThreeBitFlags();
			optionsFirst.getProperties().add(tableBoolProperties);
		}

		tableBoolProperties.setBit0(true);

		// One 4-byte element per row stores the minimal height times 8. populateTable divides
		// these by 8 when it reads the row heights back.
		ArrayProperty rowHeight = new ArrayProperty(928, tbl.getRows().size(), 4);
		optionsFirst.getProperties().set(rowHeight);

		for (int i = 0; i < tbl.getRows().size(); i++)
		{
			rowHeight.setElement(i, (long)((tbl.getRows().get_Item(i).getMinimalHeight() * 8)));
		}

		// Property 937 is removed before the emptiness check, so a record holding only that
		// property is dropped.
		optionsFirst.getProperties().remove(937);

		if (optionsFirst.getProperties().size() == 0)
		{
			tableShapeContainer.getRecords().removeItem(optionsFirst);
		}

		WmfBoundsShortRecord wmfBounds = new WmfBoundsShortRecord();

		tableShapeContainer.getRecords().addItem(wmfBounds);

		wmfBounds.setLeft((int)(tbl.getX() * 8F));
		wmfBounds.setTop((int)(tbl.getY() * 8F));
		wmfBounds.setHeight((int)(tbl.getHeight() * 8F));
		wmfBounds.setWidth((int)(tbl.getWidth() * 8F));

		// A table with no rows or columns gets only the group shape and its bounds, with no cell
		// or border shapes.
		if (tbl.getRows().size() < 1 || tbl.getColumns().size() < 1)
			return;

		// The array is indexed [column][row], matching the rects[j][i] accesses below.
		Rectangle2[][] rects = (Rectangle2[][])ArrayUtil2.toJavaArray(ArrayUtil2.createInstance(ValueConverter.typeOf(Rectangle2.class), tbl.getColumns().size(), tbl.getRows().size()));

		for (int i = 0; i < tbl.getRows().size(); i++)
		{
			Row r = (Row)tbl.getRows().get_Item(i);
			for (int j = 0; j < r.size(); j++)
			{
				Cell c = r.getCellAt(j);

				// Each cell rectangle starts from its own offset and size, truncated to int.
				rects[j][i] = new Rectangle2((int)((tbl.getX() + c.getOffsetX()) * 8), (int)((tbl.getY() + c.getOffsetY()) * 8), (int)(c.getWidth() * 8), (int)(c.getHeight() * 8));

				// Each rectangle is then chained to its upper and left neighbours, so truncation
				// leaves no gaps or overlaps. Example: a row at 10 with a truncated height of 80
				// puts the next row exactly at 90.
				if (i > 0)
				{
					rects[j][i].setY(rects[j][i - 1].getY() + rects[j][i - 1].getHeight());
				}
				if (j > 0)
				{
					rects[j][i].setX(rects[j - 1][i].getX() + rects[j - 1][i].getWidth());
				}
			}
		}

		for (int i = 0; i < tbl.getRows().size(); i++)
		{
			Row r = (Row)tbl.getRows().get_Item(i);
			for (int j = 0; j < r.size(); j++)
			{
				Cell c = r.getCellAt(j);

				// Only owning cells get a shape; a spanned area is written once with the owner's
				// rectangle.
				if (c.getSpanningCell() == null)
				{
					TextFrameBuilder tfb = new TextFrameBuilder(conversionLog);
					ShapeContainer tsc = tfb.createShapeContainer(tableGroupShapeContainer, true);

					ShapeRecord tshapeProperties = new ShapeRecord();
					tsc.getRecords().addItem(tshapeProperties);
					tshapeProperties.setShapeId(conversionLog.nextShapeId(true));
					tshapeProperties.setChild(true);
					tshapeProperties.setHaveAnchor(true);
					tshapeProperties.setHaveShapeType(true);
					tshapeProperties.setShapeType(1);

					BlobHolder cellBlobHolder = new BlobHolder();
					PropertyOptions cellClientTextbox = new PropertyOptions();

					LockState cellLockHolder = new LockState();

					cellBlobHolder.getProperties().add(cellLockHolder);

					cellLockHolder.setUsefLockText(true);

					KeywordFlags ptopts = (KeywordFlags)cellBlobHolder.getProperties().getProperty(959);
					if (ptopts == null)
					{
						ptopts = new KeywordFlags();
						cellBlobHolder.getProperties().add(ptopts);
					}

					ptopts.setBit17(true);
					ptopts.setBit1(false);
					ptopts.setBit0(false);
					ptopts.setBit15(false);
					ptopts.setBit9(false);

					// Fill properties go into the cell's blob holder and options records, which
					// are added to the shape only if non-empty.
					FillFormatSerialization.writeFillFormat(c.getFillFormat(), cellBlobHolder, cellClientTextbox, conversionLog);

					// Cell margins and anchoring must be pushed into the frame before its format
					// is serialized on the next step.
					copyCellToTextFrame(c);

					// Write text frame format
					TextFrameSerializer.writeTextFrameFormat(c.getTextFrame().getTextFrameFormat(), cellBlobHolder, conversionLog);

					if (cellBlobHolder.getProperties().size() > 0)
					{
						tsc.getRecords().addItem(cellBlobHolder);
					}

					cellClientTextbox.getProperties().remove(937);
					if (cellClientTextbox.getProperties().size() > 0)
					{
						tsc.getRecords().addItem(cellClientTextbox);
					}

					// The bounds come from the chained rectangle, not from the cell's own offset,
					// so cell shapes tile exactly.
					WmfBoundsRecord tshapeBounds = new WmfBoundsRecord();

					tsc.getRecords().addItem(tshapeBounds);

					tshapeBounds.setLeft(rects[j][i].getX());
					tshapeBounds.setTop(rects[j][i].getY());
					tshapeBounds.setWidth(rects[j][i].getWidth());
					tshapeBounds.setHeight(rects[j][i].getHeight());

					// Text type 7 is the same style slot that applyTextStyles reads from the
					// master.
					writeTextFrame(c.getTextFrame(), null, 7, tfb);

				}
			}
		}

		// Border runs: consecutive owning cells whose border formats compare equal are merged into
		// one line shape. prevLf holds the open run, bx/bw hold its start and width, and by/bh
		// hold the start and height in the vertical pass.
		ILineFormat prevLf = null;
		List<ShapeContainer> slr = new List<ShapeContainer>();
		List<ShapeContainer> slc = new List<ShapeContainer>();
		int x = 0;
		int y = 0;
		// Write table rows borders, horizontal (X)

		for (int i = 0; i < tbl.getRows().size() + 1; i++)
		{
			// There is one more horizontal line than rows. The extra pass (prolog) draws the last
			// row's bottom borders at that row's lower edge.
			boolean prolog = (i == tbl.getRows().size());

			Row row = null;
			if (prolog)
			{
				row = ((RowCollection)tbl.getRows()).getRowAt(i - 1);
			}
			else
			{
				row = ((RowCollection)tbl.getRows()).getRowAt(i);
			}

			int bx = 0;
			int bw = 0;

			for (int j = 0; j < row.size(); j++)
			{
				Cell c = row.getCellAt(j);
				int w = 0;
				int lx = 0;
				if (prolog)
				{
					w = rects[j][i - 1].getWidth();
					lx = rects[j][i - 1].getX();
					y = rects[j][i - 1].getY() + rects[j][i - 1].getHeight();
				}
				else
				{
					w = rects[j][i].getWidth();
					lx = rects[j][i].getX();
					y = rects[j][i].getY();
				}

				// A covered cell whose owner starts in the same row is part of a horizontal span
				// and keeps the run open. A cell covered from a row above has no line at this
				// edge, so the open run is flushed.
				if (c.getSpanningCell() != null)
				{
					if (c.getSpanningCell().getFirstRow() == c.getFirstRow())
					{
						// Continue 
					}
					else
					{
						if (prevLf != null)
						{
							addBorderLine(slr, prevLf, bx, y, bw, 0, conversionLog);
							prevLf = null;
						}
					}
				}
				else
				{
					// Example: borders A, A, B on cells 80 wide from x 0 give a line from 0 of
					// width 160 when B differs, and then B from 160 of width 80 at the end of the
					// row.
					if (prevLf == null)
					{
						prevLf = prolog ? c.getBorderBottom() : c.getBorderTop();
						bx = lx;
						bw = w;
					}
					else
					{
						if (prevLf.equals(prolog ? c.getBorderBottom() : c.getBorderTop()))
						{
							// Continue
							bw = lx + w - bx;
						}
						else
						{
							addBorderLine(slr, prevLf, bx, y, bw, 0, conversionLog);
							prevLf = prolog ? c.getBorderBottom() : c.getBorderTop();
							bx = lx;
							bw = w;
						}
					}
				}
			}
			// Each grid line ends its last run here, so runs never carry over into the next row.
			if (prevLf != null)
			{
				addBorderLine(slr, prevLf, bx, y, bw, 0, conversionLog);
				prevLf = null;
				y = 0;
				x = 0;
			}
		}

		prevLf = null;

		// Write table columns borders, vertical (Y)

		for (int i = 0; i < tbl.getColumns().size() + 1; i++)
		{
			// Mirror of the horizontal pass: columns plus one vertical lines, with the last using
			// right borders at the last column's right edge.
			boolean prolog = (i == tbl.getColumns().size());

			Column column = null;
			if (prolog)
			{
				column = ((ColumnCollection)tbl.getColumns()).getColumnAt(i - 1);
			}
			else
			{
				column = ((ColumnCollection)tbl.getColumns()).getColumnAt(i);
			}

			int by = 0;
			int bh = 0;

			for (int j = 0; j < column.size(); j++)
			{
				Cell c = column.getCellAt(j);
				int h = 0;
				int ly = 0;
				if (prolog)
				{
					h = rects[i - 1][j].getHeight();
					x = rects[i - 1][j].getX() + rects[i - 1][j].getWidth();
					ly = rects[i - 1][j].getY();
				}
				else
				{
					h = rects[i][j].getHeight();
					x = rects[i][j].getX();
					ly = rects[i][j].getY();
				}

				// A covered cell whose owner starts in the same column continues the run.
				// Otherwise no vertical line separates the cells, and the open run is flushed.
				if (c.getSpanningCell() != null)
				{
					if (c.getSpanningCell().getFirstColumn() == c.getFirstColumn())
					{
						// Continue 
					}
					else
					{
						if (prevLf != null)
						{
							addBorderLine(slc, prevLf, x, by, 0, bh, conversionLog);
							prevLf = null;
						}
					}
				}
				else
				{
					if (prevLf == null)
					{
						prevLf = prolog ? c.getBorderRight() : c.getBorderLeft();
						by = ly;
						bh = h;
					}
					else
					{
						if (prevLf.equals(prolog ? c.getBorderRight() : c.getBorderLeft()))
						{
							// Continue
							bh = ly + h - by;
						}
						else
						{
							addBorderLine(slc, prevLf, x, by, 0, bh, conversionLog);
							prevLf = prolog ? c.getBorderRight() : c.getBorderLeft();
							by = ly;
							bh = h;
						}
					}
				}
			}
			if (prevLf != null)
			{
				addBorderLine(slc, prevLf, x, by, 0, bh, conversionLog);
				prevLf = null;
				y = 0;
				x = 0;
			}
		}

		// All horizontal lines are appended before all vertical ones, after the cell shapes
		// already in the group.
		ShapeContainer[] slrarray = new ShapeContainer[slr.size()];
		for (int j = 0; j < slrarray.length; j++)
		{
			slrarray[j] = slr.get_Item(j);
		}
		tableGroupShapeContainer.getShapes().addRange(slrarray);

		ShapeContainer[] slcarray = new ShapeContainer[slc.size()];
		for (int j = 0; j < slcarray.length; j++)
		{
			slcarray[j] = slc.get_Item(j);
		}
		tableGroupShapeContainer.getShapes().addRange(slcarray);
	}

	/**
	 * Builds one type-20 line shape with the given format. Either w or h is 0, depending on
	 * whether the line is horizontal or vertical.
	 */
	private static void addBorderLine(List<ShapeContainer> slric, ILineFormat prevLf, int x, int y, int w, int h, ConversionLog conversionLog)
	{
		ShapeContainer sc = new ShapeContainer();

		// The container is added to the caller's list before its records are filled; the caller
		// later copies the list into the table group.
		slric.addItem(sc);

		ShapeRecord shapeProperties = new ShapeRecord();
		sc.getRecords().addItem(shapeProperties);
		shapeProperties.setShapeId(conversionLog.nextShapeId(true));
		shapeProperties.setChild(true);
		shapeProperties.setHaveAnchor(true);
		shapeProperties.setHaveShapeType(true);
		shapeProperties.setShapeType(20);

		BlobHolder rbh = new BlobHolder();

		sc.getRecords().addItem(rbh);

		PropertyOptions ret = new PropertyOptions();

		sc.getRecords().addItem(ret);

		LockState rs = new LockState();

		rbh.getProperties().add(rs);

		rs.setUsefLockText(true);

		KeywordFlags rp = ((KeywordFlags)(rbh.getProperties().getProperty(959)));
		if (rp == null)
		{
			rp = new KeywordFlags();
			rbh.getProperties().add(rp);
		}

		rp.setBit17(true);
		rp.setBit1(false);
		rp.setBit0(false);
		rp.setBit15(false);
		rp.setBit9(false);

		// The line format is saved into the container's own records.
		LineFormatLoader.saveLineFormat(prevLf, sc, ((byte)2), conversionLog);
		PropertyValue outerPV = new PropertyValue(191, 393216L);
		PropertyValue innerPV = new PropertyValue(383, 65536L);
		PropertyValue dashPV = new PropertyValue(447, 1048576L);

		// The records are dropped when empty, matching the cell shapes. Property 937 is removed
		// first in the same way.
		if (rbh.getProperties().size() == 0)
		{
			sc.getRecords().removeItem(rbh);
		}

		ret.getProperties().remove(937);
		if (ret.getProperties().size() == 0)
			sc.getRecords().removeItem(ret);

		// The bounds record is added last; a zero width or height gives the horizontal or vertical
		// orientation.
		WmfBoundsRecord rr = new WmfBoundsRecord();
		sc.getRecords().addItem(rr);
		rr.setLeft(x);
		rr.setTop(y);
		rr.setWidth(w);
		rr.setHeight(h);
	}

}
