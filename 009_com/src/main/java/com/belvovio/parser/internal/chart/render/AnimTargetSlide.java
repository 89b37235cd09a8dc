/*
 * Declares one read-write target typed as plain Object on a list-level entry.
 */
package com.belvovio.parser.internal.chart.render;

public interface AnimTargetSlide extends ListLevelEntry {
    Object getTarget();

    void setTarget(Object value);
}
