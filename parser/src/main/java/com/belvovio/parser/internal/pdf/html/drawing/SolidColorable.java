/*
 * Marker interface with no members that extends Colorable for solid colors.
 */
package com.belvovio.parser.internal.pdf.html.drawing;

public interface SolidColorable extends Colorable {
}
