/*
 * A TimeHeader under TEXT_PROPERTY_NAME that is built empty, from TimeZoneData passed straight to
 * the base class, from a DateTime, from plain text, from text inside a header collection, or from
 * another Property's value.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;

class TextProperty3 extends TimeHeader
{
    public TextProperty3() 
    {
        super(TEXT_PROPERTY_NAME);
    }
    
    public TextProperty3(TimeZoneData value) 
    {
        super(TEXT_PROPERTY_NAME, value);
    }
    
    public TextProperty3(DateTime value) 
    {
        super(TEXT_PROPERTY_NAME);
        setTime(value.Clone());
    }
    
    public TextProperty3(String value) 
    {
        super(TEXT_PROPERTY_NAME);
        setValue(value);
    }
    
    public TextProperty3(HeaderCollection headers, String value) 
    {
        super(TEXT_PROPERTY_NAME, headers);
        setValue(value);
    }
    
    public TextProperty3(Property property) 
    {
        super(TEXT_PROPERTY_NAME);
        setValue(property);
    }
}
