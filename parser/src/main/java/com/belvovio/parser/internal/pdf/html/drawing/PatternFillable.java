/*
 * Marker interface with no members that extends Fillable for pattern fills.
 */
package com.belvovio.parser.internal.pdf.html.drawing;

public interface PatternFillable extends Fillable {
}
