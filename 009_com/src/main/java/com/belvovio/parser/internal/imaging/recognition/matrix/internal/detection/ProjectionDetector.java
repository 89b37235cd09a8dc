/*
 * Plugs projection detection into the shared detector entry point.
 */
package com.belvovio.parser.internal.imaging.recognition.matrix.internal.detection;

import com.belvovio.parser.internal.imaging.recognition.matrix.internal.bitmap.Bitmap;
import com.belvovio.parser.internal.imaging.recognition.matrix.internal.collections.PointList;
import com.belvovio.parser.internal.imaging.recognition.matrix.internal.model.BitMatrix;
import com.belvovio.parser.internal.components.imaging.barcode.internal.cancellation.CancelToken;

public class ProjectionDetector extends ProjectionDetectorBase {
    public ProjectionDetector(Bitmap pixels, int threshold) {
        super(pixels, threshold);
    }

    @Override
    public PointList<BitMatrix> detect(DetectorParams detectorParams, CancelToken cancalToken) {
        // Only the extent and line width reach the base scan, together with the cancel token;
        // bounds, line count and cell height are ignored here.
        return detectInRegion(detectorParams.getExtent(), detectorParams.getLineWidth(), cancalToken);
    }
}
