/*
 * Computes and draws a trendline series. It gathers the non-blank x/y pairs from the plot context,
 * fits a linear regression to them, and lays out and renders the entries of points as a clipped
 * line. computeRange fills its arrays through one-element holders and hands them to fitCurve,
 * which stores the coefficients and fitStart. arrangeLabels turns each point's width and height
 * into screen coordinates through the axes, and layoutSeries draws whatever positions
 * arrangeLabels last set. An optional TrendlineLabel is placed beside the extreme point.
 */
package com.belvovio.parser.internal.chart.render;

import java.util.Iterator;

import com.belvovio.parser.internal.chart.render.core.Collections.Generic.GenericList;
import com.belvovio.parser.internal.chart.render.core.internal.drawing.PointF;
import com.belvovio.parser.internal.drawing.pen.RectangleF;
import com.belvovio.parser.internal.drawing.pen.Rgb;
import com.belvovio.parser.internal.chart.render.core.internal.drawing2d.GraphicsPath;
import com.belvovio.parser.internal.chart.render.core.internal.model.ChartLayout;
import com.belvovio.parser.internal.chart.render.core.internal.numerics.ArrayConverter;
import com.belvovio.parser.internal.chart.render.core.internal.util.TypeHelper;
import com.belvovio.parser.internal.chart.render.core.ms.System.Comparer;
import com.belvovio.parser.internal.chart.render.core.ms.System.Disposable;
import com.belvovio.parser.internal.chart.render.core.ms.System.DoubleHelper;
import com.belvovio.parser.internal.chart.render.core.ms.System.SingleParser;

abstract class ChartSeries5 extends DistributorBase {
    /**
     * Regression coefficients from the last fitCurve call; when a fixed value is used, its last
     * entry is that value.
     */
    private double[] fitted;
    private double fitStart;
    /**
     * Fixed value from the source, assigned only when hasFitting is true; otherwise it keeps the
     * default 0.
     */
    private double fitEnd;
    /**
     * Series entries whose width and height hold data values and whose positions hold screen
     * coordinates once arrangeLabels has run.
     */
    GenericList<ChartSizeBase> points;
    private PlotContext context;
    private Trendline model;
    /**
     * Stays null unless the source shows a label or a secondary label.
     */
    private TrendlineLabel label;

    /**
     * The label is registered as a child only when one of the two label flags is on, and fitEnd is
     * captured here so that every later fitCurve call uses the same fixed value.
     */
    ChartSeries5(Trendline model, PlotContext context) {
        this.points = new GenericList<ChartSizeBase>();
        this.model = model;
        this.context = context;

        if (model.getSource().isLabelShown() || model.getSource().isSecondaryLabelShown()) {
            this.label = new TrendlineLabel(this);

            this.addChild(this.label);
        }

        if (this.hasFitting()) {
            this.setFitEnd(model.getSource().getFixedValue());
        }
    }

    /**
     * The one-element arrays act as out-parameters: computeDataRange replaces their null slots
     * with the collected values, which fitCurve then consumes.
     */
    protected final void computeRange() {
        double[] dataX = null;
        double[] dataY = null;

        double[][] valueX = {dataX};
        double[][] valueY = {dataY};

        this.computeDataRange(valueX, valueY);

        this.fitCurve(valueX[0], valueY[0]);
    }

    @Override
    protected void drawPoints(LayoutPass pass) {
        if (this.label != null) {
            this.label.layout(pass);
        }

        Iterator<ChartSizeBase> iterator = this.points.getIterator();

        try {
            while (iterator.hasNext()) {
                ChartSizeBase point = iterator.next();

                point.layout(pass);
            }
        } finally {
            // The iterator is disposed whenever it supports disposal, even if a layout call
            // throws; the same pattern recurs in every loop of this class.
            if (TypeHelper.implementsType(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
    }

    @Override
    protected void arrangeLabels(LayoutPass pass) {
        // Precondition: points holds at least one entry, because the first entry seeds the extreme
        // point before the loop.
        ChartSizeBase max = this.points.get_Item(0);
        Iterator<ChartSizeBase> iterator = this.points.getIterator();

        try {
            while (iterator.hasNext()) {
                ChartSizeBase point = iterator.next();

                // For horizontal chart types the category axis maps width to X and the value axis
                // maps height to Y, and the tracked extreme is the point with the smallest Y.
                // Otherwise the mapping is swapped and the extreme is the point with the largest
                // X.
                if (ChartTypes.isHorizontal(this.getContext().getChart().getChartType().getType())) {
                    point.setPositionX(this.getContext().getAxes().categoryAxis.toCoordinate(point.getWidth()));
                    point.setPositionY(this.getContext().getAxes().valueAxis.toCoordinate(point.getHeight()));

                    if (point.getPositionY() < max.getPositionY()) {
                        max = point;
                    }
                } else {
                    point.setPositionY(this.getContext().getAxes().valueAxis.toCoordinate(point.getWidth()));
                    point.setPositionX(this.getContext().getAxes().categoryAxis.toCoordinate(point.getHeight()));

                    // Shift to the middle of the category slot
                    if (TypeHelper.isInstance(this.getContext().getAxes().categoryAxis, CategoryAxis.class) && (this.getContext().getAxes().categoryAxis.getScaling().isBetweenCategories() || this.getContext().getChart().getRenderContext().getSettings().isEnabled())) {
                        // Applies only to a CategoryAxis with between-categories scaling or the
                        // enabled render setting; a category width of 30 adds 15 to X.
                        point.setPositionX(point.getPositionX() + TypeHelper.castTo(this.getContext().getAxes().categoryAxis, CategoryAxis.class).getCategoryWidth() / (float) 2);
                    }

                    if (point.getPositionX() > max.getPositionX()) {
                        max = point;
                    }
                }

                // Recomputes the point's layout only after both coordinates are final.
                point.updateLayout();
            }
        } finally {
            if (TypeHelper.implementsType(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }

        if (this.label != null) {
            // The label sits 4 units left of the extreme point and is vertically centred on it; a
            // point at (200, 100) with a 50 by 20 label puts the label at (146, 90).
            this.label.setPositionX((max.getPositionX() - this.label.getActualWidth() - 4));
            this.label.setPositionY((max.getPositionY() - this.label.getActualHeight() / (float) 2));

            ChartLayout layout = this.getModel().getSource().getLabelSettings().getLayout();

            // A manual layout moves the label only when both left and top are present; each is
            // multiplied by the render area size, so left 0.1 on a 400-wide area adds 40 to X.
            if (layout != null && layout.getManualLayout() != null && layout.getManualLayout().getLeft() != null && layout.getManualLayout().getTop() != null) {
                double x = layout.getManualLayout().getLeft().getValue();
                double y = layout.getManualLayout().getTop().getValue();
                float cx = this.getModel().getParentTrendline().getRenderContext().getAreaWidth();
                float cy = this.getModel().getParentTrendline().getRenderContext().getAreaHeight();

                this.label.setPositionX(this.label.getPositionX() + (float) (cx * x));
                this.label.setPositionY(this.label.getPositionY() + (float) (cy * y));
            }

            this.label.updateLayout();
        }
    }

    @Override
    public int getZOrder() {
        return 4;
    }


    final Trendline getModel() {
        return this.model;
    }

    /**
     * The bounds are in/out values in one-element arrays and are only widened, so callers must
     * seed them. Horizontal charts take the Y range from widths through expandRangeX, other charts
     * from heights, and NaN is skipped. For example, seeds 0 and 10 with heights 12 and -3 end as
     * -3 and 12.
     */
    final void expandRangeY(double[] minY, double[] maxY) {
        if (ChartTypes.isHorizontal(this.getContext().getChart().getChartType().getType())) {
            this.expandRangeX(minY, maxY);
        } else {
            Iterator<ChartSizeBase> iterator = this.points.getIterator();

            try {
                while (iterator.hasNext()) {
                    ChartSizeBase point = iterator.next();

                    if (DoubleHelper.isNaN(point.getHeight())) {
                        continue;
                    }

                    if (point.getHeight() > maxY[0]) {
                        maxY[0] = point.getHeight();
                    }

                    if (point.getHeight() < minY[0]) {
                        minY[0] = point.getHeight();
                    }
                }
            } finally {
                if (TypeHelper.implementsType(iterator, Disposable.class)) {
                    ((Disposable) iterator).dispose();
                }
            }
        }
    }

    /**
     * Widens minX[0] and maxX[0] to cover every non-NaN width; a list of only NaN widths leaves
     * the seeds unchanged.
     */
    final void expandRangeX(double[] minX, double[] maxX) {
        Iterator<ChartSizeBase> iterator = this.points.getIterator();

        try {
            while (iterator.hasNext()) {
                ChartSizeBase point = iterator.next();

                if (DoubleHelper.isNaN(point.getWidth())) {
                    continue;
                }

                if (point.getWidth() > maxX[0]) {
                    maxX[0] = point.getWidth();
                }

                if (point.getWidth() < minX[0]) {
                    minX[0] = point.getWidth();
                }
            }
        } finally {
            if (TypeHelper.implementsType(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
    }

    /**
     * Precondition: dataX has at least as many entries as dataY. Each x is wrapped as a one-column
     * row for LinearRegression.
     */
    protected void fitCurve(double[] dataX, double[] dataY) {
        double[][] datax = new double[dataY.length][];

        for (int index = 0; index < dataY.length; index++) {
            datax[index] = new double[]{dataX[index]};
        }

        double[][] coeff = ((double[][]) (null));

        if (this.hasFitting()) {
            // Remove the fixed value before fitting; it is restored as the last coefficient
            for (int index = 0; index < dataY.length; index++) {
                // This changes the caller's dataY in place; with a fixed value of 5, the y values
                // 7 and 9 are fitted as 2 and 4.
                dataY[index] -= this.getFitEnd();
            }

            coeff = LinearRegression.solveWithoutIntercept(dataY, datax);
        } else {
            coeff = LinearRegression.solve(dataY, datax);
        }

        // Only the first row of the solver result becomes the coefficient array.
        double[] fit = new double[coeff[0].length];

        for (int index = 0; index < fit.length; index++) {
            fit[index] = coeff[0][index];

            if (index == fit.length - 1 && this.hasFitting()) {
                fit[index] = this.getFitEnd();
            }
        }

        // fitStart is taken from the first entry of the solver result's third row.
        this.setFitStart(coeff[2][0]);
        this.setFitted(fit);
    }

    /**
     * Blank data points are skipped for both lists at once, so the x and y arrays stay the same
     * length and stay aligned by index.
     */
    protected final void computeDataRange(double[][] dataX, double[][] dataY) {
        GenericList<Double> listX = new GenericList<Double>();
        GenericList<Double> listY = new GenericList<Double>();
        Iterator<TrendlinePoint> iterator = this.getContext().dataPoints.getIterator();

        try {
            while (iterator.hasNext()) {
                TrendlinePoint series = iterator.next();

                if (series.getDataPoint().isBlank()) {
                    continue;
                }

                listX.addItem(series.getXValue());
                listY.addItem(series.getYValue());
            }
        } finally {
            if (TypeHelper.implementsType(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }

        dataX[0] = ArrayConverter.toDoubleArray(listX);
        dataY[0] = ArrayConverter.toDoubleArray(listY);
    }

    /**
     * Widths are scaled when the value axis has a scale base and heights when the category axis
     * has one. Points change in place, so a second call scales them again.
     */
    final void applyScale() {
        Iterator<ChartSizeBase> iterator = this.points.getIterator();

        try {
            while (iterator.hasNext()) {
                ChartSizeBase point = iterator.next();

                if (this.getContext().getAxes().valueAxis.getScaling().getScaleBase().hasValue()) {
                    point.setWidth(this.getContext().getAxes().valueAxis.getScaling().toScaledValue(point.getWidth()));
                }

                if (this.getContext().getAxes().categoryAxis.getScaling().getScaleBase().hasValue()) {
                    point.setHeight(this.getContext().getAxes().categoryAxis.getScaling().toScaledValue(point.getHeight()));
                }
            }
        } finally {
            if (TypeHelper.implementsType(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
    }

    final double[] getFitted() {
        return this.fitted;
    }

    final void setFitted(double[] value) {
        this.fitted = value;
    }

    final double getFitStart() {
        return this.fitStart;
    }

    final void setFitStart(double value) {
        this.fitStart = value;
    }

    protected final PlotContext getContext() {
        return this.context;
    }

    /**
     * True when the source's fixed value is a number; NaN selects the ordinary fit with an
     * intercept.
     */
    protected final boolean hasFitting() {
        return !DoubleHelper.isNaN(this.getModel().getSource().getFixedValue());
    }

    final double getFitEnd() {
        return this.fitEnd;
    }

    final void setFitEnd(double value) {
        this.fitEnd = value;
    }

    @Override
    protected void layoutSeries() {
        // Collects each point's screen position as a vertex of the drawn line.
        GenericList<PointF> points = new GenericList<PointF>();

        Iterator<ChartSizeBase> iterator = this.points.getIterator();

        try {
            while (iterator.hasNext()) {
                ChartSizeBase point = iterator.next();

                points.addItem(point.getPosition().toPoint());
            }
        } finally {
            if (TypeHelper.implementsType(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }

        // Order the points by their x coordinate
        points.sort(new Comparer() {
            public int compareElements(PointF x1, PointF x2) {
                // Compares the float X values, so the line runs left to right whatever the list
                // order.
                return SingleParser.compare(x1.getX(), x2.getX());
            }

            @Override
            public int compare(Object x1, Object x2) {
                return this.compareElements((PointF) x1, (PointF) x2);
            }
        });


        // Drawing is clipped to the series bounds, and release runs in finally so that the clip is
        // removed even if rendering throws.
        RectangleF bounds = new RectangleF(this.getBounds().getActualX(), this.getBounds().getActualY(), this.getBounds().getActualWidth(), this.getBounds().getActualHeight());
        ClipRegion renderer = new ClipRegion(this.getModel().getParentTrendline().getRenderContext());

        renderer.apply(bounds.toRectangle());

        try {
            // Trendline type 3 passes false and gets straight segments; every other type is drawn
            // as a curve through the points.
            this.renderSeries(points, this.getModel(), this.getModel().getSource().getTrendlineType() != 3, this.getModel().getParentTrendline().getRenderContext());
        } finally {
            renderer.release();
        }
    }

    private void renderSeries(GenericList<PointF> points, Trendline model, boolean connected, RenderContext context) {
        PointF[] line = points.toArray(new PointF[0]);

        // With fewer than two points nothing is drawn.
        if (line.length > 1) {
            GraphicsPath path = new GraphicsPath();

            if (connected) {
                path.addCurve(line);
            } else {
                path.addLines(line);
            }

            // The path is drawn with the model's format and the default colour.
            ShapeDrawer.drawPath(model.getFormat().toNative(), Rgb.DEFAULT.toNative(), context, path, (ChartData) model.getSource().getData());
        }
    }
}
