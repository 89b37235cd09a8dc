/*
 * A header field holding two numbers written as "start;end". setValue splits the text at its first
 * semicolon and parses each side into start and end; getValue joins their text with a semicolon.
 */
package com.aspose.email;

import com.aspose.email.internal.b.ByteArrayHelper;
import com.aspose.email.internal.b.NumberValue;
import com.aspose.ms.System.StringHelper;

class SemicolonPair extends HeaderField2 {
    public NumberValue getStart() {
        return start;
    }

    public NumberValue getEnd() {
        return end;
    }

    /**
     * Created with the object so that setValue, called by the host constructor after the field
     * initializers run, has instances to copy the parsed numbers into.
     */
    private NumberValue start = new NumberValue();

    private NumberValue end = new NumberValue();

    public SemicolonPair() {
        super(CONSTANT_N);
        start = NumberValue.valueOf(0);
        end = NumberValue.valueOf(0);
    }

    public SemicolonPair(HeaderContainer host, String value) {
        super(CONSTANT_N, host);
        setValue(value);
    }

    @Override
    protected void setValue(String value) {
        ArgumentGuard.requireNonNull(value, StringDecoder.decode(new byte[] {}));
        // For "12;34", indexOf gives 2, so the first part is "12" and the second begins after the
        // semicolon as "34".
        NumberValue.parse(StringHelper.substring(value, 0, StringHelper.indexOf(value, ';') - 0), 511).copyTo(start);
        NumberValue.parse(StringHelper.substring(value, StringHelper.indexOf(value, ';') + 1), 511).copyTo(end);
    }

    @Override
    protected String getValue() {
        return StringHelper.concat(new String[] { ByteArrayHelper.toText(getStart().getValue()), ";", ByteArrayHelper.toText(getEnd().getValue()) });
    }
}
