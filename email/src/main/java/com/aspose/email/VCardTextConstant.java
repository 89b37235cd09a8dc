/*
 * Wraps a fixed text as a NamedValue2 under NAME_TWENTY_TWO; the text is unquoted once at
 * construction and getValue returns it unchanged.
 */
package com.aspose.email;

class VCardTextConstant extends NamedValue2 {
    public VCardTextConstant(String value) {
        super(NAME_TWENTY_TWO);
        this.value = TextEncoder.unquote(value);
    }

    private final String value;

    @Override
    protected String getValue() {
        return value;
    }
}
