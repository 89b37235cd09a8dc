/*
 * Paints a laid-out box tree onto a growing list of white bitmap pages. nextPage and completePages
 * both go through startPage, which files the bitmap being drawn into pages and opens a fresh one,
 * so currentPage is null until the first of those calls and paintBox and paintWord need one to
 * have happened first. paintBox fills a box's background and strokes up to four ordinary and four
 * table borders through drawLine, while paintWord draws a whole word with one drawString call.
 * Every drawing step opens its own Graphics2 on currentPage and disposes its brush or pen and the
 * graphics in finally blocks.
 */
package com.aspose.html.adapter.boxes;

import com.aspose.html.Painter;
import com.aspose.layout.box.Box;
import com.aspose.layout.box.WordBox;
import com.aspose.html.styles.TextFormat;
import com.aspose.html.utils.UnitConverter;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.Collections.Hashtable;
import com.aspose.slides.runtime.system.Disposable;
import com.aspose.slides.runtime.system.GarbageCollector;
import com.aspose.slides.internal.system.drawing.Bitmap;
import com.aspose.slides.internal.system.drawing.ColorValue;
import com.aspose.slides.internal.system.drawing.FontSpec;
import com.aspose.slides.internal.system.drawing.Graphics2;
import com.aspose.slides.internal.system.drawing.ImageSize;
import com.aspose.slides.internal.system.drawing.Pen;
import com.aspose.slides.internal.system.drawing.PointF;
import com.aspose.slides.internal.system.drawing.RectangleF;
import com.aspose.slides.internal.system.drawing.SolidBrush;

/**
 * Paints boxes to bitmap pages.
 */
public class BoxPainter extends Painter implements Disposable
{
	// size of each new page
	private ImageSize pageSize = new ImageSize();

	// area filled with the page background
	private ImageSize bounds = new ImageSize();

	// all pages we draw to
	private final List<Bitmap> pages;

	// last page not added to pages
	private Bitmap currentPage;

	private boolean disposed;

	/**
	 * Creates a painter.
	 * @param pageSize - bounds of page
	 */
	public BoxPainter(ImageSize pageSize)
	{
		super();
		// bounds keeps the unscaled size given by the caller and is used only for the white fill
		// in startPage, while pageSize below holds the scaled bitmap size; when scaling changes
		// the size, only the top-left bounds area of each bitmap is filled white.
		pageSize.copyTo(bounds);

		float fullWitdh = UnitConverter.scaleSize(pageSize.getWidth());
		float fullHeight = UnitConverter.scaleSize(pageSize.getHeight());

		// The int casts drop the fraction, so a scaled width of 100.7 gives a 100-pixel-wide
		// bitmap.
		this.pageSize = new ImageSize((int)(fullWitdh), (int)(fullHeight));

		// Starts empty; pages only receives bitmaps from startPage, in the order they were
		// started.
		pages = new List();
	}

	/** 
	 * Complete painting and return pages.
	 */
	@Override
	public Object completePages()
	{
		// startPage first moves the page being drawn into pages, so its content is part of the
		// result, and then leaves a new blank currentPage that is not in the returned list. The
		// field itself is returned, so later pages filed by nextPage land in the same list the
		// caller holds.
		startPage();

		return pages;
	}

	@Override
	public void nextPage()
	{
		// BoxModelNode.layout calls this before laying out children, which guarantees currentPage
		// exists before any paintBox or paintWord call.
		startPage();
	}

	/** 
	 * Paint border and background of {@link Box} 
	 */
	@Override
	public void paintBox(Box rootBox, PointF offset, boolean hit, Hashtable[] htHit)
	{
		// box has it top left margin corner in offsets X and Y
		PointF aspoint = new PointF(offset.getX() + rootBox.getBounds().getX(), offset.getY() + rootBox.getBounds().getY());

		// Page-space rectangle of the box: for offset (10,20) and bounds at (5,5) sized 50x30 it
		// is (15,25) with size 50x30, and every border below is placed relative to its top-left
		// corner.
		RectangleF newrct = new RectangleF(aspoint.copy(), rootBox.getBounds().getSize().toSizeF());


		// 1. paint the background unless its colour is empty
		if (!rootBox.getStyle().getBackgroundColor().isEmpty())
		{
			// Reached only for a non-empty background colour; a box with no background gets no
			// graphics object at all here.
			Graphics2 g2d = Graphics2.fromImage(currentPage);
			try
			{
				SolidBrush brush = new SolidBrush(rootBox.getStyle().getBackgroundColor().copy());
				try
				{
					g2d.setRenderingMode(3);
					// With hit set, the graphics and brush are still created and disposed, but
					// nothing is filled.
					if (!hit)
					{
						g2d.fillRectangle(brush, newrct.copy());
					}
				}
				finally
				{
					if (brush != null)
					{
						brush.dispose();
					}
				}

			}
			finally
			{
				if (g2d != null)
				{
					g2d.dispose();
				}
			}
		}

		// painting Box borders.
		// Each side is painted as a separate line centred on the edge,
		// so each line is moved inwards by half of its width.

		// process left border
		if (rootBox.getStyle().getBorderLeftWidth().getValue() > 0 && rootBox.getStyle().getBorderLeftStyle() != 0)
		{
			// The side index passed to getBorderColor follows the order of the blocks here: 0
			// left, 1 bottom, 2 right, 3 top, with "" for ordinary and "table" for table borders.
			ColorValue color = this.getBorderColor((rootBox.getStyle().getBorderLeftColor()).copy(), rootBox.getStyle(), 0, "").copy();
			float colWidth = UnitConverter.toFloat(rootBox.getStyle().getBorderLeftWidth());
			colWidth /= 2;

			// Halving puts the line centre inside the box so the full stroke stays within it: a
			// 4-unit border is drawn at x=2 and covers x 0..4.
			this.drawLine(colWidth, 0, colWidth, rootBox.getBounds().getHeight(), UnitConverter.toFloat(rootBox.getStyle().getBorderLeftWidth()), color.copy(), newrct.copy(), hit, htHit);
		}

		// process bottom border
		if (rootBox.getStyle().getBorderBottomWidth().getValue() > 0 && rootBox.getStyle().getBorderBottomStyle() != 0)
		{
			ColorValue color = this.getBorderColor((rootBox.getStyle().getBorderBottomColor()).copy(), rootBox.getStyle(), 1, "").copy();
			float rowHeight = UnitConverter.toFloat(rootBox.getStyle().getBorderBottomWidth());

			rowHeight /= 2;

			// For a box 30 high with a 4-unit bottom border, the line runs at y=28 and covers y
			// 26..30, the last rows of the box.
			this.drawLine(0, rootBox.getBounds().getHeight() - rowHeight, rootBox.getBounds().getWidth(), rootBox.getBounds().getHeight() - rowHeight, UnitConverter.toFloat(rootBox.getStyle().getBorderBottomWidth()), color.copy(), newrct.copy(), hit, htHit);
		}

		// process right border
		if (rootBox.getStyle().getBorderRightWidth().getValue() > 0 && rootBox.getStyle().getBorderRightStyle() != 0)
		{
			ColorValue color = this.getBorderColor((rootBox.getStyle().getBorderRightColor()).copy(), rootBox.getStyle(), 2, "").copy();
			float colWidth = UnitConverter.toFloat(rootBox.getStyle().getBorderRightWidth());
			colWidth /= 2;

			// For a box 50 wide with a 4-unit right border, the line runs at x=48 and covers x
			// 46..50.
			this.drawLine(rootBox.getBounds().getWidth() - colWidth, 0, rootBox.getBounds().getWidth() - colWidth, rootBox.getBounds().getHeight(), UnitConverter.toFloat(rootBox.getStyle().getBorderRightWidth()), color.copy(), newrct.copy(), hit, htHit);
		}

		// process top border
		if (rootBox.getStyle().getBorderTopWidth().getValue() > 0 && rootBox.getStyle().getBorderTopStyle() != 0)
		{
			ColorValue color = this.getBorderColor((rootBox.getStyle().getBorderTopColor()).copy(), rootBox.getStyle(), 3, "").copy();
			float rowHeight = UnitConverter.toFloat(rootBox.getStyle().getBorderTopWidth());

			rowHeight /= 2;

			// Top line at y=width/2, so a 4-unit border covers y 0..4.
			this.drawLine(0, rowHeight, rootBox.getBounds().getWidth(), rowHeight, UnitConverter.toFloat(rootBox.getStyle().getBorderTopWidth()), color.copy(), newrct.copy(), hit, htHit);
		}

		// painting table borders.


		// process left border
		if (rootBox.getStyle().getTableBorderLeftWidth() != null && rootBox.getStyle().getTableBorderLeftWidth().getValue() > 0 && rootBox.getStyle().getTableBorderLeftStyle() != 0)
		{
			// Table widths may be null, so each is checked before getValue; table borders use the
			// same geometry as the ordinary ones and are drawn after them, so where both exist on
			// a side the table line covers the ordinary one.
			ColorValue color = this.getBorderColor((rootBox.getStyle().getTableBorderLeftColor()).copy(), rootBox.getStyle(), 0, "table").copy();
			float colWidth = UnitConverter.toFloat(rootBox.getStyle().getTableBorderLeftWidth());
			colWidth /= 2;

			this.drawLine(colWidth, 0, colWidth, rootBox.getBounds().getHeight(), UnitConverter.toFloat(rootBox.getStyle().getTableBorderLeftWidth()), color.copy(), newrct.copy(), hit, htHit);
		}

		// process bottom border
		if (rootBox.getStyle().getTableBorderBottomWidth() != null && rootBox.getStyle().getTableBorderBottomWidth().getValue() > 0 && rootBox.getStyle().getTableBorderBottomStyle() != 0)
		{
			ColorValue color = this.getBorderColor((rootBox.getStyle().getTableBorderBottomColor()).copy(), rootBox.getStyle(), 1, "table").copy();
			float rowHeight = UnitConverter.toFloat(rootBox.getStyle().getTableBorderBottomWidth());

			rowHeight /= 2;

			this.drawLine(0, rootBox.getBounds().getHeight() - rowHeight, rootBox.getBounds().getWidth(), rootBox.getBounds().getHeight() - rowHeight, UnitConverter.toFloat(rootBox.getStyle().getTableBorderBottomWidth()), color.copy(), newrct.copy(), hit, htHit);
		}

		// process right border
		if (rootBox.getStyle().getTableBorderRightWidth() != null && rootBox.getStyle().getTableBorderRightWidth().getValue() > 0 && rootBox.getStyle().getTableBorderRightStyle() != 0)
		{
			ColorValue color = this.getBorderColor((rootBox.getStyle().getTableBorderRightColor()).copy(), rootBox.getStyle(), 2, "table").copy();
			float colWidth = UnitConverter.toFloat(rootBox.getStyle().getTableBorderRightWidth());
			colWidth /= 2;

			this.drawLine(rootBox.getBounds().getWidth() - colWidth, 0, rootBox.getBounds().getWidth() - colWidth, rootBox.getBounds().getHeight(), UnitConverter.toFloat(rootBox.getStyle().getTableBorderRightWidth()), color.copy(), newrct.copy(), hit, htHit);
		}

		// process top border
		if (rootBox.getStyle().getTableBorderTopWidth() != null && rootBox.getStyle().getTableBorderTopWidth().getValue() > 0 && rootBox.getStyle().getTableBorderTopStyle() != 0)
		{
			ColorValue color = this.getBorderColor((rootBox.getStyle().getTableBorderTopColor()).copy(), rootBox.getStyle(), 3, "table").copy();
			float rowHeight = UnitConverter.toFloat(rootBox.getStyle().getTableBorderTopWidth());

			rowHeight /= 2;

			this.drawLine(0, rowHeight, rootBox.getBounds().getWidth(), rowHeight, UnitConverter.toFloat(rootBox.getStyle().getTableBorderTopWidth()), color.copy(), newrct.copy(), hit, htHit);
		}
	}

	/** 
	 Paints text by characters. This painter does nothing here; whole words are
	 painted by {@link #paintWord}.
	 */
	@Override
	public void paintText(String text, float x, float y, float endX, float endY, boolean hit, Hashtable[] htHit)
	{
	}

	/** 
	 Writes the letters of word to output
	 @param word the word  
	 @param startPoint the start point
	 @param format the text format, not used
	*/
	@Override
	public void paintWord(WordBox word, PointF startPoint, @SuppressWarnings("unused") TextFormat format, boolean hit, Hashtable[] htHit)
	{
		String value = word.getText();

		float letterXloc = startPoint.getX();
		float letterYloc = startPoint.getY();

		ColorValue textColor;
		// A word whose format colour equals the empty colour is drawn in black instead.
		if (ColorValue.areEqual(ColorValue.EMPTY, word.getFormat().getColor()))
		{
			textColor = ColorValue.getBlack();
		}
		else
		{
			textColor = word.getFormat().getColor().copy();
		}

		// Unlike paintBox, no offset is added: startPoint is used directly as the page position,
		// and the hit flag does not change what is drawn.
		Graphics2 g2d = Graphics2.fromImage(currentPage);
		try
		{
			SolidBrush brush = new SolidBrush(textColor.copy());
			try
			{
				g2d.setRenderingMode(3);
				FontSpec font = new FontSpec(word.getFormat().getFontFamily(), word.getFormat().getFontSize(), word.getFormat().getFontStyle(), 3);

				g2d.drawString(value, font, brush, letterXloc, letterYloc);
			}
			finally
			{
				if (brush != null)
				{
					brush.dispose();
				}
			}

		}
		finally
		{
			if (g2d != null)
			{
				g2d.dispose();
			}
		}
	}

	/**
	 * Draws a border line; the coordinates are relative to the top left corner of the box rectangle.
	 */
	private void drawLine(float x1, float y1, float x2, float y2, float strokeWidth, ColorValue color, RectangleF newR, boolean hit, Hashtable[] htHit)
	{
		// apply top left corner
		x1 += newR.getX();
		// Turns the box-relative endpoints passed by paintBox into page coordinates by adding the
		// rectangle's top-left corner.
		x2 += newR.getX();
		y1 += newR.getY();
		y2 += newR.getY();

		Graphics2 g2d = Graphics2.fromImage(currentPage);
		try
		{
			Pen pen = new Pen(color.copy(), strokeWidth);
			try
			{
				g2d.setRenderingMode(3);
				g2d.drawLine(pen, x1, y1, x2, y2);
			}
			finally
			{
				if (pen != null)
				{
					pen.dispose();
				}
			}
		}
		finally
		{
			if (g2d != null)
			{
				g2d.dispose();
			}
		}
	}

	private void startPage()
	{
		// On the first call currentPage is null and nothing is filed; afterwards the previous
		// bitmap becomes owned by pages and is not disposed here.
		if (currentPage != null)
		{
			pages.addItem(currentPage);
		}

		// Each new page has the scaled pageSize, not the unscaled bounds.
		currentPage = new Bitmap(pageSize.getWidth(), pageSize.getHeight());

		Graphics2 g2d = Graphics2.fromImage(currentPage);
		try
		{
			SolidBrush brush = new SolidBrush(ColorValue.getWhite().copy());
			try
			{
				g2d.setRenderingMode(3);
				// Only the area of the unscaled bounds is painted white.
				g2d.fillRectangle(brush, 0, 0, bounds.getWidth(), bounds.getHeight());
			}
			finally
			{
				if (brush != null)
				{
					brush.dispose();
				}
			}

		}
		finally
		{
			if (g2d != null)
			{
				g2d.dispose();
			}
		}
	}


	@Override
	public void dispose()
	{
		disposeInternal(true);
		GarbageCollector.suppressFinalize(this);
	}

	/**
	 * Clears the resources used by this painter
	 * @param disposing a value indicating whether the dispose was called.
	 */
	protected void disposeInternal(boolean disposing)
	{
		if (!this.disposed)
		{
			// Only currentPage is disposed; bitmaps already moved into pages are left to whoever
			// received them from completePages. The disposed flag makes repeat calls do nothing.
			if (disposing && this.currentPage != null)
			{
				this.currentPage.dispose();
			}

			this.disposed = true;
		}
	}
}
