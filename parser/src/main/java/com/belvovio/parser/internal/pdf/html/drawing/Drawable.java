/*
 * Marker interface with no members, extended by Fillable and Printable.
 */
package com.belvovio.parser.internal.pdf.html.drawing;

public interface Drawable {
}
