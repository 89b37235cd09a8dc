package com.belvovio.parser.internal.pdf.annotations;

/**
 * 
 * PDF Form Constants
 *
 */
public final class PdfFormConstants
{
}
