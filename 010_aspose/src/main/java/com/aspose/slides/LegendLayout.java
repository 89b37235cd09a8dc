/*
 * Sizes, places and draws a chart legend. It works from measured entry texts and symbol boxes.
 * There are two pipelines. One lays out a legend with one entry per data point of a single series:
 * computeSeriesLegendSize, placeSeriesLegend, layoutLegendEntries and drawEntryGlyph. The other
 * handles the prepared legend entry list: computeLegendSize, placeLegend, orderEntries,
 * drawLegendEntries and drawEntrySymbol. The placement methods write the legend rectangle into
 * model.getLegend() and shrink the caller's plot rectangle. The layout and drawing methods later
 * read that same rectangle, so placement is expected to run before drawing. The static fields
 * margin and maxWidthRatio are shared by every method that uses them.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.p6a2feef8.convert.CultureUtil;
import com.aspose.slides.p6a2feef8.convert.FloatUtil;
import com.aspose.slides.p6a2feef8.convert.IntConverter;
import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.runtime.convert.ObjectUtil;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.system.drawing.ImageSize;
import com.aspose.slides.internal.system.drawing.Point2;
import com.aspose.slides.internal.system.drawing.PointF;
import com.aspose.slides.internal.system.drawing.Rectangle2;
import com.aspose.slides.internal.system.drawing.RectangleF;
import com.aspose.slides.internal.system.drawing.SizeF;
import com.aspose.slides.internal.system.drawing.SolidBrush;
import com.aspose.slides.internal.system.drawing.StringFormat;
import com.aspose.slides.runtime.convert.drawing.geometry.GraphicsContainer;
import com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.geometry.PathGeometry;
import com.aspose.slides.p6a2feef8.p6a2feef8.ChartObjectBase;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

/**
 * Has no instance fields; all layout work is done by static methods. The clone and equality
 * members therefore treat every instance as interchangeable.
 */
class LegendLayout extends ChartObjectBase {
    /**
     * Inner padding of the single-series legend. It is subtracted from the legend width before
     * columns are counted and added to the first entry's x. It is doubled, once for the top and
     * once for the bottom, in the height formulas.
     */
    static int margin = 4;
    /**
     * Fraction of the glyph box height, used in three ways. In measureTextBox it gives the glyph
     * width. As (1 - ratio) it is the allowed vertical overlap in layoutLegendEntries. In
     * drawEntryGlyph it is the base marker size.
     */
    static float maxWidthRatio = 0.4f;

    public LegendLayout() {}

    // Widest and tallest series name.
    private static SizeF measureMaxExtent(GraphicsRenderer g, ChartElements model) {
        SeriesCollection series = model.getHostFormat().getSeriesCollection();
        // Starts at 0 x 0, so an empty series collection yields an empty size.
        SizeF extent = new SizeF(ValueConverter.cloneSingle(Integer.valueOf(0), 9), ValueConverter.cloneSingle(Integer.valueOf(0), 9));
        SizeF textExtent = new SizeF();

        for (int i = 0; i < series.size(); i++) {
            // The returned size is copied into the one reused textExtent on every pass; only
            // extent accumulates.
            g.findFont(series.getSeriesAt(i).getName(), model.getLegend().getFont()).copyTo(textExtent);
            if (extent.getWidth() < textExtent.getWidth()) {
                extent.setWidth(textExtent.getWidth());
            }
            if (extent.getHeight() < textExtent.getHeight()) {
                extent.setHeight(textExtent.getHeight());
            }
        }

        return extent;
    }

    // Sum of the series name widths; the height is the tallest name.
    static SizeF measureStackedExtent(GraphicsRenderer g, ChartElements model) {
        SeriesCollection series = model.getHostFormat().getSeriesCollection();
        SizeF extent = new SizeF(ValueConverter.cloneSingle(Integer.valueOf(0), 9), ValueConverter.cloneSingle(Integer.valueOf(0), 9));
        SizeF textExtent = new SizeF();

        for (int i = 0; i < series.size(); i++) {
            g.findFont(series.getSeriesAt(i).getName(), model.getLegend().getFont()).copyTo(textExtent);
            // Widths accumulate. Names measured 30 and 45 wide give a width of 75, while the
            // height stays the larger of the two heights.
            extent.setWidth(extent.getWidth() + textExtent.getWidth());
            if (extent.getHeight() < textExtent.getHeight()) {
                extent.setHeight(textExtent.getHeight());
            }
        }

        return extent;
    }

    /**
     * Returns true at the first series whose gradient has a fill and which is label-capable. It
     * returns false for an empty collection or when no series matches.
     */
    private static boolean hasVisibleLabel(SeriesCollection series) {
        boolean bLabel = false;
        for (int i = 0; i < series.size(); i++) {
            Series s = series.getSeriesAt(i);
            if (s.getGradient().hasFill() && s.isLabelCapable()) {
                bLabel = true;
                break;
            }
        }
        return bLabel;
    }

    // Measure the glyph box of each entry
    static SizeF measureEntryBox(GraphicsRenderer g, ChartElements model) {
        SizeF maxExtent = measureMaxExtent(g, model).copy();
        // By default the box is as tall as the tallest series name and that height times
        // LegendMetrics.symbolRatio wide.
        float glyphWidth = maxExtent.getHeight() * LegendMetrics.symbolRatio;
        float glyphHeight = maxExtent.getHeight();

        // If any series has a filled, label-capable gradient, the width switches to the fixed
        // LegendMetrics.labelGlyphWidth. This leaves room for a line segment; the height is
        // unchanged.
        if (hasVisibleLabel(model.getHostFormat().getSeriesCollection())) {
            glyphWidth = ValueConverter.toFloat(LegendMetrics.labelGlyphWidth, 9);
        }

        return new SizeF(glyphWidth, glyphHeight);
    }

    // Set the legend position.
    static void positionLegend(Legend legendOptions, Rectangle2 bounds, ChartElements model) {
        // The legend's current size is what gets centered; the width and height written back at
        // the end also come from the current bounds.
        ImageSize size = model.getLegend().getBounds().getSize().copy();
        int height = bounds.getHeight();
        int width = bounds.getWidth();
        if (FloatUtil.isNaN(legendOptions.getX()) || FloatUtil.isNaN(legendOptions.getY())) {
            int x = model.getLegend().getBounds().getX();
            int y = model.getLegend().getBounds().getY();
            int w = model.getLegend().getBounds().getWidth();
            int h = model.getLegend().getBounds().getHeight();

            // Center the legend along the edge it is docked to.
            switch (legendOptions.getPosition()) {
            case 0:
                x = bounds.getX() + (width - size.getWidth()) / 2;
                break;
            case 1:
                y = bounds.getY() + (height - size.getHeight()) / 2;
                break;
            case 2:
                y = bounds.getY() + (height - size.getHeight()) / 2;
                break;
            case 3:
                x = bounds.getX() + (width - size.getWidth()) / 2;
                break;
            default:
                break;
            }

            // Set the bounds.
            model.getLegend().setBounds(new Rectangle2(x, y, w, h));
        }
    }

    // Draw the legend item for a series.
    static void drawDataLabel(GraphicsRenderer g, RectangleF bounds, Series series) {
        series.getOrder();
        // The width cap below is applied to a deep clone of the series gradient state, not to the
        // series' own object.
        GraphicsState gs = (GraphicsState) series.getGradient().deepClone();
        int width = gs.getLineWidth();
        // The legend line is capped at 2 units wide, so a thick series line still fits a small
        // glyph.
        if (width > 2) {
            width = 2;
        }
        gs.getStrokeProperties().setWidth(ValueConverter.toDouble(width, 9));
        RectangleF r = bounds;
        // For scatter series, draws a circle whose diameter is the box width, centered vertically.
        // A box 12 wide and 20 tall gives a circle at y + (20 - 12) / 2 = y + 4. The path is also
        // stored on the series' error bars object.
        if (series.isScatterType()) {
            float size = r.getWidth();
            r = new RectangleF(r.getX(), r.getY() + (r.getHeight() - size) / ValueConverter.cloneSingle(Integer.valueOf(2), 9), size, size);

            PathGeometry path = new PathGeometry();
            path.addEllipse(r.copy());

            series.getErrorBars().setPath(path);
            gs.drawPath(path);
        } else {
            // A series that is not label-capable gets a filled square, sized and centered like the
            // scatter circle. It stores those bounds and returns before any line or marker is
            // added.
            if (!series.isLabelCapable()) {
                // We have series line only.
                float size = r.getWidth();
                r = new RectangleF(r.getX(), r.getY() + (r.getHeight() - size) / ValueConverter.cloneSingle(Integer.valueOf(2), 9), size, size);
                series.getErrorBars().setBounds(r.copy());
                gs.addGeometryPath(r.copy());
                return;
            }

            // A filled gradient adds a horizontal line through the vertical middle of the box,
            // spanning its full width.
            if (series.getGradient().hasFill()) {
                gs.addPathLine(new PointF(bounds.getX(), bounds.getY() + bounds.getHeight() / ValueConverter.cloneSingle(Integer.valueOf(2), 9)), new PointF(bounds.getX() + bounds.getWidth(), bounds.getY() + bounds.getHeight() / ValueConverter.cloneSingle(Integer.valueOf(2), 9)));
            }

            // The marker is centered in the box, and its size is the series marker size capped at
            // box height times symbolRatio.
            if (series.getDataPointsFormat().isEnabled()) {
                float x = bounds.getX() + bounds.getWidth() / ValueConverter.toFloat(2, 9);
                float y = bounds.getY() + bounds.getHeight() / ValueConverter.toFloat(2, 9);

                float size = bounds.getHeight() * LegendMetrics.symbolRatio;
                float markerSize = ValueConverter.toFloat(series.getDataPointsFormat().getSize(), 9);
                if (markerSize > size) {
                    markerSize = size;
                }

                series.getDataPointsFormat().setCenter(x, y, markerSize);
            }
        }
    }

    /**
     * Picks a marker symbol code from the entry index. An idx of -1 gives 7. A series whose order
     * is 68 always gives 0. Any other index is cycled modulo 9 and offset by 2, then mapped
     * through the table. For example, idx 10 gives 10 % 9 + 2 = 3, which returns 7.
     */
    static int mapMarkerSymbol(Series series, int idx) {
        if (idx == -1) {
            return 7;
        }
        if (series.getOrder() == 68) {
            return 0;
        }
        // For idx >= 0, index ranges from 2 to 10, so every value hits a case. The default case is
        // reached only by some negative idx values: -2 gives -2 % 9 + 2 = 0, which returns 4.
        int index = idx % 9;
        index += 2;

        switch (index) {
        case 2:
            return 2;
        case 3:
            return 7;
        case 4:
            return 9;
        case 5:
            return 10;
        case 6:
            return 8;
        case 7:
            return 0;
        case 8:
            return 10;
        case 9:
            return 3;
        case 10:
            return 1;
        default:
            return 4;
        }
    }

    /**
     * Decides whether a single-series chart needs per-point legend entries. That happens when its
     * points vary in color or in formatting.
     */
    static boolean isLegendRequired(Chart chart) {
        // Charts with zero series, or with two or more, never take this path.
        if (chart.getChartData().getSeries().size() != 1) {
            return false;
        }

        ChartSeries series = (ChartSeries) chart.getChartData().getSeries().get_Item(0);
        // Only series whose type code appears in this list qualify.
        int[] types = {0, 2, 6, 5, 3, 4, 1, 34, 32, 37, 33, 35, 19, 21, 24, 25, 20, 23, 22, 53, 54, 55, 56, 57, 70, 72,
                71, 68, 69, 7, 9, 38, 40, 39, 10, 8, 11, 13, 12, 41, 43, 42, 14, 15, 17, 44, 46, 45, 18, 16};
        int index;
        // Linear search: index stops at the first match, or at the array length when the type is
        // absent.
        for (index = 0; index < ArrayUtil2.wrap(types).length() && series.getType() != types[index]; index++) {}
        if (index == ArrayUtil2.wrap(types).length()) {
            return false;
        }

        IChartDataPointCollection dataPoints = series.getDataPoints();
        series.getType();
        // Check whether bars or pies are color varied.
        if (series.isColorVaried()) {
            // Color variation alone is enough; the per-point formats are not checked.
            return true;
        }

        // If each data point has the same set of properties, then we should
        // show only series legend, not for each data points.
        if (dataPoints.size() > 0 && !allPointsUniform(dataPoints)) {
            return true;
        }
        return false;
    }

    /**
     * Compares every point with point 0 on four things: format, marker format, marker size and
     * marker symbol. It returns false at the first point that differs in any of them. Collections
     * of size 0 or 1 skip the loop and return true.
     */
    private static boolean allPointsUniform(IChartDataPointCollection dpList) {
        for (int i = 1; i < dpList.size(); i++) {
            boolean equals0 = dpList.get_Item(0).getFormat().equals(dpList.get_Item(i).getFormat());
            boolean equals1 = dpList.get_Item(0).getMarker().getFormat().equals(dpList.get_Item(i).getMarker().getFormat());
            boolean sameValue1 = IntConverter.sameValue(dpList.get_Item(0).getMarker().getSize(), dpList.get_Item(i).getMarker().getSize());
            boolean sameValue2 = (dpList.get_Item(0).getMarker().getSymbol() == dpList.get_Item(i).getMarker().getSymbol());

            boolean same = (equals0 && equals1 && sameValue1 && sameValue2);
            if ((!same)) {
                return false;
            }
        }

        return true;
    }

    // Layout each entry
    static void layoutLegendEntries(GraphicsRenderer g, Series gsbl, ChartElements model, Legend legendOptions) {
        ChartModel2 chart = model.getHostFormat();

        // An explicit origin is given as fractions of the chart size. X = 0.25 on an 800-wide
        // chart puts the legend at 200. Negative results are clamped to 0, and the width and
        // height keep their stored values.
        if (!FloatUtil.isNaN(legendOptions.getX()) && !FloatUtil.isNaN(legendOptions.getY())) {
            Rectangle2 bounds = model.getLegend().getBounds().copy();
            bounds.setX(ValueConverter.toInt(legendOptions.getX() * ValueConverter.toFloat(chart.getWidth(), 9), 13));
            bounds.setY(ValueConverter.toInt(legendOptions.getY() * ValueConverter.toFloat(chart.getHeight(), 9), 13));
            if (bounds.getX() < 0) {
                bounds.setX(0);
            }

            if (bounds.getY() < 0) {
                bounds.setY(0);
            }

            model.getLegend().setBounds(bounds.copy());
        }

        DataPointCollection dplist = gsbl.getPointsList();

        // Runs after any explicit origin has been written into the legend bounds.
        legendOptions.layout(model);

        SizeF legendBoxSize = measureEntryBox(g, model).copy();
        SizeF legendEntryTextSize = measureEntryTexts(g, gsbl, model).copy();

        // Maximum first glyph, text box
        int grid = ValueConverter.toInt(legendBoxSize.getWidth() + legendEntryTextSize.getWidth(), 13);

        // Calculate width, height, rows and columns
        int width = model.getLegend().getBounds().getWidth();
        int height = model.getLegend().getBounds().getHeight();
        // Counts the whole cells that fit after the margin. Width 200, margin 4 and grid 48 give
        // 196 / 48 = 4 columns. A legend narrower than one cell still gets 1 column.
        int columns = (width - margin) / grid;
        if (columns <= 0) {
            columns = 1;
        }

        // Ceiling division: 10 points in 4 columns give (10 + 3) / 4 = 3 rows.
        int rows = (dplist.size() + columns - 1) / columns;

        // Calculate the horizontal entry gap
        float horzEntryGap = ValueConverter.toFloat((width - grid * columns) / columns, 9);
        if (horzEntryGap < 0.0F) {
            horzEntryGap = ValueConverter.toFloat(0, 9);
        }

        // Calculate the vertical entry gap
        float vertEntryGap = ValueConverter.toFloat(ValueConverter.toInt((ValueConverter.toFloat(height - 2 * margin, 9) - legendEntryTextSize.getHeight() * ValueConverter.toFloat(rows, 9)) / ValueConverter.toFloat(rows, 9), 13), 9);
        // Make sure that the entry boxes don't overlap
        if (vertEntryGap < 0.0F && -vertEntryGap > legendBoxSize.getHeight() * (ValueConverter.toFloat(1, 9) - maxWidthRatio)) {
            vertEntryGap = -legendBoxSize.getHeight() * (ValueConverter.toFloat(1, 9) - maxWidthRatio);
        }

        // When all entries fit into one row, lay them out in a single line.
        SizeF legendEntryMaxTextSize = measureEntryLabels(g, gsbl, model).copy();
        // Width needed to put every entry on one line: one glyph box per point plus the summed
        // widths of all labels.
        int lastRowEntries = ValueConverter.toInt(legendBoxSize.getWidth() * ValueConverter.toFloat(dplist.size(), 9) + legendEntryMaxTextSize.getWidth(), 13);
        // When that line fits, the grid is replaced. Rows and columns become 1. The spare width is
        // divided per entry with integer division, and the vertical gap becomes the whole height
        // minus one text height, with no margins.
        if (lastRowEntries <= width - margin) {
            rows = 1;
            columns = 1;
            horzEntryGap = ValueConverter.toFloat((width - margin - lastRowEntries) / dplist.size(), 9);
            vertEntryGap = ValueConverter.toFloat(ValueConverter.toInt((ValueConverter.toFloat(height, 9) - legendEntryTextSize.getHeight() * ValueConverter.toFloat(rows, 9)) / ValueConverter.toFloat(rows, 9), 13), 9);
        }

        // Initialize the starting point for the first entry
        float startX = ValueConverter.toFloat(model.getLegend().getBounds().getX() + margin, 9);
        float startY = ValueConverter.toFloat(model.getLegend().getBounds().getY(), 9);

        float x = startX + horzEntryGap / ValueConverter.toFloat(2, 9);
        float y = startY + vertEntryGap / ValueConverter.toFloat(2, 9);

        List labels;
        // Key group 1 labels entries by categories; any other key group uses values.
        if (gsbl.getKeyGroup() == 1) {
            labels = chart.getSeriesCollection().getCategories();
        } else {
            labels = chart.getSeriesCollection().getValues();
        }
        // Loop through the elements and lay them out
        for (int i = 1; i <= dplist.size(); i++) {
            // Stops once the next glyph would hang more than maxWidthRatio of its height below the
            // legend bottom. Later entries are silently not drawn.
            if (y + legendBoxSize.getHeight() * (ValueConverter.toFloat(1, 9) - maxWidthRatio) > model.getLegend().getBounds().getY() + model.getLegend().getBounds().getHeight()) {
                break;
            }

            // Draw the glyph
            drawEntryGlyph(g, new RectangleF(x, y, legendBoxSize.getWidth(), legendBoxSize.getHeight()).copy(), gsbl, i - 1, model);

            // Text choice: the matching label when one exists; a single space when labels exist
            // but run out before the points do; the entry number when there are no labels at all.
            String text = IntConverter.toText(i);
            if (i - 1 < labels.size()) {
                // Add the label to the entry
                text = buildEntryText((ChartLabel) labels.get_Item(i - 1), chart.isCultureInvariant());
            } else if (labels.size() != 0) {
                text = " ";
            }

            // Calculate the text bounds
            float w = ValueConverter.toFloat((width - margin) / columns, 9);
            float h = legendEntryTextSize.getHeight();
            // Shortens the text rectangle by the amount the glyph box extends past the legend
            // bottom.
            if (y + legendBoxSize.getHeight() > model.getLegend().getBounds().getY() + model.getLegend().getBounds().getHeight()) {
                h -= y + legendBoxSize.getHeight() - ValueConverter.toFloat(model.getLegend().getBounds().getY() + model.getLegend().getBounds().getHeight(), 9);
            }

            RectangleF r = new RectangleF(x + legendBoxSize.getWidth(), y, w, h);

            // Draw the text
            SizeF finalTextSize = g.findFont(text, model.getLegend().getFont()).copy();
            g.drawNamedLabel(text, model.getLegend().getFont(), new SolidBrush(model.getLegend().getTextBrush().getColor()), r.copy());

            // Single line: each entry advances by its own glyph and text width plus the even gap,
            // so entries pack by actual text length.
            if (lastRowEntries <= width - margin) {
                x = x + (legendBoxSize.getWidth() + finalTextSize.getWidth()) + horzEntryGap;
            } else {
                // Calculate x, y position for next entry glyph
                x = x + ValueConverter.toFloat(grid, 9) + horzEntryGap;
                // Grid mode: after every columns-th entry, x returns to the left start and y moves
                // down one text height plus the vertical gap.
                if (i % columns == 0) {
                    x = ValueConverter.toFloat(model.getLegend().getBounds().getX() + margin, 9)
                            + horzEntryGap / ValueConverter.toFloat(2, 9);
                    y = y + legendEntryTextSize.getHeight() + vertEntryGap;
                }
            }
        }
    }

    // Draw the legend item for an entry.
    static void drawEntryGlyph(GraphicsRenderer g, RectangleF bounds, Series series, int index, ChartElements model) {
        series.getOrder();

        // When the point list has no entry at index, the series-level point stands in for it. Its
        // formats are then used for the glyph.
        DataPoint dp = series.getPointsList().getDataPoint(index);

        if (dp == null) {
            dp = series.getPoints();
        }

        // Scatter series get a circle whose diameter is the legend entry gap, left-aligned and
        // vertically centered. The call returns after drawing it.
        if (series.isScatterType()) {
            float size = ValueConverter.toFloat(model.getLegend().getEntryGap(), 9);
            RectangleF r = new RectangleF(bounds.getX(), bounds.getY() + (bounds.getHeight() - size) / ValueConverter.cloneSingle(Integer.valueOf(2), 9), size, size);
            PathGeometry path = new PathGeometry();
            path.addEllipse(r.copy());
            dp.getDataLabelFormat().setPath(path);
            dp.getMarkerFormat().drawPath(path);
            return;
        }

        // Series that are not label-capable get a full-width band half as tall as the box. A box
        // 14 tall gives a band 7 tall starting 3.5 below its top.
        if (!series.isLabelCapable()) {
            // We have series line only.
            float width = bounds.getWidth();
            float size = bounds.getHeight() / ValueConverter.toFloat(2, 9);
            RectangleF r = new RectangleF(bounds.getX(), bounds.getY() + bounds.getHeight() / ValueConverter.cloneSingle(Integer.valueOf(2), 9) - size / ValueConverter.cloneSingle(Integer.valueOf(2), 9), width, size);
            dp.getDataLabelFormat().setBounds(r.copy());
            dp.getMarkerFormat().addGeometryPath(r.copy());
            return;
        }

        // Draw line segment through the symbol
        if (series.getGradient().hasFill()) {
            dp.getMarkerFormat().addLine(bounds.getX(), bounds.getY() + bounds.getHeight() / ValueConverter.toFloat(2, 9), bounds.getX() + bounds.getWidth(), bounds.getY() + bounds.getHeight() / ValueConverter.toFloat(2, 9));
        }

        // Draw symbol in the middle of the segment
        if (dp.getErrorBarsFormat().isEnabled()) {
            float x = bounds.getX() + bounds.getWidth() / ValueConverter.toFloat(2, 9);
            float y = bounds.getY() + bounds.getHeight() / ValueConverter.toFloat(2, 9);
            float size;

            if (series.getDataPointsFormat().getSize() == 0) {
                size = bounds.getHeight() * maxWidthRatio;
            } else if (series.getDataPointsFormat().getSize() <= bounds.getHeight() * maxWidthRatio) {
                size = ValueConverter.toFloat(series.getDataPointsFormat().getSize(), 9);
            } else {
                // The factor is the marker size relative to the chart's category count. Height 20,
                // size 12 and 4 categories give 12 / 4 = 3, which is capped to 1, so the marker is
                // 20 * 0.4 * 2 = 16.
                float factor = ValueConverter.toFloat(series.getDataPointsFormat().getSize() / series.getChart().getChartData().getCategoryCount(), 9);
                if (factor > 1.0F) {
                    factor = ValueConverter.toFloat(1, 9);
                }

                size = bounds.getHeight() * maxWidthRatio * (ValueConverter.toFloat(1, 9) + factor);
            }

            dp.getErrorBarsFormat().setCenter(x, y, size);
        }
    }

    // Calculate the size of the largest entry label
    static SizeF measureEntryTexts(GraphicsRenderer g, Series series, ChartElements model) {
        DataPointCollection dplist = series.getPointsList();
        SizeF extent = new SizeF(ValueConverter.cloneSingle(Integer.valueOf(0), 9), ValueConverter.cloneSingle(Integer.valueOf(0), 9));
        SizeF te = new SizeF();
        ChartModel2 chart = model.getHostFormat();
        List labels;

        if (series.getKeyGroup() == 1) {
            labels = chart.getSeriesCollection().getCategories();
        } else {
            labels = chart.getSeriesCollection().getValues();
        }

        // When there are at least as many labels as points, each label's full text is measured.
        // When there are fewer, every entry is measured as a single space.
        if (labels.size() > 0) {
            for (int i = 0; i < dplist.size(); i++) {
                if (labels.size() >= dplist.size()) {
                    g.findFont(buildEntryText((ChartLabel) labels.get_Item(i), chart.isCultureInvariant()), model.getLegend().getFont()).copyTo(te);
                } else {
                    g.findFont(" ", model.getLegend().getFont()).copyTo(te);
                }

                if (extent.getWidth() < te.getWidth()) {
                    extent.setWidth(te.getWidth());
                }

                if (extent.getHeight() < te.getHeight()) {
                    extent.setHeight(te.getHeight());
                }
            }
        } else {
            // Without labels, the entry numbers 1..n are measured, matching the default text used
            // in layoutLegendEntries.
            for (int i = 1; i <= dplist.size(); i++) {
                g.findFont(IntConverter.toText(i), model.getLegend().getFont()).copyTo(te);
                if (extent.getWidth() < te.getWidth()) {
                    extent.setWidth(te.getWidth());
                }

                if (extent.getHeight() < te.getHeight()) {
                    extent.setHeight(te.getHeight());
                }
            }
        }

        return extent;
    }

    // Joins the label with the names of all its parents, outermost first.
    private static String buildEntryText(LabelNode label, boolean bInvariable) {
        String strok;
        String name = formatEntryName(label, bInvariable);
        strok = (name);
        while (label.getParent() != null) {
            label = label.getParent();
            strok = StringHelper.concat3(formatEntryName(label, bInvariable), " ", strok);
        }

        return strok;
    }

    /**
     * Numeric labels are formatted with the default of the number format that
     * DoubleUtil.getNumberFormat builds from the label's value and the invariance flag. Other
     * labels pass their value directly. Both cases then go through HeaderSource.formatWith with
     * the label name.
     */
    private static String formatEntryName(LabelNode label, boolean bInvariable) {
        String value = label.getName();

        if (label.isNumeric()) {
            return HeaderSource.formatWith(ValueConverter.cloneValue(DoubleUtil.getNumberFormat(CultureUtil.getCultureInfo(label.getValue()), bInvariable).getDefault()), value, false);
        }

        return HeaderSource.formatWith(label.getValue(), value, false);
    }

    // Calculate the size of all entry labels drawn in one line
    static SizeF measureEntryLabels(GraphicsRenderer g, Series series, ChartElements model) {
        ChartModel2 chart = model.getHostFormat();
        DataPointCollection dplist = series.getPointsList();
        SizeF extent = new SizeF(ValueConverter.cloneSingle(Integer.valueOf(0), 9), ValueConverter.cloneSingle(Integer.valueOf(0), 9));
        SizeF te = new SizeF();
        List labels;

        if (series.getKeyGroup() == 1) {
            labels = chart.getSeriesCollection().getCategories();
        } else {
            labels = chart.getSeriesCollection().getValues();
        }

        if (labels.size() > 0) {
            for (int i = 0; i < labels.size(); i++) {
                if (labels.size() >= dplist.size()) {
                    g.findFont(buildEntryText((ChartLabel) labels.get_Item(i), chart.isCultureInvariant()), model.getLegend().getFont()).copyTo(te);
                } else {
                    g.findFont(" ", model.getLegend().getFont()).copyTo(te);
                }

                // Make sure all of them are drawn in one line.
                extent.setWidth(extent.getWidth() + te.getWidth());
                if (extent.getHeight() < te.getHeight()) {
                    extent.setHeight(te.getHeight());
                }
            }
        } else {
            for (int i = 1; i <= dplist.size(); i++) {
                g.findFont(IntConverter.toText(i), model.getLegend().getFont()).copyTo(te);
                extent.setWidth(extent.getWidth() + te.getWidth());
                if (extent.getHeight() < te.getHeight()) {
                    extent.setHeight(te.getHeight());
                }
            }
        }
        return extent;
    }

    // Glyph box matching the height of the entry texts
    static SizeF measureTextBox(GraphicsRenderer g, Series series, ChartElements model) {
        SizeF extent = measureEntryTexts(g, series, model).copy();
        float legendEntryTextBoxWidth = extent.getHeight() * maxWidthRatio;
        float legendEntryTextBoxHeight = extent.getHeight();

        return new SizeF(legendEntryTextBoxWidth, legendEntryTextBoxHeight);
    }

    // Legend size for the data point entries of a single series
    static ImageSize computeSeriesLegendSize(GraphicsRenderer g, Series series, Legend legendOptions, ChartElements model) {
        if (FloatUtil.isNaN(legendOptions.getWidth()) && FloatUtil.isNaN(legendOptions.getHeight())) {
            DataPointCollection dplist = series.getPointsList();
            SizeF textSize = new SizeF();
            int width;
            int height;
            // Positions other than 0 and 3 use a single column. It is one cell wide plus the
            // margin and 1. It is as tall as all rows plus top and bottom margins.
            if (legendOptions.getPosition() != 3 && legendOptions.getPosition() != 0) {
                SizeF boxSize = measureEntryBox(g, model).copy();
                measureEntryTexts(g, series, model).copyTo(textSize);
                width = ValueConverter.toInt(ValueConverter.toFloat(margin, 9) + boxSize.getWidth() + textSize.getWidth(), 13) + 1;
                // Equals count * text height + 2 * margin. Five points with text 14 high and a
                // margin of 4 give 78.
                height = ValueConverter.toInt(textSize.getHeight() + ValueConverter.toFloat(2 * margin, 9)
                        + ValueConverter.toFloat(dplist.size() - 1, 9) * textSize.getHeight(), 13);
                // The width is capped at the chart width, and the height at the plot area height
                // minus the chart margin on both sides.
                if (width > model.getHostFormat().getWidth()) {
                    width = model.getHostFormat().getWidth();
                }
                if (height > model.getHostFormat().getPlotArea().getHeight() - 2 * ChartMargins.margin) {
                    height = model.getHostFormat().getPlotArea().getHeight() - 2 * ChartMargins.margin;
                }
            } else {
                SizeF boxSize = measureEntryBox(g, model).copy();
                SizeF maxTextSize = measureEntryTexts(g, series, model).copy();
                int cellWidth = ValueConverter.toInt(boxSize.getWidth() + maxTextSize.getWidth(), 13) + 1;
                // Horizontal room for entries: the plot area width minus the chart margins on both
                // sides and this legend's margin.
                int available = model.getHostFormat().getPlotArea().getWidth() - 2 * ChartMargins.margin - margin;
                int columns = available / cellWidth;
                if (columns == 0) {
                    columns = 1;
                }
                measureEntryLabels(g, series, model).copyTo(textSize);
                int rowWidth = ValueConverter.toInt(boxSize.getWidth()
                        * ValueConverter.toFloat(series.getPointsList().size(), 9) + textSize.getWidth(), 13) + 1;
                // The whole row fits, so the legend is a single line. Otherwise the rows are
                // ceil(count / columns), and the cells per row are rebalanced from those rows.
                if (rowWidth <= available) {
                    width = margin + rowWidth;
                    height = ValueConverter.toInt(textSize.getHeight(), 13) + 2 * margin;
                } else {
                    // With more points than columns, 8 points in 5 columns give rows = ceil(1.6) =
                    // 2. Then perRow = ceil(8 / 2) = 4, so the rows hold 4 + 4 cells rather than 5
                    // + 3.
                    int rows = DoubleUtil.ceilSigned(ValueConverter.toDouble(series.getPointsList().size(), 9)
                            / ValueConverter.toDouble(columns, 9));
                    int perRow = DoubleUtil.ceilSigned(ValueConverter.toDouble(series.getPointsList().size(), 9)
                            / ValueConverter.toDouble(rows, 9));
                    width = margin + perRow * cellWidth;
                    height = rows * ValueConverter.toInt(textSize.getHeight(), 13) + 2 * margin;
                }
                if (height > model.getHostFormat().getPlotArea().getHeight() - 2 * ChartMargins.margin) {
                    height = model.getHostFormat().getPlotArea().getHeight() - 2 * ChartMargins.margin;
                }
            }
            return new ImageSize(width, height);
        }
        ChartModel2 chart = model.getHostFormat();
        return new ImageSize(ValueConverter.toInt(Float.valueOf(legendOptions.getWidth()
                * ValueConverter.cloneSingle(Integer.valueOf(chart.getWidth()), 9)), 13),
                ValueConverter.toInt(Float.valueOf(legendOptions.getHeight()
                * ValueConverter.cloneSingle(Integer.valueOf(chart.getHeight()), 9)), 13));
    }

    // Places the single-series legend and shrinks the plot bounds unless it overlays them.
    static Point2 placeSeriesLegend(GraphicsRenderer g, Series series, Rectangle2[] plotBounds, Legend legendOptions, ChartElements model) {
        ChartModel2 chart = model.getHostFormat();
        float x = ValueConverter.toFloat(0, 9);
        float y = ValueConverter.toFloat(0, 9);
        ImageSize size = computeSeriesLegendSize(g, series, legendOptions, model).copy();
        int outerMargin = ChartMargins.margin;
        int gap = ChartMargins.gap;
        // Stores the size at the origin first. The final setBounds replaces it, and for an unknown
        // position the legend stays at (0, 0).
        model.getLegend().setBounds(new Rectangle2(0, 0, size.getWidth(), size.getHeight()));
        switch (legendOptions.getPosition()) {
        // Position 0: centered horizontally, bottom-aligned inside the chart's inner bounds, with
        // the plot height reduced by the legend height plus the gap.
        case 0:
            x = ValueConverter.toFloat((chart.getWidth() - size.getWidth()) / 2, 9);
            y = ValueConverter.toFloat(chart.getInnerBounds().getBottom() - outerMargin - size.getHeight(), 9);
            if (!legendOptions.getOverlay()) {
                plotBounds[0].setHeight(plotBounds[0].getHeight() - (size.getHeight() + gap));
            }
            break;
        // Position 1: at the left inner edge, centered vertically. The plot is pushed right and
        // narrowed by the legend width plus the gap. A legend 80 wide with a gap of 10 shrinks a
        // plot 500 wide to 410.
        case 1:
            x = ValueConverter.toFloat(chart.getInnerBounds().getX() + outerMargin, 9);
            y = ValueConverter.toFloat((chart.getHeight() - size.getHeight()) / 2, 9);
            if (!legendOptions.getOverlay()) {
                plotBounds[0].setX(plotBounds[0].getX() + (size.getWidth() + gap));
                plotBounds[0].setWidth(plotBounds[0].getWidth() - (size.getWidth() + gap));
            }
            break;
        // Position 2: at the right inner edge, centered vertically. Only the plot width shrinks;
        // its x stays.
        case 2:
            x = ValueConverter.toFloat(chart.getInnerBounds().getRight() - outerMargin - size.getWidth(), 9);
            y = ValueConverter.toFloat((chart.getHeight() - size.getHeight()) / 2, 9);
            if (!legendOptions.getOverlay()) {
                plotBounds[0].setWidth(plotBounds[0].getWidth() - (size.getWidth() + gap));
            }
            break;
        // Position 3: centered horizontally below the title, with the plot moved down and
        // shortened by the legend height plus the gap.
        case 3:
            x = ValueConverter.toFloat((chart.getWidth() - size.getWidth()) / 2, 9);
            y = ValueConverter.toFloat(chart.getInnerBounds().getY() + outerMargin
                    + model.getTitle().bounds.getHeight() + gap, 9);
            if (!legendOptions.getOverlay()) {
                plotBounds[0].setY(plotBounds[0].getY() + (size.getHeight() + gap));
                plotBounds[0].setHeight(plotBounds[0].getHeight() - (size.getHeight() + gap));
            }
            break;
        // Position 4: top-right corner, dropped below the title when the chart has one. Only the
        // plot width shrinks here.
        case 4:
            x = ValueConverter.toFloat(chart.getInnerBounds().getRight() - outerMargin - size.getWidth(), 9);
            if (model.getChart().hasTitle()) {
                y = ValueConverter.toFloat(chart.getInnerBounds().getY() + outerMargin
                        + model.getTitle().bounds.getHeight() + gap, 9);
            } else {
                y = ValueConverter.toFloat(chart.getInnerBounds().getY() + outerMargin, 9);
            }
            if (!legendOptions.getOverlay()) {
                plotBounds[0].setWidth(plotBounds[0].getWidth() - (size.getWidth() + gap));
            }
            break;
        default:
            break;
        }
        // An overlaid legend leaves plotBounds untouched but still gets these bounds.
        model.getLegend().setBounds(new Rectangle2(ValueConverter.toInt(Float.valueOf(x), 13),
                ValueConverter.toInt(Float.valueOf(y), 13), size.getWidth(), size.getHeight()));
        return new Point2(model.getLegend().getBounds().getX(), model.getLegend().getBounds().getY());
    }

    // Places the legend and shrinks the plot bounds unless it overlays them.
    static Point2 placeLegend(GraphicsRenderer g, Rectangle2[] plotBounds, Legend legendOptions, ChartElements model) {
        float x = ValueConverter.toFloat(0, 9);
        float y = ValueConverter.toFloat(0, 9);
        ImageSize size = new ImageSize();
        computeLegendSize(g, model, legendOptions).copyTo(size);
        int chartHeight = model.getHostFormat().getHeight();
        int chartWidth = model.getHostFormat().getWidth();
        int outerMargin = ChartMargins.margin;
        int gap = ChartMargins.gap;
        switch (legendOptions.getPosition()) {
        case 0:
            x = ValueConverter.toFloat((chartWidth - size.getWidth()) / 2, 9);
            y = ValueConverter.toFloat(chartHeight - outerMargin - size.getHeight(), 9);
            if (!legendOptions.getOverlay()) {
                plotBounds[0].setHeight(plotBounds[0].getHeight() - (size.getHeight() + gap));
            }
            break;
        case 1:
            // Position 1 puts x at the outer margin from the chart's left edge and shifts the plot
            // right by the legend width plus the gap.
            x = ValueConverter.toFloat(outerMargin, 9);
            y = ValueConverter.toFloat((chartHeight - size.getHeight()) / 2, 9);
            if (!legendOptions.getOverlay()) {
                plotBounds[0].setX(plotBounds[0].getX() + (size.getWidth() + gap));
                plotBounds[0].setWidth(plotBounds[0].getWidth() - (size.getWidth() + gap));
            }
            break;
        case 2:
            x = ValueConverter.toFloat(chartWidth - outerMargin - size.getWidth(), 9);
            y = ValueConverter.toFloat((chartHeight - size.getHeight()) / 2, 9);
            if (!legendOptions.getOverlay()) {
                plotBounds[0].setWidth(plotBounds[0].getWidth() - (size.getWidth() + gap));
            }
            break;
        case 3:
            x = ValueConverter.toFloat((chartWidth - size.getWidth()) / 2, 9);
            // Position 3 always leaves room for the title's height, whether or not the chart shows
            // a title.
            y = ValueConverter.toFloat(outerMargin + model.getTitle().bounds.getHeight() + gap, 9);
            if (!legendOptions.getOverlay()) {
                plotBounds[0].setY(plotBounds[0].getY() + (size.getHeight() + gap));
                plotBounds[0].setHeight(plotBounds[0].getHeight() - (size.getHeight() + gap));
            }
            break;
        case 4:
            x = ValueConverter.toFloat(chartWidth - outerMargin - size.getWidth(), 9);
            if (model.getChart().hasTitle()) {
                y = ValueConverter.toFloat(outerMargin + model.getTitle().bounds.getHeight() + gap, 9);
            } else {
                y = ValueConverter.toFloat(outerMargin, 9);
            }
            // Unlike placeSeriesLegend, position 4 here also moves the plot down and shortens it,
            // besides narrowing it.
            if (!legendOptions.getOverlay()) {
                plotBounds[0].setWidth(plotBounds[0].getWidth() - (size.getWidth() + gap));
                plotBounds[0].setY(plotBounds[0].getY() + (size.getHeight() + gap));
                plotBounds[0].setHeight(plotBounds[0].getHeight() - (size.getHeight() + gap));
            }
            break;
        default:
            break;
        }
        model.getLegend().setBounds(new Rectangle2(ValueConverter.toInt(Float.valueOf(x), 13),
                ValueConverter.toInt(Float.valueOf(y), 13), size.getWidth(), size.getHeight()));
        return new Point2(model.getLegend().getBounds().getX(), model.getLegend().getBounds().getY());
    }

    // Legend size for the prepared legend entries; also decides the vertical layout flag.
    static ImageSize computeLegendSize(GraphicsRenderer g, ChartElements model, Legend legendOptions) {
        SizeF entrySize = measureEntry(g, model).copy();
        ChartModel2 chart = model.getHostFormat();
        if (FloatUtil.isNaN(legendOptions.getWidth()) && FloatUtil.isNaN(legendOptions.getHeight())) {
            int padding = model.getLegend().getPadding();
            int spacing = model.getLegend().getSpacing();
            int count = model.getLegend().getEntries().size();
            new SizeF();
            SizeF textSize = new SizeF();
            int width;
            int height;
            if (legendOptions.getPosition() != 3 && legendOptions.getPosition() != 0) {
                // Side positions stack entries in one column. They are at most a third of the
                // chart width and at most the plot height minus the chart margins.
                model.getLegend().setVertical(true);
                int maxHeight = chart.getPlotArea().getHeight() - 2 * ChartMargins.margin;
                int maxWidth = chart.getWidth() / 3;
                measureEntryColumnMax(g, new SizeF(ValueConverter.cloneSingle(Integer.valueOf(maxWidth), 9),
                        ValueConverter.cloneSingle(Integer.valueOf(maxHeight), 9)).copy(), model).copyTo(textSize);
                // Width is the padding plus the symbol box plus the widest wrapped text. Height is
                // two paddings plus one text height and one spacing per entry. Four entries with
                // text 14 high, spacing 2 and padding 5 give 10 + 64 = 74.
                width = DoubleUtil.roundToInt(ValueConverter.toDouble(ValueConverter.toFloat(padding, 9)
                        + entrySize.getWidth() + textSize.getWidth(), 13));
                height = DoubleUtil.roundToInt(ValueConverter.toDouble(ValueConverter.toFloat(2 * padding, 9)
                        + ValueConverter.toFloat(count, 9) * (textSize.getHeight() + ValueConverter.toFloat(spacing, 9)), 13));
                if (width > maxWidth) {
                    width = maxWidth;
                }
                if (height > maxHeight) {
                    height = maxHeight;
                }
            } else {
                // Top and bottom legends may use the chart width minus the margins, and up to half
                // the plot height minus one margin.
                SizeF available = new SizeF(ValueConverter.cloneSingle(Integer.valueOf(model.getHostFormat().getWidth()
                        - 2 * ChartMargins.margin), 9),
                        ValueConverter.cloneSingle(Integer.valueOf(model.getHostFormat().getPlotArea().getHeight() / 2
                        - ChartMargins.margin), 9));
                measureEntryColumnMax(g, available.copy(), model).copyTo(textSize);
                int cellWidth = DoubleUtil.roundToInt(ValueConverter.toDouble(entrySize.getWidth() + textSize.getWidth(), 13));
                int rowSpace = DoubleUtil.floorToInt(ValueConverter.toDouble(available.getWidth(), 13)) - padding;
                // Whole cells per row after the padding; 0 is raised to 1 so the divisions below
                // stay defined.
                int columns = rowSpace / cellWidth;
                if (columns == 0) {
                    columns = 1;
                }
                SizeF rowSize = measureEntryRowTotal(g, available.copy(), model).copy();
                int rowWidth = DoubleUtil.roundToInt(ValueConverter.toDouble(entrySize.getWidth()
                        * ValueConverter.toFloat(count, 9) + rowSize.getWidth(), 13));
                // When every symbol and text fits in one row, the legend is one row tall: the
                // tallest text plus the padding above and below.
                if (rowWidth <= rowSpace) {
                    model.getLegend().setVertical(false);
                    width = padding + rowWidth + spacing;
                    height = DoubleUtil.roundToInt(ValueConverter.toDouble(rowSize.getHeight()
                            + ValueConverter.toFloat(2 * padding, 9), 13));
                } else {
                    model.getLegend().setVertical(false);
                    width = padding + columns * cellWidth + spacing;
                    // Rows come from ceil(count / columns). For example, 7 entries
                    // in 3 columns gives ceil(2.33) = 3 rows, each 2 * padding plus round(text
                    // height) + spacing.
                    height = DoubleUtil.ceilSigned(ValueConverter.toDouble(ValueConverter.toFloat(count, 9)
                            / ValueConverter.toFloat(columns, 9), 13))
                            * (DoubleUtil.roundToInt(ValueConverter.toDouble(textSize.getHeight(), 13)) + spacing)
                            + 2 * padding;
                    // A wrapped legend may take at most half the plot height less one margin.
                    int maxHeight = chart.getPlotArea().getHeight() / 2 - ChartMargins.margin;
                    if (height > maxHeight) {
                        // Grow row by row until the legend no longer fits.
                        int fitted = 0;
                        int shown = 0;
                        // Each pass computes the height of shown / columns rows and then adds a
                        // row's worth of entries to shown. With 3 columns, 10 entries, 14-high
                        // text, spacing 2, padding 5 and a limit of 40, the heights are 10, 26,
                        // 42. The loop stops at 42, so the height becomes 42 - 16 = 26: one row.
                        for (; fitted <= maxHeight && shown <= count; fitted = DoubleUtil.roundToInt(ValueConverter.toDouble(ValueConverter.toFloat(shown,
                                9) / ValueConverter.toFloat(columns, 9), 13))
                                * (DoubleUtil.roundToInt(ValueConverter.toDouble(textSize.getHeight(), 13)) + spacing)
                                + 2 * padding, shown += columns) {}
                        // If the loop ran past all entries, or hit the limit exactly, the last
                        // computed height is used as is.
                        if (shown < count && fitted != maxHeight) {
                            if (fitted > maxHeight) {
                                height = fitted - (DoubleUtil.roundToInt(ValueConverter.toDouble(textSize.getHeight(), 13))
                                        + spacing);
                            }
                        } else {
                            height = fitted;
                        }
                    }
                }
                // Every automatic layout is finally capped at the plot height minus the chart
                // margins on both sides.
                if (height > chart.getPlotArea().getHeight() - 2 * ChartMargins.margin) {
                    height = chart.getPlotArea().getHeight() - 2 * ChartMargins.margin;
                }
            }
            return new ImageSize(width, height);
        }
        // Explicit sizes are fractions of the chart width and height.
        ImageSize result = new ImageSize(ValueConverter.toInt(Float.valueOf(legendOptions.getWidth()
                * ValueConverter.cloneSingle(Integer.valueOf(chart.getWidth()), 9)), 13),
                ValueConverter.toInt(Float.valueOf(legendOptions.getHeight()
                * ValueConverter.cloneSingle(Integer.valueOf(chart.getHeight()), 9)), 13));
        SizeF textSize = measureEntryColumnMax(g,
                new SizeF(ValueConverter.cloneSingle(Integer.valueOf(chart.getWidth()), 9),
                ValueConverter.cloneSingle(Integer.valueOf(chart.getHeight()), 9)), model).copy();
        DoubleUtil.roundToInt(ValueConverter.toDouble(entrySize.getWidth() + textSize.getWidth(), 13));
        // With an explicit size, positions 0 and 3 lay entries out horizontally and 1, 2 and 4
        // vertically. Other positions keep the previous flag.
        switch (legendOptions.getPosition()) {
        case 0:
        case 3:
            model.getLegend().setVertical(false);
            break;
        case 1:
        case 2:
        case 4:
            model.getLegend().setVertical(true);
            break;
        default:
            break;
        }
        return result;
    }

    // Sum of all entry widths (with spacing); the height is the tallest entry.
    static SizeF measureEntryRowTotal(GraphicsRenderer g, SizeF available, ChartElements model) {
        List entries = model.getLegend().getEntries();
        SizeF total = new SizeF(ValueConverter.cloneSingle(Integer.valueOf(0), 9), ValueConverter.cloneSingle(Integer.valueOf(0), 9));
        SizeF entrySize = new SizeF();
        int spacing = model.getLegend().getSpacing();
        for (int i = 0; i < entries.size(); i++) {
            TextMeasurer.measureWrapped(g, ((LegendEntry) entries.get_Item(i)).getText(), model.getLegend().getFont(), available.copy()).copyTo(entrySize);
            entrySize.setWidth(entrySize.getWidth() + ValueConverter.toFloat(2 * spacing, 9));
            total.setWidth(total.getWidth() + entrySize.getWidth());
            if (total.getHeight() < entrySize.getHeight()) {
                total.setHeight(entrySize.getHeight());
            }
        }
        return total;
    }

    // Size of the symbol box of each entry
    static SizeF measureEntry(GraphicsRenderer g, ChartElements model) {
        if (model.getLegend().isStacked()) {
            return new SizeF(ValueConverter.cloneSingle(Integer.valueOf(model.getLegend().getEntryCount()), 9),
                    ValueConverter.cloneSingle(Integer.valueOf(DoubleUtil.roundToInt(ValueConverter.toDouble(Float.valueOf(g.getTextMetrics()
                    .getLineHeight(model.getLegend().getFont())), 13))), 9));
        }
        return new SizeF(ValueConverter.cloneSingle(Integer.valueOf(model.getLegend().getEntryGap()), 9),
                ValueConverter.cloneSingle(Integer.valueOf(TextMeasurer.getFontHeight(g, model.getLegend().getFont())), 9));
    }

    // Widest and tallest entry text (with spacing) within the given area
    static SizeF measureEntryColumnMax(GraphicsRenderer g, SizeF plotArea, ChartElements model) {
        SizeF available = new SizeF(plotArea.getWidth(), plotArea.getHeight());
        SizeF extent = new SizeF(ValueConverter.cloneSingle(Integer.valueOf(0), 9), ValueConverter.cloneSingle(Integer.valueOf(0), 9));
        SizeF entrySize = new SizeF();
        int spacing = model.getLegend().getSpacing();
        List entries = model.getLegend().getEntries();
        for (int i = 0; i < entries.size(); i++) {
            TextMeasurer.measureWrapped(g, ((LegendEntry) entries.get_Item(i)).getText(), model.getLegend().getFont(), available.copy()).copyTo(entrySize);
            entrySize.setWidth(entrySize.getWidth() + ValueConverter.toFloat(2 * spacing, 9));
            if (extent.getWidth() < entrySize.getWidth()) {
                extent.setWidth(entrySize.getWidth());
            }
            if (extent.getHeight() < entrySize.getHeight()) {
                extent.setHeight(entrySize.getHeight());
            }
        }
        return extent;
    }

    /**
     * Draws the prepared legend entries, after orderEntries has put them in display order. It uses
     * one evenly spaced row when they fit and a balanced grid otherwise.
     */
    static void drawLegendEntries(GraphicsRenderer g, boolean horizontal, Series series, ChartElements model, Legend legendOptions) {
        List entries = orderEntries(model.getLegend().isReorderEnabled(), horizontal, model.getLegend().getEntries(), model.getHostFormat());
        int count = entries.size();
        ChartModel2 chart = model.getHostFormat();
        // An explicit origin is a fraction of the chart size clamped to 0, as in
        // layoutLegendEntries.
        if (!FloatUtil.isNaN(legendOptions.getX()) && !FloatUtil.isNaN(legendOptions.getY())) {
            Rectangle2 bounds = model.getLegend().getBounds().copy();
            bounds.setX(ValueConverter.toInt(legendOptions.getX() * ValueConverter.toFloat(chart.getWidth(), 9), 13));
            bounds.setY(ValueConverter.toInt(legendOptions.getY() * ValueConverter.toFloat(chart.getHeight(), 9), 13));
            if (bounds.getX() < 0) {
                bounds.setX(0);
            }
            if (bounds.getY() < 0) {
                bounds.setY(0);
            }
            model.getLegend().setBounds(bounds.copy());
        }
        legendOptions.layout(model);
        SizeF entrySize = measureEntry(g, model).copy();
        int padding = model.getLegend().getPadding();
        int spacing = model.getLegend().getSpacing();
        float minRowGap = model.getLegend().getMinRowGap();
        float minMultiLineGap = model.getLegend().getMinMultiLineGap();
        int lineCount = 1;
        int legendWidth = model.getLegend().getBounds().getWidth();
        int legendHeight = model.getLegend().getBounds().getHeight();
        ValueConverter.toFloat(0, 9);
        ValueConverter.toFloat(0, 9);
        SizeF cellSize = SizeF.EMPTY.copy();
        int cellWidth = 0;
        SizeF available = SizeF.EMPTY.copy();
        SizeF rowSize = measureEntryRowTotal(g,
                new SizeF(ValueConverter.cloneSingle(Integer.valueOf(chart.getWidth()), 9),
                ValueConverter.cloneSingle(Integer.valueOf(chart.getHeight()), 9)), model).copy();
        // Text may wrap within the legend height, or within the row height when that is taller.
        float maxHeight = model.getLegend().getBounds().getHeight() < rowSize.getHeight() ? rowSize.getHeight()
                : ValueConverter.cloneSingle(Integer.valueOf(model.getLegend().getBounds().getHeight()), 9);
        int rowWidth = ValueConverter.toInt(entrySize.getWidth() * ValueConverter.toFloat(count, 9) + rowSize.getWidth(), 13);
        int singleRow = 0;
        int rows = 1;
        int columns;
        float horzGap;
        float vertGap;
        // Single-row mode divides the spare width into count + 1 equal gaps, one before each entry
        // and one after the last. A spare of 60 with 3 entries gives gaps of 15.
        if (rowWidth <= legendWidth - padding) {
            // All entries fit into one row.
            columns = count;
            int rowCount = 1;
            horzGap = ValueConverter.toFloat(legendWidth - padding - rowWidth, 9)
                    / ValueConverter.toFloat(columns + 1, 9);
            vertGap = ValueConverter.toFloat(legendHeight - model.getLegend().getRowSpacing() * rowCount, 9)
                    / ValueConverter.toFloat(rowCount, 9);
            singleRow = 1;
        } else {
            int space = model.getLegend().getBounds().getWidth() - padding;
            // Text is wrapped to the legend width minus the padding and one symbol box.
            int textSpace = space - ValueConverter.toInt(entrySize.getWidth(), 13);
            available = new SizeF(ValueConverter.cloneSingle(Integer.valueOf(textSpace), 9), maxHeight);
            measureEntryColumnMax(g, available.copy(), model).copyTo(cellSize);
            cellWidth = ValueConverter.toInt(entrySize.getWidth() + cellSize.getWidth(), 13);
            // Whole cells per row, truncated and at least 1.
            int fit = DoubleUtil.truncateToInt(ValueConverter.toDouble(ValueConverter.toFloat(space, 9)
                    / ValueConverter.toFloat(cellWidth, 9), 13));
            if (fit < 1) {
                fit = 1;
            }
            // Rows are balanced before columns are fixed. With 6 entries and 4 fitting per row,
            // rowTotal = ceil(1.5) = 2 and columns = ceil(6 / 2) = 3, so the rows hold 3 + 3
            // rather than 4 + 2.
            int rowTotal = DoubleUtil.ceilSigned(ValueConverter.toDouble(ValueConverter.toFloat(count, 9)
                    / ValueConverter.toFloat(fit, 9), 13));
            columns = DoubleUtil.ceilSigned(ValueConverter.toDouble(ValueConverter.toFloat(count, 9)
                    / ValueConverter.toFloat(rowTotal, 9), 13));
            horzGap = ValueConverter.toFloat(space - cellWidth * columns, 9) / ValueConverter.toFloat(columns, 9);
            // Rows that fit vertically: floor of the legend height over the cell height. This is
            // kept between 1 and the rows the entries need.
            rows = ValueConverter.toInt(MathHelper.floor(ValueConverter.toDouble(ValueConverter.toFloat(legendHeight, 9)
                    / cellSize.getHeight(), 13)), 14);
            if (rows == 0) {
                rows = 1;
            }
            if (rows > rowTotal) {
                rows = rowTotal;
            }
            vertGap = (ValueConverter.toFloat(legendHeight, 9) - cellSize.getHeight() * ValueConverter.toFloat(rows, 9))
                    / ValueConverter.toFloat(rows, 9);
            // Number of text lines in the tallest cell; more than one switches to the larger
            // multi-line minimum gap.
            lineCount = DoubleUtil.roundToInt(ValueConverter.toDouble(cellSize.getHeight()
                    / ValueConverter.toFloat(TextMeasurer.getFontHeight(g, model.getLegend().getFont()), 9), 13));
        }
        if (horzGap < 0.0F) {
            horzGap = ValueConverter.toFloat(0, 9);
        }
        if (lineCount > 1) {
            if (vertGap < minMultiLineGap) {
                vertGap = minMultiLineGap;
            }
        } else if (vertGap < minRowGap) {
            vertGap = minRowGap;
        }
        float startX = ValueConverter.toFloat(model.getLegend().getBounds().getX(), 9);
        float startY = ValueConverter.toFloat(model.getLegend().getBounds().getY(), 9);
        // In single-row mode the first entry is preceded by a full gap; in grid mode it is half a
        // gap, split with the right edge.
        float x = startX + ValueConverter.toFloat(padding, 9)
                + horzGap / ValueConverter.toFloat(singleRow != 0 ? 1 : 2, 9);
        float y = startY + vertGap / ValueConverter.toFloat(2, 9);
        // Drawing is clipped to the legend bounds. Both the loop's break and its normal end reach
        // restoreState.
        GraphicsContainer savedState = g.saveState();
        g.setClip(model.getLegend().getBounds().copy());
        StringFormat format = new StringFormat(StringFormat.getGenericDefault());
        for (int i = 0; i < entries.size(); i++) {
            LegendEntry entry = (LegendEntry) entries.get_Item(i);
            // Only grid layouts with more than one row stop early, once the next cell would pass
            // the legend bottom. The remaining entries are not drawn.
            if (rows > 1
                    && MathHelper.floor(ValueConverter.toDouble(y + cellSize.getHeight(), 13)) > model.getLegend().getBounds().getBottom()) {
                break;
            }
            drawEntrySymbol(g, new RectangleF(x, y, entrySize.getWidth(), entrySize.getHeight()).copy(), entry, model);
            String text = entry.getText();
            PointF textOrigin = new PointF(x + entrySize.getWidth()
                    + ValueConverter.cloneSingle(Integer.valueOf(spacing), 9), y);
            if (singleRow != 0) {
                g.drawStringAt(text, model.getLegend().getFont(),
                        new SolidBrush(model.getLegend().getTextBrush().getColor()), textOrigin.getX(),
                        textOrigin.getY(), format);
                // The text is measured in an area at least one font height plus 1 tall, so a very
                // flat legend still yields a real width for the advance.
                ImageSize layoutSize = model.getLegend().getBounds().getSize().copy();
                if (layoutSize.getHeight() < TextMeasurer.getFontHeight(g, model.getLegend().getFont())) {
                    layoutSize.setHeight(DoubleUtil.floorToInt(ValueConverter.toDouble(TextMeasurer.getFontHeight(g, model.getLegend().getFont())
                            + 1, 9)));
                }
                SizeF textSize = TextMeasurer.measureInSize(g, text, model.getLegend().getFont(), layoutSize.copy()).copy();
                // Advances by the symbol, the measured text, twice the spacing and the gap, so
                // each entry takes only its own width.
                x = x + (entrySize.getWidth() + textSize.getWidth() + ValueConverter.toFloat(2 * spacing, 9)) + horzGap;
            } else {
                float w = ValueConverter.toFloat(DoubleUtil.roundToInt(ValueConverter.toDouble(available.getWidth(), 13)), 9);
                float h = ValueConverter.toFloat(DoubleUtil.roundToInt(ValueConverter.toDouble(available.getHeight(), 13)), 9);
                RectangleF textBounds = new RectangleF(textOrigin.getX(), textOrigin.getY(), w, h);
                g.drawStringInRect(text, model.getLegend().getFont(),
                        new SolidBrush(model.getLegend().getTextBrush().getColor()), textBounds.copy(), format);
                x = x + ValueConverter.toFloat(cellWidth, 9) + horzGap;
                // Grid mode moves to a new row after every columns-th entry.
                if ((i + 1) % columns == 0) {
                    x = ValueConverter.toFloat(model.getLegend().getBounds().getX() + padding, 9)
                            + horzGap / ValueConverter.toFloat(singleRow != 0 ? 1 : 2, 9);
                    y = y + cellSize.getHeight() + vertGap;
                }
            }
        }
        g.restoreState(savedState);
    }

    /**
     * Kind 2 entries draw a line with their owner's line style. Kind 1 entries draw their series'
     * symbol. Any other kind draws nothing. Stroke widths are capped by computeLineWidth.
     */
    static void drawEntrySymbol(GraphicsRenderer g, RectangleF bounds, LegendEntry entry, ChartElements model) {
        int lineWidth = computeLineWidth(g, model);
        if (entry.getKind() == 2) {
            // Plain line segment across the symbol box
            PointF start = new PointF(bounds.getX(), bounds.getY() + bounds.getHeight() / ValueConverter.cloneSingle(Integer.valueOf(2), 9));
            PointF end = new PointF(bounds.getRight(), bounds.getY() + bounds.getHeight() / ValueConverter.cloneSingle(Integer.valueOf(2), 9));
            GraphicsState gs = (GraphicsState) entry.getOwner().getLineStyle().deepClone();
            if (gs.getLineWidth() > lineWidth) {
                gs.getStrokeProperties().setWidth(ValueConverter.toDouble(lineWidth, 9));
            }
            gs.addPathLine(start.copy(), end.copy());
        } else if (entry.getKind() == 1) {
            Series series = entry.getSeries();
            GraphicsState gs = (GraphicsState) series.getGradient().deepClone();
            if (gs.getLineWidth() > lineWidth) {
                gs.getStrokeProperties().setWidth(ValueConverter.toDouble(lineWidth, 9));
            }
            if (series.isScatterType()) {
                float size = ValueConverter.toFloat(model.getLegend().getEntryGap(), 9);
                RectangleF r = new RectangleF(bounds.getX(), bounds.getY() + (bounds.getHeight() - size) / ValueConverter.cloneSingle(Integer.valueOf(2), 9), size, size);
                PathGeometry path = new PathGeometry();
                path.addEllipse(r.copy());
                series.getErrorBars().setPath(path);
                gs.drawPath(path);
            } else if (series.isLabelCapable()) {
                if (gs.hasFill()) {
                    gs.addLine(bounds.getX(), bounds.getY() + bounds.getHeight() / ValueConverter.toFloat(2, 9), bounds.getX() + bounds.getWidth(), bounds.getY() + bounds.getHeight() / ValueConverter.toFloat(2, 9));
                }
                // Symbol code 4 skips the marker. Otherwise the marker is centered, and its size
                // is the series marker size capped at height * symbolRatio; a size of 0 uses the
                // cap.
                if (series.getDataPointsFormat().getSymbol() != 4) {
                    float x = bounds.getX() + bounds.getWidth() / ValueConverter.toFloat(2, 9);
                    float y = bounds.getY() + bounds.getHeight() / ValueConverter.toFloat(2, 9);
                    float size;
                    if (series.getDataPointsFormat().getSize() == 0) {
                        size = bounds.getHeight() * LegendMetrics.symbolRatio;
                    } else if (series.getDataPointsFormat().getSize() <= bounds.getHeight() * LegendMetrics.symbolRatio) {
                        size = ValueConverter.toFloat(series.getDataPointsFormat().getSize(), 9);
                    } else {
                        size = bounds.getHeight() * LegendMetrics.symbolRatio;
                    }
                    series.getDataPointsFormat().setCenter(x, y, size);
                }
            } else {
                // Non-label-capable series get a full-width band getEntryGap tall, centered
                // vertically.
                float width = bounds.getWidth();
                float size = ValueConverter.toFloat(model.getLegend().getEntryGap(), 9);
                RectangleF r = new RectangleF(bounds.getX(), bounds.getY() + bounds.getHeight() / ValueConverter.cloneSingle(Integer.valueOf(2), 9) - size / ValueConverter.cloneSingle(Integer.valueOf(2), 9), width, size);
                series.getErrorBars().setBounds(r.copy());
                gs.addGeometryPath(r.copy());
            }
        }
    }

    // Maximum symbol line width for the legend font size.
    private static int computeLineWidth(GraphicsRenderer g, ChartElements model) {
        if (TextMeasurer.getFontHeight(g, model.getLegend().getFont()) <= 8) {
            return 1;
        }
        int excess = DoubleUtil.floorToInt(ValueConverter.toDouble(model.getLegend().getFont().getSize(), 13)) - 8;
        int width = DoubleUtil.roundToInt(ValueConverter.toDouble(excess, 9) / ValueConverter.toDouble(5, 9)) * 2;
        switch (excess % 5) {
        case 1:
        case 2:
            return width;
        default:
            return width + 1;
        }
    }

    // Orders the entries by kind and axis group, reversing groups where the chart requires it.
    static List<LegendEntry> orderEntries(boolean reorder, boolean horizontal, List<LegendEntry> entries, ChartModel2 chart) {
        List seriesEntries = filterEntries(1, false, entries);
        List secondarySeriesEntries = filterEntries(1, true, entries);
        List otherEntries = filterEntries(2, false, entries);
        List secondaryOtherEntries = filterEntries(2, true, entries);
        boolean categoryReversed = chart.getCategoryAxis().isReversed();
        boolean valueReversed = chart.getValueAxis().isReversed();
        int primaryFirst = 1;
        List seriesList = chart.getSeriesCollection().getSeriesList();
        // Secondary lists come first only when the chart's first series is on the secondary axis.
        if (seriesList.size() > 0 && ((Series) seriesList.get_Item(0)).isSecondary()) {
            primaryFirst = 0;
        }
        int stacked = 0;
        if (seriesEntries.size() > 0) {
            Series first = ((LegendEntry) seriesEntries.get_Item(0)).getSeries();
            // The stacked flag is set if the first series entry of either axis is horizontal or
            // stacked.
            if (first.isHorizontal() || first.isStacked()) {
                stacked = 1;
            }
        }
        if (secondarySeriesEntries.size() > 0) {
            Series first = ((LegendEntry) secondarySeriesEntries.get_Item(0)).getSeries();
            if (first.isHorizontal() || first.isStacked()) {
                stacked = 1;
            }
        }
        // Reversal happens only when reorder is true, in three cases. The first is a horizontal
        // layout of unstacked series with a non-reversed category axis. The second is a horizontal
        // layout of stacked series with a reversed value axis. The third is a vertical layout of
        // stacked series.
        if (horizontal) {
            if (stacked == 0) {
                if (!categoryReversed && reorder) {
                    seriesEntries = reverseWithinGroups(seriesEntries);
                    secondarySeriesEntries = reverseWithinGroups(secondarySeriesEntries);
                    // Kind 2 lists are reversed as a whole, while series lists keep their group
                    // order and reverse only within each group.
                    otherEntries.reverse();
                    secondaryOtherEntries.reverse();
                }
            } else if (valueReversed && reorder) {
                seriesEntries = reverseWithinGroups(seriesEntries);
                secondarySeriesEntries = reverseWithinGroups(secondarySeriesEntries);
                otherEntries.reverse();
                secondaryOtherEntries.reverse();
            }
        } else if (stacked != 0 && reorder) {
            seriesEntries = reverseWithinGroups(seriesEntries);
            secondarySeriesEntries = reverseWithinGroups(secondarySeriesEntries);
            otherEntries.reverse();
            secondaryOtherEntries.reverse();
        }
        List result = new List<>();
        if (primaryFirst != 0) {
            result.addRange(seriesEntries);
            result.addRange(secondarySeriesEntries);
            result.addRange(otherEntries);
            result.addRange(secondaryOtherEntries);
        } else {
            result.addRange(secondarySeriesEntries);
            result.addRange(seriesEntries);
            result.addRange(secondaryOtherEntries);
            result.addRange(otherEntries);
        }
        return result;
    }

    // Reverses each run of consecutive entries that belong to the same series group.
    private static List<LegendEntry> reverseWithinGroups(List<LegendEntry> entries) {
        List groups = new List<>();
        Object o = null;
        if (entries.size() > 0) {
            Series current = entries.get_Item(0).getSeries();
            List group = new List<>();
            group.addItem(entries.get_Item(0));
            groups.addItem(group);
            for (int i = 1; i < entries.size(); i++) {
                LegendEntry entry = entries.get_Item(i);
                if (entry.getSeries().getGroupIndex() == current.getGroupIndex()) {
                    ((List) groups.get_Item(groups.size() - 1)).addItem(entries.get_Item(i));
                } else {
                    current = entry.getSeries();
                    List next = new List<>();
                    next.addItem(entries.get_Item(i));
                    groups.addItem(next);
                }
            }
            List result = new List<>();
            for (int i = 0; i < groups.size(); i++) {
                List reversed = (List) groups.get_Item(i);
                reversed.reverse();
                result.addRange(reversed);
            }
            return result;
        }
        return entries;
    }

    /**
     * Keeps the input order; the kind is tested before the series is read.
     */
    private static List<LegendEntry> filterEntries(int kind, boolean secondary, List<LegendEntry> entries) {
        List result = new List<>();
        for (int i = 0; i < entries.size(); i++) {
            LegendEntry entry = entries.get_Item(i);
            if (entry.getKind() == kind && entry.getSeries().isSecondary() == secondary) {
                result.addItem(entry);
            }
        }
        return result;
    }

    /**
     * Copies nothing, as the class has no instance fields.
     */
    public void cloneInto(LegendLayout target) {}

    public LegendLayout cloneLayout() {
        LegendLayout copy = new LegendLayout();
        cloneInto(copy);
        return copy;
    }

    @Override
    public Object clone() {
        return cloneLayout();
    }

    /**
     * Two instances have no state to differ in.
     */
    private boolean equalsLayout(LegendLayout other) {
        return true;
    }

    @Override
    public boolean equals(Object o) {
        // With assertions enabled, a null argument fails here; without them, the reference check
        // below returns false.
        assert o != null;
        if (ObjectUtil.referenceEquals(null, o)) {
            return false;
        }
        if (ObjectUtil.referenceEquals(this, o)) {
            return true;
        }
        // Any two LegendLayout instances compare equal.
        if (!(o instanceof LegendLayout)) {
            return false;
        }
        return equalsLayout((LegendLayout) o);
    }

    public static boolean areEqual(LegendLayout first, LegendLayout second) {
        // first must not be null.
        return first.equals(second);
    }

    @Override
    public Object Clone() {
        return cloneLayout();
    }

    @Override
    public void CloneTo(Object o) {
        // The argument must be a LegendLayout; any other type throws ClassCastException.
        cloneInto((LegendLayout) o);
    }
}
