/*
 * Keeps the ordered data points of a series together with its formula strings and its
 * per-dimension source kinds. Within this class, points are added only through appendDataPoint,
 * which stamps each point with its list position as its id, so ids match indexes since no removal
 * is shown. getOrAddDataPoint grows the list on demand. getCategoryLevel maps a flat group number
 * onto a point and level by walking the category values of the chart's primary range. The Y,
 * bubble-size and value kind setters reject any kind other than 0 and 2.
 */
package com.belvovio.parser.internal.chart.render;

import java.util.Iterator;

import com.belvovio.parser.internal.chart.render.Collections.ItemCollection;
import com.belvovio.parser.internal.chart.render.Collections.Generic.ItemEnumerator;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.belvovio.parser.internal.chart.render.exceptions.ArgumentOutOfRangeException2;
import com.belvovio.parser.internal.exceptions2.SerializationException2;
import com.belvovio.parser.internal.chart.render.ms.System.ArrayWrapper;
import com.belvovio.parser.internal.chart.render.ms.System.Predicate;
import com.belvovio.parser.internal.chart.render.ms.System.StringHelper;

public class ChartSeries2 extends ChartChildElement<ChartSeries3> implements
        SeriesCollection2 {
    private String categoryFormula;
    private String valuesFormula;
    private String xValuesFormula;
    private String bubbleSizesFormula;
    private String seriesNameFormula;
    private String seriesTitle;
    private String colorFormula;
    private String errorBarFormula;
    private String trendlineFormula;
    private String smoothFormula;
    private boolean invertIfNegative;
    private long startIndex;
    private final DataLabelCollection dataLabels = new DataLabelCollection();
    private final ErrorBarSource xValueType = new ErrorBarSource();
    private final ErrorBarSource yValueType = new ErrorBarSource();
    private final ErrorBarSource bubbleSizeType = new ErrorBarSource();
    private final ErrorBarSource valueType = new ErrorBarSource();
    private final ErrorBarSource trendlineType = new ErrorBarSource();
    private final ErrorBarSource labelType = new ErrorBarSource();

    /**
     * Created against the data source of the parent chart's worksheet.
     */
    private final SeriesPointList dataPoints;
    /**
     * Exposed by getValueLiterals only while an axis has value type 0.
     */
    private final ErrorBarSources numericLiterals = new ErrorBarSources();

    @Override
    public final SeriesPoint getDataPointAt(int index) {
        return dataPoints.get_Item(index);
    }

    @Override
    public final int indexOf(SeriesPoint dataPoint) {
        return dataPoints.indexOf(dataPoint);
    }

    @Override
    public final int getXValueKind() {
        return xValueType.getKind();
    }

    @Override
    public final void setXValueKind(int value) {
        // Unlike the Y, bubble-size and value setters, this setter accepts any kind.
        xValueType.setKind(value);
    }

    @Override
    public final int getYValueKind() {
        return yValueType.getKind();
    }

    @Override
    public final void setYValueKind(int value) {
        // Only kinds 0 and 2 are accepted. Any other value throws SerializationException2 before
        // the stored kind is touched.
        if (value != 0
                && value != 2) {
            throw new SerializationException2(StringHelper
                    .concatAll(
                            "DataSourceTypeForYValues can be ",
                            "DataSourceType.Worksheet or DataSourceType.DoubleLiterals"));
        }
        this.yValueType.setKind(value);
    }

    @Override
    public final int getBubbleSizeKind() {
        return bubbleSizeType.getKind();
    }

    @Override
    public final void setBubbleSizeKind(int value) {
        // Uses the same 0-or-2 rule as setYValueKind.
        if (value != 0
                && value != 2) {
            throw new SerializationException2(StringHelper
                    .concatAll(
                            "DataSourceTypeForBubbleSizes can be ",
                            "DataSourceType.Worksheet or DataSourceType.DoubleLiterals"));
        }
        this.bubbleSizeType.setKind(value);
    }

    @Override
    public final int getValueKind() {
        return valueType.getKind();
    }

    @Override
    public final void setValueKind(int value) {
        // Uses the same 0-or-2 rule as setYValueKind.
        if (value != 0
                && value != 2) {
            throw new SerializationException2(StringHelper
                    .concatAll(
                            "DataSourceTypeForValues can be ",
                            "DataSourceType.Worksheet or DataSourceType.DoubleLiterals"));
        }
        this.valueType.setKind(value);
    }

    public final ErrorBarsSettings getValueLiterals() {
        // Returns the shared literal list when the Y axis or the X axis exists with value type 0,
        // and null otherwise. The Y axis is tested first.
        return ((getChart().getYAxis() != null)
                && (getChart().getYAxis().getValueType() == 0))
                || ((getChart().getXAxis() != null) && (getChart().getXAxis()
                        .getValueType() == 0)) ? numericLiterals
                : null;
    }

    @Override
    public final SeriesPoint getOrAddDataPoint(long index) {
        // The mask keeps the low 32 bits of index for the comparisons.
        if ((index & 0xFFFFFFFFL) < 0) {
            throw new ArgumentOutOfRangeException2();
        }
        // Appends points until the list holds index+1 entries. For example, asking for index 3 on
        // an empty series creates points 0 to 3 and returns the last. An existing point is
        // returned without growth.
        while (dataPoints.size() <= (index & 0xFFFFFFFFL)) {
            appendDataPoint(new ChartSeries(this));
        }
        return dataPoints.get_Item((int) index);
    }

    /**
     * Appends a new point whose id is the current size.
     */
    final SeriesPoint addDataPoint() {
        ChartSeries dataPoint = new ChartSeries(this);
        appendDataPoint(dataPoint);
        return dataPoint;
    }

    @Override
    public final int size() {
        return dataPoints.size();
    }

    @Override
    public final void copyTo(ArrayWrapper array, int index) {
        dataPoints.copyTo(array, index);
    }

    @Override
    public final Object getSyncRoot() {
        // The collection itself serves as the synchronization object.
        return this;
    }

    @Override
    public final ItemEnumerator<SeriesPoint> getItems() {
        return dataPoints.getEnumerator();
    }

    /**
     * Maps a group number to a data point's category level. With a single level or no categories,
     * level is used directly as a point index and that point's level 0 is returned, or null if
     * there are fewer points. Otherwise each category row is scanned from the highest level index
     * down, and each new value starts a group. On the first row every non-null value counts, so
     * with two levels row 0 yields groups 0 and 1.
     */
    final TextExtractor getCategoryLevel(int level) {
        ChartCategoryCollection categories = (ChartCategoryCollection) getChart()
                .getWorksheet().getDataSource().getPrimaryRange();
        if ((categories.getLevelCount() == 1) || (categories.size() == 0)) {
            return ((dataPoints.size() < (level + 1))) ? null : dataPoints
                    .get_Item(level).getBubbleOptions().getLevel(0);
        }
        // Starts at -1 so the first group found becomes number 0.
        int groupNumber = -1;
        String[] categoryNames = new String[categories.getLevelCount()];
        for (int i = 0; i < categories.size(); i++) {
            for (int j = categories.getLevelCount() - 1; j >= 0; j--) {
                // Null cells neither start nor continue a group.
                if (((ChartCategory) categories.getItem(i)).getValueAt(j) == null) {
                    continue;
                }
                String category = ((ChartCategory) categories.getItem(i)).getValueAt(j)
                        .toString();
                if (i == 0) {
                    categoryNames[j] = category;
                    groupNumber++;
                } else if (!StringHelper.equals(category, categoryNames[j])
                        && !StringHelper.isNullOrEmpty(category)) {
                    categoryNames[j] = category;
                    groupNumber++;
                }
                if (groupNumber == level) {
                    // When the running number reaches the request, the matching row's point gives
                    // its level-j object, or null when that point does not exist yet.
                    return ((dataPoints.size() < (i + 1))) ? null : dataPoints
                            .get_Item(i).getBubbleOptions().getLevel(j);
                }
            }
        }
        // Reached when fewer than level+1 groups exist.
        return null;
    }

    final ChartSeries3 getChart() {
        {
            return this.parent;
        }
    }

    ChartSeries2(ChartSeries3 parent) {
        super(parent);
        dataPoints = new SeriesPointList(parent.getWorksheet().getDataSource());
    }

    final DataLabelCollection getDataLabels() {
        return this.dataLabels;
    }

    final ErrorBarSource getXValueType() {
        return this.xValueType;
    }

    final ErrorBarSource getYValueType() {
        return this.yValueType;
    }

    final ErrorBarSource getBubbleSizeType() {
        return this.bubbleSizeType;
    }

    final ErrorBarSource getTrendlineType() {
        return this.trendlineType;
    }

    final ErrorBarSource getValueType3() {
        return this.valueType;
    }

    final ErrorBarSource getLabelType() {
        return this.labelType;
    }

    final int indexOfDataPoint(SeriesPoint dataPoint) {
        return dataPoints.indexOf(dataPoint);
    }

    /**
     * A null predicate throws ArgumentNullException before any search.
     */
    final SeriesPoint findDataPoint(Predicate<SeriesPoint> match) {
        if (match == null) {
            throw new ArgumentNullException("match");
        }
        return dataPoints.find(match);
    }

    final String getCategoryFormula() {
        {
            return this.categoryFormula;
        }
    }

    final void setCategoryFormula(String value) {
        this.categoryFormula = value;
    }

    final String getValuesFormula() {
        {
            return this.valuesFormula;
        }
    }

    final void setValuesFormula(String value) {
        this.valuesFormula = value;
    }

    final String getXValuesFormula() {
        {
            return this.xValuesFormula;
        }
    }

    final void setXValuesFormula(String value) {
        this.xValuesFormula = value;
    }

    final String getBubbleSizesFormula() {
        {
            return this.bubbleSizesFormula;
        }
    }

    final void setBubbleSizesFormula(String value) {
        this.bubbleSizesFormula = value;
    }

    final String getSeriesNameFormula() {
        {
            return this.seriesNameFormula;
        }
    }

    final void setSeriesNameFormula(String value) {
        this.seriesNameFormula = value;
    }

    final String getSeriesTitle() {
        {
            return this.seriesTitle;
        }
    }

    final void setSeriesTitle(String value) {
        this.seriesTitle = value;
    }

    final String getColorFormula() {
        {
            return this.colorFormula;
        }
    }

    final void setColorFormula(String value) {
        this.colorFormula = value;
    }

    final String getErrorBarFormula() {
        {
            return this.errorBarFormula;
        }
    }

    final void setErrorBarFormula(String value) {
        this.errorBarFormula = value;
    }

    final String getTrendlineFormula() {
        {
            return this.trendlineFormula;
        }
    }

    final void setTrendlineFormula(String value) {
        this.trendlineFormula = value;
    }

    final String getSmoothFormula() {
        {
            return this.smoothFormula;
        }
    }

    final void setSmoothFormula(String value) {
        this.smoothFormula = value;
    }

    final boolean getInvertIfNegative() {
        {
            return this.invertIfNegative;
        }
    }

    final void setInvertIfNegative(boolean value) {
        this.invertIfNegative = value;
    }

    final long getStartIndex() {
        {
            return this.startIndex;
        }
    }

    final void setStartIndex(long value) {
        this.startIndex = value;
    }

    /**
     * A null point throws. Otherwise the id is set to the index the point is about to occupy, so
     * the first point gets id 0.
     */
    private void appendDataPoint(ChartSeries dataPoint) {
        if (dataPoint == null) {
            throw new ArgumentNullException("dataPoint");
        }
        dataPoint.setId(dataPoints.size() & 0xFFFFFFFFL);
        dataPoints.addItem(dataPoint);
    }

    /**
     * Both the item collection and the iterator are the enumerator returned by getItems.
     */
    @Override
    public ItemCollection getItemCollection() {
        return getItems();
    }

    @Override
    public Iterator iterator() {
        return getItems();
    }
}
