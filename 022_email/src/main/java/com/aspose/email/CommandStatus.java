/*
 * Pairs a numeric status code with a description. Both equals and hashCode work on the formatted
 * toString text, so two statuses are equal exactly when their formatted strings match.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;

public class CommandStatus {

    protected int statusCodefield;
    protected String descriptionfield;

    public CommandStatus(int statusCode, String description) {
        this.statusCodefield = statusCode;
        this.descriptionfield = description;
    }

    public String getDescription() {
        return descriptionfield;
    }
    public int getStatusCode() {
        return statusCodefield;
    }

    @Override
    public String toString() {
        return StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{com.aspose.email.internal.ky.TypeCaster.box(getStatusCode()), getDescription()});
    }


    @Override
    public int hashCode() {
        // Built from the same string that equals compares, so hashCode stays consistent with
        // equals.
        return toString().hashCode();
    }
    
    @Override
    public boolean equals(Object obj) {
        CommandStatus anotherCommandStatus = com.aspose.email.internal.ky.TypeCaster.<CommandStatus>cast (obj, CommandStatus.class);
        return ((anotherCommandStatus != null) && StringUtil.equals(toString(), anotherCommandStatus.toString()));
    }
}
