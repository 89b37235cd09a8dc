/*
 * Subclass of SignatureBase that adds no members of its own.
 */
package com.belvovio.parser.internal.pdf.annotations;

public class PdfDefaultObject extends SignatureBase
{
}
