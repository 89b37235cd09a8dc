package com.aspose.email;

class TextValueProperty extends CalendarParameter {
    /**
     * The value of the property.
     */
    private String value;

    /**
     * @param name The name of the property.
     * @param value The value of the property.
     */
    public TextValueProperty(String name, String value) {
    	super(name);
    	// The value is decoded once here, so getValue returns the decoded text, never the raw
    	// input.
    	this.value = CalendarText.unquote(value);
    }

    /**
     * Gets the value of the TextValueProperty instance.
     */
    @Override
    protected String getValue() {
    	return this.value;
    }
}
