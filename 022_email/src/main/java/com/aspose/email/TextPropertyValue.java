/*
 * Text property value that strips quoting once, in the constructor, through CsvUtils.unquote;
 * getValue returns that stored result.
 */
package com.aspose.email;

class TextPropertyValue extends PropertyValue {
    private final String text;
    public TextPropertyValue(String value) {
        super(PropertyValue.TEXT);
        this.text = CsvUtils.unquote(value);
    }

    @Override
    protected String getValue(){
        return text;
    }
}
