/*
 * Exposes font entries as a collection and the fonts themselves as an array.
 */
package com.belvovio.parser.internal.chart.render;

public interface FontTable {

    FontEntryCollection getEntries();

    FontInfo[] getFonts();
}
