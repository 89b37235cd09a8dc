/*
 * Static helpers that hand an axis format to ChartPropertyCopier for a ViewSettings target.
 * applyAxis ignores a null format.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.shared.internal.functions.NoArgFunction;
import com.belvovio.parser.internal.chart.render.core.internal.formats.AxisFormat;

class AxisApplier {
    public static void applyAxis(ViewSettings target, AxisFormat format) {
        if (format == null) return;
        ChartPropertyCopier.copyAxisFormat(target, format);
    }

    public static void applyAxisCollection(ViewSettings target, NoArgFunction<AxisFormat> format) {
        // The target is cast to SettingsNode, so a target of another type throws
        // ClassCastException; the supplier is passed on without a null check.
        ChartPropertyCopier.pullAxisFormat((SettingsNode) target, format);
    }
}
