/*
 * Supplies pages for the text source: names come in order from the spine of root file 0, and each
 * name is opened from the archive as a disposable stream document.
 */
package com.belvovio.parser;

final class EpubPageFactory extends AbstractNameExtractor {

    private EpubArchive archive;

    public EpubPageFactory(EpubArchive archive) {
        if (archive == null)
            throw new IllegalArgumentException("documentFormat");
        this.archive = archive;
    }

    @Override
    protected void dispose(boolean disposing) {
        // Only the reference is dropped; the archive is not disposed here.
        if (disposing)
            this.archive = null;
        super.dispose(disposing);
    }

    @Override
    protected ResettableResource createPage(String path) {
        return new DisposableStreamDocument(this.archive.openStream(path));
    }

    @Override
    protected com.belvovio.parser.internal.core.adapters.ms.System.Collections.Generic.GenericEnumerator<String> createNameIterator() {
        return this.archive.getRootFiles().get_Item(0).getSpineItems().iterator();
    }
}
