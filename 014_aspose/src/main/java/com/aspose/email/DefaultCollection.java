/*
 * Property-id collection whose no-argument form adds a date-time string parser to its property
 * list, while the other form takes a given property list and adds nothing to it.
 */
package com.aspose.email;

class DefaultCollection extends PropertyId
{

    public DefaultCollection()
    {
        super(DEFAULT_COLLECTION_ID); 
        getPropertyList().add(new DateTimeStringParser());
    } 
 
    public DefaultCollection( PropertyList properties)
    {
        super(DEFAULT_COLLECTION_ID, properties);
    }
    
}
