/*
 * Holds one chart data value that comes either from a worksheet cell (source type 0, Worksheet) or
 * from a stored double (source type 2, DoubleLiterals). The instance accessors throw
 * SerializationException2 when called for the other source type. The static helpers format the
 * value as invariant-culture text, convert it to a double with a fallback, or test it for
 * emptiness. Those helpers throw UnsupportedValueException for any other source type. The
 * worksheet holder behind the cell path is built lazily from ownerElement on first use.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.exceptions2.SerializationException2;
import com.belvovio.parser.internal.formats.office.slides.exceptions.UnsupportedValueException;
import com.belvovio.parser.internal.formats.office.slides.internal.globalization.CultureInfo;
import com.belvovio.parser.internal.formats.office.slides.internal.types.TypeHelper;
import com.belvovio.parser.internal.formats.office.slides.ms.System.Convert;
import com.belvovio.parser.internal.formats.office.slides.ms.System.Decimal;
import com.belvovio.parser.internal.formats.office.slides.ms.System.DoubleHelper;
import com.belvovio.parser.internal.formats.office.slides.ms.System.StringHelper;

public class ChartValue extends ChartValue2 implements ChartDataValue
{
    private WorksheetHolder worksheetData;
    private double doubleLiteral = Double.NaN;

    @Override
    public final DataCell getDataCell() {
        if (this.getDataSourceType() != 0) {
            throw new SerializationException2(StringHelper.concatAll("DataSourceType property value is not DataSourceType.Worksheet. ", "And so this property is not actual. See BaseChartValue.DataSourceType property summary."));
        }
        return this.getWorksheetData().getCell();
    }

    @Override
    public final void setDataCell(final DataCell value) {
        if (this.getDataSourceType() != 0) {
            throw new SerializationException2(StringHelper.concatAll("DataSourceType property value is not DataSourceType.Worksheet. ", "And so this property is not actual. See BaseChartValue.DataSourceType property summary."));
        }
        ((DataSourceBase)this.getParentElement().getDataSource()).getSource().setCell((Cell2)value);
        // The parent element's data source has just been given the same cell, and this keeps the
        // local holder in step so getDataCell returns it too.
        this.getWorksheetData().setCell((Cell2)value);
    }

    @Override
    public final double getDoubleLiteral() {
        if (this.getDataSourceType() != 2) {
            throw new SerializationException2(StringHelper.concatAll("DataSourceType property value is not DataSourceType.DoubleLiterals. ", "And so this property is not actual. See BaseChartValue.DataSourceType property summary."));
        }
        return this.doubleLiteral;
    }

    @Override
    public final void setDoubleLiteral(final double value) {
        if (this.getDataSourceType() != 2) {
            throw new SerializationException2(StringHelper.concatAll("DataSourceType property value is not DataSourceType.DoubleLiterals. ", "And so this property is not actual. See BaseChartValue.DataSourceType property summary."));
        }
        this.doubleLiteral = value;
    }

    /**
     * Casts to ChartValue, so any other ChartDataValue implementation gives a ClassCastException.
     * A missing cell or a NaN literal formats as an empty string; a literal of 2.5 formats under
     * the invariant culture.
     */
    static String formatValue(final ChartDataValue baseChartValue) {
        final ChartValue value = (ChartValue)baseChartValue;
        switch (value.getDataSourceType()) {
            case 0: {
                if (value.getWorksheetData().getCell() == null) {
                    return StringHelper.EMPTY;
                }
                return Convert.objectToString(value.getWorksheetData().getCell().getValue(), CultureInfo.getInvariantCulture());
            }
            case 2: {
                if (DoubleHelper.isNaN(value.doubleLiteral)) {
                    return StringHelper.EMPTY;
                }
                return Convert.doubleToString(Double.valueOf(value.doubleLiteral), CultureInfo.getInvariantCulture());
            }
            default: {
                throw new UnsupportedValueException();
            }
        }
    }

    /**
     * Missing, null or unparsable values become 0.0.
     */
    static double toDoubleValueOrZero(final ChartDataValue baseChartValue) {
        return toDoubleOrDefault(baseChartValue, 0.0);
    }

    /**
     * On the worksheet path, a null cell or value gives the default. Boxed numeric types are
     * converted directly. Any other value is parsed from its string form (the String itself,
     * otherwise toString) with number style 511. For example, with a default of NaN, "abc" gives
     * NaN and "3.5" gives 3.5.
     */
    static double toDoubleOrDefault(final ChartDataValue baseChartValue, final double defaultValue) {
        final ChartValue value = (ChartValue)baseChartValue;
        switch (value.getDataSourceType()) {
            case 0: {
                if (value.getWorksheetData().getCell() == null || value.getWorksheetData().getCell().getValue() == null) {
                    return defaultValue;
                }
                if (isNumericType(value.getWorksheetData().getCell().getValue())) {
                    return Convert.toDouble(value.getWorksheetData().getCell().getValue(), CultureInfo.getInvariantCulture());
                }
                final String strValue = TypeHelper.as(value.getWorksheetData().getCell().getValue(), String.class);
                final String stringValue = (strValue != null) ? strValue : value.getWorksheetData().getCell().getValue().toString();
                if (StringHelper.equals(stringValue, StringHelper.EMPTY)) {
                    return 0.0;
                }
                // A one-element array serves as the out parameter that receives the parsed value.
                final double[] val = { 0.0 };
                return DoubleHelper.tryParseWithStyle(stringValue, 511, CultureInfo.getInvariantCulture(), val) ? val[0] : defaultValue;
            }
            case 2: {
                return DoubleHelper.isNaN(value.doubleLiteral) ? defaultValue : value.doubleLiteral;
            }
            default: {
                throw new UnsupportedValueException();
            }
        }
    }

    /**
     * Counts blank text as empty.
     */
    static boolean isEmptyValue(final ValueSource source) {
        return isEmptyValueOrBlank(source, true);
    }

    /**
     * A source that is not a ChartValue returns false instead of throwing. When includeBlank is
     * true, a cell whose value prints as an empty string also counts as empty; a null cell or
     * value always counts.
     */
    static boolean isEmptyValueOrBlank(final ValueSource source, final boolean includeBlank) {
        final ChartValue baseChartValue = TypeHelper.as(source, ChartValue.class);
        if (baseChartValue == null) {
            return false;
        }
        switch (baseChartValue.getDataSourceType()) {
            case 0: {
                return baseChartValue.getWorksheetData().getCell() == null || baseChartValue.getWorksheetData().getCell().getValue() == null || (includeBlank && StringHelper.isNullOrEmpty(baseChartValue.getWorksheetData().getCell().getValue().toString()));
            }
            case 2: {
                return DoubleHelper.isNaN(baseChartValue.doubleLiteral);
            }
            default: {
                throw new UnsupportedValueException();
            }
        }
    }

    /**
     * Gives NaN for a missing or unparsable value, but 0.0 for an empty-string cell.
     */
    @Override
    public final double toDouble() {
        return toDoubleOrDefault(this, Double.NaN);
    }

    ChartValue(final ChartDocument parent, final ErrorBarSource source, final boolean isDrawing) {
        super(parent, source, isDrawing);
    }

    /**
     * Only Byte, Short, Integer, Long, Decimal, Double and Float count as numeric; Boolean and
     * other types go through string parsing.
     */
    private static boolean isNumericType(final Object value) {
        return TypeHelper.is(value, Byte.class) || TypeHelper.is(value, Integer.class) || TypeHelper.is(value, Long.class) || TypeHelper.is(value, Short.class) || TypeHelper.is(value, Decimal.class) || TypeHelper.is(value, Double.class) || TypeHelper.is(value, Float.class);
    }

    private WorksheetHolder getWorksheetData() {
        if (this.worksheetData == null) {
            this.worksheetData = new WorksheetHolder(this.ownerElement);
        }
        return this.worksheetData;
    }
}
