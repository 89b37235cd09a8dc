/*
 * Marker interface with no members that extends Fillable for colorable drawing.
 */
package com.belvovio.parser.internal.pdf.html.drawing;

public interface Colorable extends Fillable {
}
