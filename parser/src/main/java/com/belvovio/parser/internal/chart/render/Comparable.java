/*
 * Inside this package the bare name Comparable refers to this empty type, not to
 * java.lang.Comparable.
 */
package com.belvovio.parser.internal.chart.render;

public interface Comparable {
}
