package com.belvovio.parser.internal.chart.render;

/**
 * Represents a resource marker.
 *
 */
public interface Resource extends ValueHolder {
}
