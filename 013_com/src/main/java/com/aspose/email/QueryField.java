package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.exceptions.ArgumentNullException;

/** 
The base class for different query fields.
*/
public abstract class QueryField {
    /** 
     Storage field's name.
    
    */
    protected final String FieldName;

    protected MailQueryBuilder owner;

    /** 
     Initializes a new instance of a QueryField derived class.
    
     @param fieldName Field name.
     @param owner Query builder.
    */
    protected QueryField(String fieldName, MailQueryBuilder owner)
    {
        if (StringHelper.isNullOrEmpty(fieldName))
        {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }

        this.FieldName = fieldName;
        this.owner = owner;
    }
}
