/*
 * Declares one getter that returns a Comparer.
 */
package com.belvovio.parser.internal.chart.render;

public interface Resolver {
    Comparer getComparer();
}
