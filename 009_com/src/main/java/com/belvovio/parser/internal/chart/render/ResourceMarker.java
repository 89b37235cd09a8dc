package com.belvovio.parser.internal.chart.render;

/**
 * Represents a resource marker interface.
 *
 */
public interface ResourceMarker extends ExchangeBaseType {
}
