/*
 * Computes box-and-whisker statistics for one set of series points and holds the data labels used
 * to show them. The second constructor reads each point's value through the owner, takes quartiles
 * and median by interpolated percentiles whose formula depends on the parent series' quartile
 * method, places whiskers from fences 1.5 interquartile ranges out, averages the values and, when
 * the series asks, splits points into outliers and inner points. getMinimum and getMaximum extend
 * the whiskers to an outlier beyond them. Labels and the binding are created on first access, and
 * copyFrom copies their formatting from another instance.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.Collections.Generic.GenericList;
import com.belvovio.parser.internal.chart.render.internal.util.TypeHelper;
import com.belvovio.parser.internal.chart.render.ms.System.ArrayWrapper;

class ChartSeriesStatistics extends ChartChildElement<SeriesDataPoints> {
    private String label;
    private DataLabel quartile1Label;
    private DataLabel medianLabel;
    private DataLabel quartile3Label;
    private DataLabel meanLabel;
    private DataLabel countLabel;
    private DataLabel minimumLabel;
    private DataLabel maximumLabel;
    /**
     * The quartile and whisker fields stay NaN unless set by the computing constructor; a whisker
     * also stays NaN when no point passes its fence.
     */
    private double median = Double.NaN;
    private double quartile1 = Double.NaN;
    private double quartile3 = Double.NaN;
    private double upperWhisker = Double.NaN;
    private double lowerWhisker = Double.NaN;
    private double mean = 0.0D;
    private long count = 0L;
    private GenericList<SeriesPoint> outliers = new GenericList();
    private GenericList<SeriesPoint> innerPoints = new GenericList();
    private int index = 0;
    private int reservedIndex = 0;
    private ChartData statsBinding;
    private int reservedCount = 0;
    private boolean reservedFlag = false;
    private double weight;

    public final DataPoint getMinimumLabel() {
        if (this.minimumLabel == null)
            this.minimumLabel = new DataLabel(this);

        return this.minimumLabel;
    }

    public final DataPoint getMaximumLabel() {
        if (this.maximumLabel == null)
            this.maximumLabel = new DataLabel(this);

        return this.maximumLabel;
    }

    public final DataPoint getMeanLabel() {
        if (this.meanLabel == null)
            this.meanLabel = new DataLabel(this);

        return this.meanLabel;
    }

    public final DataPoint getMedianLabel() {
        if (this.medianLabel == null)
            this.medianLabel = new DataLabel(this);

        return this.medianLabel;
    }

    public final DataPoint getQuartile1Label() {
        if (this.quartile1Label == null)
            this.quartile1Label = new DataLabel(this);

        return this.quartile1Label;
    }

    public final DataPoint getQuartile3Label() {
        if (this.quartile3Label == null)
            this.quartile3Label = new DataLabel(this);

        return this.quartile3Label;
    }

    public final DataPoint getCountLabel() {
        if (this.countLabel == null)
            this.countLabel = new DataLabel(this);

        return this.countLabel;
    }

    public final DataPointList getStatsBinding() {
        if (this.statsBinding == null)
            this.statsBinding = new ChartData(this);

        return this.statsBinding;
    }

    /**
     * Each getter on either side creates its label or binding if absent, so copying leaves both
     * instances holding all seven labels.
     */
    final void copyFrom(ChartSeriesStatistics statsIN) {
        ((FillFormat3) getStatsBinding().getFill()).copyFrom(statsIN.getStatsBinding().getFill());
        ((HighlightFill) getStatsBinding().getHighlight()).copyFrom(statsIN.getStatsBinding().getHighlight());
        ((ShadowFill) getStatsBinding().getShadow()).copyFrom(statsIN.getStatsBinding().getShadow());
        ((DataLabel) getCountLabel()).copyFrom(statsIN.getCountLabel());
        ((DataLabel) getQuartile1Label()).copyFrom(statsIN.getQuartile1Label());
        ((DataLabel) getMinimumLabel()).copyFrom(statsIN.getMinimumLabel());
        ((DataLabel) getMeanLabel()).copyFrom(statsIN.getMeanLabel());
        ((DataLabel) getMinimumLabel()).copyFrom(statsIN.getMinimumLabel());
        ((DataLabel) getMaximumLabel()).copyFrom(statsIN.getMaximumLabel());
        ((DataLabel) getMedianLabel()).copyFrom(statsIN.getMedianLabel());
        ((DataLabel) getQuartile3Label()).copyFrom(statsIN.getQuartile3Label());
    }

    ChartSeriesStatistics(SeriesDataPoints owner) {
        super(owner);
    }

    final String getLabel() {
        return this.label;
    }

    final void setLabel(String value) {
        this.label = value;
    }

    final SeriesDataPoints getOwner() {
        return this.parent;
    }

    final ChartSeries3 getChartSeries() {
        return TypeHelper.castAs(TypeHelper.castAs(this.parent, ChartDocument.class).getParentSeries(),
                ChartSeries3.class);
    }

    final double getWeight() {
        return this.weight;
    }

    final void setWeight(double value) {
        this.weight = value;
    }

    // Quartile method 0 interpolates at (N + 1) * p, any other at (N - 1) * p + 1.
    private double percentile(double[] sequence, double excelPercentile) {
        ArrayWrapper.sort(ArrayWrapper.wrap(sequence));
        // A single value is every percentile.
        if (sequence.length == 1)
            return sequence[0];

        // Two values get fixed answers: for 2 and 6 the median is 4, method 0 gives quartiles 2
        // and 6, and any other method gives 3 and 5. Other percentiles fall through to the general
        // formula.
        if (sequence.length == 2) {
            double mid = (sequence[0] + sequence[1]) / 2.0D;
            if (excelPercentile == 0.25D)
                return getChartSeries().getQuartileMethod() == 0 ? sequence[0] : (sequence[0] + mid) / 2.0D;

            if (excelPercentile == 0.5D)
                return mid;

            if (excelPercentile == 0.75D)
                return getChartSeries().getQuartileMethod() == 0 ? sequence[1] : (sequence[1] + mid) / 2.0D;
        }

        int N = sequence.length;
        double n = getChartSeries().getQuartileMethod() == 0 ? (N + 1) * excelPercentile : (N - 1) * excelPercentile + 1.0D;

        // Positions at either end return the end value directly. Example: method 0 with N = 3 and
        // p = 0.75 gives n = 3, the last value.
        if (n == 1.0D)
            return sequence[0];

        if (n == N)
            return sequence[N - 1];

        // k is the whole position and d the fraction used to interpolate between zero-based values
        // k - 1 and k. Example: the other method with N = 5 and p = 0.25 gives n = 4 * 0.25 + 1 =
        // 2, so d = 0 and the result is the second value.
        int k = TypeHelper.castToInt32(n, 14);
        double d = n - k;

        return sequence[k - 1] + d * (sequence[k] - sequence[k - 1]);
    }

    ChartSeriesStatistics(SeriesDataPoints owner, GenericList<SeriesPoint> points) {
        super(owner);

        ChartSeries3 series =
                TypeHelper.castAs(TypeHelper.castAs(owner, ChartDocument.class).getParentSeries(), ChartSeries3.class);

        double[] sequence = new double[points.size()];

        // Values are read through the owner, so the same point-to-value mapping is used for every
        // statistic.
        for (int i = 0; i < points.size(); i++)
            sequence[i] = owner.getPointValue(points.get_Item(i));

        this.quartile1 = percentile(sequence, 0.25D);
        this.median = percentile(sequence, 0.5D);
        this.quartile3 = percentile(sequence, 0.75D);
        // The mask widens the int size to an unsigned long; a list size is never negative, so the
        // number is unchanged.
        this.count = points.size() & 0xFFFFFFFFL;
        double iqr = this.quartile3 - this.quartile1;
        // Fences sit 1.5 interquartile ranges outside the quartiles; with quartiles 2 and 4 they
        // are -1 and 7.
        double lowerFence = this.quartile1 - 1.5D * iqr;
        double upperFence = this.quartile3 + 1.5D * iqr;

        // Scans points in list order from the start and takes the first value at or above the
        // lower fence as the lower whisker; the next loop mirrors this from the end for the upper
        // whisker.
        for (int i = 0; i < points.size(); i++) {
            double value = owner.getPointValue(points.get_Item(i));
            if (value >= lowerFence) {
                this.lowerWhisker = value;
                break;
            }
        }

        for (int i = points.size() - 1; i >= 0; i--) {
            double value = owner.getPointValue(points.get_Item(i));
            if (value <= upperFence) {
                this.upperWhisker = value;
                break;
            }
        }

        for (int i = 0; i < points.size(); i++)
            this.mean += owner.getPointValue(points.get_Item(i));

        this.mean /= (double) points.size();

        // Values strictly outside the whiskers become outliers and values strictly between them
        // inner points; a value equal to a whisker lands in neither list.
        if (series.showOutliers() || series.showInnerPoints()) {
            for (int i = 0; i < points.size(); i++) {
                double value = owner.getPointValue(points.get_Item(i));
                if (series.showOutliers() && (value < this.lowerWhisker || value > this.upperWhisker))
                    getOutliers().addItem(points.get_Item(i));

                if (series.showInnerPoints() && value > this.lowerWhisker && value < this.upperWhisker)
                    getInnerPoints().addItem(points.get_Item(i));
            }
        }
    }

    final double getMinimum() {
        // Uses the first outlier in insertion order and returns it only if it lies below the lower
        // whisker; getMaximum does the same with the last outlier and the upper whisker.
        if (getOutliers().size() > 0 &&
                this.parent.getPointValue(this.outliers.get_Item(0)) < getLowerWhisker())
            return this.parent.getPointValue(this.outliers.get_Item(0));

        return getLowerWhisker();
    }

    final double getMaximum() {
        if (getOutliers().size() > 0 &&
                this.parent.getPointValue(this.outliers.get_Item(this.outliers.size() - 1)) > getUpperWhisker())
            return this.parent.getPointValue(this.outliers.get_Item(this.outliers.size() - 1));

        return getUpperWhisker();
    }

    final double getMean() {
        return this.mean;
    }

    final double getMedian() {
        return this.median;
    }

    final double getQuartile1() {
        return this.quartile1;
    }

    final double getQuartile3() {
        return this.quartile3;
    }

    final double getLowerWhisker() {
        return this.lowerWhisker;
    }

    final double getUpperWhisker() {
        return this.upperWhisker;
    }

    final GenericList<SeriesPoint> getOutliers() {
        return this.outliers;
    }

    final GenericList<SeriesPoint> getInnerPoints() {
        return this.innerPoints;
    }

    final long getCount() {
        return this.count;
    }

    final int getIndex() {
        return this.index;
    }

    final void setIndex(int value) {
        this.index = value;
    }
}
