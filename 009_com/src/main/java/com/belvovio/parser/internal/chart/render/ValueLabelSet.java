/*
 * Lays out a three-part stacked text block from the chart context's value and number format and
 * sizes itself to fit. layoutLabels builds the texts, wraps them in name, value and name items,
 * then attaches and lays them out. It then takes the wider of the first and third items as the
 * width and the sum of all three heights as the height. updateLabels must run afterwards, since it
 * reads those items to stack them vertically before drawing every child.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.core.Collections.Generic.GenericList;
import com.belvovio.parser.internal.chart.render.core.ms.System.DoubleHelper;
import com.belvovio.parser.internal.chart.render.core.ms.System.MathUtil;
import com.belvovio.parser.internal.chart.render.core.ms.System.StringHelper;

class ValueLabelSet extends DistributorBase {
    private GenericList<LabelItem> labelItems = new GenericList<LabelItem>();
    private ChartContext chartContext;

    ValueLabelSet(ChartContext chartContext) {
        this.chartContext = chartContext;
    }

    @Override
    protected void layoutLabels(LayoutPass layoutPass) {
        GenericList<String> labelTexts = buildLabelTexts();

        // buildLabelTexts adds exactly three texts in both of its branches, so indexes 0 to 2
        // exist.
        labelItems.addItem(new NameLabelItem(chartContext, labelTexts.get_Item(0)));
        labelItems.addItem(new ValueLabelItem(chartContext, labelTexts.get_Item(1)));
        labelItems.addItem(new NameLabelItem(chartContext, labelTexts.get_Item(2)));

        attach(this.labelItems.get_Item(0));
        attach(this.labelItems.get_Item(1));
        attach(this.labelItems.get_Item(2));

        this.labelItems.get_Item(0).layout(layoutPass);
        this.labelItems.get_Item(1).layout(layoutPass);
        this.labelItems.get_Item(2).layout(layoutPass);

        // The middle item is left out of the width, so first and third widths of 30 and 12 make
        // the block 30 wide.
        setWidth(MathUtil.max(this.labelItems.get_Item(0).getWidth(), this.labelItems.get_Item(2).getWidth()));
        setHeight(this.labelItems.get_Item(0).getHeight() + this.labelItems.get_Item(1).getHeight() + this.labelItems.get_Item(2).getHeight());
    }

    @Override
    protected void updateLabels(LayoutPass layoutPass) {
        // Each item starts where the previous one ends: heights of 10 and 8 for the first two
        // place the second item at 10 and the third at 18.
        labelItems.get_Item(1).setOffset(labelItems.get_Item(0).getHeight());
        labelItems.get_Item(2).setOffset(labelItems.get_Item(1).getOffset() + this.labelItems.get_Item(1).getHeight());

        for (DistributorBase child : getChildren()) {
            child.drawStyled();
        }
    }

    @Override
    protected void clearLabels(LayoutPass layoutPass) {
        //no operations
    }

    /**
     * Returns three texts; when the number format is not linked, the three texts are empty.
     */
    private GenericList<String> buildLabelTexts() {
        GenericList<String> labelTexts = new GenericList<String>();
        // Only a linked number format produces content: "R", "2", and " = " followed by the
        // formatted value.
        if (chartContext.getDataSource().getNumberFormat().isLinked()) {
            labelTexts.addItem(StringHelper.concat("", "R"));
            labelTexts.addItem("2");

            boolean roundValue = true;
            // The default pattern keeps four decimals and turns on normalising. A format code
            // other than empty or "General" replaces it, is used as given, and turns normalising
            // off.
            String format = "0.0000";
            if (!"".equals(chartContext.getDataSource().getNumberFormat().getFormat().getCode().getFormatCode()) &&
                    !"General".equals(chartContext.getDataSource().getNumberFormat().getFormat().getCode().getFormatCode())) {
                format = chartContext.getDataSource().getNumberFormat().getFormat().getCode().getFormatCode();
                roundValue = false;
            }
            String prefix = " = ";
            // With the default pattern, a value of 0.5 becomes "0.5000" before the normalising
            // step below.
            String label = DoubleHelper.formatWithFormat(this.chartContext.getValue(), format);
            if (roundValue) {
                // A label that parses to zero but carries an exponent has only its mantissa
                // normalised and is then rejoined with "E" and the exponent text. A zero label
                // without 'E' is kept as formatted.
                if (DoubleHelper.parse(label) == 0) {
                    String[] tokens = StringHelper.splitChar(label, 'E');
                    if (tokens.length > 1) {
                        label = StringHelper.concatAll(TextHelper.normalize(tokens[0]), "E");
                        for (int i = 1; i < tokens.length; i++) {
                            label = StringHelper.concat(label, tokens[i]);
                        }
                    }
                } else {
                    label = TextHelper.normalize(label);
                }
            }
            labelTexts.addItem(StringHelper.concat(prefix, label));
        } else {
            labelTexts.addItem("");
            labelTexts.addItem("");
            labelTexts.addItem("");
        }
        return labelTexts;
    }


}
