/*
 * Static helpers that turn a list of Candidate segments into digit arrays and symbol metrics, and
 * rescale decoded results. Digit arrays come from each candidate's code; they can be compared,
 * filtered against two optional dictionaries, or extended by one digit at either end. fillMetrics
 * ties the metric helpers together. It builds a region from the first and last candidates, then
 * derives an angle from that region and averages or maxima of scores and gaps. scale and scaleAll
 * later multiply the region corners and scoreLimit of DecodeContext objects in place. No state is
 * kept between calls.
 */
package com.belvovio.parser.internal.barcode.detection;

import com.belvovio.parser.internal.vendor.barcode.engine.internal.codec.Checksums;
import com.belvovio.parser.internal.vendor.barcode.engine.internal.collections.Dictionary;
import com.belvovio.parser.internal.vendor.barcode.engine.internal.geometry.ChainRegion;
import com.belvovio.parser.internal.vendor.barcode.engine.internal.geometry.Geometry;
import com.belvovio.parser.internal.vendor.barcode.engine.internal.geometry.KernelUtils;
import com.belvovio.parser.internal.vendor.barcode.engine.internal.imaging.Bitmap;
import com.belvovio.parser.internal.vendor.barcode.engine.internal.runtime.ArrayUtil;
import com.belvovio.parser.internal.vendor.barcode.engine.internal.runtime.MathHelper;
import com.belvovio.parser.internal.vendor.barcode.engine.internal.shapes.Point2;
import com.belvovio.parser.internal.vendor.barcode.engine.internal.tuples.Pair;
import com.belvovio.parser.internal.vendor.barcode.engine.internal.typing.ArrayTypes;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/// <summary>
/// Util methods and helpers.
/// </summary>
class BarcodeUtils
{
    /**
     * Entries are compared with Objects.equals, so two null entries at the same index count as
     * equal. Arrays of different length never match, and two empty arrays do.
     */
    public static boolean sameDigits(Integer[] left, Integer[] right)
    {
        if (left.length != right.length) return false;
        for (int idx = 0; idx < left.length; ++idx)
        {
            if (!Objects.equals(left[idx], right[idx])) return false;
        }
        return true;
    }

    public static Integer[] extractValues(List<Candidate> candidates)
    {
        Integer[] res = new Integer[candidates.size()];
        for (int i = 0; i < candidates.size(); ++i)
            res[i] = (candidates.get(i)).code;
        return res;
    }

    /**
     * Only interior entries are checked, never the first or last, so arrays shorter than 3 have
     * nothing to test. Either dictionary may be null and is then skipped. Example: {1,5,7} with 5
     * in body1 gives true; with only 1 in body1 it gives false.
     */
    public static boolean hasInnerMatch(Integer[] code,
                                             Dictionary<Integer, Integer> body1,
                                             Dictionary<Integer, Integer> body2)
    {
        if (code.length < 3) return false;

        for (int i = 1; i < code.length - 1; ++i)
        {
            if (null != body1 && body1.containsKey(code[i])) return true;
            if (null != body2 && body2.containsKey(code[i])) return true;
        }
        return false;
    }

    public static Integer[] removeInner(Integer[] code,
                                             Dictionary<Integer, Integer> body1,
                                             Dictionary<Integer, Integer> body2)
    {
        // Short arrays have no interior to filter, so a deep copy is returned. The caller always
        // gets a fresh array.
        if (code.length < 3) return ArrayTypes.cast(
	        ArrayUtil.wrap(code).deepClone(), Integer[].class);

        List<Integer> tmp = new ArrayList<>();

        // The first and last entries are always kept; an interior entry survives only if neither
        // dictionary holds it as a key. Example: {1,5,7,9} with 5 in body2 gives {1,7,9}.
        tmp.add(code[0]);
        for (int i = 1; i < code.length - 1; ++i)
        {
            if (null == body1 || !body1.containsKey(code[i]))
                if (null == body2 || !body2.containsKey(code[i]))
                    tmp.add(code[i]);
        }
        tmp.add(code[code.length - 1]);

        return tmp.toArray(new Integer[]{});
    }

    /**
     * The result is one slot longer than the list. With tail set, the digit goes last; otherwise
     * the codes shift right by one and the digit goes first. Example: codes {3,4}, digit 9, tail
     * false gives {9,3,4}.
     */
    public static Integer[] appendDigit(List<Candidate> code, boolean tail, int digit)
    {
        Integer[] res = new Integer[code.size() + 1];
        if (tail)
        {
            for (int idx = 0; idx < code.size(); ++idx)
                res[idx] = code.get(idx).code;
            res[res.length - 1] = digit;
        }
        else
        {
            for (int idx = 0; idx < code.size(); ++idx)
                res[idx + 1] = code.get(idx).code;
            res[0] = digit;
        }
        return res;
    }

    /**
     * An empty list gives null. Otherwise the region encloses the first candidate's start region
     * and the last candidate's end region.
     */
    public static ChainRegion boundsOf(List<Candidate> code)
    {
        if (code.size() <= 0) return null;
        return GeometryUtil.enclose(
            code.get(0).startRegion, code.get(code.size() - 1).endRegion);
    }

    /**
     * A null region yields 0, so fillMetrics on an empty list still sets a confidence. Otherwise
     * the angle of the top edge, from topLeft to topRight, is measured.
     */
    public static double measureAngle(ChainRegion position)
    {
        if (null == position) return 0;

        Point2 A = position.topLeft.toPoint();
        Point2 B = position.topRight.toPoint();

        return angleBetween(A, B);
    }

    /**
     * The sum is kept in a double and cast to float only after dividing. An empty list returns 0
     * instead of dividing by zero.
     */
    public static float averageStroke(List<Candidate> code)
    {
        double res = 0;
        if (code.size() <= 0) return 0;

        for (int idx = 0; idx < code.size(); ++idx)
        {
            res += (code.get(idx)).score;
        }
        return (float)(res / code.size());
    }

    public static float averageSegmentCount(List<Candidate> code)
    {
        double res = 0;
        if (code.size() <= 0) return 0;

        for (int idx = 0; idx < code.size(); ++idx)
        {
            res += (code.get(idx)).segments.size();
        }
        return (float)(res / code.size());
    }

    public static float averageGap(List<Candidate> code)
    {
        double res = 0;
        if (code.size() <= 0) return 0;

        for (int idx = 0; idx < code.size(); ++idx)
        {
            res += (code.get(idx)).gap;
        }
        return (float)(res / code.size());
    }

    /**
     * The maximum is seeded with the first score rather than 0, so a list of only negative scores
     * still returns its largest score. An empty list returns 0.
     */
    public static float maxStroke(List<Candidate> code)
    {
        float res = 0.0f;
        if (code.size() <= 0) return res;

        res = (code.get(0)).score;
        for (int idx = 0; idx < code.size(); ++idx)
        {
            float tmp = (code.get(idx)).score;
            res = MathHelper.max(tmp, res);
        }
        return res;
    }

    /**
     * Order matters, because confidence is computed from the boundingRegion set just before it.
     * scoreLimit receives the average gap, which is why scale multiplies it along with the
     * corners.
     */
    public static void fillMetrics(DecodeContext template, List<Candidate> code)
    {
        template.boundingRegion = BarcodeUtils.boundsOf(code);
        template.confidence = BarcodeUtils.measureAngle(template.boundingRegion);
        template.quality = BarcodeUtils.averageStroke(code);
        template.score = BarcodeUtils.maxStroke(code);
        template.scoreLimit = BarcodeUtils.averageGap(code);
    }

    /// <summary>
    /// Measures the angle between the horizontal through a and the direction to b.
    /// Angles above 5 degrees that are not clockwise are mapped to 2 * PI minus the angle.
    /// </summary>
    protected static double angleBetween(Point2 a, Point2 b)
    {
        // A point 100 units to the right of a gives a horizontal reference ray for the angle and
        // the winding test. Example: a non-clockwise angle of 0.5 rad becomes about 5.783. Any
        // angle of 5 degrees or less is kept as measured.
        Point2 b1 = new Point2(a.getX() + 100, a.getY());
        boolean isCW = Geometry.isClockwise(a, b1, b);
        double angle = Geometry.angle(a, b1, b);

        if (0.08726646259971647 < angle && !isCW) angle = 6.283185307179586 - angle;

        return angle;
    }

    public static int checkDigitOf(DecodeContext template)
    {
        return ArrayTypes.unbox(Checksums.compute(template.elementWidths), 10);
    }

    public static void scaleAll(List<DecodeContext> results, int scale)
    {
        for (int idx = 0; idx < results.size(); ++idx)
        {
            BarcodeUtils.scale(results.get(idx), scale);
        }
    }

    /**
     * Works in place on the context. boundingRegion must be non-null because its corners are
     * dereferenced. Each corner is scaled with zero offset and copied back. Example: scale 2 turns
     * corner (10,5) into (20,10) and doubles scoreLimit.
     */
    public static void scale(DecodeContext context, int scale)
    {
        context.scoreLimit *= scale;

        BarcodeUtils.transformPoint(context.boundingRegion.topLeft.toPoint(),
                                    scale, 0, 0).copyTo(context.boundingRegion.topLeft);
        BarcodeUtils.transformPoint(context.boundingRegion.topRight.toPoint(),
                                    scale, 0, 0).copyTo(context.boundingRegion.topRight);
        BarcodeUtils.transformPoint(context.boundingRegion.bottomRight.toPoint(),
                                    scale, 0, 0).copyTo(context.boundingRegion.bottomRight);
        BarcodeUtils.transformPoint(context.boundingRegion.bottomLeft.toPoint(),
                                    scale, 0, 0).copyTo(context.boundingRegion.bottomLeft);
    }

    /**
     * Scaling is applied before the offset. Example: (3,4) with scale 2 and offsets 1 and 0 gives
     * (7,8).
     */
    public static Point2 transformPoint(Point2 point, int scale, int xOffset, int yOffset)
    {
        return new Point2((point.getX() * scale) + xOffset,
                               (point.getY() * scale) + yOffset);
    }

    public static Pair<Double, Double> computeMeanAndDeviation(ChainRegion position, Bitmap image)
    {
        // Compute mean and deviation within symbol bounds
        //
        int[] subset = KernelUtils.collectPixels(image, position);
        // The mean is computed first because the deviation is taken around it. The pair holds the
        // mean first and the deviation second.
        double mean = KernelUtils.mean(subset);
        double deviation = KernelUtils.standardDeviation(subset, mean);

        return new Pair<>(mean, deviation);
    }
}
