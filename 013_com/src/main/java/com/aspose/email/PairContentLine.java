/*
 * Content line holding a pair of numbers written as first;second. setValue splits the text at its
 * first semicolon, parses each side and copies the results into the existing first and second
 * objects. getValue formats both numbers back with a semicolon between them.
 */
package com.aspose.email;

import com.aspose.email.internal.b.NumberConverter;
import com.aspose.email.internal.b.NumericValue;
import com.aspose.ms.System.StringHelper;

class PairContentLine extends ContentLine {

    private NumericValue first = new NumericValue();

    public NumericValue getFirst() {
        return first;
    }

    public NumericValue getSecond() {
        return second;
    }

    private NumericValue second = new NumericValue();

    public PairContentLine() {
        super(PAIR_NAME);
        // The no-argument constructor replaces both field initializers with zero values.
        first = NumericValue.fromInt(0);
        second = NumericValue.fromInt(0);
    }

    public PairContentLine(HeaderCollection headers, String value) {
        super(PAIR_NAME, headers);
        // Parsing goes through the overridden setValue.
        this.setValue(value);
    }

    @Override
    protected void setValue(String value) {
        ArgumentGuard.requireNonNull(value, StringExtensions.decode(new byte[]{}));

        // 511 parses with every number style allowed
        NumericValue.parse(StringHelper.substring(value, 0, StringHelper.indexOf(value, ';') - 0), 511).copyTo(first);
        // For 3;4 the first semicolon is at index 1, so substring(0,1) gives 3 and
        // substringFrom(2) gives 4; copyTo keeps the same instances the getters return.
        NumericValue.parse(StringHelper.substringFrom(value, StringHelper.indexOf(value, ';') + 1), 511).copyTo(second);
    }

    @Override
    protected String getValue() {
        return StringHelper.concat(new String[]{NumberConverter.format(this.getFirst().getNumber()), ";",
                NumberConverter.format(this.getSecond().getNumber())});
    }
}
