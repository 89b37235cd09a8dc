/*
 * Holds a long of the integer kind, read from a string by parseValue through b.a and written back
 * by formatValue through K.Q.
 */
package com.aspose.email;

import com.belvovio.parser.internal.conversion.K;
import com.belvovio.parser.internal.conversion.b;
import com.belvovio.parser.internal.exceptions.z;

class NumericValueHolder extends PropertyBase {

    private long value = 0;

    public long getValue() {
        return this.value;
    }

    public NumericValueHolder() {
        super(integerKind);
    }

    public NumericValueHolder(final PropertyContext context, final String value) {
        super(integerKind, context);
        this.parseValue(value);
    }

    public NumericValueHolder(final int value) {
        super(integerKind);
        this.value = value;
    }

    @Override
    protected void parseValue(final String value) {
        // The slot is seeded with the current value and copied back before the failure check, so
        // whatever b.a leaves there is kept even when z is thrown.
        long[] parsed = new long[] { this.value };
        boolean failed = !b.a(value, parsed);
        this.value = parsed[0];
        if (failed) {
            throw new z(StringDecoder.decode(new byte[] {}));
        }
    }

    @Override
    protected String formatValue() {
        return K.Q(this.getValue());
    }

}
