/*
 * Declares one compare method that takes this package's Comparable and returns an int.
 */
package com.belvovio.parser.internal.chart.render;

public interface Comparer {
    int compare(Comparable comp);
}
