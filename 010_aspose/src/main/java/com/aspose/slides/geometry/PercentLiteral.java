/*
 * Keeps a percent literal as both its text and its fractional value. The text constructor accepts
 * only an optionally negative decimal followed by '%'. Any other input falls back to empty text
 * and value 0, and parseValue then derives the value. The double constructor formats value * 100
 * and appends '%'. Equality and hashing use both text and value.
 */
package com.aspose.slides.geometry;

import com.aspose.slides.p6a2feef8.convert.DoubleUtils;
import com.aspose.slides.p6a2feef8.convert.NumberComparer;
import com.aspose.slides.p6a2feef8.convert.StringHelper;

/**
 * A percentage literal (e.g., 100%), compared by value.
 */
public class PercentLiteral {

    /**
     * Matches the whole string: an optional '-', digits, an optional '.' with more digits, then
     * '%'. "12.5%" passes, while "+5%", "12.%" and " 5%" fail.
     */
    private static final com.aspose.slides.runtime.convert.text.regex.Regex PERCENT_PATTERN = new com.aspose.slides.runtime.convert.text.regex.Regex("\\A-?[0-9]+(\\.[0-9]+)?%\\z", 0);

    private final String text;

    private double value;

    public PercentLiteral(double value)
    {
        this.text = StringHelper.concat(com.aspose.slides.format.util.ValueFormatter.format(value * 100), "%");
        // The fraction is stored as given, so 0.25 stays 0.25 while the text is built from 25.
        this.value = value;
    }

    public PercentLiteral(String text)
    {
        // A null argument is treated like any other non-matching input.
        String percentText = text != null ? text : StringHelper.EMPTY;
        if (!PERCENT_PATTERN.isMatch(percentText))
        {
            percentText = StringHelper.EMPTY;
        }

        this.text = percentText;
        this.value = 0;
        parseValue();
    }

    @Override
    public boolean equals(Object obj)
    {
        if (NumberComparer.referenceEquals(null, obj))
            return false;

        if (NumberComparer.referenceEquals(this, obj))
            return true;

        if (NumberComparer.getType(obj) != com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.getTypeInfo(PercentLiteral.class))
            return false;

        return isEqualTo((PercentLiteral) obj);
    }

    public boolean isEqualTo(PercentLiteral other)
    {
        if (NumberComparer.referenceEquals(null, other))
            return false;

        if (NumberComparer.referenceEquals(this, other))
            return true;

        // The texts must also match, so "25%" and "25.0%" are unequal even if both parse to the
        // same value.
        return NumberComparer.areEqual(other.text, this.text) && DoubleUtils.equals(other.value, this.value);
    }

    @Override
    public int hashCode()
    {
        return ((this.text != null ? this.text.hashCode() : 0) * 397) ^ DoubleUtils.getHashCode(this.value);
    }

    private void parseValue()
    {
        // Empty text only comes from null or rejected input and gives 0. Otherwise the part before
        // '%' is parsed and divided by 100, so "12.5%" yields 0.125 when parse returns 12.5.
        if (this.getText().length() == 0)
        {
            value = 0;
            return;
        }

        // Drop the trailing '%' before parsing
        value = com.aspose.slides.format.util.ValueFormatter.parse(StringHelper.substring(this.getText(), 0, this.getText().length() - 1)) / 100.0;
    }

    public double getValue()
    {
        return value;
    }

    public String getText()
    {
        return this.text;
    }
}
