/*
 * A TimeHeader under DATE_PROPERTY_NAME that is built empty, from a DateTime, from text inside a
 * header collection, or from another Property's value.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;

class DateProperty extends TimeHeader
{
    public DateProperty() 
    {
        super(DATE_PROPERTY_NAME);
    }
    
    public DateProperty(DateTime value) 
    {
        super(DATE_PROPERTY_NAME);
        setTime(value.Clone());
    }
    
    public DateProperty(HeaderCollection headers, String value) 
    {
        super(DATE_PROPERTY_NAME, headers);
        setValue(value);
    }
    
    public DateProperty(Property property) 
    {
        super(DATE_PROPERTY_NAME);
        setValue(property);
    }
}
