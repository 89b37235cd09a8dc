/*
 * Base for the facades that operate on a single PdfDocument and share access information with it.
 * A document comes from the constructor or from setDocument(PdfDocument). Either path calls
 * initialize, which pushes the facade's current AccessInfo onto the document. close disposes the
 * document and clears it. ensureInitialized throws while no document is set.
 */
package com.belvovio.parser.internal.pdf.facades;

import com.belvovio.parser.internal.pdf.annotations.InternalBridge;
import com.belvovio.parser.internal.pdf.PdfDocument;
import com.belvovio.parser.internal.pdf.internal.access.AccessInfo;
import com.belvovio.parser.internal.pdf.internal.ms.System.Disposable;
import com.belvovio.parser.internal.pdf.internal.ms.System.InvalidStateException;
import com.belvovio.parser.internal.pdf.internal.util.ValueConverter;

/**
 * A base class for all document editing facades.
 */
public abstract class PdfFacade extends DocumentHolder implements Facade, Disposable {
    protected PdfDocument document;

    public PdfDocument getPdfDocument() {
        return document;
    }

    /**
     * The AccessInfo key must hold an Integer, because unboxing a null key throws. With no access
     * info, only the licence check decides.
     */
    boolean checkAccess() {
        if (this.getDocument() != null) {
            int documentAccess = (Integer) this.getDocument().getKey();
            // access level 2 is granted regardless of licensing
            return InternalBridge.isLicensed() || documentAccess == 2;
        } else {
            return InternalBridge.isLicensed();
        }
    }

    protected PdfFacade() {
    }

    protected PdfFacade(PdfDocument document) {
        this.document = document;
        this.initialize();
    }

    private void initialize() {
        if (document != null) {
            // Copies the access info only when one is present, so a facade without access info
            // leaves the document's own setting unchanged.
            AccessInfo innerAccess = ValueConverter.cast(this, DocumentHolder.class).getDocument();
            if (innerAccess != null) {
                ValueConverter.cast(document, DocumentHolder.class).setDocument(innerAccess);
            }
        }

    }

    @Override
    void setDocument(AccessInfo value) {
        super.setDocument(value);
        // Applies the new access info to the currently held document, which may be null before one
        // is set.
        InternalBridge.applyAccess(document, value);
    }

    /**
     * Configures this facade's document to use specified document.
     * <p>
     * Facade internally works with {@link PdfDocument}.
     *
     * @param document Document to use in this facade.
     */
    public void setDocument(PdfDocument document) {
        this.document = document;
        this.initialize();
    }

    @Override
    public void close() {
        if (document != null) {
            document.dispose();
        }

        // Clearing the field after disposal makes a second close do nothing.
        document = null;
    }

    /**
     * @deprecated {@link #close()} should be used instead.
     */
    @Override
    @Deprecated
    public void dispose() {
        this.close();
    }

    protected void ensureInitialized() {
        if (document == null) {
            // Methods that need the document call this first so a missing document fails with a
            // clear state error.
            throw new InvalidStateException("The facade is not initialized correctly. Please provide pdf document to the process.");
        }
    }


}
