/*
 * Abstract base for PDF facades that adds no behavior of its own. Its two protected constructors
 * pass straight to PdfFacade, either with no document or with the given PdfDocument.
 */
package com.belvovio.parser.internal.pdf.facades;

import com.belvovio.parser.internal.pdf.annotations.PdfDocument;
import com.belvovio.parser.internal.pdf.internal.engine.LoggerFactory;

import java.util.logging.Logger;

public abstract class AbstractPdfFacade extends PdfFacade implements PdfFacadeContract
{
    private static final Logger logger = LoggerFactory.getLogger(AbstractPdfFacade.class.getName());
    
    protected AbstractPdfFacade()
    {
    }

    protected AbstractPdfFacade(PdfDocument document)
    {
        super(document);
    }

   
}
