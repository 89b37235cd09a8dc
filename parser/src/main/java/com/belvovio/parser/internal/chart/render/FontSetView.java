/*
 * Read-only regular, bold and italic fonts of a font set.
 */
package com.belvovio.parser.internal.chart.render;

public interface FontSetView {

    FontInfo getRegular();

    FontInfo getBold();

    FontInfo getItalic();
}
