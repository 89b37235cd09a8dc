package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.ky.TypeConverter;

/**
 The CommandStatus class is used to report the status code and description of the IMAP4 command-response result.

 The status code and description is the result of the last IMAP4 command.
 */
public class CommandStatus {
    protected int statusCodefield;
    protected String descriptionfield;

    /**
     Create new CommandStatus
     @param statusCode IMAP status command
     @param description Status description
     */
    public CommandStatus(int statusCode, String description) {
        statusCodefield = statusCode;
        descriptionfield = description;
    }

    /**
     Gets the status code description.

     @return The status code description.
     */
    public String getDescription() {
        return descriptionfield;
    }

    /**
     Types of IMAP4 status response results from the IMAP4 server.

     Value Description

     0

     OK

     1

     NO

     2

     BAD

     3

     BYE



     Returns an integer value that contains one of the IMAP Status constants.
     */
    public int getStatusCode() {
        return statusCodefield;
    }

    /**
     Returns string representation of the object.

     @return String representation of the object.
     */
    @Override
    public String toString() {
        return StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{TypeConverter.toText(getStatusCode()), getDescription()});
    }

    /**
     Returns a hash code for this CommandStatus instance.

     @return An integer value that specifies a hash value for this CommandStatus instance.
     */
    @Override
    public int hashCode() {
        return toString().hashCode();
    }

    /**
     Determines whether two CommandStatus instances are equal.

     @param obj The CommandStatus to compare with the current CommandStatus instance.
     @return True if the specified CommandStatus is equal to the current instance; otherwise, false.
     */
    @Override
    
    public boolean equals(Object obj) {
        CommandStatus comp = TypeConverter.cast(obj, CommandStatus.class);
        return comp != null && StringHelper.equals(toString(), comp.toString()) ? true : false;
    }
}
