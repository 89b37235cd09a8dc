/*
 * Font entry with regular and bold fonts and an int charset.
 */
package com.belvovio.parser.internal.chart.render;

public interface FontEntry {

    FontInfo getRegular();

    FontInfo getBold();

    int getCharset();
}
