/*
 * Keeps label settings either for a whole series or for one data label, and passes series-wide
 * changes on to every point label. Each getter reads the lazily made DataLabelProperties when a
 * format exists and otherwise returns a fixed default. Each setter records the value through
 * setValue, writes it to the properties if they exist, and, when the parent is a
 * DataLabelCollection, repeats the write on each point's label. initFormats builds the text and
 * leader-line sub-formats that createFormat hands to the properties object. Positions are checked
 * against the series type, and the cell-range flag also edits the CELLRANGE field in label text.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.core.render.Collections.Generic.GenericEnumerator;
import com.belvovio.parser.internal.exceptions2.NotImplementedException2;
import com.belvovio.parser.internal.exceptions2.SerializationException2;
import com.belvovio.parser.internal.chart.core.render.internal.utils.TypeHelper;
import com.belvovio.parser.internal.chart.core.render.ms.System.Disposable;
import com.belvovio.parser.internal.chart.core.render.ms.System.StringHelper;
import java.util.Iterator;

public class DataLabelFormat extends DataLabelFormatBase implements DataLabelsFormat
{
    /**
     * Series whose type decides which label positions are allowed; set once, in the constructor,
     * from the parent.
     */
    private ChartSeries4 series;
    /**
     * The parent seen as a collection. Every setter checks it for null and, when it is present,
     * repeats the change on each point's label.
     */
    private DataLabelCollection labels;
    private ChartData textFormat;
    private LeaderLinesFormat leaderLinesFormat;
    
    DataLabelFormat(final ChartDocument parent) {
        super(parent);
        // Only two kinds of parent are accepted; any other fails here at construction and not
        // later at a position check.
        if (TypeHelper.isInstance(parent, DataLabelCollection.class)) {
            this.series = ((DataLabelCollection)parent).getSeries();
        }
        else {
            if (!TypeHelper.isInstance(parent, DataLabel.class)) {
                throw new NotImplementedException2("Unknown parent type for DataLabelFormat.");
            }
            this.series = ((DataLabel)parent).getChartData();
        }
        this.labels = TypeHelper.cast(parent, DataLabelCollection.class);
    }
    
    @Override
    void initFormats() {
        // Both sub-formats take this object as parent. createFormat passes them on, so they must
        // exist before it runs or the properties would hold nulls.
        this.textFormat = new ChartData(this);
        this.leaderLinesFormat = new LeaderLinesFormat(this);
    }
    
    @Override
    Object createFormat() {
        // The properties object shares the same sub-format instances that getTextFormatValue and
        // getLeaderLinesFormatValue return.
        return new DataLabelProperties(this.getParent(), this.textFormat, this.leaderLinesFormat);
    }
    
    final DataLabelProperties getDataLabelProperties() {
        // Callers below guard this with hasFormat before reading or writing through it.
        return (DataLabelProperties)this.getFormat();
    }
    
    @Override
    public final boolean isAutoText() {
        if (this.hasFormat()) {
            return this.getDataLabelProperties().isAutoText();
        }
        // Without a format, automatic text counts as on, whereas the show flags default to false.
        return true;
    }
    
    @Override
    public final void setAutoText(final boolean value) {
        // Each setter passes setValue the same default its getter returns when no format exists,
        // here true.
        this.setValue(true, value);
        if (this.hasFormat()) {
            this.getDataLabelProperties().setAutoText(value);
        }
        // Repeats the change on each point's label; the finally block disposes the enumerator even
        // if a label setter throws.
        if (this.labels != null) {
            final GenericEnumerator<DataPoint> seriesPointCollection = this.labels.getDataPoints();
            try {
                final Iterator iterator = seriesPointCollection;
                while (iterator.hasNext()) {
                    final DataPoint dataPoint = (DataPoint)iterator.next();
                    dataPoint.getLabel().setAutoText(value);
                }
            }
            finally {
                if (TypeHelper.isInstanceOf(seriesPointCollection, Disposable.class)) {
                    ((Disposable)seriesPointCollection).dispose();
                }
            }
        }
    }
    
    @Override
    public final String getNumberFormat() {
        if (this.hasFormat()) {
            return this.getDataLabelProperties().getNumberFormat();
        }
        // The empty string is the default returned when no format exists; setNumberFormat passes
        // the same value to setValue.
        return "";
    }
    
    @Override
    public final void setNumberFormat(final String value) {
        this.setValue("", value);
        if (this.hasFormat()) {
            this.getDataLabelProperties().setNumberFormat(value);
        }
        if (this.labels != null) {
            final GenericEnumerator<DataPoint> seriesPointCollection = this.labels.getDataPoints();
            try {
                final Iterator iterator = seriesPointCollection;
                while (iterator.hasNext()) {
                    final DataPoint dataPoint = (DataPoint)iterator.next();
                    dataPoint.getLabel().setNumberFormat(value);
                }
            }
            finally {
                if (TypeHelper.isInstanceOf(seriesPointCollection, Disposable.class)) {
                    ((Disposable)seriesPointCollection).dispose();
                }
            }
        }
    }
    
    @Override
    public final DataPointList getTextFormatValue() {
        // Calls ensureInitialized first, whereas getLeaderLinesData returns its field as is.
        this.ensureInitialized();
        return this.textFormat;
    }
    
    @Override
    public final int getPosition() {
        if (this.hasFormat()) {
            return this.getDataLabelProperties().getPosition();
        }
        // -1 is the default when no format exists, and setPosition hands setValue the same -1.
        return -1;
    }
    
    @Override
    public final void setPosition(final int value) {
        // checkValueType returns an empty string when the position suits the series type, and
        // otherwise the allowed positions, which go into the exception message.
        final String positions = DataLabel.checkValueType(this.series, value);
        if ("".equals(positions)) {
            this.setValue(-1, value);
            if (this.hasFormat()) {
                this.getDataLabelProperties().setPosition(value);
            }
            if (this.labels != null) {
                final GenericEnumerator<DataPoint> seriesPointCollection = this.labels.getDataPoints();
                try {
                    final Iterator iterator = seriesPointCollection;
                    while (iterator.hasNext()) {
                        final DataPoint dataPoint = (DataPoint)iterator.next();
                        dataPoint.getLabel().setPosition(value);
                    }
                }
                finally {
                    if (TypeHelper.isInstanceOf(seriesPointCollection, Disposable.class)) {
                        ((Disposable)seriesPointCollection).dispose();
                    }
                }
            }
            return;
        }
        // Nothing is stored before the throw, so a rejected position leaves this format and all
        // point labels as they were.
        throw new SerializationException2(StringHelper.concat("Wrong label position for this type of series. Possible values: ", positions));
    }
    
    final void applyPosition(final int value) {
        // Same check and fan-out as setPosition, but a rejected value is dropped without an
        // exception: with a non-empty checkValueType result nothing is stored anywhere.
        if ("".equals(DataLabel.checkValueType(this.series, value))) {
            this.setValue(-1, value);
            if (this.hasFormat()) {
                this.getDataLabelProperties().setPosition(value);
            }
            if (this.labels != null) {
                final GenericEnumerator<DataPoint> seriesPointCollection = this.labels.getDataPoints();
                try {
                    final Iterator iterator = seriesPointCollection;
                    while (iterator.hasNext()) {
                        final DataPoint dataPoint = (DataPoint)iterator.next();
                        dataPoint.getLabel().setPosition(value);
                    }
                }
                finally {
                    if (TypeHelper.isInstanceOf(seriesPointCollection, Disposable.class)) {
                        ((Disposable)seriesPointCollection).dispose();
                    }
                }
            }
        }
    }
    
    @Override
    public final boolean getShowLegendKey() {
        if (this.hasFormat()) {
            return this.getDataLabelProperties().getShowLegendKey();
        }
        return false;
    }
    
    @Override
    public final void setShowLegendKey(final boolean value) {
        this.setValue(false, value);
        if (this.hasFormat()) {
            this.getDataLabelProperties().setShowLegendKey(value);
        }
        if (this.labels != null) {
            final GenericEnumerator<DataPoint> seriesPointCollection = this.labels.getDataPoints();
            try {
                final Iterator iterator = seriesPointCollection;
                while (iterator.hasNext()) {
                    final DataPoint dataPoint = (DataPoint)iterator.next();
                    dataPoint.getLabel().setShowLegendKey(value);
                }
            }
            finally {
                if (TypeHelper.isInstanceOf(seriesPointCollection, Disposable.class)) {
                    ((Disposable)seriesPointCollection).dispose();
                }
            }
        }
    }
    
    @Override
    public final boolean getShowValue() {
        if (this.hasFormat()) {
            return this.getDataLabelProperties().getShowValue();
        }
        return false;
    }
    
    @Override
    public final void setShowValue(final boolean value) {
        this.setValue(false, value);
        if (this.hasFormat()) {
            this.getDataLabelProperties().setShowValue(value);
        }
        if (this.labels != null) {
            final GenericEnumerator<DataPoint> seriesPointCollection = this.labels.getDataPoints();
            try {
                final Iterator iterator = seriesPointCollection;
                while (iterator.hasNext()) {
                    final DataPoint set = (DataPoint)iterator.next();
                    set.getLabel().setShowValue(value);
                }
            }
            finally {
                if (TypeHelper.isInstanceOf(seriesPointCollection, Disposable.class)) {
                    ((Disposable)seriesPointCollection).dispose();
                }
            }
            // For series-group types that have a series collection, the flag also goes to each
            // statistics entry's value, category, series, percent, bubble, legend and leader label
            // sets. Only the value, category-name and series-name setters make this second pass.
            if (ChartTypes.isSeriesGroup(this.labels.getSeries().getType()) && ((ChartSeries3)this.labels.getSeries()).getSeriesCollection() != null) {
                final Iterator iterator2 = ((ChartSeries3)this.labels.getSeries()).getSeriesCollection().getItems();
                try {
                    while (iterator2.hasNext()) {
                        final ChartSeriesStatistics set2 = (ChartSeriesStatistics)iterator2.next();
                        set2.getValueLabels().getLabel().setShowValue(value);
                        set2.getCategoryLabels().getLabel().setShowValue(value);
                        set2.getSeriesLabels().getLabel().setShowValue(value);
                        set2.getPercentLabels().getLabel().setShowValue(value);
                        set2.getSeriesLabels().getLabel().setShowValue(value);
                        set2.getBubbleLabels().getLabel().setShowValue(value);
                        set2.getLegendLabels().getLabel().setShowValue(value);
                        set2.getLeaderLabels().getLabel().setShowValue(value);
                    }
                }
                finally {
                    // This iterator is disposed on its own, after the point loop and its
                    // enumerator are done.
                    if (TypeHelper.isInstanceOf(iterator2, Disposable.class)) {
                        ((Disposable)iterator2).dispose();
                    }
                }
            }
        }
    }
    
    @Override
    public final boolean getShowCategoryName() {
        if (this.hasFormat()) {
            return this.getDataLabelProperties().getShowCategoryName();
        }
        return false;
    }
    
    @Override
    public final void setShowCategoryName(final boolean value) {
        this.setValue(false, value);
        if (this.hasFormat()) {
            this.getDataLabelProperties().setShowCategoryName(value);
        }
        if (this.labels != null) {
            final GenericEnumerator<DataPoint> seriesPointCollection = this.labels.getDataPoints();
            try {
                final Iterator iterator = seriesPointCollection;
                while (iterator.hasNext()) {
                    final DataPoint set = (DataPoint)iterator.next();
                    set.getLabel().setShowCategoryName(value);
                }
            }
            finally {
                if (TypeHelper.isInstanceOf(seriesPointCollection, Disposable.class)) {
                    ((Disposable)seriesPointCollection).dispose();
                }
            }
            // Same second pass as in setShowValue, here for the category-name flag.
            if (ChartTypes.isSeriesGroup(this.labels.getSeries().getType()) && ((ChartSeries3)this.labels.getSeries()).getSeriesCollection() != null) {
                final Iterator iterator2 = ((ChartSeries3)this.labels.getSeries()).getSeriesCollection().getItems();
                try {
                    while (iterator2.hasNext()) {
                        final ChartSeriesStatistics set2 = (ChartSeriesStatistics)iterator2.next();
                        set2.getValueLabels().getLabel().setShowCategoryName(value);
                        set2.getCategoryLabels().getLabel().setShowCategoryName(value);
                        set2.getSeriesLabels().getLabel().setShowCategoryName(value);
                        set2.getPercentLabels().getLabel().setShowCategoryName(value);
                        set2.getSeriesLabels().getLabel().setShowCategoryName(value);
                        set2.getBubbleLabels().getLabel().setShowCategoryName(value);
                        set2.getLegendLabels().getLabel().setShowCategoryName(value);
                        set2.getLeaderLabels().getLabel().setShowCategoryName(value);
                    }
                }
                finally {
                    if (TypeHelper.isInstanceOf(iterator2, Disposable.class)) {
                        ((Disposable)iterator2).dispose();
                    }
                }
            }
        }
    }
    
    @Override
    public final boolean getShowSeriesName() {
        if (this.hasFormat()) {
            return this.getDataLabelProperties().getShowSeriesName();
        }
        return false;
    }
    
    @Override
    public final void setShowSeriesName(final boolean value) {
        this.setValue(false, value);
        if (this.hasFormat()) {
            this.getDataLabelProperties().setShowSeriesName(value);
        }
        if (this.labels != null) {
            final GenericEnumerator<DataPoint> seriesPointCollection = this.labels.getDataPoints();
            try {
                final Iterator iterator = seriesPointCollection;
                while (iterator.hasNext()) {
                    final DataPoint set = (DataPoint)iterator.next();
                    set.getLabel().setShowSeriesName(value);
                }
            }
            finally {
                if (TypeHelper.isInstanceOf(seriesPointCollection, Disposable.class)) {
                    ((Disposable)seriesPointCollection).dispose();
                }
            }
            // Same second pass as in setShowValue, here for the series-name flag.
            if (ChartTypes.isSeriesGroup(this.labels.getSeries().getType()) && ((ChartSeries3)this.labels.getSeries()).getSeriesCollection() != null) {
                final Iterator iterator2 = ((ChartSeries3)this.labels.getSeries()).getSeriesCollection().getItems();
                try {
                    while (iterator2.hasNext()) {
                        final ChartSeriesStatistics set2 = (ChartSeriesStatistics)iterator2.next();
                        set2.getValueLabels().getLabel().setShowSeriesName(value);
                        set2.getCategoryLabels().getLabel().setShowSeriesName(value);
                        set2.getSeriesLabels().getLabel().setShowSeriesName(value);
                        set2.getPercentLabels().getLabel().setShowSeriesName(value);
                        set2.getSeriesLabels().getLabel().setShowSeriesName(value);
                        set2.getBubbleLabels().getLabel().setShowSeriesName(value);
                        set2.getLegendLabels().getLabel().setShowSeriesName(value);
                        set2.getLeaderLabels().getLabel().setShowSeriesName(value);
                    }
                }
                finally {
                    if (TypeHelper.isInstanceOf(iterator2, Disposable.class)) {
                        ((Disposable)iterator2).dispose();
                    }
                }
            }
        }
    }
    
    @Override
    public final boolean getShowPercentage() {
        if (this.hasFormat()) {
            return this.getDataLabelProperties().getShowPercentage();
        }
        return false;
    }
    
    @Override
    public final void setShowPercentage(final boolean value) {
        this.setValue(false, value);
        if (this.hasFormat()) {
            this.getDataLabelProperties().setShowPercentage(value);
        }
        if (this.labels != null) {
            final GenericEnumerator<DataPoint> seriesPointCollection = this.labels.getDataPoints();
            try {
                final Iterator iterator = seriesPointCollection;
                while (iterator.hasNext()) {
                    final DataPoint dataPoint = (DataPoint)iterator.next();
                    dataPoint.getLabel().setShowPercentage(value);
                }
            }
            finally {
                if (TypeHelper.isInstanceOf(seriesPointCollection, Disposable.class)) {
                    ((Disposable)seriesPointCollection).dispose();
                }
            }
        }
    }
    
    @Override
    public final boolean getShowBubbleSize() {
        if (this.hasFormat()) {
            return this.getDataLabelProperties().getShowBubbleSize();
        }
        return false;
    }
    
    @Override
    public final void setShowBubbleSize(final boolean value) {
        this.setValue(false, value);
        if (this.hasFormat()) {
            this.getDataLabelProperties().setShowBubbleSize(value);
        }
        if (this.labels != null) {
            final GenericEnumerator<DataPoint> seriesPointCollection = this.labels.getDataPoints();
            try {
                final Iterator iterator = seriesPointCollection;
                while (iterator.hasNext()) {
                    final DataPoint dataPoint = (DataPoint)iterator.next();
                    dataPoint.getLabel().setShowBubbleSize(value);
                }
            }
            finally {
                if (TypeHelper.isInstanceOf(seriesPointCollection, Disposable.class)) {
                    ((Disposable)seriesPointCollection).dispose();
                }
            }
        }
    }
    
    @Override
    public final boolean getShowLeaderLines() {
        if (this.hasFormat()) {
            return this.getDataLabelProperties().getShowLeaderLines();
        }
        return false;
    }
    
    @Override
    public final void setShowLeaderLines(final boolean value) {
        this.setValue(false, value);
        if (this.hasFormat()) {
            this.getDataLabelProperties().setShowLeaderLines(value);
        }
        if (this.labels != null) {
            final GenericEnumerator<DataPoint> seriesPointCollection = this.labels.getDataPoints();
            try {
                final Iterator iterator = seriesPointCollection;
                while (iterator.hasNext()) {
                    final DataPoint dataPoint = (DataPoint)iterator.next();
                    dataPoint.getLabel().setShowLeaderLines(value);
                }
            }
            finally {
                if (TypeHelper.isInstanceOf(seriesPointCollection, Disposable.class)) {
                    ((Disposable)seriesPointCollection).dispose();
                }
            }
        }
    }
    
    @Override
    public final boolean getShowCellRange() {
        if (this.hasFormat()) {
            return this.getDataLabelProperties().getShowCellRange();
        }
        return false;
    }
    
    @Override
    public final void setShowCellRange(final boolean value) {
        this.setValue(false, value);
        if (this.hasFormat()) {
            this.getDataLabelProperties().setShowCellRange(value);
        }
        if (this.labels != null) {
            final GenericEnumerator<DataPoint> seriesPointCollection = this.labels.getDataPoints();
            try {
                final Iterator iterator = seriesPointCollection;
                while (iterator.hasNext()) {
                    final DataPoint point = (DataPoint)iterator.next();
                    point.getLabel().setShowCellRange(value);
                    // Keeps each point's label text in step with the flag: the CELLRANGE field is
                    // removed when the flag is off and reset to its placeholder when on.
                    this.updateCellRangeText(value, point);
                }
            }
            finally {
                if (TypeHelper.isInstanceOf(seriesPointCollection, Disposable.class)) {
                    ((Disposable)seriesPointCollection).dispose();
                }
            }
        }
        else {
            // With no collection the owner is treated as a single DataLabel, and only its text is
            // updated; the flag itself was already stored above.
            this.updateCellRangeText(value, TypeHelper.cast(this.getOwnerSeries(), DataLabel.class));
        }
    }
    
    // Shows the CELLRANGE field placeholder or removes the field from the label text.
    private void updateCellRangeText(final boolean value, final DataPoint point) {
        final FormField cellRangeText = this.findCellRangeText(point.getText());
        // When no field exists nothing is added, so turning the flag on never creates a CELLRANGE
        // field.
        if (cellRangeText != null) {
            if (!value) {
                // Removes from the first style entry, the same entry findCellRangeText searched.
                point.getText().getStyle().get(0).getFields().remove(cellRangeText);
            }
            else {
                cellRangeText.setText("[CELLRANGE]");
            }
        }
    }
    
    // Looks up the CELLRANGE field in the first entry of the text; null if there is none.
    private FormField findCellRangeText(final TextElement2 text) {
        // Guards the get(0) below: a text with no style entries has no field to find.
        if (text.getStyle().getCount() == 0) {
            return null;
        }
        final Iterator iterator = text.getStyle().get(0).getFields().getItems();
        try {
            while (iterator.hasNext()) {
                final FormField formField = (FormField)iterator.next();
                // Fields without options are skipped, and the first match is returned.
                if (formField.getOptions() != null && "CELLRANGE".equals(formField.getOptions().getCode().getValue())) {
                    return formField;
                }
            }
        }
        finally {
            if (TypeHelper.isInstanceOf(iterator, Disposable.class)) {
                ((Disposable)iterator).dispose();
            }
        }
        return null;
    }
    
    @Override
    public final boolean isLeaderLinesShown() {
        if (this.hasFormat()) {
            return this.getDataLabelProperties().isLeaderLinesShown();
        }
        return false;
    }
    
    @Override
    public final void setShowLeaderLinesFlag(final boolean flag) {
        // Shares the false default with isLeaderLinesShown, which reads the property this setter
        // writes; getShowLeaderLines reads a separate one.
        this.setValue(false, flag);
        if (this.hasFormat()) {
            this.getDataLabelProperties().setShowLeaderLinesFlag(flag);
        }
        if (this.labels != null) {
            final GenericEnumerator<DataPoint> seriesPointCollection = this.labels.getDataPoints();
            try {
                final Iterator iterator = seriesPointCollection;
                while (iterator.hasNext()) {
                    final DataPoint dataPoint = (DataPoint)iterator.next();
                    dataPoint.getLabel().setShowLeaderLinesFlag(flag);
                }
            }
            finally {
                if (TypeHelper.isInstanceOf(seriesPointCollection, Disposable.class)) {
                    ((Disposable)seriesPointCollection).dispose();
                }
            }
        }
    }
    
    @Override
    public final String getSeparator() {
        if (this.hasFormat()) {
            return this.getDataLabelProperties().getSeparator();
        }
        return "";
    }
    
    @Override
    public final void setSeparator(final String value) {
        this.setValue("", value);
        if (this.hasFormat()) {
            this.getDataLabelProperties().setSeparator(value);
        }
        if (this.labels != null) {
            final GenericEnumerator<DataPoint> seriesPointCollection = this.labels.getDataPoints();
            try {
                final Iterator iterator = seriesPointCollection;
                while (iterator.hasNext()) {
                    final DataPoint dataPoint = (DataPoint)iterator.next();
                    dataPoint.getLabel().setSeparator(value);
                }
            }
            finally {
                if (TypeHelper.isInstanceOf(seriesPointCollection, Disposable.class)) {
                    ((Disposable)seriesPointCollection).dispose();
                }
            }
        }
    }
    
    final void copyFrom(final DataLabelsFormat from) {
        // If neither side has a format there is nothing to copy, and returning here avoids
        // creating an empty one. from must be a DataLabelFormatBase, or the cast throws
        // ClassCastException.
        if (!this.hasFormat() && !((DataLabelFormatBase)from).hasFormat()) {
            return;
        }
        // Needed when only the source has a format: with none here and one on from, this creates
        // it so getDataLabelProperties has an object to copy into.
        this.ensureFormat();
        this.getDataLabelProperties().copyFrom(from);
    }
    
    @Override
    public final LeaderLinesFormatBase getLeaderLinesFormatValue() {
        this.ensureInitialized();
        return this.leaderLinesFormat;
    }
    
    final LeaderLinesFormatBase getLeaderLinesData() {
        // Returns the field without initializing, so it is null until initFormats has run.
        return this.leaderLinesFormat;
    }
    
    @Override
    public final Worksheet2 getChartFormatValue() {
        // Requires the parent to be a ChartSeriesFormat; any other parent makes the cast throw.
        return ((ChartSeriesFormat)this.getParent()).getChartFormat();
    }
    
    final boolean isAutoTextEnabled() {
        // Reads a different property from isAutoText and defaults to false, not true.
        if (this.hasFormat()) {
            return this.getDataLabelProperties().isAutoTextValue();
        }
        return false;
    }
    
    final void setAutoTextValue(final boolean autotText) {
        // Unlike setAutoText, this does not pass the value on to any point label.
        this.setValue(false, autotText);
        if (this.hasFormat()) {
            this.getDataLabelProperties().setAutoTextValue(autotText);
        }
    }
    
    final ChartSeriesFormat getOwnerSeries() {
        // setShowCellRange casts this owner to DataLabel when there is no collection.
        return (ChartSeriesFormat)this.getParent();
    }
}
