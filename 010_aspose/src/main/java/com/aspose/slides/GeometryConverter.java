/*
 * Copies manual layout values between LayoutBounds and a chart layout. applyGeometry reads a
 * layout into bounds. writeGeometry writes bounds back, and only when hasGeometry reports at least
 * one set value. On the bounds side, NaN marks a value that is not set.
 */
package com.aspose.slides;

import com.aspose.slides.chartxml.ChartLayout;
import com.aspose.slides.chartxml.ChartLayoutHolder;
import com.aspose.slides.chartxml.ManualLayout;
import com.aspose.slides.p6a2feef8.convert.FloatUtil;
import com.aspose.slides.runtime.convert.NotSupportedException;

/// <summary>
/// Copies the manual layout values between layout bounds and chart layout elements.
/// </summary>
class GeometryConverter {

    public static void applyGeometry(LayoutBounds target, ChartLayout source) {
        // With no layout, or no manual layout, the target is left unchanged.
        if (source == null)
            return;
        ManualLayout layout;
        if ((layout = source.getManualLayout()) != null) {
            if (layout.getX() != null)
                target.setX((float) layout.getX().getValue());
            if (layout.getY() != null)
                target.setY((float) layout.getY().getValue());
            if (layout.getW() != null) {
                // Mode 1: the width is given relative to the x position
                if (layout.getWMode() != null && layout.getWMode().getValue() == 1) {
                    // Mode 1 needs the x value, and NotSupportedException is thrown without it.
                    // For example, x 0.1 with w 0.5 stores width 0.6.
                    if (layout.getX() == null)
                        throw new NotSupportedException();
                    target.setWidth((float) (layout.getX().getValue() + layout.getW().getValue()));
                } else
                    target.setWidth((float) layout.getW().getValue());
            }
            if (layout.getH() != null) {
                // Same rule for height: mode 1 needs y and stores y plus h.
                if (layout.getHMode() != null && layout.getHMode().getValue() == 1) {
                    if (layout.getY() == null)
                        throw new NotSupportedException();
                    target.setHeight((float) (layout.getY().getValue() + layout.getH().getValue()));
                } else
                    target.setHeight((float) layout.getH().getValue());
            }
            // The modes are copied even when their matching values are absent.
            target.setXMode(layout.getXMode());
            target.setYMode(layout.getYMode());
            target.setHMode(layout.getHMode());
            target.setWMode(layout.getWMode());
            if (target instanceof TargetLayoutBounds && layout.getLayoutTarget() != null)
                ((TargetLayoutBounds) target).setOuterTarget(layout.getLayoutTarget().getValue() == 2);
            target.setFlag(source.getFlag());
            target.setExtLst(layout.getExtLst());
        }
    }

    public static void writeGeometry(LayoutBounds source, ChartLayoutHolder target) {
        // If all four values are NaN, nothing is written and no manual layout is touched.
        if (!hasGeometry(source))
            return;
        ChartLayout chartLayout = target.getLayout();
        ManualLayout layout = chartLayout.manualLayoutRef.getOrCreate();
        // NaN values are skipped, so values already stored in the layout stay as they were.
        if (!FloatUtil.isNaN(source.getX()))
            layout.xValueAccessor.getOrCreate().setValue(source.getX());
        if (!FloatUtil.isNaN(source.getY()))
            layout.yValueAccessor.getOrCreate().setValue(source.getY());
        if (!FloatUtil.isNaN(source.getWidth()))
            layout.wValueAccessor.getOrCreate().setValue(source.getWidth());
        if (!FloatUtil.isNaN(source.getHeight()))
            layout.hValueAccessor.getOrCreate().setValue(source.getHeight());
        layout.setXMode(source.getXMode());
        layout.setYMode(source.getYMode());
        layout.setHMode(source.getHMode());
        layout.setWMode(source.getWMode());
        if (source instanceof TargetLayoutBounds) {
            // Layout target 1 is written only for non-outer bounds. Outer bounds write no layout
            // target.
            if (!((TargetLayoutBounds) source).isOuterTarget())
                layout.layoutTargetAccessor.getOrCreate().setValue(1);
        }
        chartLayout.setFlag(source.getFlag());
        layout.setExtLst(source.getExtLst());
    }

    static boolean hasGeometry(LayoutBounds source) {
        // True if at least one of x, y, width or height is not NaN.
        return (!FloatUtil.isNaN(source.getX()) ||
                !FloatUtil.isNaN(source.getY()) ||
                !FloatUtil.isNaN(source.getWidth()) ||
                !FloatUtil.isNaN(source.getHeight()));
    }

}
