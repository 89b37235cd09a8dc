/*
 * Exposes chart values read from a BitmapData source, each fetched by its own JavaToken key
 * through helpers inherited from BaseAccessor. getChartData goes through resolveRecord, and the
 * other getters go through resolveTyped with their expected class.
 */
package com.aspose.accessors;

import com.aspose.slides.internal.system.drawing.ColorValue;

public class ChartTypes extends BaseAccessor {
    public ChartTypes(BitmapData source) {
        super(source);
    }

    public ColorValue getChartData() {
        return resolveRecord(JavaToken.TOKEN_245);
    }

    public CompositeFactory getChartTitle() {
        return resolveTyped(JavaToken.TOKEN_248, CompositeFactory.class);
    }

    public ChartFormat getChartFormat() {
        return resolveTyped(JavaToken.TOKEN_246, ChartFormat.class);
    }

    public ChartLegend getChartLegend() {
        return resolveTyped(JavaToken.TOKEN_247, ChartLegend.class);
    }
}
