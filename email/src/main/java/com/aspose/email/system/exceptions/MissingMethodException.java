/*
 * Reports access to a missing method. It is built either from a message or from class and method
 * names. The names go into the inherited className and memberName fields, which getMessage
 * combines into culture-formatted text.
 */
package com.aspose.email.system.exceptions;

import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.internal.util.StringUtils;

/**
 * The exception that is thrown when there is an attempt to dynamically access a method that does not exist.
 */
public class MissingMethodException extends MissingMemberException {
    public MissingMethodException() {
        super(HttpListenerException$IndexOutOfRangeException.decrypt(""));
    }

    public MissingMethodException(String message) {
        super(message);
    }

    public MissingMethodException(String message, Throwable innerException) {
        super(message, innerException);
    }

    /**
     * No explicit super call, so the MissingMemberException default message becomes the base
     * message, used only if className is null.
     */
    public MissingMethodException(String className, String methodName) {
        this.className = className;
        this.memberName = methodName;
    }

    @Override
    public String getMessage() {
        // Null className, as with every message-based constructor, means the stored message is
        // returned unchanged.
        if (null == this.className) {
            return super.getMessage();
        }
        String s = SecurityException$TimeoutException.decrypt("");

        // With both names present, e.g. "Foo" and "Bar", one argument "Foo" + separator + "Bar"
        // fills the format; a null memberName passes no arguments.
        return StringUtils.format(CultureInfo.getUserCulture(), s, (null == this.className || null ==
                this.memberName) ? new Object[]{} : new Object[]{this.className + SecurityException$TimeoutException.decrypt("") +
                this.memberName});
    }
}
