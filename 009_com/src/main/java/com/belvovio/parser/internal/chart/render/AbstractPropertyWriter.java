/*
 * Abstract base for writers that put fill, outline and effect records onto chart series, plus
 * static helpers its subclasses share. parseNumeric turns cell text into a double. If the number
 * parser rejects the text, it falls back to a few literal forms. applyProperty and
 * selectBorderAccessor both dispatch on a small integer code. The first stores a record's index
 * and show flag on a series format, and the second returns the matching value source of a point.
 * Codes 0 to 3 select the same four kinds in both, and codes 4 to 7 reach error-bar objects
 * through a cast.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.internal.records.FillSpec;
import com.belvovio.parser.internal.chart.render.internal.records.OutlineSpec;
import com.belvovio.parser.internal.chart.render.internal.globalization.NumberStyleInfo;
import com.belvovio.parser.internal.chart.render.ms.System.DoubleHelper;
import com.belvovio.parser.internal.chart.render.ms.System.StringHelper;
import com.belvovio.parser.internal.chart.render.exceptions.InvalidIndexException;

/**
 * Base for property writers that apply records to chart series.
 */
abstract class AbstractPropertyWriter {
    abstract void writeEffect(ChartSeries4 serie, FillSpec row, int num, PresentationContext presentationEnv,
                              boolean isLinePlot);

    abstract void writeOutline(ChartSeries4 series, OutlineSpec pbLineDetail);

    abstract void writeFill(ChartSeries4 series, FillSpec pbShapeDetail, int numLabels);

    // Parses a number, also accepting infinity, "-" and "#N/A" forms.
    static boolean parseNumeric(String thisValue, double[] doubles) {
        // The result goes into doubles[0], so callers pass an array with at least one slot. The
        // library parse with the invariant number style runs first, and the literal forms below
        // are checked only when it fails.
        if (DoubleHelper.tryParseWithStyle(thisValue, 511,
                NumberStyleInfo.getInvariant(), doubles)) {
            return true;
        } else {
            // Trimming lets padded text such as " -Infinity " still match the literal forms.
            String trimmed = StringHelper.trim(thisValue);
            if ("Infinity".equals(trimmed) || "INF".equals(thisValue)) {
                doubles[0] = Double.POSITIVE_INFINITY;
                return true;
            } else if ("-Infinity".equals(trimmed) || "-INF".equals(trimmed)) {
                doubles[0] = Double.NEGATIVE_INFINITY;
                return true;
            } else if ("-".equals(trimmed)) {
                // A lone dash counts as a successful parse and gives negative zero, which still
                // compares equal to 0.0.
                doubles[0] = -0.0;
                return true;
            } else if ("#N/A".equals(trimmed)) {
                // "#N/A" reports success with 0.0. Any other unparsable text also writes 0.0 but
                // returns false, so only the return value tells the two apart.
                doubles[0] = 0.0;
                return true;
            } else {
                doubles[0] = 0.0;
                return false;
            }
        }
    }

    protected final void applyProperty(ChartSeries4 series, FillSpec fillSpec, int labelType) {
        // Every branch stores this same index; the codes differ only in which setter and which
        // data-label flag they use. Example: labelType 2 sets the values index and copies the
        // record's flag into the show-series option.
        int idx = fillSpec.getIndex();
        DataLabelFormatBase labels =
                series.getFormat().getDataLabels();

        switch (labelType) {
            case 0:
                series.getFormat().setDataLabelsIndex(idx);
                labels.setShowValue(fillSpec.getFlag());
                break;
            case 1:
                series.getFormat().setCategoriesIndex(idx);
                labels.setShowCategory(fillSpec.getFlag());
                break;
            case 2:
                series.getFormat().setValuesIndex(idx);
                labels.setShowSeries(fillSpec.getFlag());
                break;
            case 3:
                series.getFormat().setBubbleSizesIndex(idx);
                labels.setShowBubbleSize(fillSpec.getFlag());
                break;
            // Codes 4 to 7 cast the format to ChartSeries2 to reach its value literals, so a
            // format of another type fails here with a ClassCastException.
            case 4:
                ((ChartSeries2) series.getFormat()).getValueLiterals().setPlusIndex(idx);
                labels.setShowLegendKey(fillSpec.getFlag());
                break;
            case 5:
                ((ChartSeries2) series.getFormat()).getValueLiterals().setMinusIndex(idx);
                labels.setShowPercent(fillSpec.getFlag());
                break;
            case 6:
                ((ChartSeries2) series.getFormat()).getValueLiterals().setPlusRangeIndex(idx);
                labels.setShowLegendKey(fillSpec.getFlag());
                break;
            case 7:
                ((ChartSeries2) series.getFormat()).getValueLiterals().setMinusRangeIndex(idx);
                labels.setShowOutline(fillSpec.getFlag());
                break;
            // Any code outside 0 to 7 throws InvalidIndexException and leaves the series
            // unchanged.
            default:
                throw new InvalidIndexException();
        }
    }

    /**
     * Maps codes 0 to 9 to a point's value sources. Codes 4 to 7 cast the point to ChartSeries to
     * reach its error bars, and any other code throws InvalidIndexException. Example: code 9
     * returns getYValues().
     */
    static ValueSource selectBorderAccessor(SeriesPoint chartPt, int bLongLineType) {
        switch (bLongLineType) {
            case 0: return chartPt.getDataLabels();
            case 1: return chartPt.getCategories();
            case 2: return chartPt.getValues();
            case 3: return chartPt.getBubbleSizes();
            case 4: return ((ChartSeries) chartPt).getErrorBars().getPlus();
            case 5: return ((ChartSeries) chartPt).getErrorBars().getMinus();
            case 6: return ((ChartSeries) chartPt).getErrorBars().getPlusRange();
            case 7: return ((ChartSeries) chartPt).getErrorBars().getMinusRange();
            case 8: return chartPt.getXValues();
            case 9: return chartPt.getYValues();
            default: throw new InvalidIndexException();
        }
    }

    /**
     * As written, this accepts every series and start label; subclasses can override it to refuse
     * some.
     */
    boolean isSupported(ChartSeries4 series, int bStartLabel) {
        return true;
    }
}
