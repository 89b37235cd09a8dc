package com.belvovio.parser.internal.chart.render;

/**
 * Represents a class describes elements exchange
 */
public interface ExchangeDescriptor extends ExchangeBaseType {
}
