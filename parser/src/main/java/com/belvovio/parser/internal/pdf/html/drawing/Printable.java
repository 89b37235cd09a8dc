/*
 * Marker interface with no members that extends Drawable for printable drawing.
 */
package com.belvovio.parser.internal.pdf.html.drawing;

public interface Printable extends Drawable {
}
