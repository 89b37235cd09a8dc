/*
 * Adds no members and only narrows ExchangeDescriptor to a separate type.
 */
package com.belvovio.parser.internal.chart.render;

public interface DescriptorSet extends ExchangeDescriptor {
}
