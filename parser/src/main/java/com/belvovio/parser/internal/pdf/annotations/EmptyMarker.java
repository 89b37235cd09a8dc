/*
 * Declares an empty final class with no fields or methods.
 */
package com.belvovio.parser.internal.pdf.annotations;

public final class EmptyMarker
{

}
