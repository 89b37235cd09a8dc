/*
 * Collection of chart sheets that can also build a new sheet from raw bytes or from binary
 * content.
 */
package com.belvovio.parser.internal.chart.render;

public interface BooleanElement
        extends ManagedCollection<ChartSheet> {

    ChartSheet createFromBytes(byte[] CData);

    ChartSheet createFromContent(BinaryContent2 binaryContent);
}
