/*
 * Annotation type that adds no members to its base class.
 */
package com.belvovio.parser.internal.pdf.annotations;

public class TableElement extends PdfAnnotationBase
{
}
