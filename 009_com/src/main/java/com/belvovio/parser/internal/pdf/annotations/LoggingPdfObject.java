/*
 * Subclass of PdfAnnotationBase that adds only a static logger named after the class.
 */
package com.belvovio.parser.internal.pdf.annotations;

import java.util.logging.Logger;
import com.belvovio.parser.internal.pdf.internal.engine.LoggerFactory;

public class LoggingPdfObject extends PdfAnnotationBase
{
    private static final Logger logger = LoggerFactory.getLogger(LoggingPdfObject.class.getName());
}
