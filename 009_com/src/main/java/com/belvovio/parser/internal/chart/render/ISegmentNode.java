/*
 * Declares an exchange descriptor that holds one read-write segment reference.
 */
package com.belvovio.parser.internal.chart.render;

public interface ISegmentNode extends ExchangeDescriptor {
    ISegment getSegment();

    void setSegment(ISegment value);
}
