/*
 * Cuts the strip of the source bitmap between one point pair, turns its pixels into a normalized
 * byte table, and decodes rows along it with the inherited decodeAlong. estimateWork sizes the job
 * from the lines and the first three flags.
 */
package com.belvovio.parser.internal.barcode.detection;

import com.belvovio.parser.internal.core.engine.barcode.internal.imaging.ByteOps;
import com.belvovio.parser.internal.core.engine.barcode.internal.imaging.PixelConverter;
import com.belvovio.parser.internal.core.engine.barcode.internal.imaging.PointPair;
import com.belvovio.parser.internal.core.engine.barcode.internal.imaging.StripExtractor;
import com.belvovio.parser.internal.core.engine.barcode.internal.raster.Bitmap;
import com.belvovio.parser.internal.components.imaging.barcode.internal.cancellation.CancelToken;

import java.util.ArrayList;
import java.util.List;

class CodeSegmentReader extends CandidateProjector.Base
{
    public CodeSegmentReader(final Bitmap bitmap, final List<PointPair> list, final List<DecoderFactory> list2, final boolean firstFlag, final boolean secondFlag, final boolean thirdFlag, final boolean fourthFlag, final CancelToken cancelToken) {
        super(bitmap, list, list2, firstFlag, secondFlag, thirdFlag, fourthFlag, cancelToken);
    }

    /**
     * Converts the pixels to the converter's target format and passes twice the converted length
     * to expand. The result is then normalized and copied into a plain array. It is static and
     * depends only on the bitmap passed in.
     */
    protected static byte[] buildCodeTable(final Bitmap bitmap) {
        final byte[] converted = PixelConverter.convert(bitmap.pixels, PixelConverter.TARGET_FORMAT);
        return ByteOps.toArray(ByteOps.normalize(ByteOps.expand(converted, converted.length * 2)), false);
    }

    @Override
    protected int estimateWork() {
        // The pass factor from the first three flags is doubled before estimateSteps combines it
        // with the measured lines and the constant 2000.
        return estimateSteps(measure(this.lines), passFactor(this.firstFlag, this.secondFlag, this.thirdFlag) * 2.0f, 2000.0f);
    }

    @Override
    protected List<DatabarRow> scanSegment(final List<DecoderFactory> list, final PointPair pointPair) {
        // The extractor receives the pair's two points with 2.0 and -1 passed through; the strip
        // it returns is what gets decoded below.
        final Bitmap strip = StripExtractor.extract(this.source, pointPair.pointA, pointPair.pointB, 2.0, (byte) -1);
        final List list2 = new ArrayList<>();
        // decodeAlong receives list2 itself, and what it returns is appended to it. This call
        // passes the first, second and fourth flags, not the third.
        list2.addAll(this.decodeAlong(pointPair, buildCodeTable(strip), list, list2, false, this.firstFlag, this.secondFlag, this.fourthFlag, 1));
        return list2;
    }
}
