package com.aspose.email;

import com.aspose.email.system.DateTime;

/// Provides basic functionality for other components with a date-time value.
class DefaultDateTimeValue extends DateTimeValue
{
    private static final String typeName = StringDecoder.decode(new byte[] {});

    ///
    /// Creates a new instance of this class with current date time and the default type name.
    ///

    public DefaultDateTimeValue()
    {
        super(DateTime.getNow().Clone(), typeName);
    }


    /**
     Creates a new instance of this class with the specified date time and the default type name.
    
     @param dateTime The initial date and time value.
    */
    public DefaultDateTimeValue(DateTime dateTime)
    {
        super(dateTime.Clone(), typeName);
    }
}
