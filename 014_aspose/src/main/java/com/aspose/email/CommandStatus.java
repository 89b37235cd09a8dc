package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.runtime.TypeHelper;

/**
 Represents a response status that is sent in response to a command.
 */
public class CommandStatus {
    protected int statusCodefield;
    protected String descriptionfield;

    /**
     Creates a new instance of the {@link CommandStatus} class based on specified values
     */
    public CommandStatus(int statusCode, String description) {
        statusCodefield = statusCode;
        descriptionfield = description;
    }

    /**
     Gets status description
     */
    public String getDescription() {
        return descriptionfield;
    }

    /**
     Gets status code
     */
    public int getStatusCode() {
        return statusCodefield;
    }

    /**
     Converts the value to a string
     */
    @Override
    public String toString() {
        return StringHelper.format(ResourceStringReader.decodeString(new byte[]{}), new Object[]{TypeHelper.formatCode(getStatusCode()), getDescription()});
    }

    /**
     Serves as a hash function for a particular type.
     */
    @Override
    public int hashCode() {
        return toString().hashCode();
    }

    /**
     Determines whether the specified Object is equal to the current Object.
     */
    @Override
    public boolean equals(Object obj) {
        final CommandStatus item = TypeHelper.cast(obj, CommandStatus.class);
        if (item == null) {
            return false;
        }
        return StringHelper.equals(toString(), item.toString());
    }
}
