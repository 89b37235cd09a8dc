/*
 * A string-valued option of kind StringOption, with five shared predefined instances that each
 * wrap fixed text.
 */
package com.aspose.email;

class StringToken extends OptionBase {
    /**
     * These constants are single shared objects, so a change made through setValue on one is seen
     * by every holder of it.
     */
    public static final StringToken VALUE_A = new StringToken(zbfi.a(new byte[]{}));
    public static final StringToken VALUE_B = new StringToken(zbfi.a(new byte[]{}));
    public static final StringToken VALUE_C = new StringToken(zbfi.a(new byte[]{}));
    public static final StringToken VALUE_D = new StringToken(zbfi.a(new byte[]{}));
    public static final StringToken VALUE_E = new StringToken(zbfi.a(new byte[]{}));
    private String value;

    /**
     * Leaves the value null until setValue is called.
     */
    public StringToken() {
        super(StringOption);
    }

    public StringToken(String value) {
        super(StringOption);
        this.value = value;
    }

    public StringToken(VPropertyList headers, String value) {
        super(StringOption, headers);
        this.value = value;
    }

    @Override
    protected void setValue(String v) {
        this.value = v;
    }

    @Override
    protected String getValue() {
        return value;
    }
}
