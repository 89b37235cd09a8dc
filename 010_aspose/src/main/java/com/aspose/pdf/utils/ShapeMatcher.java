/*
 * Geometry helpers that compare the bounding boxes and font sizes of layout items against fixed
 * tolerance factors. Most item-level tests return a neutral value for null items and otherwise
 * delegate to a rectangle-level ratio. The two core ratios measure how much the X-spans or Y-spans
 * of two boxes overlap, scaled by the first box's width or height. Predicates compare those
 * ratios, or their product, against the constants. Edge distances are normalized by the mean of
 * the two font sizes.
 */
package com.aspose.pdf.utils;

import com.aspose.layout.LayoutItem;
import com.aspose.slides.TextMeasurer;
import com.aspose.slides.drawing.color.TextMetrics;
import com.aspose.slides.font.subset.SystemFontLocator;
import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.internal.system.drawing.PointF;
import com.aspose.slides.internal.system.drawing.RectangleF;

public class ShapeMatcher {

    public static final float OVERLAP_AREA_FACTOR = 0.75f;
    public static final float NEGLIGIBLE_OVERLAP = 0.05f;
    public static final float STRONG_OVERLAP = 0.95f;
    public static final float TINY_OVERLAP = 0.15f;
    public static final float SHAPE_PROXIMITY = 0.3f;
    public static final float EPSILON_POSITION = 0.025f;
    public static final float ABS_POSITION_TOL = 2.0f;
    public static final float AREA_THRESHOLD = 0.75f;
    public static final float SHORT_SIDE_RATIO = 0.3f;
    public static final float MIN_SIDE_RATIO = 0.3f;
    public static final float SCALE_LIMIT = 1.05f;
    public static final float SIZE_FACTOR = 0.35f;
    private static final TextMeasurer engine = new TextMeasurer();

    /**
     * Two coordinates count as equal when they differ by at most 0.025.
     */
    public static boolean isCloseFloat(float f1, float f2) {
        return isCloseWithin(f1, f2, EPSILON_POSITION);
    }

    public static boolean isCloseWithin(double d1, double d2, double delta) {
        return MathHelper.abs(d1 - d2) <= delta;
    }

    /**
     * Euclidean distance; for example, (0,0) to (3,4) gives 5.
     */
    public static double pointDistance(PointF p1, PointF p2) {
        double result = 0;
        result += MathHelper.pow(p1.getX() - p2.getX(), 2);
        result += MathHelper.pow(p1.getY() - p2.getY(), 2);
        return MathHelper.sqrt(result);
    }

    /**
     * Angle in radians of the direction from p1 to p2, as atan2 returns it, ranging from -π to π.
     */
    public static double pointAngle(PointF p1, PointF p2) {
        double deltaX = p2.getX() - p1.getX();
        return MathHelper.atan2(p2.getY() - p1.getY(), deltaX);
    }

    public static float area(RectangleF r1) {
        return r1.getWidth() * r1.getHeight();
    }

    /**
     * Only the height of the intersection is compared; with referenceR 10 it must exceed 7.5.
     */
    public static boolean overlapsSignificantly(RectangleF r1, RectangleF r2, float referenceR) {
        RectangleF inter = RectangleF.intersect(r1.copy(), r2.copy());
        return inter.copy().getHeight() > OVERLAP_AREA_FACTOR * referenceR;
    }

    // Smallest distance between the left/right edges of the two rectangles, relative to normalize.
    public static double overlapRatio(RectangleF r1, RectangleF r2, double normalize) {
        // Example: spans 0..10 and 12..20 give distances 12, 20, 2 and 10, so the minimum is 2,
        // and with normalize 4 the result is 0.5.
        return MathHelper.min(MathHelper.min(MathHelper.minFloat(MathHelper.absFloat(r1.getLeft() - r2.getLeft()),
                MathHelper.absFloat(r1.getLeft() - r2.getRight())),
                MathHelper.absFloat(r1.getRight() - r2.getLeft())), MathHelper.absFloat(r1.getRight() - r2.getRight())) / normalize;
    }

    /**
     * Null items give 0. Otherwise the normalizer is averageScale of the two font sizes, which is
     * never 0.
     */
    public static double shapeDistance(LayoutItem item1, LayoutItem item2) {
        if (item1 == null || item2 == null) {
            return 0;
        }
        return overlapRatio(item1.getBounds().copy(), item2.getBounds().copy(), averageHeightScale(item1, item2));
    }

    // Smallest distance between the top/bottom edges of the two rectangles, relative to norm.
    public static double cornerDistanceRatio(RectangleF r1, RectangleF r2, double norm) {
        return MathHelper.min(MathHelper.min(MathHelper.minFloat(MathHelper.absFloat(r1.getTop() - r2.getTop()),
                MathHelper.absFloat(r1.getTop() - r2.getBottom())),
                MathHelper.absFloat(r1.getBottom() - r2.getTop())), MathHelper.absFloat(r1.getBottom() - r2.getBottom())) / norm;
    }

    public static double shapeCornerDistance(LayoutItem item1, LayoutItem item2) {
        if (item1 == null || item2 == null) {
            return 0;
        }
        return cornerDistanceRatio(item1.getBounds().copy(), item2.getBounds().copy(), averageHeightScale(item1, item2));
    }

    /**
     * True when verticalOverlap is exactly 1. This happens, for example, when both X-starts are
     * within 0.025 and item1 is no wider than item2, or when item1's X-span lies inside item2's.
     */
    public static boolean isSameShape(LayoutItem item1, LayoutItem item2) {
        return verticalOverlap(item1, item2) == 1;
    }

    public static float horizontalOverlap(LayoutItem item1, LayoutItem item2) {
        if (item1 == null || item2 == null) {
            return 0;
        }
        return horizontalOverlapRatio(item1.getBounds().copy(), item2.getBounds().copy());
    }

    /**
     * Fraction of r1's height covered by its Y-overlap with r2; empty boxes or boxes that only
     * touch give 0. Example: r1 at y 0 with height 10 and r2 at y 5 with height 10 overlap by 5,
     * giving 0.5. When the tops are within 0.025, the result is 1 if r1 is no taller, else
     * r2.height / r1.height.
     */
    public static float horizontalOverlapRatio(RectangleF r1, RectangleF r2) {
        float res = 0;
        if (r1.isEmpty() || r2.isEmpty()) {
            return res;
        }
        RectangleF top = new RectangleF();
        RectangleF bottom = new RectangleF();
        if (isCloseFloat(r1.getY(), r2.getY())) {
            res = r1.getHeight() <= r2.getHeight() ? 1.00f : r2.getHeight() / r1.getHeight();
        } else {
            boolean changed = r1.getY() < r2.getY();
            if (changed) {
                r1.copyTo(top);
                r2.copyTo(bottom);
            } else {
                r2.copyTo(top);
                r1.copyTo(bottom);
            }
            float overlap = top.getBottom() - bottom.getTop();
            if (overlap > 0) {
                // Here the lower box lies wholly inside the upper one's span. The result is
                // r2.height / r1.height when r1 is the upper box, else 1 because r1 is fully
                // covered.
                if (overlap > bottom.getHeight()) {
                    res = changed ? r2.getHeight() / r1.getHeight() : 1.00f;
                } else {
                    res = overlap / r1.getHeight();
                }
            }
        }

        return res;
    }

    public static float verticalOverlap(LayoutItem item1, LayoutItem item2) {
        if (item1 == null || item2 == null) {
            return 0;
        }
        return verticalOverlapRatio(item1.getBounds().copy(), item2.getBounds().copy());
    }

    /**
     * The same measure along X, scaled by r1's width. Example: r1 at x 0 with width 10 and r2 at x
     * 8 with width 10 overlap by 2, giving 0.2.
     */
    public static float verticalOverlapRatio(RectangleF r1, RectangleF r2) {
        float res = 0;
        if (r1.isEmpty() || r2.isEmpty()) {
            return res;
        }
        RectangleF left = new RectangleF();
        RectangleF right = new RectangleF();
        if (isCloseFloat(r1.getX(), r2.getX())) {
            res = r1.getWidth() <= r2.getWidth() ? 1.00f : r2.getWidth() / r1.getWidth();
        } else {
            boolean changed = r1.getX() < r2.getX();
            if (changed) {
                r1.copyTo(left);
                r2.copyTo(right);
            } else {
                r2.copyTo(left);
                r1.copyTo(right);
            }
            float overlap = left.getRight() - right.getLeft();
            if (overlap > 0) {
                if (overlap > right.getWidth()) {
                    res = changed ? r2.getWidth() / r1.getWidth() : 1.00f;
                } else {
                    res = overlap / r1.getWidth();
                }
            }
        }
        return res;
    }

    public static boolean isOverlapping(LayoutItem item1, LayoutItem item2) {
        if (item1 == null || item2 == null) {
            return false;
        }
        // The product of both ratios must reach 0.05. Ratios 0.2 and 0.5 give 0.1, which passes;
        // 0.2 and 0.2 give 0.04, which fails.
        return verticalOverlap(item1, item2) * horizontalOverlap(item1, item2) >= NEGLIGIBLE_OVERLAP;
    }

    public static boolean isOverlappingBox(RectangleF r1, RectangleF r2) {
        return verticalOverlapRatio(r1.copy(), r2.copy()) * horizontalOverlapRatio(r1.copy(), r2.copy()) >= NEGLIGIBLE_OVERLAP;
    }

    /**
     * Arguments are swapped, so the X-overlap is taken as a fraction of item2's width and must
     * exceed 0.95.
     */
    public static boolean isAbove(LayoutItem item1, LayoutItem item2) {
        return verticalOverlap(item2, item1) > STRONG_OVERLAP;
    }

    public static boolean isBelow(RectangleF r1, RectangleF r2) {
        return verticalOverlapRatio(r2.copy(), r1.copy()) > STRONG_OVERLAP;
    }

    /**
     * Same swapped measure as isAbove, but the threshold is 0.75.
     */
    public static boolean isLeftOf(LayoutItem item1, LayoutItem item2) {
        return verticalOverlap(item2, item1) > OVERLAP_AREA_FACTOR;
    }

    public static boolean isRightOf(RectangleF r1, RectangleF r2) {
        return verticalOverlapRatio(r2.copy(), r1.copy()) > OVERLAP_AREA_FACTOR;
    }

    /**
     * The Y-overlap as a fraction of item2's height must exceed 0.75; isAligned requires this in
     * both directions.
     */
    public static boolean isHorizontallyAligned(LayoutItem item1, LayoutItem item2) {
        return horizontalOverlap(item2, item1) > OVERLAP_AREA_FACTOR;
    }

    public static boolean isWiderThan(RectangleF r1, RectangleF r2) {
        return horizontalOverlapRatio(r2.copy(), r1.copy()) > OVERLAP_AREA_FACTOR;
    }

    /**
     * The result is below 0.05 when the X-spans barely overlap or do not overlap at all.
     */
    public static boolean isVerticallyTouching(LayoutItem item1, LayoutItem item2) {
        return verticalOverlap(item1, item2) < NEGLIGIBLE_OVERLAP;
    }

    public static boolean isNotVerticallyAligned(RectangleF r1, RectangleF r2) {
        return verticalOverlapRatio(r1.copy(), r2.copy()) < NEGLIGIBLE_OVERLAP;
    }

    public static boolean isNotHorizontallyOverlapping(LayoutItem item1, LayoutItem item2) {
        return horizontalOverlap(item1, item2) < NEGLIGIBLE_OVERLAP;
    }

    public static boolean isNotOverlappingBox(RectangleF r1, RectangleF r2) {
        return horizontalOverlapRatio(r1.copy(), r2.copy()) < NEGLIGIBLE_OVERLAP;
    }

    public static boolean isAligned(LayoutItem item1, LayoutItem item2) {
        return isHorizontallyAligned(item1, item2) && isHorizontallyAligned(item2, item1);
    }

    public static boolean isMutuallyAbove(LayoutItem item1, LayoutItem item2) {
        return isAbove(item1, item2) && isAbove(item2, item1);
    }

    public static boolean isWide(LayoutItem item) {
        if (item == null) {
            return false;
        }
        // Height must exceed twice the font size; height 30 with font size 12 gives true.
        return item.getBounds().getHeight() > 2 * item.getFontSize();
    }

    public static boolean isTall(LayoutItem item) {
        if (item == null) {
            return false;
        }
        // Height over width must exceed 1.05; a width of zero or less returns false instead of
        // dividing.
        return item.getBounds().getWidth() > 0 ? item.getBounds().getHeight() / item.getBounds().getWidth() > SCALE_LIMIT : false;
    }

    public static float aspectRatio(LayoutItem item) {
        if (item == null) {
            return 0;
        }
        // Height measured in units of font size; a zero font size yields 0 instead of dividing.
        return item.getFontSize() != 0 ? item.getBounds().getHeight() / item.getFontSize() : 0;
    }

    public static boolean isNear(LayoutItem item1, LayoutItem item2) {
        // Items count as near when a top/bottom edge gap is within 0.3 of the mean font size, or
        // when their Y-spans overlap at all.
        return shapeCornerDistance(item1, item2) <= SHAPE_PROXIMITY || hasHorizontalOverlap(item1, item2);
    }

    public static boolean hasVerticalOverlap(LayoutItem item1, LayoutItem item2) {
        return verticalOverlap(item1, item2) > 0;
    }

    public static boolean hasHorizontalOverlap(LayoutItem item1, LayoutItem item2) {
        return horizontalOverlap(item1, item2) > 0;
    }

    public static boolean isSameScale(float f1, float f2) {
        // Differences under 1.0 count as the same, as with 11.5 and 12.4.
        return MathHelper.absFloat(f1 - f2) < 1.0f;
    }

    public static boolean isSameHeight(LayoutItem item1, LayoutItem item2) {
        if (item1 == null || item2 == null) {
            return false;
        }
        return isSameScale(item1.getFontSize(), item2.getFontSize());
    }

    public static boolean isStronglyOverlapping(LayoutItem item1, LayoutItem item2) {
        return isVerticallyOverlapping(item1, item2) && isHorizontallyOverlapping(item1, item2);
    }

    public static boolean isVerticallyOverlapping(LayoutItem item1, LayoutItem item2) {
        return verticalOverlap(item1, item2) > AREA_THRESHOLD;
    }

    public static boolean isHorizontallyOverlapping(LayoutItem item1, LayoutItem item2) {
        return horizontalOverlap(item1, item2) > AREA_THRESHOLD;
    }

    public static boolean isElongated(LayoutItem item) {
        if (item == null) {
            return false;
        }
        // Width over height must exceed 2; a 30 by 10 box gives 3.
        return item.getBounds().getWidth() / item.getBounds().getHeight() > 2;
    }

    /**
     * Returns the width of a space character scaled by 0.35. If measuring throws ParseException,
     * the font is loaded by name and size through SystemFontLocator and measured once more; a
     * second failure is not caught here.
     */
    public static float textWidth(TextMetrics font) {
        if (font == null) {
            return 0;
        }
        try {
            return font.measureChar(' ') * SIZE_FACTOR;
        } catch (ParseException e) {
            // Load the font and measure again.
            SystemFontLocator.getInstance().loadFont(font.getFontName(), font.getSize(), 0);
            return font.measureChar(' ') * SIZE_FACTOR;
        }
    }

    /**
     * Zero inputs count as 1 before averaging, so 0 and 12 give 6.5. A sum of 0, as with 3 and -3,
     * returns 1, so the result is never 0.
     */
    public static double averageScale(float f1, float f2) {
        double res1 = f1 == 0 ? 1 : f1;
        double res2 = f2 == 0 ? 1 : f2;
        if (res1 + res2 == 0) {
            return 1;
        }
        return (res1 + res2) / 2;
    }

    /**
     * Null items give 0, but the only callers, shapeDistance and shapeCornerDistance, return early
     * on null, so no division ever uses that 0.
     */
    private static double averageHeightScale(LayoutItem item1, LayoutItem item2) {
        if (item1 == null || item2 == null) {
            return 0;
        }
        return averageScale(item1.getFontSize(), item2.getFontSize());
    }
}
