/*
 * A HeaderField always created under TEXT_C, whose value is the constructor argument after
 * CsvUtils.unquote and cannot change afterwards. Five shared instances are created when the class
 * loads.
 */
package com.aspose.email;

class ParameterType extends HeaderField {
    public static final ParameterType TYPE_W;
    public static final ParameterType TYPE_X;
    public static final ParameterType TYPE_Y;
    public static final ParameterType TYPE_Z;
    public static final ParameterType TYPE_A;
    private final String value;

    static {
        TYPE_W = new ParameterType(StringDecoder.decode(new byte[]{}));
        TYPE_X = new ParameterType(StringDecoder.decode(new byte[]{}));
        TYPE_Y = new ParameterType(StringDecoder.decode(new byte[]{}));
        TYPE_Z = new ParameterType(StringDecoder.decode(new byte[]{}));
        TYPE_A = new ParameterType(StringDecoder.decode(new byte[]{}));
    }

    /**
     * The argument becomes the value, not the field name. The name passed to the parent is always
     * TEXT_C.
     */
    public ParameterType(String name) {
        super(TEXT_C);
        this.value = CsvUtils.unquote(name);
    }

    @Override
    protected String getValue() {
        return this.value;
    }
}
