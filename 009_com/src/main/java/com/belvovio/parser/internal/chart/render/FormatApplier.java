/*
 * Copies a line format onto LineSettings through ChartPropertyCopier and does nothing when the
 * format is null.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.core.internal.formats.LineFormat;

class FormatApplier {
    public static void applyFormat(LineSettings target, LineFormat format) {
        if (format == null) return;
        ChartPropertyCopier.copyLineFormat(target, format);
    }



}
