/*
 * Finds Aztec finder patterns in a whole image by first finding box-shaped contours and then
 * searching each box on its own. buildCandidateBoxes runs a TableDetector over the shared matrix
 * and turns each contour's centre and half-sizes into a rectangle. detect drops rectangles that
 * reach past the image edges and crops each remaining one. It then runs a RegionAztecDetector with
 * scale 0.1 on the crop, using a PathWalker built for that crop. Every pattern found in a crop is
 * moved to its box centre in full-image coordinates, and the combined list goes through flagPairs;
 * cancellation is polled between these steps.
 */
package com.belvovio.parser.internal.aztec;

import com.belvovio.parser.internal.c.a.b.internal.eee.Bitmap;
import com.belvovio.parser.internal.barcode.filter.PathToElement;
import com.belvovio.parser.internal.barcode.filter.PathWalker;
import com.belvovio.parser.internal.components.imaging.barcode.internal.cancellation.CancelToken;
import com.belvovio.parser.internal.c.a.b.internal.rr.ImageCropper;
import com.belvovio.parser.internal.c.a.b.internal.sst.Rectangle3;
import com.belvovio.parser.internal.c.a.b.internal.sst.Point2;
import com.belvovio.parser.internal.c.a.b.internal.xx.Consts;
import com.belvovio.parser.internal.c.a.b.internal.zz.AztecPattern;
import com.belvovio.parser.internal.c.a.b.internal.zzz.ArrayTypes;
import com.belvovio.parser.internal.c.a.b.internal.tables.TableDetector;
import com.belvovio.parser.internal.c.a.b.internal.tables.ContourModel;

import java.util.ArrayList;
import java.util.List;

/// <summary>
/// Aztec pattern detection algorithm.
/// </summary>
public class AztecDetector extends AztecDetectorBase {
    /// <summary>
    /// Initializes a new instance of the <see cref="AztecDetector"/> class.
    /// </summary>
    /// <param name="bitmap">The matrix.</param>
    /// <param name="threshold">The threshold.</param>
    public AztecDetector(Bitmap bitmap, int threshold, CancelToken progress) {
        super(bitmap, threshold, progress);
    }

    /// <summary>
    /// Detects aztec patterns in the image.
    /// </summary>
    /// <param name="walker">The walker.</param>
    /// <returns>Aztec patterns in the specified image.</returns>
    @Override
    public List<AztecPattern> detect(PathToElement walker) {
        // Candidate boxes are in full-image coordinates; when there are none, the result is an
        // empty list, and flagPairs still runs on it.
        List<Rectangle3> candidates = this.buildCandidateBoxes(this.matrix);

        List<AztecPattern> patterns = new ArrayList<AztecPattern>();
        for (int i = 0; i < candidates.size(); i++) {
            this.progress.checkCancelled(true);

            // The box is normalised before the bounds test, so the edge checks use the normalised
            // box; any box with a negative edge, or reaching column width or row height, is
            // skipped rather than clipped.
            Rectangle3 candidate = candidates.get(i).normalize();
            // if candidate out of image borders
            if ((candidate.getLeft() < 0) || (candidate.getTop() < 0) || (candidate.getRight() >= this.matrix.width)
                    || (candidate.getBottom() >= this.matrix.height)) {
                continue;
            }

            Bitmap cropped = ImageCropper.crop(this.matrix, candidate);
            this.progress.checkCancelled(true);

            // With scale 0.1 only segments and patterns close to the crop's centre survive, within
            // a tenth of the crop's width and height.
            RegionAztecDetector detector = new RegionAztecDetector(cropped, this.threshold, this.progress, 0.1f);
            List<AztecPattern> detected = detector.detect(new PathWalker(cropped, Consts.BlackAndWhiteSegmentPair));
            for (AztecPattern pattern : detected) {
                // Positions found in the crop are relative to the crop, so each is replaced by the
                // box centre; all patterns from one box therefore share one position.
                pattern.setPosition(candidate.getCenterX(), candidate.getCenterY());
            }

            patterns.addAll(detected);
        }

        // Patterns from different boxes are not deduplicated here; flagPairs only marks a mode 0
        // pattern that is directly followed by a close mode 1 one.
        this.flagPairs(patterns);
        return patterns;
    }

    /**
     * <summary>
     * Builds candidate rectangles.
     * </summary>
     * <param name="matrix">The matrix.</param>
     * <returns>Candidate rectangles</returns>
     */
    private List<Rectangle3> buildCandidateBoxes(Bitmap matrix) {
        TableDetector detector = new TableDetector(new TableDetector.DefaultOptions(), this.progress);
        this.progress.checkCancelled(true);

        List<ContourModel> contours = detector.detect(matrix);
        this.progress.checkCancelled(true);

        // Each box starts at centre minus scale, and its size is twice the rounded scale plus one.
        // For example, centre (50, 40) with scaleX 10 and scaleY 6 gives corner (40, 34), width 22
        // and height 14, two pixels beyond the contour on the far sides.
        List<Rectangle3> result = new ArrayList<Rectangle3>();
        for (int i = 0; i < contours.size(); i++) {

            ContourModel contour = contours.get(i);
            // The four pathData points are written back into the contour itself, at the centre
            // plus or minus scaleX horizontally and plus or minus scaleY vertically.
            contour.pathData.left = new Point2(ArrayTypes.round(Float.valueOf(contour.center.getX() - contour.scaleX), 13),
                    ArrayTypes.round(Float.valueOf(contour.center.getY()), 13));
            contour.pathData.right = new Point2(ArrayTypes.round(Float.valueOf(contour.center.getX() + contour.scaleX), 13),
                    ArrayTypes.round(Float.valueOf(contour.center.getY()), 13));
            contour.pathData.top = new Point2(ArrayTypes.round(Float.valueOf(contour.center.getX()), 13),
                    ArrayTypes.round(Float.valueOf(contour.center.getY() + contour.scaleY), 13));
            contour.pathData.bottom = new Point2(ArrayTypes.round(Float.valueOf(contour.center.getX()), 13),
                    ArrayTypes.round(Float.valueOf(contour.center.getY() - contour.scaleY), 13));

            // expand contour boxes
            result.add(
                    new Rectangle3(ArrayTypes.round(Float.valueOf(contour.center.getX() - contour.scaleX), 13),
                            ArrayTypes.round(Float.valueOf(contour.center.getY() - contour.scaleY), 13),
                            ArrayTypes.round(Float.valueOf(contour.scaleX + 1.0f), 13) * 2,
                            ArrayTypes.round(Float.valueOf(contour.scaleY + 1.0f), 13) * 2)
                            .normalize());
        }

        return result;
    }
}
