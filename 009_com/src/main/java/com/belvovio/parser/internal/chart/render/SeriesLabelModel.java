/*
 * Collects the label entries a chart layout shows for its series and derives font-based spacing
 * and offset metrics for drawing them. The constructor builds a FillRenderer and, only for
 * multi-level chart types, allocates the entry list and fills it with buildLabels. For other types
 * the list stays null, and hasLabels, hasVisibleLabels and countVisibleLabels treat null as having
 * no entries. Every metric getter starts from getLabelStyle, which resolves the font of the
 * chart's series source, and most go through getScaledFont and FontMath.measure.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.core.Collections.Generic.GenericList;
import com.belvovio.parser.internal.chart.render.core.internal.drawing.FontInfo;
import com.belvovio.parser.internal.drawing.pen.Rgb;
import com.belvovio.parser.internal.chart.render.core.internal.runtime.TypeHelper;
import com.belvovio.parser.internal.chart.render.core.ms.System.Disposable;
import com.belvovio.parser.internal.chart.render.core.ms.System.Int32Parser;
import com.belvovio.parser.internal.chart.render.core.ms.System.StringHelper;

import java.util.Iterator;

class SeriesLabelModel {
    private boolean visible = true;
    /**
     * Null unless the chart type is multi-level. buildLabels adds to it without a null check, so
     * it must be allocated first.
     */
    private GenericList<LabelPoint> labelPoints;
    private ChartLayout series;

    FillRenderer renderer;

    SeriesLabelModel(BarSeries data, ChartLayout series) {
        this.series = series;
        renderer = new FillRenderer((ChartData) data.getData(), series, data);
        // The list is created before buildLabels because that method writes through
        // getLabelPoints.
        if (ChartTypes.isMultiLevel(series.getSource().getType())) {
            this.labelPoints = new GenericList<LabelPoint>();
            buildLabels(data, series);
        }
    }

    public final FontInfo getLabelStyle() {
        Chart chart = this.series.getSource();
        BarSeries data = TypeHelper.asType(chart.getSeriesSource(), BarSeries.class);
        // The chart's series source must be a BarSeries here, since its font is read from the
        // converted value.
        return chart.resolveFont(data.getFont());
    }

    public final Rgb getLabelFormat() {
        Chart chart = this.series.getSource();
        // Styles whose value plus one exceeds 40 use index 1 and the rest use index 0. For
        // example, style 40 gives 41 and index 1, while style 39 gives 40 and index 0.
        byte index = (byte) (chart.getStyle() + 1 > 40 ? 1 : 0);
        Rgb color = chart.getStyleForIndex(index).toNative();
        BarSeries data = TypeHelper.asType(chart.getSeriesSource(), BarSeries.class);
        return chart.resolveStyle(data.getFont(), color.toNative());
    }

    public final FontInfo getScaledFont() {
        // The resolved size is scaled by 0.75 and divided by the DPI scale, so a size of 16 at
        // scale 1 becomes 12. Name and style come from the same font, which is resolved again on
        // each call.
        float size = getLabelStyle().getSize() * 0.75f / ShapeDrawer.getDpiScale();
        return FontInfo.create(getLabelStyle().getName(), size, getLabelStyle().getStyle());
    }

    public final boolean isVisible() {
        return this.visible;
    }

    public final void setVisible(boolean value) {
        this.visible = value;
    }

    public final int getFontHeight() {
        return FontMath.measure(getScaledFont());
    }

    public final int getLabelSpacing() {
        // Spacing is 20 percent of the measured height, so a height of 15 gives 3.
        return StackMath.round(0.2f * FontMath.measure(getScaledFont()));
    }

    public final int getMinLabelSpacing() {
        // This is the same 20 percent as getLabelSpacing, but never below 4: a height of 15 gives
        // 3, which is raised to 4.
        int spacing = StackMath.round(0.2f * FontMath.measure(getScaledFont()));
        return spacing < 4 ? 4 : spacing;
    }

    public final int getMinLabelWidth() {
        // The factor depends on the unscaled style size: 0.60 up to size 6 and 0.465 above it.
        // Size 10 with height 20 gives about 9, and any result under 3 becomes 3.
        float scale = 0.60f;
        if (getLabelStyle().getSize() > 6) {
            scale = 0.465f;
        }
        int width = StackMath.round(scale * getFontHeight());

        return width < 3 ? 3 : width;
    }

    public final float getOffsetX() {
        float value = 0.25f * getFontHeight();
        // Returns the negated quarter of the font height, but never less than 2 in magnitude.
        // Height 20 gives -5, while height 6 gives 1.5 and so returns -2.
        return value < 2 ? -2 : -value;
    }

    public final int getLabelHeight() {
        // The taller value applies when hasVisibleLabels finds an entry tied to a level other than
        // 0 or -1.
        return hasVisibleLabels() ? 24 : 18;
    }

    public final float getRotationOffset() {
        float value = 0.60f;
        if (getScaledFont().getSize() > 6) {
            value = 0.465f;
        }

        // The scale stays 0 unless the style size exceeds 6; then it grows with the scaled size,
        // and the resulting offset is capped at 10. Scaled size 9 and height 12 give scale 0.19,
        // delta 2.28 and a result of -2.28.
        float scale = 0.0f;
        if (getLabelStyle().getSize() > 6) {
            scale = (0.02f * getScaledFont().getSize()) + 0.01f;
        }

        float delta = (scale * getFontHeight());

        if (delta > 10) {
            return -10;
        }

        return -delta;
    }

    public final boolean isCategoryAxis() {
        return ChartTypeCheck.isCategoryBased(series.getSource());
    }

    public final GenericList<LabelPoint> getLabelPoints() {
        return labelPoints;
    }


    /**
     * Looks for an entry whose data sits at a level other than 0 or -1. Kind-1 entries count only
     * if their series item is pie-like, and any other kind counts through its trendline's source.
     * Entries without an item or trendline are skipped.
     */
    private boolean hasVisibleLabels() {
        if (getLabelPoints() == null) {
            return false;
        }
        Iterator iterator = getLabelPoints().getEnumerator();
        try {
            while (iterator.hasNext()) {
                LabelPoint v = (LabelPoint) iterator.next();
                if (v.getKind() == 1) {
                    DataPoint3 i = v.getSeriesItem();
                    if (i != null && ChartTypes.isPieLike(i.getSeriesFormat().getType())
                            && i.getSeriesFormat().getData().getSettings().getLevel() != 0
                            && i.getSeriesFormat().getData().getSettings().getLevel() != -1) {
                        return true;
                    }
                } else {
                    Trendline l = v.getTrendline();
                    if (l != null && l.getSource().getData().getSettings().getLevel() != 0
                            && l.getSource().getData().getSettings().getLevel() != -1) {
                        return true;
                    }
                }
            }

            return false;
        } finally {
            // The finally block disposes the iterator on every exit, including the early true
            // return.
            if (TypeHelper.isInstance(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
    }

    /**
     * True as soon as one entry is a trendline (kind 2) or a kind-1 entry whose series item is
     * pie-like. Kind-1 entries must carry a series item, since it is read without a null check.
     */
    final boolean hasLabels() {
        if (getLabelPoints() == null) {
            return false;
        }
        Iterator iterator = getLabelPoints().getEnumerator();
        try {
            while (iterator.hasNext()) {
                LabelPoint v = (LabelPoint) iterator.next();
                if (v.getKind() == 2) {
                    return true;
                }
                if (v.getKind() == 1 && ChartTypes.isPieLike(v.getSeriesItem().getSeriesFormat().getType())) {
                    return true;
                }
            }
            return false;
        } finally {
            if (TypeHelper.isInstance(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
    }

    final void buildLabels(BarSeries data, ChartLayout series) {
        // With no series the method returns before touching the list, so any existing entries
        // remain.
        if (series.getSource().getSeriesCollection().getSeries().size() == 0)
            return;

        GenericList<DataPoint3> points = series.getAllPoints();

        // There are three strategies. A non-category chart whose first series is neither scatter-
        // nor bubble-like gets range or per-point entries below; anything else gets one plain
        // entry per series item in the final branch.
        if ((!ChartTypeCheck.isCategoryBased(series.getSource()))
                && !ChartTypes.isScatterLike(series.getSource().getSeriesCollection().getSeries().getSeriesAt(0).getType())
                && !ChartTypes.isBubbleLike(series.getSource().getSeriesCollection().getSeries().getSeriesAt(0).getType())) {
            if (ChartValidator.isSupported(series.getSource())) {
                // For range labels the list is rebuilt from scratch, and every entry refers to the
                // first point, which must exist.
                this.getLabelPoints().clear();

                DataPoint3 bk = (DataPoint3) series.getAllPoints().get_Item(0);

                GenericList<Object> values = new GenericList<Object>();
                Rgb[] bkPalette = ColorScaleRenderer.createPalette(series.getSource());

                if (series.getSecondLabels() != null && series.getSecondLabels().values.size() > 0) {
                    values.clear();
                    ValueAxis tick = series.getSecondLabels();
                    boolean isinvariant = false;
                    String format = StringHelper.EMPTY;
                    // Tick values are read from last to first. They are formatted as category
                    // labels with an empty format, or through AxisFormatter otherwise. Without
                    // tick values, the palette indices "0", "1" and so on are used instead.
                    for (int index = series.getSecondLabels().values.size() - 1; index >= 0; index--) {
                        double value = TypeHelper.castValue(series.getSecondLabels().values.get_Item(index), double.class).doubleValue();

                        values.addItem(tick.isCategoryAxis() ? LabelFactory.formatLabel(Double.valueOf(value), format, isinvariant) :
                                AxisFormatter.formatValue(Double.valueOf(value), tick));
                    }
                } else {
                    for (int index = 0; index < bkPalette.length; index++) {
                        values.addItem(Int32Parser.toText(index));
                    }
                }

                // Adjacent values form n-1 ranges, so values 0,1,2,3 give "0-1", "1-2" and "2-3".
                // For position 1 or 2, index2 = size - 2 - index reverses the order: index 0
                // becomes 2, so "2-3" comes first. Each colour is taken from the palette at
                // index2, so the palette must hold at least n-1 colours.
                for (int index = 0; index < values.size() - 1; index++) {
                    int index2 = index;
                    if (data.getPosition() == 1 || data.getPosition() == 2)
                        index2 = values.size() - 2 - index;

                    String label = StringHelper.format("{0}-{1}", values.get_Item(index2), values.get_Item(index2 + 1));
                    SeriesView view = (SeriesView) data.getItems().getItemAt(bk.getIndex());

                    LabelPoint point = new LabelPoint(view);
                    point.setText(label);

                    point.setKind(1);
                    point.setSeriesItem(bk);

                    point.setColor(bkPalette[index2].toNative());
                    this.getLabelPoints().addItem(point);
                }
            }
            else {
                // For per-point labels, isFirstSeriesRow is false only when the first point's
                // series format is inverted.
                boolean isFirstSeriesRow = true;

                for (int index = 0; index < points.size(); index++) {
                    DataPoint3 bk = (DataPoint3) series.getAllPoints().get_Item(index);

                    if (index == 0 && bk.getSeriesFormat().isInverted()) {
                        isFirstSeriesRow = false;
                    }

                    SeriesView view = (SeriesView) data.getItems().getItemAt(bk.getIndex());
                    // Hidden views and points without values get no name entry, but their
                    // trendlines are still considered below.
                    if (!view.isHidden() && bk.getValues().size() > 0) {
                        LabelPoint point = new LabelPoint(view);
                        point.setText(bk.getName());

                        point.setKind(1);
                        point.setSeriesItem(bk);

                        this.getLabelPoints().addItem(point);
                    }

                    // This holds exactly when the point's inverted flag matches the first point's,
                    // so only those points contribute kind-2 trendline entries.
                    if ((bk.getSeriesFormat().isInverted() && !isFirstSeriesRow)
                            || (!bk.getSeriesFormat().isInverted() && isFirstSeriesRow)) {
                        Iterator iterator = bk.getTrendlines().getEnumerator();
                        try {
                            while (iterator.hasNext()) {
                                Trendline l = (Trendline) iterator.next();
                                LabelPoint point = new LabelPoint((Chart) data.getChart());
                                point.setText(l.getDisplayName());

                                point.setKind(2);
                                point.setSeriesItem(bk);

                                point.setTrendline(l);

                                this.getLabelPoints().addItem(point);
                            }
                        } finally {
                            if (TypeHelper.isInstance(iterator, Disposable.class)) {
                                ((Disposable) iterator).dispose();
                            }
                        }
                    }
                }
            }
        } else {
            // Adds one entry per item of the chart's series source, with no text or kind set. The
            // items of data are indexed by the same counter, so data must have at least as many
            // items.
            for (int index = 0; index < series.getSource().getSeriesSource().getItems().getCount(); index++) {
                SeriesView view = (SeriesView) data.getItems().getItemAt(index);
                LabelPoint point = new LabelPoint(view);

                this.getLabelPoints().addItem(point);
            }
        }
    }

    /**
     * Counts entries whose series view is not hidden, returning 0 when no list was allocated.
     */
    final int countVisibleLabels() {
        int index = 0;
        if (labelPoints == null) {
            return index;
        }

        Iterator iterator = labelPoints.getEnumerator();
        try {
            while (iterator.hasNext()) {
                if (!((LabelPoint) iterator.next()).getSeriesView().isHidden()) {
                    index++;
                }
            }
        } finally {
            if (TypeHelper.isInstance(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }

        return index;
    }


}
