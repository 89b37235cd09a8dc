/*
 * Text name-value pair whose value is the constructor's argument with CSV quoting removed. Four
 * shared instances are built from fixed strings.
 */
package com.aspose.email;

class StringEnumValue2 extends NameValuePair
{
    public static final StringEnumValue2 TypeX = new StringEnumValue2(StringDecoder.decode(new byte[] {}));

    public static final StringEnumValue2 TypeY = new StringEnumValue2(StringDecoder.decode(new byte[] {}));

    public static final StringEnumValue2 TypeZ = new StringEnumValue2(StringDecoder.decode(new byte[] {}));

    public static final StringEnumValue2 TypeA = new StringEnumValue2(StringDecoder.decode(new byte[] {}));

    private final String value;
    public StringEnumValue2(String value)
    {
        super(TEXT_TYPE);
        // Unquoting happens once here, and getValue returns the stored result unchanged.
        this.value = CsvUtil.unquote(value);
    }

    @Override
    protected String getValue()
    {
        return value;
    }
}
