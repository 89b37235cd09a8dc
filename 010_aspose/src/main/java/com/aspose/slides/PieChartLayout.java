/*
 * Builds pie and doughnut slice geometry from an array of values, then draws the slices, their
 * data labels and leader lines. Constructors and setters store the layout rectangle, values,
 * colors, labels, explosions and hole fraction. loadFromSeriesFormat reads the start angle,
 * explosions and label style from a series, calls layoutSlices to build the slices array and the
 * sliceIndices map, and can then call fitToBounds. The slices array must exist before render,
 * renderSlices, getSliceIndexAt, getSlicesBounds or dispose, since each of them walks it.
 * getSliceIndexAt uses sliceIndices to turn a hit slice back into the index of its value.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.internal.convert.Disposable;
import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.internal.convert.ResourceTracker;
import com.aspose.slides.internal.system.drawing.ColorValue;
import com.aspose.slides.internal.system.drawing.FontSpec;
import com.aspose.slides.internal.system.drawing.PointF;
import com.aspose.slides.internal.system.drawing.Rectangle2;
import com.aspose.slides.internal.system.drawing.RectangleF;
import com.aspose.slides.internal.system.drawing.Region;
import com.aspose.slides.internal.system.drawing.SizeF;
import com.aspose.slides.internal.system.drawing.SolidBrush;
import com.aspose.slides.internal.system.drawing.StringFormat;
import com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.geometry.PathGeometry;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

/// <summary>
/// Represents a layout manager specifically designed to handle the layout of pie charts. 
/// This class is responsible for determining the positions, sizes, and other properties of different elements in a chart.
/// </summary>
class PieChartLayout implements Disposable {
    /// <summary>
    /// Represents the left offset of the layout area.
    /// </summary>
    protected float left;

    /// <summary>
    /// Represents the top position of the layout.
    /// </summary>
    protected float top;

    /// <summary>
    /// Represents the width of the chart layout.
    /// </summary>
    protected float width;

    /// <summary>
    /// Represents the height of the layout.
    /// </summary>
    protected float height;

    /// <summary>
    /// Represents the fraction of the hole size compared to the overall size of the chart.
    /// </summary>
    protected float holeFraction = 0;

    /// <summary>
    /// Represents the initial rotation angle of the pie chart in degrees.
    /// </summary>
    protected float startAngle = 0;

    /// <summary>
    /// Represents a collection of slices for the PieChartLayout object.
    /// </summary>
    protected PieSlice[] slices;

    /// <summary>
    /// Represents the value indices that correspond to the slices in a pie chart layout.
    /// </summary>
    protected ArrayList sliceIndices = new ArrayList();

    /// <summary>
    /// Represents an array of double values associated with the pie chart data.
    /// </summary>
    protected double[] values = new double[0];

    /// <summary>
    /// Represents a collection of data points associated with a pie chart layout.
    /// </summary>
    protected DataPointCollection series = null;

    /// <summary>
    /// Represents an array of color values used to fill different slices of the pie chart.
    /// </summary>
    protected ColorValue[] fills = {
            ColorValue.paletteColor0(), ColorValue.paletteColor1(), ColorValue.paletteColor2(), ColorValue.paletteColor3(),
            ColorValue.paletteColor4(), ColorValue.paletteColor5(), ColorValue.paletteColor6(), ColorValue.paletteColor7(),
            ColorValue.paletteColor8(), ColorValue.paletteColor9(), ColorValue.paletteColor10(), ColorValue.paletteColor11()
    };

    /// <summary>
    /// Represents a collection of labels associated with the pie slices in a pie chart.
    /// </summary>
    protected String[] labels;

    /// <summary>
    /// Represents the style of the font used for the labels of the pie chart.
    /// </summary>
    protected FontSpec style;

    /// <summary>
    /// Represents the color of the labels.
    /// </summary>
    protected ColorValue fill = ColorValue.fromArgb(0xFF000000);

    /// <summary>
    /// Represents the explosion offset values for pie chart slices with a default value of 0.
    /// </summary>
    protected float[] explosions = new float[] { 0 };

    /// <summary>
    /// Represents the stroke style of the pie chart layout.
    /// </summary>
    protected int strokeStyle = 1;

    /// <summary>
    /// Represents the scale of the pie chart layout.
    /// </summary>
    protected float scale = 1;

    /// <summary>
    /// Represents the style of the slice in the PieChartLayout.
    /// </summary>
    protected int sliceStyle = 0;

    /// <summary>
    /// Indicates whether the slices should be fitted to the layout area.
    /// </summary>
    protected boolean autoFit = true;

    /// <summary>
    /// Represents the index of the selected slice in the pie chart.
    /// </summary>
    protected int selectedIndex = -1;

    /**
     * Guards disposeSlices so the slices are released at most once. It is set even when disposing
     * is false, so a later call with true will not dispose the slices.
     */
    private boolean disposed = false;

    /// <summary>
    /// Initializes a new instance of the PieChartLayout class.
    /// </summary>
    protected PieChartLayout() {
    }

    /// <summary>
    /// Creates a PieChartLayout without a hole.
    /// </summary>
    public PieChartLayout(float left, float top, float width, float height, double[] values) {
        // The field initializers run through the empty constructor, so the twelve-color default
        // palette, the single zero explosion and the black label fill are in place before the
        // bounds are assigned.
        this();
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;

        // Only stores the array; no slice geometry exists until layoutSlices runs.
        setValues(values);
    }

    /// <summary>
    /// Creates a PieChartLayout with the given hole size.
    /// </summary>
    public PieChartLayout(float left, float top, float width, float height, double[] values, float holeFraction) {
        // The hole fraction is assigned after the base constructor, which never reads it, so no
        // derived size is stale at this point.
        this(left, top, width, height, values);
        this.holeFraction = holeFraction;
    }

    public PieChartLayout(RectangleF rect, double[] values, float holeFraction) {
        // Unpacks the rectangle into its four float parts and delegates to the float-based
        // constructor chain.
        this(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight(), values, holeFraction);
    }

    /// <summary>
    /// Creates a PieChartLayout with the given hole size and colors for each slice.
    /// </summary>
    public PieChartLayout(float left, float top, float width, float height, double[] values, ColorValue[] fills, float holeFraction) {
        this(left, top, width, height, values, holeFraction);
        // Replaces the default palette; layoutSlices cycles through this array by index, so fewer
        // colors than values means the colors repeat.
        this.fills = fills;
    }

    public PieChartLayout(RectangleF rect, double[] values, ColorValue[] fills, float holeFraction) {
        // The rectangle copy is unpacked by the RectangleF constructor above; fills then overwrite
        // the default palette that that chain installed.
        this(rect.copy(), values, holeFraction);
        this.fills = fills;
    }

    /// <summary>
    /// Creates a PieChartLayout with the given hole size, colors for each slice, and labels for each slice.
    /// </summary>
    public PieChartLayout(float left, float top, float width, float height, double[] values, ColorValue[] fills,
                          float holeFraction, String[] labels) {
        this(left, top, width, height, values, fills, holeFraction);
        // Labels are indexed by value position in layoutSlices, so this array needs at least as
        // many entries as values.
        this.labels = labels;
    }

    public PieChartLayout(float left, float top, float width, float height, double[] values, ColorValue[] fills,
                          float holeFraction, String[] labels, DataPointCollection series) {
        this(left, top, width, height, values, fills, holeFraction, labels);
        // The series supplies a data point for each slice in layoutSlices and the chart model used
        // by renderSlices.
        this.series = series;
    }

    public PieChartLayout(float left, float top, float width, float height, double[] values, float holeFraction,
                          String[] labels) {
        this(left, top, width, height, values, holeFraction);
        // Same chain as the hole-size constructor, with labels added but the default palette kept.
        this.labels = labels;
    }

    @Override
    public void dispose() {
        // Releases the slices first and only then removes this object from the resource tracker.
        disposeSlices(true);
        ResourceTracker.unregister(this);
    }

    /**
     * With disposing false, no slice is touched; the object is only marked as disposed.
     */
    protected void disposeSlices(boolean disposing) {
        if (!disposed) {
            if (disposing) {
                for (PieSlice slice : slices)
                    slice.dispose();
            }
            disposed = true;
        }
    }

    /// <summary>
    /// Gets the underlying slices of this chart.
    /// </summary>
    PieSlice[] getSlices() {
        // Returns the internal array in the order layoutSlices built it, which can start with a
        // later value. Use sliceIndices to map a position here back to a value index.
        return slices;
    }

    /// <summary>
    /// Gets or sets the values for each slice of the pie.
    /// </summary>
    public double[] getValues() {
        // Returns the stored array itself, not a copy.
        return values;
    }

    public void setValues(double[] value) {
        // Stores the reference as given. Changes to the caller's array, or to this field, affect
        // the next layoutSlices call, but they do not rebuild slices that already exist.
        values = value;
    }

    /// <summary>
    /// Gets or sets the set of data points that represent the source of data for the segments of this pie.
    /// </summary>
    public DataPointCollection getSeries() {
        return series;
    }

    public void setSeries(DataPointCollection value) {
        // layoutSlices reads data points from this collection only for indices below its size, so
        // a shorter collection leaves the later slices without a point.
        series = value;
    }

    public void setFills(ColorValue[] value) {
        // Read only while slices are built. Slices created earlier keep the colors they were
        // given.
        fills = value;
    }

    public void setLabels(String[] value) {
        // layoutSlices reads labels[i] for every value, so this array must cover the whole values
        // array.
        labels = value;
    }

    /// <summary>
    /// Gets or sets the style of the labels.
    /// </summary>
    public FontSpec getStyle() {
        // Set from the series data-label font in loadFromSeriesFormat.
        return style;
    }

    public void setStyle(FontSpec value) {
        style = value;
    }

    /// <summary>
    /// Gets the color of the labels.
    /// </summary>
    public ColorValue getFill() {
        // Returns the live color object, which applyFillTo writes into.
        return fill;
    }

    public void applyFillTo(ColorValue value) {
        // Writes the given color into the existing fill object through copyTo instead of replacing
        // the field, so anyone holding the object from getFill sees the new color.
        value.copyTo(fill);
    }

    public void setStrokeStyle(int value) {
        // Handed to every slice at layout time. It has no effect on slices that are already built.
        strokeStyle = value;
    }

    public void setScale(float value) {
        // Passed to each PieSlice by layoutSlices, so a call to layoutSlices is needed before the
        // new scale shows up.
        scale = value;
    }

    public void setHoleFraction(float value) {
        // Shrinks the plot height and sets the hole size in layoutSlices. A value above zero also
        // makes render run arrangeLabels.
        holeFraction = value;
    }

    /// <summary>
    /// Sets one explosion factor for all slices.
    /// </summary>
    public void setExplosion(float value) {
        // A one-element array works for every slice, because layoutSlices stops advancing its
        // explosion index at the last entry and reuses that entry.
        explosions = new float[] { value };
    }

    /// <summary>
    /// Sets how much of the size of each slice is exploded from the center.
    /// </summary>
    public void setExplosions(float[] value) {
        // Entries map to values by position; values past the end of this array reuse its last
        // entry. Example: {0.1, 0.3} with four values gives 0.1, 0.3, 0.3, 0.3.
        explosions = value;
    }

    public void setSize(SizeF value) {
        // Only the size changes; left and top stay as they were.
        this.width = value.getWidth();
        this.height = value.getHeight();
    }

    /// <summary>
    /// Gets or sets the width of the whole chart.
    /// </summary>
    public float getOuterWidth() {
        // This is the full layout width, including any room kept for exploded slices.
        return width;
    }

    public void setOuterWidth(float value) {
        // Takes effect at the next layoutSlices or fitToBounds call.
        width = value;
    }

    /// <summary>
    /// Gets or sets the height of the whole chart.
    /// </summary>
    public float getOuterHeight() {
        // This is the full layout height, which still includes the hole and explosion room that
        // getPlotSize subtracts.
        return height;
    }

    public void setOuterHeight(float value) {
        // Takes effect at the next layoutSlices or fitToBounds call.
        height = value;
    }

    public float getY() {
        // Same value as getTop, exposed as the Y coordinate of the layout rectangle.
        return top;
    }

    public float getBottom() {
        // The bottom edge is derived from top and height; it is not stored.
        return top + height;
    }

    public float getX() {
        // Same value as getLeft.
        return left;
    }

    public float getRight() {
        // The right edge is derived from left and width; it is not stored.
        return left + width;
    }

    public float getLeft() {
        // The slices take this left edge as their origin in layoutSlices and fitToBounds.
        return left;
    }

    public void setLeft(float value) {
        // Does not move slices that already exist.
        left = value;
    }

    public float getTop() {
        // Used as the vertical origin in layoutSlices and as the target in fitToBounds.
        return top;
    }

    public void setTop(float value) {
        // Does not move slices that already exist.
        top = value;
    }

    public void setSliceStyle(int value) {
        // Passed to each PieSlice constructor; the numeric codes are interpreted there.
        sliceStyle = value;
    }

    public void setAutoFit(boolean value) {
        // Only loadFromSeriesFormat reads this flag, to decide whether the built slices are
        // rescaled to fill the layout rectangle.
        autoFit = value;
    }

    public void setStartAngle(float value) {
        // Java's remainder keeps the sign of the dividend, so negative results get 360 added to
        // land in 0 to just under 360. Example: -90 % 360 is -90, which becomes 270; 450 becomes
        // 90; 360 becomes 0.
        startAngle = value % 360.0f;
        if (startAngle < 0.0f)
            startAngle += 360f;
    }

    public void setSelectedIndex(int value) {
        // Compared with the value index in layoutSlices; -1 matches no value, so no slice is drawn
        // with the tinted color.
        selectedIndex = value;
    }

    /// <summary>
    /// Initializes this layout from a series.
    /// </summary>
    void loadFromSeriesFormat(Series seriesFormat) {
        // The point collection drives both the number of explosion entries and their values.
        DataPointCollection points = seriesFormat.getPointsList();
        // Shifts the chart's first-slice angle back by 90 degrees before normalizing. Example: 0
        // becomes -90 and is stored as 270; 90 becomes 0.
        setStartAngle(seriesFormat.getChart().getFirstSliceAngle() - 90);

        // One explosion entry per point, so explosions line up with the value positions that
        // layoutSlices walks.
        float[] explosionGaps = new float[points.size()];
        for (int i = 0; i < points.size(); i++) {
            // Turns a point's explosion value from a percentage into a fraction. Example: 25
            // becomes 0.25, which getPlotSize treats as a plot that is 1.25 times smaller.
            explosionGaps[i] = points.getPoint(i).getValue() / 100.0f;
        }

        setExplosions(explosionGaps);

        DataLabelModel wrapper = seriesFormat.getDataLabels();
        // The label font comes from the series data-label settings.
        setStyle(wrapper.getWrapper().getFont());

        // The label color is copied into the existing fill object rather than replacing it.
        applyFillTo(wrapper.getWrapper().getFillFormat().toFill());
        // Runs after the explosions and style are set, because the plot size and the slice offsets
        // depend on the largest explosion.
        layoutSlices();

        if (autoFit) {
            // The bounds are the union of the slices' full bounds; fitToBounds stretches them to
            // the layout width and height.
            fitToBounds(getSlicesBounds().copy().copy());
        }
    }

    /// <summary>
    /// Renders the chart to the specified graphics object.
    /// </summary>
    public void render(GraphicsRenderer graphics) {
        // The drawing order is slice effects, then label arrangement for doughnuts (hole above
        // zero), then strokes, so the outlines end up on top.
        applyEffects(graphics);
        if (holeFraction > 0)
            arrangeLabels(graphics);
        applyStroke(graphics);
    }

    /// <summary>
    /// Renders the labels for this chart.
    /// </summary>
    public void renderSlices(GraphicsRenderer graphics, ChartElements chartElements) {
        StringFormat stringFormat = new StringFormat();
        stringFormat.setAlignment(1);
        stringFormat.setFormatFlags(1);

        // The chart model sets the label width limits and adjusts each label rectangle. It is
        // taken from the series field, so that field must be set before this call.
        ChartModel2 chartModel = series.getChart();

        // The raw sum of all values, used only to turn each point's absolute value into a share
        // for label measuring.
        double sum = 0;
        for (double value : values)
            sum += value;

        // The brush is disposed in the finally block even if label placement throws.
        Disposable labelBrush = new SolidBrush(fill.toFill());
        try {
            for (int index = 0; index < slices.length; index++) {
                PieSlice slice = slices[index];
                // Slices with no label text are skipped, and so are null entries in the array.
                if (slice == null || slice.getLabelText().length() < 1)
                    continue;

                DataPoint dataPoint = slice.getDataPoint();
                Series series = dataPoint.getOwner().getOwnerSeries();
                DataLabelModel label = dataPoint.getDataLabels();

                // Only labels that report custom content get a position and a drawing pass.
                if (!label.hasCustomContent())
                    continue;

                float placement;
                double percent;

                if (sum == 0) {
                    // A zero sum would divide by zero, so a fixed share of 0.01 is used instead.
                    // Otherwise, for values 2, 3 and 5, a point with value 3 gets 3 / 10 = 0.3.
                    percent = .01D;
                } else {
                    percent = MathHelper.abs(dataPoint.getAbsoluteValue()) / sum;
                }

                float maxLabelWidth;
                // Inside labels may use up to 17.5 percent of the chart width, others up to 20
                // percent. For a chart 400 wide that is 70 or 80.
                if (label.getWrapper().getLabelFormat().isInside()) {
                    maxLabelWidth = chartModel.getWidth() * .175f;
                } else {
                    maxLabelWidth = chartModel.getWidth() * .2f;
                }

                float height = chartModel.getHeight();
                // The measured size is reused by every placement case below and for the final
                // rectangle.
                SizeF size = PieLabelLayout.measureLabel(graphics, chartModel.getRotation(), series.getPosition(), dataPoint.getIndexInSeries(), percent, maxLabelWidth, height, ValueConverter.toDouble(0, 9), chartElements).copy();
                RectangleF layout;

                RectangleF.Empty.copy();
                float angle = 0;
                PointF point = PointF.Zero.copy();
                // update stays 0 until a case settles the point. Only the default case can leave
                // it at 0, and it then switches to case 6, which always finishes, so the loop runs
                // at most twice.
                int update = 0;
                int value = label.getPlacement();
                while (update == 0) {
                    switch (value) {
                        // Starts at the center point adjusted by angle, lets the chart model
                        // adjust the rectangle, applies the stored label offset and refreshes the
                        // label. The text buffer's position then becomes the point.
                        case 1: {
                            float[] angles = {angle};
                            slice.getPointAt(0.5f, angles).copyTo(point);
                            angle = angles[0];
                            PointF[] points = {point};
                            placeLabelByAngle(slice, points, angle, size.copy());
                            points[0].copyTo(point);

                            // The single-element arrays here and below act as out parameters:
                            // getPointAt writes the angle into angles[0], and the placement
                            // helpers move points[0].
                            layout = new RectangleF(DoubleUtil.toFloat(point.getX()), DoubleUtil.toFloat(point.getY()),
                                    DoubleUtil.toFloat(size.getWidth()), DoubleUtil.toFloat(size.getHeight()));
                            RectangleF[] layouts = {layout};
                            chartModel.applyLayout(layouts);
                            layouts[0].copyTo(layout);

                            DoubleUtil.toBox(Rectangle2.fromRectangleF(layout.copy()).copy()).setOffset(label.getWrapper().offset);
                            label.getWrapper().updateLayout();

                            point = new PointF(label.getWrapper().textBuffer.getX(), label.getWrapper().textBuffer.getY());
                            update = 1;
                            break;
                        }
                        case 2: {
                            // Takes the point at 0.25 of the slice and centers the label on it by
                            // moving it back half its width and half its height.
                            float[] angles = {angle};
                            slice.getPointAt(0.25f, angles).copyTo(point);
                            angle = angles[0];
                            point.setX(point.getX() - size.getWidth() / 2);
                            point.setY(point.getY() - size.getHeight() / 2);
                            update = 1;
                            break;
                        }
                        case 4: {
                            // Uses the point at 0.485 of the slice, and placeLabelAtEdge moves the
                            // label so that it sits against that point according to the angle.
                            placement = 0.485f;
                            float[] angles = {angle};
                            slice.getPointAt(placement, angles).copyTo(point);
                            angle = angles[0];
                            PointF[] points = {point};
                            placeLabelAtEdge(slice, points, angle, size.copy());
                            points[0].copyTo(point);
                            update = 1;
                            break;
                        }
                        case 6: {
                            // Center point with the angle-based adjustment. This is also the
                            // fallback when the default case finds no free position.
                            float[] angles = {angle};
                            slice.getPointAt(0.5f, angles).copyTo(point);
                            angle = angles[0];
                            PointF[] points = {point};
                            placeLabelByAngle(slice, points, angle, size.copy());
                            points[0].copyTo(point);
                            update = 1;
                            break;
                        }
                        default: {
                            // Uses the point at 0.47 and snaps the label to the edge. The point is
                            // kept when isLabelOverlapping reports that the label reaches chart
                            // area outside this slice. Otherwise findFreeLabelPosition searches by
                            // rotation, and an empty result switches to case 6 for another pass.
                            placement = 0.470f;
                            float[] angles = {angle};
                            slice.getPointAt(placement, angles).copyTo(point);
                            angle = angles[0];
                            PointF[] points = {point};
                            placeLabelAtEdge(slice, points, angle, size.copy());
                            points[0].copyTo(point);
                            if (isLabelOverlapping(graphics, slice, new RectangleF(point.copy(), size.copy()))) {
                                update = 1;
                            } else {
                                PointF freePoint = findFreeLabelPosition(graphics, slice, size.copy(), angle).copy();
                                if (freePoint.isEmpty()) {
                                    update = 0;
                                    value = 6;
                                } else {
                                    freePoint.copyTo(point);
                                    update = 1;
                                }
                            }
                            break;
                        }
                    }
                }
                // The final rectangle is built from the chosen point and size, and applyLayout may
                // still move or resize it before it is drawn.
                layout = new RectangleF(point.copy(), size.copy());

                RectangleF[] layouts = {layout};
                chartModel.applyLayout(layouts);
                layouts[0].copyTo(layout);

                // Draws the label text into the adjusted rectangle for this series position and
                // point index.
                PieLabelLayout.placeLabel(graphics, chartModel, series.getPosition(), dataPoint.getIndexInSeries(), percent, layout.copy(), ValueConverter.toDouble(0, 9), chartElements);
                // Leader lines are drawn only for auto-filled series, and only when the value and
                // the category are not both shown.
                if (dataPoint.getOwner().getOwnerSeries().isAutoFill()) {
                    if (!label.getWrapper().isShowValue() || !label.getWrapper().isShowCategory()) {
                        float[] angles = { angle };
                        PointF point1 = slice.getPointAt(0.5f, angles).copy();
                        float pointAngle = angles[0];
                        // For mid-angles between 5 and 175 degrees, the anchor moves down by the
                        // slice span, to the shifted outline that buildSliceRegion also includes.
                        if (pointAngle >= 5 && pointAngle <= 175) {
                            point1.setY(point1.getY() + slice.getSpan());
                        }
                        // The series effect format supplies the stroke used to test and draw the
                        // leader line.
                        drawLeaderLine(graphics, slice, dataPoint.getOwner().getOwnerSeries().getEffectFormat(), layout.copy(), point1.copy());
                    }
                }
            }
        } finally {
            // The null check guards the finally block, although the brush is always assigned
            // before the try.
            if (labelBrush != null)
                labelBrush.dispose();
        }
    }

    private PointF positionLabel(PieSlice slice, SizeF size) {
        // Single-element array that receives the angle that getPointAt reports for the chosen
        // point.
        float[] angles = {0};

        // Pick default angle equal to exact center of slice.
        PointF point = slice.getPointAt(0.5f, angles).copy();
        float angle = angles[0];
        PointF[] points = {point};
        // The angle-based adjustment moves the label so its corner faces away from the slice
        // according to the mid-angle.
        placeLabelByAngle(slice, points, angle, size.copy());
        points[0].copyTo(point);

        return point;
    }

    /**
     * Moves the point in place. Horizontally it slides from no shift (label to the right) to a
     * full width to the left across 67.5 to 112.5 degrees, and slides back across 247.5 to 292.5.
     * Example: at 90 degrees x moves left by (90 - 67.5) * w / 45 = w / 2, which centers the
     * label. Vertically, the span is added as the angle nears 90, and the label height is
     * subtracted in the 225 to 315 band.
     */
    private void placeLabelByAngle(PieSlice slice, PointF[] point, float angleInDeg, SizeF size) {
        // Adjust label horizontally.
        if (angleInDeg > 67.5 && angleInDeg < 112.5) {
            point[0].setX((float) (point[0].getX() - (angleInDeg - 67.5) * size.getWidth() / 45));
        } else if (angleInDeg >= 112.5 && angleInDeg <= 247.5) {
            point[0].setX(point[0].getX() - size.getWidth());
        } else if (angleInDeg > 247.5 && angleInDeg < 270) {
            double spanDegree = slice.getSweepAngle();
            point[0].setX((float) (point[0].getX() - size.getWidth() + (angleInDeg - 247.5) * size.getWidth() / 45));
        } else if (angleInDeg >= 270 && angleInDeg < 292.5) {
            point[0].setX((float) (point[0].getX() - size.getWidth() + (angleInDeg - 247.5) * size.getWidth() / 45));
        }

        // Adjust label vertically.
        if (angleInDeg >= 0 && angleInDeg <= 90) {
            // Between 0 and 90 degrees the downward shift grows with the angle; it is the full
            // span at 90 and zero at 0.
            point[0].setY(point[0].getY() + slice.getSpan() * (angleInDeg / 90));
        } else if (angleInDeg > 90 && angleInDeg < 180) {
            // Between 90 and 180 degrees the shift shrinks back toward zero. Example: at 135 the
            // shift is span * 45 / 90 = span / 2.
            point[0].setY(point[0].getY() + slice.getSpan() * (((angleInDeg - 180.0f) * -1f) / 90));
        } else if (angleInDeg < 225 && angleInDeg > 180) {
            point[0].setY(point[0].getY() - ((angleInDeg - 135) * size.getHeight() / 90));
        } else if (angleInDeg >= 225 && angleInDeg <= 315) {
            point[0].setY(point[0].getY() - size.getHeight());
        } else if (angleInDeg > 315 && angleInDeg <= 360) {
            point[0].setY(point[0].getY() - size.getHeight() + (angleInDeg - 315) * size.getHeight() / 90);
        }
    }

    /**
     * The horizontal steps mirror placeLabelByAngle: at 0 to 67.5 degrees and at 292.5 degrees or
     * more the label moves a full width to the left. At 90 degrees it moves (112.5 - 90) * w / 45
     * = w / 2, which centers it. Vertically the label is centered near 0 and 180 degrees and moved
     * up a full height between 22.5 and 157.5.
     */
    private void placeLabelAtEdge(PieSlice slice, PointF[] point, float angleInDeg, SizeF size) {
        // Adjust label horizontally.
        if (angleInDeg > 67.5 && angleInDeg < 112.5) {
            point[0].setX((float) (point[0].getX() - (112.5 - angleInDeg) * size.getWidth() / 45));
        } else if (angleInDeg > 247.5 && angleInDeg < 292.5) {
            point[0].setX((float) (point[0].getX() - (angleInDeg - 247.5) * size.getWidth() / 45));
        } else if (angleInDeg <= 67.5 || angleInDeg >= 292.5) {
            point[0].setX(point[0].getX() - size.getWidth());
        }

        // Adjust label vertically.
        if (angleInDeg < 22.5) {
            // Below 22.5 degrees the label is centered vertically at 0 and then moves further up
            // by h / 45 per degree.
            point[0].setY(point[0].getY() - (size.getHeight() / 2) - angleInDeg * size.getHeight() / 45);
        } else if (angleInDeg > 337.5) {
            point[0].setY(point[0].getY() - (size.getHeight() / 2) + (360 - angleInDeg) * size.getHeight() / 45);
        } else if (angleInDeg > 157.5 && angleInDeg < 202.5) {
            // Near 180 degrees the upward move shrinks as the angle grows. Example: at 180 the
            // label moves up by 22.5 * h / 45 = h / 2.
            point[0].setY((float) (point[0].getY() - (202.5 - angleInDeg) * size.getHeight() / 45));
        } else if (angleInDeg <= 157.5 && angleInDeg >= 22.5) {
            point[0].setY(point[0].getY() - size.getHeight());
        }
    }

    /**
     * Draws a bent line from the label rectangle to the slice. It picks the label side from
     * getQuadrant, tests each candidate route against all slice outlines, and draws only routes
     * whose widened shape gives a visible intersection and whose bend does not pass the target
     * point. Some quadrants try a second side if the first fails. Quadrant 0, where the point lies
     * inside the label's extent, draws nothing.
     */
    private void drawLeaderLine(GraphicsRenderer graphics, PieSlice slice, LineFormat borderData, RectangleF labelRect, PointF labelPoint) {
        // Add leader line for slice.
        PathGeometry sliceRegion = buildSliceRegion();

        // The bend length is 5 percent of half the slice bound width. Example: a width of 200
        // gives 5.
        float length = slice.getBounds().getWidth() / 2 * 0.05f;

        // The center of the combined slice outline decides which way prevPoint is nudged.
        RectangleF rect = GeometryConverter2.toRectangle(sliceRegion).copy();
        PointF center = new PointF(rect.getX() + rect.getWidth() / 2, rect.getY() + rect.getHeight() / 2);

        // prevPoint is the target point moved one unit away from the pie center on each axis. It
        // ends the test routes, while the drawn line ends at labelPoint itself.
        PointF prevPoint = labelPoint.copy();
        if (labelPoint.getX() < center.getX())
            prevPoint.setX(prevPoint.getX() - 1);
        else
            prevPoint.setX(prevPoint.getX() + 1);

        if (labelPoint.getY() < center.getY())
            prevPoint.setY(prevPoint.getY() - 1);
        else
            prevPoint.setY(prevPoint.getY() + 1);

        // The anchors sit on the label edges, one third of the way along: the left and right edges
        // at a third of the height, the top and bottom edges at a third of the width.
        PointF leftAnchor = new PointF(labelRect.getLeft(), labelRect.getTop() + labelRect.getHeight() / 3);
        PointF topAnchor = new PointF(labelRect.getLeft() + labelRect.getWidth() / 3, labelRect.getTop());
        PointF rightAnchor = new PointF(labelRect.getRight(), labelRect.getTop() + labelRect.getHeight() / 3);
        PointF bottomAnchor = new PointF(labelRect.getLeft() + labelRect.getWidth() / 3, labelRect.getBottom());

        int quadrant = getQuadrant(labelPoint.copy(), labelRect.copy());
        PathGeometry geometry = new PathGeometry();

        PointF origin = PointF.Zero.copy();

        switch (quadrant) {
            case 1: {
                // The route runs from the right anchor straight out by length, then to the slice
                // point. It is drawn only if the bend does not pass the point in X.
                PointF bendPoint = new PointF(rightAnchor.getX() + length, rightAnchor.getY());
                geometry.addLine(rightAnchor.copy(), bendPoint.copy());
                geometry.addLine(bendPoint.copy(), prevPoint.copy());
                geometry.widen(borderData.createStroke(geometry));
                Region region = new Region(geometry);
                region.intersectPath(sliceRegion);
                if (graphics.getPen().isRegionVisible(region) && bendPoint.getX() <= labelPoint.getX()) {
                    PathGeometry line = new PathGeometry();
                    line.addLine(rightAnchor.copy(), bendPoint.copy());
                    line.addLine(bendPoint.copy(), labelPoint.copy());
                    graphics.writeText(borderData.createStroke(geometry), line);
                }
                break;
            }
            case 2: {
                // Tries the right-side route first; the break inside the if skips the bottom-side
                // attempt once a line has been drawn.
                PointF bendPoint = new PointF(rightAnchor.getX() + length, rightAnchor.getY());
                geometry.addLine(rightAnchor.copy(), bendPoint.copy());
                geometry.addLine(bendPoint.copy(), prevPoint.copy());
                geometry.widen(borderData.createStroke(geometry));
                Region region = new Region(geometry);
                region.intersectPath(sliceRegion);
                if (graphics.getPen().isRegionVisible(region) && bendPoint.getX() <= labelPoint.getX()) {
                    PathGeometry line = new PathGeometry();
                    line.addLine(rightAnchor.copy(), bendPoint.copy());
                    line.addLine(bendPoint.copy(), labelPoint.copy());
                    graphics.writeText(borderData.createStroke(geometry), line);
                    break;
                }
                PathGeometry path = new PathGeometry();
                // Second attempt: down from the bottom anchor by length, then to the point. It
                // requires the bend to be no lower in Y than the point.
                PointF bendPoint2 = new PointF(bottomAnchor.getX(), bottomAnchor.getY() + length);
                path.addLine(bottomAnchor.copy(), bendPoint2.copy());
                path.addLine(bendPoint2.copy(), prevPoint.copy());
                path.widen(borderData.createStroke(path));
                Region region2 = new Region(path);
                region2.intersectPath(sliceRegion);
                if (graphics.getPen().isRegionVisible(region2) && bendPoint2.getY() <= labelPoint.getY()) {
                    PathGeometry line = new PathGeometry();
                    line.addLine(bottomAnchor.copy(), bendPoint2.copy());
                    line.addLine(bendPoint2.copy(), labelPoint.copy());
                    graphics.writeText(borderData.createStroke(path), line);
                }
                break;
            }
            case 3: {
                PathGeometry path = new PathGeometry();
                // A straight vertical route from prevPoint to the bottom edge's Y. Because origin
                // is zero, the extra check only requires a non-negative Y for labelPoint.
                path.addLine(prevPoint.copy(), new PointF(prevPoint.getX(), bottomAnchor.getY()));
                path.widen(borderData.createStroke(path));
                Region region = new Region(path);
                region.intersectPath(sliceRegion);
                if (graphics.getPen().isRegionVisible(region) && origin.getY() <= labelPoint.getY()) {
                    PathGeometry line = new PathGeometry();
                    line.addLine(prevPoint.copy(), new PointF(prevPoint.getX(), bottomAnchor.getY()));
                    graphics.writeText(borderData.createStroke(path), line);
                }
                break;
            }
            case 4: {
                PathGeometry path = new PathGeometry();
                // Left-side route, the mirror of the right side: the bend goes left by length and
                // must not lie left of the point.
                PointF bendPoint = new PointF(leftAnchor.getX() - length, leftAnchor.getY());
                path.addLine(leftAnchor.copy(), bendPoint.copy());
                path.addLine(bendPoint.copy(), prevPoint.copy());
                path.widen(borderData.createStroke(path));
                Region region = new Region(path);
                region.intersectPath(sliceRegion);
                if (graphics.getPen().isRegionVisible(region) && bendPoint.getX() >= labelPoint.getX()) {
                    PathGeometry line = new PathGeometry();
                    line.addLine(leftAnchor.copy(), bendPoint.copy());
                    line.addLine(bendPoint.copy(), labelPoint.copy());
                    graphics.writeText(borderData.createStroke(path), line);
                    break;
                }
                PathGeometry path2 = new PathGeometry();
                // Fallback through the bottom anchor when the left-side route is not drawn.
                PointF bendPoint2 = new PointF(bottomAnchor.getX(), bottomAnchor.getY() + length);
                path2.addLine(bottomAnchor.copy(), bendPoint2.copy());
                path2.addLine(bendPoint2.copy(), prevPoint.copy());
                path2.widen(borderData.createStroke(path2));
                Region region2 = new Region(path2);
                region2.intersectPath(sliceRegion);
                if (graphics.getPen().isRegionVisible(region2) && bendPoint2.getY() <= labelPoint.getY()) {
                    PathGeometry line = new PathGeometry();
                    line.addLine(bottomAnchor.copy(), bendPoint2.copy());
                    line.addLine(bendPoint2.copy(), labelPoint.copy());
                    graphics.writeText(borderData.createStroke(path2), line);
                }
                break;
            }
            case 5: {
                PathGeometry path = new PathGeometry();
                // Left-side route only, with no fallback.
                PointF bendPoint = new PointF(leftAnchor.getX() - length, leftAnchor.getY());
                path.addLine(leftAnchor.copy(), bendPoint.copy());
                path.addLine(bendPoint.copy(), prevPoint.copy());
                path.widen(borderData.createStroke(path));
                Region region = new Region(path);
                region.intersectPath(sliceRegion);
                if (graphics.getPen().isRegionVisible(region) && bendPoint.getX() >= labelPoint.getX()) {
                    PathGeometry line = new PathGeometry();
                    line.addLine(leftAnchor.copy(), bendPoint.copy());
                    line.addLine(bendPoint.copy(), labelPoint.copy());
                    graphics.writeText(borderData.createStroke(path), line);
                }
                break;
            }
            case 6: {
                PathGeometry path = new PathGeometry();
                // Tries the left side first, then falls back to the top anchor.
                PointF bendPoint = new PointF(leftAnchor.getX() - length, leftAnchor.getY());
                path.addLine(leftAnchor.copy(), bendPoint.copy());
                path.addLine(bendPoint.copy(), prevPoint.copy());
                path.widen(borderData.createStroke(path));
                Region region = new Region(path);
                region.intersectPath(sliceRegion);
                if (graphics.getPen().isRegionVisible(region) && bendPoint.getX() >= labelPoint.getX()) {
                    PathGeometry line = new PathGeometry();
                    line.addLine(leftAnchor.copy(), bendPoint.copy());
                    line.addLine(bendPoint.copy(), labelPoint.copy());
                    graphics.writeText(borderData.createStroke(path), line);
                    break;
                }
                PathGeometry path2 = new PathGeometry();
                // The top route bends upward by length and needs the bend to lie at or below the
                // point in Y.
                PointF bendPoint2 = new PointF(topAnchor.getX(), topAnchor.getY() - length);
                path2.addLine(topAnchor.copy(), bendPoint2.copy());
                path2.addLine(bendPoint2.copy(), prevPoint.copy());
                path2.widen(borderData.createStroke(path2));
                Region region2 = new Region(path2);
                region2.intersectPath(sliceRegion);
                if (graphics.getPen().isRegionVisible(region2) && bendPoint2.getY() >= labelPoint.getY()) {
                    PathGeometry line = new PathGeometry();
                    line.addLine(topAnchor.copy(), bendPoint2.copy());
                    line.addLine(bendPoint2.copy(), labelPoint.copy());
                    graphics.writeText(borderData.createStroke(path2), line);
                }
                break;
            }
            case 7: {
                PathGeometry path = new PathGeometry();
                // The bend point only feeds the Y check; the route itself runs vertically from
                // prevPoint to the top edge's Y.
                PointF bendPoint = new PointF(topAnchor.getX(), topAnchor.getY() - length);
                path.addLine(prevPoint.copy(), new PointF(prevPoint.getX(), topAnchor.getY()));
                path.widen(borderData.createStroke(path));
                Region region = new Region(path);
                region.intersectPath(sliceRegion);
                if (graphics.getPen().isRegionVisible(region) && bendPoint.getY() >= labelPoint.getY()) {
                    PathGeometry line = new PathGeometry();
                    line.addLine(prevPoint.copy(), new PointF(prevPoint.getX(), topAnchor.getY()));
                    graphics.writeText(borderData.createStroke(path), line);
                }
                break;
            }
            case 8: {
                PathGeometry path = new PathGeometry();
                // Tries the right side first, then falls back to the top anchor.
                PointF bendPoint = new PointF(rightAnchor.getX() + length, rightAnchor.getY());
                path.addLine(rightAnchor.copy(), bendPoint.copy());
                path.addLine(bendPoint.copy(), prevPoint.copy());
                path.widen(borderData.createStroke(path));
                Region region = new Region(path);
                region.intersectPath(sliceRegion);
                if (graphics.getPen().isRegionVisible(region) && bendPoint.getX() <= labelPoint.getX()) {
                    PathGeometry line = new PathGeometry();
                    line.addLine(rightAnchor.copy(), bendPoint.copy());
                    line.addLine(bendPoint.copy(), labelPoint.copy());
                    graphics.writeText(borderData.createStroke(path), line);
                    break;
                }
                PathGeometry path2 = new PathGeometry();
                PointF bendPoint2 = new PointF(topAnchor.getX(), topAnchor.getY() - length);
                path2.addLine(topAnchor.copy(), bendPoint2.copy());
                path2.addLine(bendPoint2.copy(), prevPoint.copy());
                path2.widen(borderData.createStroke(path2));
                Region region2 = new Region(path2);
                region2.intersectPath(sliceRegion);
                if (graphics.getPen().isRegionVisible(region2) && bendPoint2.getY() >= labelPoint.getY()) {
                    PathGeometry line = new PathGeometry();
                    line.addLine(topAnchor.copy(), bendPoint2.copy());
                    line.addLine(bendPoint2.copy(), labelPoint.copy());
                    graphics.writeText(borderData.createStroke(path2), line);
                }
                break;
            }
            default:
                break;
        }
    }

    /// <summary>
    /// Determines the quadrant where the label is placed with respect to the point where pie slice touches the outer circle.
    /// </summary>
    private int getQuadrant(PointF point, RectangleF labelRect) {
        // Codes by where the label rectangle lies relative to the point. Fully left of it: 2 when
        // the label has lower Y, 8 when higher, 1 when level. Fully right of it: 4, 6 or 5 in the
        // same way. Overlapping in X: 3 when lower, 7 when higher, 0 when the point falls within
        // the label's extent.
        if (labelRect.getRight() < point.getX()) {
            if (labelRect.getBottom() < point.getY()) {
                return 2;
            } else if (labelRect.getTop() > point.getY()) {
                return 8;
            } else {
                return 1;
            }
        } else {
            if (labelRect.getLeft() > point.getX()) {
                if (labelRect.getBottom() < point.getY()) {
                    return 4;
                } else if (labelRect.getTop() > point.getY()) {
                    return 6;
                } else {
                    return 5;
                }
            } else {
                if (labelRect.getBottom() < point.getY()) {
                    return 3;
                } else if (labelRect.getTop() > point.getY()) {
                    return 7;
                } else {
                    return 0;
                }
            }
        }
    }

    /**
     * Combines every slice outline with a copy shifted down by its span, so the leader-line tests
     * cover both the top face and the lower face of the slices.
     */
    private PathGeometry buildSliceRegion() {
        PathGeometry s = new PathGeometry();

        for (PieSlice slice : slices) {
            // Slice outline.
            s.addPie(slice.getBounds().getX(), slice.getBounds().getY(), slice.getBounds().getWidth(), slice.getBounds().getHeight(), slice.getStartAngle(), slice.getSweepAngle());

            // Slice outline shifted down by the slice span.
            s.addPie(slice.getBounds().getX(), slice.getBounds().getY() + slice.getSpan(), slice.getBounds().getWidth(), slice.getBounds().getHeight(), slice.getStartAngle(), slice.getSweepAngle());
        }
        return s;
    }

    /**
     * Returns true when the label rectangle reaches any part of the layout rectangle that lies
     * outside this slice, as judged by the pen's region-visibility test.
     */
    private boolean isLabelOverlapping(GraphicsRenderer graphics, PieSlice slice, RectangleF labelRect) {
        RectangleF rect = new RectangleF(labelRect.getX(), labelRect.getY(), labelRect.getWidth(), labelRect.getHeight());

        PathGeometry s = new PathGeometry();
        s.addRectangle(new RectangleF(left, top, width, height));

        PathGeometry p = new PathGeometry();
        p.addPie(slice.getBounds().getX(), slice.getBounds().getY(), slice.getBounds().getWidth(), slice.getBounds().getHeight(), slice.getStartAngle(), slice.getSweepAngle());

        Region chartRegion = new Region(s);
        // Xor of the layout rectangle and the slice pie leaves the chart area without this slice,
        // plus any part of the slice that extends past the rectangle.
        chartRegion.xorPath(p);
        if ((slice.getDataPoint().getDataLabels().getWrapper().getLabelFormat().getKind() == 0)
                || (slice.getDataPoint().getDataLabels().getWrapper().getLabelFormat().getFormat().isOverlap())) {
            // For label kind 0, or when the format allows overlap, the rectangle shrinks by the
            // inset on every side, so touching the slice border does not count.
            rect.inflate(-LabelMetrics.INSET, -LabelMetrics.INSET);
        }

        chartRegion.intersectRectF(rect.copy());
        if (graphics.getPen().isRegionVisible(chartRegion)) {
            return true;
        }
        return false;
    }

    /**
     * Rotates a copy of the slice in 0.5-degree steps, first one way and then the other, while its
     * center Y stays within half an extent of the original. After a run of steps where
     * isLabelOverlapping is true, the first false step ends the search. The result rotates by the
     * total offset minus half the overlapping offset. Example: steps -0.5 and -1.0 overlap and
     * -1.5 does not; -1.5 - (-1.0 / 2) = -1.0. If nothing is found, it returns zero.
     */
    private PointF findFreeLabelPosition(GraphicsRenderer graphics, PieSlice slice, SizeF labelSize, float angle) {
        float angleOffset = 0;
        float angleOffset2 = 0;
        float radiusRatio = (float) 0.5;
        boolean foundEmptySpace = false;
        // This simplifies to: angle 90 or more, and either below 180 or at least 270. Those angles
        // search backward first; angles in 0 to 90 and 180 to 270 search forward first.
        if (!(angle < 90) && (!(angle >= 180) || !(angle < 270))) {
            // Rotate backwards first, then forwards.
            PieSlice advSlice = rotateSlice(slice, 0);
            while (advSlice.getCenterY() > slice.getCenterY() - (slice.getExtent() / 2)) {
                // Rotate slice edge.
                advSlice = rotateSlice(advSlice, -radiusRatio);

                // Place label at position where slice goes.
                RectangleF posRect = positionOnSlice(advSlice, labelSize.copy()).copy();

                // Calculate offset angle.
                angleOffset -= radiusRatio;

                if (isLabelOverlapping(graphics, slice, posRect.copy())) {
                    // Calculate final offsets that are needed to place label perfectly.
                    angleOffset2 -= (radiusRatio);
                    if (!foundEmptySpace) {
                        foundEmptySpace = true;
                    }

                } else if (foundEmptySpace) {
                    // Found final and perfect position for label.
                    advSlice = rotateSlice(slice, 0);
                    float finalAngle = angleOffset - (angleOffset2 / 2);
                    advSlice = rotateSlice(advSlice, finalAngle);
                    positionOnSlice(advSlice, labelSize.copy()).copyTo(posRect);
                    return posRect.getLocation();
                }
            }

            // The second pass restarts from the original slice but keeps the offsets built up in
            // the first pass.
            advSlice = rotateSlice(slice, 0);
            foundEmptySpace = false;
            while (advSlice.getCenterY() < slice.getCenterY() + (slice.getExtent() / 2)) {
                // Rotate slice edge.
                advSlice = rotateSlice(advSlice, radiusRatio);

                // Place label at position where slice goes.
                RectangleF posRect = positionOnSlice(advSlice, labelSize.copy()).copy();

                // Calculate offset angle.
                angleOffset += radiusRatio;

                if (isLabelOverlapping(graphics, slice, posRect.copy())) {
                    // Calculate final offsets that are needed to place label perfectly.
                    angleOffset2 += (radiusRatio);
                    if (!foundEmptySpace) {
                        foundEmptySpace = true;
                    }
                } else if (foundEmptySpace) {
                    // Found final and perfect position for label.
                    advSlice = rotateSlice(slice, 0);
                    float finalAngle = angleOffset - (angleOffset2 / 2);
                    advSlice = rotateSlice(advSlice, finalAngle);
                    positionOnSlice(advSlice, labelSize.copy()).copyTo(posRect);
                    return posRect.getLocation();
                }
            }
        } else {
            // Rotate forwards first, then backwards.
            PieSlice advSlice = rotateSlice(slice, 0);
            while (advSlice.getCenterY() < slice.getCenterY() + (slice.getExtent() / 2)) {
                // Rotate slice edge.
                advSlice = rotateSlice(advSlice, radiusRatio);

                // Place label at position where slice goes.
                RectangleF posRect = positionOnSlice(advSlice, labelSize.copy()).copy();

                // Calculate offset angle.
                angleOffset += radiusRatio;

                if (isLabelOverlapping(graphics, slice, posRect.copy())) {
                    // Calculate final offsets that are needed to place label perfectly.
                    angleOffset2 += (radiusRatio);
                    if (!foundEmptySpace) {
                        foundEmptySpace = true;
                    }
                } else if (foundEmptySpace) {
                    // Found final and perfect position for label.
                    advSlice = rotateSlice(slice, 0);
                    float finalAngle = angleOffset - (angleOffset2 / 2);
                    advSlice = rotateSlice(advSlice, finalAngle);
                    positionOnSlice(advSlice, labelSize.copy()).copyTo(posRect);
                    return posRect.getLocation();
                }
            }

            advSlice = rotateSlice(slice, 0);
            foundEmptySpace = false;
            // Rotate slice edge.
            while (advSlice.getCenterY() > slice.getCenterY() - (slice.getExtent() / 2)) {
                advSlice = rotateSlice(advSlice, -radiusRatio);

                // Place label at position where slice goes.
                RectangleF posRect = positionOnSlice(advSlice, labelSize.copy()).copy();

                // Calculate offset angle.
                angleOffset -= radiusRatio;

                if (isLabelOverlapping(graphics, slice, posRect.copy())) {
                    // Calculate final offsets that are needed to place label perfectly.
                    angleOffset2 -= (radiusRatio);
                    if (!foundEmptySpace) {
                        foundEmptySpace = true;
                    }
                } else if (foundEmptySpace) {
                    // Found final and perfect position for label.
                    advSlice = rotateSlice(slice, 0);
                    float finalAngle = angleOffset - (angleOffset2 / 2);
                    advSlice = rotateSlice(advSlice, finalAngle);
                    positionOnSlice(advSlice, labelSize.copy()).copyTo(posRect);
                    return posRect.getLocation();
                }
            }
        }

        // PointF.Zero signals failure; renderSlices tests it with isEmpty and falls back to
        // placement 6.
        return PointF.Zero;
    }

    private PieSlice rotateSlice(PieSlice slice, float angle) {
        // The returned slice is the one used; each search restarts from the original through a
        // rotation of 0.
        return slice.rotate(angle);
    }

    /**
     * Takes the point at 0.485 of the slice. It moves left by the label width when the angle is 90
     * or less or 270 or more, and up by the label height when the angle is 0 to 180. Example: at
     * 45 degrees both apply, so the label sits to the lower-X, lower-Y side of the point.
     */
    private RectangleF positionOnSlice(PieSlice slice, SizeF size) {
        float placement = 0.485f;
        float[] angles = {0};
        PointF point = slice.getPointAt(placement, angles).copy();
        float angle = angles[0];
        if (angle <= 90 || angle >= 270) {
            point.setX(point.getX() - size.getWidth());
        }
        if (angle >= 0 && angle <= 180) {
            point.setY(point.getY() - size.getHeight());
        }
        return new RectangleF(point.copy(), size.copy());
    }

    /// <summary>
    /// Gets the slice index at the specified coordinates.
    /// </summary>
    public int getSliceIndexAt(PointF value) {
        // First check the slices directly.
        for (int sliceIndex = 0; sliceIndex < slices.length; sliceIndex++) {
            // Exact hits are mapped through sliceIndices, so the result is a value index, not a
            // position in slices.
            if (slices[sliceIndex].containsPoint(value.copy())) {
                return (Integer) sliceIndices.get_Item(sliceIndex);
            }
        }

        // Split the first slice at 270 degrees to create comparable order.
        ArrayList unrotated = new ArrayList();
        unrotated.addRange(ArrayUtil2.asList(slices));

        // Splitting the first slice at 270 puts the piece after 270 at the front and the piece
        // before it at the end of the list, so the list runs in order from the 270 boundary.
        PieSlice[] parts = this.slices[0].split(270);
        if (parts.length > 1) {
            unrotated.set_Item(0, parts[1]);
            if (parts[0].getSweepAngle() > (float) 0) {
                unrotated.addItem(parts[0]);
            }
        }

        PieSlice[] rotated = (PieSlice[]) ArrayUtil2.copyArray(unrotated.toArray(ValueConverter.getTypeInfo(PieSlice.class)));

        int foundIndex2 = -1;

        // find slice containing point with bucket
        for (int low = 0, high = rotated.length - 1; low <= high; ) {
            PieSlice highSlice = rotated[high];
            float borderLevel = 270 - highSlice.getStartAngle();
            PieSlice lowSlice = rotated[low];
            if ((lowSlice.getMidAngle() + 90) % 360 < borderLevel) {
                if (lowSlice.containsPointNear(value.copy())) {
                    foundIndex2 = low;
                }
                low++;
            } else {
                if (highSlice.containsPointNear(value.copy())) {
                    foundIndex2 = high;
                }
                high--;
            }
        }

        if (foundIndex2 < 0) {
            // Without a near hit, the search starts at the slice covering 90 degrees. It scans
            // forward with containsPointBeyond, then backward with containsPointWithin.
            int zeroIndex = findTopSliceIndex(rotated);

            // Max index is left index
            for (int sliceIndex = zeroIndex; sliceIndex < rotated.length; sliceIndex++) {
                if (rotated[sliceIndex].containsPointBeyond(value.copy())) {
                    foundIndex2 = sliceIndex;
                    break;
                }
            }

            // Min index is right index
            if (foundIndex2 < 0) {
                for (int sliceIndex = zeroIndex; sliceIndex >= 0; sliceIndex--) {
                    if (rotated[sliceIndex].containsPointWithin(value.copy())) {
                        foundIndex2 = sliceIndex;
                        break;
                    }
                }
            }
        }

        // Last resort: a loose containment test on the original slices, mapped through
        // sliceIndices.
        if (foundIndex2 < 0)
            for (int i = 0; i < slices.length; i++)
                if (slices[i].containsPointLoose(value.copy()))
                    return (Integer) sliceIndices.get_Item(i);

        int found2reverse = -1;
        if (foundIndex2 > -1) {
            // Positions in rotated can exceed the slice count by one, because of the appended
            // split piece. The modulo maps that piece back to the first entry. Example: with four
            // slices, position 4 becomes 4 % 4 = 0.
            found2reverse = foundIndex2 % sliceIndices.size();
            return (Integer) sliceIndices.get_Item(found2reverse);
        }
        return -1;
    }

    /**
     * Returns the first slice whose range covers 90 degrees, or covers 450 once it wraps past 360,
     * and -1 when none does. Example: start 300 with sweep 200 ends at 500, which covers 450.
     */
    private int findTopSliceIndex(PieSlice[] rotated) {
        int zeroIndex;
        for (zeroIndex = 0; zeroIndex < rotated.length; zeroIndex++) {
            PieSlice slice = rotated[zeroIndex];
            if (slice.getStartAngle() <= 90 && slice.getStartAngle() + slice.getSweepAngle() >= 90)
                return zeroIndex;
            else if (slice.getStartAngle() + slice.getSweepAngle() > 360 && slice.getStartAngle() <= 450 &&
                    slice.getStartAngle() + slice.getSweepAngle() >= 450)
                return zeroIndex;
        }
        return -1;
    }

    protected RectangleF getSlicesBounds() {
        // Starts from the first slice, so at least one slice must exist, and unions in each of the
        // others.
        RectangleF boundingRect = slices[0].getFullBounds().copy();
        for (int i = 1; i < slices.length; i++)
            RectangleF.union(boundingRect.copy(), slices[i].getFullBounds().copy()).copyTo(boundingRect);

        return boundingRect;
    }

    /**
     * Scales each slice's size by the ratio of the layout size to the bounds and moves it by the
     * bounds' offset from left and top. Example: layout width 300 and bound width 250 give scaleX
     * = 1.2. The positions are only translated, not scaled, and the span scales with scaleY.
     */
    protected void fitToBounds(RectangleF boundingRect) {
        float scaleX = width / boundingRect.getWidth();
        float scaleY = height / boundingRect.getHeight();
        float deltaX = boundingRect.getX() - left;
        float deltaY = boundingRect.getY() - top;

        for (PieSlice slice : slices) {
            slice.setGeometry(slice.getBounds().getX() - deltaX, slice.getBounds().getY() - deltaY,
                    slice.getBounds().getWidth() * scaleX, slice.getBounds().getHeight() * scaleY,
                    slice.getSpan() * scaleY);
        }
    }

    /// <summary>
    /// Returns the maximum radial explosion on the chart.
    /// </summary>
    protected float getMaxExplosion() {
        float max = 0;
        // Only the explosion entries that have a matching value count. Because max starts at 0,
        // negative entries never lower the result.
        for (int i = 0; i < explosions.length && i < values.length;
             i++) // limit exploded slices to the number of slices
            if (explosions[i] > max)
                max = explosions[i];
        return max;
    }

    /// <summary>
    /// Gets the size of the plot (the circle which holds each slice), not including the hole.
    /// </summary>
    protected SizeF getPlotSize() {
        // subtract off holesize
        float scale = 1 + getMaxExplosion();
        float cw = width / scale;
        float ch = height / scale * (1 - holeFraction);
        return new SizeF(cw, ch);
    }

    protected SizeF getExplodedSize() {
        float explosion = getMaxExplosion();
        // With the example above, the exploded size is 200 * 0.5 = 100 by 100 * 0.5 = 50. Half of
        // each is added to left and top when slices are placed.
        float explodedWidth = (getPlotSize().getWidth() * explosion);
        float explodedHeight = (getPlotSize().getHeight() * explosion);
        return new SizeF(explodedWidth, explodedHeight);
    }

    /// <summary>
    /// Gets the part of the outer size that must be removed to allow for the center hole.
    /// </summary>
    protected float getHoleSize() {
        // With the example above: 200 / 1.5 * 0.25 = 33.33.
        return height / (1 + getMaxExplosion()) * holeFraction;
    }

    /// <summary>
    /// Computes the pie slice geometry.
    /// </summary>
    protected void layoutSlices() {
        // The sum of all values. Each slice gets value / sum * 360 degrees, so values 1, 1 and 2
        // give 90, 90 and 180. A zero sum leaves the angles undefined.
        double valuesSum = 0;
        for (double value : values)
            valuesSum += value;

        SizeF plotSize = getPlotSize().copy();
        SizeF explodedSize = getExplodedSize().copy();

        int lastExplosionIndex = explosions.length - 1;
        getMaxExplosion();

        ArrayList temp = new ArrayList();

        // sliceIndices is rebuilt here alongside temp, so position k in slices always maps to
        // entry k here.
        sliceIndices.clear();

        int colorIndex = 0;
        int greaterIndex = -1;

        int explosionIndex = 0;
        double arc = startAngle;

        for (int i = 0; i < values.length; i++) {
            double valueAngle = (values[i] / valuesSum) * 360;

            // A zero explosion leaves the offset at zero. A positive one is replaced below by an X
            // and Y offset along the slice's mid-angle.
            float explodeX = explosions[explosionIndex];
            float explodeY = explosions[explosionIndex];

            if (explodeX > 0) {
                SizeF explosion = getExplosionOffset((float) (arc + (valueAngle / 2)), explosions[explosionIndex]).copy();
                explodeX = explosion.getWidth();
                explodeY = explosion.getHeight();
            }

            PieSlice slice = null;
            // The selected value gets a tinted slice with no data point; the others get the
            // matching series point when one exists.
            if (i == selectedIndex) {
                slice = createDarkSlice(left + (explodedSize.getWidth() / 2) + explodeX, top + (explodedSize.getHeight() / 2) + explodeY, plotSize.getWidth(), plotSize.getHeight(), getHoleSize(), (float) (arc % 360.0f), (float) valueAngle, fills[colorIndex].toFill(), sliceStyle, strokeStyle, scale);
            } else {
                DataPoint point = null;
                if (series != null && i < series.size())
                    point = series.getDataPoint(i);

                slice = createSlice(left + (explodedSize.getWidth() / 2) + explodeX, top + (explodedSize.getHeight() / 2) + explodeY, plotSize.getWidth(), plotSize.getHeight(), getHoleSize(), (float) (arc % 360.0f), (float) valueAngle, fills[colorIndex].toFill(), sliceStyle, strokeStyle, scale, point);
            }

            // Reads labels by value index, so the labels array must be at least as long as values.
            slice.setLabelText(labels[i]);

            // The first slice whose arc crosses 270 degrees, or crosses 630 when it starts at 270
            // or more, is inserted at the front, and every later slice follows it in order.
            // Example: start 0 with angles 90, 90, 180 gives the order 2, 0, 1, and sliceIndices
            // becomes [2, 0, 1].
            if (greaterIndex > -1 || (arc <= 270.0d && arc + valueAngle > 270.0d) || (arc >= 270.0d && arc + valueAngle > 630)) {
                greaterIndex++;
                temp.insertItem(greaterIndex, slice);
                sliceIndices.insertItem(greaterIndex, i);
            } else {
                temp.addItem(slice);
                sliceIndices.addItem(i);
            }

            // Stops advancing at the last explosion entry, so that entry covers all remaining
            // values.
            if (explosionIndex < lastExplosionIndex)
                explosionIndex++;

            // The color index wraps to 0 after the last fill, so colors repeat in order.
            colorIndex++;
            if (colorIndex >= fills.length)
                colorIndex = 0;

            // The arc is brought back below 360 only once it passes 360; exactly 360 is kept, and
            // the slice constructors take it modulo 360.
            arc += valueAngle;
            if (arc > 360) {
                arc -= 360;
            }
        }

        // The list becomes the slices array in front-first order.
        slices = (PieSlice[]) ArrayUtil2.copyArray(temp.toArray(ValueConverter.getTypeInfo(PieSlice.class)));
    }

    protected PieSlice createSlice(float x, float y, float width, float height, float holeSize, float arc, float valueAngle,
                                   ColorValue color, int style, int strokeStyle, float scale, DataPoint point) {
        // The arc is reduced modulo 360 again before it reaches the slice, and the data point goes
        // along with it.
        return new PieSlice(x, y, width, height, holeSize, arc % 360.0f, valueAngle, color.toFill(), style, strokeStyle, scale, point);
    }

    protected PieSlice createDarkSlice(float x, float y, float width, float height, float holeSize, float arc, float valueAngle,
                                       ColorValue color, int style, int strokeStyle, float scale) {
        // The selected slice's color gets a 0.3 tint, and the slice is built without a data point.
        ColorValue darkColor = ColorUtil.applyTint(color.toFill(), 0.3f).toFill();

        return new PieSlice(x, y, width, height, holeSize, arc % 360.0f, valueAngle, darkColor.toFill(), style, strokeStyle, scale);
    }

    protected SizeF getExplosionOffset(float midAngle, float explosionFactor) {
        // A zero factor returns an empty size without any trigonometry.
        if (explosionFactor == 0.0f)
            return SizeF.EMPTY;

        // The offset is half the plot size times the factor, projected on the mid-angle converted
        // to radians. Example: plot width 200, factor 0.2 and mid-angle 0 give X = 20 and Y = 0;
        // at 90 degrees X is close to 0.
        float explodeX = (float) ((getPlotSize().getWidth() * explosionFactor / 2) * MathHelper.cos((midAngle * 3.141592653589793) / 180));
        float explodeY = (float) ((getPlotSize().getHeight() * explosionFactor / 2) * MathHelper.sin((midAngle * 3.141592653589793) / 180));

        return new SizeF(explodeX, explodeY);
    }

    /// <summary>
    /// Processes the slices in an order derived from their angles, starting with the first slice.
    /// </summary>
    protected void arrangeLabels(GraphicsRenderer graphics) {
        // Works on a copy of the slice list, so splitting the first slice here leaves the slices
        // array unchanged.
        ArrayList sortedSlices = new ArrayList();
        sortedSlices.addRange(ArrayUtil2.asList(slices));

        // Normalize first slice because next algorithm cannot process 270 to 90 rotated slice.
        if (slices[0].getStartAngle() > 90 && slices[0].getStartAngle() <= 270 && slices[0].getStartAngle() + slices[0].getSweepAngle() > 450) {
            // A first slice that starts between 90 and 270 and runs past 450 is split at 0; the
            // second part is placed right after the first.
            PieSlice[] parts = ((PieSlice) sortedSlices.get_Item(0)).split(0.0f);
            sortedSlices.set_Item(0, parts[0]);

            if (parts[1].getSweepAngle() > (float) 0) {
                sortedSlices.insertItem(1, parts[1]);
            }
        } else if ((slices[0].getStartAngle() > 270 && slices[0].getStartAngle() + slices[0].getSweepAngle() > 450) ||
                (slices[0].getStartAngle() < 90 && slices[0].getStartAngle() + slices[0].getSweepAngle() > 270)) {
            // A slice that starts after 270 and runs past 450, or starts below 90 and runs past
            // 270, is split at 180. Its second part goes first and its first part goes to the end
            // of the list.
            PieSlice[] parts = ((PieSlice) sortedSlices.get_Item(0)).split(180);
            sortedSlices.set_Item(0, parts[1]);

            if (parts[1].getSweepAngle() > (float) 0) {
                sortedSlices.addItem(parts[0]);
            }
        }

        ((PieSlice) sortedSlices.get_Item(0)).clipTo(graphics);

        // Arrange labels for other slices.
        int i = 1;
        // Two indices walk in from both ends. Each round, one slice is clipped and its index moves
        // inward, so each middle entry is handled once.
        int j = sortedSlices.size() - 1;
        while (i < j) {
            PieSlice frontSlice = (PieSlice) sortedSlices.get_Item(j);
            // dist1 is the front slice's start angle minus 90. Values outside 0 to 180 count as 0.
            float dist1 = frontSlice.getStartAngle() - 90;
            if (dist1 > 180 || dist1 < 0) {
                dist1 = 0.0f;
            }

            PieSlice secondSlice = (PieSlice) sortedSlices.get_Item(i);
            // dist2 is (450 - mid-angle) % 360, clamped the same way. Example: mid-angle 300 gives
            // 150; a front slice starting at 150 gives dist1 = 60, so the low-side slice goes
            // first.
            float dist2 = (450 - secondSlice.getMidAngle()) % 360;
            if (dist2 > 180 || dist2 < 0) {
                dist2 = 0.0f;
            }
            if (dist2 >= dist1) {
                secondSlice.clipTo(graphics);
                i++;
            } else if (dist2 < dist1) {
                frontSlice.clipTo(graphics);
                j--;
            }
        }

        // Arrange label for last slice.
        ((PieSlice) sortedSlices.get_Item(j)).clipTo(graphics);
    }

    protected void applyEffects(GraphicsRenderer graphics) {
        // Effects are applied per slice in slices order, which is the order layoutSlices built.
        for (PieSlice slice : slices)
            slice.applyEffects(graphics);
    }

    protected void applyStroke(GraphicsRenderer graphics) {
        // Strokes are drawn per slice after the effects and label steps in render.
        for (PieSlice slice : slices)
            slice.applyStroke(graphics);
    }

    /// <summary>
    /// Determines whether all numbers lie within the range 0-1.
    /// </summary>
    private boolean isNormalized(float[] units) {
        // Returns true for an empty array; a single value out of range makes it false.
        for (float unit : units)
            if (!inUnitRange(unit))
                return false;
        return true;
    }

    /// <summary>
    /// Determines whether a value is within the range 0-1.
    /// </summary>
    private boolean inUnitRange(float value) {
        // Both ends are inclusive; NaN fails both comparisons, so it counts as out of range.
        return value >= 0 && value <= 1;
    }
}
