/*
 * Finds and decodes codes in a bitmap through several fallback stages. recognize detects contours,
 * filters them and passes them to recognizeCandidates. That method groups contours into Candidate
 * patterns for recognizeAll, then tries each leftover contour on its own through
 * recognizeCandidate. recognizeAll runs heavier strategies in turn: basic, offset sampling,
 * cropped and tripled, then normalized. It stops at the first non-null result, with an optional
 * flagged pass last. If nothing decodes, an enhanced image can be searched again, and
 * detectSegments can rectify regions around contours for a marked-only pass. One CancelToken is
 * polled between nearly every step.
 */
package com.belvovio.parser.internal.barcode.decoding;

import com.belvovio.parser.internal.barcode.engine.core.internal.bits.BitSource;
import com.belvovio.parser.internal.barcode.engine.core.internal.collections.IntegerList;
import com.belvovio.parser.internal.barcode.engine.core.internal.enhancement.ImageEnhancer;
import com.belvovio.parser.internal.barcode.engine.core.internal.fragments.ImageFragment;
import com.belvovio.parser.internal.barcode.engine.core.internal.imaging.Geometry;
import com.belvovio.parser.internal.barcode.engine.core.internal.imaging.ImageCropper;
import com.belvovio.parser.internal.barcode.engine.core.internal.imaging.ImageTransforms;
import com.belvovio.parser.internal.barcode.engine.core.internal.imaging.PointCollection;
import com.belvovio.parser.internal.barcode.engine.core.internal.imaging.Segment;
import com.belvovio.parser.internal.barcode.engine.core.internal.imaging.ThresholdEstimator;
import com.belvovio.parser.internal.barcode.engine.core.internal.ms.System.Text.TextBuffer;
import com.belvovio.parser.internal.barcode.engine.core.internal.numerics.MathHelper;
import com.belvovio.parser.internal.barcode.engine.core.internal.polygons.Quadrilateral;
import com.belvovio.parser.internal.licensing.internal.qrcode.BasicDecoder;
import com.belvovio.parser.internal.licensing.internal.qrcode.ExtendedDecoder;
import com.belvovio.parser.internal.barcode.engine.core.internal.raster.Bitmap;
import com.belvovio.parser.internal.barcode.engine.core.internal.rays.RayCaster;
import com.belvovio.parser.internal.barcode.engine.core.internal.rays.RayDown;
import com.belvovio.parser.internal.barcode.engine.core.internal.rays.RayLeft;
import com.belvovio.parser.internal.barcode.engine.core.internal.rays.RayRight;
import com.belvovio.parser.internal.barcode.engine.core.internal.rays.RayUp;
import com.belvovio.parser.internal.barcode.engine.core.internal.rays.Rectifier;
import com.belvovio.parser.internal.barcode.engine.core.internal.runtime.ArrayTypes;
import com.belvovio.parser.internal.barcode.engine.core.internal.sampling.LineSampler;
import com.belvovio.parser.internal.barcode.engine.core.internal.shapes.Bounds;
import com.belvovio.parser.internal.barcode.engine.core.internal.shapes.Point2;
import com.belvovio.parser.internal.barcode.engine.core.internal.shapes.PointF;
import com.belvovio.parser.internal.barcode.engine.core.internal.shapes.Rectangle3;
import com.belvovio.parser.internal.c.a.b.internal.tables.ContourFitter;
import com.belvovio.parser.internal.c.a.b.internal.tables.ContourModel;
import com.belvovio.parser.internal.c.a.b.internal.tables.TableDetector;
import com.belvovio.parser.internal.components.imaging.barcode.internal.cancellation.CancelToken;
import com.belvovio.parser.internal.barcode.engine.core.internal.transforms.PointRotator;

import java.util.ArrayList;
import java.util.List;

/**
 * Page recognizer
 *
 */
public class PageRecognizer {

    /**
     * Decodes raw codeword bytes with an ExtendedDecoder for the matched version and returns null
     * when no text comes back, so callers treat that as a failed attempt. The structured-append
     * values land in oddly named fields: lower takes the total, upper takes the index and count
     * takes the parity.
     */
    protected static TripleIndex parseResult(byte[] bytes, int version) {
        TripleIndex result = new TripleIndex();

        ExtendedDecoder decoder = new ExtendedDecoder(version);

        TextBuffer text = decoder.decode(new BitSource(bytes, false));
        if (text == null)
            return null;
        result.text = text.toString();

        result.lower = decoder.getStructuredAppendTotal();
        result.upper = decoder.getStructuredAppendIndex();
        result.count = decoder.getStructuredAppendParity();

        return result;
    }

    /**
     * Builds a new Candidate from the input, refines it with ContourFitter.processRegion and
     * searches CodeTables for a match on the refined copy. Returns null if no pattern matches.
     * Otherwise it tries direct sampling, and adjusted sampling only if direct decoding fails.
     * Both pass 2 as the last decodeModules argument, and the first bytes that decode go to
     * parseResult.
     */
    protected static TripleIndex recognizeStandard(Candidate candidate, Bitmap image, CancelToken cancel) {
        Candidate modified = new Candidate(candidate);

        cancel.checkCancelled(true);

        ContourFitter.processRegion(modified, image);

        // Match against best code pattern
        cancel.checkCancelled(true);
        Candidate.Match match = CodeTables.search(modified, image);
        if (null == match)
            return null;

        cancel.checkCancelled(true);
        // Decoding uses the version and mask chosen by the pattern match, so a wrong match makes
        // every later sampling attempt fail in the same way.
        byte[] bytes = Sampler.decodeModules(Sampler.sampleDirect(modified, match, image), match.version, match.mask, 2);
        if (null == bytes) {
            cancel.checkCancelled(true);
            bytes = Sampler.decodeModules(Sampler.sampleAdjusted(modified, match, image), match.version, match.mask, 2);
        }
        if (null == bytes)
            return null;

        return parseResult(bytes, match.version);
    }

    /**
     * Same refine-and-match steps as recognizeStandard, with a longer chain of sampling
     * strategies. It tries direct, adjusted, warped, linear, corners and refined sampling in that
     * order, and each is tried only while bytes is still null. A cancellation check runs before
     * each one, so a long chain can still be cut short.
     */
    protected static TripleIndex recognizeWithOffsets(Candidate candidate, Bitmap image, CancelToken cancel) {
        Candidate modified = new Candidate(candidate);

        cancel.checkCancelled(true);

        ContourFitter.processRegion(modified, image);

        // Match against best code pattern
        cancel.checkCancelled(true);
        Candidate.Match match = CodeTables.search(modified, image);
        if (null == match)
            return null;

        cancel.checkCancelled(true);
        byte[] bytes = Sampler.decodeModules(Sampler.sampleDirect(modified, match, image), match.version, match.mask, 2);
        if (null == bytes) {
            cancel.checkCancelled(true);
            bytes = Sampler.decodeModules(Sampler.sampleAdjusted(modified, match, image), match.version, match.mask, 2);
        }
        if (null == bytes) {
            cancel.checkCancelled(true);
            bytes = Sampler.decodeModules(Sampler.sampleWarped(modified, match, image), match.version, match.mask, 2);
        }
        if (null == bytes) {
            cancel.checkCancelled(true);
            bytes = Sampler.decodeModules(Sampler.sampleLinear(modified, match, image), match.version, match.mask, 2);
        }
        if (null == bytes) {
            cancel.checkCancelled(true);
            bytes = Sampler.decodeModules(Sampler.sampleCorners(modified, match, image), match.version, match.mask, 2);
        }
        if (null == bytes) {
            cancel.checkCancelled(true);
            bytes = Sampler.decodeModules(Sampler.sampleRefined(modified, match, image), match.version, match.mask, 2);
        }
        // Last resort: offsets come from the caller's original candidate, not the refined copy.
        // Five shifts are tried in order: unshifted, then one unit left, right, up and down, each
        // passed with the value 5.0.
        if (null == bytes) {
            // Retry with shifted sampling positions
            int[] offsets = TiffRgbFrame.computeOffsets(candidate, image);

            PointF[] points = {
                    new PointF(0.0F, 0.0F),
                    new PointF(-1.0F, 0.0F),
                    new PointF(1.0F, 0.0F),
                    new PointF(0.0F, -1.0F),
                    new PointF(0.0F, 1.0F)
            };

            // The loop breaks on the first shift that decodes. If all five fail, bytes stays null
            // and the method returns null.
            for (int i = 0; i < points.length; i++) {
                cancel.checkCancelled(true);
                PointF point = points[i];
                bytes = Sampler.decodeModules(Sampler.sampleWithOffsets(modified, match, image, offsets, 5.0, point.getX(), point.getY()), match.version, match.mask, 2);
                if (null != bytes)
                    break;
            }
        }
        if (null == bytes)
            return null;

        return parseResult(bytes, match.version);
    }

    /**
     * Cheapest strategy and the first one recognizeAll tries. It skips
     * ContourFitter.processRegion, so the pattern search runs on an unrefined copy of the
     * candidate. If direct sampling fails, it goes straight to the five shifted samplings used in
     * recognizeWithOffsets.
     */
    protected static TripleIndex recognizeBasic(Candidate candidate, Bitmap image, CancelToken cancel) {
        Candidate modified = new Candidate(candidate);

        // Match against best code pattern
        Candidate.Match match = CodeTables.search(modified, image);
        if (null == match)
            return null;

        cancel.checkCancelled(true);
        // Only direct sampling is tried before the offset retries. Adjusted, warped and the other
        // samplers are left to recognizeWithOffsets.
        byte[] bytes = Sampler.decodeModules(Sampler.sampleDirect(modified, match, image), match.version, match.mask, 2);
        if (null == bytes) {
            // Retry with shifted sampling positions
            int[] offsets = TiffRgbFrame.computeOffsets(candidate, image);

            PointF[] points = {
                    new PointF(0.0F, 0.0F),
                    new PointF(-1.0F, 0.0F),
                    new PointF(1.0F, 0.0F),
                    new PointF(0.0F, -1.0F),
                    new PointF(0.0F, 1.0F)
            };

            for (int i = 0; i < points.length; i++) {
                cancel.checkCancelled(true);
                PointF point = points[i];
                bytes = Sampler.decodeModules(Sampler.sampleWithOffsets(modified, match, image, offsets, 5.0, point.getX(), point.getY()), match.version, match.mask, 2);
                if (null != bytes)
                    break;
            }
        }
        if (null == bytes)
            return null;

        return parseResult(bytes, match.version);
    }

    /**
     * Final pass that recognizeAll makes only when allowFallback is set. It uses adjusted sampling
     * alone and passes 0 instead of 2 as the last decodeModules argument. Any result is marked
     * fallback, which lets filterDuplicates drop it later when its box contains an earlier
     * result's box.
     */
    protected static TripleIndex recognizeFlagged(Candidate candidate, Bitmap image, CancelToken cancel) {
        Candidate modified = new Candidate(candidate);

        // Match against best code pattern
        Candidate.Match match = CodeTables.search(modified, image);
        if (null == match)
            return null;

        cancel.checkCancelled(true);
        byte[] bytes = Sampler.decodeModules(Sampler.sampleAdjusted(modified, match, image), match.version, match.mask, 0);
        if (null == bytes)
            return null;

        TripleIndex result = parseResult(bytes, match.version);
        if (null != result)
            result.fallback = true;
        return result;
    }

    /**
     * Rejects the candidate when MathHelper.ratio of the A-to-B and A-to-C contour spacings
     * exceeds 3. Otherwise it crops around the four corners, enlarges the crop threefold and runs
     * detection from scratch on it. Only the first rebuilt candidate is tried.
     */
    protected static TripleIndex recognizeCropped(Candidate candidate, Bitmap image, CancelToken cancel) {
        // Confirm aspect ratio of finder patterns
        ContourMath.But cornerInfo = ContourMath.computeSpacing(candidate.contourA,
                candidate.contourB);

        ContourMath.But alignInfo = ContourMath.computeSpacing(candidate.contourA,
                candidate.contourC);
        if (3 < MathHelper.ratio(cornerInfo.spacing, alignInfo.spacing))
            return null;

        // Crop image
        List<PointF> cropPoints = new ArrayList<PointF>();
        cropPoints.add(Geometry.toPointF(candidate.cornerA));
        cropPoints.add(Geometry.toPointF(candidate.cornerB));
        cropPoints.add(Geometry.toPointF(candidate.cornerC));
        cropPoints.add(Geometry.toPointF(candidate.cornerD));
        // The crop is the bounding box of the four corners padded by 10 pixels on each side. For
        // example, bounds at (100, 50) sized 40 by 40 become (90, 40) sized 60 by 60 before
        // clamping to the image.
        Rectangle3 cropBounds = new PointCollection(cropPoints).getBounds();
        int border = 10;
        Rectangle3 cropRegion = new Rectangle3(
                cropBounds.getLeft() - border,
                cropBounds.getTop() - border,
                cropBounds.getWidth() + border * 2,
                cropBounds.getHeight() + border * 2);
        // Clamping keeps the padded region inside the image, which matters for candidates close to
        // an edge.
        cropRegion = ImageCropper.clampRegion(image, cropRegion);
        cancel.checkCancelled(true);
        Bitmap cropped = ImageCropper.crop(image, cropRegion);

        // Scale cropped image
        cancel.checkCancelled(true);
        // Both dimensions are tripled, so a 60 by 60 crop becomes 180 by 180. The candidate's
        // original coordinates no longer apply, which is why contours are detected again on the
        // scaled image.
        Bitmap scaled = ImageTransforms.resizeSmooth(cropped, new Bounds(cropped.width * 3, cropped.height * 3));

        cancel.checkCancelled(true);
        TableDetector detector = new TableDetector(new TableDetector.LineOptions(), cancel);
        List<ContourModel> contours = detector.detect(scaled);

        // Get candidate patterns
        cancel.checkCancelled(true);
        List<Candidate> candidates = ContourGrouper.findCandidates(contours, scaled, cancel);
        if (candidates.size() <= 0)
            return null;

        cancel.checkCancelled(true);
        TripleIndex result = recognizeStandard(candidates.get(0), scaled, cancel);
        // Second try on the same crop, using ImageTransforms.resize in place of resizeSmooth and
        // then repeating detection, grouping and recognizeStandard. An empty candidate list here
        // returns null.
        if (null == result) {
            cancel.checkCancelled(true);
            scaled = ImageTransforms.resize(cropped, new Bounds(cropped.width * 3, cropped.height * 3));
            cancel.checkCancelled(true);
            detector = new TableDetector(new TableDetector.LineOptions(), cancel);
            contours = detector.detect(scaled);
            cancel.checkCancelled(true);
            cancel.checkCancelled(true);
            candidates = ContourGrouper.findCandidates(contours, scaled, cancel);
            if (candidates.size() <= 0)
                return null;
            cancel.checkCancelled(true);
            result = recognizeStandard(candidates.get(0), scaled, cancel);
        }
        return result;
    }

    /**
     * Uses the same 10-pixel padded, clamped crop as recognizeCropped. It then applies
     * ImageCropper.normalize instead of a threefold resize, skips the spacing-ratio check and
     * makes a single recognizeStandard attempt on the first rebuilt candidate.
     */
    protected static TripleIndex recognizeScaled(Candidate candidate, Bitmap image, CancelToken cancel) {
        // Crop image
        List<PointF> cropPoints = new ArrayList<PointF>();
        cropPoints.add(Geometry.toPointF(candidate.cornerA));
        cropPoints.add(Geometry.toPointF(candidate.cornerB));
        cropPoints.add(Geometry.toPointF(candidate.cornerC));
        cropPoints.add(Geometry.toPointF(candidate.cornerD));
        Rectangle3 cropBounds = new PointCollection(cropPoints).getBounds();
        cancel.checkCancelled(true);
        int border = 10;
        Rectangle3 cropRegion = new Rectangle3(
                cropBounds.getLeft() - border,
                cropBounds.getTop() - border,
                cropBounds.getWidth() + border * 2,
                cropBounds.getHeight() + border * 2);
        Bitmap cropped = ImageCropper.crop(
                image, ImageCropper.clampRegion(image, cropRegion));

        cancel.checkCancelled(true);
        Bitmap scaled = ImageCropper.normalize(cropped);

        cancel.checkCancelled(true);
        TableDetector detector = new TableDetector(new TableDetector.LineOptions(), cancel);
        List<ContourModel> contours = detector.detect(scaled);

        // Get candidate patterns
        cancel.checkCancelled(true);
        cancel.checkCancelled(true);
        List<Candidate> candidates = ContourGrouper.findCandidates(contours, scaled, cancel);
        if (candidates.size() <= 0)
            return null;

        cancel.checkCancelled(true);
        return recognizeStandard(candidates.get(0), scaled, cancel);
    }

    /**
     * Runs the strategies from cheapest to heaviest, and each is called only while result is still
     * null. Any Exception thrown inside, including from the cancellation checks, is caught and
     * turned into null for this candidate.
     */
    protected static TripleIndex recognizeAll(Candidate candidate, Bitmap image, boolean allowFallback,
            CancelToken cancel) {
        try {
            TripleIndex result = null;
            cancel.checkCancelled(true);
            if (null == result)
                result = recognizeBasic(candidate, image, cancel);
            cancel.checkCancelled(true);
            if (null == result)
                result = recognizeWithOffsets(candidate, image, cancel);
            cancel.checkCancelled(true);
            if (null == result)
                result = recognizeCropped(candidate, image, cancel);
            cancel.checkCancelled(true);
            if (null == result)
                result = recognizeScaled(candidate, image, cancel);
            cancel.checkCancelled(true);
            // Fall back to flagged recognition if allowed
            if (null == result && allowFallback)
                result = recognizeFlagged(candidate, image, cancel);
            if (null == result)
                return null;

            // Corners are copied in the order A, C, D, B. The result's pointB comes from cornerC,
            // pointC from cornerD and pointD from cornerB.
            result.pointA = Geometry.toPointF(candidate.cornerA);
            result.pointB = Geometry.toPointF(candidate.cornerC);
            result.pointC = Geometry.toPointF(candidate.cornerD);
            result.pointD = Geometry.toPointF(candidate.cornerB);
            return result;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Builds a BarcodeProduct by decoding the data block with a BasicDecoder, passing block.count
     * along with the bytes. Returns null when no text is produced.
     */
    protected static BarcodeProduct toResult(QrCodeDecoder.DataBlock block, int version) {
        BarcodeProduct result = new BarcodeProduct();

        TextBuffer text = new BasicDecoder(version).decode(new BitSource(block.bytes, block.count, false));
        if (text == null)
            return null;
        result.text = text.toString();

        return result;
    }

    /**
     * Reads grid parameters for a detected marker and stops early if none are found. It samples
     * the grid and decodes with the parameters' error level and mask pattern, trying the alternate
     * grid sampling only if the first decode fails. The errorLevel value is what toResult receives
     * as its version argument.
     */
    protected static BarcodeProduct recognizeMarked(BaseProduct detected, Bitmap image, CancelToken cancel) {
        cancel.checkCancelled(true);
        BaseProduct.CssIdentToken params = QrCodeDecoder.readParameters(detected, image);
        if (null == params)
            return null;
        cancel.checkCancelled(true);
        QrCodeDecoder.DataBlock bytes = QrCodeDecoder.decodeModules(QrCodeDecoder.sampleGrid(detected, params, image), params.errorLevel, params.maskPattern, 2);
        if (null == bytes) {
            cancel.checkCancelled(true);
            bytes = QrCodeDecoder.decodeModules(QrCodeDecoder.sampleGridAlternate(detected, params, image), params.errorLevel, params.maskPattern, 2);
        }
        if (null == bytes)
            return null;
        BarcodeProduct result = toResult(bytes, params.errorLevel);
        if (null == result)
            return null;
        return result;
    }

    /**
     * Decodes one leftover contour as a marked code. MarkerDetector.detect must find a marker
     * before decoding starts. The detected corners are copied to the result in matching order, A
     * to A through D to D. Only RuntimeException is caught here, and it turns into null.
     */
    protected static BarcodeProduct recognizeCandidate(ContourModel contour, Bitmap image, CancelToken cancel) {
        try {
            cancel.checkCancelled(true);
            BaseProduct detected = MarkerDetector.detect(contour, image, cancel);
            if (null == detected)
                return null;
            cancel.checkCancelled(true);
            BarcodeProduct result = recognizeMarked(detected, image, cancel);
            if (null == result)
                return null;

            result.pointA = Geometry.toPointF(detected.pointA);
            result.pointB = Geometry.toPointF(detected.pointB);
            result.pointC = Geometry.toPointF(detected.pointC);
            result.pointD = Geometry.toPointF(detected.pointD);

            return result;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * Gives recognizeCandidates its own list, so removeNearCorners can remove entries without
     * shrinking the caller's contour list.
     */
    protected static List<ContourModel> copyCandidates(List<ContourModel> contours) {
        List<ContourModel> result = new ArrayList<ContourModel>();
        for (int i = 0; i < contours.size(); i++)
            // Make copy of each contour model
            result.add(new ContourModel(contours.get(i)));
        return result;
    }

    /**
     * The index advances only when nothing is removed, because list.remove shifts later entries
     * down into slot i. Distances equal to the threshold also count as nearby.
     */
    protected static void removeNearby(List<ContourModel> list, ContourModel current, double threshold) {
        // Remove contours closer to current contour
        int i = 0;
        while (i < list.size())
            if (Geometry.distance(list.get(i).center, current.center) <= threshold)
                list.remove(i);
            else
                i++;
    }

    /**
     * Removes leftover contours whose centers lie within 3 units of any of the candidate's three
     * contour centers.
     */
    protected static void removeNearCorners(List<ContourModel> list, Candidate candidate) {
        // Threshold distance
        double threshold = 3;

        // Remove contours near each contour in candidate pattern
        removeNearby(list, candidate.contourA, threshold);
        removeNearby(list, candidate.contourB, threshold);
        removeNearby(list, candidate.contourC, threshold);
    }

    /**
     * Keeps every non-fallback product. A fallback product is kept only if its bounding box
     * contains no earlier product's box. Earlier products count here even if they were themselves
     * dropped. Boxes are taken from all four corner points, so the corner order does not affect
     * them.
     */
    public static List<DiagramProduct> filterDuplicates(List<DiagramProduct> candidates, CancelToken cancel) {
        List<DiagramProduct> results = new ArrayList<DiagramProduct>();

        // Get bounding box of each result
        List<Rectangle3> boxes = new ArrayList<Rectangle3>(candidates.size());
        for (int i = 0; i < candidates.size(); i++) {
            DiagramProduct candidate = candidates.get(i);
            List<PointF> points = new ArrayList<PointF>();
            points.add(candidate.pointA);
            points.add(candidate.pointD);
            points.add(candidate.pointB);
            points.add(candidate.pointC);
            Rectangle3 box = new PointCollection(points).getBounds();
            boxes.add(box);
        }

        // Compare each fallback result
        for (int i = 0; i < candidates.size(); i++) {
            cancel.checkCancelled(true);
            DiagramProduct candidate = candidates.get(i);
            if (!candidate.fallback)
                results.add(candidate);
            else {
                // Check if bounding box contains an earlier bounding box
                Rectangle3 current = boxes.get(i);
                boolean isUnique = true;
                // Only earlier indexes are compared, so the first fallback product in the list is
                // always kept.
                for (int j = 0; j < i; j++) {
                    if (j == i)
                        continue;
                    Rectangle3 other = boxes.get(j);
                    if (current.contains(other)) {
                        isUnique = false;
                        break;
                    }
                }
                if (isUnique)
                    results.add(candidate);
            }
        }
        return results;
    }

    /**
     * Returns an empty list when both flags are off. The tables pass groups the caller's contours
     * into patterns and decodes each one with recognizeAll. The codes pass runs recognizeCandidate
     * on the contours left in the copied list. Table results come first in the returned list.
     */
    protected static List<DiagramProduct> recognizeCandidates(Bitmap image, List<ContourModel> contours,
                                                           boolean tables, boolean codes, boolean allowFallback, CancelToken cancel) {
        cancel.checkCancelled(true);
        List<DiagramProduct> results = new ArrayList<DiagramProduct>();
        if (!tables && !codes)
            return results;

        // Make copy of contours
        List<ContourModel> available = new ArrayList<ContourModel>();
        // The copy is made only when the codes pass will use it. Otherwise available stays empty
        // and is never read.
        if (codes)
            available = copyCandidates(contours);

        // Generate candidate patterns
        if (tables) {
            cancel.checkCancelled(true);
            List<Candidate> candidates = ContourGrouper.findCandidates(contours, image, cancel);
            for (int j = 0; j < candidates.size(); j++) {
                cancel.checkCancelled(true);
                TripleIndex tableResult = recognizeAll(candidates.get(j), image, allowFallback, cancel);
                cancel.checkCancelled(true);
                if (null == tableResult)
                    continue;
                // Remove contours near corners of pattern
                if (codes)
                    removeNearCorners(available, candidates.get(j));
                results.add(tableResult);
            }
        }

        // Check remaining contours for patterns
        if (codes)
            for (int j = 0; j < available.size(); j++) {
                cancel.checkCancelled(true);
                BarcodeProduct codeResult = recognizeCandidate(available.get(j), image, cancel);
                if (null != codeResult)
                    results.add(codeResult);
            }
        return results;
    }

    /**
     * For each contour, finds up to two inner focus points, casts rays from each one to find four
     * edge lines and intersects them to form a quadrilateral. The image inside that quadrilateral
     * is rectified into an ImagesProduct. It returns every region it builds, and detection runs on
     * each one later in recognize.
     */
    private static List<ImagesProduct> detectSegments(List<ContourModel> groups, Bitmap original, CancelToken cancel) {
        cancel.checkCancelled(true);

        List<ImagesProduct> candidates = new ArrayList<ImagesProduct>();

        // Estimate threshold of original image
        int threshold = ArrayTypes.castToInt(ThresholdEstimator.estimate(original), 6);
        // Fix if extremes (light or dark background)
        if (threshold == 0)
            threshold++;
        if (threshold == 255)
            threshold--;

        // Find finder marker locations
        for (int j = 0; j < groups.size(); j++) {
            cancel.checkCancelled(true);
            ContourModel group = groups.get(j);

            // Get sampling step length
            int step = ArrayTypes.castToInt(group.leftEdge.length, 13);

            // Get major and minor edge slopes
            double angle0 = -(float)(group.leftEdge.end.getY() - group.leftEdge.start.getY()) / (group.leftEdge.end.getX() - group.leftEdge.start.getX());
            double angle1 = -(float)(group.rightEdge.end.getY() - group.rightEdge.start.getY()) / (group.rightEdge.end.getX() - group.rightEdge.start.getX());
            double angleI = Math.atan(angle0);
            double angleJ = Math.atan(angle1);
            // Convert slope to radian correction for square shape
            if (angleJ < -Math.PI / 4)
                angleJ += Math.PI;
            // Shifts the right-edge angle by a quarter turn so it lines up with the left edge. For
            // example, atan -1.2 is below -pi/4, becomes 1.94 after adding pi, and ends at 0.37.
            angleJ -= Math.PI / 2;
            // angleH is the mean of the two edge angles plus pi/4. With angleI 0.3 and angleJ 0.37
            // it is 0.335 + 0.785, or about 1.12. angleK uses the right edge alone.
            double angleH = (angleI + angleJ) / 2 + Math.PI / 4;
            double angleK = Math.PI / 4 + angleJ;

            // Sample edges and iterate over focus points
            List<Point2> edgePoints = sampleEdgePoints(group, threshold, new Bitmap(original));
            for (int z = 0; z < edgePoints.size(); z++) {
                Point2 point = edgePoints.get(z).copy();

                cancel.checkCancelled(true);
                // Wrap points for pass by out
                Point2 point1 = new Point2();
                Point2 point2 = new Point2();
                Point2[] temp1 = { point1 };
                Point2[] temp2 = { point2 };
                // Calculate ray intersections from first point
                RayCaster.castRays(original, threshold, step,
                        new RayUp(point, angleH),
                        new RayRight(point, angleH),
                        temp1, temp2, true);
                point1 = temp1[0];
                point2 = temp2[0];

                // Wrap points for pass by out
                Point2 point3 = new Point2();
                Point2 point4 = new Point2();
                Point2[] temp3 = { point3 };
                Point2[] temp4 = { point4 };
                // Calculate ray intersections from second point
                RayCaster.castRays(original, threshold, step,
                        new RayRight(point, angleH),
                        new RayDown(point, angleH),
                        temp3, temp4, true);
                point3 = temp3[0];
                point4 = temp4[0];

                // Wrap points for pass by out
                Point2 point5 = new Point2();
                Point2 point6 = new Point2();
                Point2[] temp5 = { point5 };
                Point2[] temp6 = { point6 };
                // Calculate ray intersections from third point
                RayCaster.castRays(original, threshold, step,
                        new RayUp(point, angleK),
                        new RayLeft(point, angleK),
                        temp5, temp6, true);
                point5 = temp5[0];
                point6 = temp6[0];

                // Wrap points for pass by out
                Point2 point7 = new Point2();
                Point2 point8 = new Point2();
                Point2[] temp7 = { point7 };
                Point2[] temp8 = { point8 };
                // Calculate ray intersections from fourth point
                RayCaster.castRays(original, threshold, step,
                        new RayLeft(point, angleH),
                        new RayDown(point, angleH),
                        temp7, temp8, true);
                point7 = temp7[0];
                point8 = temp8[0];

                // Calculate edge intersections
                Point2 pointA = Geometry.intersect(point5, point6, point1, point2, new Point2()).copy();
                Point2 pointB = Geometry.intersect(point1, point2, point3, point4, new Point2()).copy();
                Point2 pointC = Geometry.intersect(point7, point8, point5, point6, new Point2()).copy();
                Point2 pointD = Geometry.intersect(point3, point4, point7, point8, new Point2()).copy();

                // Skip if any intersection is invalid
                if (pointA.getX() <= -1000000 || pointB.getX() <= -1000000 ||
                        pointC.getX() <= -1000000 || pointD.getX() <= -1000000)
                    continue;
                // Reached only when all four intersections have X above -1000000, the value
                // treated here as an invalid intersection.
                Quadrilateral rectQuad = new Quadrilateral(pointA, pointB, pointC, pointD);

                // Get rectified width and height
                Segment rectWidth = Rectifier.widthSegment(rectQuad);
                Segment rectHeight = Rectifier.heightSegment(rectQuad);

                // Check for image larger than 5000x5000
                if (rectHeight.size.getX() >= 5000 && rectHeight.size.getY() >= 5000)
                    continue;

                cancel.checkCancelled(true);

                // Crop image using quadrilateral
                ImageFragment quad = Rectifier.extract(original, rectWidth, rectHeight);

                // Add image fragment to candidate results
                candidates.add(new ImagesProduct(quad.getImage(), rectWidth, -angle0));
            }
        }
        return candidates;
    }

    /**
     * Samples from cornerA outward, away from cornerB, to twice the A-to-B distance beyond A.
     * Coordinates are truncated to integers. With A at (10, 10) and B at (20, 10), the line runs
     * from (10, 10) to (-10, 10).
     */
    private static IntegerList sampleLine(PointF cornerA, PointF cornerB, int threshold, Bitmap image) {
        // Fix corners and offset beyond end
        Point2 start = new Point2((int)cornerA.getX(), (int)cornerA.getY());
        Point2 end = new Point2(
                (int)(cornerA.getX() + 2 * (cornerA.getX() - cornerB.getX())),
                (int)(cornerA.getY() + 2 * (cornerA.getY() - cornerB.getY())));

        return LineSampler.sample(start, end, threshold, image);
    }

    /**
     * Tests four corner pairs taken from MarkerDetector.computeCorners: (1, 2), (2, 1), (0, 3) and
     * (3, 0). It samples outward from the first corner of each pair and accepts the pair when the
     * start of the line stays low. For each accepted pair it records a point 0.3 of the A-to-B
     * distance beyond A.
     */
    private static List<Point2> sampleEdgePoints(ContourModel groupModel, int threshold, Bitmap original) {
        List<Point2> results = new ArrayList<Point2>();

        PointF[] corners = MarkerDetector.computeCorners(groupModel, 3.0);

        // Test potential edge locations using precalculated corners
        List<Point2> temp = new ArrayList<Point2>();
        temp.add(new Point2(1, 2));
        temp.add(new Point2(2, 1));
        temp.add(new Point2(0, 3));
        temp.add(new Point2(3, 0));
        for (int i = 0; i < temp.size(); i++) {
            // Sample line in expected marker area
            PointF cornerA = corners[temp.get(i).getX()];
            PointF cornerB = corners[temp.get(i).getY()];
            IntegerList samples = sampleLine(cornerA, cornerB, threshold, original);

            // Evaluate sub samples
            boolean isValid = true;
            final int subSamples = 5;
            final double ratio = 0.3;
            // Lines with fewer than five samples are rejected. Otherwise each of the first five
            // samples must be at most 0.3 times the line's maximum, so with a maximum of 40 none
            // of them may exceed 12.
            if (samples.size() < subSamples)
                isValid = false;
            else {
                // Get max value
                int max = samples.max();
                // Test sub-samples against max value
                for (int j = 0; j < subSamples; j++)
                    if (samples.get(j).intValue() > max * ratio)
                        isValid = false;
            }
            if (!isValid)
                continue;

            // Add offset corner to valid corners
            Point2 corner = new Point2(
                    (int)(cornerA.getX() + ratio * (cornerA.getX() - cornerB.getX())),
                    (int)(cornerA.getY() + ratio * (cornerA.getY() - cornerB.getY())));

            results.add(corner.copy());
        }

        // Ignore if too many valid corners
        if (results.size() >= 3)
            results = new ArrayList<Point2>();

        return results;
    }

    // Main Recognizer
    public static List<DiagramProduct> recognize(Bitmap image, LicenseProduct options) {
        // Returns an empty list at once when neither direct nor marked recognition is enabled.
        // Otherwise it runs a main pass on filtered contours, then an optional enhanced pass and
        // an optional segment pass. When normalizeText is set, it rewrites the text of every
        // result at the end. Results from all passes are appended to one list.
        options.cancel.checkCancelled(true);
        List<DiagramProduct> results = new ArrayList<DiagramProduct>();
        if (!options.recognizeDirect && !options.recognizeMarked)
            return results;

        TableDetector detector = new TableDetector(new TableDetector.LineOptions(), options.cancel);
        List<ContourModel> contours = detector.detect(image);

        options.cancel.checkCancelled(true);
        contours = detector.filterCandidates(contours);

        results.addAll(recognizeCandidates(image, contours, options.recognizeDirect, options.recognizeMarked, options.allowFallback, options.cancel));

        options.cancel.checkCancelled(true);

        // The relaxed pass needs an empty result so far, the relaxedSearch option and a positive
        // hasWeakContours check. That check is false for an empty contour list, so minScale below
        // always gets a real value.
        if (results.size() == 0 && options.relaxedSearch && hasWeakContours(image, contours, options.cancel)) {
            options.cancel.checkCancelled(true);

            // Try enhancing image for relaxed search

            // Get smallest scale value of contours
            int minScale = Integer.MAX_VALUE;
            for (int i = 0; i < contours.size(); i++) {
                // With scaleX 70, the size is 70 / 7 + 0.5 = 10.5, which truncates to 10. The
                // smallest such size over all contours is kept.
                int size = (int)(contours.get(i).scaleX / 7 + 0.5);
                if (size < minScale)
                    minScale = size;
            }

            // Make estimate for new image area
            options.cancel.checkCancelled(true);
            float scaling = 0.8F;
            // With minScale 10, pixels is 0.8 * 10 * 10 + 0.5 = 80.5, which truncates to 80. The
            // multiplication is done in float, so large scales do not overflow int.
            int pixels = (int)(scaling * minScale * minScale / 1 + 0.5);

            // Enhance image
            Bitmap enhanced = ImageEnhancer.enhance(image, pixels, options.cancel);

            options.cancel.checkCancelled(true);

            // The same detector instance is reused for the enhanced image, so both passes share
            // one set of LineOptions and the same cancel token.
            List<ContourModel> enhancedContours = detector.detect(enhanced);

            options.cancel.checkCancelled(true);

            results.addAll(recognizeCandidates(enhanced, enhancedContours, options.recognizeDirect, options.recognizeMarked, options.allowFallback, options.cancel));

            options.cancel.checkCancelled(true);
        }

        // Try segment detection method
        if (options.recognizeMarked && options.expandMatches) {
            options.cancel.checkCancelled(true);

            // Find internal segments
            List<ImagesProduct> segments = detectSegments(contours, image, options.cancel);

            // Try to recognize each segment
            for (ImagesProduct segment : segments) {
                options.cancel.checkCancelled(true);

                List<ContourModel> groups = detector.detect(segment.region);

                options.cancel.checkCancelled(true);

                List<DiagramProduct> segmentResults =
                        recognizeCandidates(segment.region, groups, false, options.recognizeMarked, options.allowFallback, options.cancel);

                options.cancel.checkCancelled(true);

                // Map match points to original region
                for (int i = 0; i < segmentResults.size(); i++) {
                    // Each segment result's corner is passed to offset on the segment's matching
                    // corner, with A paired to A, B to B, D to D and C to C.
                    segment.pointA.offset(segmentResults.get(i).pointA);
                    segment.pointB.offset(segmentResults.get(i).pointB);
                    segment.pointD.offset(segmentResults.get(i).pointD);
                    segment.pointC.offset(segmentResults.get(i).pointC);
                }

                // Add segment results to set
                results.addAll(segmentResults);
            }
        }

        options.cancel.checkCancelled(true);

        // Runs after all passes, so text from the main, enhanced and segment results is decoded in
        // place alike.
        if (options.normalizeText)
            for (int i = 0; i < results.size(); i++) {
                DiagramProduct result = results.get(i);
                result.text = BomStringDecoder.decode(result.text);
            }
        return results;
    }

    // Internal Calculation
    private static boolean hasWeakContours(Bitmap image, List<ContourModel> contours, CancelToken cancel) {
        // Samples the central box of each contour, which starts 40 percent in and covers 20
        // percent of each side. A bounding box of 100 by 50 at the origin gives x 40, y 20, width
        // 20 and height 10. A contour qualifies when its ratio of pixels whose low byte is below
        // 127 lies strictly between 0.5 and 0.9.
        final double centralRatio = 0.4;
        final double testRatio = 0.2;
        final double minThreshold = 0.5;
        final double maxThreshold = 0.9;

        boolean columnDetected = false;
        double totalDensity = 0;
        int columnCount = 0;

        // Measure dark pixel density in the central area of each contour
        for (int i = 0; i < contours.size(); i++) {
            cancel.checkCancelled(true);
            Rectangle3 box = contours.get(i).pathData.getBounds();
            box.setX(box.getX() + (int)(centralRatio * box.getWidth() / 1));
            box.setY(box.getY() + (int)(centralRatio * box.getHeight() / 1));
            box.setWidth((int)(testRatio * box.getWidth() / 1 + 0.5));
            box.setHeight((int)(testRatio * box.getHeight() / 1 + 0.5));
            int lightCount = 0;
            for (int y = box.getY(); y < box.getY() + box.getHeight(); y++)
                for (int x = box.getX(); x < box.getX() + box.getWidth(); x++) {
                    int color = image.getPixel(x, y) & 0xff;
                    if (color < 127)
                        lightCount++;
                }
            // An empty box gives 0 / 0, which is NaN in float arithmetic. NaN fails both
            // comparisons, so that contour is skipped instead of raising an exception.
            float lightRatio = (float)lightCount / 1 / (box.getWidth() * box.getHeight());
            if (!(lightRatio > minThreshold && lightRatio < maxThreshold))
                continue;
            columnCount++;
            totalDensity += lightRatio;
        }
        // Returns true when at least one contour qualifies and at most one contour does not.
        if (columnCount > 0 && contours.size() - columnCount <= 1) {
            columnDetected = true;
            double averageDensity = totalDensity / columnCount;
        }

        return columnDetected;
    }

    /**
     * Rotates all four corner points of every product in the list with PointRotator, using the
     * given width, height and angle. Each product is updated in place, and the method returns
     * nothing.
     */
    public static void applyTransform(List<DiagramProduct> barcodes, int width, int height, int angle) {
        for (int i = 0; i < barcodes.size(); i++) {
            DiagramProduct barcode = barcodes.get(i);

            // Rotate corner points
            barcode.pointA = PointRotator.rotate(barcode.pointA, width, height, angle);
            barcode.pointB = PointRotator.rotate(barcode.pointB, width, height, angle);
            barcode.pointC = PointRotator.rotate(barcode.pointC, width, height, angle);
            barcode.pointD = PointRotator.rotate(barcode.pointD, width, height, angle);
        }
    }
}
