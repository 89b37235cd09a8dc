/*
 * Extracts text, image and hyperlink areas from the pages of a laid-out document. A
 * LayoutEnumerator walks layout entities and a LayoutCollector maps document nodes to pages. Text
 * extraction resets the enumerator, moves it to each requested page and walks the layout tree
 * recursively. Text spans under entities of type 32 are grouped into areas, either one per entity
 * or, when an expression is set, one per matching run sequence. Image extraction scans shape nodes
 * in document order, while hyperlink extraction runs a nested visitor that repositions the same
 * enumerator at each hyperlink field. Every path moves that one shared enumerator, so each result
 * depends on where the previous step left it.
 */
package com.belvovio.parser;

import com.aspose.words.DocumentVisitor;
import com.aspose.words.Field;
import com.aspose.words.FieldEnd;
import com.aspose.words.FieldHyperlink;
import com.aspose.words.LayoutCollector;
import com.aspose.words.LayoutEnumerator;
import com.aspose.words.Node;
import com.aspose.words.PageInfo;
import com.aspose.words.Paragraph;
import com.aspose.words.Shape;
import com.belvovio.parser.data.Page;
import com.belvovio.parser.data.PageHyperlinkArea;
import com.belvovio.parser.data.PageImageArea;
import com.belvovio.parser.data.PageTextArea;
import com.belvovio.parser.data.Rectangle;
import com.belvovio.parser.data.Size;
import com.belvovio.parser.internal.core.port.ms.System.Collections.Generic.GenericCollection;
import com.belvovio.parser.internal.core.port.ms.System.Collections.Generic.GenericEnumerable;
import com.belvovio.parser.internal.core.port.ms.System.Collections.Generic.GenericList;
import com.belvovio.parser.internal.core.port.ms.System.Drawing.RectangleConverter;
import com.belvovio.parser.internal.core.port.ms.System.Drawing.SizeConverter;
import com.belvovio.parser.internal.core.port.ms.System.IDisposable;
import com.belvovio.parser.internal.core.port.ms.System.Nullable;
import com.belvovio.parser.internal.core.port.ms.System.Strings;
import com.belvovio.parser.internal.core.port.ms.System.SystemArray;
import com.belvovio.parser.internal.core.port.ms.System.Text.TextBuilder;
import com.belvovio.parser.internal.runtime.lang.TypeCast;
import com.belvovio.parser.options.PageAreaOptions;
import com.belvovio.parser.options.PageTextAreaOptions;

import java.io.InputStream;
import java.util.Iterator;

final class PageAreaExtractor4
{
	/**
	 * The single cursor shared by all extraction paths, including the nested HyperlinkCollector;
	 * its position is state carried between calls.
	 */
	private final LayoutEnumerator enumerator;
	private final LayoutCollector collector;

	public PageAreaExtractor4(LayoutEnumerator enumerator, LayoutCollector collector)
	{
		this.enumerator = enumerator;
		this.collector = collector;
	}

	public final GenericEnumerable<PageTextArea> extractTextAreas(Nullable<Integer> pageIndex, PageTextAreaOptions options)
	{
		try
		{
			// moveToPage only moves forward, so the walk must restart from the first layout
			// entity.
			enumerator.reset();
			GenericList<PageTextArea> items = new GenericList<PageTextArea>();
			// With no page index the range runs from 0 to pageCount - 1, for example 0..2 for
			// three pages; with an index only that page is used. With zero pages j is -1 and an
			// empty list is returned.
			int i = !pageIndex.hasValue() ? 0 : pageIndex.getValue();
			int j = !pageIndex.hasValue() ? collector.getDocument().getPageCount() - 1 : pageIndex.getValue();
			for (; i <= j; ++i)
			{
				GenericCollection<PageTextArea> collection = this.extractPageTextAreas(i, options);
				// A null result means the page could not be created, and that page is skipped.
				if (collection != null) { items.addRange(collection); }
			}
			
			return items;
		}
		catch (Exception e)
		{
			throw new RuntimeException(e);
		}
	}

	public final GenericEnumerable<PageImageArea> extractImageAreas(Nullable<Integer> pageIndex, PageAreaOptions options)
	{
		try
		{
			enumerator.reset();
			GenericList<PageImageArea> items = new GenericList<PageImageArea>();
			int i = !pageIndex.hasValue() ? 0 : pageIndex.getValue();
			int j = !pageIndex.hasValue() ? collector.getDocument().getPageCount() - 1 : pageIndex.getValue();
			for (; i <= j; ++i)
			{
				GenericEnumerable<PageImageArea> enumerable = this.extractPageImageAreas(i, options);
				if (enumerable != null) { items.addRange(enumerable); }
			}
			
			return items;
		}
		catch (Exception e)
		{
			throw new RuntimeException(e);
		}
	}

	public final GenericEnumerable<PageHyperlinkArea> extractHyperlinkAreas(Nullable<Integer> pageIndex, PageAreaOptions options)
	{
		try
		{
			// The visitor does the whole search while the document accepts it; its link list is
			// the result.
			HyperlinkCollector html = new HyperlinkCollector(this, pageIndex, options);
			enumerator.getDocument().accept(html);
			return html.getLinks();
		}
		catch (Exception e)
		{
			throw new RuntimeException(e);
		}
	}

	private static boolean isTextKind(String layoutNodeKind)
	{
		// True only when the layout kind equals "TEXT".
		return SystemArray.indexOf(SystemArray.wrap(new String[] { "TEXT" }), layoutNodeKind) != -1;
	}

	private GenericCollection<PageTextArea> extractPageTextAreas(int pageIndex, PageTextAreaOptions options)
	{
		Page p = this.createPage(pageIndex);
		GenericList<PageTextArea> l1 = p == null ? null : this.collectPageTextAreas(p, options);
		if (l1==null) return null;
		return l1;		
	}

	private Page createPage(int pageIndex)
	{
		try
		{
			// The enumerator is moved only when its type is 1; otherwise it is read from where it
			// stands.
			if (enumerator.getType() == 1)
			{
				this.moveToPage(pageIndex);
			}
			PageInfo pi = collector.getDocument().getPageInfo(pageIndex);
			// Scale 1 at 72 dpi gives the page size in pixels equal to points.
			SizeConverter size = SizeConverter.convert(pi.getSizeInPixels(1f, 72f));
			return new Page(pageIndex, new Size(size.getWidth(), size.getHeight()));
		}
		catch (Exception e)
		{
			throw new RuntimeException(e);
		}
	}

	private void moveToPage(int pageIndex)
	{
		try
		{
			do
			{
				// Enumerator page numbers are 1-based and pageIndex is 0-based, so page 0 matches
				// enumerator page 1. The current entity is tested before any move, and if no
				// entity matches the enumerator is left at the last one.
				if (enumerator.getPageIndex() == pageIndex + 1) break;
			} while (enumerator.moveNext());
		}
		catch (Exception e)
		{
			throw new RuntimeException(e);
		}
	}

	private GenericList<PageTextArea> collectPageTextAreas(Page page, PageTextAreaOptions options)
	{
		try
		{
			// Remembers the starting page so the sibling loop stops when moveNext fails or the
			// enumerator crosses onto another page.
			int pageIndex = enumerator.getPageIndex();
			GenericList<PageTextArea> presentCollection = new GenericList<PageTextArea>();
			do
			{
				GenericEnumerable<PageTextArea> areas1 = this.extractTextAreasFromNode(page, options);
				// Entities that yield areas are taken as they are; entities that yield none are
				// descended into recursively.
				if (areas1.size() != 0)
				{
					presentCollection.addRange(areas1);
				}
				else if (enumerator.moveFirstChild())
				{
					GenericCollection<PageTextArea> c3 = this.collectPageTextAreas(page, options);
					presentCollection.addRange(c3);
					// Returning to the parent lets the outer loop continue with this entity's next
					// sibling.
					enumerator.moveParent();
				}
			} while (enumerator.moveNext() && pageIndex == enumerator.getPageIndex());
			
			return presentCollection;
		}
		catch (Exception e)
		{
			throw new RuntimeException(e);
		}
	}

	private GenericEnumerable<PageTextArea> extractTextAreasFromNode(Page page, PageTextAreaOptions options)
	{
		try
		{
			// Only a type-32 entity with children is grouped; one without children falls through
			// to createTextArea, which yields nothing for that type.
			if (enumerator.getType() == 32)
			{
				GenericList<PageTextArea> paragraphTextAreas = new GenericList<PageTextArea>();
				if (enumerator.moveFirstChild())
				{
					GenericList<PageTextArea> l3 = this.collectTextRuns(page, options, paragraphTextAreas);
					if (options == null || Strings.isNullOrEmpty(options.getExpression()))
					{
						// Without an expression, all runs become a single area, or none when
						// empty. With an expression, only the matched groups are returned, and
						// runs left after the last match are dropped.
						return l3.size() == 0 ? SystemArray.asGenericList(new PageTextArea[0]) : SystemArray.asGenericList(new PageTextArea[] { new PageTextArea(l3, page) });
					}
					return paragraphTextAreas;
				}
			}
			return this.createTextArea(page, options);
		}
		catch (Exception e)
		{
			throw new RuntimeException(e);
		}
	}

	private GenericEnumerable<PageTextArea> createTextArea(Page page, PageTextAreaOptions options)
	{
		try
		{
			// A single text entity becomes an area only when its bounds pass the area filter and
			// its text passes the expression.
			if (enumerator.getType() == 64 && isTextKind(enumerator.getKind()))
			{
				Rectangle bounds = WordProcessingUtils.getRectangle(enumerator);
				String text = enumerator.getText();
				PageTextArea textArea = RectangleFilter.intersectsArea(bounds, options) && RectangleFilter.matchesExpression(text, options) ? new PageTextArea(enumerator.getText(), null, null, page, bounds) : null;
				return SystemArray.asGenericList(textArea == null ? new PageTextArea[0] : new PageTextArea[] { textArea });
			}
			return SystemArray.asGenericList(new PageTextArea[0]);
		}
		catch (Exception e)
		{
			throw new RuntimeException(e);
		}
	}

	private GenericList<PageTextArea> collectTextRuns(Page page, PageTextAreaOptions options, GenericList<PageTextArea> paragraphTextAreas)
	{
		try
		{
			GenericList<PageTextArea> runs = new GenericList<PageTextArea>();
			do
			{
				// Walks the siblings of the first child. Intersecting text runs accumulate, and
				// with an expression the pending runs are tested together after each text entity.
				// For example, if an area built from "Hel" fails but one built from "Hel" and "lo"
				// matches, both runs become one area and the pending list restarts.
				if (enumerator.getType() == 64 && isTextKind(enumerator.getKind()))
				{
					Rectangle bounds = WordProcessingUtils.getRectangle(enumerator);
					String text = enumerator.getText();
					if (RectangleFilter.intersectsArea(bounds, options))
					{
                        runs.addItem(new PageTextArea(text, null, null, page, bounds));
					}
					if (runs.size() != 0 && options != null && !Strings.isNullOrEmpty(options.getExpression()))
					{
						PageTextArea textArea = new PageTextArea(runs, page);
						if (RectangleFilter.matchesExpression(textArea.getText(), options))
						{
							paragraphTextAreas.addItem(textArea);
							runs.clear();
						}
					}
				}
			} while (enumerator.moveNext());
			// Moves back up to the type-32 entity so the caller's sibling walk resumes there. This
			// loop does not check the page index.
			enumerator.moveParent();
			
			return runs;
		}
		catch (Exception e)
		{
			throw new RuntimeException(e);
		}
	}

	private GenericEnumerable<PageImageArea> extractPageImageAreas(int pageIndex, PageAreaOptions options)
	{
		try
		{
			Page page = this.createPage(pageIndex);
			if (page == null) 
			{
				return null;
			}
			GenericList<PageImageArea> areas = new GenericList<PageImageArea>();
			// Deep scan of the document's nodes of type 18; only Shape instances are processed.
			Iterator<Node> iter = enumerator.getDocument().getChildNodes(18, true).iterator();
			try
			{
				while (iter.hasNext())
				{
					Node node = iter.next();
					Shape shape = node instanceof Shape ? (Shape)node : null;
					if (shape == null) 
					{
						continue;
					}
					// The collector's start page is 1-based. The scan stops at the first shape on
					// a later page, which assumes shapes appear in page order. Each page rescans
					// from the document start.
					int pageStart = collector.getStartPageIndex(shape) - 1;
					if (pageStart > pageIndex) 
					{
						break;
					}
					if (shape.hasImage() && pageStart == pageIndex)
					{
						// Bounds come from the shape itself, not from the layout enumerator.
						Rectangle bounds = WordProcessingUtils.toRectangle(RectangleConverter.convert(shape.getBounds()));
						if (!RectangleFilter.intersectsArea(bounds, options)) 
						{
							continue;
						}
						// The stream is closed as soon as the PageImageArea constructor returns,
						// so any reading of it has to happen inside that constructor.
						InputStream is = shape.getImageData().toStream();
						try
						{
							areas.addItem(new PageImageArea(is,
								WordProcessingUtils.getImageFormat(shape.getImageData()),
								shape.getRotation(), page, bounds));
						}
						finally
						{
							if (is != null) is.close();
						}
					}
				}
			}
			finally
			{
				if (TypeCast.isOfType(iter, IDisposable.class))
				{
					((IDisposable)iter).dispose();
				}
			}
			return areas;
		}
		catch (Exception e)
		{
			throw new RuntimeException(e);
		}
	}
	
	/**
	 * Document visitor that turns each hyperlink field into an area. It lazily creates the Page
	 * that the link lies on and can stop paragraph visits once the requested page is behind it.
	 */
	private static final class HyperlinkCollector extends DocumentVisitor
	{
		private final PageAreaExtractor4 owner;
		/**
		 * The caller's value is copied into this instance, so the filter is fixed for the visit.
		 */
		private final Nullable<Integer> pageFilter = new Nullable<Integer>();
		private final PageAreaOptions options;
		private final GenericList<PageHyperlinkArea> links;
		/**
		 * The current page, created in measureFieldArea and replaced when the enumerator reaches a
		 * later page.
		 */
		private Page page;
		/**
		 * Once set, it stays true for the rest of the visit.
		 */
		private boolean pastTarget;

		public HyperlinkCollector(PageAreaExtractor4 owner, Nullable<Integer> pageFilter, PageAreaOptions options)
		{
			this.owner = owner;
			pageFilter.copyTo(this.pageFilter);
			this.options = options;
			this.links = new GenericList<PageHyperlinkArea>();
			this.pastTarget = false;
		}

		public final GenericEnumerable<PageHyperlinkArea> getLinks()
		{
			return this.links;
		}

		// Paragraphs are skipped once the requested page has been passed
		@Override
		public int visitParagraphStart(Paragraph paragraph)
		{
			return this.pastTarget ? 1 : 0;
		}

		@Override
		public int visitFieldEnd(FieldEnd fieldEnd)
		{
			Field field = fieldEnd.getField();
			// Only fields of type 88 that are also FieldHyperlink instances are measured; all
			// others let the visit continue.
			if (field.getType() != 88) 
			{ 
				return 0; 
			}
			FieldHyperlink hyperlink = field instanceof FieldHyperlink ? (FieldHyperlink)field : null;
			if (hyperlink == null) 
			{
				return 0;
			}
			// The order matters: seeking places the enumerator at the field start, and measuring
			// reads forward and sets page, which the filter below needs.
			this.seekFieldStart(fieldEnd);
			TextBuilder sb = new TextBuilder();
			Rectangle bounds = this.measureFieldArea(sb);
			// A link is kept when it intersects the options area and either no page was requested
			// or it lies on the requested 0-based page.
			if (RectangleFilter.intersectsArea(bounds, options) && (!pageFilter.hasValue() || pageFilter.getValue() == page.getIndex()))
			{
				this.links.addItem(new PageHyperlinkArea(sb.toString(), hyperlink.getAddress(), page, bounds));
			}
			// For example, with a filter of 2, a link found on page 3 sets the flag, and later
			// paragraphs are skipped.
			this.pastTarget = this.pastTarget || pageFilter.hasValue() && pageFilter.getValue() < page.getIndex();
			return 0;
		}

		private Rectangle measureFieldArea(TextBuilder sb)
		{
			try
			{
				// Left is taken from the start entity and right from where the loop stops, either
				// FIELDEND or the first entity on another page. Top and bottom are the minimum and
				// maximum over the entities in between, using -1 as "unset"; with none in between
				// both stay -1.
				double left = WordProcessingUtils.getRectangle(owner.enumerator).getLeft();
				double top = -1d;
				double bottom = -1d;
				int pageIndex = owner.enumerator.getPageIndex();
				while (owner.enumerator.moveNext() && !"FIELDEND".equals(owner.enumerator.getKind()))
				{
					Rectangle rectangle = WordProcessingUtils.getRectangle(owner.enumerator);
					if (top == -1d || top > rectangle.getTop()) { top = rectangle.getTop(); }
					if (bottom == -1d || bottom < rectangle.getBottom()) { bottom = rectangle.getBottom(); }
					// On a page change the entity's extent is already counted, but its text is not
					// appended.
					if (owner.enumerator.getPageIndex() != pageIndex) { break; }
					sb.append(owner.enumerator.getText());
				}
				double right = WordProcessingUtils.getRectangle(owner.enumerator).getRight();
				// The enumerator's 1-based page exceeding page.getIndex() + 1 means it has moved
				// to a later page, so a fresh Page is made from the 1-based index minus one.
				if (page != null && page.getIndex() + 1 < owner.enumerator.getPageIndex()) { page = null; }
				if (page == null)
				{
					page = owner.createPage(owner.enumerator.getPageIndex() - 1);
				}
				return new Rectangle(left, top, right, bottom);
			}
			catch (Exception e)
			{
				throw new RuntimeException(e);
			}
		}

		private void seekFieldStart(FieldEnd fieldEnd)
		{
			try
			{
				// Maps the field end node to its layout entity, then steps back to the nearest
				// FIELDSEPARATOR or FIELDSTART. For a link with a separator, the measured text is
				// therefore only the displayed result.
				owner.enumerator.setCurrent(owner.collector.getEntity(fieldEnd));
				while (owner.enumerator.movePrevious())
				{
					if ("FIELDSEPARATOR".equals(owner.enumerator.getKind()) || "FIELDSTART".equals(owner.enumerator.getKind()))
						break;
				}
			}
			catch (Exception e)
			{
				throw new RuntimeException(e);
			}
		}
	}
}
