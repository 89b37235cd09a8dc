/*
 * Adds nothing to PropertyTag; its constructor passes the name and builder straight to the base.
 */
package com.aspose.email;

class SubmitRequestException
        extends
        PropertyTag
{
    public SubmitRequestException(String name, AlarmBuilder builder)
    {
        super(name, builder);
    }
}
