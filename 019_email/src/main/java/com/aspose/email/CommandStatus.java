package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hg.TypeHelper;

/**
 
 Commands status.
*/
public class CommandStatus {
    /**
     
     Constructor.
     @param statusCode Status code
     @param description Description
    */
    public CommandStatus(int statusCode, String description) {
        statusCodefield = statusCode;
        descriptionfield = description;
    }

    protected String descriptionfield;

    /**
     
     description.
    */
    public String getDescription() {
        return descriptionfield;
    }

    protected int statusCodefield;

    /**
     
     status code.
    */
    public int getStatusCode() {
        return statusCodefield;
    }

    /**
     
     Status to string
     @return status code and description as string
    */
    @Override
    public String toString() {
        return StringHelper.format(zblm.a(new byte[]{}), new Object[]{TypeHelper.box(getStatusCode()), getDescription()});
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }

    /**
     
     @return true if statuses are equals, false otherwise
    */
    @Override
    public boolean equals(Object obj) {
        CommandStatus objStatus = TypeHelper.as(obj, CommandStatus.class);
        if (objStatus != null) {
            return StringHelper.areEqual(this.toString(), objStatus.toString());
        }

        return false;
    }
}
