package com.belvovio.parser.internal.chart.render;

/**
 * Represents collection of index providers.
 *
 */
public interface IndexCollection extends TypedCollection<IndexProvider> {
}
