/*
 * Font names as a string array and font data as an array of byte arrays.
 */
package com.belvovio.parser.internal.chart.render;

public interface FontData {
    String[] getNames();

    byte[][] getBytes();
}
