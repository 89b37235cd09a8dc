/*
 * Gives access to an array of pattern data entries.
 */
package com.belvovio.parser.internal.chart.render;

public interface PatternDataHolder {
    PatternData[] getPatterns();
}
