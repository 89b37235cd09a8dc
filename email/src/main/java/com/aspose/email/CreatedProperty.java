/*
 * A UTC date-time calendar property named CREATED; the second constructor sets its value from
 * text.
 */
package com.aspose.email;

class CreatedProperty extends UtcDateTimeProperty{

    public CreatedProperty()
    {
        super("CREATED");
    }

    public CreatedProperty(AddressAttributes attrs, String value)
    {
        super("CREATED",attrs);
        this.setValue(value);
    }
}
