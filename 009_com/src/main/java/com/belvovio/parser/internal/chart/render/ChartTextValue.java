/*
 * Holds a chart text value that comes either from a worksheet cell range (source type 0) or from a
 * string literal (type 1). The accessors for each form throw SerializationException2 when the
 * current source type differs. Reading or writing the range calls onChange on the source of the
 * DataSourceBase found from the owner. getData, toString and getDisplayText read through
 * getLineStyle, so they fire that notification too.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.belvovio.parser.internal.chart.render.exceptions.InvalidStateException2;
import com.belvovio.parser.internal.chart.render.exceptions.NotSupportedException2;
import com.belvovio.parser.internal.exceptions2.SerializationException2;
import com.belvovio.parser.internal.chart.render.ms.System.StringHelper;

// data source types: 0 - worksheet, 1 - string literals
public class ChartTextValue extends ChartValue2 implements TextItem2 {

    @Override
    public final Range getLineStyle() {
        if (getDataSourceType() != 0) {
            throw new SerializationException2(StringHelper.concatAll("DataSourceType property value is not DataSourceType.Worksheet. ", "And so this property is not actual. See BaseChartValue.DataSourceType property summary."));
        }
        // The data source is notified on every read, even though nothing changes here.
        ChartLookup.find(DataSourceBase.class, this.owner).getSource().onChange();
        return worksheetData;
    }

    @Override
    public final void setLineStyle(Range value) {
        if (getDataSourceType() != 0) {
            throw new SerializationException2(StringHelper.concatAll("DataSourceType property value is not DataSourceType.Worksheet. ", "And so this property is not actual. See BaseChartValue.DataSourceType property summary."));
        }
        // Null is rejected before the change notification, so a failed set fires nothing.
        if (value == null) {
            throw new ArgumentNullException();
        }
        ChartLookup.find(DataSourceBase.class, this.owner).getSource().onChange();
        // The cast accepts only a CellRangeCollection; any other Range throws ClassCastException
        // after the notification has already fired.
        worksheetData = (CellRangeCollection) value;
    }

    @Override
    public final String getValue() {
        if (getDataSourceType() != 1) {
            throw new SerializationException2(StringHelper.concatAll("DataSourceType property value is not DataSourceType.StringLiterals. ", "And so this property is not actual. See BaseChartValue.DataSourceType property summary."));
        }
        return this.stringLiterals;
    }

    @Override
    public final void setValue(String value) {
        if (getDataSourceType() != 1) {
            throw new SerializationException2(StringHelper.concatAll("DataSourceType property value is not DataSourceType.StringLiterals. ", "And so this property is not actual. See BaseChartValue.DataSourceType property summary."));
        }
        this.stringLiterals = value;
    }

    /**
     * Returns the range object for type 0 and the raw string for type 1; that string is null if
     * setValue was never called.
     */
    public Object getData() {
        switch (getDataSourceType()) {
            case 0:
                return getLineStyle();
            case 1:
                return this.stringLiterals;
            default:
                throw new NotSupportedException2();
        }
    }

    private String stringLiterals;
    /**
     * Created eagerly with this value as owner, and the setter rejects null, so the range read by
     * getLineStyle is never null.
     */
    private CellRangeCollection worksheetData = new CellRangeCollection(this);

    /**
     * Type 0 gives the range's name list and type 1 gives the literal. Other types throw
     * InvalidStateException2 rather than the NotSupportedException2 that getData uses.
     */
    @Override
    public String toString() {
        switch (getDataSourceType()) {
            case 0:
                return getLineStyle().getNameList();
            case 1:
                return this.stringLiterals;
            default:
                throw new InvalidStateException2();
        }
    }

    /**
     * Returns the range reference for worksheet sources and an empty string for any other type, so
     * unlike toString it never throws for an unknown type.
     */
    @Override
    public final String getDisplayText() {
        if (getDataSourceType() == 0) {
            return getLineStyle().getReference();
        }
        return "";
    }

    ChartTextValue(ChartDocument owner, ErrorBarSource source, boolean isDataTable) {
        super(owner, source, isDataTable);
    }
}
