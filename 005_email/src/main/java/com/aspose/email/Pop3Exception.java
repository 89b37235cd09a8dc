/*
 * Defines the exception raised for POP3 failures, carrying an integer status code next to the
 * message. The package-private constructor turns a code into a message through getStatusMessage.
 * The public constructors either fall back to the default code or take caller text and leave the
 * code at its default.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

public class Pop3Exception extends AsposeException {
    /**
     * Starts at 2, so every constructor that does not pass a code through the package-private one
     * keeps 2.
     */
    private int statusCode = 2;

    /**
     * Code 2 and every other code each get their own decoded resource string as the message.
     */
    static String getStatusMessage(int pop3StatusCode) {
        switch (pop3StatusCode) {
            case 2:
                return ResourceStringDecoder.decode(new byte[]{});
            default:
                return ResourceStringDecoder.decode(new byte[]{});
        }
    }

    Pop3Exception(int pop3StatusCode) {
        super(getStatusMessage(pop3StatusCode));
        // Assigned after super, because the message must be computed before the object exists.
        statusCode = pop3StatusCode;
    }

    public Pop3Exception() {
        // Uses the same code 2 that the field starts with, so the message and the stored code
        // agree.
        this(2);
    }

    public Pop3Exception(String message) {
        super(message);
    }

    public Pop3Exception(String format, Object... params) {
        // Formats the text first, then goes through the single-message constructor, so the status
        // code stays 2.
        this(StringHelper.format(format, params));
    }

    public Pop3Exception(String message, RuntimeException exception) {
        super(message, exception);
    }
}
