/*
 * Header under a fixed name that keeps its value as an int. setValue parses incoming text with
 * IntHolder.parse, and getValue turns the int back into text. The no-argument constructor leaves
 * the value at 0 until setValue is called.
 */
package com.aspose.email;

import com.aspose.email.internal.b.BoolConverter;
import com.aspose.email.internal.b.IntHolder;

class IntegerHeader extends NamedHeader {
    static final String HEADER_NAME = StringDecoder.decode(new byte[] {});
    private int value;

    public int getIntValue() {
        return this.value;
    }

    public IntegerHeader() {
        super(HEADER_NAME);
    }

    public IntegerHeader(VPropertyList parmList, String value) {
        super(HEADER_NAME, parmList);
        setValue(value);
    }

    public IntegerHeader(int value) {
        super(HEADER_NAME);
        this.value = value;
    }

    @Override
    protected void setValue(String newValue) {
        this.value = IntHolder.parse(newValue);
    }

    @Override
    protected String getValue() {
        return BoolConverter.toStringValue(Integer.valueOf(getIntValue()));
    }
}
