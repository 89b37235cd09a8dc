/*
 * Serves the parser features from a ChmReader that getDocument opens lazily from the file source's
 * stream, so each feature method goes through it. The page count and table of contents both come
 * from the reader's TOC items. Text is returned as FormattedHtmlReader instances. Image areas are
 * gathered by running a WordDocumentExtractor over each page's HTML stream. Disposing releases the
 * reader before the base class cleans up.
 */
package com.belvovio.parser;

import com.belvovio.parser.data.PageImageArea;
import com.belvovio.parser.data.TocItem;
import com.belvovio.parser.internal.core.api.ms.System.IO.Path;
import com.belvovio.parser.internal.core.api.ms.System.IO.TextReader;
import com.belvovio.parser.internal.core.api.ms.System.Nullable;
import com.belvovio.parser.internal.core.api.ms.System.Strings;
import com.belvovio.parser.internal.core.api.ms.System.Collections.Generic.GenericCollection;
import com.belvovio.parser.internal.core.api.ms.System.Collections.Generic.GenericEnumerable;
import com.belvovio.parser.internal.core.api.ms.System.Collections.Generic.GenericList;
import com.belvovio.parser.internal.core.api.ms.lang.NameIndexTable;
import com.belvovio.parser.options.FileType;
import com.belvovio.parser.options.FormattedTextOptions;
import com.belvovio.parser.options.PageAreaOptions;
import com.belvovio.parser.options.TextOptions;

/// <Docs>The document parser which reads pages, images and the table of content through a ChmReader.</Docs>
final class TextDocumentParser2 extends DocumentParserBase {
	/**
	 * Stays null until getDocument first runs, and is cleared again on dispose.
	 */
	private ChmReader document;

	private static final NameIndexTable featureNames = new NameIndexTable(
			"Text", "TextPage", "FormattedText", "FormattedTextPage", "Search",
			"Highlight", "Structure", "Toc", "Images");

	public TextDocumentParser2(StreamDocumentSource file, ParserSettings2 settings) {
		super(file, settings);
	}

	@Override
	public int getPageCount() {
		return this.getDocument().getTocItems().size();
	}

	@Override
	public boolean isFeatureSupported(String featureName) {
		// Indexes 0 to 8 follow the nine names in featureNames, and all of them report support;
		// any other index reports false.
		switch (featureNames.indexOf(featureName)) {
		case 0: // Text:
		case 1: // TextPage:
		case 2: // FormattedText:
		case 3: // FormattedTextPage:
		case 4: // Search:
		case 5: // Highlight:
		case 6: // Structure:
		case 7: // Toc:
		case 8: // Images:
			return true;
		default:
			return false;
		}
	}
	
	
	@Override
	public TextReader getPageText(Nullable<Integer> pageIndex, TextOptions options) {
		// This overload passes null options, so plain text requests go through the same formatted
		// HTML reader.
		return new FormattedHtmlReader(getDocument(), pageIndex, null);
	}

	@Override
	public TextReader getPageText(Nullable<Integer> pageIndex, FormattedTextOptions options) {
		return new FormattedHtmlReader(getDocument(), pageIndex, options);
	}
	
	/// <summary>Gets the document table of content.</summary>
	/// <returns>The table of content</returns>
	@Override
	public GenericCollection<TocItem> getToc() {
		return this.getDocument().getTocItems();
	}

	@Override
	public GenericCollection<PageImageArea> getImageAreas(Nullable<Integer> pageIndex, PageAreaOptions options) {
		GenericList<PageImageArea> result = new GenericList<PageImageArea>();
		
		// scans the requrested links
		GenericEnumerable<String> localUrls = this.getDocument().getLocalPaths();
		// With a page index both bounds are that index, so one page is scanned; without one the
		// bounds are 0 and the last local path, for example 0 and 4 for five paths.
		IntRangeCursor indexRange = new IntRangeCursor(
				pageIndex.hasValue() ? pageIndex.getValue() : 0, 
				pageIndex.hasValue() ? pageIndex.getValue() : localUrls.size() - 1);
		// The document field is read directly here, which is non-null only because getDocument ran
		// on the line above.
		ExternalResourceDataLoader dataSource = new ExternalResourceDataLoader(this.document);
		
		while (indexRange.moveNext()) {
			String currentLocalUrl = localUrls.get_Item(indexRange.getCurrent().getValue());
			// refreshes the base uri for the data load
			dataSource.setBaseUri(Strings.concat(Path.getDirectoryName(currentLocalUrl), "/"));
			
			// retrieves the images
			WordDocumentExtractor parser = new WordDocumentExtractor(
					new StreamDocumentSource(
							this.document.getHtmlStream(currentLocalUrl), 
							FileType.HTML), 
					new ParserSettings2(null, null, null, dataSource));
			// The finally block disposes each per-page extractor even when reading its images
			// throws.
			try
			{
				result.addRange(parser.getPageImages());
			}
			finally
			{
				if (parser != null)
					parser.dispose();
			}
		}
		
		return result;
	}

	@Override
	protected void dispose(boolean disposing) {
		// The reader is released only on an explicit dispose, and clearing the field makes a later
		// getDocument open a new one.
		if (disposing) {
			if (this.document != null) {
				this.document.dispose();
				this.document = null;
			}
		}
		super.dispose(disposing);
	}

	@Override
	protected ResettableResource createTextSource() {
		return new TextNameExtractor(this.getDocument());
	}

	private ChmReader getDocument() {
		if (this.document == null) {
			// The file source's stream is requested from its start, so the reader begins reading
			// at the first byte.
			this.document = new ChmReader(this.getFileSource().getStreamFromStart());
		}
		return this.document;
	}
}
