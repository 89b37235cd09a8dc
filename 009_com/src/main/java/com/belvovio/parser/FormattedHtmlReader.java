/*
 * Reads the HTML pages stored in a ChmReader one at a time, using the archive's file names as the
 * page list. Each time the base reader advances, the current entry is opened as an HTML stream.
 * The shared resource loader is pointed at that entry's folder, and the parsed document is handed
 * to openPage.
 */
package com.belvovio.parser;

import com.belvovio.parser.internal.compat.dotnet.ms.System.IO.Path;
import com.belvovio.parser.internal.compat.dotnet.ms.System.Nullable;
import com.belvovio.parser.internal.compat.dotnet.ms.System.Strings;
import com.belvovio.parser.options.FileType;
import com.belvovio.parser.options.FormattedTextOptions;

final class FormattedHtmlReader extends FormattedPageReader
{
    private ChmReader documentFormat;
    private ExternalResourceDataLoader uriResolver;

    public FormattedHtmlReader(ChmReader documentFormat, Nullable<Integer> pageNumber, FormattedTextOptions options)
    {
        super(pageNumber, documentFormat.getFileNames(), options);
        this.documentFormat = documentFormat;
        this.uriResolver = new ExternalResourceDataLoader(this.documentFormat);
    }

    @Override
    protected void dispose( boolean disposing)
    {
        this.documentFormat = null;
        this.uriResolver = null;
        super.dispose(disposing);
    }

    @Override
    protected boolean openNextPage()
    {
        // When the base reader has no further page, nothing is opened and false signals the end.
        if (!super.openNextPage())
            return false;

        // Resources of the page are resolved relative to the page's folder
        this.uriResolver.setBaseUri(Strings.concat(Path.getDirectoryName(getCurrentPageText()), "/"));

        // The loader goes in as the last settings argument so the extractor can resolve the page's
        // external resources through it.
        WordDocumentExtractor doc = new WordDocumentExtractor(
                new StreamDocumentSource(this.documentFormat.openEntry(getCurrentPageText()), FileType.HTML),
                new ParserSettings2(null, null, null, this.uriResolver));
        // The extractor is disposed even if openPage throws.
        try
        {
            openPage(doc);
        }
        finally
        {
            if (doc != null)
                doc.dispose();
        }
        return true;
    }
}
