/*
 * Exposes only the name of a font.
 */
package com.belvovio.parser.internal.chart.render;

public interface FontInfo {

    String getFontName();
}
