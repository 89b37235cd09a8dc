/*
 * Marker interface with no members that extends Drawable for fillable drawing.
 */
package com.belvovio.parser.internal.pdf.html.drawing;

public interface Fillable extends Drawable {
}
