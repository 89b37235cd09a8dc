package com.aspose.email;

class SemicolonPair extends HeaderField
{
    private static final String DECIMAL_PAIR_TYPE = StringDecoder.decode(new byte[]{});
    private com.aspose.email.internal.core.DecimalValue first = new com.aspose.email.internal.core.DecimalValue();
    public com.aspose.email.internal.core.DecimalValue getFirst() {return first;}

    private com.aspose.email.internal.core.DecimalValue second = new com.aspose.email.internal.core.DecimalValue();
    public com.aspose.email.internal.core.DecimalValue getSecond() {return second;}

    public SemicolonPair()
    {
        super(DECIMAL_PAIR_TYPE);
        first = com.aspose.email.internal.core.DecimalValue.fromInt(0);
        second = com.aspose.email.internal.core.DecimalValue.fromInt(0);
    }

    public SemicolonPair(NamedValueList headers, String name)
    {
        super(DECIMAL_PAIR_TYPE, headers);
        this.setValue(name);
    }

    @Override
    protected void setValue(String value)
    {
        Checks.checkNotNull(value, StringDecoder.decode(new byte[] {}));
        com.aspose.email.internal.core.DecimalValue.parse(
                        com.aspose.ms.System.StringHelper.substring(value, 0, com.aspose.ms.System.StringHelper.indexOf(value, ';')), 511)
                .copyTo(first);
        com.aspose.email.internal.core.DecimalValue.parse(
                        com.aspose.ms.System.StringHelper.substring(value, com.aspose.ms.System.StringHelper.indexOf(value, ';') + 1), 511)
                .copyTo(second);
    }

    @Override
    protected String getValue()
    {
        return com.aspose.ms.System.StringHelper.concat(new String[] {
                com.aspose.email.internal.b.ConvertHelper.toText(getFirst().getValue()), ";",
                com.aspose.email.internal.b.ConvertHelper.toText(getSecond().getValue()) });
    }
}
