package com.aspose.email;

class IntegerContentLine extends ContentLine {
    private int intValue;

    public int getIntValue() {
        return intValue;
    }

    public IntegerContentLine() {
        super(INTEGER_LINE);
    }

    public IntegerContentLine(ParameterCollection itemList, String bindingKey) {
        super(INTEGER_LINE, itemList);
        setValue(bindingKey);
    }

    public IntegerContentLine(int size) {
        super(INTEGER_LINE);
        this.intValue = size;
    }

    @Override
    protected void setValue(String value) {
        this.intValue = com.aspose.email.internal.core.IntFormatter.parse(value);
    }

    @Override
    protected String getValue() {
        return com.aspose.email.internal.core.BooleanConverter.toText(Integer.valueOf(getIntValue()));
    }
}
