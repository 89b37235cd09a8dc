/*
 * Reads a package's spine one XHTML file at a time. The base reader advances to the next spine
 * path, then this class opens that entry from the archive, parses it as HTML with a resolver based
 * at the file's directory, and feeds the result to openPage.
 */
package com.belvovio.parser;

import com.belvovio.parser.options.FileType;
import com.belvovio.parser.options.FormattedTextOptions;

final class EpubFormattedTextPage extends FormattedPageReader {

    private EpubArchive archive;

    private ExternalResourceDataLoader uriResolver;

    public EpubFormattedTextPage(EpubArchive archive, RootFile rootFile, com.belvovio.parser.internal.core.adapters.ms.System.Nullable<Integer> pageIndex, FormattedTextOptions options) {
        super(pageIndex, rootFile.getSpineItems(), options);
        this.archive = archive;
        this.uriResolver = new ExternalResourceDataLoader(archive);
    }

    @Override
    protected void dispose(boolean disposing) {
        // The references are dropped but the archive is not disposed; the EpubArchive passed in
        // keeps its own lifetime.
        this.archive = null;
        this.uriResolver = null;
        super.dispose(disposing);
    }

    @Override
    protected boolean openNextPage() {
        if (!super.openNextPage())
            return false;

        // The resolver is reset for each page so relative references resolve against that file's
        // own directory; "/" is appended when the directory doesn't already end with a separator.
        this.uriResolver.setBaseUri(com.belvovio.parser.internal.core.adapters.ms.System.IO.Path.getDirectoryName(getCurrentPageText()));
        if (!com.belvovio.parser.internal.core.adapters.ms.System.Strings.endsWithSeparator(this.uriResolver.getBaseUri()))
            this.uriResolver.setBaseUri(this.uriResolver.getBaseUri() + "/");

        WordDocumentExtractor document = new WordDocumentExtractor(new StreamDocumentSource(this.archive.openStream(getCurrentPageText()), FileType.HTML), new ParserSettings2(null, null, null, this.uriResolver));
        try {
            // The extractor is disposed right after openPage returns.
            openPage(document);
        } finally {
            document.dispose();
        }
        return true;
    }
}
