/*
 * Reports access to a missing field, either with a plain message or with class and field names
 * that getMessage formats into its text, using the className and memberName fields inherited from
 * MissingMemberException.
 */
package com.aspose.email.system.exceptions;

import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.internal.util.StringUtils;

/**
 * The exception that is thrown when there is an attempt to dynamically access
 * a field that does not exist.
 */
public class MissingFieldException extends MissingMemberException {
    public MissingFieldException() {
        super(HttpListenerException$IndexOutOfRangeException.decrypt(""));
    }

    public MissingFieldException(String message) {
        super(message);
    }

    public MissingFieldException(String message, Throwable innerException) {
        super(message, innerException);
    }

    /**
     * Implicitly calls the no-argument MissingMemberException constructor, so the base message is
     * its default text, which getMessage bypasses once className is non-null.
     */
    public MissingFieldException(String className, String fieldName) {
        this.className = className;
        this.memberName = fieldName;
    }

    @Override
    public String getMessage() {
        // The message constructors never set className, so they always get the base message here.
        if (null == this.className)
            return super.getMessage();

        String s = SecurityException$TimeoutException.decrypt("");
        // The culture-aware format gets one argument, class name plus separator plus field name,
        // or an empty array when memberName is null.
        return StringUtils.format(CultureInfo.getUserCulture(), s, (null == this.className || null ==
                this.memberName) ? new Object[]{} : new Object[]{this.className + SecurityException$TimeoutException.decrypt("") +
                this.memberName});
    }
}
