/*
 * Mutable holder for one RequestOptions reference, which stays null until setValue runs.
 */
package com.aspose.email;

class ValueHolder
{
    private com.aspose.email.internal.o.RequestOptions value;
    
    public void setValue(com.aspose.email.internal.o.RequestOptions value)
    {
        this.value = value;
    }
    
    public com.aspose.email.internal.o.RequestOptions getValue()
    {
        return this.value;
    }
}
