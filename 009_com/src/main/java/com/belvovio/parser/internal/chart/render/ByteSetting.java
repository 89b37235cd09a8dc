/*
 * Declares a single read-write byte value on a list-level entry.
 */
package com.belvovio.parser.internal.chart.render;

public interface ByteSetting extends ListLevelEntry {
    byte getValue();

    void setValue(byte value);
}
