/*
 * Text entry that converts its value once, at construction, with StringConverter and returns that
 * stored result as its decoded value.
 */
package com.aspose.email;

class DecodedTextEntry extends BaseTextEntry {
    private String decodedValue;

    public DecodedTextEntry(String name, String value) {
        super(name);
        this.decodedValue = StringConverter.convert(value);
    }

    @Override
    protected String getDecodedValue() {
        return this.decodedValue;
    }
}
