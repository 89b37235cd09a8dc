/*
 * Searches a cropped image for Aztec finder patterns near its centre, reusing the scan in
 * AztecDetectorBase. detect skips segments whose start row lies farther than height × scale from
 * the middle row and scans the rest. It moves each pattern to the point computeCenter derives from
 * its region. It then keeps patterns within width × scale and height × scale of the centre and
 * removes duplicates by position and mode.
 */
package com.belvovio.parser.internal.aztec;

import com.belvovio.parser.internal.c.a.b.internal.eee.Bitmap;
import com.belvovio.parser.internal.c.a.b.internal.gge.IntList;
import com.belvovio.parser.internal.barcode.filter.RangeProvider;
import com.belvovio.parser.internal.barcode.filter.PathToElement;
import com.belvovio.parser.internal.components.imaging.barcode.internal.cancellation.CancelToken;
import com.belvovio.parser.internal.c.a.b.internal.rrt.MathHelper;
import com.belvovio.parser.internal.c.a.b.internal.ii.Validator;

import java.util.ArrayList;
import java.util.List;

class RegionAztecDetector extends AztecDetectorBase {
    /**
     * Fraction of the image size used both to skip segments and to filter patterns; AztecDetector
     * passes 0.1.
     */
    private final float scale;

    public RegionAztecDetector(Bitmap image, int threshold, CancelToken progress, float scale) {
        super(image, threshold, progress);
        this.scale = scale;
    }

    @Override
    public List<com.belvovio.parser.internal.c.a.b.internal.zz.AztecPattern> detect(PathToElement walker) {
        // Image centre in integer pixels, e.g. 100 × 80 gives (50, 40).
        int x = this.matrix.width / 2;
        int y = this.matrix.height / 2;

        List<com.belvovio.parser.internal.c.a.b.internal.zz.AztecPattern> patterns = new ArrayList<com.belvovio.parser.internal.c.a.b.internal.zz.AztecPattern>();
        while (walker.hasNext()) {
            this.progress.checkCancelled(true);

            RangeProvider segment = walker.nextSegment();
            // Only the segment's start row is tested, so a slanted segment that starts near the
            // middle row is scanned in full; with height 80 and scale 0.1, start rows 32 to 48 are
            // kept.
            if (com.belvovio.parser.internal.c.a.b.internal.rrt.MathHelper.abs(segment.getStartPoint().getY() - y) > this.matrix.height * this.scale) {
                continue;
            }

            IntList line = Validator.getLine(this.matrix, segment.getStartPoint().toPoint(), segment.getEndPoint().toPoint());
            this.scanFinderPatterns(line, 0, segment, patterns);
        }

        // Positions are refined before filtering, and the filter below reads getRegion afterwards.
        for (com.belvovio.parser.internal.c.a.b.internal.zz.AztecPattern pattern : patterns) {
            // computed position
            pattern.setPosition(this.computeCenter(pattern));
        }

        List<com.belvovio.parser.internal.c.a.b.internal.zz.AztecPattern> result = new ArrayList<com.belvovio.parser.internal.c.a.b.internal.zz.AztecPattern>();
        for (com.belvovio.parser.internal.c.a.b.internal.zz.AztecPattern pattern : patterns) {
            // The bounds are strict: at 100 × 80 with scale 0.1, a region needs x in 41..59 and y
            // in 33..47.
            if (MathHelper.abs(pattern.getRegion().getX() - x) < this.matrix.width * this.scale && MathHelper.abs(pattern.getRegion().getY() - y) < this.matrix.height * this.scale) {
                result.add(pattern);
            }
        }

        return this.removeDuplicates(result, true);
    }
}
