/*
 * Holds a position and an amount taken from a space-separated attribute value on a styled XML
 * element, and writes them back as a centimetre length followed by the amount. parse converts the
 * first token to points through the element and parses the second with the invariant culture.
 * write reverses this, turning points into centimetres. The setter clamps the amount, but parse
 * assigns the field directly.
 */
package com.aspose.slides;

import com.aspose.slides.p6a2feef8.convert.DoubleUtils;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.format.datetime.CultureInfo;

class DimensionAttribute {
    public DimensionAttribute() {
    }

    /**
     * A null parent leaves the text null and both numbers at zero.
     */
    public DimensionAttribute(StyledXmlElement parentElement, String name, String defValue) {
        if (parentElement != null)
            this.parse(parentElement, name, defValue);
    }

    /**
     * When the attribute resolves to an empty string, position and amount keep their earlier
     * values. Otherwise only the first two tokens are used.
     */
    void parse(StyledXmlElement parentElement, String name, String defValue) {
        if (parentElement != null) {
            this.text = parentElement.getString(name, parentElement.getNamespaceURI(), defValue);
            if (!"".equals(this.text)) {
                String[] splt = StringHelper.split(this.text, ' ');
                this.position = parentElement.toPoints(splt[0]);
                this.amount = DoubleUtils.parseDouble(splt[1], CultureInfo.getInvariantCulture());
            }
        }
    }

    void write(StyledXmlElement parentElement, String name) {
        // The attribute is written only when the amount is a number, so a NaN amount leaves the
        // element untouched.
        if (!"".equals(DoubleUtils.toString(this.position)) && !DoubleUtils.isNaN(this.amount)) {
            // 2.54/72 is centimetres per point, so a position of 36 points with amount 0.5 becomes
            // about "1.27cm 0.5".
            String value = StringHelper.format("{0}cm {1}", DoubleUtils.toString((2.54 / 72.0) * this.position,
                CultureInfo.getInvariantCulture()), (DoubleUtils.toString(this.amount, CultureInfo.getInvariantCulture())));
            parentElement.setString(name, parentElement.getNamespaceURI(), value);
        }
    }

    private String text;

    public double getAmount() {
        return amount;
    }

    /**
     * Clamps into the range 0 to 1, so 1.5 is stored as 1.0 and -0.2 as 0.0.
     */
    public void setAmount(double value) {
        if (value < 0.0)
            this.amount = 0.0;
        else if (value > 1.0)
            this.amount = 1.0;
        else
            this.amount = value;
    }

    private double position;

    public double getPosition() {
        return position;
    }

    public void setPosition(double value) {
        this.position = value;
    }

    private double amount;
}
