/*
 * Loads a chart series' shadow into the render context from numbered shape properties. Offset,
 * alignment, scale and skew come from the series' document info, and blur radius comes from its
 * color scheme info. Any value left null takes the immediate parent's value. The shadow is then
 * created and filled in: blur as left, offset as right and top, fill, a cap type chosen from the
 * alignment pair, scale as opacity and radius, and skew angles as bottom and stroke width.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.slides.internal.drawing.ColorSchemeInfo;
import com.belvovio.parser.internal.powerpoint.records.DocumentContainer;
import com.belvovio.parser.internal.chart.render.slides.internal.drawing.DocumentInfo;
import com.belvovio.parser.internal.chart.render.slides.internal.drawing.NumericProperty;
import com.belvovio.parser.internal.chart.render.slides.internal.lang.Operators;
import com.belvovio.parser.internal.chart.render.slides.ms.System.MathUtil;

class ShadowLoader {

    static void loadShadow(RenderContext3 renderContext, ChartSeriesState seriesState) {
        DocumentContainer ccr = seriesState.getSeriesData();
        DocumentInfo shpInfo = ccr.getDocumentInfo();
        ColorSchemeInfo shpEffInfo = ccr.getColorSchemeInfo();

        // A null here means no usable value, which is later taken from the parent or replaced by a
        // default.
        NumericProperty offsetX = Operators.as(shpInfo.getProperties().getProperty(517), NumericProperty.class);
        NumericProperty offsetY = Operators.as(shpInfo.getProperties().getProperty(518), NumericProperty.class);
        NumericProperty alignX = Operators.as(shpInfo.getProperties().getProperty(528), NumericProperty.class);
        NumericProperty alignY = Operators.as(shpInfo.getProperties().getProperty(529), NumericProperty.class);
        NumericProperty scaleX = Operators.as(shpInfo.getProperties().getProperty(521), NumericProperty.class);
        NumericProperty scaleY = Operators.as(shpInfo.getProperties().getProperty(524), NumericProperty.class);
        NumericProperty skewX = Operators.as(shpInfo.getProperties().getProperty(522), NumericProperty.class);
        NumericProperty skewY = Operators.as(shpInfo.getProperties().getProperty(523), NumericProperty.class);
        NumericProperty blurRadius = shpEffInfo == null ? null : Operators.as(shpEffInfo.getProperties().getProperty(540), NumericProperty.class);
        // This is computed from the series' own properties before ccr is reassigned below. It
        // records whether this series itself sets either fill property.
        boolean ownFill = shpInfo.getProperties().getProperty(513) != null || shpInfo.getProperties().getProperty(516) != null;

        // Values missing on the shape are inherited from the parent
        ElementNode parentSeriesState = seriesState.getParent();
        if (parentSeriesState != null) {
            // Only the immediate parent is consulted. Because ccr is reassigned here, applyFill
            // below reads the parent's fill properties unless the series sets its own.
            ccr = (DocumentContainer) parentSeriesState.getData();
            shpInfo = ccr.getDocumentInfo();
            shpEffInfo = ccr.getColorSchemeInfo();

            // Each value falls back on its own, so a series can keep its own offset while
            // inheriting the parent's scale.
            NumericProperty parentOffsetX = Operators.as(shpInfo.getProperties().getProperty(517), NumericProperty.class);
            NumericProperty parentOffsetY = Operators.as(shpInfo.getProperties().getProperty(518), NumericProperty.class);
            NumericProperty parentAlignX = Operators.as(shpInfo.getProperties().getProperty(528), NumericProperty.class);
            NumericProperty parentAlignY = Operators.as(shpInfo.getProperties().getProperty(529), NumericProperty.class);
            NumericProperty parentScaleX = Operators.as(shpInfo.getProperties().getProperty(521), NumericProperty.class);
            NumericProperty parentScaleY = Operators.as(shpInfo.getProperties().getProperty(524), NumericProperty.class);
            NumericProperty parentSkewX = Operators.as(shpInfo.getProperties().getProperty(522), NumericProperty.class);
            NumericProperty parentSkewY = Operators.as(shpInfo.getProperties().getProperty(523), NumericProperty.class);
            NumericProperty parentBlurRadius = shpEffInfo == null ? null : Operators.as(shpEffInfo.getProperties().getProperty(540), NumericProperty.class);

            if (offsetX == null)
                offsetX = parentOffsetX;
            if (offsetY == null)
                offsetY = parentOffsetY;
            if (alignX == null)
                alignX = parentAlignX;
            if (alignY == null)
                alignY = parentAlignY;
            if (scaleX == null)
                scaleX = parentScaleX;
            if (scaleY == null)
                scaleY = parentScaleY;
            if (skewX == null)
                skewX = parentSkewX;
            if (skewY == null)
                skewY = parentSkewY;
            if (blurRadius == null)
                blurRadius = parentBlurRadius;
        }

        // getShadow runs after createShadow, and every setter below writes to the shadow it
        // returns.
        renderContext.createShadow();

        // Left receives the blur radius in points, or 0 when it is unset; for example, 63500 gives
        // 5.0. The int cast keeps only the low 32 bits.
        GeometryElement shadow = renderContext.getShadow();
        // 12700 EMU per point
        shadow.setLeft(
                blurRadius != null ? (double) (int) blurRadius.getValue() / 12700 : 0);

        ShadowOffset offset = ShadowOffsetCalculator.create(offsetX, offsetY).toShadowOffset();
        shadow.setRight(offset.distance);
        shadow.setTop(offset.direction);

        // Fill reads the series' data when the series sets a fill property, and otherwise reads
        // ccr, which is the parent's data when a parent exists.
        ShadowRenderer.applyFill(shadow.getFill(), ownFill ? seriesState.getSeriesData() : ccr, 513, 516, 0x808080L);

        // Missing alignment counts as 0, so when both values are unset, cap type 4 is chosen.
        long alignXraw = 0;
        long alignYraw = 0;
        if (alignX != null) alignXraw = alignX.getValue();
        if (alignY != null) alignYraw = alignY.getValue();

        // Each axis value maps to a position: 4294934528 is 0, 0 is 1 and 32768 is 2. The cap type
        // is three times the Y position plus the X position, so X 32768 with Y 0 gives 2 + 3 = 5.
        // The 0 and 32768 tests compare only the low 32 bits.
        if (alignXraw == 4294934528L && alignYraw == 4294934528L)
            shadow.setCapType((byte) 0);
        else if ((alignXraw & 0xFFFFFFFFL) == 0 && alignYraw == 4294934528L)
            shadow.setCapType((byte) 1);
        else if ((alignXraw & 0xFFFFFFFFL) == 32768L && alignYraw == 4294934528L)
            shadow.setCapType((byte) 2);
        else if (alignXraw == 4294934528L && (alignYraw & 0xFFFFFFFFL) == 0)
            shadow.setCapType((byte) 3);
        else if ((alignXraw & 0xFFFFFFFFL) == 0 && (alignYraw & 0xFFFFFFFFL) == 0)
            shadow.setCapType((byte) 4);
        else if ((alignXraw & 0xFFFFFFFFL) == 32768L && (alignYraw & 0xFFFFFFFFL) == 0)
            shadow.setCapType((byte) 5);
        else if (alignXraw == 4294934528L && (alignYraw & 0xFFFFFFFFL) == 32768L)
            shadow.setCapType((byte) 6);
        else if ((alignXraw & 0xFFFFFFFFL) == 0 && (alignYraw & 0xFFFFFFFFL) == 32768L)
            shadow.setCapType((byte) 7);
        else if ((alignXraw & 0xFFFFFFFFL) == 32768L && (alignYraw & 0xFFFFFFFFL) == 32768L)
            shadow.setCapType((byte) 8);
        else {
            // Any other pair only logs at level 3 and sets no cap type here.
            seriesState.getLoadContext().getPresentation().getLoadOptions().getLogger()
                    .log("Loading of non-predefined OuterShadow.RectangleAlign ppt data is not implemented yet.", 3);
        }

        // Scale uses 0x10000 as its unset default, so opacity and radius become percentages: 32768
        // gives 50.
        int scaleXraw = scaleX != null ? (int) scaleX.getValue() : 0x10000;
        int scaleYraw = scaleY != null ? (int) scaleY.getValue() : 0x10000;
        int skewXraw = skewX != null ? (int) skewX.getValue() : 0;
        int skewYraw = skewY != null ? (int) skewY.getValue() : 0;

        shadow.setOpacity((scaleXraw *100d) / 0x10000);
        shadow.setRadius((scaleYraw *100d) / 0x10000);
        // Skew becomes an angle in degrees, atan(skew / scale), so equal skew and scale give 45.
        // Because the division is done in double, a zero scale gives an infinite or NaN ratio
        // rather than an exception.
        shadow.setBottom(MathUtil.atan((double) skewXraw / (double) scaleXraw) * 180 / Math.PI);
        shadow.setStrokeWidth(MathUtil.atan((double) skewYraw / (double) scaleYraw) * 180 / Math.PI);
    }

}
