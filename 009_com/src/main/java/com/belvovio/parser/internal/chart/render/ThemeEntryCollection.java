/*
 * Typed ElementCollection of ThemeEntry with no further members.
 */
package com.belvovio.parser.internal.chart.render;

public interface ThemeEntryCollection extends ElementCollection<ThemeEntry> {
}
