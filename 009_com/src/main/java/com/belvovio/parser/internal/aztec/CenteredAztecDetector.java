package com.belvovio.parser.internal.aztec;

import com.belvovio.parser.internal.c.a.b.internal.eee.Bitmap;
import com.belvovio.parser.internal.barcode.filter.PathToElement;
import com.belvovio.parser.internal.c.a.b.internal.rrt.MathHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Aztec detection algorithm that detects aztecs only in center of an image.
 */
public class CenteredAztecDetector extends AztecDetector {
    /**
     * This is a fraction of each image dimension. A pattern is kept when its offset from the
     * center is under that share of the dimension.
     */
    private final float ratio;

    /**
     * Initializes a new instance of the {@link CenteredAztecDetector} class.
     *
     * @param bitmap    The bitmap.
     * @param ratio     Center ratio.
     * @param threshold The threshold.
     */
    public CenteredAztecDetector(Bitmap bitmap, int threshold, com.belvovio.parser.internal.components.imaging.barcode.internal.cancellation.CancelToken progress, float ratio) {
        super(bitmap, threshold, progress);
        this.ratio = ratio;
    }

    /**
     * Detects the aztecs.
     *
     * @param walker The walker.
     * @return List of aztecs in the center part of the specified image.
     */
    @Override
    public List<com.belvovio.parser.internal.c.a.b.internal.zz.AztecPattern> detect(PathToElement walker) {
        // Cancellation is checked before the candidate pass too, because contour detection runs
        // before the first check inside it.
        this.progress.checkCancelled(true);
        List<com.belvovio.parser.internal.c.a.b.internal.zz.AztecPattern> patterns = super.detect(walker);
        this.progress.checkCancelled(true);
        // Integer halving puts the center of an odd-sized image on the lower pixel.
        int x = this.matrix.width / 2;
        int y = this.matrix.height / 2;

        List<com.belvovio.parser.internal.c.a.b.internal.zz.AztecPattern> result = new ArrayList<com.belvovio.parser.internal.c.a.b.internal.zz.AztecPattern>();
        for (com.belvovio.parser.internal.c.a.b.internal.zz.AztecPattern pattern : patterns) {
            // The comparison is strict. With ratio 0.25 on a 400-wide image, x must satisfy |x -
            // 200| < 100, and 0.5 or more keeps every in-image pattern.
            if (MathHelper.abs(pattern.getRegion().getX() - x) < this.matrix.width * this.ratio &&
                    MathHelper.abs(pattern.getRegion().getY() - y) < this.matrix.height * this.ratio) {
                result.add(pattern);
            }
        }

        return result;
    }
}
