package com.belvovio.parser.internal.pdf.annotations;

/**
 * Base class for PDF elements. 
 */
public abstract class PdfElement 
{
    /**
     * Initializes a new instance of the PdfElement class.
     */
    public PdfElement()
    {
    }
    
}
