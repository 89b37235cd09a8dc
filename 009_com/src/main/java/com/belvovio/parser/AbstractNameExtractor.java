/*
 * Presents a series of named pages as one token stream. The first getContent call builds the name
 * iterator and returns an opening "document" token. Each later call forwards the current page's
 * tokens, and when a page runs out or closes its document, that page is disposed and a new one is
 * built for the next name. Only the last page's closing "document" token reaches the caller, and
 * reset lets the whole sequence start over.
 */
package com.belvovio.parser;

abstract class AbstractNameExtractor implements ResettableResource {
    private com.belvovio.parser.internal.core.arrays.ms.System.Collections.Generic.GenericEnumerator<String> names = null;
    private ResettableResource current = null;

    protected AbstractNameExtractor() {
    }

    /**
     * Finalization passes false, so reset is not run and nothing held here is released on that
     * path.
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            dispose(false);
        }
        finally {
            super.finalize();
        }
    }

    /**
     * Releases all resources used by the document.
     */
    @Override
    public final void dispose() {
        dispose(true);
        com.belvovio.parser.internal.core.arrays.ms.System.GC.suppressFinalize(this);
    }

    @Override
    public final ContentToken getContent() {
        if (names == null) {
            names = createNameIterator();
            return new ContentToken(1, "document");
        }

        // A null or closing "document" result means the current page is finished.
        ContentToken result = this.current != null ? this.current.getContent() : null;
        if (result != null && !"document".equals(result.getName())) {
            return result;
        }

        // Skip the opening document tag of each nested page
        if (result != null && "document".equals(result.getName()) && result.getType() == 1) {
            return getContent();
        }

        if (current != null) {
            current.dispose();
            current = null;
        }

        if (names.hasNext()) {
            current = createPage(names.next());
            return getContent();
        }

        // Names are exhausted, so this is the last page's closing token, or null on every later
        // call.
        return result;
    }

    @Override
    public final void reset() {
        if (names != null) {
            names.dispose();
            names = null;
        }
        if (current != null) {
            current.dispose();
            current = null;
        }
    }

    /**
     * Releases all resources used by this instance.
     *
     * @param disposing {@code true} to release both managed and unmanaged resources; {@code false} to release only unmanaged resources.
     */
    protected void dispose(boolean disposing) {
        if (disposing) {
            reset();
        }
    }

    protected abstract ResettableResource createPage(String name);

    protected abstract com.belvovio.parser.internal.core.arrays.ms.System.Collections.Generic.GenericEnumerator<String> createNameIterator();
}
