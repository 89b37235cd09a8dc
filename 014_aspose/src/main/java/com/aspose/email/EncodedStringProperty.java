/*
 * Enum-style named property whose value is the constructor argument after ContentLine.unquote;
 * getValue returns that stored text.
 */
package com.aspose.email;

class EncodedStringProperty extends EnumBase {
    private final String value;

    public EncodedStringProperty(String name, String value) {
        super(name);
        this.value = ContentLine.unquote(value);
    }

    @Override
    protected String getValue() {
        return value;
    }
}
