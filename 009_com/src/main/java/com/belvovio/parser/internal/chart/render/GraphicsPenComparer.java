/*
 * Supplies equality and hash codes for PathProperties pens through the EqualityComparerBase hooks,
 * which cast both arguments to PathProperties and delegate to equalsPen and hashPen. Two pens
 * match when their color, caps, joins, dash style, alignment, compound type and arrows are
 * identical, width and miter limit agree under the MathUtils comparisons, and dash patterns match
 * element by element. Brush and transform are judged by their own shared comparers. hashPen folds
 * these same properties into one int.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.internal.math.MathUtils;
import com.belvovio.parser.internal.chart.render.ms.System.BooleanHelper;
import com.belvovio.parser.internal.chart.render.ms.System.DoubleHelper;
import com.belvovio.parser.internal.chart.render.ms.System.Int32Helper;
import com.belvovio.parser.internal.chart.render.ms.System.SingleParser;

class GraphicsPenComparer
        extends EqualityComparerBase {
    /**
     * Shared instance; the class keeps no per-instance state.
     */
    public static final GraphicsPenComparer INSTANCE = new GraphicsPenComparer();

    protected boolean equalsPen(PathProperties penA, PathProperties penB) {
        return penA.getColor() == penB.getColor() &&
                MathUtils.isEqual(penA.getWidth(), penB.getWidth()) &&
                penA.getStartCap() == penB.getStartCap() &&
                penA.getEndCap() == penB.getEndCap() &&
                penA.getDashCap() == penB.getDashCap() &&
                penA.getLineJoin() == penB.getLineJoin() &&
                penA.getDashStyle() == penB.getDashStyle() &&
                MathUtils.isClose(penA.getMiterLimit(), penB.getMiterLimit()) &&
                penA.getAlignment() == penB.getAlignment() &&
                penA.getCompoundType() == penB.getCompoundType() &&
                penA.getStartArrow() == penB.getStartArrow() &&
                penA.getEndArrow() == penB.getEndArrow() &&
                penA.getStartArrowSize() == penB.getStartArrowSize() &&
                penA.getEndArrowSize() == penB.getEndArrowSize() &&
                equalDashes(penA.getDashPattern(), penB.getDashPattern()) &&
                BrushComparer.INSTANCE.equals(penA.getBrush(), penB.getBrush()) &&
                TransformComparer.INSTANCE.equals(penA.getTransform(), penB.getTransform());
    }

    protected int hashPen(PathProperties pen) {
        int hash = 17;
        // Each step multiplies the running value by 486187739 and adds the next property hash,
        // starting from 17; int overflow wraps in Java, so large products stay well defined.
        hash = 486187739 * hash + Int32Helper.getHashCode(pen.getColor());
        hash = 486187739 * hash + BrushComparer.INSTANCE.getHashCode(pen.getBrush());
        hash = 486187739 * hash + TransformComparer.INSTANCE.getHashCode(pen.getTransform());
        hash = 486187739 * hash + DoubleHelper.getHashCode(pen.getWidth());
        hash = 486187739 * hash + BooleanHelper.getHashCode(pen.getStartCap());
        // The dash pattern contributes through hashDashes, which gives 0 for a null pattern.
        hash = 486187739 * hash + hashDashes(pen.getDashPattern());
        hash = 486187739 * hash + BooleanHelper.getHashCode(pen.getEndCap());
        hash = 486187739 * hash + BooleanHelper.getHashCode(pen.getDashCap());
        hash = 486187739 * hash + BooleanHelper.getHashCode(pen.getLineJoin());
        hash = 486187739 * hash + BooleanHelper.getHashCode(pen.getDashStyle());
        hash = 486187739 * hash + SingleParser.getHashCode(pen.getMiterLimit());
        hash = 486187739 * hash + BooleanHelper.getHashCode(pen.getAlignment());
        hash = 486187739 * hash + BooleanHelper.getHashCode(pen.getCompoundType());
        hash = 486187739 * hash + BooleanHelper.getHashCode(pen.getStartArrow());
        hash = 486187739 * hash + BooleanHelper.getHashCode(pen.getEndArrow());
        hash = 486187739 * hash + BooleanHelper.getHashCode(pen.getStartArrowSize());
        hash = 486187739 * hash + BooleanHelper.getHashCode(pen.getEndArrowSize());
        return hash;
    }

    private boolean equalDashes(float[] dashesA, float[] dashesB) {
        // Two null patterns count as equal, exactly one null as unequal, and arrays of different
        // length as unequal before any element is compared.
        if (dashesA == null && dashesB == null)
            return true;

        if (dashesA == null | dashesB == null)
            return false;

        if (dashesA.length != dashesB.length)
            return false;

        for (int i = 0; i < dashesA.length; ++i) {
            // Elements are compared with MathUtils.isClose rather than exact equality.
            if (!MathUtils.isClose(dashesA[i], dashesB[i]))
                return false;
        }
        return true;
    }

    private int hashDashes(float[] dashes) {
        if (dashes == null)
            return 0;

        int hash = 17;

        // Same fold as hashPen, applied to each dash length in array order.
        for (int i = 0; i < dashes.length; ++i)
            hash = 486187739 * hash + SingleParser.getHashCode(dashes[i]);

        return hash;
    }

    @Override
    protected int getHashCodeCore(Object obj) {
        // Casts without a type check, so an argument of another type throws ClassCastException.
        return hashPen((PathProperties) obj);
    }

    @Override
    protected boolean equalsCore(Object a, Object b) {
        return equalsPen((PathProperties) a, (PathProperties) b);
    }
}
