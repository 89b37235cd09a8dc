/*
 * Holds a TagArrayHolder header, a string value and a name. Each field starts null and changes
 * only through its setter, and name has no getter.
 */
package com.aspose.email;

class HeaderWithStrings 
{
    private TagArrayHolder header;
    final TagArrayHolder getHeader() 
    {
        return header;
    }
    final void setHeader(TagArrayHolder value) 
    {
        header = value;
    }
    
    private String value;
    final String getValue() 
    {
        return value;
    }
    final void setValue(String value) 
    {
        this.value = value;
    }

    private String name;
    final void setName(String value) 
    {
        name = value;
    }
}
