/*
 * Queues output segments and writes them all to one JpegMarkerStream through writeAll, in the
 * order they were added. The add helpers append, for each scan, an optional LSE segment, a scan
 * header and a renderer.
 */
package com.belvovio.parser.internal.vendor.imaging.core.codecs.jpeg;

import com.belvovio.parser.internal.buffer.ByteBuffer2;
import com.belvovio.parser.internal.vendor.imaging.core.system.collections.Generic.ItemList;

public class SegmentCollector {
    private final JpegMarkerStream stream;
    private final ItemList<JpegCodec> segments;
    /**
     * Counts the scans added so far. It is incremented before use, so scan k starts its
     * identifiers at k, which lines up with the 1-based identifiers from createFrameHeader.
     */
    private int scanIndex;

    public SegmentCollector(JpegMarkerStream segmentStream) {
        this.stream = segmentStream;
        this.segments = new ItemList<>();
    }

    public void writeAll() {
        for (int i = 0; i < this.segments.size(); i++) {
            this.segments.get_Item(i).write(this.stream);
        }
    }

    public void add(JpegCodec segment) {
        this.segments.addItem(segment);
    }

    public void addComponent(int index, ByteBuffer2 output, int stride, DecodeParams params) {
        if (params.getColorModel() != null) {
            add(MarkerSegment.createLseSegment(params.getColorModel()));
        }
        this.scanIndex++;
        // A mode 0 scan names a single component; the other modes name all of them.
        add(MarkerSegment.createScanHeader(this.scanIndex, params.getMode() == 0 ? 1 : params.getComponentCount(), params.getSpectralSelection(), params.getMode()));
        add(new ComponentRenderer(index, output, stride, params));
    }

    public void addMultiComponent(ByteBuffer2[] components, int[] strides, DecodeParams params) {
        if (params.getColorModel() != null) {
            add(MarkerSegment.createLseSegment(params.getColorModel()));
        }
        this.scanIndex++;
        add(MarkerSegment.createScanHeader(this.scanIndex, params.getMode() == 0 ? 1 : params.getComponentCount(), params.getSpectralSelection(), params.getMode()));
        add(new MultiComponentRenderer(components, strides, params));
    }
}
