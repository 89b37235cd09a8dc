/*
 * Holds one detection candidate built from a ByteChunk: the chunk's byte count, its row, the
 * format it was found as, and a segment list that starts with that chunk.
 */
package com.belvovio.parser.internal.barcode.detection;

import com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition.BarcodeFormat;
import com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition.BarcodeType;
import com.belvovio.parser.internal.shaded.vendor.barcode.internal.collections.PointList;

class BarcodeCandidate {
    public int segmentCount;
    public int rowIndex;
    public BarcodeType resultFormat;
    public PointList<ByteChunk> segments;

    public BarcodeCandidate(ByteChunk chunk, BarcodeType format) {
        this.segmentCount = 0;
        this.rowIndex = 0;
        this.resultFormat = BarcodeFormat.qp;
        this.segments = new PointList<ByteChunk>();
        // segmentCount is the chunk's byte length, not the number of entries in segments.
        segmentCount = chunk.bytes.length;
        this.rowIndex = chunk.row;
        resultFormat = format;
        segments.add(chunk);
    }
}
