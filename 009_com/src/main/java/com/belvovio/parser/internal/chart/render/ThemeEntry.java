/*
 * Exposes a single ColorScheme through a getter.
 */
package com.belvovio.parser.internal.chart.render;

public interface ThemeEntry {
    ColorScheme getColorScheme();
}
