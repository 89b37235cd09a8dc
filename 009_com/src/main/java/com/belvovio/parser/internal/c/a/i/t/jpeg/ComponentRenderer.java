/*
 * Encodes a single component as one scan. It gets a ScanWriter from JpegCodec.createEncoder, wraps
 * the source buffer and stride in a ComponentSink, and hands that sink to the writer.
 */
package com.belvovio.parser.internal.c.a.i.t.jpeg;

import com.belvovio.parser.internal.buffer.ByteBuffer2;

public class ComponentRenderer extends JpegCodec {
    private final ByteBuffer2 source;
    private final int stride;
    private final DecodeParams params;
    private final int componentIndex;

    public ComponentRenderer(int componentIndex, ByteBuffer2 source, int stride, DecodeParams params) {
        this.componentIndex = componentIndex;
        this.source = source;
        this.stride = stride;
        this.params = params;
    }

    @Override
    public void write(JpegMarkerStream jpegMarkerStream) {
        ScanWriter scanWriter = createEncoder(jpegMarkerStream, this.params, this.params.getColorModel());
        // The horizontal scale array is filled only by DecodeParams.computeScales, so that must
        // run before write.
        ComponentSink componentSink = createBlockBuffer(this.componentIndex, this.source, this.stride, this.params, this.params.getHorizontalScales()[this.componentIndex]);
        scanWriter.writeComponent(this.componentIndex, componentSink);
    }
}
