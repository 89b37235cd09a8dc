/*
 * Both constructors build a MapiItemBase of defaultType; the second also passes a header
 * collection.
 */
package com.aspose.email;

class DefaultOptions extends MapiItemBase
{	
    public DefaultOptions()
    {
        super(defaultType);
    }

    public DefaultOptions(HeaderCollection2 headers) 
    {      
        super(defaultType, headers);
    }        
}
