package com.belvovio.parser.internal.chart.render;

/**
 * The value provider.
 *
 * @param <T> The value type.
 */
public interface ValueProvider<T> {

    T getValue();
}
