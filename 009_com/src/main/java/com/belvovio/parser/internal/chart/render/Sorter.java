/*
 * Declares one compare method that takes a SortKey and returns an int.
 */
package com.belvovio.parser.internal.chart.render;

public interface Sorter {
    int compare(SortKey key);
}
