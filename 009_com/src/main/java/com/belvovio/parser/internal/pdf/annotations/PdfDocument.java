/*
 * Provides the public PDF document type. Each member forwards to PdfDocument2, which does the
 * loading, exposes pages, destinations, embedded files, info and actions, and releases resources.
 * The constructors open a document from a java.io stream, a library Stream or a file path, and
 * each has a version that takes a password. The no-argument constructor starts with no source.
 */
package com.belvovio.parser.internal.pdf.annotations;

import java.io.InputStream;

/**
* 
* PDF Document.
*
*/
public final class PdfDocument extends PdfDocument2 implements PdfDocument3
{
    @Override
    public com.belvovio.parser.internal.pdf.internal.engine.PdfSource getSource()
    {
        return super.getSource();
    }

    @Override
    public String getVersion()
    {
        return super.getVersion();
    }

    public PdfDocument()
    {
        super();
    }

    @Override
    public PageCollection getPages()
    {
        return super.getPages();
    }

    @Override
    public NamedDestinations getDestinations()
    {
        return super.getDestinations();
    }

    @Override
    public FormSettings getOutlines()
    {
        return super.getOutlines();
    }

    @Override
    public EmbeddedFiles getEmbeddedFiles()
    {
        return super.getEmbeddedFiles();
    }

    @Override
    public String getFileName()
    {
        return super.getFileName();
    }

    /**
     * Gives the DocumentInfo2 view that the base class supplies. Writes to that view change the
     * document's info dictionary.
     */
    @Override
    public DocumentInfo2 getInfo()
    {
        return super.getInfo();
    }

    @Override
    public PageLabels getPageLabels()
    {
        return super.getPageLabels();
    }

    public PdfDocument(InputStream stream)
    {
        super(stream);
    }

    /**
     * Same as the stream constructor, with a password given to the base class when it opens the
     * document.
     */
    public PdfDocument(InputStream stream, String password)
    {
        super(stream, password);
    }

    public PdfDocument(com.belvovio.parser.internal.pdf.internal.ms.System.IO.Stream stream)
    {
        super(stream);
    }

    public PdfDocument(com.belvovio.parser.internal.pdf.internal.ms.System.IO.Stream stream, String password)
    {
        super(stream, password);
    }

    public PdfDocument(String path)
    {
        super(path);
    }

    /**
     * Opens the file at path using the given password, through the base class.
     */
    public PdfDocument(String path, String password)
    {
        super(path, password);
    }

    /**
     * Disposes the document.
     */
    @Deprecated
    @Override
    public void dispose()
    {
        // Marked deprecated, but it still forwards to the base dispose.
        super.dispose();
    }

    /**
     * Close opened PDF document
     */
    @Override
    public void close()
    {
        // Forwards to the base close, which releases the opened document.
        super.close();
    }

    @Override
    public ActionCollection getActions()
    {
        return super.getActions();
    }

    @Override
    public boolean isEncrypted()
    {
        return super.isEncrypted();
    }
}
