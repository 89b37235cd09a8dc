package com.belvovio.parser.internal.pdf.annotations;

/**
 * 
 * Pdf Annotation Base
 *
 */
public abstract class PdfAnnotationBase {

}
