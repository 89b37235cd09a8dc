/*
 * Finds text, hyperlink and image regions on document pages and reports each with its Page and a
 * rectangle in page coordinates. Text and hyperlinks come from a collector subclass of
 * AreaCollector that walks each page's shapes recursively. On entering a cD, fH or jm, the
 * collector adds its X and Y (plus asU and asV for each table cell) to a running offset, and
 * subtracts them on leaving. Rectangles built during the walk are therefore shifted by the sum of
 * all enclosing origins. Each public method covers one page when pageIndex has a value, and pages
 * 0 through hpp().size() - 1 otherwise. Every kept area has passed RectangleFilter.intersectsArea
 * with the caller's options.
 */
package com.belvovio.parser;

import com.belvovio.parser.data.Page;
import com.belvovio.parser.data.PageHyperlinkArea;
import com.belvovio.parser.data.PageImageArea;
import com.belvovio.parser.data.PageTextArea;
import com.belvovio.parser.data.Point;
import com.belvovio.parser.data.Rectangle;
import com.belvovio.parser.data.Size;
import com.belvovio.parser.internal.chart.render.cD;
import com.belvovio.parser.internal.chart.render.dg;
import com.belvovio.parser.internal.chart.render.fH;
import com.belvovio.parser.internal.chart.render.fL;
import com.belvovio.parser.internal.chart.render.hA;
import com.belvovio.parser.internal.chart.render.hS;
import com.belvovio.parser.internal.chart.render.iB;
import com.belvovio.parser.internal.chart.render.iE;
import com.belvovio.parser.internal.chart.render.iM;
import com.belvovio.parser.internal.chart.render.io;
import com.belvovio.parser.internal.chart.render.jm;
import com.belvovio.parser.internal.chart.render.js;
import com.belvovio.parser.internal.chart.render.lP;
import com.belvovio.parser.internal.chart.render.mh;
import com.belvovio.parser.options.PageAreaOptions;
import com.belvovio.parser.options.PageTextAreaOptions;

import java.util.Iterator;

final class PageAreaExtractor3
{
	private final static class TextAreaCollector extends AreaCollector
	{
		/**
		 * One list reused for every page: it is cleared at the start of each page and the same
		 * instance is returned. A caller must take its contents before the next call, which is why
		 * getTextAreas hands each page's list to result.e at once.
		 */
		private final com.belvovio.parser.internal.c.a.ms.System.Collections.Generic.k<PageTextArea> textAreas;

		public TextAreaCollector(PageAreaExtractor3 owner)
		{
			super(owner);
			textAreas = new com.belvovio.parser.internal.c.a.ms.System.Collections.Generic.k<PageTextArea>();
		}

		public final com.belvovio.parser.internal.c.a.ms.System.Collections.Generic.i<PageTextArea> getPageTextAreas(int pageIndex, PageTextAreaOptions options)
		{
			// startPage has to run first, because visitNode reads the page and options it sets.
			startPage(pageIndex, options);

			textAreas.clear();
			// Only the page's top-level shapes are passed in; nested shapes are reached through
			// recursion in visitChildren.
			visitChildren(this.owner.document.hpp().acb(pageIndex).gYx());
			return textAreas;
		}

		@Override
		protected void visitNode(js node)
		{
			PageTextAreaOptions pageTextAreaOptions = com.belvovio.parser.internal.c.a.ms.lang.c.i(options, PageTextAreaOptions.class);

			Iterator pageTextItemsEnumerator = node.hri().gVk();
			try
			{
				while (pageTextItemsEnumerator.hasNext())
				{
					hA run = (hA) pageTextItemsEnumerator.next();

					// The offset moves both corners. For example, paragraph bounds (10, 5)-(60,
					// 15) inside a group at (100, 200) become (110, 205)-(160, 215).
					Rectangle editBounds = DocumentUtils.getParagraphBounds(run);
					Rectangle area = new Rectangle(editBounds.getLeft() + offsetX, editBounds.getTop() + offsetY, editBounds.getRight() + offsetX, editBounds.getBottom() + offsetY);
					// The area filter runs before the text is read, so text is only fetched and
					// matched for paragraphs inside the requested area.
					if (!RectangleFilter.intersectsArea(area, options))
						continue;

					String glyphs = run.getText();
					if (!RectangleFilter.matchesExpression(glyphs, pageTextAreaOptions))
						continue;
					// The second and third constructor arguments are left null for text areas.
					this.textAreas.addItem(new PageTextArea(glyphs, null, null, page, area));
				}
			}
			finally
			{
				if (com.belvovio.parser.internal.c.a.ms.lang.c.l(pageTextItemsEnumerator, com.belvovio.parser.internal.c.a.ms.System.D.class))
					((com.belvovio.parser.internal.c.a.ms.System.D)pageTextItemsEnumerator).dispose();
			}
		}

	}

	private final static class HyperlinkCollector extends AreaCollector
	{
		/**
		 * Cleared and reused per page in the same way as the text collector's list.
		 */
		private final com.belvovio.parser.internal.c.a.ms.System.Collections.Generic.k<PageHyperlinkArea> hyperlinks;

		public HyperlinkCollector(PageAreaExtractor3 owner)
		{
			super(owner);
			hyperlinks = new com.belvovio.parser.internal.c.a.ms.System.Collections.Generic.k<PageHyperlinkArea>();
		}

		public final com.belvovio.parser.internal.c.a.ms.System.Collections.Generic.i<PageHyperlinkArea> getHyperlinks(int pageIndex, PageAreaOptions options)
		{
			startPage(pageIndex, options);

			hyperlinks.clear();
			visitChildren(this.owner.document.hpp().acb(pageIndex).gYx());
			return hyperlinks;
		}

		@Override
		protected void visitNode(js node)
		{
			// Nodes whose whole text is empty under U.sB are skipped outright, and so is each run
			// below with empty text.
			if (com.belvovio.parser.internal.c.a.ms.System.U.sB(node.getText()))
				return;

			for (int i = 0; i < node.hri().getCount(); i++)
			{
				hA run = node.hri().abS(i);
				if (!com.belvovio.parser.internal.c.a.ms.System.U.sB(run.getText()))
					visitRuns(run);
			}
		}

		/**
		 * Groups consecutive hoD() entries that have a non-null hpi().hmU() and the same hlQ()
		 * value into one hyperlink. Example with entries A(x), B(x), C(none), D(y), E(z): C closes
		 * 0..1. D opens a group; E's different target closes 3..3 and opens 4. E is the last
		 * entry, so 4..4 is closed too.
		 */
		private void visitRuns(hA run)
		{
			// A value of -1 means no hyperlink span is open; targetFrame is then null.
			int hyperlinkFirstIndex = -1;
			String targetFrame = null;
			for (int i = 0; i < run.hoD().getCount(); i++)
			{
				fL link = run.hoD().abU(i).hpi().hmU();
				if (link != null && hyperlinkFirstIndex == -1)
				{
					hyperlinkFirstIndex = i;
					targetFrame = link.hlQ();
				}
				// For the entry that just opened a span, targetFrame equals its own hlQ(), so this
				// split never fires on the same entry.
				if (link != null && !com.belvovio.parser.internal.c.a.ms.System.U.equals(targetFrame, link.hlQ()))
				{
					addHyperlink(run.hoD(), hyperlinkFirstIndex, i - 1);
					hyperlinkFirstIndex = i;
					targetFrame = link.hlQ();
				}
				if (link == null || i + 1 == run.hoD().getCount())
				{
					if (hyperlinkFirstIndex > -1)
					{
						// A link on the last run still belongs to the current hyperlink
						addHyperlink(run.hoD(), hyperlinkFirstIndex, link != null ? i : i - 1);
						hyperlinkFirstIndex = -1;
						targetFrame = null;
					}
				}
			}
		}

		private void addHyperlink(hS runs, int hyperlinkFirstIndex, int i)
		{
			// The span is inclusive at both ends, and the link address is read from the span's
			// first entry. The hyperlink is kept only if its combined bounds pass the area filter.
			Rectangle area = getBounds(runs, hyperlinkFirstIndex, i);
			String text = joinText(runs, hyperlinkFirstIndex, i);
			if (RectangleFilter.intersectsArea(area, options))
				hyperlinks.addItem(new PageHyperlinkArea(text, runs.abU(hyperlinkFirstIndex).hpi().hmU().hlQ(), page, area));
		}
	}

	/**
	 * Holds the walk state shared by both collectors: the running offset, the current page and the
	 * options. Each visit method subtracts exactly what it added. The offset therefore returns to
	 * the parent's value once a shape is done, and sibling shapes do not inherit each other's
	 * positions.
	 */
	private static abstract class AreaCollector
	{
		protected final PageAreaExtractor3 owner;
		/**
		 * Sum of the X (and table cell asU) values of every shape enclosing the node now being
		 * visited; offsetY does the same for Y and asV.
		 */
		protected double offsetX;
		protected double offsetY;
		protected Page page;
		protected PageAreaOptions options;

		protected AreaCollector(PageAreaExtractor3 owner)
		{
			this.owner = owner;
			offsetX = 0;
			offsetY = 0;
		}

		/**
		 * Joins the text of entries first through last inclusive; first greater than last gives an
		 * empty string.
		 */
		protected static String joinText(hS items, int first, int last)
		{
			com.belvovio.parser.internal.c.a.ms.System.Text.w builder = new com.belvovio.parser.internal.c.a.ms.System.Text.w();
			for (int i = first; i <= last; i++)
				builder.sM(items.abU(i).getText());
			return builder.toString();
		}

		protected final Rectangle getBounds(hS items, int from, int to)
		{
			// Seeds the extremes from the first entry, so the result is the union of all entries
			// in the inclusive range. Example: (0, 0, 10, 5) and (8, 2, 20, 9) give (0, 0, 20, 9)
			// before the offset is added.
			Rectangle bounds = DocumentUtils.getRunBounds(items.abU(from));
			double minLeft = bounds.getLeft();
			double minTop = bounds.getTop();
			double maxRight = bounds.getRight();
			double maxBottom = bounds.getBottom();

			for (int i = from; i <= to; i++)
			{
				bounds = DocumentUtils.getRunBounds(items.abU(i));
				if (minLeft > bounds.getLeft())
					minLeft = bounds.getLeft();
				if (minTop > bounds.getTop())
					minTop = bounds.getTop();
				if (maxRight < bounds.getRight())
					maxRight = bounds.getRight();
				if (maxBottom < bounds.getBottom())
					maxBottom = bounds.getBottom();
			}
			return new Rectangle(minLeft + offsetX, minTop + offsetY, maxRight + offsetX, maxBottom + offsetY);
		}

		protected final void startPage(int pageIndex, PageAreaOptions options)
		{
			this.options = options;
			// Every page gets the same size, read from document.hpr().hqQ(), whatever the index.
			page = new Page(pageIndex, new Size(this.owner.document.hpr().hqQ().getWidth(), this.owner.document.hpr().hqQ().getHeight()));
		}

		protected final void visitChildren(iE nodes)
		{
			Iterator shapeEnumerator = nodes.gVk();
			try
			{
				while (shapeEnumerator.hasNext())
				{
					iB shape = (iB) shapeEnumerator.next();
					cD container = com.belvovio.parser.internal.c.a.ms.lang.c.i(shape, cD.class);
					jm textBox = com.belvovio.parser.internal.c.a.ms.lang.c.i(shape, jm.class);
					fH group = com.belvovio.parser.internal.c.a.ms.lang.c.i(shape, fH.class);

					// Skip shapes that carry no text, table or nested shapes
					boolean inlineShape = group == null;
					boolean inlineTextBox = textBox == null;
					boolean inlineContainer = container == null || com.belvovio.parser.internal.c.a.ms.System.U.sB(container.gVF().getText());
					if (!(inlineContainer && inlineTextBox && inlineShape))
					{
						visitContainer(container);
						visitTable(textBox);
						visitGroup(group);
					}
				}
			}
			finally
			{
				if (com.belvovio.parser.internal.c.a.ms.lang.c.l(shapeEnumerator, com.belvovio.parser.internal.c.a.ms.System.D.class))
					((com.belvovio.parser.internal.c.a.ms.System.D)shapeEnumerator).dispose();
			}
		}

		/**
		 * Called for each text node found, with offsetX and offsetY already including every
		 * enclosing shape's origin.
		 */
		protected abstract void visitNode(js node);

		private void visitContainer(cD node)
		{
			if (node == null)
				return;

			// Added before and removed after the visit, so the container's position applies only
			// to its own text.
			offsetX += node.getX();
			offsetY += node.getY();
			visitNode(node.gVF());
			offsetX -= node.getX();
			offsetY -= node.getY();
		}

		private void visitGroup(fH node)
		{
			if (node == null)
				return;

			offsetX += node.getX();
			offsetY += node.getY();
			// Recursing into the group's children lets offsets build up through any depth of
			// nested groups.
			visitChildren(node.gYx());
			offsetX -= node.getX();
			offsetY -= node.getY();
		}

		private void visitTable(jm table)
		{
			if (table == null)
				return;

			offsetX += table.getX();
			offsetY += table.getY();

			// Each cell's text is shifted by both the table origin and that cell's own asU and asV
			// values.
			for (int i = 0; i < table.hre().size(); i++)
			{
				io row = table.hre().aca(i);
				for (int j = 0; j < row.size(); j++)
				{
					dg cell = row.ZO(j);
					offsetX += cell.asU();
					offsetY += cell.asV();
					visitNode(cell.gVF());
					offsetX -= cell.asU();
					offsetY -= cell.asV();
				}
			}

			offsetX -= table.getX();
			offsetY -= table.getY();
		}
	}

	private final mh document;

	public PageAreaExtractor3(mh document)
	{
		this.document = document;
	}

	public final com.belvovio.parser.internal.c.a.ms.System.Collections.Generic.i<PageTextArea> getTextAreas(com.belvovio.parser.internal.c.a.ms.System.L<Integer> pageIndex, PageTextAreaOptions options)
	{
		com.belvovio.parser.internal.c.a.ms.System.Collections.Generic.k<PageTextArea> result = new com.belvovio.parser.internal.c.a.ms.System.Collections.Generic.k<PageTextArea>();
		// Without pageIndex, the range runs from 0 to the last page index.
		IndexRange range = new IndexRange(pageIndex.hasValue() ? pageIndex.getValue() : 0, pageIndex.hasValue() ? pageIndex.getValue() : document.hpp().size() - 1);
		// One collector serves all pages; its list is cleared per page, so each page's result is
		// passed to result.e before the next page.
		TextAreaCollector collector = new TextAreaCollector(this);
		while (range.moveNext())
			result.e(collector.getPageTextAreas((Integer) range.getCurrent().getValue(), options));
		return result;
	}

	public final com.belvovio.parser.internal.c.a.ms.System.Collections.Generic.i<PageImageArea> getImageAreas(com.belvovio.parser.internal.c.a.ms.System.L<Integer> pageIndex, PageAreaOptions options)
	{
		com.belvovio.parser.internal.c.a.ms.System.Collections.Generic.k<PageImageArea> result = new com.belvovio.parser.internal.c.a.ms.System.Collections.Generic.k<PageImageArea>();
		// With no pageIndex and no pages, last is -1, so the loop runs zero times and the result
		// is empty.
		int first = !pageIndex.hasValue() ? 0 : pageIndex.getValue();
		int last = !pageIndex.hasValue() ? document.hpp().size() - 1 : pageIndex.getValue();
		for (int i = first; i <= last; i++)
			result.e(getImageAreasOnPage(i, options));
		return result;
	}

	public final com.belvovio.parser.internal.c.a.ms.System.Collections.Generic.i<PageHyperlinkArea> getHyperlinkAreas(com.belvovio.parser.internal.c.a.ms.System.L<Integer> pageIndex, PageAreaOptions options)
	{
		com.belvovio.parser.internal.c.a.ms.System.Collections.Generic.k<PageHyperlinkArea> result = new com.belvovio.parser.internal.c.a.ms.System.Collections.Generic.k<PageHyperlinkArea>();
		IndexRange range = new IndexRange(pageIndex.hasValue() ? pageIndex.getValue() : 0, pageIndex.hasValue() ? pageIndex.getValue() : document.hpp().size() - 1);
		HyperlinkCollector collector = new HyperlinkCollector(this);
		while (range.moveNext())
			result.e(collector.getHyperlinks((Integer) range.getCurrent().getValue(), options));
		return result;
	}

	private com.belvovio.parser.internal.c.a.ms.System.Collections.Generic.i<PageImageArea> getImageAreasOnPage(int pageNumber, PageAreaOptions options)
	{
		iM slide = document.hpp().acb(pageNumber);
		Page page = new Page(pageNumber, new Size(
			document.hpr().hqQ().getWidth(),
			document.hpr().hqQ().getHeight()));
		com.belvovio.parser.internal.c.a.ms.System.Collections.Generic.k<PageImageArea> result = new com.belvovio.parser.internal.c.a.ms.System.Collections.Generic.k<PageImageArea>();
		// Only the slide's direct children are checked here, with no recursion into groups or
		// tables.
		for (int i = 0; i < slide.gYx().size(); i++)
		{
			iB item = slide.gYx().acd(i);
			lP data = com.belvovio.parser.internal.c.a.ms.lang.c.i(item, lP.class);
			// Items that do not convert to lP are skipped.
			if (data == null)
				continue;

			// The rectangle comes from the item's own X and Y, with no enclosing offset added.
			Rectangle area = toRectangle(item);
			if (RectangleFilter.intersectsArea(area, options))
			{
				com.belvovio.parser.internal.c.a.ms.System.IO.l imageStream = RectangleFilter.toMemoryStream(data.hpe().gZA().hoR().getBinaryData());
				try
				{
					result.addItem(new PageImageArea(
						StreamConverter.toInputStream(imageStream),
						FormatDetector.INSTANCE.getFileTypeByMime(data.hpe().gZA().hoR().getContentType()),
						data.alI(),
						page,
						area));
				}
				finally
				{
					// The temporary stream is disposed whether or not building the PageImageArea
					// succeeds.
					if (imageStream != null)
						imageStream.dispose();
				}
			}
		}
		return result;
	}

	private static Rectangle toRectangle(iB item)
	{
		// Built from the top-left point and the size, unlike the four-edge constructor used by the
		// collectors.
		return new Rectangle(
			new Point(item.getX(), item.getY()),
			new Size(item.getWidth(), item.getHeight()));
	}
}
