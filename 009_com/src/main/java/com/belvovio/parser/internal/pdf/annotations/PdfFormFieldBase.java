package com.belvovio.parser.internal.pdf.annotations;

/**
 * 
 * Pdf Form Field Base
 *
 */
public class PdfFormFieldBase
        extends FormFieldBase
{
}
