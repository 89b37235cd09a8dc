/*
 * Declares no members; it is the empty argument type of Sorter.compare.
 */
package com.belvovio.parser.internal.chart.render;

public interface SortKey {
}
