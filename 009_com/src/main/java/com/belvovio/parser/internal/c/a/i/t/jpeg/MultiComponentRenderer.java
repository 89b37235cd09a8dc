/*
 * Encodes all components together. One ComponentSink is built per component from that component's
 * buffer, stride and horizontal scale, and the whole array then goes to a single ScanWriter call
 * chosen by the mode.
 */
package com.belvovio.parser.internal.c.a.i.t.jpeg;

import com.belvovio.parser.internal.core.lib.imaging.impl.Exceptions.ArgumentOutOfRangeException2;
import com.belvovio.parser.internal.buffer.ByteBuffer2;

public class MultiComponentRenderer extends JpegCodec {
    private final ByteBuffer2[] sourceBuffers;
    private final int[] strides;
    private final DecodeParams params;

    public MultiComponentRenderer(ByteBuffer2[] sourceBuffers, int[] strides, DecodeParams params) {
        this.sourceBuffers = sourceBuffers;
        this.strides = strides;
        this.params = params;
    }

    @Override
    public void write(JpegMarkerStream jpegMarkerStream) {
        ScanWriter scanWriter = createEncoder(jpegMarkerStream, this.params, this.params.getColorModel());
        int componentCount = this.params.getComponentCount();
        ComponentSink[] componentSinkArr = new ComponentSink[componentCount];
        int[] horizontalScales = this.params.getHorizontalScales();
        // sourceBuffers and strides need at least getComponentCount() entries, and computeScales
        // must have filled the scales.
        for (int i = 0; i < componentCount; i++) {
            componentSinkArr[i] = createBlockBuffer(i, this.sourceBuffers[i], this.strides[i], this.params, horizontalScales[i]);
        }
        // Mode 1 calls writeComponents and mode 2 calls writeComponentsRefine. Mode 0, which
        // TileImage.decodeTiles handles per component, throws here, as does any other value.
        switch (this.params.getMode()) {
            case 1:
                scanWriter.writeComponents(componentSinkArr);
                return;
            case 2:
                scanWriter.writeComponentsRefine(componentSinkArr);
                return;
            default:
                throw new ArgumentOutOfRangeException2();
        }
    }
}
