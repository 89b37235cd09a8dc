/*
 * Reads and writes a three-number attribute of the form "(a b c)" on a styled XML element. Parsing
 * drops the parentheses, splits on spaces and converts each part to points through the element.
 * Saving writes the three numbers back, each scaled and marked with "cm".
 */
package com.aspose.slides;

class TripleDoubleValue {
    protected String valueText;
    protected double firstValue;
    protected double secondValue;
    protected double thirdValue;

    public TripleDoubleValue() {
    }

    public TripleDoubleValue(StyledXmlElement ele, String ns, String localPart, String defaultValue) {
        if (ele != null) {
            parseFrom(ele, ns, localPart, defaultValue);
        }
    }

    /**
     * A null element leaves every field unchanged. An empty string after the parentheses are
     * removed keeps the previous numbers but still overwrites valueText.
     */
    void parseFrom(StyledXmlElement ele, String ns, String localPart, String defaultValue) {
        if (ele != null) {
            valueText = ele.getString(ns, localPart, defaultValue);

            valueText = com.aspose.slides.p6a2feef8.convert.StringHelper.replace(valueText, "(", "");
            valueText = com.aspose.slides.p6a2feef8.convert.StringHelper.replace(valueText, ")", "");

            if (!"".equals(valueText)) {
                // Only the first three parts are read, and any further parts are ignored.
                String[] vals = com.aspose.slides.p6a2feef8.convert.StringHelper.split(valueText, ' ');
                firstValue = ele.toPoints(vals[0]);
                secondValue = ele.toPoints(vals[1]);
                thirdValue = ele.toPoints(vals[2]);
            }
        }
    }

    void saveTo(StyledXmlElement ele, String ns, String localPart) {
        // Nothing is written when any value is NaN. Fields start at 0.0, not NaN, so a
        // default-constructed object still writes three zero lengths.
        if (!com.aspose.slides.p6a2feef8.convert.DoubleUtils.isNaN(firstValue)
                && !com.aspose.slides.p6a2feef8.convert.DoubleUtils.isNaN(secondValue)
                && !com.aspose.slides.p6a2feef8.convert.DoubleUtils.isNaN(thirdValue)) {
            ele.setString(ns, localPart,
                    com.aspose.slides.p6a2feef8.convert.StringHelper.format("({0} {1} {2})",
                            toLengthString(firstValue),
                            toLengthString(secondValue),
                            toLengthString(thirdValue)));
        }
    }

    public double getFirstValue() {
        return firstValue;
    }

    public void setFirstValue(double firstValue) {
        this.firstValue = firstValue;
    }

    public double getSecondValue() {
        return secondValue;
    }

    public void setSecondValue(double secondValue) {
        this.secondValue = secondValue;
    }

    public double getThirdValue() {
        return thirdValue;
    }

    public void setThirdValue(double thirdValue) {
        this.thirdValue = thirdValue;
    }

    /**
     * Multiplies by 0.0352755905511811, formats with the invariant culture and appends "cm". For
     * example, 100 gives about 3.5276cm.
     */
    protected String toLengthString(double value) {
        return com.aspose.slides.p6a2feef8.convert.StringHelper.concat(
                com.aspose.slides.p6a2feef8.convert.DoubleUtils.toString(
                        0.0352755905511811 * value,
                        com.aspose.slides.p6a2feef8.format.datetime.CultureInfo.getInvariantCulture()),
                "cm");
    }
}
