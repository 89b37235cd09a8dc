/*
 * A read-only element under one fixed name, built empty, from text (optionally inside a header
 * collection), or from a DateTime.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;

class DateStringProperty extends ReadOnlyElement
{
    /**
     * Every constructor passes this name to ReadOnlyElement.
     */
    static final String DATE_STRING_PROPERTY_NAME = StringDecoder.decode(new byte[]{});
    public DateStringProperty() 
    {
        super(DATE_STRING_PROPERTY_NAME);
    }
    
    public DateStringProperty(String value) 
    {
        super(DATE_STRING_PROPERTY_NAME);
        setValue(value);
    }
    
    public DateStringProperty(DateTime value) 
    {
        super(DATE_STRING_PROPERTY_NAME);
        setDateTime(value.Clone(), true);
    }
    
    public DateStringProperty(HeaderCollection headers, String value) 
    {
        super(DATE_STRING_PROPERTY_NAME, headers);
        setValue(value);
    }
}
