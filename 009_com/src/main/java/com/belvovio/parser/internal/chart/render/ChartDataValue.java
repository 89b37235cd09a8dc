/*
 * Stores one chart value whose source is chosen by getDataSourceType(): a worksheet cell reached
 * through a lazily created WorksheetHolder, a string literal, or a double literal. Each typed
 * accessor throws SerializationException2 unless the current source type matches, so the type has
 * to be right before a property is read or written. The static helpers asString, asDouble and
 * isEmptyOrBlank read whichever backing field the current type selects. They turn missing data
 * into an empty string, a caller-given fallback, or true respectively.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.exceptions.NotSupportedException2;
import com.belvovio.parser.internal.exceptions2.SerializationException2;
import com.belvovio.parser.internal.chart.render.internal.globalization.CultureProvider;
import com.belvovio.parser.internal.chart.render.internal.util.TypeHelper;
import com.belvovio.parser.internal.chart.render.ms.System.Convert;
import com.belvovio.parser.internal.chart.render.ms.System.DoubleHelper;
import com.belvovio.parser.internal.chart.render.ms.System.StringHelper;

// data source types: 0 - worksheet, 1 - string literals, 2 - double literals
public class ChartDataValue extends ChartValue2 implements DoubleValue {
    /**
     * Stays null until setValue runs under type 1; asString maps null to an empty string.
     */
    private String stringValue = null;
    /**
     * NaN marks an unset double literal: asString returns empty text for it, asDouble returns the
     * fallback, and isEmptyOrBlank reports it as empty.
     */
    private double doubleValue = Double.NaN;
    /**
     * Created on first use by getWorksheetHolder and read only on the worksheet (type 0) paths.
     */
    private WorksheetHolder worksheetHolder;

    @Override
    public final DataCell getWorksheetReference() {
        // Only type 0 carries a cell reference, so any other type throws instead of returning a
        // cell.
        if (getDataSourceType() != 0) {
            throw new SerializationException2(StringHelper.concatAll("DataSourceType property value is not DataSourceType.Worksheet. ", "And so this property is not actual. See BaseChartValue.DataSourceType property summary."));
        }
        return getWorksheetHolder().getCell();
    }

    @Override
    public final void setWorksheetReference(DataCell value) {
        if (getDataSourceType() != 0) {
            throw new SerializationException2(StringHelper.concatAll("DataSourceType property value is not DataSourceType.Worksheet. ", "And so this property is not actual. See BaseChartValue.DataSourceType property summary."));
        }
        // The cast means a DataCell that is not a Cell fails here with ClassCastException.
        getWorksheetHolder().setCell((Cell) value);
    }

    @Override
    public final void setValue(String value) {
        if (getDataSourceType() != 1) {
            throw new SerializationException2(StringHelper.concatAll("DataSourceType property value is not DataSourceType.StringLiterals. ", "And so this property is not actual. See BaseChartValue.DataSourceType property summary."));
        }
        this.stringValue = value;
    }

    @Override
    public final double getAmount() {
        if (getDataSourceType() != 2) {
            throw new SerializationException2(StringHelper.concatAll("DataSourceType property value is not DataSourceType.DoubleLiterals. ", "And so this property is not actual. See BaseChartValue.DataSourceType property summary."));
        }
        return this.doubleValue;
    }

    @Override
    public final void setAmount(double value) {
        if (getDataSourceType() != 2) {
            throw new SerializationException2(StringHelper.concatAll("DataSourceType property value is not DataSourceType.DoubleLiterals. ", "And so this property is not actual. See BaseChartValue.DataSourceType property summary."));
        }
        this.doubleValue = value;
    }

    /**
     * The argument is cast directly, so a DoubleValue of another class throws ClassCastException.
     * A missing cell, a null string literal and a NaN double literal all yield an empty string.
     * Cell values and doubles are formatted with the invariant culture, and unknown source types
     * throw NotSupportedException2.
     */
    static String asString(DoubleValue value) {
        ChartDataValue context = (ChartDataValue) value;
        switch (context.getDataSourceType()) {
            case 0:
                if (context.getWorksheetHolder().getCell() == null) {
                    return StringHelper.EMPTY;
                }
                return Convert.toStringValue(context.getWorksheetHolder().getCell().getValue(), CultureProvider.getInvariant());
            case 1:
                return context.stringValue == null ? StringHelper.EMPTY : context.stringValue;
            case 2:
                if (DoubleHelper.isNaN(context.doubleValue)) {
                    return StringHelper.EMPTY;
                }
                return Convert.stringFromDouble(Double.valueOf(context.doubleValue), CultureProvider.getInvariant());
            default:
                throw new NotSupportedException2();
        }
    }

    /**
     * Returns failure for a missing cell, a null cell value, a cell whose getDataType() is 3, or a
     * NaN double literal. Otherwise the cell value is converted with the invariant culture.
     */
    static double asDouble(DoubleValue value, double failure) {
        ChartDataValue context = (ChartDataValue) value;
        switch (context.getDataSourceType()) {
            case 0:
                if (context.getWorksheetHolder().getCell() == null) {
                    return failure;
                }
                else if (context.getWorksheetHolder().getCell().getValue() == null) {
                    return failure;
                }
                else if (((Cell) context.getWorksheetHolder().getCell()).getDataType() == 3) {
                    return failure;
                }

                return Convert.toDouble(context.getWorksheetHolder().getCell().getValue(), CultureProvider.getInvariant());
            case 1:
                // String literals are parsed directly and never take the failure path, so a null
                // or unparsable string is left to Convert.doubleFromStringWithProvider.
                return Convert.doubleFromStringWithProvider(context.stringValue, CultureProvider.getInvariant());
            case 2:
                return (DoubleHelper.isNaN(context.doubleValue)) ? failure : context.doubleValue;
            default:
                throw new NotSupportedException2();
        }
    }

    /**
     * Passes emptyAsBlank as true, so an empty string counts as empty as well as null.
     */
    static boolean isEmptyValue(ValueSource value) {
        return isEmptyOrBlank(value, true);
    }

	/**
	 * With emptyAsBlank false, only null counts as empty for cells and string literals. With it
	 * true, an empty literal or a cell whose value prints as an empty string also counts. A double
	 * literal is empty only when NaN, whatever the flag. Example: a string literal "" gives true
	 * with the flag set and false without it.
	 */
	static boolean isEmptyOrBlank(ValueSource value, boolean emptyAsBlank)
	{
		// A value that is not a ChartDataValue comes back null here and is reported as not empty.
		ChartDataValue context = TypeHelper.cast(value, ChartDataValue.class);
		if (context == null)
			return false;
		switch (context.getDataSourceType())
		{
		case 0:
			if (context.getWorksheetHolder().getCell() == null)
				return true;
			if (context.getWorksheetHolder().getCell().getValue() == null)
				return true;
			// Because || short-circuits on !emptyAsBlank, the cell value is stringified only when
			// emptyAsBlank is true.
			if (!emptyAsBlank || !StringHelper.isNullOrEmpty(context.getWorksheetHolder().getCell().getValue().toString()))
				return false;
			return true;
		case 1:
			return emptyAsBlank ? StringHelper.isNullOrEmpty(context.stringValue) : (context.stringValue == null);
		case 2:
			return DoubleHelper.isNaN(context.doubleValue);
		default:
			throw new NotSupportedException2();
		}
	}

    /**
     * Using NaN as the fallback makes every missing case return NaN, while a string literal still
     * goes through the parser.
     */
    @Override
    public final double toDouble() {
        return asDouble(this, Double.NaN);
    }

    ChartDataValue(ChartDocument owner, ErrorBarSource source, boolean isDataTable) {
        super(owner, source, isDataTable);
    }

    /**
     * Creates the holder lazily from this value's owner, so worksheet state exists only once a
     * type-0 path touches it.
     */
    private WorksheetHolder getWorksheetHolder() {
        if (this.worksheetHolder == null) {
            this.worksheetHolder = new WorksheetHolder(this.owner);
        }
        return this.worksheetHolder;
    }
}
