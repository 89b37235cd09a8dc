/*
 * Splits a document's text by layout page. A visitor walks the document and asks the layout
 * collector for the start page of each paragraph and run. Whenever that page changes, and at the
 * end of the last section, it moves the text buffered so far into a map keyed by page number. The
 * constructor then builds one string per page from 1 to the page count, using an empty string for
 * pages that received no text, and hands the list to setPages. Footnote content is buffered
 * without any page check, so it stays with the current page.
 */
package com.belvovio.parser;

import com.aspose.words.Document;
import com.aspose.words.Footnote;
import com.aspose.words.LayoutCollector;
import com.aspose.words.Paragraph;
import com.aspose.words.Run;
import com.aspose.words.Section;
import com.belvovio.parser.internal.runtime.dotnet.ms.System.Nullable;
import com.belvovio.parser.internal.runtime.dotnet.ms.System.Strings;
import com.belvovio.parser.internal.runtime.dotnet.ms.System.Text.TextBuilder;
import com.belvovio.parser.internal.runtime.dotnet.ms.System.Collections.Generic.Dictionary;
import com.belvovio.parser.internal.runtime.dotnet.ms.System.Collections.Generic.GenericList;

final class PageTextExtractor extends PagedText
{
	private final LayoutCollector layoutCollector;
	private final Dictionary<Integer, String> pageTexts;
	
	public PageTextExtractor(Document document, LayoutCollector layoutCollector)
	{
		try {
			this.layoutCollector = layoutCollector;
			this.pageTexts = new Dictionary<Integer, String>();
			
			// The traversal must finish before the list is built, because pageTexts is filled only
			// by the visitor.
			document.accept(new PageTextCollector(this));
			
			GenericList<String> pageCollection = new GenericList<String>();
			// The page count is read from the layout collector's document, not the document passed
			// in.
			for (int i = 1; i <= layoutCollector.getDocument().getPageCount(); i++) {
				pageCollection.addItem(this.pageTexts.containsKey(i) ? this.pageTexts.get_Item(i) : Strings.Empty);
			}
			this.setPages(pageCollection);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	
	
	private static final class PageTextCollector extends TextCollectingVisitor
	{
		private final PageTextExtractor outer;
		/**
		 * Empty until the first non-footnote run is visited. visitParagraphStart changes it only
		 * once it already has a value.
		 */
		private Nullable<Integer> currentPage = new Nullable<Integer>();
		private String pendingText;
		private boolean inFootnote;
		
		public PageTextCollector(PageTextExtractor outer)
		{
			this.outer = outer;
			this.currentPage = new Nullable<Integer>();
			this.pendingText = null;
			this.inFootnote = false;
		}
		
		@Override
		public int visitFootnoteStart(Footnote footnote)
		{
			try {
				inFootnote = true;
				return super.visitFootnoteStart(footnote);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
		
		@Override
		public int visitFootnoteEnd(Footnote footnote)
		{
			try {
				inFootnote = false;
				return super.visitFootnoteEnd(footnote);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
		
		@Override
		public int visitParagraphStart(Paragraph paragraph)
		{
			try {
				// Paragraphs with no child nodes and paragraphs inside a footnote skip the page
				// check.
				if (paragraph.getCount() == 0 || inFootnote) {
					return super.visitParagraphStart(paragraph);
				}
				
				final int page = outer.layoutCollector.getStartPageIndex(paragraph);
				if (currentPage.hasValue() && page != currentPage.getValue()) {
					flushPageText();
				    currentPage = new Nullable<Integer>(page);
				}
				return super.visitParagraphStart(paragraph); 
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
		@Override
		public int visitRun(Run run)
		{
			try {
				if (inFootnote) {
					return super.visitRun(run);
				}
				
				// The buffer is flushed before currentPage is updated, so buffered text lands on
				// the old page. For example, text gathered on page 2 followed by a run on page 3
				// is stored under key 2, and then currentPage becomes 3.
				final int page = outer.layoutCollector.getStartPageIndex(run);
				if (currentPage.hasValue()) {
					if (page != currentPage.getValue()) {
						flushPageText();
					}
				}
	
				currentPage = new Nullable<Integer>(page);
				return super.visitRun(run); 
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
		
		@Override
		public int visitSectionEnd(Section section)
		{
			try {
				// Only the document's final section forces a flush. Text from earlier sections
				// carries over until a page change.
				if (section.getNextSibling() == null) {
					flushPageText();
				}
				return super.visitSectionEnd(section);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
		
		private void flushPageText()
		{
			String text = this.getText();
			if (Strings.isNullOrEmpty(text)) {
				return;
			}
			
			// cp is 0 both when currentPage is empty and when it holds 0.
			final int cp = currentPage.getDefault(int.class);

			// text without a known page is kept and prepended to the next page
			if (currentPage.hasValue() && cp == 0) {
				pendingText = text;
			}
			
			// Only a nonzero page stores text. Pending text is joined in front with a line break
			// and then cleared.
			boolean hasPage = currentPage.hasValue() && cp != 0;
			if (currentPage.hasValue() && hasPage)
			{
				if (pendingText != null) {
					TextBuilder sb = new TextBuilder(pendingText);
					sb.appendLine();
					sb.append(text);
					text = sb.toString();
					pendingText = null;
				}
				// Replaces any text stored earlier under the same page number.
				outer.pageTexts.set_Item(currentPage.getValue(), text);
			}
			
			// Clears the shared buffer so the next page starts empty. This also happens after the
			// text was moved into pendingText.
			this.reset();			
		}
	}	
}
