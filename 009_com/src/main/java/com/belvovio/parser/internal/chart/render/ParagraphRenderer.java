/*
 * Moves series values between a chart series and the string literal points of an x-value element.
 * writeFill emits one point per non-empty value, writeEffect reads the points back into the series
 * by index, and writeOutline records the number format code. selectBorderAccessor maps each series
 * entry, together with the caller's flags, to the value source that is read or written.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.core.exceptions.InvalidOperationException;
import com.belvovio.parser.internal.chart.render.core.internal.model.ChartElement;
import com.belvovio.parser.internal.c.a.s.internal.drawing.NamedChoice;
import com.belvovio.parser.internal.chart.render.core.internal.model.SeriesTextElement;
import com.belvovio.parser.internal.chart.render.core.internal.model.StringLiteral;
import com.belvovio.parser.internal.chart.render.core.internal.model.StringPoint;
import com.belvovio.parser.internal.c.a.s.internal.drawing.XValElement;
import com.belvovio.parser.internal.chart.render.core.internal.util.TypeHelper;

class ParagraphRenderer extends AbstractPropertyWriter {
    @Override
    void writeEffect(ChartSeries4 series, ChartElement container, int flags, PresentationContext context, boolean render) {
        this.applyProperty(series, container, flags);

        for (StringPoint ref : ((StringLiteral) ((XValElement) container).getStringReference().getContent()).getPoints()) {
            // Each point's index selects the series entry, so the points may be sparse; the
            // accessor's result must be a DoubleValue.
            DoubleValue item = (DoubleValue) this.selectBorderAccessor(series.getValues().getByIndex(ref.getIndex()), flags);
            item.setValue(ref.getValue());
        }
    }

    @Override
    void writeOutline(ChartSeries4 series, SeriesTextElement outline) {
        String value = series.getNumberFormat().getFormatCode();

        // Without a format code, no v child is added.
        if (value == null) {
            return;
        }

        outline.getChildren().add(new NamedChoice("v", value));
    }

    @Override
    void writeFill(ChartSeries4 series, ChartElement container, int flags) {
        if (TypeHelper.isInstance(container, XValElement.class)) {
            this.addChildren(series.getValues(), (StringLiteral) ((XValElement) container).getChild("strLit").getContent(), flags);
        } else {
            throw new InvalidOperationException();
        }
    }

    private void addChildren(SeriesCollection2 collection, StringLiteral container, int flags) {
        int count = 0;

        // Blank or empty values are skipped but keep their index, so 5 values with index 2 blank
        // give points 0, 1, 3 and 4 and a point count of 4.
        for (int index = 0; index < collection.size(); index++) {
            ValueSource source = this.selectBorderAccessor(collection.getAt(index), flags);

            if (TypeHelper.isInstance(source, ChartValue.class)) {
                ChartValue value = (ChartValue) source;

                if (!ChartValue.isEmptyValueOrBlank(value, false)) {
                    StringPoint point = container.addPoint();

                    // The mask widens the int index to a non-negative long.
                    point.setIndex(index & 0xFFFFFFFFL);
                    point.setValue(ChartValue.formatValue(value));
                    count += 1;
                }
            } else {
                ChartDataValue value = (ChartDataValue) source;


                if (!ChartDataValue.isEmptyOrBlank(value, false)) {
                    StringPoint point = container.addPoint();

                    point.setIndex(index & 0xFFFFFFFFL);
                    point.setValue(ChartDataValue.asString(value));
                    count += 1;
                }
            }
        }

        // The count written is the number of points added, not the size of the collection.
        container.getPointCount().setValue(count & 0xFFFFFFFFL);
    }
}
