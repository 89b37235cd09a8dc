/*
 * Holds a named field key as a PropertyBase of type FIELD_KEY_TYPE, keeping its text in a private
 * value field that the overridden getValue and setValue expose. The five KIND constants are shared
 * instances built once at class load from decoded names.
 */
package com.aspose.email;

class FieldKey extends PropertyBase
{
    public FieldKey() {
        super(FIELD_KEY_TYPE);
    }

    /**
     * Unlike the other constructors, this one also passes a PropertyContext to the superclass.
     */
    public FieldKey(PropertyContext d, String value) {
        super(FIELD_KEY_TYPE, d);
        this.value = value;
    }

    public FieldKey(String name) {
        super(FIELD_KEY_TYPE);
        value = name;
    }

    @Override
    protected void setValue(String value) {

        this.value = value;
    }

    @Override
    protected String getValue() {

        return value;
    }

    public static final FieldKey KIND_A = new FieldKey(StringDecoder.decode(new byte[] {}));
    public static final FieldKey KIND_B = new FieldKey(StringDecoder.decode(new byte[] {}));
    public static final FieldKey KIND_C = new FieldKey(StringDecoder.decode(new byte[] {}));
    public static final FieldKey KIND_D = new FieldKey(StringDecoder.decode(new byte[] {}));
    public static final FieldKey KIND_E = new FieldKey(StringDecoder.decode(new byte[] {}));

    private String value;

}
