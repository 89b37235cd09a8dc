/*
 * Header field holding two decimal numbers written as first;second. setValue splits its text at
 * the first ';' and parses each side, and getValue joins the two values with ';' again. For
 * example, "3;4" parses to 3 and 4 and prints back as "3;4".
 */
package com.aspose.email;

class SemicolonPair extends HeaderField
{
    private static final String DECIMAL_PAIR_TYPE = StringDecoder.decode(new byte[]{});
    private com.aspose.email.internal.b.DecimalValue first = com.aspose.email.internal.b.DecimalValue.fromInt(0);
    public com.aspose.email.internal.b.DecimalValue getFirst() {return first;}

    private com.aspose.email.internal.b.DecimalValue second = com.aspose.email.internal.b.DecimalValue.fromInt(0);
    public com.aspose.email.internal.b.DecimalValue getSecond() {return second;}

    public SemicolonPair()
    {
        super(DECIMAL_PAIR_TYPE);
        first = com.aspose.email.internal.b.DecimalValue.fromInt(0);
        second = com.aspose.email.internal.b.DecimalValue.fromInt(0);
    }

    /**
     * The string argument becomes the field value through setValue, after the base constructor
     * receives the headers.
     */
    public SemicolonPair(NamedValueList headers, String name)
    {
        super(DECIMAL_PAIR_TYPE, headers);
        this.setValue(name);
    }

    @Override
    protected void setValue(String value)
    {
        // Null text is rejected before parsing. Everything after the first ';', including any
        // further ';', is parsed as second.
        Checks.checkNotNull(value, StringDecoder.decode(new byte[] {}));
        first = com.aspose.email.internal.b.DecimalValue.parse(
                        com.aspose.ms.System.StringHelper.substring(value, 0, com.aspose.ms.System.StringHelper.indexOf(value, ';')), 511)
                ;
        second = com.aspose.email.internal.b.DecimalValue.parse(
                        com.aspose.ms.System.StringHelper.substring(value, com.aspose.ms.System.StringHelper.indexOf(value, ';') + 1), 511)
                ;
    }

    @Override
    protected String getValue()
    {
        return com.aspose.ms.System.StringHelper.concat(new String[] {
                getFirst().getValue().toString(), ";",
                getSecond().getValue().toString() });
    }
}
