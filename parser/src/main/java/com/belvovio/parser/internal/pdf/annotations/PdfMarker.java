/*
 * Declares an empty public class with no fields or methods.
 */
package com.belvovio.parser.internal.pdf.annotations;

public class PdfMarker {
}
