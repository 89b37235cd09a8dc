package com.belvovio.parser.internal.pdf.annotations;

import java.util.logging.Logger;

/**
 * 
 * Logging Pdf Document
 *
 */
public final class LoggingPdfDocument extends PdfDocument2 implements PdfDocument3
{
    /** The logger. */
    private static final Logger logger = com.belvovio.parser.internal.pdf.internal.engine.LoggerFactory.getLogger(LoggingPdfDocument.class.getName());
}
