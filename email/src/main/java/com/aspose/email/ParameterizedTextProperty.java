package com.aspose.email;

/**
 * Represents the parametrized text property.
 */
class ParameterizedTextProperty extends CalendarProperty implements ValueMarker {
    /**
     * The value of the property.
     */
    private String value;

    /**
     * @param name The name of the property.
     */
    public ParameterizedTextProperty(String name) {
    	// The value stays null until setValue is called.
    	super(name);
    }

    /**
     * @param name       The name of the property.
     * @param parameters The property parameters.
     * @param value      The value of the property.
     */
    public ParameterizedTextProperty(String name, AddressAttributes parameters,
                                     String value) {
    	super(name, parameters);
    	// The value is assigned through setValue, so subclasses overriding it also see the
    	// constructor value.
    	this.setValue(value);
    }	
    
    /**
     * Sets the value of the ParameterizedTextProperty instance.
     * 
     * @param value The value.
     */
    @Override
    protected void setValue(String value) {
    	// Unlike TextValueProperty, the value is stored without StringCodec.decode.
    	this.value = value;
    }

    /**
     * Gets the value of the ParameterizedTextProperty instance.
     */
    @Override
    protected String getValue() {
    	return this.value;
    }
}
