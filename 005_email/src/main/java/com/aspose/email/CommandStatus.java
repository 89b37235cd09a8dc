/*
 * Pairs an integer status code with a text description, both set in the constructor and read
 * through getters. The formatted string from toString also drives hashCode and equals, so two
 * statuses are equal exactly when their formatted strings match.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

/**
 *It represents an status of operation and its description
 * 
 */
public class CommandStatus {

    /** Gets status code */
    protected int statusCodefield;

    public int getStatusCode() {
        return statusCodefield;
    }

    /** Gets status description */
    protected String descriptionfield;

    public String getDescription() {
        return descriptionfield;
    }
    
    public CommandStatus (final int code, final String text) {
        statusCodefield = code;
        descriptionfield = text;
    }

    /** Returns status code and description */
    @Override
    public String toString() {
        return StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), com.aspose.email.internal.types.TypeCast.wrap(getStatusCode()), getDescription());
    }

    @Override
    public int hashCode() {
        // Hashing the same formatted string that equals compares keeps hashCode consistent with
        // equals.
        return toString().hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        CommandStatus other = com.aspose.email.internal.types.TypeCast.tryCast(obj, CommandStatus.class);
        // A null result from tryCast makes equals return false instead of comparing.
        return other != null && StringHelper.equals(this.toString(), other.toString());
    }

}
