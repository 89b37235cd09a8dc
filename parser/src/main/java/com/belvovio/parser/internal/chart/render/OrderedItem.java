/*
 * Adds no members; it extends this package's empty Comparable type.
 */
package com.belvovio.parser.internal.chart.render;

public interface OrderedItem extends Comparable {
}
