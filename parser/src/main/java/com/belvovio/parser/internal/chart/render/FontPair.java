/*
 * Read-only pair of font set views, first and second.
 */
package com.belvovio.parser.internal.chart.render;

public interface FontPair {

    FontSetView getFirst();

    FontSetView getSecond();
}
